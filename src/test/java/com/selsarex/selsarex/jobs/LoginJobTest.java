package com.selsarex.selsarex.jobs;

import com.selsarex.selsarex.AppTestCase;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.ui.activity.LoginActivity;
import com.selsarex.selsarex.util.SPUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J6: log in with account and password, the wrong password and the empty fields. */
public class LoginJobTest extends AppTestCase {

    @Test
    public void logsInAndStoresTheSession() throws Exception {
        LoginActivity login = signIn("13800000001", "abc123");
        assertTrue(login.isFinishing());
        assertEquals("13800000001", SPUtils.getString("SP_ACCOUNT_PHONE", ""));
        assertFalse(SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", "").isEmpty());
        assertFalse(SPUtils.getString("SP_APP_ENCRY", "").isEmpty());
    }

    @Test
    public void wrongPasswordAndEmptyFieldsAreRefused() throws Exception {
        account("13800000002", "abc123");
        final LoginActivity login = launch(LoginActivity.class);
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
        assertFalse(login.isFinishing());
        assertFalse(SPUtils.getBoolean("SP_ISLOGIN_SIGN_STRING", false));
    }
}
