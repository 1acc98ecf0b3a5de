package com.baidu.api;

/**
 * Stand-in for the Baidu SDK's AccessTokenManager: one token for the process, as the SDK keeps
 * one per app.
 */
public class AccessTokenManager {
    private static String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    void storeToken(String token) {
        accessToken = token;
    }

    void clearToken() {
        accessToken = null;
    }
}
