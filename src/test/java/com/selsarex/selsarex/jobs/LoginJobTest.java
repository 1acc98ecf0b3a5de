/*
 * Tests the account-and-password login screen. A successful login must close the screen and store
 * the phone, token, encryption value and encrypted password in SPUtils. A refused reply to request
 * 5016 must close the loading dialog and show the server's message. Empty fields and a wrong
 * password must each be refused with a toast, and the screen stays open.
 */
package com.selsarex.selsarex.jobs;

import com.google.gson.Gson;
import com.selsarex.selsarex.AppTestCase;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.net.response.PublicResponse;
import com.selsarex.selsarex.ui.activity.LoginActivity;
import com.selsarex.selsarex.util.SPUtils;
import com.selsarex.selsarex.util.UploadDialogUtil;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J6: log in with account and password, the wrong password and the empty fields. */
public class LoginJobTest extends AppTestCase {

    @Test
    public void logsInAndStoresTheSession() throws Exception {
        LoginActivity login = signIn("13800000001", "abc123");
        // isFinishing shows that the login screen closed itself after success.
        assertTrue(login.isFinishing());
        assertEquals("13800000001", SPUtils.getString("SP_ACCOUNT_PHONE", ""));
        assertFalse(SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", "").isEmpty());
        assertFalse(SPUtils.getString("SP_APP_ENCRY", "").isEmpty());
        // 手势密码登录用的密码只以服务端公钥加密后的形式保存，登录页也不再显示它
        assertEquals("abc123", server().decrypt(SPUtils.getString("SP_ACCOUNT_PASSWORD", "")));
        assertEquals("", text(launch(LoginActivity.class), R.id.cet_password));
    }

    @Test
    public void aRefusedKeyClosesTheLoadingDialog() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        UploadDialogUtil.setLoadingAndUnLoading(true, login);
        // The handler is called directly with a retCode "1" reply and no network. The dialog was
        // opened first, so its closing can be observed.
        login.httpSuccessHandler(null, 5016, new JSONObject(),
                new Gson().fromJson("{\"retCode\":\"1\",\"retMessage\":\"请稍后再试\"}", PublicResponse.class));
        assertFalse(UploadDialogUtil.isShowing());
        assertEquals("请稍后再试", toast());
    }

    @Test
    public void wrongPasswordAndEmptyFieldsAreRefused() throws Exception {
        account("13800000002", "abc123");
        final LoginActivity login = launch(LoginActivity.class);
        // The account is checked before the password; each click yields one toast.
        click(login, R.id.rl_commit);
        assertEquals("账号不能为空", toast());
        type(login, R.id.cet_account, "13800000002");
        click(login, R.id.rl_commit);
        assertEquals("密码不能为空", toast());
        type(login, R.id.cet_password, "wrong99");
        click(login, R.id.rl_commit);
        waitUntil("the refusal", new Condition() {
            public boolean holds() {
                return "账户或者密码不正确".equals(toast());
            }
        });
        // After the refusal the screen stays open and the login flag is still false.
        assertFalse(login.isFinishing());
        assertFalse(SPUtils.getBoolean("SP_ISLOGIN_SIGN_STRING", false));
    }
}
