/*
 * Drives the room owner's duration dialog against a local BackendServer. setUp logs a user in on
 * that server, saves the session, makes the user owner of room "r9", and shows CalculateTimeDialog
 * with a SwitchCallback. Each test first polls until the dialog's adapter holds the server's
 * durations. It then taps a row, presses start, and polls the server's calculators map for the end
 * time stored under "r9". RetrofitHolder, ServiceCache and the manager singleton are static and
 * outlive a test, so setUp and tearDown reset the Retrofit instance and clear the service cache.
 */
package com.app.activitylib.calculate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.logproducer.AppContextHolder;
import app.network.RetrofitHolder;
import app.network.ServiceCache;

import com.app.activitylib.AppActivityManager;
import com.app.activitylib.SwitchCallback;
import com.dallavan.match.common.user.RegisterBean;
import com.dallavan.match.common.user.UserInfoBean;
import com.qualerex.chatplay.AppTestRunner;

import kotlinx.coroutines.SessionAndViewUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import room.RoomInfo;
import com.qualerex.chatplay.Standins;
import standin.backend.ActivityEndpoints;
import standin.backend.BackendServer;
import standin.backend.BackendState;

/** The room owner's calculator: the durations from the backend, one picked, the calculator switched on. */
@RunWith(AppTestRunner.class)
public class CalculatorTest {
    private BackendServer server;
    private CalculateTimeDialog dialog;

    @Before
    public void setUp() throws Exception {
        // Both context holders must point at the Robolectric application before MMKV is
        // initialized. The loader lambda ignores the library name it is given.
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        com.tencent.mmkv.MMKV.initialize(AppContextHolder.context, libName -> { });
        server = Standins.backend();
        RetrofitHolder.appConfig = zc.AppConfig.getInstance();
        RetrofitHolder.retrofit = null;
        ServiceCache.services.clear();
        // The token and userId from this login go into the saved RegisterBean, so the dialog's
        // requests are made as this user.
        BackendState.User owner = server.state.login("calc-device");
        RegisterBean bean = new RegisterBean();
        bean.token = owner.token;
        bean.userInfo = new UserInfoBean();
        bean.userInfo.userId = owner.userId;
        SessionAndViewUtils.saveRegisterBean(AppContextHolder.context, bean);
        AppActivityManager manager = AppActivityManager.Holder.INSTANCE;
        // The room's userId is the logged-in user's id, which makes this user the room's owner.
        manager.roomInfo = new RoomInfo();
        manager.roomInfo.roomId = "r9";
        manager.roomInfo.userId = owner.userId;

        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new CalculateTimeDialog(room);
        dialog.callback = new SwitchCallback(manager);
        dialog.show();
    }

    @After
    public void tearDown() {
        server.stop();
        RetrofitHolder.retrofit = null;
        ServiceCache.services.clear();
    }

    /**
     * Checks the condition up to 10 seconds, draining the main looper every 10 ms so that posted
     * response callbacks can run. The final assert makes a timeout fail the test instead of
     * returning quietly.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private void tapTime(int position) {
        // Measuring and laying out within fixed 1000 by 1000 bounds makes the RecyclerView create
        // its rows; without this, getChildAt returns null. The position counts laid-out children,
        // so it only reaches rows that fit in those bounds.
        dialog.timeList.measure(0, 0);
        dialog.timeList.layout(0, 0, 1000, 1000);
        dialog.timeList.getChildAt(position).performClick();
    }

    @Test
    public void thePickedDurationSwitchesTheRoomCalculatorOn() throws Exception {
        await(() -> dialog.adapter != null);
        // the backend's durations and the one without end
        assertEquals(ActivityEndpoints.CAL_TIMES.length + 1, dialog.adapter.getItemCount());
        // Row 1 stands for CAL_TIMES[1] seconds, as the bounds below show.
        tapTime(1);
        // The time is read just before the click, so the stored end cannot be earlier than before
        // plus the duration. The upper bound allows 10 seconds for the round trip. If CAL_TIMES[1]
        // were 300, end must lie in [before + 300000, before + 310000).
        long before = System.currentTimeMillis();
        dialog.startButton.performClick();
        // Start closes the dialog at once, without waiting for the server's answer.
        assertFalse(dialog.isShowing());
        await(() -> ActivityEndpoints.calculators.containsKey("r9"));
        long end = ActivityEndpoints.calculators.get("r9");
        assertTrue(end >= before + ActivityEndpoints.CAL_TIMES[1] * 1000);
        assertTrue(end < before + ActivityEndpoints.CAL_TIMES[1] * 1000 + 10_000);
    }

    @Test
    public void theEntryWithoutEndCountsWithoutEndAndNothingStartsBeforeTheList() throws Exception {
        // no list yet: the start button does nothing
        dialog.startButton.performClick();
        // Because no row could be picked yet, the dialog stays open.
        assertTrue(dialog.isShowing());
        await(() -> dialog.adapter != null);
        // The last row is the extra entry beyond CAL_TIMES, the one without end. The server stores
        // 0 as its end time.
        tapTime(dialog.adapter.getItemCount() - 1);
        dialog.startButton.performClick();
        await(() -> ActivityEndpoints.calculators.containsKey("r9"));
        assertEquals(0L, (long) ActivityEndpoints.calculators.get("r9"));
    }
}
