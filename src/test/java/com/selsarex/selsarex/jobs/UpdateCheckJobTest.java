/*
 * Tests the version check that HomeActivity makes when it starts. With the server's version data
 * unchanged, no dialog ever appears. With "offerNewer" set, a VersionUpdateDialog shows both
 * versions, the size and the notes, and its download button queues a single DownloadManager
 * request. The app saves that request's id in shared preferences. The flag lives in server data
 * shared across tests, so it is reset in finally.
 */
package com.selsarex.selsarex.jobs;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.selsarex.selsarex.AppTestCase;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.ui.activity.HomeActivity;
import com.selsarex.selsarex.ui.widget.dialog.VersionUpdateDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3: the version check (5000) when home starts: nothing when current, the update dialog and its download when newer. */
public class UpdateCheckJobTest extends AppTestCase {

    @Test
    public void currentVersionShowsNoDialog() throws Exception {
        launch(HomeActivity.class);
        // 答复（本地替身，几毫秒）回来之后仍然没有对话框
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void newerVersionOffersTheDownload() throws Exception {
        // Changes the shared server data for this test only; the finally block undoes it.
        server().data.getAsJsonObject("version").addProperty("offerNewer", true);
        try {
            final HomeActivity home = launch(HomeActivity.class);
            waitUntil("the update dialog", new Condition() {
                public boolean holds() {
                    return ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog;
                }
            });
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("取消", text(dialog, R.id.back_btn_dialog));
            assertEquals("下载（8.6M）", text(dialog, R.id.submit_btn_dialog));
            assertTrue(text(dialog, R.id.tv_new_version).contains("1.3.0"));
            assertTrue(text(dialog, R.id.tv_current_version).contains("1.2.0"));
            assertEquals("1. 优化行情图表\n2. 修复已知问题", text(dialog, R.id.tv_update_content));

            dialog.findViewById(R.id.submit_btn_dialog).performClick();
            // Pressing download also closes the dialog.
            assertTrue(!dialog.isShowing());
            ShadowDownloadManager downloads = shadowOf((DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE));
            assertEquals(1, downloads.getRequestCount());
            // The app stores the download id under "plato" in "downloadplato". If it is missing,
            // -1 is returned and the request lookup below finds nothing.
            long id = home.getSharedPreferences("downloadplato", Context.MODE_PRIVATE).getLong("plato", -1);
            DownloadManager.Request request = downloads.getRequest(id);
            assertEquals(server().baseUrl() + "/download/selsarex-1.3.0.apk", shadowOf(request).getUri().toString());
            assertEquals("寻投V1.3.0", shadowOf(request).getTitle().toString());
        } finally {
            // Restores the flag, so later tests see the current version even if an assertion
            // failed.
            server().data.getAsJsonObject("version").addProperty("offerNewer", false);
        }
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
