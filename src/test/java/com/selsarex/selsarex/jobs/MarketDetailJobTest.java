/*
 * Tests the market detail screen reached from the chart on the first page of the real trade tab.
 * The first test checks that the intraday line shows the product selected on the trade page, with
 * one point per minute. It then clicks each K-line period tab and waits until the gap between the
 * last two candles matches that period. The second test builds the screen from a hand-made Intent
 * and feeds an intraday reply with no points. It checks that a pause and resume lead to new data
 * objects in both charts. step and candleData read the chart's private mOHLCData by reflection.
 */
package com.selsarex.selsarex.jobs;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.Gson;
import com.selsarex.selsarex.AppTestCase;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.net.response.ProductListResponse;
import com.selsarex.selsarex.ui.activity.HomeActivity;
import com.selsarex.selsarex.ui.activity.MacketDetailActivity;
import com.selsarex.selsarex.ui.fragment.MacketKChartFragment;
import com.selsarex.selsarex.ui.fragment.MacketMinusHourFragment;
import com.selsarex.selsarex.ui.fragment.TrueTradeFragment;
import com.selsarex.selsarex.ui.widget.chart.KChartsView;
import com.selsarex.selsarex.ui.widget.chart.entity.OHLCEntity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J18: 行情详情 from the trade page's chart: the intraday line, then the K-line of every period tab. */
public class MarketDetailJobTest extends AppTestCase {

    @Test
    public void showsTheIntradayLineAndEachPeriodsCandles() throws Exception {
        // The account is opened for real so that tab rl_2 shows TrueTradeFragment.
        openRealAccount("13833330101", "abc123");
        HomeActivity home = launch(HomeActivity.class);
        click(home, R.id.rl_2);
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so this
        // finds the first page of the trade pager.
        final View trade = shown(home, TrueTradeFragment.class).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_true_trade + ":0").getView();
        waitUntil("products", new Condition() {
            public boolean holds() {
                // A non-empty spinner means the product list has loaded, so the chart click has a
                // product to open.
                return ((Spinner) trade.findViewById(R.id.spinner)).getCount() > 0;
            }
        });
        trade.findViewById(R.id.ll_chart).performClick();

        // 分时（5042）：打开的是交易页选中的品种，每分钟一个点
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MacketDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen is built from the captured Intent, because the shadow only records the
        // start.
        ActivityController<MacketDetailActivity> screen = Robolectric.buildActivity(MacketDetailActivity.class, next).setup();
        final MacketDetailActivity detail = screen.get();
        // The static productListBean must be the product named on the trade page.
        assertEquals(((TextView) trade.findViewById(R.id.tv_name)).getText().toString(), MacketDetailActivity.productListBean.getPname());
        final LineChart line = (LineChart) detail.findViewById(R.id.line_chart);
        waitUntil("the intraday line", new Condition() {
            public boolean holds() {
                return line.getData() != null;
            }
        });
        List<String> times = line.getData().getXVals();
        // More than 60 points are required, and the first two x labels, parsed as HH:mm, must be
        // 60000 ms apart, one minute.
        assertTrue(times.size() > 60);
        assertEquals(60000, new SimpleDateFormat("HH:mm").parse(times.get(1)).getTime()
                - new SimpleDateFormat("HH:mm").parse(times.get(0)).getTime());

        // K 线（5043）：每个周期页显示自己周期的蜡烛（日 1 天，周 5 天，月 21 天，1/5/15 分钟）
        int[] tabs = {R.id.tv_day_k, R.id.tv_week_k, R.id.tv_month_k, R.id.tv_one_minute_k, R.id.tv_five_minute_k,
                R.id.tv_fifty_minute_k, R.id.tv_day_k};
        // The periods run parallel to the tabs, in minutes: day 1440, week 7200 (5 × 1440), month
        // 30240 (21 × 1440). The day tab comes again at the end, so returning to a period already
        // shown is checked too.
        final long[] minutes = {1440, 7200, 30240, 1, 5, 15, 1440};
        for (int i = 0; i < tabs.length; i++) {
            click(detail, tabs[i]);
            shadowOf(Looper.getMainLooper()).idle();
            // The chart view is looked up again after each tab click, in whatever K-line fragment
            // is shown now.
            final KChartsView candles = (KChartsView) shown(detail, MacketKChartFragment.class).getView()
                    .findViewById(R.id.kcv_charts_view);
            final long period = minutes[i];
            waitUntil(period + " minute candles", new Condition() {
                public boolean holds() throws Exception {
                    return step(candles) == period;
                }
            });
        }
        screen.pause(); // 各图表的轮询停下
    }

    @Test
    public void takesAnEmptyIntradayAnswerAndPollsAgainAfterAPause() throws Exception {
        // The Intent carries a product bean parsed from JSON that has only pcode and pname.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MacketDetailActivity.class);
        intent.putExtra("BASEMODEL_DATA_STRING", new Gson().fromJson("{pcode:'XTAG100G',pname:'白银100克'}", ProductListResponse.ProductListBean.class));
        ActivityController<MacketDetailActivity> screen = Robolectric.buildActivity(MacketDetailActivity.class, intent).setup();
        MacketDetailActivity detail = screen.get();
        // The fragment reference lets the test call its reply handler directly.
        MacketMinusHourFragment intraday = shown(detail, MacketMinusHourFragment.class);
        final LineChart line = (LineChart) detail.findViewById(R.id.line_chart);
        waitUntil("the intraday line", new Condition() {
            public boolean holds() {
                return line.getData() != null;
            }
        });

        // before the market opens the answer has its three header lines only: the line stays
        Object shown = line.getData();
        // The reply object has only the three newline-separated header lines and no points;
        // assertSame shows the chart kept its existing data object.
        intraday.httpSuccessHandler(null, 5042, new JSONObject().put("object", "XTAG100G\n0930-1500\n3.25"), null);
        assertSame(shown, line.getData());

        // the day K-line, then a pause and back: both charts are polled again
        click(detail, R.id.tv_day_k);
        shadowOf(Looper.getMainLooper()).idle();
        final KChartsView candles = (KChartsView) shown(detail, MacketKChartFragment.class).getView().findViewById(R.id.kcv_charts_view);
        waitUntil("candles", new Condition() {
            public boolean holds() throws Exception {
                return step(candles) > 0;
            }
        });
        screen.pause();
        // Pausing and settling lets requests already in flight finish before the data objects are
        // captured. The resume must then make both charts replace them, which is compared by
        // identity.
        settle();
        final Object lineBefore = line.getData(), candlesBefore = candleData(candles);
        screen.resume();
        waitUntil("both charts polled again", new Condition() {
            public boolean holds() throws Exception {
                return line.getData() != lineBefore && candleData(candles) != candlesBefore;
            }
        });
        // Pausing at the end stops the polling before the test finishes.
        screen.pause();
    }

    static Object candleData(KChartsView chart) throws Exception {
        // This returns the candle list object itself, which callers compare by identity.
        Field data = KChartsView.class.getDeclaredField("mOHLCData");
        data.setAccessible(true);
        return data.get(chart);
    }

    /** Minutes between the chart's last two candles (0 while it has none). */
    static long step(KChartsView chart) throws Exception {
        Field data = KChartsView.class.getDeclaredField("mOHLCData");
        data.setAccessible(true);
        List<?> list = (List<?>) data.get(chart);
        // With fewer than two candles the result is 0, so a wait on a period keeps polling. Two
        // candles five minutes apart give 300000 ms, divided by 60000, 5.
        if (list.size() < 2) {
            return 0;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return (format.parse(((OHLCEntity) list.get(list.size() - 1)).getDate()).getTime()
                - format.parse(((OHLCEntity) list.get(list.size() - 2)).getDate()).getTime()) / 60000;
    }
}
