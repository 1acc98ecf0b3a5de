package com.selsarex.selsarex.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selsarex.selsarex.AppTestCase;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.net.action.login.LoginAction;
import com.selsarex.selsarex.net.response.OpenUserQueryResponse;
import com.selsarex.selsarex.ui.activity.HomeActivity;
import com.selsarex.selsarex.ui.activity.LoginActivity;
import com.selsarex.selsarex.ui.activity.OpenAccountOneStepActivity;
import com.selsarex.selsarex.ui.activity.RegisterActivity;
import com.selsarex.selsarex.ui.fragment.TradeFragment;
import com.selsarex.selsarex.ui.fragment.simulation.SimulationTradeFragment;
import com.selsarex.selsarex.util.ResourceUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J12: the 交易 tab for a user without an opened account: the login and register entries, 实盘交易 asking for a
 * log in and then for opening an account, the user's level, lottery and unopened status, and 模拟交易.
 */
public class TradeLandingJobTest extends AppTestCase {

    @Test
    public void logsInFromTheLandingAndIsSentToOpenAnAccount() throws Exception {
        account("13822220031", "abc123").tradeCount = 6;
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        final HomeActivity home = controller.get();
        click(home, R.id.rl_2);
        shadowOf(Looper.getMainLooper()).idle();
        final View landing = shown(home, TradeFragment.class).getView();
        assertEquals(View.VISIBLE, landing.findViewById(R.id.ll_no_login).getVisibility());
        assertEquals(View.GONE, landing.findViewById(R.id.linear_statu).getVisibility());
        landing.findViewById(R.id.tv_register).performClick();
        assertEquals(RegisterActivity.class.getName(), next(home).getComponent().getClassName());

        // 实盘交易 asks for a log in first; after it, with no account open, for opening one
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click once the looper has run
        landing.findViewById(R.id.rl_item).performClick();
        Intent toLogin = next(home);
        LoginActivity login = launch(LoginActivity.class, toLogin);
        type(login, R.id.cet_account, "13822220031");
        type(login, R.id.cet_password, "abc123");
        click(login, R.id.rl_commit);
        waitUntil("login", new Condition() {
            public boolean holds() {
                return login.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        shadowOf(home).receiveResult(toLogin, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OpenAccountOneStepActivity.class.getName(), next(home).getComponent().getClassName());

        // back on the landing: the user, level and lottery; the account shown as not open, with its entry
        controller.pause().resume();
        waitUntil("level and lottery", new Condition() {
            public boolean holds() {
                return text(landing, R.id.tv_level).equals("LV.1") && text(landing, R.id.tv_lottery).equals("我的奖券：100张");
            }
        });
        assertEquals("用户0031", text(landing, R.id.tv_username));
        assertEquals(View.VISIBLE, landing.findViewById(R.id.linear_statu).getVisibility());
        assertEquals(ResourceUtils.getColor(R.color.global_dark_grey), ((TextView) landing.findViewById(R.id.tv_open_account)).getCurrentTextColor());
        assertEquals(View.VISIBLE, landing.findViewById(R.id.ll_open_account_ad).getVisibility());
        landing.findViewById(R.id.ll_open_account_ad).performClick();
        assertEquals(OpenAccountOneStepActivity.class.getName(), next(home).getComponent().getClassName());

        // 模拟交易 opens simulated trading in the same tab
        shadowOf(Looper.getMainLooper()).idle();
        landing.findViewById(R.id.rl_item_two).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(home, SimulationTradeFragment.class).isVisible());
    }

    /** A user whose account is not open stays shown as not open, with the open-account entry, when the account query answers. */
    @Test
    public void anAnsweredAccountQueryKeepsAnUnopenedAccountNotOpen() throws Exception {
        signIn("13822220037", "abc123");
        HomeActivity home = launch(HomeActivity.class);
        click(home, R.id.rl_2);
        shadowOf(Looper.getMainLooper()).idle();
        TradeFragment trade = shown(home, TradeFragment.class);
        String answer = "{\"retCode\":\"0\",\"retMessage\":\"成功\",\"retContent\":{\"isOpenplay\":\"0\"}}";
        trade.httpSuccessHandler(new LoginAction(home, trade), 5074, new JSONObject(answer),
                new Gson().fromJson(answer, OpenUserQueryResponse.class));
        View landing = trade.getView();
        assertEquals(View.VISIBLE, landing.findViewById(R.id.ll_open_account_ad).getVisibility());
        assertEquals(ResourceUtils.getColor(R.color.global_dark_grey), ((TextView) landing.findViewById(R.id.tv_open_account)).getCurrentTextColor());
    }

    /** The next activity that this one started, for a result or not. */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
