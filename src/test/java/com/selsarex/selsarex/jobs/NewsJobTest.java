/*
 * Tests the news screen, launched on its own. Its three tabs must list 5, 4 and 4 news rows from
 * the news list route, with the right tab titles and first rows. A footer click must page one tab
 * to its sixth row, and a row click must open the detail with that item's id. A failed load-more
 * must be retried successfully. cut and restore, together with the NEWS path, are package-visible
 * and are also used by HomeJobTest to make the news request fail and then answer again.
 */
package com.selsarex.selsarex.jobs;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selsarex.selsarex.AppTestCase;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.net.entity.newsiInfo.NewsInfoListRespinse;
import com.selsarex.selsarex.ui.activity.NewsInfoActivity;
import com.selsarex.selsarex.ui.activity.NewsInfoDetailActivity;

import org.junit.Test;

import java.util.List;

import backend.ContentRoutes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J25: the news screen (unreached, started directly): three tabs of news (5006), paged, each row opens its detail. */
public class NewsJobTest extends AppTestCase {

    @Test
    public void threeTabsListTheirNewsAndLoadMore() throws Exception {
        NewsInfoActivity news = launch(NewsInfoActivity.class);
        // The fragment list is read once; the wait below requires it to hold three tabs.
        final List<Fragment> tabs = news.getSupportFragmentManager().getFragments();
        waitUntil("three tabs of news", new Condition() {
            public boolean holds() {
                // The first pages differ per tab: 5, 4 and 4 rows.
                return tabs.size() == 3 && count(tabs.get(0)) == 5 && count(tabs.get(1)) == 4 && count(tabs.get(2)) == 4;
            }
        });
        // The tab strip's first child holds one view per tab, in order.
        ViewGroup strip = (ViewGroup) ((ViewGroup) news.findViewById(R.id.tab_social)).getChildAt(0);
        String[] titles = {"热门资讯", "财经新闻", "最新报道"};
        String[] firsts = {"白银早盘震荡走高", "美联储会议纪要前瞻", "铜价周评：需求回暖"};
        for (int i = 0; i < 3; i++) {
            strip.getChildAt(i).performClick();
            assertEquals(i, ((ViewPager) news.findViewById(R.id.vp_social)).getCurrentItem());
            assertEquals(titles[i], ((TextView) strip.getChildAt(i)).getText().toString());
            View row = row(tabs.get(i), 0);
            assertEquals(firsts[i], ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        }
        // The summary is read from the fourth row of the first tab, field tv_describe.
        assertEquals("周线级别白银仍处上升通道。", ((TextView) row(tabs.get(0), 3).findViewById(R.id.tv_describe)).getText().toString());
        // 4 条不满一页：没有“查看更多”
        assertEquals(View.GONE, footer(tabs.get(1)).getVisibility());

        // 热门资讯 6 条：第二页只有 1 条，之后不再有“查看更多”
        footer(tabs.get(0)).performClick();
        // The first tab has 6 items in total: a full page of 5 plus a second page of 1.
        waitUntil("the second page", new Condition() {
            public boolean holds() {
                return count(tabs.get(0)) == 6;
            }
        });
        assertEquals(View.GONE, footer(tabs.get(0)).getVisibility());

        // 点开财经新闻的第二条
        ListView list = list(tabs.get(1));
        // The position is headers + 1, the second item of the 财经新闻 tab.
        list.performItemClick(row(tabs.get(1), 1), list.getHeaderViewsCount() + 1, 0);
        Intent detail = shadowOf(news).getNextStartedActivity();
        assertEquals(NewsInfoDetailActivity.class.getName(), detail.getComponent().getClassName());
        // VIEW_BEAN_STRING holds the item as JSON, so it is parsed back into a NewContent to check
        // its id.
        assertEquals(105, new Gson().fromJson(detail.getStringExtra("VIEW_BEAN_STRING"), NewsInfoListRespinse.NewContent.class).getId());
    }

    @Test
    public void aFailedLoadMoreIsAskedForAgain() throws Exception {
        NewsInfoActivity news = launch(NewsInfoActivity.class);
        final List<Fragment> tabs = news.getSupportFragmentManager().getFragments();
        waitUntil("the first page", new Condition() {
            public boolean holds() {
                return tabs.size() == 3 && count(tabs.get(0)) == 5;
            }
        });
        cut(NEWS);
        try {
            footer(tabs.get(0)).performClick();
            waitUntil("the failure", new Condition() {
                public boolean holds() {
                    // A failed load-more shows the toast 获取数据失败.
                    return "获取数据失败".equals(toast());
                }
            });
        } finally {
            restore();
        }
        // Once the route is back, the same footer click must bring the second page, 6 rows in all.
        footer(tabs.get(0)).performClick();
        waitUntil("the second page", new Condition() {
            public boolean holds() {
                return count(tabs.get(0)) == 6;
            }
        });
    }

    /**
     * This is the route of the news list request, shared with HomeJobTest.
     */
    static final String NEWS = "/app/pass/getInformationList";

    /** 替身不再答这条路径（404）：app 收到的是请求失败 */
    static void cut(String path) {
        // Callers here pair this with restore in a finally block, so later requests get an answer
        // again.
        server().route(path, null);
    }

    /** 替身的内容路径恢复原样 */
    static void restore() {
        // This registers the content routes on the server again, which includes NEWS.
        ContentRoutes.register(server());
    }

    private static ListView list(Fragment tab) {
        return (ListView) tab.getView().findViewById(R.id.lv_social_list);
    }

    private static int count(Fragment tab) {
        ListView list = list(tab);
        // This is the same count as HomeJobTest.news, but without the null check, so the tab's
        // adapter must already be set.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static View row(Fragment tab, int i) {
        ListView list = list(tab);
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    private static View footer(Fragment tab) {
        ListView list = list(tab);
        // The last adapter item wraps the footer; its first child is the load-more view.
        return ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
    }
}
