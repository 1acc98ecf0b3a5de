package com.baidu.api;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * Stand-in for the Baidu SDK's AsyncBaiduRunner: any request answers, on the main looper, with
 * the local user (uid, uname, portrait) while a token is held, and with a BaiduException otherwise.
 */
public class AsyncBaiduRunner {
    private Baidu baidu;

    public AsyncBaiduRunner(Baidu baidu) {
        this.baidu = baidu;
    }

    public void request(String url, Bundle params, String httpMethod, final RequestListener listener) {
        final boolean authorized = baidu.getAccessTokenManager().getAccessToken() != null;
        Baidu.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!authorized) {
                    listener.onBaiduException(new BaiduException("no access token"));
                    return;
                }
                try {
                    JSONObject user = new JSONObject();
                    user.put("uid", Baidu.LOCAL_UID);
                    user.put("uname", Baidu.LOCAL_UNAME);
                    user.put("portrait", Baidu.LOCAL_PORTRAIT);
                    listener.onComplete(user.toString());
                } catch (JSONException e) {
                    listener.onBaiduException(new BaiduException(e.getMessage()));
                }
            }
        });
    }

    public interface RequestListener {
        void onComplete(String response);

        void onIOException(IOException e);

        void onBaiduException(BaiduException e);
    }
}
