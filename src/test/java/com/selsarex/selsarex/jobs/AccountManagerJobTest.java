/*
 * Drives the account-management screen in HomeActivity as a user would: reading the level,
 * changing the nickname and password, and binding a phone for a third-party user to a new number
 * or an existing account. Most tests create or sign in an account on the StubServer, open the
 * screen through accountManager and move through started activities with follow. They wait for
 * replies with waitUntil, then check toasts, stored preferences and the server's account records.
 * Accounts bound to the fixed third-party keys are removed after each test.
 */
package com.selsarex.selsarex.jobs;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selsarex.selsarex.AppTestCase;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.net.response.PublicResponse;
import com.selsarex.selsarex.ui.activity.BindPhoneActivity;
import com.selsarex.selsarex.ui.activity.BindingNewPhoneActivity;
import com.selsarex.selsarex.ui.activity.HomeActivity;
import com.selsarex.selsarex.ui.activity.LoginActivity;
import com.selsarex.selsarex.ui.activity.UpdatePasswordActivity;
import com.selsarex.selsarex.ui.fragment.AccountManagerFragment;
import com.selsarex.selsarex.util.SPUtils;
import com.selsarex.selsarex.util.UploadDialogUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10: 账户管理: level, nickname, password, and binding a phone for a third-party user. */
public class AccountManagerJobTest extends AppTestCase {

    @After
    public void forgetThirdPartyUsers() {
        // 替身的第三方身份是固定的：绑定过的用户不留给别的测试
        server().accounts.remove("third:2:local-wechat");
        server().accounts.remove("third:3:local-qq");
    }

    @Test
    public void showsTheLevelAndChangesNicknameAndPassword() throws Exception {
        // With six trades the screen shows LV1, and the level page gets 6 as experience and 20 as
        // the next threshold.
        account("13911110011", "abc123").tradeCount = 6;
        signIn("13911110011", "abc123");
        HomeActivity home = launch(HomeActivity.class);
        final View manager = accountManager(home);
        assertEquals("13911110011", text(manager, R.id.tv_phone));
        assertEquals("用户0011", text(manager, R.id.tv_nickname));
        // The level arrives after the screen is shown, so the test waits for it instead of reading
        // it at once.
        waitUntil("the level", new Condition() {
            public boolean holds() {
                return "LV1".equals(text(manager, R.id.tv_level));
            }
        });
        manager.findViewById(R.id.rl_level).performClick();
        // The level row opens a web page whose URL query carries level 1, experience 6 and next
        // experience 20.
        WebView page = (WebView) follow(home).findViewById(R.id.webView);
        assertEquals("http://m.app.example/h5/level.html?currLevel=1&currExperience=6&nextExperience=20", shadowOf(page).getLastLoadedUrl());

        // 昵称：空的被拒，新的存到服务端
        manager.findViewById(R.id.rl_nickname).performClick();
        final Activity nickname = follow(home);
        // The field starts with the stored nickname, which the test account built from the last
        // four digits of the phone.
        assertEquals("用户0011", text(nickname, R.id.et_confirm_password));
        // A single space counts as empty, so the refusal toast shows without any request.
        type(nickname, R.id.et_confirm_password, " ");
        click(nickname, R.id.btn_commit);
        assertEquals("昵称不能为空", toast());
        type(nickname, R.id.et_confirm_password, "白银老手");
        click(nickname, R.id.btn_commit);
        // The screen finishing marks success, and the new nickname is then both saved locally and
        // on the server.
        waitUntil("the nickname", finished(nickname));
        assertEquals("修改成功", toast());
        assertEquals("白银老手", SPUtils.getString("SP_USER_NICKNAME", ""));
        assertEquals("白银老手", server().accounts.get("13911110011").uname);

        // 密码：原密码错误被服务端拒绝，然后改成功并退出登录
        manager.findViewById(R.id.rl_update_password).performClick();
        final Activity password = follow(home);
        // The new password and its confirmation agree, so only the old one is wrong, and the
        // server password stays unchanged.
        type(password, R.id.et_old_password, "abc999");
        type(password, R.id.et_password, "abc456");
        type(password, R.id.et_confirm_password, "abc456");
        click(password, R.id.rl_commit);
        // toast() runs the looper each time it is called, so this holds once the refusal is the
        // latest toast.
        waitUntil("the refusal", new Condition() {
            public boolean holds() {
                return "修改密码失败,请重试".equals(toast());
            }
        });
        assertEquals("abc123", server().accounts.get("13911110011").password);
        type(password, R.id.et_old_password, "abc123");
        click(password, R.id.rl_commit);
        waitUntil("the change", finished(password));
        assertEquals("修改密码成功", toast());
        assertEquals("abc456", server().accounts.get("13911110011").password);
        // A successful change logs the user out and opens LoginActivity.
        assertFalse(SPUtils.getBoolean("SP_ISLOGIN_SIGN_STRING", true));
        assertTrue(follow(password) instanceof LoginActivity);
    }

    @Test
    public void bindsANewPhoneForAThirdPartyUser() throws Exception {
        thirdPartyLogin(R.id.ll_wechat);
        HomeActivity home = launch(HomeActivity.class);
        View manager = accountManager(home);
        // A third-party user with no phone sees 未绑定, and the phone row leads to a guide offering a
        // new number or an existing account.
        assertEquals("未绑定", text(manager, R.id.tv_phone));
        manager.findViewById(R.id.rl_phone).performClick();
        Activity guide = follow(home);
        click(guide, R.id.rl_bind_new_phone);
        final Activity bind = follow(guide);
        assertTrue(bind instanceof BindingNewPhoneActivity);
        type(bind, R.id.et_phone, "13911110012");
        click(bind, R.id.rl_get_code);
        // The test needs both the code on the server and the countdown text on the button before
        // it types the code.
        waitUntil("the code", new Condition() {
            public boolean holds() {
                return server().smsCodes.get("13911110012") != null && text(bind, R.id.tv_get_code).endsWith("秒后再试");
            }
        });
        type(bind, R.id.et_code, server().smsCodes.get("13911110012"));
        type(bind, R.id.et_password, "abc123");
        // Without the terms ticked, the form is refused with a toast before any request.
        click(bind, R.id.rl_commit);
        assertEquals("请先阅读并同意注册条款", toast());
        ((CheckBox) bind.findViewById(R.id.cb_agree)).setChecked(true);
        click(bind, R.id.rl_commit);
        waitUntil("the binding", finished(bind));
        assertEquals("绑定成功", toast());
        assertEquals("13911110012", SPUtils.getString("SP_THIRD_PHONE", ""));
        // After binding, the third-party key and the new phone lead to the same account object,
        // which holds the chosen password.
        assertSame(server().accounts.get("third:2:local-wechat"), server().accounts.get("13911110012"));
        assertEquals("abc123", server().accounts.get("13911110012").password);
    }

    @Test
    public void bindsAThirdPartyUserToAnExistingAccount() throws Exception {
        account("13911110013", "abc123");
        thirdPartyLogin(R.id.ll_qq);
        HomeActivity home = launch(HomeActivity.class);
        // 没有手机号时，手势开关也先引导绑定
        accountManager(home).findViewById(R.id.check_switch_button).performClick();
        Activity guide = follow(home);
        click(guide, R.id.rl_bind_old_account);
        final Activity bind = follow(guide);
        assertTrue(bind instanceof BindPhoneActivity);
        type(bind, R.id.cet_account, "13911110013");
        // A wrong password for the existing account is refused, and the test stays on the same
        // screen to retry.
        type(bind, R.id.cet_password, "abc999");
        click(bind, R.id.rl_commit);
        waitUntil("the refusal", new Condition() {
            public boolean holds() {
                return "账户或者密码不正确".equals(toast());
            }
        });
        type(bind, R.id.cet_password, "abc123");
        click(bind, R.id.rl_commit);
        waitUntil("the binding", finished(bind));
        // The existing account is now reached through both keys. The app stores its nickname, and
        // its password in encrypted form, which the server decrypts back to abc123.
        assertSame(server().accounts.get("13911110013"), server().accounts.get("third:3:local-qq"));
        assertEquals("用户0013", SPUtils.getString("SP_USER_NICKNAME", ""));
        assertEquals("abc123", server().decrypt(SPUtils.getString("SP_ACCOUNT_PASSWORD", "")));
        // A freshly launched HomeActivity shows the bound phone.
        assertEquals("13911110013", text(accountManager(launch(HomeActivity.class)), R.id.tv_phone));
    }

    @Test
    public void aRefusedKeyAndAFailedBindingLeaveTheScreenUsable() throws Exception {
        // 修改密码：公钥请求被拒时提示，不崩溃
        UpdatePasswordActivity password = launch(UpdatePasswordActivity.class);
        // Calls the success handler directly for request 5016 with retCode 1. The retMessage is
        // toasted and the screen stays open.
        password.httpSuccessHandler(null, 5016, new JSONObject(),
                new Gson().fromJson("{\"retCode\":\"1\",\"retMessage\":\"请稍后再试\"}", PublicResponse.class));
        assertEquals("请稍后再试", toast());
        assertFalse(password.isFinishing());

        // 绑定新手机号：提交失败时关掉加载框
        BindingNewPhoneActivity bind = launch(BindingNewPhoneActivity.class);
        // The loading dialog is shown first, so it can be seen that the failure for request 5051
        // hides it and toasts 请求失败.
        UploadDialogUtil.setLoadingAndUnLoading(true, bind);
        bind.httpFailedHandler(null, 5051, 0);
        assertFalse(UploadDialogUtil.isShowing());
        assertEquals("请求失败", toast());
    }

    /** 我的 -> 账户管理, as the user opens it. */
    static View accountManager(HomeActivity home) {
        // Opens the 我的 tab, then its account-management entry. The looper runs after each click so
        // fragment changes finish before the shown fragment is looked up.
        click(home, R.id.rl_4);
        shadowOf(Looper.getMainLooper()).idle();
        click(home, R.id.rl_manager_account);
        shadowOf(Looper.getMainLooper()).idle();
        return shown(home, AccountManagerFragment.class).getView();
    }

    private static void thirdPartyLogin(int button) throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        click(login, button);
        // The third-party login counts as done once LoginActivity finishes.
        waitUntil("the third-party login", finished(login));
    }

    /**
     * Holds once the activity has called finish.
     */
    private static Condition finished(final Activity activity) {
        return new Condition() {
            public boolean holds() {
                return activity.isFinishing();
            }
        };
    }

    /**
     * Like the inherited text helper, but it searches under a view, here the fragment's view,
     * instead of an activity.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
