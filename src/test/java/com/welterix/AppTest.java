package com.welterix;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welterix.activity.StartPageAty;
import com.welterix.constent.Constent;
import com.welterix.constent.ConstentURL;
import com.welterix.stubserver.StandInServer;
import com.welterix.stubserver.State;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric against the stand-in server, started once on a free port and
 * reseeded before each test; the app's server-address and picture-store settings point at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static StandInServer server;

    private static final java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = new StandInServer();
            server.start(0);
        }
        server.state.reset();
        ConstentURL.saveTestUrl(server.baseUrl());
        RuntimeEnvironment.getApplication().getSharedPreferences("system_set", 0).edit().putString("oss_url", server.baseUrl()).commit();
        Constent.setUserInfo(null);
    }

    /** Runs the main thread until the condition holds, as answers come back from the server. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what + " (last toast: " + toast() + ")");
    }

    /** Waits until every request the app made has been answered and its answer handled. */
    protected static void settle() {
        try {
            java.lang.reflect.Field f = com.welterix.network.HttpConnection.class.getDeclaredField("client");
            f.setAccessible(true);
            okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) f.get(com.welterix.network.HttpConnection.getInstance())).dispatcher();
            waitFor("the answers", () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T launch(Class<T> c) {
        return open(Robolectric.buildActivity(c));
    }

    private static <T extends Activity> T open(ActivityController<T> controller) {
        opened.add(controller);
        return controller.setup().get();
    }

    /** Once the answers are in, ends the screens a test opened, as the system would, so that they hear no later test's events. */
    @After
    public void closeScreens() {
        settle();
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
        opened.clear();
    }

    /** Opens the screen that the app started as the given one, as the system would. */
    protected static <T extends Activity> T next(Class<T> c) {
        Intent[] found = new Intent[1];
        waitFor("the start of " + c.getSimpleName(), () -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && c.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return open(Robolectric.buildActivity(c, found[0]));
    }

    /** The app from its launcher, with a stored session of the store that has the account. */
    protected static <T extends Activity> T startSignedIn(String account, Class<T> home) {
        State st = server.state;
        com.google.gson.JsonObject store = st.storeByAccount(account);
        Constent.setStoreId(State.str(store, "storeId"));
        Constent.setToken(st.login(store));
        Constent.setUserInfo(com.welterix.utils.GsonUtils.INSTANCE.getBean(st.user(store).toString(), com.welterix.bean.UserInfoBean.class));
        launch(StartPageAty.class);
        return next(home);
    }

    /** Taps a tab of the home screen, then a view of that tab: the screen it opens, as a user reaches it. */
    protected static <T extends Activity> T fromTab(com.welterix.activity.HomeAty home, int tab, int view, Class<T> screen) {
        click(home, tab);
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null) click(f.getView().findViewById(view));
        }
        return next(screen);
    }

    /** The app as after a restart: what it kept in memory is gone, what it stored stays. */
    protected static void restart() throws Exception {
        java.lang.reflect.Field cache = Constent.class.getDeclaredField("userInfo");
        cache.setAccessible(true);
        cache.set(null, null);
        launch(StartPageAty.class);
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    protected static void click(View v) {
        v.performClick();
        idle();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the clickable span of a text at the given character. */
    protected static void tapSpan(TextView tv, int at) {
        ClickableSpan[] spans = ((Spanned) tv.getText()).getSpans(at, at + 1, ClickableSpan.class);
        spans[0].onClick(tv);
        idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static void assertToast(String expected) {
        waitFor("toast " + expected, () -> expected.equals(toast()));
        assertEquals(expected, toast());
    }
}
