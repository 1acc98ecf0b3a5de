package com.selsarex.selsarex.jobs;

import android.app.Activity;

import com.selsarex.selsarex.AppTestCase;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.ui.activity.ConfirmNewPasswordActivity;
import com.selsarex.selsarex.ui.activity.LoginActivity;
import com.selsarex.selsarex.util.SPUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J8: find password from the login screen: phone and SMS code, then the new password twice; it logs in. */
public class FindPasswordJobTest extends AppTestCase {

    @Test
    public void resetsThePasswordWithTheSmsCode() throws Exception {
        final String phone = "13900000031";
        account(phone, "old123");
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_find_password);
        final Activity find = follow(login);
        type(find, R.id.et_phone, phone);
        click(find, R.id.rl_get_code);
        waitUntil("the SMS code", new Condition() {
            public boolean holds() {
                return server().smsCodes.get(phone) != null;
            }
        });
        String code = server().smsCodes.get(phone);
        type(find, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(find, R.id.rl_commit);
        waitUntil("the wrong code refused", new Condition() {
            public boolean holds() {
                return "验证码错误".equals(toast());
            }
        });
        assertFalse(find.isFinishing());
        type(find, R.id.et_code, code);
        click(find, R.id.rl_commit);
        waitUntil("the code accepted", new Condition() {
            public boolean holds() {
                return find.isFinishing();
            }
        });

        final Activity confirm = follow(find);
        assertTrue(confirm instanceof ConfirmNewPasswordActivity);
        type(confirm, R.id.et_password, "new456");
        type(confirm, R.id.et_confirm_password, "new457");
        click(confirm, R.id.rl_commit);
        assertEquals("两次输入的密码不一样", toast());
        type(confirm, R.id.et_confirm_password, "new456");
        click(confirm, R.id.rl_commit);
        waitUntil("the reset", new Condition() {
            public boolean holds() {
                return confirm.isFinishing();
            }
        });
        assertEquals("重置密码成功", toast());
        assertEquals("new456", server().accounts.get(phone).password);

        signIn(phone, "new456");
        assertEquals(phone, SPUtils.getString("SP_ACCOUNT_PHONE", ""));
    }
}
