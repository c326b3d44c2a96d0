/*
 * Runs the voice room's requests through the app's real proxies and models, against a
 * BackendServer started fresh for each test on a free port. setUp points the app's base URL
 * property at that server and drops the cached Retrofit client and services, so the next request
 * builds them against it. login stores a RegisterBean with only a token and a user id; calling it
 * again replaces the stored login, which is how a test switches from owner to guest mid-way. Each
 * request hands a Result callback to the app, and Result.await pumps the main looper until
 * onFinish, then returns the one outcome recorded.
 */
package com.obnotro.app.room.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.logproducer.AppContextHolder;
import app.network.BaseCallProxy;
import app.network.RetrofitHolder;
import app.network.ServiceCache;

import com.dallavan.match.common.user.BusinessAo;
import com.dallavan.match.common.user.RegisterBean;
import com.dallavan.match.common.user.UserInfoBean;
import com.obnotro.app.room.room.chat.RoomChatModel;
import com.obnotro.app.room.room.create.RoomCreateProxy;
import com.obnotro.app.room.room.data.Ao.MemberAo;
import com.obnotro.app.room.room.data.Ao.MicroAo;
import com.obnotro.app.room.room.data.Ao.RoomAo;
import com.obnotro.app.room.room.data.Ao.RoomChatCommentAo;
import com.obnotro.app.room.room.data.HttpRoomService;
import com.obnotro.app.room.room.data.MicroBean;
import com.obnotro.app.room.room.data.RoomBean;
import com.obnotro.app.room.room.updateinfo.RoomServiceProxy;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.SessionAndViewUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.qualerex.chatplay.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;
import standin.backend.BackendState;

/** The voice room's requests through the app's own proxies and models, against the backend stand-in. */
@RunWith(AppTestRunner.class)
public class VoiceRoomHttpTest {

    /**
     * A fresh server per test, stopped in tearDown.
     */
    private BackendServer server;

    /** What one request delivered: the data on success, else "error:<code>". */
    private static final class Result<T> extends RetrofitCallback<T> {
        /**
         * Each callback outcome is appended here, and await demands exactly one.
         */
        final List<Object> got = new ArrayList<>();
        /**
         * Set only by onFinish; await's loop stops on it.
         */
        boolean done;

        @Override
        public void onSuccess(T data) {
            got.add(data);
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            // Errors are kept as text, so a test can compare them directly, for example
            // assertEquals("error:400", ...).
            got.add("error:" + errorCode);
        }

        @Override
        public void onException(Throwable throwable) {
            // An exception is kept as "exception:" plus the throwable's text, so it fails any
            // comparison with data or an error string.
            got.add("exception:" + throwable);
        }

        @Override
        public void onFinish() {
            done = true;
        }

        /**
         * Pumps the main looper every 10 ms, for up to 10 seconds, until onFinish has run.
         */
        Object await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10_000;
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // This fails both when nothing arrived before the timeout and when more than one
            // outcome was recorded.
            assertEquals(1, got.size());
            return got.get(0);
        }
    }

    @Before
    public void setUp() throws Exception {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        // The loader passed does nothing, so MMKV itself loads no native library here.
        com.tencent.mmkv.MMKV.initialize(AppContextHolder.context, libName -> { });
        server = new BackendServer();
        // Port 0 lets the server pick a free port, and baseUrl then reports the address it really
        // got.
        server.start(0);
        System.setProperty("chatplay.baseUrl", server.baseUrl());
        RetrofitHolder.appConfig = zc.AppConfig.getInstance();
        // The client and the cached services are dropped, so none that were built for an earlier
        // server's address are reused.
        RetrofitHolder.retrofit = null;
        ServiceCache.services.clear();
    }

    @After
    public void tearDown() {
        server.stop();
        // The same reset after stopping, so a later test cannot reach this stopped server through
        // a cached service.
        RetrofitHolder.retrofit = null;
        ServiceCache.services.clear();
    }

    /** Logs a user in on the backend and stores the login where the app's requests read it. */
    private BackendState.User login(String device) {
        BackendState.User user = server.state.login(device);
        RegisterBean bean = new RegisterBean();
        // The token comes from the backend's login, so requests sent after this carry this user's
        // identity.
        bean.token = user.token;
        bean.userInfo = new UserInfoBean();
        bean.userInfo.userId = user.userId;
        SessionAndViewUtils.saveRegisterBean(AppContextHolder.context, bean);
        return user;
    }

    private String createRoom(String title) throws Exception {
        RoomAo ao = new RoomAo();
        ao.title = title;
        Result<Map> created = new Result<>();
        RoomCreateProxy.createRoom(ao, created);
        // The room id is the part of the reply's cname before the first "_"; for example, "42_x"
        // gives "42".
        String cname = (String) ((Map) created.await()).get("cname");
        return cname.split("_")[0];
    }

    private Object enter(String roomId, String password) throws Exception {
        RoomAo ao = new RoomAo(roomId);
        // The password may be null, as it is for every enter here except the password test.
        ao.password = password;
        BusinessAo<RoomAo> body = new BusinessAo<>();
        body.business = ao;
        Result<RoomBean> entered = new Result<>();
        // The body is built as a BusinessAo wrapping the RoomAo, which is the shape
        // HttpRoomService.enterRoom takes.
        BaseCallProxy.RequestBuilder.of(ServiceCache.getService(HttpRoomService.class).enterRoom(body), entered).execute();
        return entered.await();
    }

    private Object seat(String roomId, int orderNo, int eventType) throws Exception {
        MicroAo ao = new MicroAo();
        ao.roomId = roomId;
        ao.orderNo = orderNo;
        // The tests use event types 2001, 2002 and 2006. After the owner sends 2006 for seat 2,
        // that seat reads STATUS_LOCK in seatRulesFollowTheSeatStateAndTheRole.
        ao.eventType = eventType;
        BusinessAo<MicroAo> body = new BusinessAo<>();
        body.business = ao;
        Result<Map> result = new Result<>();
        BaseCallProxy.RequestBuilder.of(ServiceCache.getService(HttpRoomService.class).updateSeatInfo(body), result).execute();
        return result.await();
    }

    private Object chat(String roomId, String msg) throws Exception {
        RoomChatCommentAo ao = new RoomChatCommentAo();
        ao.roomId = roomId;
        ao.msg = msg;
        Result<Map> sent = new Result<>();
        // Chat goes through RoomChatModel rather than the service, so the model's own request path
        // is the one exercised.
        new RoomChatModel().sendMsg(ao, sent);
        return sent.await();
    }

    /**
     * Sends any HttpRoomService call that yields a DataWrapper and returns its data or
     * "error:<code>".
     */
    private <T> Object call(io.reactivex.Flowable<? extends com.selterel.vivalite.retrofit.entity.base.DataWrapper<T>> flowable) throws Exception {
        Result<T> result = new Result<>();
        BaseCallProxy.RequestBuilder.of(flowable, result).execute();
        return result.await();
    }

    private List<MicroBean> seats(String roomId) throws Exception {
        MemberAo ao = new MemberAo();
        ao.roomId = roomId;
        BusinessAo<MemberAo> body = new BusinessAo<>();
        body.business = ao;
        // The list is read by the seat number used, for example the seat taken with orderNo 3 is
        // read with get(3).
        return (List<MicroBean>) call(ServiceCache.getService(HttpRoomService.class).queryRoomSeatInfoList(body));
    }

    @Test
    public void createEnterTakeASeatAndChat() throws Exception {
        BackendState.User owner = login("owner-device");
        String roomId = createRoom("Evening talk");
        RoomBean room = (RoomBean) enter(roomId, null);
        assertEquals("Evening talk", room.title);
        // The owner's enter reply has identification 2, while a guest's in
        // passwordSetInTheSettingsGuardsTheDoor has 1.
        assertEquals(2, room.identification);
        assertEquals(owner.userId, room.roomOfUserId);

        // The seat reply is not checked; the seat list read next proves the seat was taken.
        seat(roomId, 1, 2001);
        MicroBean taken = seats(roomId).get(1);
        assertTrue(taken.isAtSeat());
        assertEquals(owner.userId, taken.userInfo.userId);

        Map sent = (Map) chat(roomId, "hello room");
        assertEquals("hello room", sent.get("msg"));
        // The chat reply echoes the text and the sender's nickname.
        assertEquals(owner.nickname, sent.get("userName"));
    }

    @Test
    public void seatRulesFollowTheSeatStateAndTheRole() throws Exception {
        login("owner-device");
        String roomId = createRoom("Seats");
        enter(roomId, null);
        seat(roomId, 1, 2001);
        // The owner sends event type 2006 for seat 2, which locks it, as the check after leaveRoom
        // shows.
        seat(roomId, 2, 2006);

        // From here on, every request goes out as the guest.
        BackendState.User guest = login("guest-device");
        enter(roomId, null);
        // Seat 1 is already taken by the owner, so the guest is refused with 400.
        assertEquals("error:400", seat(roomId, 1, 2001));
        // Seat 2 was locked with 2006, so it refuses the guest as well.
        assertEquals("error:400", seat(roomId, 2, 2001));
        // A guest sending 2006 gets 103041004, the same code a non-owner's room update gets.
        assertEquals("error:103041004", seat(roomId, 3, 2006));
        // Event type 2002 on a seat the guest does not hold is refused with 400.
        assertEquals("error:400", seat(roomId, 1, 2002));
        seat(roomId, 3, 2001);
        assertEquals(guest.userId, seats(roomId).get(3).userInfo.userId);

        BusinessAo<RoomAo> body = new BusinessAo<>();
        body.business = new RoomAo(roomId);
        call(ServiceCache.getService(HttpRoomService.class).leaveRoom(body));
        // Leaving frees the guest's seat 3 but leaves seat 2 locked, and a chat after leaving is
        // refused with 400.
        assertEquals(MicroBean.STATUS_DEFAULT, seats(roomId).get(3).status);
        assertEquals(MicroBean.STATUS_LOCK, seats(roomId).get(2).status);
        assertEquals("error:400", chat(roomId, "still here?"));
    }

    @Test
    public void passwordSetInTheSettingsGuardsTheDoor() throws Exception {
        login("owner-device");
        String roomId = createRoom("Private");
        RoomAo settings = new RoomAo(roomId);
        settings.password = "123456";
        settings.announcement = "friends only";
        Result<Map> updated = new Result<>();
        RoomServiceProxy.updateRoomInfo(settings, updated);
        // Awaited so that the settings are stored before the guest logs in.
        updated.await();

        login("guest-device");
        assertEquals("error:103041016", enter(roomId, null));
        // A missing password and a wrong one get the same code.
        assertEquals("error:103041016", enter(roomId, "654321"));
        RoomBean room = (RoomBean) enter(roomId, "123456");
        assertEquals("friends only", room.announcement);
        // A guest who gives the right password sees the announcement and needPassword as 1.
        assertEquals(1, room.needPassword);
        assertEquals(1, room.identification);

        RoomAo notOwner = new RoomAo(roomId);
        notOwner.title = "taken over";
        Result<Map> refused = new Result<>();
        RoomServiceProxy.updateRoomInfo(notOwner, refused);
        // The guest's update attempt is refused with 103041004.
        assertEquals("error:103041004", refused.await());
        // An unknown room id gets 30090008.
        assertEquals("error:30090008", enter("99999", null));
    }

    @Test
    public void renameTheRoomFromItsNameScreen() throws Exception {
        login("owner-device");
        String roomId = createRoom("Old name");
        RoomAo roomAo = new RoomAo(roomId);
        roomAo.title = "Old name";
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(),
                com.obnotro.app.room.room.updateinfo.RoomNameUpdateActivity.class).putExtra("roomAo", roomAo);
        com.obnotro.app.room.room.updateinfo.RoomNameUpdateActivity activity = org.robolectric.Robolectric
                .buildActivity(com.obnotro.app.room.room.updateinfo.RoomNameUpdateActivity.class, intent).setup().get();
        android.widget.EditText name = activity.findViewById(com.obnotro.app.room.R.id.et_room_name);
        android.widget.TextView length = activity.findViewById(com.obnotro.app.room.R.id.tv_length_limit);
        // The counter reads 8/24 because "Old name" has 8 characters against a limit of 24.
        assertEquals("8/24", length.getText().toString());
        android.view.View save = activity.findViewById(com.obnotro.app.room.R.id.tv_save_name);
        name.setText("Old name");
        // Typing the unchanged name leaves save not clickable.
        assertTrue(!save.isClickable());
        name.setText("Late night songs");
        save.performClick();
        long end = System.currentTimeMillis() + 10_000;
        // The activity finishes only after the request returns, so the main looper is pumped until
        // it does or until 10 seconds pass.
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(activity.isFinishing());
        // Entering again proves the new title was stored on the backend.
        assertEquals("Late night songs", ((RoomBean) enter(roomId, null)).title);
    }

    @Test
    public void reportAUserFromTheReportScreen() throws Exception {
        BackendState.User target = login("target-device");
        // The reporter logs in last, so the stored login, and with it every request below, is the
        // reporter's.
        BackendState.User reporter = login("reporter-device");
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(),
                com.obnotro.app.room.room.report.ReportActivity.class)
                .putExtra("userId", reporter.userId).putExtra("reportUserId", target.userId);
        com.obnotro.app.room.room.report.ReportActivity activity = org.robolectric.Robolectric
                .buildActivity(com.obnotro.app.room.room.report.ReportActivity.class, intent).setup().get();
        android.widget.CheckedTextView first = activity.findViewById(com.obnotro.app.room.R.id.ctv_1);
        android.widget.CheckedTextView third = activity.findViewById(com.obnotro.app.room.R.id.ctv_3);
        assertTrue(first.isChecked());
        third.performClick();
        // Tapping the third reason moves the single check away from the first one.
        assertTrue(third.isChecked() && !first.isChecked());
        activity.eTReport.setText("spam in the room");
        // "spam in the room" has 16 characters, against a limit of 120.
        assertEquals("16/120", ((android.widget.TextView) activity.findViewById(com.obnotro.app.room.R.id.tv_length_limit)).getText().toString());
        activity.findViewById(com.obnotro.app.room.R.id.tv_submit).performClick();
        long end = System.currentTimeMillis() + 10_000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(activity.isFinishing());

        com.obnotro.app.room.room.data.Ao.ReportUserAo unknown = new com.obnotro.app.room.room.data.Ao.ReportUserAo();
        unknown.reportUserId = "nobody";
        Result<Map> refused = new Result<>();
        com.obnotro.app.room.room.report.ReportProxy.reportUser(unknown, refused);
        // Reporting an id the backend does not know is refused with 400.
        assertEquals("error:400", refused.await());
        com.obnotro.app.room.room.data.Ao.ReportUserAo ao = new com.obnotro.app.room.room.data.Ao.ReportUserAo();
        ao.reportUserId = target.userId;
        ao.type = 4;
        Result<Map> accepted = new Result<>();
        com.obnotro.app.room.room.report.ReportProxy.reportUser(ao, accepted);
        // The reply names the stored login's user as the one who reported.
        assertEquals(reporter.userId, ((Map) accepted.await()).get("userId"));
    }

    @Test
    public void aReportTheServerRefusesLeavesTheReportScreenOpen() throws Exception {
        BackendState.User reporter = login("reporter-refused");
        // the reported user is one the backend no longer knows
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(),
                com.obnotro.app.room.room.report.ReportActivity.class)
                .putExtra("userId", reporter.userId).putExtra("reportUserId", "gone-user");
        com.obnotro.app.room.room.report.ReportActivity activity = org.robolectric.Robolectric
                .buildActivity(com.obnotro.app.room.room.report.ReportActivity.class, intent).setup().get();
        activity.eTReport.setText("spam in the room");
        activity.findViewById(com.obnotro.app.room.R.id.tv_submit).performClick();
        // Waits for any toast, because the refusal arrives asynchronously.
        com.qualerex.chatplay.Standins.await(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        // the user is told why, and the report can be sent again
        assertTrue(!activity.isFinishing());
        // The toast carries exactly this text, and the screen stays open.
        assertEquals("no user gone-user", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
