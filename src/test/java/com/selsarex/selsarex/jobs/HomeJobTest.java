/*
 * Drives the home tab of the app through Robolectric against the server returned by server(). The
 * tests cover banners, quote cards and paged news, the refresh after a price move, and which
 * shortcut items show for logged-out, simulated-only and opened accounts. They also cover a failed
 * load-more, a refresh that returns fewer banners followed by destroying the screen, and the login
 * detour taken by items three and four. Each change a test makes to market prices, banners or
 * routes is undone in a finally block. The static helpers read list rows and the footer through
 * the adapter, read the silver price, and fake a pull-to-refresh.
 */
package com.selsarex.selsarex.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextSwitcher;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.selsarex.selsarex.AppTestCase;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.ui.activity.HomeActivity;
import com.selsarex.selsarex.ui.activity.LoginActivity;
import com.selsarex.selsarex.ui.activity.NewsInfoDetailActivity;
import com.selsarex.selsarex.ui.activity.OpenAccountOneStepActivity;
import com.selsarex.selsarex.ui.activity.PrizeExchangeActivity;
import com.selsarex.selsarex.ui.fragment.TrueTradeFragment;
import com.selsarex.selsarex.ui.fragment.simulation.SimulationTradeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import backend.Market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2: the home tab: banners (5057), quotes (5056), the profit ticker (5079), news (5006) with refresh and load-more, a news item (5007), the shortcut items. */
public class HomeJobTest extends AppTestCase {

    @Test
    public void homeShowsBannersQuotesAndPagedNews() throws Exception {
        final HomeActivity home = launch(HomeActivity.class);
        final ListView list = (ListView) home.findViewById(R.id.lv_home_news);
        final ViewPager banners = (ViewPager) home.findViewById(R.id.vp);
        final ViewPager quotes = (ViewPager) home.findViewById(R.id.pager_main);
        // Banners, quotes and news come from separate replies, so the test waits until both pagers
        // have adapters and the list holds exactly one page of 5 news rows before asserting
        // anything.
        waitUntil("banners, quotes and the first news page", new Condition() {
            public boolean holds() {
                return banners.getAdapter() != null && quotes.getAdapter() != null && news(list) == 5;
            }
        });
        // 三张广告图，点开各自的页面
        assertEquals(3, banners.getAdapter().getCount());
        // A set is used so the order of the banner children does not matter. substring(26) cuts a
        // fixed-length prefix off the activityObject extra, leaving only the page file name such
        // as newbie.html.
        Set<String> pages = new HashSet<>();
        // The loop runs over laid-out child views, not adapter positions. Each click starts one
        // activity, and getNextStartedActivity takes it off the queue, so each pass reads the page
        // of its own banner.
        for (int i = 0; i < banners.getChildCount(); i++) {
            banners.getChildAt(i).performClick();
            pages.add(shadowOf(home).getNextStartedActivity().getStringExtra("activityObject").substring(26));
        }
        assertEquals(new HashSet<>(Arrays.asList("newbie.html", "open.html", "match.html")), pages);
        // 两张行情卡：第 0 和第 3 个产品
        assertEquals(2, quotes.getAdapter().getCount());
        // Idling the main looper lets the quote pager lay out its pages, so getChildCount counts
        // both cards.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, quotes.getChildCount());
        // This silver price is the baseline for the refresh check further down.
        final double before = price(quotes);
        // 资讯：标题、标签、纯文字摘要
        View first = row(list, 0);
        assertEquals("白银早盘震荡走高", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("资讯", ((TextView) first.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("白银早盘小幅走高，短线关注上方压力。", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());

        // 加载更多两次：5 + 5 + 4，最后一页不满就不再有“查看更多”
        for (final int n : new int[]{10, 14}) {
            // Each footer click loads one more page: 5 rows become 10, then 14. The last page has
            // 4 rows, fewer than a full page of 5, and that short page is what must hide the
            // footer afterwards.
            footer(list).performClick();
            waitUntil(n + " news", new Condition() {
                public boolean holds() {
                    return news(list) == n;
                }
            });
        }
        assertEquals(View.GONE, footer(list).getVisibility());
        // 行情涨了 200 后下拉刷新：资讯回到第一页，行情卡显示新价
        final double now = Market.move(server(), "XTAG100G", 200);
        // The finally block moves the price back, so later requests see the old market even if the
        // wait fails.
        try {
            pull(list);
            waitUntil("the refreshed first page and quote", new Condition() {
                public boolean holds() {
                    // The pull must reset the paging from 14 rows back to 5. The quote must also
                    // show the raised price: before + 190 leaves 10 of slack for price drift.
                    return news(list) == 5 && price(quotes) > before + 190;
                }
            });
        } finally {
            Market.move(server(), "XTAG100G", -200);
        }
        // A delta of 3 allows for movement between the move and the value shown on the card.
        assertEquals(now, price(quotes), 3);

        // 点开一条资讯
        list.performItemClick(row(list, 1), list.getHeaderViewsCount() + 1, 0);
        // The click above uses position headers + 1, because ListView positions count the header
        // views; that is the second news item. Its detail screen is then expected to show that
        // item's title.
        final NewsInfoDetailActivity detail = (NewsInfoDetailActivity) follow(home);
        waitUntil("the news detail", new Condition() {
            public boolean holds() {
                return text(detail, R.id.tv_news_title).equals("美联储会议纪要前瞻");
            }
        });
        WebView content = (WebView) detail.findViewById(R.id.wv_content);
        // The body is given to loadDataWithBaseURL, so the check reads the HTML string passed to
        // it rather than any rendered text.
        assertEquals("<p>市场关注本周公布的会议纪要。</p>", shadowOf(content).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void shortcutItemsFollowTheLoginAndAccountState() throws Exception {
        // The controller is kept so that pause().resume() can be replayed later, which makes the
        // home screen re-read the login and account state.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // 未登录：模拟交易、立即开户，都先去登录
        assertItems(home, true, true, false, false);
        // The flags follow items one to four. Logged out, only items one and two show, and item
        // two opens the login screen directly.
        click(home, R.id.rl_item_two);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The login Intent from item one is kept. After signIn it is handed back with RESULT_OK,
        // and the simulation trade fragment must then be shown.
        click(home, R.id.rl_item_one);
        Intent login = shadowOf(home).getNextStartedActivity();
        signIn("13855550002", "abc123");
        shadowOf(home).receiveResult(login, Activity.RESULT_OK, null);
        // Idling runs the fragment switch that the result handler posts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(home, SimulationTradeFragment.class).isVisible());

        // 做一笔赚钱的模拟交易：24 小时盈利榜有了它；已做过模拟交易的未开户用户看到开户和实盘两项
        call("/app/valid/simOpenOrClosePosition", "productCode", "XTAG100G", "type", "0", "amount", "1");
        // A buy (type 0) is opened, the price is raised by 100, and the position is closed with
        // type 1, so the simulated trade ends with a profit. The price is put back in finally.
        Market.move(server(), "XTAG100G", 100);
        try {
            call("/app/valid/simOpenOrClosePosition", "productCode", "XTAG100G", "type", "1", "amount", "1");
        } finally {
            Market.move(server(), "XTAG100G", -100);
        }
        // Switching tabs, running pause/resume and pulling makes the home screen fetch its data
        // again, so the ticker can include the new profit.
        click(home, R.id.rl_1);
        controller.pause().resume();
        pull((ListView) home.findViewById(R.id.lv_home_news));
        final TextSwitcher ticker = (TextSwitcher) home.findViewById(R.id.tip_view);
        waitUntil("the profit ticker", new Condition() {
            public boolean holds() {
                // Only the leading digits of the profit are fixed here, so the check matches a
                // prefix.
                return ((TextView) ticker.getCurrentView()).getText().toString().startsWith("恭喜 用户0002 交易XTAG100G 盈利 9.");
            }
        });
        // A user who has traded on the simulation but has no real account sees items two and
        // three.
        assertItems(home, false, true, true, false);
        click(home, R.id.rl_item_two);
        assertEquals(OpenAccountOneStepActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // 开户后：实盘交易和奖品兑换
        openRealAccount("13855550002", "abc123");
        // The resume after openRealAccount lets the screen pick up the opened account: items three
        // and four show.
        controller.pause().resume();
        assertItems(home, false, false, true, true);
        click(home, R.id.rl_item_four);
        assertEquals(PrizeExchangeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(home, R.id.rl_item_three);
        // Idling runs the tab switch to the real trade fragment.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(home, TrueTradeFragment.class).isVisible());
    }

    @Test
    public void aFailedLoadMoreLosesNoPageAndHeaderTapsOpenNothing() throws Exception {
        final HomeActivity home = launch(HomeActivity.class);
        final ListView list = (ListView) home.findViewById(R.id.lv_home_news);
        waitUntil("the first news page", new Condition() {
            public boolean holds() {
                return news(list) == 5;
            }
        });
        // 点列表头（广告、行情那一块）不是点资讯
        Intent before = shadowOf(home).peekNextStartedActivity();
        // This is the index of the last header view. Clicking it must start nothing, so the head
        // of the started-activity queue is compared by identity before and after.
        int header = list.getHeaderViewsCount() - 1;
        list.performItemClick(list.getAdapter().getView(header, null, list), header, 0);
        assertSame(before, shadowOf(home).peekNextStartedActivity());

        // 加载更多失败；再加载时接上的是第二页
        NewsJobTest.cut(NewsJobTest.NEWS);
        // cut stops the news route from answering. restore runs in finally so that the next
        // load-more is answered.
        try {
            footer(list).performClick();
            waitUntil("the failed load-more", new Condition() {
                public boolean holds() {
                    // The footer text returning to 查看更多 marks that the failed request has finished
                    // and the footer has been reset.
                    return ((TextView) footer(list)).getText().toString().equals("查看更多");
                }
            });
        } finally {
            NewsJobTest.restore();
        }
        // After the failure the next page must be the second one (10 rows), which shows the failed
        // request did not advance the page counter.
        footer(list).performClick();
        waitUntil("the second page", new Condition() {
            public boolean holds() {
                return news(list) == 10;
            }
        });
    }

    @Test
    public void fewerBannersOnRefreshAndRepliesAfterTheScreenClosesEndCleanly() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        final ListView list = (ListView) home.findViewById(R.id.lv_home_news);
        final ViewPager banners = (ViewPager) home.findViewById(R.id.vp);
        waitUntil("the banners", new Condition() {
            public boolean holds() {
                return banners.getAdapter() != null && news(list) == 5;
            }
        });
        final ViewPager quotes = (ViewPager) home.findViewById(R.id.pager_main);
        // Both adapter references are kept, because a refresh installs new adapters; a change of
        // identity is the sign that the refresh has landed.
        final PagerAdapter first = banners.getAdapter();
        final PagerAdapter firstQuotes = quotes.getAdapter();
        // 后台撤下一张广告，下拉刷新：换成两张
        JsonArray offered = server().data.getAsJsonObject("banners").getAsJsonArray("1");
        // The last banner of list "1" is removed on the server and added back at the end in
        // finally, which restores the original order.
        JsonElement withdrawn = offered.remove(offered.size() - 1);
        try {
            pull(list);
            waitUntil("the refreshed banners and quotes", new Condition() {
                public boolean holds() {
                    return banners.getAdapter() != first && quotes.getAdapter() != firstQuotes;
                }
            });
        } finally {
            offered.add(withdrawn);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, banners.getAdapter().getCount());
        // The pager may lay out fewer pages than its adapter holds, so at most 2 children are
        // required.
        assertTrue(banners.getChildCount() <= 2);

        // 再下拉刷新，答复未到就关掉首页：晚到的答复不出错，广告也不再每 3 秒翻页
        pull(list);
        // The screen is destroyed while the second refresh reply is still pending.
        controller.pause().stop().destroy();
        // The real-time sleep lets the late reply arrive, and idling then runs its handling on the
        // main looper; the test passes only if nothing throws.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        int page = banners.getCurrentItem();
        // The wait of 3500 ms is longer than one flip interval, so an unchanged current item shows
        // that auto-paging stopped with the screen.
        Thread.sleep(3500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page, banners.getCurrentItem());
    }

    @Test
    public void itemsThreeAndFourCarryOnAfterTheLoginTheyAskFor() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // Opening a real account and then resuming shows items three and four.
        openRealAccount("13855550026", "abc123");
        controller.pause().resume();
        assertItems(home, false, false, true, true);

        // 在“我的”里退出，离开再回到首页：实盘交易先去登录，登录后进实盘
        logOut(home);
        controller.pause().resume();
        // After logging out, items three and four stay visible, but tapping them now asks for
        // login first.
        assertItems(home, false, false, true, true);
        logInFrom(home, R.id.rl_item_three);
        assertTrue(shown(home, TrueTradeFragment.class).isVisible());

        // 再退出：奖品兑换先去登录，登录后打开奖品兑换
        logOut(home);
        // No resume is run after this second logout; item four must still take the login detour
        // and then carry on.
        logInFrom(home, R.id.rl_item_four);
        assertEquals(PrizeExchangeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * 点这一项，它要求登录；登录后把结果按它的请求码交回。（退出后的轮询得到 000002，app 又开了个不要结果的登录页，
     * receiveResult 按 Intent 找请求码会找到那一个。）
     */
    private static void logInFrom(HomeActivity home, int item) throws Exception {
        click(home, item);
        // getNextStartedActivityForResult gives the request code the app used, which is handed
        // back below.
        ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        settle(); // the empty token's 000002 answers come in before the log in, not after it
        signIn("13855550026", "abc123");
        // Calling onActivityResult by reflection delivers that exact request code with RESULT_OK
        // and a null data Intent, whatever other login screens were started in between.
        ReflectionHelpers.callInstanceMethod(home, "onActivityResult", ClassParameter.from(int.class, login.requestCode),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, null));
        // Idling runs the fragment switch or the activity start that the result triggers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** “我的”里的退出登录，然后回到首页 */
    private static void logOut(HomeActivity home) {
        // Switching to the 我的 tab and idling makes the logout button exist before it is clicked;
        // rl_1 then returns to home.
        click(home, R.id.rl_4);
        shadowOf(Looper.getMainLooper()).idle();
        click(home, R.id.btn_logout);
        click(home, R.id.rl_1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Exactly four flags are expected, in the order of items one to four. A hidden item must be
     * GONE, not INVISIBLE.
     */
    private static void assertItems(HomeActivity home, boolean... visible) throws Exception {
        final int[] items = {R.id.rl_item_one, R.id.rl_item_two, R.id.rl_item_three, R.id.rl_item_four};
        for (int i = 0; i < items.length; i++) {
            assertEquals("item " + (i + 1), visible[i] ? View.VISIBLE : View.GONE, home.findViewById(items[i]).getVisibility());
        }
    }

    /** 白银那张行情卡上的价格 */
    private static double price(ViewPager quotes) {
        // Idling first lets the cards show the latest price. The method returns 0 when no 白银 card
        // is laid out, so waits keep polling instead of throwing.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < quotes.getChildCount(); i++) {
            View card = quotes.getChildAt(i);
            if (((TextView) card.findViewById(R.id.tv_name)).getText().toString().equals("白银")) {
                return Double.valueOf(((TextView) card.findViewById(R.id.tv_price)).getText().toString());
            }
        }
        return 0;
    }

    private static int news(ListView list) {
        // The result is 0 while there is no adapter yet. Otherwise header and footer views are
        // subtracted from the adapter count, leaving only news rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** 第 i 条资讯的行 */
    private static View row(ListView list, int i) {
        // The row is built fresh from the adapter at the header offset, so it need not be on
        // screen.
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    private static View footer(ListView list) {
        // The last adapter item wraps the footer, and its first child is the load-more view whose
        // click, text and visibility the tests use.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        return ((ViewGroup) footer).getChildAt(0);
    }

    static void pull(ListView list) {
        // The fake pull sends a down event at y 50, then 20 moves from y 70 to 450 in steps of 20,
        // each timed t + y, then an up event at t + 500. It is package-visible so other tests can
        // reuse it.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 70; y <= 450; y += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 450, 0));
    }
}
