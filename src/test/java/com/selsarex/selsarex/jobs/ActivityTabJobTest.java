package com.selsarex.selsarex.jobs;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.selsarex.selsarex.AppTestCase;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.ui.activity.DetailsWebViewActivity;
import com.selsarex.selsarex.ui.activity.HomeActivity;
import com.selsarex.selsarex.ui.fragment.ActivityFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J4: the 活动 tab lists the campaigns (5064); a campaign opens its page in DetailsWebViewActivity. */
public class ActivityTabJobTest extends AppTestCase {

    @Test
    public void listsCampaignsAndOpensTheirPages() throws Exception {
        HomeActivity home = launch(HomeActivity.class);
        click(home, R.id.rl_3);
        // Idling the main looper runs the fragment transaction that the tab click posted, so
        // shown() finds ActivityFragment with its view in place.
        shadowOf(Looper.getMainLooper()).idle();
        View tab = shown(home, ActivityFragment.class).getView();
        final ListView list = (ListView) tab.findViewById(R.id.lv_activity);
        // The rows arrive after the tab is shown, so the count is polled until it is exactly three
        // instead of being read once.
        waitUntil("the campaigns", new Condition() {
            public boolean holds() {
                return list.getAdapter().getCount() == 3;
            }
        });
        assertEquals(View.GONE, tab.findViewById(R.id.tv_no_activity).getVisibility());
        String[] pages = {"open.html", "match.html", "newbie.html"};
        for (int i = 0; i < pages.length; i++) {
            list.performItemClick(list.getAdapter().getView(i, null, list), i, 0);
            // getNextStartedActivity takes each intent off Robolectric's queue, so every pass
            // reads only the intent that row i started. Row 1, for example, must point at
            // match.html.
            Intent page = shadowOf(home).getNextStartedActivity();
            assertEquals(DetailsWebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals("http://127.0.0.1:18080/h5/" + pages[i], page.getStringExtra("activityObject"));
        }
    }
}
