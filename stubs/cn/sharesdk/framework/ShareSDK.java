package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for ShareSDK (cn.sharesdk): no network, no client apps. Each platform name gets one
 * Platform, whose sign-in gives the local identity below and whose share always succeeds.
 */
public class ShareSDK {
    /** 本地身份: 用户id前缀和昵称后缀 */
    static final String LOCAL_USER_ID = "local-";
    static final String LOCAL_USER_NAME = "本地用户";

    private static final Map<String, Platform> PLATFORMS = new HashMap<String, Platform>();

    public static void initSDK(Context context) {
    }

    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            platform = new Platform(name);
            PLATFORMS.put(name, platform);
        }
        return platform;
    }
}
