package com.selsarex.selsarex;

import android.app.Activity;

import com.selsarex.selsarex.ui.activity.LoginActivity;
import com.selsarex.selsarex.ui.activity.UpdateNicknameActivity;
import com.selsarex.selsarex.util.SPUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** BaseAction's retCode rules: an answer of "000002" (the session is no longer valid) logs out and opens the login. */
public class SessionRuleTest extends AppTestCase {

    @Test
    public void aSessionTheBackendNoLongerKnowsLogsOut() throws Exception {
        signIn("13806666001", "abc123");
        // the same account logs in on another phone: the token this app holds is no longer the account's
        server().accounts.get("13806666001").appToken = "elsewhere";
        final Activity nickname = launch(UpdateNicknameActivity.class);
        type(nickname, R.id.et_confirm_password, "新昵称");
        click(nickname, R.id.btn_commit);
        waitUntil("the log out", new Condition() {
            public boolean holds() {
                return !SPUtils.getBoolean("SP_ISLOGIN_SIGN_STRING", true);
            }
        });
        assertEquals(LoginActivity.class.getName(), shadowOf(nickname).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", "x"));
        // the phone stays, since the gesture keys are built from it
        assertEquals("13806666001", SPUtils.getString("SP_ACCOUNT_PHONE", ""));
        assertNotEquals("新昵称", server().accounts.get("13806666001").uname);
        assertFalse(nickname.isFinishing());
    }
}
