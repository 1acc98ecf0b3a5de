/*
 * Checks the app's start path and home's bottom tabs. The launcher is run past its splash delay
 * and the activity it starts is followed. After each tab click, assertShown checks that exactly
 * one content fragment is visible and only its tab text is orange. The first launch leads to the
 * guide, whose last page is dragged past to reach home. A second launch in the same test goes
 * straight to home, so the order of the two launches matters.
 */
package com.selsarex.selsarex.jobs;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.selsarex.selsarex.AppTestCase;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.ui.activity.GuideActivity;
import com.selsarex.selsarex.ui.activity.HomeActivity;
import com.selsarex.selsarex.ui.activity.LauncherActivity;
import com.selsarex.selsarex.ui.fragment.ActivityFragment;
import com.selsarex.selsarex.ui.fragment.HomeFragment;
import com.selsarex.selsarex.ui.fragment.MineFragment;
import com.selsarex.selsarex.ui.fragment.TradeFragment;
import com.selsarex.selsarex.ui.fragment.simulation.SimulationTradeFragment;
import com.selsarex.selsarex.util.ResourceUtils;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1: the splash, the guide on the first run of this version, home on a later run, and the four bottom tabs. */
public class StartJobTest extends AppTestCase {

    @Test
    public void firstRunShowsTheGuideThenHomeAndItsTabs() throws Exception {
        GuideActivity guide = (GuideActivity) afterSplash();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_viewpager);
        // The guide has three pages, indexes 0 to 2.
        assertEquals(3, pager.getAdapter().getCount());
        // 翻到最后一页，再往左拖就进入首页
        pager.setCurrentItem(1, false);
        pager.setCurrentItem(2, false);
        // Pages are set without animation. Clearing the recorded activity starts means follow sees
        // only the one the drag causes.
        shadowOf(guide).clearNextStartedActivities();
        pager.beginFakeDrag();
        // A negative drag pulls the content left, past the last page, which takes the guide to
        // home.
        pager.fakeDragBy(-100);
        pager.endFakeDrag();
        HomeActivity home = (HomeActivity) follow(guide);

        assertShown(home, 0, HomeFragment.class);
        click(home, R.id.rl_2);
        assertShown(home, 1, TradeFragment.class);
        click(home, R.id.rl_3);
        assertShown(home, 2, ActivityFragment.class);
        click(home, R.id.rl_4);
        assertShown(home, 3, MineFragment.class);
        click(home, R.id.rl_1);
        assertShown(home, 0, HomeFragment.class);

        // 同一版本再次启动：直接进首页
        assertTrue(afterSplash() instanceof HomeActivity);
    }

    @Test
    public void backFromSimulatedTradingReturnsToTheTradeTab() throws Exception {
        signIn("13823230001", "abc123");
        HomeActivity home = launch(HomeActivity.class);
        click(home, R.id.rl_2);
        assertShown(home, 1, TradeFragment.class);
        // 交易页的模拟交易，再点它的返回：回到交易标签
        shown(home, TradeFragment.class).getView().findViewById(R.id.rl_item_two).performClick();
        assertShown(home, 1, SimulationTradeFragment.class);
        shown(home, SimulationTradeFragment.class).getView().findViewById(R.id.iv_back).performClick();
        assertShown(home, 1, TradeFragment.class);
    }

    @Test
    public void keysOtherThanBackAreLeftToTheSystem() throws Exception {
        HomeActivity home = launch(HomeActivity.class);
        // false means home leaves the volume key to the system. Back returns true, with the exit
        // toast after the first press.
        assertFalse(home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertTrue(home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", toast());
    }

    private Activity afterSplash() throws Exception {
        LauncherActivity launcher = launch(LauncherActivity.class);
        // Advances the main looper clock by one second, enough for the splash to finish and start
        // its next activity here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(launcher.isFinishing());
        return follow(launcher);
    }

    /** 只有这一个 Fragment 可见，它的底部标签是橙色 */
    private void assertShown(HomeActivity home, int tab, Class<?> fragment) {
        // Idling applies any pending fragment transaction before visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        int visible = 0;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Only fragments hosted in content_layout are counted, so fragments elsewhere do not
            // affect the check.
            if (f != null && f.getId() == R.id.content_layout && f.isVisible()) {
                visible++;
                assertEquals(fragment, f.getClass());
            }
        }
        assertEquals(1, visible);
        int[] tabs = {R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4};
        for (int i = 0; i < tabs.length; i++) {
            // The tabs array is in tab-index order, 0 to 3. The selected index must be orange and
            // every other tab grey.
            int color = ResourceUtils.getColor(i == tab ? R.color.global_orange : R.color.global_grey_text);
            assertEquals(color, ((TextView) home.findViewById(tabs[i])).getCurrentTextColor());
        }
    }
}
