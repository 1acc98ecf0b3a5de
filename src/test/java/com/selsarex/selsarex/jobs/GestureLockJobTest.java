/*
 * Exercises the gesture lock of a signed-in account. The pattern is turned on from the
 * account-manager switch through an identity check and drawn twice, and it then logs the user in
 * when drawn. It is reset after being forgotten, and turned off either through the identity check
 * or by drawing it. The pattern is stored as cell digits under SP_GESTURE_SECRIT plus the phone,
 * and the switch under SP_GESTURE_SWITCH plus the phone. draw turns cell numbers into a touch
 * stroke, validate passes the password screen, and setPattern draws one stroke twice. manager
 * waits for the account screens' requests so a later re-login is not spoiled by late replies.
 */
package com.selsarex.selsarex.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selsarex.selsarex.AppTestCase;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.net.ActivityHandler;
import com.selsarex.selsarex.net.response.PublicResponse;
import com.selsarex.selsarex.ui.activity.AccountValidateActivity;
import com.selsarex.selsarex.ui.activity.HomeActivity;
import com.selsarex.selsarex.ui.activity.LockActivity;
import com.selsarex.selsarex.ui.activity.LockSetupActivity;
import com.selsarex.selsarex.util.SPUtils;
import com.selsarex.selsarex.util.UploadDialogUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import static com.selsarex.selsarex.jobs.AccountManagerJobTest.accountManager;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J9: 手势密码: set it from the account manager, log in with it, reset it and turn it off after an identity check. */
public class GestureLockJobTest extends AppTestCase {

    @Test
    public void setsAPatternAndLogsInWithIt() throws Exception {
        HomeActivity home = signedIn("13911110001");
        manager(home).findViewById(R.id.check_switch_button).performClick();
        Activity setup = validate(home, "abc123");
        draw(setup, 0, 1, 2);
        // Three cells are too few; the next try, with four cells, becomes the first draw.
        assertEquals("至少连接四个点，请重新绘制", text(setup, R.id.tv_info_tag));
        draw(setup, 0, 1, 2, 5);
        assertEquals("再次绘制已确认", text(setup, R.id.tv_info_tag));
        // A different second draw is refused but the first is kept, so drawing 0,1,2,5 again
        // confirms it.
        draw(setup, 0, 1, 2, 4);
        assertEquals("与上次绘制不一样，请重新绘制", text(setup, R.id.tv_info_tag));
        draw(setup, 0, 1, 2, 5);
        assertEquals("创建手势密码成功", toast());
        assertTrue(setup.isFinishing());
        // The pattern is stored as the cells in drawing order, so 0,1,2,5 becomes "0125".
        assertEquals("0125", SPUtils.getString("SP_GESTURE_SECRIT13911110001", ""));
        // The setup screen must not have logged any line containing "row=".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LockSetupActivity")) {
            assertFalse(item.msg, item.msg.contains("row="));
        }

        // 退出登录，首页的兑奖入口要求登录：打开手势解锁
        tap(home, R.id.rl_4);
        tap(home, R.id.btn_logout);
        tap(home, R.id.rl_1);
        tap(home, R.id.rl_item_four);
        final Activity lock = follow(home);
        assertTrue(lock instanceof LockActivity);
        draw(lock, 0, 1, 2, 4);
        // A wrong pattern counts down the tries left, here to 2.
        assertEquals("密码错误，还可以再输入2次", text(lock, R.id.tv_info_tag));
        draw(lock, 0, 1, 2, 5);
        waitUntil("the gesture login", new Condition() {
            public boolean holds() {
                return lock.isFinishing();
            }
        });
        // A gesture login marks the app logged in, returns RESULT_OK to the opener, and saves the
        // server's current token for the account.
        assertTrue(SPUtils.getBoolean("SP_ISLOGIN_SIGN_STRING", false));
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
        assertEquals(server().accounts.get("13911110001").appToken, SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", ""));
    }

    @Test
    public void resetsAndTurnsOffAfterAnIdentityCheck() throws Exception {
        HomeActivity home = signedIn("13911110002");
        View manager = manager(home);
        manager.findViewById(R.id.check_switch_button).performClick();
        setPattern(validate(home, "abc123"), 0, 1, 2, 5);

        // 修改手势密码：忘记旧的，验证身份后重设
        manager.findViewById(R.id.rl_update_gesture_password).performClick();
        Activity lock = follow(home);
        click(lock, R.id.tv_forget);
        // After "forget", the identity check leads to setup again, and the new pattern 6,7,8,5
        // replaces the old one.
        setPattern(validate(lock, "abc123"), 6, 7, 8, 5);
        assertEquals("6785", SPUtils.getString("SP_GESTURE_SECRIT13911110002", ""));

        // 关闭开关：忘记手势，验证身份后关闭
        manager.findViewById(R.id.check_switch_button).performClick();
        lock = follow(home);
        click(lock, R.id.tv_forget);
        // When switching off, the identity check finishes without opening setup; the switch is
        // saved as false and the stored pattern is cleared.
        Activity validate = follow(lock);
        type(validate, R.id.cet_password, "abc123");
        click(validate, R.id.rl_commit);
        waitUntil("the switch off", new Condition() {
            public boolean holds() {
                return !SPUtils.getBoolean("SP_GESTURE_SWITCH13911110002", true);
            }
        });
        assertEquals("", SPUtils.getString("SP_GESTURE_SECRIT13911110002", "x"));
        assertEquals(View.GONE, manager.findViewById(R.id.rl_update_gesture_password).getVisibility());

        // 再打开：已验证过，直接设置；再画出手势关闭
        manager.findViewById(R.id.check_switch_button).performClick();
        // This test already passed the identity check, so the switch opens setup directly.
        Activity setup = follow(home);
        setPattern(setup, 3, 4, 5, 8);
        // Robolectric does not hand a finished activity's result to its opener, so receiveResult
        // delivers it; only then does the manager show the update row.
        shadowOf(home).receiveResult(setup.getIntent(), shadowOf(setup).getResultCode(), null);
        assertEquals(View.VISIBLE, manager.findViewById(R.id.rl_update_gesture_password).getVisibility());
        manager.findViewById(R.id.check_switch_button).performClick();
        lock = follow(home);
        draw(lock, 3, 4, 5, 8);
        // A correct pattern finishes the lock at once, with no wait.
        assertTrue(lock.isFinishing());
        shadowOf(home).receiveResult(lock.getIntent(), shadowOf(lock).getResultCode(), null);
        assertFalse(SPUtils.getBoolean("SP_GESTURE_SWITCH13911110002", true));
        assertEquals(View.GONE, manager.findViewById(R.id.rl_update_gesture_password).getVisibility());
    }

    @Test
    public void aRefusedKeyClosesTheLoadingDialog() throws Exception {
        // Both screens implement ActivityHandler; LockActivity is opened with isValidate set to
        // true.
        Activity[] screens = {
                launch(LockActivity.class, new Intent().putExtra("isValidate", true)),
                launch(AccountValidateActivity.class)};
        for (Activity screen : screens) {
            // The dialog is shown by hand so that the assert proves the refusal closes it.
            UploadDialogUtil.setLoadingAndUnLoading(true, screen);
            ((ActivityHandler) screen).httpSuccessHandler(null, 5016, new JSONObject(),
                    new Gson().fromJson("{\"retCode\":\"1\",\"retMessage\":\"请稍后再试\"}", PublicResponse.class));
            // The screen's class name is the message, so a failure names the screen.
            assertFalse(screen.getClass().getSimpleName(), UploadDialogUtil.isShowing());
            assertEquals("请稍后再试", toast());
        }
    }

    private static HomeActivity signedIn(String phone) throws Exception {
        // 开过户的账号：我的页的查询链（5072、5071、5074）最后一步才有回应可等
        account(phone, "abc123").openAccount = new JsonObject();
        signIn(phone, "abc123");
        // HomeActivity is launched after signIn, so it starts logged in.
        return launch(HomeActivity.class);
    }

    /**
     * 账户管理, once the requests that 我的 and it send have come back: the identity check logs in again, which gives
     * a new token, and a request still on its way with the old one would be answered "请先登录".
     */
    private static View manager(HomeActivity home) throws Exception {
        // The wait needs both a cached account query and the level text "LV0".
        final View manager = accountManager(home);
        waitUntil("我的 and 账户管理 loaded", new Condition() {
            public boolean holds() {
                return SPUtils.getString("SP_USER_QUERY_RESPINSE", "").length() > 0
                        && "LV0".equals(((TextView) manager.findViewById(R.id.tv_level)).getText().toString());
            }
        });
        return manager;
    }

    /** The identity check that `from` opened: the password, then the pattern set-up it leads to. */
    private static Activity validate(Activity from, String password) throws Exception {
        final Activity validate = follow(from);
        // The class name is the message, so a wrong screen is named when this fails.
        assertTrue(validate.getClass().getName(), validate instanceof AccountValidateActivity);
        type(validate, R.id.cet_password, password);
        click(validate, R.id.rl_commit);
        waitUntil("the identity check", new Condition() {
            public boolean holds() {
                return validate.isFinishing();
            }
        });
        assertEquals("身份验证成功", toast());
        // After a successful check, the validate screen starts LockSetupActivity.
        Activity setup = follow(validate);
        assertTrue(setup instanceof LockSetupActivity);
        return setup;
    }

    /** A click, then the main looper runs: ButterKnife ignores a click until the one before it has settled. */
    private static void tap(Activity activity, int id) {
        click(activity, id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void setPattern(Activity setup, int... cells) {
        // The first draw enters the pattern and the second confirms it, after which the screen
        // must finish at once.
        draw(setup, cells);
        draw(setup, cells);
        assertTrue(setup.isFinishing());
    }

    /** One stroke over the cells (row * 3 + column) of the screen's LockPatternView, as a finger draws it. */
    private static void draw(Activity activity, int... cells) {
        // The view must already be laid out; with zero width and height every point would fall at
        // 0,0.
        View view = activity.findViewById(R.id.lock_pattern);
        float w = view.getWidth() / 3f;
        float h = view.getHeight() / 3f;
        long time = SystemClock.uptimeMillis();
        float x = 0;
        float y = 0;
        for (int i = 0; i < cells.length; i++) {
            // Each cell is hit at the centre of its third of the view. Cell 5, for example, is
            // column 5 % 3 = 2 and row 5 / 3 = 1, so x = 2.5w and y = 1.5h.
            x = (cells[i] % 3 + 0.5f) * w;
            y = (cells[i] / 3 + 0.5f) * h;
            // The first cell gets ACTION_DOWN and later ones ACTION_MOVE, all with one timestamp,
            // like a single continuous stroke.
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The stroke lifts at the last cell; with no cells, only an UP at 0,0 is sent.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
    }
}
