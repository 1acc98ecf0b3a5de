/*
 * Tests drive the real-trading trade page in Robolectric. Each test opens a real account, launches
 * HomeActivity and taps the trade tab. It then fetches a pager page by the tag the pager gives its
 * fragments and polls with waitUntil until the asynchronous answers have filled the views. Orders
 * go through the PopupWindow that a buy button opens. Some tests reach into TradeChildFragment
 * directly: they read its private timer field by reflection and call its HTTP success and failure
 * handlers with hand-built JSON. The row helpers unwrap the list's HeaderViewListAdapter so that
 * counts cover data rows only, not headers.
 */
package com.selsarex.selsarex.jobs;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.Gson;
import com.selsarex.selsarex.AppTestCase;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.net.response.ProductListResponse;
import com.selsarex.selsarex.net.response.UpdatePDatePriceListResponse;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.activity.HomeActivity;
import com.selsarex.selsarex.ui.fragment.TradeChildFragment;
import com.selsarex.selsarex.ui.fragment.TrueTradeFragment;
import com.selsarex.selsarex.ui.fragment.base.TimerTaskBaseFragment;
import com.selsarex.selsarex.util.UploadDialogUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

import backend.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** J13: the 交易 page of real trading: products, funds, intraday chart, price list, buy up and down through the popup. */
public class TradeJobTest extends AppTestCase {

    /** Page i of the 实盘交易 pager that the 交易 tab shows, once the pager has made it. */
    static Fragment tradePage(HomeActivity home, int i) throws Exception {
        // Runs queued main-thread work, such as the tab switch, so that shown() finds the
        // TrueTradeFragment already attached.
        shadowOf(Looper.getMainLooper()).idle();
        final TrueTradeFragment trade = shown(home, TrueTradeFragment.class);
        // This is the tag format FragmentPagerAdapter gives the pages it adds; page 0 becomes
        // "android:switcher:<pager id>:0". A page only carries the tag once the adapter has made
        // it, which is why the code waits.
        final String tag = "android:switcher:" + R.id.vp_true_trade + ":" + i;
        waitUntil("page " + i, new Condition() {
            public boolean holds() {
                // Pager pages are children of TrueTradeFragment, so they are looked up in its
                // child fragment manager and not in the activity's.
                return trade.getChildFragmentManager().findFragmentByTag(tag) != null;
            }
        });
        // Looked up again after the wait, so the result is the non-null page the condition saw.
        return trade.getChildFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if it is
     * absent from root.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Compares against the latest toast on each poll, so an earlier toast with the same text
     * satisfies it at once; a repeated toast needs clickForToast instead.
     */
    static void waitToast(final String text) throws Exception {
        waitUntil(text, new Condition() {
            public boolean holds() {
                return text.equals(toast());
            }
        });
    }

    @Test
    public void buysUpAndDownThroughThePopup() throws Exception {
        Account account = openRealAccount("13822220001", "abc123");
        HomeActivity home = launch(HomeActivity.class);
        click(home, R.id.rl_2);
        final View page = tradePage(home, 0).getView();
        final Spinner spinner = (Spinner) page.findViewById(R.id.spinner);
        final LineChart chart = (LineChart) page.findViewById(R.id.line_chart);
        final ListView prices = (ListView) page.findViewById(R.id.lv_trade_list);
        // The condition is rechecked until the spinner, both fund fields, the chart and the price
        // list have all been filled, in whatever order they arrive.
        waitUntil("products, funds, chart and prices", new Condition() {
            public boolean holds() {
                // the price list: five rows of two ticks
                return spinner.getCount() == 4 && "10000.00".equals(text(page, R.id.tv_usable_asset))
                        && chart.getData() != null && rows(prices).getCount() == 5;
            }
        });
        // Before any trade, the current assets equal the usable funds.
        assertEquals("10000.00", text(page, R.id.tv_current_asset));
        assertEquals("白银500克", product(spinner, 0).getPname());
        assertEquals("黄铜50千克", product(spinner, 3).getPname());

        // 白银100克, bought up: an empty count, then all that the funds seem to allow, which the fee makes too much
        spinner.setSelection(1);
        // The expected prices come from the spinner's own item, so they match the data the page
        // shows.
        final ProductListResponse.ProductListBean silver = product(spinner, 1);
        // The label switching to the selected product's buy price shows that the selection has
        // taken effect before the popup is opened.
        waitUntil("its prices", new Condition() {
            public boolean holds() {
                return text(page, R.id.tv_buy_rise).equals("买涨 " + silver.getBuyprice());
            }
        });
        PopupWindow popup = buy(page, R.id.btn_buy_rise);
        View content = popup.getContentView();
        assertEquals("买涨", text(content, R.id.tv_buy_type));
        // The popup's price field holds the bare price, without the "买涨 " prefix that the page
        // button carries.
        assertEquals("" + silver.getBuyprice(), text(content, R.id.tv_prise));
        ((TextView) content.findViewById(R.id.et_count)).setText("");
        // An empty count is refused at once with a toast, with no request made, so the toast is
        // asserted without waiting.
        content.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入交易的数量", toast());
        content.findViewById(R.id.btn_all).performClick();
        content.findViewById(R.id.tv_confirm).performClick();
        // The funds answer comes back asynchronously, so this waits for the toast; the popup stays
        // open for another try.
        waitToast("可用资金不足");
        assertTrue(popup.isShowing());
        ((TextView) content.findViewById(R.id.et_count)).setText("30");
        content.findViewById(R.id.tv_confirm).performClick();
        waitToast("交易成功");
        // A successful order closes the popup.
        assertFalse(popup.isShowing());

        // 黄铜10千克, bought down
        spinner.setSelection(2);
        final ProductListResponse.ProductListBean copper = product(spinner, 2);
        waitUntil("its prices", new Condition() {
            public boolean holds() {
                // The buy-down button shows the product's sale price, not its buy price.
                return text(page, R.id.tv_buy_fell).equals("买跌 " + copper.getSaleprice());
            }
        });
        popup = buy(page, R.id.btn_buy_fall);
        assertEquals("买跌", text(popup.getContentView(), R.id.tv_buy_type));
        ((TextView) popup.getContentView().findViewById(R.id.et_count)).setText("3");
        // the first trade's toast is still the latest: wait for a new one
        clickForToast(popup.getContentView().findViewById(R.id.tv_confirm), "交易成功");
        // The account object is the server's own in-memory record, so its tradeCount is read
        // directly: one for each of the two orders.
        assertEquals(2, account.tradeCount);

        // the page's own polling shows the margin and fees taken from the usable funds
        waitUntil("the funds after the trades", new Condition() {
            public boolean holds() {
                // The funds started at 10000.00, so a value below 9000 means the two orders took
                // more than 1000 between them.
                return Double.parseDouble(text(page, R.id.tv_usable_asset)) < 9000;
            }
        });
    }

    /** With a fen left after a withdrawal, the popup allows no lot, bought up or down. */
    @Test
    public void allowsNoLotWithAFenLeft() throws Exception {
        Account account = openRealAccount("13822220007", "abc123");
        // Withdraws ("moneyType" "O") 9999.99 of the 10000.00, leaving the 0.01 that the wait
        // below expects.
        call("/app/valid/ore/trade/inOutMoney", "money", "9999.99", "moneyPwd", account.fundsPwd, "moneyType", "O", "hid", "018");
        HomeActivity home = launch(HomeActivity.class);
        click(home, R.id.rl_2);
        final View page = tradePage(home, 0).getView();
        final Spinner spinner = (Spinner) page.findViewById(R.id.spinner);
        waitUntil("products and funds", new Condition() {
            public boolean holds() {
                return spinner.getCount() == 4 && "0.01".equals(text(page, R.id.tv_usable_asset));
            }
        });
        for (int button : new int[] {R.id.btn_buy_rise, R.id.btn_buy_fall}) {
            shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click once the looper has run
            PopupWindow popup = buy(page, button);
            // With 0.01 usable, not even one lot fits, so the maximum shown is 0 for both
            // directions.
            assertEquals("最多可买0手", text(popup.getContentView(), R.id.tv_max_count));
            // Closes this popup before the other button opens its own.
            popup.dismiss();
        }
    }

    @Test
    public void pollsOnOneTimerKeepsThePriceListInStepAndEndsAFailedOrder() throws Exception {
        openRealAccount("13822220002", "abc123");
        HomeActivity home = launch(HomeActivity.class);
        click(home, R.id.rl_2);
        final TradeChildFragment trade = (TradeChildFragment) tradePage(home, 0);
        final View page = trade.getView();
        final Spinner spinner = (Spinner) page.findViewById(R.id.spinner);
        final LineChart chart = (LineChart) page.findViewById(R.id.line_chart);
        final ListView prices = (ListView) page.findViewById(R.id.lv_trade_list);
        waitUntil("products, chart and prices", new Condition() {
            public boolean holds() {
                return spinner.getCount() == 4 && chart.getData() != null && rows(prices).getCount() == 5;
            }
        });

        // a product picked replaces the page's polling timer: the old one is stopped
        final Timer first = spinnerTimer(trade);
        spinner.setSelection(2);
        waitUntil("a new polling timer", new Condition() {
            public boolean holds() throws Exception {
                return spinnerTimer(trade) != first;
            }
        });
        try {
            // java.util.Timer.schedule throws IllegalStateException once the timer is cancelled.
            // If the old timer were still live, the empty task would be accepted and fail() would
            // run.
            first.schedule(new TimerTask() {
                public void run() {
                }
            }, 0);
            fail("the old polling timer still runs");
        } catch (IllegalStateException cancelled) {
        }

        // to 持仓 and back: the chart is polled again
        ViewPager pager = (ViewPager) shown(home, TrueTradeFragment.class).getView().findViewById(R.id.vp_true_trade);
        pager.setCurrentItem(1);
        settle();
        // Keeps the current data object; a new object after returning to page 0 proves that the
        // chart was fetched again.
        final Object before = chart.getData();
        pager.setCurrentItem(0);
        waitUntil("the chart polled again", new Condition() {
            public boolean holds() {
                return chart.getData() != before;
            }
        });

        // seven ticks fill the five rows, the last two by halves; a failed answer empties the list; the list view follows
        answer(trade, 5058, "{retCode:'0',retContent:[" + ticks(7) + "]}", UpdatePDatePriceListResponse.class);
        assertEquals(5, rows(prices).getCount());
        // The fifth row, index 4, gets only one tick, so its second price is empty.
        assertEquals("", "" + ((TextView) rows(prices).getView(4, null, prices).findViewById(R.id.tv_price2)).getText());
        // ListView.getCount() only changes when the view has been notified, so equality with the
        // adapter's count, headers included, shows the list view caught the change.
        assertEquals(prices.getAdapter().getCount(), prices.getCount());
        // A retCode other than '0' is treated as failed, and the rows are cleared instead of being
        // kept.
        answer(trade, 5058, "{retCode:'1',retMessage:'fail'}", UpdatePDatePriceListResponse.class);
        assertEquals(0, rows(prices).getCount());
        assertEquals(prices.getAdapter().getCount(), prices.getCount());

        // an order whose request fails on the network: the loading dialog closes, the popup stays for another try
        PopupWindow popup = buy(page, R.id.btn_buy_rise);
        ((TextView) popup.getContentView().findViewById(R.id.et_count)).setText("1");
        popup.getContentView().findViewById(R.id.tv_confirm).performClick();
        // Confirming a count of 1 opens the loading dialog before the request is answered.
        assertTrue(UploadDialogUtil.isShowing());
        // Reports a network failure for request type 5022 straight to the page, ahead of the real
        // answer.
        trade.httpFailedHandler(null, 5022, 0);
        assertFalse(UploadDialogUtil.isShowing());
        assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());
        // the stand-in's own answer still comes, within this test
        final PopupWindow pending = popup;
        // The real answer arrives later and closes the popup; waiting for it here keeps it from
        // landing in another test.
        waitUntil("the order's answer", new Condition() {
            public boolean holds() {
                return !pending.isShowing();
            }
        });
    }

    @Test
    public void pullsToRefreshAndTapsTheChartBeforeTheProductsCome() throws Exception {
        openRealAccount("13822220003", "abc123");
        HomeActivity home = launch(HomeActivity.class);
        // Added straight into the activity's content, outside the pager, so nothing has loaded
        // yet: the spinner starts empty.
        TradeChildFragment trade = new TradeChildFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, trade).commit();
        // Runs the add now, so that getView() is non-null on the next line.
        home.getSupportFragmentManager().executePendingTransactions();
        final Spinner spinner = (Spinner) header(trade.getView(), R.id.spinner);
        assertEquals(0, spinner.getCount());
        // Refreshing, and then tapping the chart, with no products loaded must neither throw nor
        // start an activity.
        trade.onRefresh();
        header(trade.getView(), R.id.ll_chart).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        waitUntil("products", new Condition() {
            public boolean holds() {
                return spinner.getCount() == 4;
            }
        });
    }

    static Timer spinnerTimer(TradeChildFragment page) throws Exception {
        // Ties the test to the private field name "spinnerTimer"; a rename makes getDeclaredField
        // throw NoSuchFieldException.
        Field timer = TradeChildFragment.class.getDeclaredField("spinnerTimer");
        timer.setAccessible(true);
        return (Timer) timer.get(page);
    }

    /** Hands the page an answer as the net layer does: the JSON object and the response that gson makes of it. */
    static void answer(TimerTaskBaseFragment page, int type, String json, Class<? extends BaseResponse> cls) throws Exception {
        // Both org.json and Gson's fromJson(String) accept the unquoted keys and single-quoted
        // strings that these tests use. The action is passed as null.
        page.httpSuccessHandler(null, type, new JSONObject(json), new Gson().fromJson(json, cls));
    }

    /** n price-list ticks. */
    static String ticks(int n) {
        // ticks(3) gives
        // {date:'09:30',price:'3.40'},{date:'09:31',price:'3.41'},{date:'09:32',price:'3.42'}. The
        // index is appended as one digit, so dates stay well formed only up to n = 10.
        StringBuilder ticks = new StringBuilder();
        for (int i = 0; i < n; i++) {
            ticks.append(i == 0 ? "" : ",").append("{date:'09:3").append(i).append("',price:'3.4").append(i).append("'}");
        }
        return ticks.toString();
    }

    /** The view with this id in the trade page's list header, which is in the list only once laid out. */
    static View header(View page, int id) {
        ListView list = (ListView) page.findViewById(R.id.lv_trade_list);
        // In the wrapping adapter, positions 0 to getHeaderViewsCount()-1 are the header views
        // themselves, so getView returns each header for searching. The first match wins.
        for (int i = 0; i < list.getHeaderViewsCount(); i++) {
            View found = list.getAdapter().getView(i, null, list).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        // Fails the test when no header holds the id.
        throw new AssertionError("no header view " + id);
    }

    static ListAdapter rows(ListView list) {
        // Unwraps the header adapter so that the count and the rows cover price rows only; the
        // cast needs the list to have headers or footers.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    static ProductListResponse.ProductListBean product(Spinner spinner, int i) {
        // The spinner's items are the product beans from the product list answer.
        return (ProductListResponse.ProductListBean) spinner.getItemAtPosition(i);
    }

    static PopupWindow buy(View page, int button) {
        page.findViewById(button).performClick();
        // Takes the most recent popup created in the application; the isShowing check confirms it
        // is the one the click just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }
}
