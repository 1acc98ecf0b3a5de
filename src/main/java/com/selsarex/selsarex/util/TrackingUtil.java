package com.selsarex.selsarex.util;

import android.util.Log;

/**
 * Stand-in: the real class wraps an outside tracking (attribution) SDK that is not available here.
 * It only logs the events.
 */
public class TrackingUtil {

    private static final String TAG = "TrackingUtil";

    /**
     * 本机第一次注册登录
     */
    public static void callsdkA(String account) {
        Log.d(TAG, "callsdkA " + account);
    }

    /**
     * 之后的登录
     */
    public static void callsdkB(String account) {
        Log.d(TAG, "callsdkB " + account);
    }
}
