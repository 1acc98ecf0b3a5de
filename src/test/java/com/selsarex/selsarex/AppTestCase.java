package com.selsarex.selsarex;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.selsarex.selsarex.ui.activity.LoginActivity;
import com.selsarex.selsarex.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import backend.Account;
import backend.PaidDeposit;
import backend.StubServer;
import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs run as a user runs them: the app under Robolectric, against the stand-in backend started once per JVM.
 * Answers come back on the stand-in's own threads, so the tests run the main looper until what they wait for holds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            server = StubServer.start(StubServer.DEFAULT_PORT);
        }
    }

    protected static StubServer server() {
        return server;
    }

    /**
     * ButterKnife's click listeners share one static flag, set again by a runnable posted to the clicked view: a test
     * that ends on a click (or clicks a view not attached) would leave every later click in the JVM ignored.
     */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    private final List<Activity> created = new ArrayList<Activity>();

    /** Keeps the activities that the test creates, for endActivities. */
    @Before
    public void keepActivities() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                created.add(activity);
            }
            public void onActivityStarted(Activity activity) {
            }
            public void onActivityResumed(Activity activity) {
            }
            public void onActivityPaused(Activity activity) {
            }
            public void onActivityStopped(Activity activity) {
            }
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Lets the answers still on their way come in, then destroys them: their screens poll the stand-in every 3 s on
     * timers of their own, which would otherwise run on into later tests, with those tests' login (and log it out with
     * the "000002" answer while it has none yet).
     */
    @After
    public void endActivities() throws Exception {
        settle();
        for (int i = created.size() - 1; i >= 0; i--) {
            if (!created.get(i).isDestroyed()) {
                new Instrumentation().callActivityOnDestroy(created.get(i));
            }
        }
    }

    /** Lets the answers in flight come in: the requests' pool is idle and the main looper has run what they posted. */
    protected static void settle() throws Exception {
        Field field = HttpUtils.class.getDeclaredField("EXECUTOR");
        field.setAccessible(true);
        final ThreadPoolExecutor requests = (ThreadPoolExecutor) field.get(null);
        waitUntil("the answers in flight", new Condition() {
            public boolean holds() {
                return requests.getActiveCount() == 0 && requests.getQueue().isEmpty();
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    public interface Condition {
        boolean holds() throws Exception;
    }

    protected static void waitUntil(String what, Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The activity started last (here by the given one), launched with its intent. */
    protected static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            fail(from.getClass().getSimpleName() + " started nothing");
        }
        return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The fragment of this class that the activity shows now: the last one added and not hidden. */
    protected static <T extends Fragment> T shown(FragmentActivity activity, Class<T> cls) {
        T found = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(fragment) && !fragment.isHidden()) {
                found = cls.cast(fragment);
            }
        }
        if (found == null) {
            fail(activity.getClass().getSimpleName() + " shows no " + cls.getSimpleName());
        }
        return found;
    }

    protected static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the view, waits for the next toast (shown at once or when the answer comes) and checks its text. */
    protected static void clickForToast(View view, String text) throws Exception {
        final int before = ShadowToast.shownToastCount();
        view.performClick();
        waitUntil("a toast", new Condition() {
            public boolean holds() {
                return ShadowToast.shownToastCount() > before;
            }
        });
        assertEquals(text, toast());
    }

    /** An account on the stand-in with this phone and password. */
    protected static Account account(String phone, String password) {
        if (server.accounts.get(phone) == null) {
            Account account = new Account();
            account.id = "t" + phone;
            account.phone = phone;
            account.uname = "用户" + phone.substring(7);
            account.password = password;
            account.lottery = 100;
            server.accounts.put(phone, account);
        }
        return server.accounts.get(phone);
    }

    /** The account, then a log in through LoginActivity as a user does it. */
    protected static LoginActivity signIn(String phone, String password) throws Exception {
        account(phone, password);
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.cet_account, phone);
        type(login, R.id.cet_password, password);
        click(login, R.id.rl_commit);
        waitUntil("login", new Condition() {
            public boolean holds() {
                return SPUtils.getBoolean("SP_ISLOGIN_SIGN_STRING", false);
            }
        });
        return login;
    }

    /**
     * A signed-in user whose real account is open, with 10000 deposited: 5062 and 5063 sent as the open-account steps
     * send them, a paid deposit (which the payment stand-in never makes), then a new log in, whose answer says open.
     */
    protected static Account openRealAccount(String phone, String password) throws Exception {
        signIn(phone, password);
        call("/app/valid/ore/open/sendValCode", "hid", "018", "mobilePhone", phone);
        call("/app/valid/ore/open/openAccount", "hid", "018", "fullName", "张三", "telno", phone,
                "cardNo", "110101199001011234", "bankNo", "6222020000001234", "bankCls", "102",
                "bankList", "102100099996", "verifyCode", server.smsCodes.get(phone));
        PaidDeposit.credit(server, account(phone, password), 10000);
        signIn(phone, password);
        return account(phone, password);
    }

    /** A request to the stand-in as the signed-in user (appToken and encryStr as the app sends them); its answer. */
    protected static String call(String path, String... params) throws Exception {
        StringBuilder body = new StringBuilder("appToken=" + URLEncoder.encode(SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", ""), "UTF-8")
                + "&encryStr=" + URLEncoder.encode(SPUtils.getString("SP_APP_ENCRY", ""), "UTF-8"));
        for (int i = 0; i < params.length; i += 2) {
            body.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(body.toString().getBytes("UTF-8"));
        return new String(connection.getInputStream().readAllBytes(), "UTF-8");
    }
}
