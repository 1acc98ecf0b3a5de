/*
 * Signs in without the Baidu service. The token lives only in this process, and after
 * clearAccessToken every AsyncBaiduRunner request fails with a BaiduException.
 */
package com.baidu.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Baidu OAuth SDK (com.baidu.api): no network, no dialog. authorize completes
 * on the main looper with a local token; AsyncBaiduRunner answers with the local user below.
 */
public class Baidu {
    /** 本地用户 */
    static final String LOCAL_UID = "local-baidu";
    static final String LOCAL_UNAME = "百度本地用户";
    static final String LOCAL_PORTRAIT = "local";

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private String clientId;
    private Context context;
    private AccessTokenManager accessTokenManager = new AccessTokenManager();

    public Baidu(String clientId, Context context) {
        this.clientId = clientId;
        this.context = context;
    }

    public void init(Context context) {
        this.context = context;
    }

    /**
     * The activity and both login flags are ignored, and the token is made from the client id and
     * the clock. The SDK's own authorize has the user log in first.
     */
    public void authorize(Activity activity, boolean isForceLogin, boolean isConfirmLogin,
                          final BaiduDialog.BaiduDialogListener listener) {
        final String token = clientId + "." + System.currentTimeMillis();
        accessTokenManager.storeToken(token);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Bundle values = new Bundle();
                values.putString("access_token", token);
                listener.onComplete(values);
            }
        });
    }

    public AccessTokenManager getAccessTokenManager() {
        return accessTokenManager;
    }

    public void clearAccessToken() {
        accessTokenManager.clearToken();
    }
}
