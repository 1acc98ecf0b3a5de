/*
 * Opens DetailsWebViewActivity with a page address in the "activityObject" extra and checks that
 * the WebView loaded it. It then calls the WebViewClient's shouldOverrideUrlLoading directly to
 * check link routing. Next it opens ShareActivity from the right title button, shares, and closes
 * the page with the back button.
 */
package com.selsarex.selsarex.jobs;

import android.content.Intent;
import android.webkit.WebView;

import com.selsarex.selsarex.AppTestCase;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.ui.activity.DetailsWebViewActivity;
import com.selsarex.selsarex.ui.activity.LoginActivity;
import com.selsarex.selsarex.ui.activity.ShareActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J26: a web page (DetailsWebViewActivity) and sharing its link through the share stand-in. */
public class WebShareJobTest extends AppTestCase {

    private static final String PAGE = "http://127.0.0.1:18080/h5/match.html";

    @Test
    public void showsThePageAndSharesItsLink() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsWebViewActivity.class);
        intent.putExtra("activityObject", PAGE);
        DetailsWebViewActivity web = launch(DetailsWebViewActivity.class, intent);
        WebView webView = (WebView) web.findViewById(R.id.webView);
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());

        // 页面里的活动链接：event1 未登录先去登录；其他链接照常在页面里打开
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://127.0.0.1:18080/h5/event1.html"));
        assertEquals(LoginActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        // False leaves the link to the WebView, which loads it as usual.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://127.0.0.1:18080/h5/open.html"));

        click(web, R.id.tv_right_btn);
        final ShareActivity share = (ShareActivity) follow(web);
        // The share screen receives the same page address in "setUrl".
        assertEquals(PAGE, share.getIntent().getStringExtra("setUrl"));
        click(share, R.id.share_wechat);
        // The share screen closes asynchronously once sharing is done, so the test waits for it.
        waitUntil("the share", new Condition() {
            public boolean holds() {
                return share.isFinishing();
            }
        });

        click(web, R.id.img_back);
        // The back button finishes the page activity at once.
        assertTrue(web.isFinishing());
    }
}
