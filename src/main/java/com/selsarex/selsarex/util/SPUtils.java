/*
 * Keeps settings and the login session in one private SharedPreferences file reached through the
 * application instance. Each getter and putter opens the file afresh, and every write is committed
 * synchronously. doSuccessLogin writes the whole session after a login: the token encrypted under
 * the server's public key, flags, the response as JSON and profile fields. doLogout blanks most of
 * those keys and clears third-party authorizations, but keeps the phone.
 */
package com.selsarex.selsarex.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.baidu.api.Baidu;
import com.google.gson.Gson;
import com.selsarex.selsarex.XTApplication;
import com.selsarex.selsarex.constants.Config;
import com.selsarex.selsarex.net.response.LoginResponse;

/**
 * SharedPreferences 读写，Context 取自 XTApplication
 */
public class SPUtils {

    private static final String SP_NAME = "selsarex_sp";

    private static SharedPreferences getSP() {
        return XTApplication.getXtApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getSP().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // commit writes before returning, so a read straight after sees the new value.
        getSP().edit().putString(key, value).commit();
    }

    /**
     * value 为 null 时存 defValue
     */
    public static void putString(String key, String value, String defValue) {
        // Example: putString(k, null, "") stores "", so the key exists and a later getString(k,
        // def) returns "" rather than def.
        putString(key, value == null ? defValue : value);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSP().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getSP().edit().putBoolean(key, value).commit();
    }

    /**
     * 登录成功，保存登录信息
     */
    public static void doSuccessLogin(String phone, String token, String nickname, String avatarUrl,
                                      boolean isThirdLogin, String publicKey, LoginResponse loginResponse,
                                      String thirdLoginType) {
        // The token is Base64-decoded, RSA-encrypted with the given public key and Base64-encoded
        // again. If any step throws, the trace is printed, SP_APP_ENCRY keeps its old value and
        // all later fields are still written.
        try {
            // 加密后的token
            byte[] encryData = RSAUtils.encryptByPublicKey(Base64Utils.decode(token), publicKey);
            putString("SP_APP_ENCRY", Base64Utils.encode(encryData));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // SP_ISLOGIN_SIGN_STRING is the flag read elsewhere to tell whether a user is signed in.
        putBoolean("SP_LOGIN_OUT", false);
        putBoolean("SP_ISLOGIN_SIGN_STRING", true);
        putString("SP_THIRD_LOGIN_TYPE", thirdLoginType);
        putString("SP_LOGIN_INFO_JSON_STRING", new Gson().toJson(loginResponse));
        putBoolean("SP_IS_THIRD_LOGIN", isThirdLogin);
        // 用户手机号
        putString("SP_ACCOUNT_PHONE", phone);
        putString("SP_APP_PUBKEY", publicKey);
        // login token
        putString("SP_APP_BOX_LOGIN_TOKEN", token);
        // 用户昵称
        putString("SP_USER_NICKNAME", nickname);
        /** 用户头像 */
        putString("SP_APP_BOX_AVATAR", avatarUrl);
    }

    /**
     * 退出登录，清除登录信息。保留 SP_ACCOUNT_PHONE（手势密码的key由它拼成）
     */
    public static void doLogout(Context context) {
        // These keys are overwritten with empty strings or false rather than removed.
        // SP_USER_NICKNAME, SP_APP_BOX_AVATAR, SP_THIRD_LOGIN_TYPE and SP_LOGIN_OUT keep their
        // values.
        putBoolean("SP_ISLOGIN_SIGN_STRING", false);
        putString("SP_LOGIN_INFO_JSON_STRING", "");
        putBoolean("SP_IS_THIRD_LOGIN", false);
        putString("SP_APP_PUBKEY", "");
        putString("SP_APP_BOX_LOGIN_TOKEN", "");
        putString("SP_THIRD_PHONE", "");
        putString("SP_APP_ENCRY", "");

        // 清除第三方授权
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        // removeAccount(true) drops the stored authorization for each platform. The Baidu client,
        // built from the configured client id and the given context, clears its access token the
        // same way.
        qq.removeAccount(true);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.removeAccount(true);
        Baidu baidu = new Baidu(Config.getBaiduLoginClientID(), context);
        baidu.clearAccessToken();
    }
}
