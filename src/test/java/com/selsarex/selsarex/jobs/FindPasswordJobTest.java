package com.selsarex.selsarex.jobs;

import android.app.Activity;
import android.view.View;

import com.google.gson.Gson;
import com.selsarex.selsarex.AppTestCase;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.activity.ConfirmNewPasswordActivity;
import com.selsarex.selsarex.ui.activity.FindPasswordActivity;
import com.selsarex.selsarex.ui.activity.LoginActivity;
import com.selsarex.selsarex.util.SPUtils;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J8: find password from the login screen: phone and SMS code, then the new password twice; it logs in. */
public class FindPasswordJobTest extends AppTestCase {

    @Test
    public void resetsThePasswordWithTheSmsCode() throws Exception {
        // Checks the password-reset path from login. The SMS code is requested, a wrong code is
        // refused, and the right one leads to ConfirmNewPasswordActivity. There, mismatched
        // passwords are refused without a request, and matching ones reset the server account so
        // that signing in with the new password works. The second test feeds the code screen a
        // refusal and then a network failure by hand, and checks that each brings the get-code
        // button back. askForCode and assertCanAskAgain wrap each injected reply.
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
        // Picks a code that cannot equal the real one: 111111 if the server sent 000000, otherwise
        // 000000.
        type(find, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(find, R.id.rl_commit);
        waitUntil("the wrong code refused", new Condition() {
            public boolean holds() {
                return "验证码错误".equals(toast());
            }
        });
        // A wrong code keeps the screen open.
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
        // The toast is read right after the click with no wait, which shows the mismatch is caught
        // on the screen itself.
        assertEquals("两次输入的密码不一样", toast());
        type(confirm, R.id.et_confirm_password, "new456");
        click(confirm, R.id.rl_commit);
        waitUntil("the reset", new Condition() {
            public boolean holds() {
                return confirm.isFinishing();
            }
        });
        assertEquals("重置密码成功", toast());
        // The server account now holds the new password.
        assertEquals("new456", server().accounts.get(phone).password);

        signIn(phone, "new456");
        // The saved phone shows that signing in with the new password went through.
        assertEquals(phone, SPUtils.getString("SP_ACCOUNT_PHONE", ""));
    }

    /** The get-code button comes back after a refused request (an unregistered number) and after a failed one. */
    @Test
    public void aRefusedOrFailedCodeRequestCanBeAskedAgain() throws Exception {
        FindPasswordActivity find = askForCode();
        // A reply built by Gson with retCode "1" and a message, passed for request 5011 with an
        // empty JSONObject, plays the refused request.
        find.httpSuccessHandler(null, 5011, new JSONObject(),
                new Gson().fromJson("{\"retCode\":\"1\",\"retMessage\":\"该手机号未注册\"}", BaseResponse.class));
        assertCanAskAgain(find);
        find = askForCode();
        find.httpFailedHandler(null, 5011, 0);
        assertCanAskAgain(find);
    }

    private static FindPasswordActivity askForCode() {
        FindPasswordActivity find = launch(FindPasswordActivity.class);
        // A number for which no account was made in this test.
        type(find, R.id.et_phone, "13900000032");
        click(find, R.id.rl_get_code);
        // The click disables the button, so only the injected reply can bring it back.
        assertFalse(find.findViewById(R.id.rl_get_code).isClickable());
        return find;
    }

    /** Then lets the stand-in's own answer, still on its way, come in. */
    private static void assertCanAskAgain(final Activity find) throws Exception {
        // A clickable button and a hidden progress bar show the injected reply was handled.
        assertTrue(find.findViewById(R.id.rl_get_code).isClickable());
        assertEquals(View.GONE, find.findViewById(R.id.pb_signup_code).getVisibility());
        // Waiting for the countdown text lets the real answer arrive here, so it does not land in
        // the next askForCode or test.
        waitUntil("the stand-in's answer", new Condition() {
            public boolean holds() {
                return text(find, R.id.tv_get_code).endsWith("秒后再试");
            }
        });
    }
}
