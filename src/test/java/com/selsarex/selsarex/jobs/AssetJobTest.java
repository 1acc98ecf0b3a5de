/*
 * Drives the asset page of real trading for a freshly opened real account. After switching the
 * trade tab's pager to position 3, it checks the deposit form's amount rules and its unpaid
 * replies. It then checks the withdraw form's balance, signed card and funds-password check, and
 * finally the money-records list, where the withdrawal must sit above the earlier deposit. The
 * three forms are child fragments of the asset page; child() finds each one after its button
 * switches to it. view, type and text read and write their views by id, and row joins a record's
 * type and amount.
 */
package com.selsarex.selsarex.jobs;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selsarex.selsarex.AppTestCase;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.ui.activity.HomeActivity;
import com.selsarex.selsarex.ui.fragment.AssertLeftFragment;
import com.selsarex.selsarex.ui.fragment.AssertMiddleFragment;
import com.selsarex.selsarex.ui.fragment.AssertRightFragment;
import com.selsarex.selsarex.ui.fragment.TrueTradeFragment;

import org.junit.Test;

import backend.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J16: the 资产 page of real trading: deposit (a payment, answered unpaid), withdraw with the funds password, money records. */
public class AssetJobTest extends AppTestCase {

    @Test
    public void depositIsUnpaidWithdrawTakesTheFundsPasswordAndTodaysRecordsShow() throws Exception {
        // openRealAccount returns the server-side Account, so the test can change its openAccount
        // record before the app reads it.
        Account account = openRealAccount("13833330001", "abc123");
        // 快捷支付早已开通：替身自己从不开通它（5065 答未支付），这里直接记在账户上
        account.openAccount.addProperty("isOpenplay", "1");
        HomeActivity home = launch(HomeActivity.class);
        click(home, R.id.rl_2);
        settle(); // the account query's answer, which the withdraw page reads for the signed card
        TrueTradeFragment trueTrade = shown(home, TrueTradeFragment.class);
        ((ViewPager) trueTrade.getView().findViewById(R.id.vp_true_trade)).setCurrentItem(3);
        // The tag follows FragmentPagerAdapter's "android:switcher:<pager id>:<position>" naming,
        // which is how the fragment at position 3 is found without touching the adapter.
        final Fragment asset = trueTrade.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_true_trade + ":3");
        assertEquals(View.VISIBLE, view(asset, R.id.content_layout).getVisibility());

        // 入金：不足 10 元被拒；验证码和入金都是支付，替身答未支付，界面照样显示
        Fragment deposit = child(asset, AssertLeftFragment.class);
        type(deposit, R.id.et_money_count, "5");
        clickForToast(view(deposit, R.id.rl_get_code), "入金金额不能小于10元");
        // A lone dot is not a number, so it gets a different refusal from the too-small 5.
        type(deposit, R.id.et_money_count, ".");
        clickForToast(view(deposit, R.id.rl_get_code), "请输入正确的转账金额");
        type(deposit, R.id.et_money_count, "100");
        clickForToast(view(deposit, R.id.rl_get_code), "未支付：演示环境不提供合利宝支付");
        // The code button is clickable again after the unpaid reply, so the user can ask once
        // more.
        assertTrue(view(deposit, R.id.rl_get_code).isClickable());
        type(deposit, R.id.et_asset_code, "123456");
        clickForToast(view(deposit, R.id.rl_commit), "未支付：演示环境不提供合利宝支付");

        // 出金：可转资金仍是存入的 10000；错的资金密码被拒，对的（身份证号后六位）出金成功
        view(asset, R.id.btn_middle).performClick();
        final Fragment withdraw = child(asset, AssertMiddleFragment.class);
        // The balance comes from a later answer, so the text is polled until it reads the
        // two-decimal value.
        waitUntil("transferable funds", new Condition() {
            public boolean holds() {
                return text(withdraw, R.id.tv_current_asset).equals("10000.00");
            }
        });
        assertEquals("中国工商银行北京分行营业部（尾号1234）", text(withdraw, R.id.tv_bank_info));
        type(withdraw, R.id.et_money_count, "300");
        type(withdraw, R.id.et_password, "000000");
        clickForToast(view(withdraw, R.id.rl_commit), "资金密码错误");
        type(withdraw, R.id.et_password, "011234");
        clickForToast(view(withdraw, R.id.rl_commit), "出金成功");

        // 转账查询：今天的出金和先前的入金，新的在前
        view(asset, R.id.btn_right).performClick();
        final ListView records = (ListView) view(child(asset, AssertRightFragment.class), R.id.lv_asset_in_out);
        // The list's adapter is wrapped in a HeaderViewListAdapter. Counting the wrapped adapter
        // leaves header and footer views out, so 2 means exactly the two money records.
        waitUntil("two records", new Condition() {
            public boolean holds() {
                return ((HeaderViewListAdapter) records.getAdapter()).getWrappedAdapter().getCount() == 2;
            }
        });
        // Amounts are shown with two decimals, so the 300 withdrawal reads "300.00".
        assertEquals("出金 300.00", row(records, 0));
        assertEquals("入金 10000.00", row(records, 1));
    }

    /**
     * Looks the id up under the fragment's root view, which must already exist; an id from another
     * fragment gives null.
     */
    static View view(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    /**
     * Sets the text directly with no key events; the id must be a TextView, EditText included, or
     * the cast throws.
     */
    static void type(Fragment fragment, int id, String text) {
        ((TextView) view(fragment, id)).setText(text);
    }

    static String text(Fragment fragment, int id) {
        return ((TextView) view(fragment, id)).getText().toString();
    }

    /** The child fragment of this class, once the tab's transaction has run. */
    static <T extends Fragment> T child(Fragment parent, Class<T> cls) {
        // Idling first runs pending fragment transactions, such as the one the btn_middle click
        // posts, so the new child is already in getFragments(). The first fragment of the class
        // wins.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        // Fails the test and names the missing class, so the caller never gets null.
        throw new AssertionError("no " + cls.getSimpleName());
    }

    static String row(ListView list, int i) {
        // Going through the wrapped adapter skips header rows, so index 0 is the first record.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        View row = rows.getView(i, null, list);
        // Builds the row's view fresh and joins the type and amount texts with one space, giving
        // for example "出金 300.00".
        return ((TextView) row.findViewById(R.id.tv_type)).getText() + " " + ((TextView) row.findViewById(R.id.tv_asset_count)).getText();
    }
}
