/*
 * Logs in through each third-party button on the login screen. It checks the saved session
 * preferences and the server account whose app token matches the saved one. A second test passes
 * the login screen a refused 5008 answer directly and checks that nothing is saved and the screen
 * stays open. tokenOwner searches the server's accounts by token.
 */
package com.selsarex.selsarex.jobs;

import android.app.Activity;

import com.google.gson.Gson;
import com.selsarex.selsarex.AppTestCase;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.net.response.LoginResponse;
import com.selsarex.selsarex.ui.activity.LoginActivity;
import com.selsarex.selsarex.util.SPUtils;

import org.json.JSONObject;
import org.junit.Test;

import backend.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J7: log in with QQ, WeChat, Weibo (ShareSDK stand-in) and Baidu (its stand-in) through 5008. */
public class ThirdPartyLoginJobTest extends AppTestCase {

    @Test
    public void logsInThroughEachPlatform() throws Exception {
        // 按钮, 昵称, 登录类型 (微博没有类型码)
        Object[][] platforms = {
                {R.id.ll_qq, "QQ本地用户", "3"},
                {R.id.ll_wechat, "Wechat本地用户", "2"},
                {R.id.ll_sina, "SinaWeibo本地用户", null},
                {R.id.ll_bd, "百度本地用户", "1"}};
        for (Object[] p : platforms) {
            // A fresh LoginActivity is launched for each platform. The checks after each login
            // read what that login saved.
            final LoginActivity login = launch(LoginActivity.class);
            click(login, (Integer) p[0]);
            waitUntil(p[1] + " logged in", new Condition() {
                public boolean holds() {
                    // Login success is seen as the screen finishing.
                    return login.isFinishing();
                }
            });
            assertTrue(SPUtils.getBoolean("SP_ISLOGIN_SIGN_STRING", false));
            assertTrue(SPUtils.getBoolean("SP_IS_THIRD_LOGIN", false));
            assertEquals(p[1], SPUtils.getString("SP_USER_NICKNAME", ""));
            if (p[2] != null) {
                assertEquals(p[2], SPUtils.getString("SP_THIRD_LOGIN_TYPE", ""));
            }
            Account a = tokenOwner(SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", ""));
            assertEquals(p[1], a.uname);
            // Third-party accounts are stored with an empty phone.
            assertEquals("", a.phone);
            // 从各入口登录后, 调用方按 RESULT_OK 继续
            assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        }
    }

    @Test
    public void aRefusedAuthorizeIsNoLogin() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        // The success handler is called directly with retCode 1, so the retCode alone decides that
        // no login happens.
        login.httpSuccessHandler(null, 5008, new JSONObject(), new Gson().fromJson(
                "{\"retCode\":\"1\",\"retMessage\":\"授权失败\",\"retContent\":{\"uname\":\"QQ本地用户\"}}", LoginResponse.class));
        assertFalse(SPUtils.getBoolean("SP_ISLOGIN_SIGN_STRING", false));
        assertFalse(login.isFinishing());
    }

    private static Account tokenOwner(String token) {
        for (Account a : server().accounts.values()) {
            if (token.equals(a.appToken)) {
                return a;
            }
        }
        // Fails the test, naming the token, when no account holds it. This includes an empty token
        // from a missing preference.
        throw new AssertionError("no account holds " + token);
    }
}
