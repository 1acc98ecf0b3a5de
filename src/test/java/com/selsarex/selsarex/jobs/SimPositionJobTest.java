/*
 * Checks the simulated holdings page. Orders are placed on the trade page, the pager is moved to
 * page 1, and the funds, risk status and position list there are read. A rise position is then
 * closed through the quick-close confirmation, and a second tap on the same row is refused. A
 * second test adds the holdings fragment directly, after marking it visible, and feeds it canned
 * answers by request number to check the risk figures and that the list follows an empty answer.
 * Helpers for opening, ordering and reading pages come from SimTradeJobTest and TradeJobTest.
 */
package com.selsarex.selsarex.jobs;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selsarex.selsarex.AppTestCase;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.net.response.AppGetHoldingResponse;
import com.selsarex.selsarex.net.response.LoadSimIntervalResponse;
import com.selsarex.selsarex.ui.activity.HomeActivity;
import com.selsarex.selsarex.ui.fragment.simulation.SimulationPositionFragment;
import com.selsarex.selsarex.ui.fragment.simulation.SimulationTradeFragment;
import com.selsarex.selsarex.ui.widget.dialog.TimeConfirmDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.selsarex.selsarex.jobs.SimTradeJobTest.openSimulation;
import static com.selsarex.selsarex.jobs.TradeJobTest.answer;
import static com.selsarex.selsarex.jobs.SimTradeJobTest.order;
import static com.selsarex.selsarex.jobs.SimTradeJobTest.page;
import static com.selsarex.selsarex.jobs.SimTradeJobTest.textOf;
import static com.selsarex.selsarex.jobs.SimTradeJobTest.tradePage;
import static com.selsarex.selsarex.jobs.SimTradeJobTest.waitClosed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J21: the 持仓 page shows the simulated funds and positions; a position is closed with 快速平仓. */
public class SimPositionJobTest extends AppTestCase {

    /** Opens a rise of 2 and a fall of 3 on the first product, then waits for the order popups to close. */
    static void openTwo(View trade) throws Exception {
        // Each order waits for its popup to close before the next starts. That way the second
        // order's popup is the latest one picked up, and the two orders do not overlap.
        waitClosed(order(trade, true, "2"));
        waitClosed(order(trade, false, "3"));
    }

    @Test
    public void showsFundsAndClosesAPosition() throws Exception {
        SimulationTradeFragment sim = openSimulation("13844440011");
        // tradePage waits for products and prices to load, so both orders go on the spinner's
        // first product.
        openTwo(tradePage(sim));
        ((ViewPager) sim.getView().findViewById(R.id.vp_true_trade)).setCurrentItem(1);
        final View page = page(sim, 1);
        final ListView list = (ListView) page.findViewById(R.id.lv_position_list);
        waitUntil("funds and positions", new Condition() {
            public boolean holds() {
                // Waiting for both rows and a nonzero deposit means the funds read below reflect
                // the two opens, not the figures from before them.
                return list.getAdapter().getCount() == 2 && !"0.00".equals(textOf(page, R.id.tv_already_asset));
            }
        });
        double usable = Double.valueOf(textOf(page, R.id.tv_usable_asset)), deposit = Double.valueOf(textOf(page, R.id.tv_already_asset));
        // Usable plus deposit must lie strictly between 99980 and 100000, so the two opens moved
        // the starting 100000 by less than 20. For example, 99990 passes and 100000 fails.
        assertTrue(usable + deposit < 100000 && usable + deposit > 99980);
        assertEquals("安全", textOf(page, R.id.tv_risk_status));

        // 展开买涨那笔，快速平仓：提示里的价格就是这行的平仓价
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("买涨", textOf(row, R.id.tv_buy_type));
        row.findViewById(R.id.ll_arrow_down).performClick();
        // The arrow click changes the adapter's state, so the row is rebuilt through getView to
        // see its expanded bottom part.
        row = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_list_bottom).getVisibility());
        row.findViewById(R.id.tv_quick_cover).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        String price = ((TextView) confirm.findViewById(R.id.tv_content1)).getText().toString();
        // The dialog text has a five-character prefix and the row's cover price a four-character
        // one. Both are stripped and compared as doubles, so formatting such as trailing zeros
        // does not matter.
        assertEquals(Double.valueOf(textOf(row, R.id.tv_cover_price).substring(4)), Double.valueOf(price.substring(5)));
        assertEquals("平仓数量：2手", ((TextView) confirm.findViewById(R.id.tv_content2)).getText().toString());
        confirm.findViewById(R.id.ll_button_ok).performClick();
        waitUntil("the close", new Condition() {
            public boolean holds() {
                // Success shows as a TimeConfirmDialog being the latest dialog while the list has
                // shrunk to one row.
                return ShadowDialog.getLatestDialog() instanceof TimeConfirmDialog && list.getAdapter().getCount() == 1;
            }
        });
        assertEquals("买跌", textOf(list.getAdapter().getView(0, null, list), R.id.tv_buy_type));

        // 再点一次已平掉的那行：服务端拒绝，提示其消息
        row.findViewById(R.id.tv_quick_cover).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_button_ok).performClick();
        waitUntil("the refusal", new Condition() {
            public boolean holds() {
                return "没有可平的持仓".equals(toast());
            }
        });
    }

    @Test
    public void showsAPageMadeVisibleBeforeItsViewAndFollowsItsAnswers() throws Exception {
        signIn("13844440012", "abc123");
        HomeActivity home = launch(HomeActivity.class);
        // as the pager does with its first page: visible first, then made
        SimulationPositionFragment positions = new SimulationPositionFragment();
        // The visible hint is set before the fragment has a view. executePendingTransactions then
        // creates the view at once, so getView below is not null.
        positions.setUserVisibleHint(true);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, positions).commit();
        home.getSupportFragmentManager().executePendingTransactions();
        final View page = positions.getView();
        ListView list = (ListView) page.findViewById(R.id.lv_position_list);
        // This waits until the first load has filled the funds, so that load has been applied
        // before the canned answers below.
        waitUntil("the funds", new Condition() {
            public boolean holds() {
                return textOf(page, R.id.tv_usable_asset).length() > 0;
            }
        });

        // a risk rate of 40%
        answer(positions, 5076, "{retCode:'0',retContent:{kyMoney:100,currProfitLoss:-60,deposit:100,currTotalAccount:140}}", LoadSimIntervalResponse.class);
        // The figures in the 5076 answer must come out as 40.00% on the page, and that rate is
        // labelled 危险.
        assertEquals("40.00%", textOf(page, R.id.tv_risk_chance));
        assertEquals("危险", textOf(page, R.id.tv_risk_status));

        // a holding, then an answer with none: the list view follows
        answer(positions, 5048, "{retCode:'0',retContent:[{id:7,tradeType:'0',productCode:'XTAG100G',pName:'白银100克',holdingAmount:1}]}", AppGetHoldingResponse.class);
        assertEquals(1, list.getAdapter().getCount());
        // An answer with no retContent must clear the earlier holding, not keep it.
        answer(positions, 5048, "{retCode:'0'}", AppGetHoldingResponse.class);
        assertEquals(0, list.getAdapter().getCount());
        // The list view's own count matching the adapter's shows the view was notified of the
        // change.
        assertEquals(list.getAdapter().getCount(), list.getCount());
    }
}
