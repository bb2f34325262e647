/*
 * Base for the Robolectric tests. Before each test it makes sure one BackendServer runs in this
 * JVM on a free port, points api.base.url at it, resets ServiceHolder and clears the UserSession
 * singleton, so no login carries over between tests. Screens opened through open are recorded, so
 * closeScreens can take them down afterwards. Network replies come in on other threads while the
 * main looper is paused, so settle and waitFor advance the looper in steps. login, onboard and
 * weChatPaid drive whole app flows on top of these helpers.
 */
package com.galvimex.project;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;

import app.filter.options.UserSession;
import app.http.ServiceHolder;

import com.galvimex.project.ui.login.LoginActivity;
import com.galvimex.project.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the backend replacement in this JVM: the base-URL setting points at it, and
 * every screen a test opens is destroyed afterwards so it stops receiving events.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static, so it is shared by all tests and started lazily on first use. Subclasses may replace
     * it.
     */
    protected static BackendServer backend;
    private static int phones;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        if (backend == null) {
            // Port 0 lets the server pick any free port; baseUrl reports the one it actually got.
            backend = new BackendServer().start(0);
        }
        System.setProperty("api.base.url", backend.baseUrl());
        ServiceHolder.reset();
        UserSession.INSTANCE = null;
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : controllers) {
            try {
                // Activities the app already finished can throw on these transitions. They are
                // skipped so the remaining controllers still get destroyed.
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
    }

    /** A phone number no other test has used. */
    protected static String newPhone() {
        // The counter fills the last three digits and the nanoTime part fills the thousands. With
        // the counter at 3 and nanoTime%1000 at 457, the result is 3 + 457000 = 457003, giving
        // "13900457003", which is eleven digits and passes LoginActivity's check. Numbers stay
        // distinct while the counter is below 1000.
        return String.format("139%08d", ++phones + (int) (System.nanoTime() % 1000) * 1000);
    }

    protected <T extends Activity> T open(Class<T> cls, String intentType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("intent_type", intentType);
        return open(cls, intent);
    }

    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup takes the activity through create, start and resume. settle then lets the work
        // they posted run.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        settle();
        return controller.get();
    }

    /** Opens the activity the given one started last. */
    protected Activity openNext(Activity from) {
        // Takes the recorded start intent off the shadow, so the same intent cannot be opened
        // twice.
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            // The class is loaded from the intent's component and opened with that intent, so its
            // extras reach the new screen.
            return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void settle() {
        // Five steps of 200 ms advance the fake main-looper clock by one second, so a task posted
        // with an 800 ms delay runs and one posted at 1500 ms does not.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    /** Lets replies arrive and be handled until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        // The ten-second limit is real wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each turn moves the fake clock 100 ms but sleeps only 20 ms of real time, so
            // background threads can deliver replies. A long wait therefore also runs app timers
            // and countdowns forward several times faster than real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Once the condition holds, another second of looper time lets the work that the reply
        // triggered finish.
        settle();
    }

    /** A view in the topmost window that has it: popups and dialogs are windows of their own. */
    protected static <V extends View> V inWindows(int id) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        // Root names are searched from the end, so the window added most recently is tried first.
        // isShown skips dismissed or hidden copies of the view.
        for (int i = names.length - 1; i >= 0; i--) {
            View view = windows.getRootView(names[i]).findViewById(id);
            if (view != null && view.isShown()) {
                return (V) view;
            }
        }
        return null;
    }

    protected static String toast() {
        // Running the looper first records a toast that was posted but not yet shown. The result
        // is null when no toast has appeared since the last ShadowToast.reset.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in through LoginActivity as a user would; returns the screen login started. */
    protected Activity login(String phone) {
        LoginActivity login = open(LoginActivity.class, "");
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        // The previous code is remembered so the wait below accepts only a freshly sent code, not
        // one left from an earlier login.
        String old = backend.lastCode(phone);
        login.findViewById(R.id.bt_get_code).performClick();
        waitFor(() -> backend.lastCode(phone) != null && !backend.lastCode(phone).equals(old));
        ((EditText) login.findViewById(R.id.et_code)).setText(backend.lastCode(phone));
        login.findViewById(R.id.bt_login).performClick();
        // The login flow ends with the login screen finishing, which is the signal used here.
        waitFor(login::isFinishing);
        return openNext(login);
    }

    /**
     * Saves the basic info onboarding asks for (age 30, marriage within a year) for the user logged
     * in now; returns the uid.
     */
    protected static String onboard(int sex, String city) {
        Map<String, String> info = new HashMap<>();
        info.put("sex", "" + sex);
        info.put("age", "30");
        info.put("city", city);
        info.put("mar_time", "一年内");
        // Blocks this test thread until the server replies. It acts for whoever UserSession holds
        // at the moment.
        ServiceHolder.get().saveBasicInfo(info).blockingFirst();
        return UserSession.getInstance().getUid();
    }

    /** What the backend serves at this URL. */
    protected static byte[] fetch(String url) throws IOException {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }

    /** WeChat reports a successful payment to the app's pay-result screen. */
    protected void weChatPaid() {
        WXPayEntryActivity entry = open(WXPayEntryActivity.class, "");
        PayResp resp = new PayResp();
        // 0 is BaseResp.ErrCode.ERR_OK, and a PayResp reports the pay command type, so onResp
        // takes its success path.
        resp.errCode = 0;
        entry.onResp(resp);
        // onResp calls finish synchronously, so this wait returns at once. The detail refresh and
        // the event come later, and callers must wait for their effects.
        waitFor(entry::isFinishing);
    }

    /** Brings a screen this test opened back on top, as when the screen over it finishes. */
    protected void resume(Activity activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                // Pausing and resuming only the matching controller imitates returning to that
                // screen; other screens are untouched.
                controller.pause().resume();
            }
        }
        settle();
    }

    /**
     * Each test starts its clock anew, so the last tap of an earlier test must not count as recent;
     * and a ButterKnife click turns ButterKnife clicks off until the looper runs again, so a test
     * that ends right after one must not leave them off for the next.
     */
    @Before
    public void resetClickGuards() throws Exception {
        // The static last-click time is cleared, so the first tap of this test is not dropped as
        // too soon after an earlier one.
        com.galvimex.project.base.BaseActivity.lastClickTime = 0;
        // The static private flag is reached by reflection; setBoolean with a null target writes
        // the static field.
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
