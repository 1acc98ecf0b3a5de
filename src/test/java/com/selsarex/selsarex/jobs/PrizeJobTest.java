/*
 * Covers the prize exchange screen. Its first tab lists prizes page by page behind a load-more
 * footer, the second lists the user's orders and the third holds the instructions. The tests
 * follow a prize's exchange button to PrizeExchangeInfoActivity, confirm it, and check both the
 * screens and the account the server holds, namely its lottery points and prize orders. Failures
 * come from cutting the prize route with NewsJobTest.cut and from calling the activity's failure
 * handler directly; server().route swaps in an empty answer to check a pull refresh. The rows and
 * footer helpers leave out header and footer views.
 */
package com.selsarex.selsarex.jobs;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selsarex.selsarex.AppTestCase;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.ui.activity.HomeActivity;
import com.selsarex.selsarex.ui.activity.PrizeExchangeActivity;
import com.selsarex.selsarex.ui.activity.PrizeExchangeInfoActivity;
import com.selsarex.selsarex.util.SPUtils;
import com.selsarex.selsarex.util.UploadDialogUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Account;
import backend.Req;
import backend.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J24: the prize list (5054), my orders (5055), the instructions, and exchanging a prize for lottery points (5069). */
public class PrizeJobTest extends AppTestCase {

    @Test
    public void listsPrizesAndExchangesOneForPoints() throws Exception {
        // The account's lottery and order fields are read after the server changes them.
        final Account account = openRealAccount("13855550024", "abc123");
        // “我的”页面取回奖券和签约信息
        click(launch(HomeActivity.class), R.id.rl_4);
        // Holds once the user-query answer is saved in preferences; that answer carries the
        // lottery count and signed info used by the exchange screen.
        waitUntil("lottery and signed info", new Condition() {
            public boolean holds() {
                return !SPUtils.getString("SP_USER_QUERY_RESPINSE", "").isEmpty();
            }
        });

        final PrizeExchangeActivity prizes = launch(PrizeExchangeActivity.class);
        // The test uses index 0 as the prizes tab, 1 as the orders tab and 2 as the instructions
        // tab.
        final List<Fragment> tabs = prizes.getSupportFragmentManager().getFragments();
        final ListView list = (ListView) tabs.get(0).getView().findViewById(R.id.lv_prize_list);
        waitUntil("the first page of prizes", new Condition() {
            public boolean holds() {
                // The first page holds five prizes; a sixth is left for load more.
                return rows(list) == 5;
            }
        });
        assertEquals("我的奖券：100张", text(tabs.get(0), R.id.tv_lottery));
        // footer() is the load-more view, and tapping it fetches the next page.
        footer(list).performClick();
        waitUntil("the last prize", new Condition() {
            public boolean holds() {
                return rows(list) == 6;
            }
        });
        // After the last page the footer is hidden.
        assertEquals(View.GONE, footer(list).getVisibility());
        View instructions = ((ViewGroup) tabs.get(2).getView()).getChildAt(0);
        assertTrue(((TextView) ((ViewGroup) instructions).getChildAt(0)).getText().toString().contains("奖券不足时不能兑换"));
        // settle() lets the orders answer arrive; with no orders yet, the empty tag shows.
        settle(); // my orders' answer
        assertEquals(View.VISIBLE, tabs.get(1).getView().findViewById(R.id.tv_no_order_tag).getVisibility());

        // 兑换保温杯（80 张）
        final PrizeExchangeInfoActivity info = exchange(prizes, list, 3);
        assertEquals("保温杯", text(info, R.id.tv_prize_name));
        assertEquals("所需奖券：80", text(info, R.id.tv_lottery_count));
        assertEquals("张三", text(info, R.id.tv_name));
        assertEquals("6222020000001234", text(info, R.id.tv_bank_no));
        click(info, R.id.tv_sure);
        final ListView orders = (ListView) tabs.get(1).getView().findViewById(R.id.lv_my_order);
        waitUntil("the exchange and the new order", new Condition() {
            public boolean holds() {
                return info.isFinishing() && orders.getAdapter().getCount() == 1;
            }
        });
        assertEquals("兑换成功", toast());
        // 100 - 80 leaves 20 points on the server.
        assertEquals(20, account.lottery);
        // After an exchange the pager has moved to the orders tab.
        assertEquals(1, ((ViewPager) prizes.findViewById(R.id.vp_prize)).getCurrentItem());
        View order = orders.getAdapter().getView(0, null, orders);
        assertEquals("保温杯", ((TextView) order.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("未发货", ((TextView) order.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("我的奖券：20张", text(tabs.get(0), R.id.tv_lottery));

        // 剩 20 张，换不了 30 张的充值卡
        final PrizeExchangeInfoActivity refused = exchange(prizes, list, 0);
        click(refused, R.id.tv_sure);
        waitUntil("the refusal", new Condition() {
            public boolean holds() {
                return "奖票不足".equals(toast());
            }
        });
        // The refused screen stays open, and neither the points nor the order count change.
        assertFalse(refused.isFinishing());
        assertEquals(20, account.lottery);
        assertEquals(1, account.prizeOrders.size());
    }

    /** 本地还没有签约信息（没去过“我的”）也能兑换；兑换请求在网络上失败时加载框关闭并提示 */
    @Test
    public void exchangesWithoutSavedSignedInfoAndShowsANetworkFailure() throws Exception {
        final Account account = openRealAccount("13823230003", "abc123");
        launch(HomeActivity.class);
        final PrizeExchangeActivity prizes = launch(PrizeExchangeActivity.class);
        final ListView list = (ListView) prizes.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.lv_prize_list);
        waitUntil("the first page of prizes", new Condition() {
            public boolean holds() {
                return rows(list) == 5;
            }
        });
        PrizeExchangeInfoActivity info = exchange(prizes, list, 3);
        // Without the saved signed info, the name field stays empty.
        assertEquals("", text(info, R.id.tv_name));
        click(info, R.id.tv_sure);
        // The loading dialog shows while the request is out.
        assertTrue(UploadDialogUtil.isShowing());
        // 网络层的失败（替身给不出），像网络层那样交给界面
        info.httpFailedHandler(null, 5069, 0);
        assertFalse(UploadDialogUtil.isShowing());
        assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
        // The request itself still reached the server, so the order appears and the points drop
        // from 100 to 20 despite the failure shown.
        waitUntil("the order", new Condition() {
            public boolean holds() {
                return account.prizeOrders.size() == 1;
            }
        });
        assertEquals(20, account.lottery);
    }

    @Test
    public void aFailedLoadMoreIsAskedForAgainAndAnEmptyRefreshEmptiesTheList() throws Exception {
        launch(HomeActivity.class);
        PrizeExchangeActivity prizes = launch(PrizeExchangeActivity.class);
        final ListView list = (ListView) prizes.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.lv_prize_list);
        waitUntil("the first page of prizes", new Condition() {
            public boolean holds() {
                return rows(list) == 5;
            }
        });
        // Cuts the prize route so the next load more fails; the finally block restores it whatever
        // happens.
        NewsJobTest.cut(PRIZES);
        try {
            footer(list).performClick();
            waitUntil("the failure", new Condition() {
                public boolean holds() {
                    return "获取数据失败".equals(toast());
                }
            });
        } finally {
            NewsJobTest.restore();
        }
        // Tapping the same footer again after the restore loads the sixth prize, so a failed page
        // is asked for again rather than skipped.
        footer(list).performClick();
        waitUntil("the last prize", new Condition() {
            public boolean holds() {
                return rows(list) == 6;
            }
        });

        // 奖品都下架了：刷新得到空列表，旧的行清掉，刷新停下
        server().route(PRIZES, new StubServer.Route() {
            // Every prize request now gets an ok answer with an empty list.
            public Object handle(Req req) {
                JsonObject none = new JsonObject();
                none.add("list", new JsonArray());
                return StubServer.ok(none);
            }
        });
        try {
            // pull() drags the list to start a refresh. The first adapter item is the refresh
            // header, and its first child is the hint text.
            HomeJobTest.pull(list);
            final TextView hint = (TextView) ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0);
            assertEquals("正在刷新...", hint.getText().toString());
            waitUntil("the empty refresh", new Condition() {
                public boolean holds() {
                    // The rows must drop to zero and the hint return to 下拉刷新, showing the refresh
                    // has stopped.
                    return rows(list) == 0 && hint.getText().toString().equals("下拉刷新");
                }
            });
        } finally {
            // Restores the routes in finally, as after the cut above.
            NewsJobTest.restore();
        }
    }

    private static final String PRIZES = "/app/pass/loadPrizeList";

    private static PrizeExchangeInfoActivity exchange(PrizeExchangeActivity prizes, ListView list, int i) throws Exception {
        // Offsetting by the header count makes i count prizes only; follow() returns the info
        // activity that was started.
        list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list).findViewById(R.id.tv_exchange).performClick();
        return (PrizeExchangeInfoActivity) follow(prizes);
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    private static int rows(ListView list) {
        // For example, with one header and one footer, an adapter count of 7 gives 5 prizes.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static View footer(ListView list) {
        // The last adapter item is the footer; its first child is the tappable load-more view.
        return ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
    }
}
