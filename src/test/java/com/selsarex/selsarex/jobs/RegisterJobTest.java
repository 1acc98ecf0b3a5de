/*
 * Covers registration started from the login screen. The phone is typed, and the code button is
 * pressed with real touch events. A missing agreement and a wrong code are refused; the right code
 * registers the account and logs in, which is checked in the server's accounts and in SPUtils. The
 * second test calls the activity's success and failure handlers directly to check that the loading
 * dialog closes on a refused answer and on a failure. tap() sends a down and up pair at the view's
 * centre, so the click goes through the window's touch path and is posted, unlike performClick.
 */
package com.selsarex.selsarex.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.Gson;
import com.selsarex.selsarex.AppTestCase;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.net.response.PublicResponse;
import com.selsarex.selsarex.ui.activity.HomeActivity;
import com.selsarex.selsarex.ui.activity.LoginActivity;
import com.selsarex.selsarex.ui.activity.RegisterActivity;
import com.selsarex.selsarex.util.SPUtils;
import com.selsarex.selsarex.util.UploadDialogUtil;

import org.json.JSONObject;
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
        // A touch is used instead of performClick, so the click is posted the way a real one is.
        tap(register, R.id.tv_get_code);
        waitUntil("the SMS code and the countdown", new Condition() {
            public boolean holds() {
                // Both the server's code and the countdown text must appear.
                return server().smsCodes.get(phone) != null && text(register, R.id.tv_get_code).endsWith("秒后再试");
            }
        });
        // The real code, kept to send after a wrong one has been refused.
        String code = server().smsCodes.get(phone);
        // 倒计时中再点不会重发验证码
        tap(register, R.id.tv_get_code);
        // Runs only the click posted by this tap, not the countdown's later ticks.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(View.VISIBLE, register.findViewById(R.id.tv_get_code).getVisibility());
        // Picks a code sure to differ from the real one: 111111 if the real one is 000000,
        // otherwise 000000.
        type(register, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        type(register, R.id.et_password, "reg123");
        click(register, R.id.rl_commit);
        // The agreement box is unchecked, so the commit is refused with this toast.
        assertEquals("请先阅读并同意注册条款", toast());
        ((CheckBox) register.findViewById(R.id.cb_agree)).setChecked(true);
        click(register, R.id.rl_commit);
        waitUntil("the wrong code refused", new Condition() {
            public boolean holds() {
                return "验证码错误".equals(toast());
            }
        });
        // The wrong code created no account and left the user logged out.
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
        // The nickname takes the phone's last four digits: 13900000011 gives 用户0011.
        assertEquals("用户0011", SPUtils.getString("SP_USER_NICKNAME", ""));
        assertEquals(server().accounts.get(phone).appToken, SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", ""));
        // The password is saved encrypted, and server().decrypt reverses it for the check.
        assertEquals("reg123", server().decrypt(SPUtils.getString("SP_ACCOUNT_PASSWORD", "")));
        // The activity started next must be HomeActivity, and registration must finish itself.
        Intent home = shadowOf(register).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(register.isFinishing());
    }

    @Test
    public void aRefusedOrFailedKeyClosesTheLoadingDialog() throws Exception {
        RegisterActivity register = launch(RegisterActivity.class);
        // The loading dialog is shown first, so that closing it in the handlers can be observed.
        UploadDialogUtil.setLoadingAndUnLoading(true, register);
        // An answer with retCode "1" for request 5016 is refused, and its retMessage is shown as a
        // toast.
        register.httpSuccessHandler(null, 5016, new JSONObject(),
                new Gson().fromJson("{\"retCode\":\"1\",\"retMessage\":\"请稍后再试\"}", PublicResponse.class));
        assertFalse(UploadDialogUtil.isShowing());
        assertEquals("请稍后再试", toast());
        UploadDialogUtil.setLoadingAndUnLoading(true, register);
        // The failure path for the same request must also close the dialog.
        register.httpFailedHandler(null, 5016, 0);
        assertFalse(UploadDialogUtil.isShowing());
    }

    /** A finger's tap on the middle of the view, given to the window as the screen gives it; a click it makes is posted. */
    private static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre is the window position plus half the size; for example, a view at (40,100) of
        // 200×60 gives (140,130).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // Both events share one down time and event time, making a zero-length press.
        long time = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
    }
}
