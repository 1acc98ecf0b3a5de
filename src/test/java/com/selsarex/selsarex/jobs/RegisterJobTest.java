package com.selsarex.selsarex.jobs;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.selsarex.selsarex.AppTestCase;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.ui.activity.HomeActivity;
import com.selsarex.selsarex.ui.activity.LoginActivity;
import com.selsarex.selsarex.util.SPUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J5: register from the login screen with the SMS code, then the user is logged in. */
public class RegisterJobTest extends AppTestCase {

    @Test
    public void registersWithTheSmsCodeAndLogsIn() throws Exception {
        final String phone = "13900000011";
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_register);
        final Activity register = follow(login);
        type(register, R.id.et_phone, phone);
        click(register, R.id.tv_get_code);
        waitUntil("the SMS code", new Condition() {
            public boolean holds() {
                return server().smsCodes.get(phone) != null;
            }
        });
        String code = server().smsCodes.get(phone);
        type(register, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        type(register, R.id.et_password, "reg123");
        click(register, R.id.rl_commit);
        assertEquals("请先阅读并同意注册条款", toast());
        ((CheckBox) register.findViewById(R.id.cb_agree)).setChecked(true);
        click(register, R.id.rl_commit);
        waitUntil("the wrong code refused", new Condition() {
            public boolean holds() {
                return "验证码错误".equals(toast());
            }
        });
        assertNull(server().accounts.get(phone));
        assertFalse(SPUtils.getBoolean("SP_ISLOGIN_SIGN_STRING", false));

        type(register, R.id.et_code, code);
        click(register, R.id.rl_commit);
        waitUntil("registered and logged in", new Condition() {
            public boolean holds() {
                return SPUtils.getBoolean("SP_ISLOGIN_SIGN_STRING", false);
            }
        });
        assertEquals("reg123", server().accounts.get(phone).password);
        assertEquals(phone, SPUtils.getString("SP_ACCOUNT_PHONE", ""));
        assertEquals("用户0011", SPUtils.getString("SP_USER_NICKNAME", ""));
        assertEquals(server().accounts.get(phone).appToken, SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", ""));
        Intent home = shadowOf(register).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(register.isFinishing());
    }
}
