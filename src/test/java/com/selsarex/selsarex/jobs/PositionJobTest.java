/*
 * Covers the real-trading positions page. Positions are opened through call() before the UI
 * starts. The first test then waits on the page's list and risk label, checks the totals and rows,
 * closes part of one position through the cover popup and all of another through the quick-cover
 * confirm dialog, and opens the asset detail. The second test attaches a PositionFragment made
 * visible before its view exists, watches its timer pick up a new position, and feeds a funds
 * answer through TradeJobTest.answer to check the risk rate. The row, click and cover helpers read
 * and tap rows built fresh from the adapter.
 */
package com.selsarex.selsarex.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selsarex.selsarex.AppTestCase;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.net.response.WDZCQueryResponse;
import com.selsarex.selsarex.ui.activity.AssetInfoActivity;
import com.selsarex.selsarex.ui.activity.HomeActivity;
import com.selsarex.selsarex.ui.fragment.PositionFragment;
import com.selsarex.selsarex.ui.fragment.TrueTradeFragment;
import com.selsarex.selsarex.ui.widget.dialog.TimeConfirmDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Account;

import static com.selsarex.selsarex.jobs.TradeJobTest.answer;
import static com.selsarex.selsarex.jobs.TradeJobTest.tradePage;
import static com.selsarex.selsarex.jobs.TradeJobTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J14: the 持仓 page: funds and risk, the positions, closing part of one and all of another; AssetInfoActivity. */
public class PositionJobTest extends AppTestCase {

    @Test
    public void closesPartOfOnePositionAndAllOfAnother() throws Exception {
        // The returned Account is read again at the end, when its tradeCount must show every open
        // and close.
        Account account = openRealAccount("13822220011", "abc123");
        // Type 1 with 3 lots gives the first row "白银500克 3手 买涨", as asserted below.
        call("/app/valid/ore/trade/saveTransaction", "type", "1", "pcCode", "XTAG500G", "amount", "3");
        // Type 2 with 2 lots gives the second row, which ends in 买跌.
        call("/app/valid/ore/trade/saveTransaction", "type", "2", "pcCode", "XTCU10", "amount", "2");
        HomeActivity home = launch(HomeActivity.class);
        click(home, R.id.rl_2);
        // tradePage fetches the fragment for page 1, and the next line makes that page current in
        // the pager.
        Fragment positions = tradePage(home, 1);
        ((ViewPager) shown(home, TrueTradeFragment.class).getView().findViewById(R.id.vp_true_trade)).setCurrentItem(1);
        final View page = positions.getView();
        final ListView list = (ListView) page.findViewById(R.id.lv_position_list);
        // Both rows and the 安全 status must be shown before any figures are read.
        waitUntil("funds and positions", new Condition() {
            public boolean holds() {
                return list.getAdapter().getCount() == 2 && "安全".equals(text(page, R.id.tv_risk_status));
            }
        });
        // Total assets must equal usable plus used assets, within 0.011 to allow for rounding in
        // the shown texts.
        assertEquals(Double.parseDouble(text(page, R.id.tv_usable_asset)) + Double.parseDouble(text(page, R.id.tv_already_asset)),
                Double.parseDouble(text(page, R.id.tv_all_asset)), 0.011);
        assertEquals("白银500克 3手 买涨", row(list, 0));
        assertEquals("黄铜10千克 2手 买跌", row(list, 1));

        // the first row opened up; closing more than it holds is refused, one lot is closed
        click(list, 0, R.id.ll_arrow_down);
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.ll_list_bottom).getVisibility());
        // 5 lots against 3 held; cover() also checks that the popup offers at most 3.
        cover(list, "5");
        waitToast("平仓数量超过持仓数量");
        // Closing 1 of 3 leaves 2, checked once the confirm dialog appears and the row reads 2手.
        cover(list, "1");
        waitUntil("the closed lot", new Condition() {
            public boolean holds() {
                return ShadowDialog.getLatestDialog() instanceof TimeConfirmDialog && row(list, 0).equals("白银500克 2手 买涨");
            }
        });

        // the second one closed at once, all of it
        click(list, 1, R.id.tv_quick_cover);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("平仓数量：2手", ((TextView) confirm.findViewById(R.id.tv_content2)).getText().toString());
        confirm.findViewById(R.id.ll_button_ok).performClick();
        waitUntil("one position left", new Condition() {
            public boolean holds() {
                return list.getAdapter().getCount() == 1;
            }
        });
        // Two opens plus two closes make four trades on the server.
        assertEquals(4, account.tradeCount);

        // the asset detail: funds from 5023, the signed bank from the cached account query
        page.findViewById(R.id.rl_asset_info).performClick();
        // follow(home) reads the activity started by the asset row.
        final Activity info = follow(home);
        assertTrue(info instanceof AssetInfoActivity);
        waitUntil("the asset detail", new Condition() {
            public boolean holds() {
                // The opening equity line is the text awaited before the other lines are read.
                return text(info, R.id.tv_qcqy).equals("期初权益：10000.0");
            }
        });
        assertEquals("账户名称：张三", text(info, R.id.tv_zhmc));
        // The bank card line must end with the signed card number.
        assertTrue(text(info, R.id.tv_qyyhk).endsWith("6222020000001234"));
    }

    @Test
    public void showsAPageMadeVisibleBeforeItsViewAndPollsIt() throws Exception {
        openRealAccount("13822220012", "abc123");
        call("/app/valid/ore/trade/saveTransaction", "type", "1", "pcCode", "XTAG500G", "amount", "3");
        HomeActivity home = launch(HomeActivity.class);
        // as the pager does with its first page: visible first, then made
        PositionFragment positions = new PositionFragment();
        // The hint is set before the fragment is attached, matching the order named in the comment
        // above.
        positions.setUserVisibleHint(true);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, positions).commit();
        // Running the pending transaction now creates the fragment's view, so getView() below
        // returns it.
        home.getSupportFragmentManager().executePendingTransactions();
        final View page = positions.getView();
        final ListView list = (ListView) page.findViewById(R.id.lv_position_list);
        waitUntil("funds and the position", new Condition() {
            public boolean holds() {
                return list.getAdapter().getCount() == 1 && "安全".equals(text(page, R.id.tv_risk_status));
            }
        });

        // its timer (first run after 5 s) brings a position opened elsewhere
        call("/app/valid/ore/trade/saveTransaction", "type", "2", "pcCode", "XTCU10", "amount", "2");
        waitUntil("the new position", new Condition() {
            public boolean holds() {
                return list.getAdapter().getCount() == 2;
            }
        });

        // funds whose risk rate falls to 40%
        answer(positions, 5023, "{retCode:'0',retContent:{firmInfoList:[{UF:-600,RM:1000,RF:-600}]}}", WDZCQueryResponse.class);
        assertEquals("40.00%", text(page, R.id.tv_risk_chance));
        assertEquals("危险", text(page, R.id.tv_risk_status));
    }

    /**
     * Delegates to TradeJobTest so both tests read view texts the same way.
     */
    static String text(View root, int id) {
        return TradeJobTest.text(root, id);
    }

    /** A row as it reads: product, count, direction. */
    static String row(ListView list, int i) {
        // A null convertView builds the row anew, so it reflects the adapter's current data.
        View row = list.getAdapter().getView(i, null, list);
        // For example "白银500克 3手 买涨".
        return text(row, R.id.tv_product_name) + " " + text(row, R.id.tv_count) + " " + text(row, R.id.tv_buy_type);
    }

    static void click(ListView list, int i, int id) {
        list.getAdapter().getView(i, null, list).findViewById(id).performClick();
    }

    /** Close this count of the first position through PositionPopView. */
    static void cover(ListView list, String count) {
        // The popup checked below is the latest one shown after tapping this row's cover button.
        click(list, 0, R.id.tv_cover);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The expected maximum is fixed at 3, so cover() only fits the first position while it
        // still holds three lots. Both calls in the test come before the one-lot close takes
        // effect.
        assertEquals("最多可平3手", text(popup.getContentView(), R.id.tv_max_count));
        ((TextView) popup.getContentView().findViewById(R.id.et_count)).setText(count);
        popup.getContentView().findViewById(R.id.tv_confirm).performClick();
    }
}
