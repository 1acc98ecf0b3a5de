/*
 * Covers the simulation 明细 page. After openSimulation signs in and openTwo opens two positions,
 * the detail page's rows start the position-detail, today's-deals and history screens, each picked
 * up with follow() on the fragment's activity. The test closes the 买跌 position by quick cover,
 * checks the order of the deals, and moves the history start date to tomorrow so the list empties.
 * rows() waits for a list to reach an exact count and returns it, so each call both waits for an
 * answer and checks it. The last test hands a no-list answer straight to the today-deals handler.
 */
package com.selsarex.selsarex.jobs;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selsarex.selsarex.AppTestCase;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.net.action.trade.TradeAction;
import com.selsarex.selsarex.net.response.GetSimTradeListResponse;
import com.selsarex.selsarex.ui.activity.SimulationHistoryTradeActivity;
import com.selsarex.selsarex.ui.activity.SimulationPositionInfoActivity;
import com.selsarex.selsarex.ui.activity.SimulationTodayDealActivity;
import com.selsarex.selsarex.ui.fragment.simulation.SimulationTradeFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static com.selsarex.selsarex.jobs.SimPositionJobTest.openTwo;
import static com.selsarex.selsarex.jobs.SimTradeJobTest.openSimulation;
import static com.selsarex.selsarex.jobs.SimTradeJobTest.page;
import static com.selsarex.selsarex.jobs.SimTradeJobTest.textOf;
import static com.selsarex.selsarex.jobs.SimTradeJobTest.tradePage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J22: the 明细 page opens 持仓明细 (close one), 当日成交 and 历史成交 over a date range. */
public class SimDetailJobTest extends AppTestCase {

    /**
     * Waits for an exact count, not a minimum. The wait's label names the activity, so a failed
     * wait shows which screen fell short.
     */
    static ListView rows(final Activity activity, int id, final int count) throws Exception {
        final ListView list = (ListView) activity.findViewById(id);
        waitUntil(count + " rows in " + activity.getClass().getSimpleName(), new Condition() {
            public boolean holds() {
                return list.getAdapter().getCount() == count;
            }
        });
        return list;
    }

    static String row(ListView list, int i, int id) {
        // A null convertView builds the row anew from the adapter's current data.
        return textOf(list.getAdapter().getView(i, null, list), id);
    }

    @Test
    public void positionsDealsAndHistory() throws Exception {
        SimulationTradeFragment sim = openSimulation("13844440021");
        // Leaves two positions: row 1 is the 买跌 one closed below, and row 0 the 买涨 one that
        // remains.
        openTwo(tradePage(sim));
        // Page 2 of the simulation pager is the detail page.
        View detail = page(sim, 2);

        // 持仓明细：平掉买跌那笔
        detail.findViewById(R.id.rl_position_detail).performClick();
        Activity info = follow(sim.getActivity());
        assertTrue(info instanceof SimulationPositionInfoActivity);
        ListView list = rows(info, R.id.lv_position_list, 2);
        View fall = list.getAdapter().getView(1, null, list);
        assertEquals("买跌", textOf(fall, R.id.tv_buy_type));
        fall.findViewById(R.id.tv_quick_cover).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        String price = ((TextView) confirm.findViewById(R.id.tv_content1)).getText().toString();
        // substring(4) and substring(5) cut the leading label from the row's cover price and the
        // dialog's price, so the two compare as numbers.
        assertEquals(Double.valueOf(textOf(fall, R.id.tv_cover_price).substring(4)), Double.valueOf(price.substring(5)));
        confirm.findViewById(R.id.ll_button_ok).performClick();
        // Waits for the list to drop to one row after the confirm.
        rows(info, R.id.lv_position_list, 1);
        assertEquals("买涨", row(list, 0, R.id.tv_buy_type));

        // 当日成交：新的在前
        detail.findViewById(R.id.rl_today_deal).performClick();
        Activity today = follow(sim.getActivity());
        assertTrue(today instanceof SimulationTodayDealActivity);
        // Three deals: the two opens plus the close.
        ListView deals = rows(today, R.id.lv_today_deal, 3);
        // The name cell holds the product and the count on two lines, hence the "\n" in the
        // expected text.
        assertEquals("买跌 白银500克\n3", row(deals, 0, R.id.tv_type) + " " + row(deals, 0, R.id.tv_name_and_count));
        assertEquals("买涨 白银500克\n2", row(deals, 2, R.id.tv_type) + " " + row(deals, 2, R.id.tv_name_and_count));

        // 历史成交：默认最近一个月，起始日改到明天就没有成交
        detail.findViewById(R.id.rl_history_trade).performClick();
        Activity history = follow(sim.getActivity());
        assertTrue(history instanceof SimulationHistoryTradeActivity);
        // All three deals must show before the date is changed.
        rows(history, R.id.lv_history_trade, 3);
        click(history, R.id.tv_start_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Calendar months count from 0, which is what updateDate expects.
        picker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        rows(history, R.id.lv_history_trade, 0);
        // %tF formats the date as yyyy-MM-dd, the form the start-date label must show.
        assertEquals(String.format("%tF", tomorrow), text(history, R.id.tv_start_date));
    }

    /** 当日成交：没有成交的一天，应答里没有列表，页面显示空表 */
    @Test
    public void todayWithoutDealsShowsNoRows() throws Exception {
        signIn("13844440027", "abc123");
        // retContent is present but has no list in it.
        String noList = "{\"retCode\":\"0\",\"retMessage\":\"成功\",\"retContent\":{}}";
        SimulationTodayDealActivity today = launch(SimulationTodayDealActivity.class);
        // Delivers the answer straight to the handler as request 5078, with a TradeAction made for
        // this activity.
        today.httpSuccessHandler(new TradeAction(today, today), 5078, new JSONObject(noList),
                new Gson().fromJson(noList, GetSimTradeListResponse.class));
        // A missing list leaves the adapter empty.
        assertEquals(0, ((ListView) today.findViewById(R.id.lv_today_deal)).getAdapter().getCount());
    }
}
