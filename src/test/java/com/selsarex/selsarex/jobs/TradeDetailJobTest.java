/*
 * Checks the real-account detail pages reached from page 2 of the trade tab. Three opens are
 * placed on the server first. Then the holdings list, today's deals and the history range are each
 * opened from the details page and followed. Closing a holding changes what today's and the
 * history lists show, so the three parts run in that order. A second test feeds empty-list answers
 * to the deal and holdings screens directly.
 */
package com.selsarex.selsarex.jobs;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.selsarex.selsarex.AppTestCase;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.net.action.trade.TradeAction;
import com.selsarex.selsarex.net.response.HoldingDetailQueryListResponse;
import com.selsarex.selsarex.net.response.NowContResponse;
import com.selsarex.selsarex.ui.activity.HistoryTradeActivity;
import com.selsarex.selsarex.ui.activity.HomeActivity;
import com.selsarex.selsarex.ui.activity.PositionInfoActivity;
import com.selsarex.selsarex.ui.activity.TodayDealActivity;
import com.selsarex.selsarex.ui.widget.dialog.TimeConfirmDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import static com.selsarex.selsarex.jobs.TradeJobTest.tradePage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J15: the 明细 page: 持仓明细 (PositionInfoActivity, closing one holding), 当日成交, 历史成交 with its dates. */
public class TradeDetailJobTest extends AppTestCase {

    @Test
    public void closesOneHoldingThenListsTodaysAndPastDeals() throws Exception {
        openRealAccount("13822220021", "abc123");
        // Type 1 opens a rise and type 2 a fall, as the rows below read. The two silver opens stay
        // separate holdings.
        call("/app/valid/ore/trade/saveTransaction", "type", "1", "pcCode", "XTAG500G", "amount", "3");
        call("/app/valid/ore/trade/saveTransaction", "type", "1", "pcCode", "XTAG500G", "amount", "2");
        call("/app/valid/ore/trade/saveTransaction", "type", "2", "pcCode", "XTCU10", "amount", "1");
        HomeActivity home = launch(HomeActivity.class);
        click(home, R.id.rl_2);
        View details = tradePage(home, 2).getView();

        // 持仓明细: each holding on its own row; closing the second closes that one only
        details.findViewById(R.id.rl_position_detail).performClick();
        final Activity holdings = follow(home);
        assertTrue(holdings instanceof PositionInfoActivity);
        final ListView list = (ListView) holdings.findViewById(R.id.lv_position_list);
        waitUntil("the holdings", new Condition() {
            public boolean holds() {
                return list.getAdapter().getCount() == 3;
            }
        });
        // The rows follow the order the opens were placed: 3 lots of silver, 2 lots of silver, 1
        // lot of copper.
        assertEquals("白银500克 2手 买涨", PositionJobTest.row(list, 1));
        assertEquals("黄铜10千克 1手 买跌", PositionJobTest.row(list, 2));
        // Closes row 1, the 2-lot silver holding, so only the 3-lot silver and the copper remain.
        PositionJobTest.click(list, 1, R.id.tv_quick_cover);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_button_ok).performClick();
        waitUntil("the holding closed", new Condition() {
            public boolean holds() {
                return ShadowDialog.getLatestDialog() instanceof TimeConfirmDialog && list.getAdapter().getCount() == 2;
            }
        });
        assertEquals("白银500克 3手 买涨", PositionJobTest.row(list, 0));

        // 当日成交: three opens and the close
        details.findViewById(R.id.rl_today_deal).performClick();
        final Activity today = follow(home);
        assertTrue(today instanceof TodayDealActivity);
        final ListView deals = (ListView) today.findViewById(R.id.lv_today_deal);
        waitUntil("today's deals", new Condition() {
            public boolean holds() {
                // Four deals: the three opens plus the close of 2 lots.
                return deals.getAdapter().getCount() == 4;
            }
        });
        assertEquals("买涨 白银500克\n3", deal(deals, 0));
        assertEquals("买跌 黄铜10千克\n1", deal(deals, 2));

        // 历史成交: the last month holds the four, a range that ends a month ago none
        details.findViewById(R.id.rl_history_trade).performClick();
        final Activity history = follow(home);
        assertTrue(history instanceof HistoryTradeActivity);
        // The end date starts as today, formatted yyyy-MM-dd.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(history, R.id.tv_end_date));
        final ListView past = (ListView) history.findViewById(R.id.lv_history_trade);
        waitUntil("the month's deals", new Condition() {
            public boolean holds() {
                return past.getAdapter().getCount() == 4;
            }
        });
        // Row 0 here is the latest deal, the close of the 2-lot rise, which reads as 买跌 with 2
        // lots.
        assertEquals("买跌 白银500克\n2", deal(past, 0));
        click(history, R.id.tv_end_date);
        Calendar monthAgo = Calendar.getInstance();
        monthAgo.add(Calendar.MONTH, -1);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so the values pass straight
        // through.
        picker.updateDate(monthAgo.get(Calendar.YEAR), monthAgo.get(Calendar.MONTH), monthAgo.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("no deals", new Condition() {
            public boolean holds() {
                // All four deals are from today, so a range ending a month back must hold none.
                return past.getAdapter().getCount() == 0;
            }
        });
    }

    /** An answer that holds no list (as on a day with no deals) shows no rows, and the holdings' next query shows them. */
    @Test
    public void answersWithoutAListShowNoRows() throws Exception {
        openRealAccount("13822220027", "abc123");
        // retContent is an empty object, so the answer carries no list.
        String noList = "{\"retCode\":\"0\",\"retMessage\":\"成功\",\"retContent\":{}}";

        TodayDealActivity today = launch(TodayDealActivity.class);
        // Request 5028 is today's deals. The handler is called directly, so no network answer is
        // involved.
        today.httpSuccessHandler(new TradeAction(today, today), 5028, new JSONObject(noList),
                new Gson().fromJson(noList, NowContResponse.class));
        assertEquals(0, ((ListView) today.findViewById(R.id.lv_today_deal)).getAdapter().getCount());

        call("/app/valid/ore/trade/saveTransaction", "type", "1", "pcCode", "XTAG500G", "amount", "1");
        PositionInfoActivity holdings = launch(PositionInfoActivity.class);
        // Request 5024 is the holdings query. After the empty answer, the screen's next query must
        // pick up the holding opened above.
        holdings.httpSuccessHandler(new TradeAction(holdings, holdings), 5024, new JSONObject(noList),
                new Gson().fromJson(noList, HoldingDetailQueryListResponse.class));
        final ListView list = (ListView) holdings.findViewById(R.id.lv_position_list);
        waitUntil("the next query's holding", new Condition() {
            public boolean holds() {
                return list.getAdapter().getCount() == 1;
            }
        });
    }

    /** A deal as it reads: direction, product and count. */
    static String deal(ListView list, int i) {
        View row = list.getAdapter().getView(i, null, list);
        // Joins the type and the name-and-count fields with a space. The second field has its own
        // newline before the count, as in 买涨 白银500克\n3.
        return TradeJobTest.text(row, R.id.tv_type) + " " + TradeJobTest.text(row, R.id.tv_name_and_count);
    }
}
