/*
 * Exercises simulated trading opened from home's shortcut. It also holds shared helpers that the
 * other simulation tests import: opening the container, finding pager pages by their fragment tag,
 * reading text, placing an order through its popup, and waiting for a popup to close. The first
 * test checks the loaded products and funds, refusals for an empty and an oversized count, then a
 * rise and a fall order confirmed on the server. The second drives the trade child fragment with
 * canned answers and a network failure. The third taps header controls before any products arrive.
 */
package com.selsarex.selsarex.jobs;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.selsarex.selsarex.AppTestCase;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.net.response.ProductListResponse;
import com.selsarex.selsarex.net.response.UpdatePDatePriceListResponse;
import com.selsarex.selsarex.ui.activity.HomeActivity;
import com.selsarex.selsarex.ui.fragment.simulation.SimulationTradeChildFragment;
import com.selsarex.selsarex.ui.fragment.simulation.SimulationTradeFragment;
import com.selsarex.selsarex.util.UploadDialogUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.selsarex.selsarex.jobs.TradeJobTest.answer;
import static com.selsarex.selsarex.jobs.TradeJobTest.header;
import static com.selsarex.selsarex.jobs.TradeJobTest.ticks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20: the home shortcut 模拟交易 opens simulated trading: products, funds, chart, prices, a rise and a fall order. */
public class SimTradeJobTest extends AppTestCase {

    /** Signs in, opens home and taps its 模拟交易 shortcut; returns the simulated-trading container. */
    static SimulationTradeFragment openSimulation(String phone) throws Exception {
        signIn(phone, "abc123");
        HomeActivity home = launch(HomeActivity.class);
        click(home, R.id.rl_item_one);
        // Idling lets the shortcut's fragment transaction run before the shown fragment is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        return shown(home, SimulationTradeFragment.class);
    }

    /** The view of page n of the container's pager (0 交易, 1 持仓, 2 明细). */
    static View page(SimulationTradeFragment sim, int n) {
        // The tag has the android:switcher:<pager id>:<position> form that the support
        // FragmentPagerAdapter gives its pages, so only pages the pager has created are found. For
        // any other page, findFragmentByTag returns null and getView throws.
        return sim.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_true_trade + ":" + n).getView();
    }

    static String textOf(View root, int id) {
        // The cast fails if the id is not a TextView, and a NullPointerException follows if the id
        // is absent under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void waitClosed(final PopupWindow popup) throws Exception {
        waitUntil("the popup to close", new Condition() {
            public boolean holds() {
                // popup is final so the anonymous condition can read it.
                return !popup.isShowing();
            }
        });
    }

    static PopupWindow popup() {
        // Robolectric records each popup shown in the application. The latest one is the one
        // opened by the most recent click.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Presses 买涨 or 买跌 on the trade page, types the count into the popup and confirms it. */
    static PopupWindow order(View trade, boolean rise, String count) {
        trade.findViewById(rise ? R.id.btn_buy_rise : R.id.btn_buy_fall).performClick();
        PopupWindow popup = popup();
        // Fails at once if the button opened no popup.
        assertTrue(popup.isShowing());
        ((TextView) popup.getContentView().findViewById(R.id.et_count)).setText(count);
        popup.getContentView().findViewById(R.id.tv_confirm).performClick();
        // The popup is returned even when the order is refused, so callers can retry or cancel in
        // it.
        return popup;
    }

    /** The trade page once products, funds, chart and the price list have come in. */
    static View tradePage(SimulationTradeFragment sim) throws Exception {
        final View trade = page(sim, 0);
        final Spinner spinner = (Spinner) trade.findViewById(R.id.spinner);
        final LineChart chart = (LineChart) trade.findViewById(R.id.line_chart);
        final ListView prices = (ListView) trade.findViewById(R.id.lv_trade_list);
        waitUntil("products, funds, chart and prices", new Condition() {
            public boolean holds() {
                // Four spinner products and five price rows are the loaded state. The price
                // adapter is a HeaderViewListAdapter because the list has header views, so the
                // wrapped adapter's count excludes those headers.
                return spinner.getCount() == 4 && textOf(trade, R.id.tv_usable_asset).length() > 0 && chart.getData() != null
                        && ((HeaderViewListAdapter) prices.getAdapter()).getWrappedAdapter().getCount() == 5;
            }
        });
        return trade;
    }

    @Test
    public void opensARiseAndAFallPosition() throws Exception {
        SimulationTradeFragment sim = openSimulation("13844440001");
        final View trade = tradePage(sim);
        Spinner spinner = (Spinner) trade.findViewById(R.id.spinner);
        assertEquals("白银500克", ((ProductListResponse.ProductListBean) spinner.getItemAtPosition(0)).getPname());
        // Position 2 is the product the fall order switches to below.
        assertEquals("黄铜10千克", ((ProductListResponse.ProductListBean) spinner.getItemAtPosition(2)).getPname());
        assertEquals("100000.00", textOf(trade, R.id.tv_usable_asset));
        assertTrue(textOf(trade, R.id.tv_buy_rise).startsWith("买涨 "));

        // 空数量、超出资金，再 2 手买涨
        PopupWindow popup = order(trade, true, "");
        // An empty count is refused with no wait, so the toast is present right after the confirm
        // click.
        assertEquals("请输入交易的数量", toast());
        ((TextView) popup.getContentView().findViewById(R.id.et_count)).setText("99999");
        // 99999 lots exceed the 100000 of funds, and this refusal arrives later, so it is waited
        // for.
        popup.getContentView().findViewById(R.id.tv_confirm).performClick();
        waitUntil("the refusal", new Condition() {
            public boolean holds() {
                return "可用资金不足".equals(toast());
            }
        });
        // A refusal leaves the popup open, so it is cancelled by hand before the next order.
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tv_cancel).performClick();
        final PopupWindow rise = order(trade, true, "2");
        assertEquals("买涨", textOf(rise.getContentView(), R.id.tv_buy_type));
        waitUntil("the rise order", new Condition() {
            public boolean holds() {
                // Both the popup closing and the success toast must hold.
                return !rise.isShowing() && "交易成功".equals(toast());
            }
        });

        // 换到黄铜10千克，3 手买跌
        spinner.setSelection(2);
        // Idling applies the product switch before the fall order is placed.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow fall = order(trade, false, "3");
        assertEquals("买跌", textOf(fall.getContentView(), R.id.tv_buy_type));
        waitClosed(fall);

        // 服务端记下两笔持仓
        String holding = call("/app/valid/getSimHolding");
        // tradeType 0 is the rise order and 2 the fall order, each with the product and lot count
        // placed above.
        assertTrue(holding, holding.contains("\"tradeType\":\"0\",\"productCode\":\"XTAG500G\",\"pName\":\"白银500克\",\"holdingAmount\":2"));
        assertTrue(holding, holding.contains("\"tradeType\":\"2\",\"productCode\":\"XTCU10\",\"pName\":\"黄铜10千克\",\"holdingAmount\":3"));
    }

    @Test
    public void pollsAgainWhenShownKeepsThePriceTableInStepAndEndsAFailedOrder() throws Exception {
        SimulationTradeFragment sim = openSimulation("13844440002");
        final View trade = tradePage(sim);
        // The fragment at pager page 0 is fetched so its response handlers can be called directly.
        SimulationTradeChildFragment fragment = (SimulationTradeChildFragment) sim.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_true_trade + ":0");
        final LineChart chart = (LineChart) trade.findViewById(R.id.line_chart);
        ListView prices = (ListView) trade.findViewById(R.id.lv_trade_list);
        ListAdapter rows = ((HeaderViewListAdapter) prices.getAdapter()).getWrappedAdapter();

        // to 持仓 and back: the chart is polled again
        ViewPager pager = (ViewPager) sim.getView().findViewById(R.id.vp_true_trade);
        pager.setCurrentItem(1);
        settle();
        // The comparison is by identity, so any new data object from a fresh poll counts, even
        // with equal values.
        final Object before = chart.getData();
        pager.setCurrentItem(0);
        waitUntil("the chart polled again", new Condition() {
            public boolean holds() {
                return chart.getData() != before;
            }
        });

        // seven ticks fill the five rows, the last two by halves; a failed answer empties the table; the list view follows
        answer(fragment, 5058, "{retCode:'0',retContent:[" + ticks(7) + "]}", UpdatePDatePriceListResponse.class);
        assertEquals(5, rows.getCount());
        // The ListView's count includes its headers, like the wrapping adapter's, so equality
        // shows the view saw the change.
        assertEquals(prices.getAdapter().getCount(), prices.getCount());
        // retCode 1 is a failure, and it must clear the rows rather than leave the old ticks in
        // place.
        answer(fragment, 5058, "{retCode:'1',retMessage:'fail'}", UpdatePDatePriceListResponse.class);
        assertEquals(0, rows.getCount());
        assertEquals(prices.getAdapter().getCount(), prices.getCount());

        // an order whose request fails on the network: the loading dialog closes, the popup stays for another try
        PopupWindow popup = order(trade, true, "1");
        assertTrue(UploadDialogUtil.isShowing());
        // The failure handler is called directly for request 5077, the order, as a network error
        // would call it. The loading dialog must close while the popup stays open for another try.
        fragment.httpFailedHandler(null, 5077, 0);
        assertFalse(UploadDialogUtil.isShowing());
        assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());
        // the stand-in's own answer still comes, within this test
        final PopupWindow pending = popup;
        // Waiting for the order's own answer keeps it from landing in a later test.
        waitUntil("the order's answer", new Condition() {
            public boolean holds() {
                return !pending.isShowing();
            }
        });
    }

    @Test
    public void tapsTheHeaderBeforeTheProductsCome() throws Exception {
        signIn("13844440003", "abc123");
        HomeActivity home = launch(HomeActivity.class);
        SimulationTradeChildFragment trade = new SimulationTradeChildFragment();
        // The child fragment is added on its own, outside the container and pager, so its spinner
        // starts empty.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, trade).commit();
        home.getSupportFragmentManager().executePendingTransactions();
        final Spinner spinner = (Spinner) header(trade.getView(), R.id.spinner);
        assertEquals(0, spinner.getCount());
        header(trade.getView(), R.id.tv_info_tag).performClick();
        header(trade.getView(), R.id.ll_chart).performClick();
        // With no products, tapping the info tag and the chart must start no activity.
        assertNull(shadowOf(home).getNextStartedActivity());
        waitUntil("products", new Condition() {
            public boolean holds() {
                // Products still load after those taps.
                return spinner.getCount() == 4;
            }
        });
    }
}
