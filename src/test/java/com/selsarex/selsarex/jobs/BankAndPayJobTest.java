/*
 * Walks a real account's 资产详情 screen: changing the funds password, changing the signed bank card,
 * and turning quick pay on or off. Every payment request is answered unpaid, and the cached
 * account query must keep its isOpenplay flag afterwards. assetInfo reaches the screen only after
 * the trade tab has cached that query with the expected flag, because the screen branches on it.
 * fillSignedInfo fills the signed-info form that two tests share. The third test calls
 * httpFailedHandler directly to check that a failed request re-enables the code button or closes
 * the loading dialog.
 */
package com.selsarex.selsarex.jobs;

import android.app.Activity;
import android.os.Looper;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.selsarex.selsarex.AppTestCase;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.ui.activity.BundPayActivity;
import com.selsarex.selsarex.ui.activity.HomeActivity;
import com.selsarex.selsarex.ui.activity.OpenShortcutPayActivity;
import com.selsarex.selsarex.ui.activity.UnbundPayActivity;
import com.selsarex.selsarex.ui.activity.UpdateSignInfoActivity;
import com.selsarex.selsarex.ui.fragment.TrueTradeFragment;
import com.selsarex.selsarex.util.SPUtils;
import com.selsarex.selsarex.util.UploadDialogUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J17: from 资产详情 (持仓 page): the funds password, the signed bank card, quick pay on and off (payments: unpaid). */
public class BankAndPayJobTest extends AppTestCase {

    /**
     * The toast that every payment request in these tests must show.
     */
    static final String UNPAID = "未支付：演示环境不提供合利宝支付";

    /** Home, the trade tab (whose landing caches the account query), its 持仓 page and 资产详情. */
    static Activity assetInfo(final String quickPay) throws Exception {
        HomeActivity home = launch(HomeActivity.class);
        click(home, R.id.rl_2);
        // The wait is for the flag value in the cached JSON, not just for any cached value, so
        // 资产详情 reads the state the test set up: "0" for a new account, or "1" after isOpenplay is
        // set on the server.
        waitUntil("the cached account query", new Condition() {
            public boolean holds() {
                return SPUtils.getString("SP_USER_QUERY_RESPINSE", "").contains("\"isOpenplay\":\"" + quickPay + "\"");
            }
        });
        // Position 1 of the trade pager holds the 持仓 page; its rl_asset_info row starts 资产详情,
        // which follow then returns.
        shown(home, TrueTradeFragment.class).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_true_trade + ":1").getView().findViewById(R.id.rl_asset_info).performClick();
        return follow(home);
    }

    @Test
    public void changesFundsPasswordAndBankCardThenQuickPayIsUnpaid() throws Exception {
        String phone = "13833330301";
        Account account = openRealAccount(phone, "abc123");
        // A newly opened account has quick pay off, so the cache is awaited with "0".
        Activity info = assetInfo("0");

        // 资金密码（5027）：格式不对和原密码不对都被拒
        click(info, R.id.tv_update_asset_pwd);
        Activity pwd = follow(info);
        type(pwd, R.id.et_old_password, "000000");
        type(pwd, R.id.et_new_password, "abc");
        type(pwd, R.id.et_confirm_password, "abc");
        // The old password is wrong here too, but only the format toast appears; the wrong old
        // password is reported once the new one is well formed.
        clickForToast(pwd.findViewById(R.id.rl_commit), "请输入正确格式的密码");
        type(pwd, R.id.et_new_password, "abc456");
        type(pwd, R.id.et_confirm_password, "abc456");
        clickForToast(pwd.findViewById(R.id.rl_commit), "原资金密码错误");
        type(pwd, R.id.et_old_password, "011234");
        clickForToast(pwd.findViewById(R.id.rl_commit), "修改资金密码成功");
        assertTrue(pwd.isFinishing());
        // The change reaches the server's account record, not just the screen.
        assertEquals("abc456", account.fundsPwd);

        // 修改签约信息（5062，5036-5039，5063，5074）：快捷支付未开通时进入
        click(info, R.id.tv_update_signed_info);
        Activity sign = follow(info);
        assertEquals(phone, text(sign, R.id.tv_phone));
        assertEquals("张三", text(sign, R.id.tv_name));
        // With the code field still empty, commit is refused.
        clickForToast(sign.findViewById(R.id.rl_commit), "请输入验证码");
        clickForToast(sign.findViewById(R.id.rl_get_code), "手机验证码已经发送");
        fillSignedInfo(sign, phone);
        clickForToast(sign.findViewById(R.id.rl_commit), "修改签约信息成功");
        JsonObject open = account.openAccount;
        assertEquals("6216600000005678", open.get("bankno").getAsString());
        assertEquals("中国银行上海分行营业部", open.get("signbankname").getAsString());

        // 接着开通快捷支付（5040，5065）：支付，替身答未支付，界面显示，仍未开通
        Activity pay = follow(sign);
        assertTrue(pay instanceof OpenShortcutPayActivity);
        assertEquals(phone, text(pay, R.id.et_phone));
        clickForToast(pay.findViewById(R.id.rl_get_code), UNPAID);
        type(pay, R.id.et_code, "123456");
        clickForToast(pay.findViewById(R.id.rl_confirm_open), UNPAID);
        // The unpaid answer leaves the screen open, and the cached query still says quick pay is
        // off.
        assertFalse(pay.isFinishing());
        assertTrue(SPUtils.getString("SP_USER_QUERY_RESPINSE", "").contains("\"isOpenplay\":\"0\""));
    }

    @Test
    public void turningQuickPayOffIsUnpaidToo() throws Exception {
        final String phone = "13833330302";
        // 快捷支付早已开通：替身自己从不开通它（5065 答未支付），这里直接记在账户上
        openRealAccount(phone, "abc123").openAccount.addProperty("isOpenplay", "1");
        Activity info = assetInfo("1");

        // 已开通时 “修改签约信息” 先问是否解绑，确定后进入解除快捷支付（5040，5060）
        click(info, R.id.tv_update_signed_info);
        // The latest dialog is the confirmation opened by the click; ll_button_ok accepts it and
        // leads to UnbundPayActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_button_ok).performClick();
        Activity unbund = follow(info);
        assertTrue(unbund instanceof UnbundPayActivity);
        clickForToast(unbund.findViewById(R.id.rl_get_code), UNPAID);
        // A five-digit code gets the format toast, while six digits go on to the payment request.
        type(unbund, R.id.et_code, "12345");
        clickForToast(unbund.findViewById(R.id.rl_commit), "请输入正确的验证码");
        type(unbund, R.id.et_code, "123456");
        clickForToast(unbund.findViewById(R.id.rl_commit), UNPAID);
        assertFalse(unbund.isFinishing());
        assertTrue(SPUtils.getString("SP_USER_QUERY_RESPINSE", "").contains("\"isOpenplay\":\"1\""));

        // BundPayActivity（没有入口）：注册短信验证码 5011，再 5060；它不看 5060 的回答就关闭
        final Activity bund = launch(BundPayActivity.class);
        type(bund, R.id.et_phone, phone);
        click(bund, R.id.rl_get_code);
        waitUntil("the code", new Condition() {
            public boolean holds() {
                // The server keeps each sent code under its phone number, so a non-null entry
                // means the code request was answered.
                return server().smsCodes.get(phone) != null;
            }
        });
        type(bund, R.id.et_code, "123456");
        click(bund, R.id.rl_commit);
        // The screen closes after its second request whatever the answer is, so the test waits for
        // it to finish and then checks that the cache still reads "1".
        waitUntil("the answer", new Condition() {
            public boolean holds() {
                return bund.isFinishing();
            }
        });
        assertTrue(SPUtils.getString("SP_USER_QUERY_RESPINSE", "").contains("\"isOpenplay\":\"1\""));
    }

    /** 请求在网络上失败（替身给不出，这里像网络层那样交给界面的 httpFailedHandler）：界面不再卡住 */
    @Test
    public void networkFailuresFreeTheSignedInfoAndUnbindScreens() throws Exception {
        final String phone = "13823230002";
        openRealAccount(phone, "abc123");
        Activity info = assetInfo("0");
        click(info, R.id.tv_update_signed_info);
        final UpdateSignInfoActivity sign = (UpdateSignInfoActivity) follow(info);

        // 验证码（5062）失败：按钮可以再点
        click(sign, R.id.rl_get_code);
        // The click disables the button while its request is out.
        assertFalse(sign.findViewById(R.id.rl_get_code).isClickable());
        // Calling the failure handler with request 5062 and a null first argument plays the
        // network layer's part, and it must make the button clickable again.
        sign.httpFailedHandler(null, 5062, 0);
        assertTrue(sign.findViewById(R.id.rl_get_code).isClickable());
        // The server's real answer still arrives afterwards and starts the countdown, which
        // disables the button again. Waiting here keeps that answer out of the next step.
        waitUntil("the code", new Condition() {
            public boolean holds() {
                return !sign.findViewById(R.id.rl_get_code).isClickable();
            }
        });

        // 提交（5063）失败：加载框关闭
        fillSignedInfo(sign, phone);
        click(sign, R.id.rl_commit);
        assertTrue(UploadDialogUtil.isShowing());
        // The simulated failure must close the loading dialog; after it, the real answer still
        // comes and finishes the screen.
        sign.httpFailedHandler(null, 5063, 0);
        assertFalse(UploadDialogUtil.isShowing());
        waitUntil("the answer", new Condition() {
            public boolean holds() {
                return sign.isFinishing();
            }
        });

        // BundPayActivity 关闭代付（5060）失败：加载框关闭，提示失败
        final BundPayActivity bund = launch(BundPayActivity.class);
        // The code is typed without being requested on this screen.
        type(bund, R.id.et_phone, phone);
        type(bund, R.id.et_code, "123456");
        click(bund, R.id.rl_commit);
        assertTrue(UploadDialogUtil.isShowing());
        bund.httpFailedHandler(null, 5060, 0);
        assertFalse(UploadDialogUtil.isShowing());
        // toast() reads the latest toast, which here comes from the failure handler.
        assertEquals("请求失败", toast());
    }

    /** The signed-info form: the SMS code, a Shanghai branch of 中国银行, a card number and both agreements. */
    private static void fillSignedInfo(Activity sign, String phone) throws Exception {
        // Reads the code the server recorded for the phone, so a code must already have been
        // requested; without one the field is left empty.
        type(sign, R.id.et_code, server().smsCodes.get(phone));
        OpenAccountJobTest.pick(sign, R.id.ll_province, "上海市");
        OpenAccountJobTest.pick(sign, R.id.ll_city, "上海市");
        OpenAccountJobTest.pick(sign, R.id.tv_bank_name, "中国银行");
        OpenAccountJobTest.pick(sign, R.id.tv_sub_bank_name, "中国银行上海分行营业部");
        type(sign, R.id.et_bank_number, "6216600000005678");
        ((CheckBox) sign.findViewById(R.id.cb_one)).setChecked(true);
        ((CheckBox) sign.findViewById(R.id.cb_two)).setChecked(true);
    }
}
