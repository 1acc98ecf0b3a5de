/*
 * Checks the match page end to end. Two accounts first place simulated orders on the server. A
 * match page is then added over home's shown fragment, and its header, three tabs and rank list
 * are read back. After each tab click and main-looper idle, the test finds the active tab through
 * current, by which child of the match page is not hidden.
 */
package com.selsarex.selsarex.jobs;

import android.support.v4.app.Fragment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.selsarex.selsarex.AppTestCase;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.ui.activity.HomeActivity;
import com.selsarex.selsarex.ui.fragment.HomeFragment;
import com.selsarex.selsarex.ui.fragment.MatchHallFragment;
import com.selsarex.selsarex.ui.fragment.MatchRankFragment;
import com.selsarex.selsarex.ui.fragment.MatchRuleFragment;
import com.selsarex.selsarex.ui.fragment.simulation.SimulationMatchFragment;
import com.selsarex.selsarex.util.ResourceUtils;
import com.selsarex.selsarex.util.UIHelper;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static com.selsarex.selsarex.jobs.SimTradeJobTest.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J23: the match page (opened by no menu of the app, so put here into home's content the way home switches its
 * pages): the user's header, the hall, rule and rank tabs; the rank lists the simulated traders by profit.
 */
public class SimMatchJobTest extends AppTestCase {

    /** The child of the match page that is shown now. */
    static Fragment current(SimulationMatchFragment match) {
        // Scans every child and keeps the last one not hidden, so if several show, the one listed
        // later wins. The result is null when the list is empty or every child is hidden.
        Fragment found = null;
        for (Fragment f : match.getChildFragmentManager().getFragments()) {
            if (f != null && !f.isHidden()) {
                found = f;
            }
        }
        return found;
    }

    @Test
    public void showsHallRulesAndRank() throws Exception {
        // 两个做过模拟交易的用户
        signIn("13844440031", "abc123");
        call("/app/valid/simOpenOrClosePosition", "productCode", "XTAG500G", "amount", "2", "type", "0");
        // The second sign-in makes account 0032 the current user, which is why the header below
        // reads 用户0032.
        signIn("13844440032", "abc123");
        call("/app/valid/simOpenOrClosePosition", "productCode", "XTCU10", "amount", "3", "type", "2");

        HomeActivity home = launch(HomeActivity.class);
        final SimulationMatchFragment match = new SimulationMatchFragment();
        UIHelper.addOrShowFragment(home, shown(home, HomeFragment.class), match);
        // Idling the main looper runs the pending fragment transaction, so the match page's view
        // and its first child exist before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("用户0032", textOf(match.getView(), R.id.tv_username));
        // The current user is shown as 未上榜 on the header even though they traded.
        assertEquals("未上榜", textOf(match.getView(), R.id.tv_my_rank));
        assertTrue(current(match) instanceof MatchHallFragment);

        match.getView().findViewById(R.id.tv_middle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(match) instanceof MatchRuleFragment);
        assertEquals(ResourceUtils.getColor(R.color.global_orange), ((TextView) match.getView().findViewById(R.id.tv_middle)).getCurrentTextColor());

        match.getView().findViewById(R.id.tv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(match) instanceof MatchRankFragment);
        final ListView rank = (ListView) current(match).getView().findViewById(R.id.lv_rank);
        waitUntil("the rank", new Condition() {
            public boolean holds() {
                // The rank loads after the tab switch, so this waits for it. Two rows is the floor
                // because both traders must appear, and other accounts on the server may add more
                // rows.
                return rank.getAdapter().getCount() >= 2;
            }
        });
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < rank.getAdapter().getCount(); i++) {
            // Each row is built fresh with a null convertView, so its text can be read without the
            // ListView having laid the row out.
            names.add(textOf(rank.getAdapter().getView(i, null, rank), R.id.tv_username));
        }
        assertTrue(names.toString(), names.contains("用户0031") && names.contains("用户0032"));
        // Row 0 is the top of the rank. Its prize text holds a line break between the label and
        // the amount.
        String prize = textOf(rank.getAdapter().getView(0, null, rank), R.id.tv_prize);
        assertEquals("奖励\n100奖票", prize);
        assertTrue(textOf(rank.getAdapter().getView(0, null, rank), R.id.tv_payoff).startsWith("盈利："));
    }
}
