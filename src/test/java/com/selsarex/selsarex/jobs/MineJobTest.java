/*
 * Tests the 我的 tab of the home screen. The first test creates an account with 25 trades, 80
 * lottery tickets and opened-account data, then checks the shown name, level, ticket count and the
 * orange open state. It then follows the lottery page, the messages, the notice list and one
 * notice, the about screen and the help page, and ends with logout clearing the session. The
 * second test checks that a user whose account is not opened sees the opening offer and is taken
 * to the first opening step. mine switches to the tab and returns the fragment's view; loadedUrl
 * reads the WebView's last URL.
 */
package com.selsarex.selsarex.jobs;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selsarex.selsarex.AppTestCase;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.ui.activity.AboutUsActivity;
import com.selsarex.selsarex.ui.activity.HomeActivity;
import com.selsarex.selsarex.ui.activity.OpenAccountOneStepActivity;
import com.selsarex.selsarex.ui.fragment.MineFragment;
import com.selsarex.selsarex.util.PackageUtils;
import com.selsarex.selsarex.util.ResourceUtils;
import com.selsarex.selsarex.util.SPUtils;

import org.junit.Test;

import backend.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11: 我的: the user, level, lottery and open state, messages, about, help, log out. */
public class MineJobTest extends AppTestCase {

    @Test
    public void showsTheUserOpensItsPagesAndLogsOut() throws Exception {
        // The fields are set on the account before signIn, so the server's replies carry the trade
        // count, the lottery and the opened-account data with isOpenplay "1".
        Account account = account("13911110021", "abc123");
        account.tradeCount = 25;
        account.lottery = 80;
        account.openAccount = new JsonObject();
        account.openAccount.addProperty("fullname", "张三");
        account.openAccount.addProperty("isOpenplay", "1");
        signIn("13911110021", "abc123");
        HomeActivity home = launch(HomeActivity.class);
        final View mine = mine(home);
        // The expected name is 用户 followed by the phone's last four digits, here 0021.
        assertEquals("用户0021", text(mine, R.id.tv_username));
        // 等级 -> 奖券 -> 开户状态，一个接一个
        waitUntil("level, lottery and open state", new Condition() {
            // These values come from chained requests, so all three are waited on together: LV.2
            // for this account, 80 tickets, and tv_pay coloured global_orange for an opened
            // account.
            public boolean holds() {
                return "LV.2".equals(text(mine, R.id.tv_level)) && "我的奖券：80张".equals(text(mine, R.id.tv_lottery))
                        && ((TextView) mine.findViewById(R.id.tv_pay)).getCurrentTextColor() == ResourceUtils.getColor(R.color.global_orange);
            }
        });
        // An opened account hides the opening offer.
        assertEquals(View.GONE, mine.findViewById(R.id.ll_open_account_ad).getVisibility());
        mine.findViewById(R.id.rl_set_para).performClick();
        // The lottery page URL must carry bonus=80 and allBonus=80, both taken from the account's
        // lottery value, followed by the app token.
        assertTrue(loadedUrl(follow(home)).contains("bonus=80&allBonus=80&appToken="));

        // 消息：最新一条公告，公告列表，公告正文
        mine.findViewById(R.id.rl_my_message).performClick();
        final Activity messages = follow(home);
        waitUntil("the newest notice", new Condition() {
            public boolean holds() {
                return "系统升级公告".equals(text(messages, R.id.txt_mess_title));
            }
        });
        click(messages, R.id.line_notice);
        Activity notices = follow(messages);
        final ListView list = (ListView) notices.findViewById(R.id.lv_nitice_list);
        waitUntil("the notices", new Condition() {
            public boolean holds() {
                // The wait is for three notices plus the list's header and footer views.
                return list.getAdapter().getCount() == 3 + list.getHeaderViewsCount() + list.getFooterViewsCount();
            }
        });
        // This clicks position 2 with no view; the notice opened is identified by its title.
        list.performItemClick(null, 2, 0);
        final Activity notice = follow(notices);
        waitUntil("the notice text", new Condition() {
            public boolean holds() {
                return "奖品兑换规则更新".equals(text(notice, R.id.tv_news_title));
            }
        });

        mine.findViewById(R.id.rl_about_us).performClick();
        Activity about = follow(home);
        assertTrue(about instanceof AboutUsActivity);
        // The version text is built from PackageUtils' version name for the about screen.
        assertEquals("版本：" + PackageUtils.getPackageVersionName(about), text(about, R.id.tv_version));
        mine.findViewById(R.id.rl_help).performClick();
        // The help item opens a fixed help page in the WebView.
        assertEquals("http://m.vendor.example/h5/help.html", loadedUrl(follow(home)));

        mine.findViewById(R.id.btn_logout).performClick();
        // The defaults passed here (true and "x") are the opposite of the expected values, so the
        // asserts pass only if logout actually wrote false and an empty token.
        assertFalse(SPUtils.getBoolean("SP_ISLOGIN_SIGN_STRING", true));
        assertEquals("", SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", "x"));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_no_login).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.btn_logout).getVisibility());
    }

    @Test
    public void anAccountNotYetOpenIsOfferedTheOpening() throws Exception {
        // No account fields are set here, so the server reports no open account and a lottery of
        // 100.
        signIn("13911110022", "abc123");
        HomeActivity home = launch(HomeActivity.class);
        final View mine = mine(home);
        waitUntil("the lottery", new Condition() {
            public boolean holds() {
                return "我的奖券：100张".equals(text(mine, R.id.tv_lottery));
            }
        });
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_open_account_ad).getVisibility());
        // An account that is not opened shows tv_open_account in dark grey.
        assertEquals(ResourceUtils.getColor(R.color.global_dark_grey), ((TextView) mine.findViewById(R.id.tv_open_account)).getCurrentTextColor());
        mine.findViewById(R.id.ll_open_account_ad).performClick();
        assertTrue(follow(home) instanceof OpenAccountOneStepActivity);
    }

    private static View mine(HomeActivity home) {
        click(home, R.id.rl_4);
        // Idling lets the tab switch finish so that MineFragment has a view.
        shadowOf(Looper.getMainLooper()).idle();
        return shown(home, MineFragment.class).getView();
    }

    private static String loadedUrl(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /**
     * This overload reads a TextView under any root view, such as a fragment's view.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
