/*
 * Tests the first screens against the backend server from Standins: where the splash goes for a
 * stored token, the device-ID login, the account login and the language choice. Each test writes
 * the device ID, the storage flags or the backend user it needs, builds a screen with Robolectric
 * and taps it. It then waits for the next started screen with awaitStarted and Standins.await. A
 * test that replaces an endpoint puts it back in a finally block; where the original handler was
 * not kept, it starts a new server on the same port and makes that the class's backend.
 */
package com.valmelor.activity;

import static com.qualerex.chatplay.Standins.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.qualerex.chatplay.AppTestRunner;
import com.qualerex.chatplay.R;
import com.qualerex.chatplay.Standins;

import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.storage.MmkvStore;
import app.storage.RoomGuideStore;
import standin.backend.BackendServer;
import standin.backend.BackendState;

/** The start: splash routes, the device-ID login against the backend stand-in, the language choice. */
@RunWith(AppTestRunner.class)
@Config(application = com.valmelor.MYApplication.class)
public class StartScreensTest {

    /**
     * Reassigned by restart, so later tests use whichever server is running.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Standins.backend();
    }

    @Test
    public void splashRoutesOnTheStoredToken() {
        // With no token stored the splash must open login, and with any non-empty token it opens
        // Home.
        RoomGuideStore.putStringApp("userToken", "");
        assertEquals(LoginActivity.class.getName(), splashTarget());
        RoomGuideStore.putStringApp("userToken", "a-token");
        assertEquals(HomeActivity.class.getName(), splashTarget());
    }

    private String splashTarget() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the main-looper tasks due within one second, so a start the splash delays is
        // reached; if nothing started, the next line fails on null.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void deviceLoginStoresTheUserAndGoesToTheLanguageChoice() throws Exception {
        // A device ID unique to this test, so the user this login creates can be found by it
        // below.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-login-ok");
        MmkvStore.putBoolean("isFirstRun", false);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.phone_id_login).performClick();
        Intent next = awaitStarted(login);

        assertEquals(SelectLanguageActivity.class.getName(), next.getComponent().getClassName());
        // Finds the backend user whose device is this test's ID; get() fails the test if the login
        // made none.
        BackendState.User user = backend.state.users.values().stream()
                .filter(u -> "device-login-ok".equals(u.device)).findFirst().get();
        assertEquals(user.token, RoomGuideStore.getStringApp("userToken", ""));
        assertEquals(user.userId, RoomGuideStore.getStringApp("userId", ""));
        assertEquals(user.id, RoomGuideStore.getStringApp("vsId", ""));
    }

    @Test
    public void aDoubleTapOnDeviceLoginLogsInOnce() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-login-twice");
        MmkvStore.putBoolean("isFirstRun", false);
        java.util.concurrent.atomic.AtomicInteger logins = new java.util.concurrent.atomic.AtomicInteger();
        // Keeps the registered handler so the counting wrapper can hand each call to it, and
        // finally can put it back.
        BackendServer.Endpoint thirdAuth = backend.endpoint("thirdAuth");
        backend.register("thirdAuth", call -> {
            logins.incrementAndGet();
            return thirdAuth.handle(call);
        });
        try {
            Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            // Both taps land before the looper runs, so the second comes while the first login is
            // still pending; the count must stay at 1.
            login.findViewById(R.id.phone_id_login).performClick();
            login.findViewById(R.id.phone_id_login).performClick();
            Intent next = awaitStarted(login);

            assertEquals(SelectLanguageActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(1, logins.get());
        } finally {
            backend.register("thirdAuth", thirdAuth);
        }
    }

    @Test
    public void aLoginErrorReplyIsShownAndLeadsNowhere() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-login-error");
        RoomGuideStore.putStringApp("userToken", "");
        // Every login call fails with status 500 and the message the toast must show.
        backend.register("thirdAuth", call -> {
            throw new BackendServer.BackendError(500, "login closed for maintenance");
        });
        try {
            Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            login.findViewById(R.id.phone_id_login).performClick();
            // String.valueOf turns the null text of a missing toast into a string, so the check
            // never throws before a toast appears.
            await(() -> "login closed for maintenance".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

            assertNull(shadowOf(login).getNextStartedActivity());
            assertEquals("", RoomGuideStore.getStringApp("userToken", ""));
        } finally {
            // The original thirdAuth handler was not kept, so a new server with its default
            // endpoints replaces the whole backend.
            backend = restart();
        }
    }

    @Test
    public void anAccountLogsInWithItsOwnPasswordOnly() throws Exception {
        // A backend user with an account name and a password; the account screen must refuse any
        // other password.
        BackendState.User staff = backend.state.login("device-staff");
        staff.account = "reviewer";
        staff.password = "s3cret";
        MmkvStore.putBoolean("isFirstRun", false);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.account_login).performClick();
        // The account screen is built from the intent the login screen started, so it gets the
        // extras login passed.
        Activity account = Robolectric.buildActivity(AccountLoginActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ((android.widget.EditText) account.findViewById(R.id.account_edit)).setText("reviewer");
        ((android.widget.EditText) account.findViewById(R.id.password_edit)).setText("guess");
        account.findViewById(R.id.password_login).performClick();
        await(() -> "Wrong account or password".equals(ShadowToast.getTextOfLatestToast()));
        ((android.widget.EditText) account.findViewById(R.id.password_edit)).setText("s3cret");
        account.findViewById(R.id.password_login).performClick();
        Intent next = awaitStarted(account);
        assertEquals(SelectLanguageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(staff.token, RoomGuideStore.getStringApp("userToken", ""));
        assertEquals(staff.id, RoomGuideStore.getStringApp("vsId", ""));
        // A successful account login also finishes the login screen behind it.
        assertTrue(login.isFinishing());
    }

    @Test
    public void theLanguageChoiceIsSentAndStored() throws Exception {
        BackendState.User user = backend.state.login("device-language");
        RoomGuideStore.putStringApp("userToken", user.token);
        RoomGuideStore.putStringApp("userId", user.userId);
        MmkvStore.putBoolean("isFirstRun", false);
        Activity select = Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();
        // The second language button; the assertion below ties it to the value ta on the backend
        // user.
        select.findViewById(R.id.language_lin2).performClick();
        select.findViewById(R.id.start).performClick();
        Intent next = awaitStarted(select);

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ta", user.lang);
        // After the choice, the first-run flag in RoomGuideStore is set.
        assertTrue(RoomGuideStore.getBooleanApp("isFirstRun"));
    }

    /** The endpoints as the stand-in registers them, on the same port (the app keeps its client). */
    private static BackendServer restart() throws Exception {
        // Reads the port from the base URL, which must end in a colon, a port and a slash:
        // host:8123/ leaves 8123. Any other shape leaves the whole string, and parseInt throws.
        int port = Integer.parseInt(backend.baseUrl().replaceAll(".*:(\\d+)/$", "$1"));
        backend.stop();
        BackendServer fresh = new BackendServer();
        fresh.start(port);
        return fresh;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so the first non-null one is kept in
     * the array and later polls do not replace it.
     */
    private static Intent awaitStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> next[0] != null || (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the main looper until the condition holds (the app's requests answer on other threads). */}
