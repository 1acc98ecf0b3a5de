/*
 * Drives opening a real account end to end under Robolectric. A signed-in user opens the home
 * screen, goes to the trade tab, taps the opening banner and passes the three form screens, each
 * reached with follow() from the screen before it. After submitting, the test checks the account
 * record held by server() and the login JSON saved through SPUtils. It then goes back from the
 * success screen to the trade tab and enters real trading. The pick helper drives the list popups
 * for province, city, bank and branch, tapping a row again until the wanted entry appears.
 */
package com.selsarex.selsarex.jobs;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selsarex.selsarex.AppTestCase;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.ui.activity.HomeActivity;
import com.selsarex.selsarex.ui.activity.OpenAccountSuccessActivity;
import com.selsarex.selsarex.ui.fragment.TradeFragment;
import com.selsarex.selsarex.ui.fragment.TrueTradeFragment;
import com.selsarex.selsarex.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19: opening a real account from the trade tab, its three steps, the success page and back to trading. */
public class OpenAccountJobTest extends AppTestCase {

    @Test
    public void opensAnAccountInThreeStepsAndGoesBackToTrading() throws Exception {
        // The same phone must show up already filled in on step two, and it is used to look up the
        // SMS code and the account.
        String phone = "13833330201";
        signIn(phone, "abc123");
        // setup() takes the activity through create, start and resume, so its fragments exist
        // before the tab click.
        ActivityController<HomeActivity> homeScreen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeScreen.get();
        click(home, R.id.rl_2);
        // Idling the main looper runs the work posted by the tab switch, so the shown
        // TradeFragment has a view to search.
        shadowOf(Looper.getMainLooper()).idle();
        shown(home, TradeFragment.class).getView().findViewById(R.id.ll_open_account_ad).performClick();
        // Home is paused while the account screens are on top, and resume() later brings it back
        // so the trade page can show the opened account.
        homeScreen.pause();

        // 第一步：五个条约都要勾选
        Activity one = follow(home);
        // With no box ticked, the submit is refused with a toast and no next screen starts.
        clickForToast(one.findViewById(R.id.rl_open_account), "请阅读并同意相关条约");
        for (int id : new int[]{R.id.cb_one, R.id.cb_two, R.id.cb_three, R.id.cb_four, R.id.cb_five}) {
            ((CheckBox) one.findViewById(id)).setChecked(true);
        }
        // All five boxes are now ticked, so this click starts step two, which follow(one) picks
        // up.
        click(one, R.id.rl_open_account);

        // 第二步：手机号已填好，取激活码（5062），填姓名和身份证号
        Activity two = follow(one);
        // Step two must show the signed-in phone already filled in.
        assertEquals(phone, text(two, R.id.et_phone));
        clickForToast(two.findViewById(R.id.rl_get_code), "手机验证码已经发送");
        // The code is read from the server's record for this phone, so it is whatever the server
        // issued for the click above.
        type(two, R.id.et_code, server().smsCodes.get(phone));
        type(two, R.id.et_name, "李四");
        type(two, R.id.et_id_card, "440301199202023456");
        click(two, R.id.rl_next_step);

        // 第三步：省、市、银行、支行从列表里选（5036-5039），卡号，两个条约，提交（5063，再 5074）
        Activity three = follow(two);
        // Submitting before any choice is refused, and the province prompt comes first.
        clickForToast(three.findViewById(R.id.rl_commit), "请选择省份");
        pick(three, R.id.ll_province, "广东省");
        pick(three, R.id.ll_city, "深圳市");
        pick(three, R.id.tv_bank_name, "中国建设银行");
        pick(three, R.id.tv_sub_bank_name, "中国建设银行深圳分行营业部");
        type(three, R.id.et_bank_number, "6227000000003456");
        ((CheckBox) three.findViewById(R.id.cb_box1)).setChecked(true);
        ((CheckBox) three.findViewById(R.id.cb_box2)).setChecked(true);
        clickForToast(three.findViewById(R.id.rl_commit), "开户成功");
        // A successful submit finishes step three, and follow(three) then reads the activity it
        // started.
        assertTrue(three.isFinishing());
        // The server must have stored the entered name, card number and branch.
        JsonObject open = account(phone, "abc123").openAccount;
        assertEquals("李四", open.get("fullname").getAsString());
        assertEquals("6227000000003456", open.get("bankno").getAsString());
        assertEquals("中国建设银行深圳分行营业部", open.get("signbankname").getAsString());
        // The expected funds password is the last six characters of the id number typed on step
        // two, "…023456".
        assertEquals("023456", account(phone, "abc123").fundsPwd);
        // The cached login JSON must now carry "open":"true".
        assertTrue(SPUtils.getString("SP_LOGIN_INFO_JSON_STRING", "").contains("\"open\":\"true\""));

        // 开户成功页 “去交易” 回到首页的交易页，它显示已开户，点实盘交易进入交易
        Activity success = follow(three);
        assertTrue(success instanceof OpenAccountSuccessActivity);
        click(success, R.id.rl_go_trade);
        assertTrue(success.isFinishing());
        // Resuming home and idling the looper lets the trade page redraw with the account now
        // open.
        homeScreen.resume();
        shadowOf(Looper.getMainLooper()).idle();
        TradeFragment landing = shown(home, TradeFragment.class);
        // Once the account is open, the opening banner is hidden.
        assertEquals(View.GONE, landing.getView().findViewById(R.id.ll_open_account_ad).getVisibility());
        landing.getView().findViewById(R.id.rl_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(home, TrueTradeFragment.class).isVisible());
    }

    /**
     * Taps the row that opens a picker (ListViewSelectPopView) and taps this name in its list. City and branch
     * lists open on their answer; province and bank open at once, so they are tapped again until their list came.
     */
    static void pick(final Activity screen, final int rowId, final String name) throws Exception {
        // A one-element array lets the anonymous Condition hand the found row back out, because it
        // can only capture effectively final locals.
        final TextView[] item = new TextView[1];
        // This is the first tap on the row; the popup may open at once or only after an answer
        // arrives.
        screen.findViewById(rowId).performClick();
        waitUntil(name, new Condition() {
            public boolean holds() {
                PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                // With no popup showing yet, the poll keeps waiting without tapping again.
                if (popup == null || !popup.isShowing()) {
                    return false;
                }
                // The list inside the latest popup. Each row is built fresh with getView(i, null,
                // list), so the matched TextView belongs to a newly built row.
                ListView list = (ListView) popup.getContentView().findViewById(R.id.lv_more_breand_list);
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    TextView row = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_select_name);
                    if (name.equals(row.getText().toString())) {
                        item[0] = row;
                        return true;
                    }
                }
                // The name is not in this list, which means the popup opened before its data came.
                // It is closed and the row tapped again, so a later poll sees a fresh popup.
                popup.dismiss();
                screen.findViewById(rowId).performClick();
                return false;
            }
        });
        // item[0] was set by the poll that returned true, so this tap selects the named entry.
        item[0].performClick();
    }
}
