package com.obnotro.app.room.room;

import static com.obnotro.app.room.room.RoomSocketJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.agora.VoiceEngine;

import com.obnotro.app.room.R;
import com.obnotro.app.room.room.applyer.ApplyerCpPopView;
import com.obnotro.app.room.room.data.MicroBean;
import com.obnotro.app.room.room.main.LiveRoomActivity;
import com.obnotro.app.room.widget.BoxOpenSeatTipsDialog;
import com.qualerex.chatplay.AppTestRunner;
import com.qualerex.chatplay.Standins;
import com.valmelor.MYApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.backend.BackendServer;
import standin.backend.BackendState;
import standin.backend.RoomHomeEndpoints;

/** The seats' jobs that the room's other people hear of at once over the socket stand-in: seats taken, freed, locked, the take-mic mode and the mic queue. */
@RunWith(AppTestRunner.class)
@Config(application = MYApplication.class)
public class RoomSeatPushTest extends RoomSocketJobs {

    private BackendState.User owner;
    private RoomHomeEndpoints.Room room;
    private String roomId;

    @Before
    public void ownersRoom() {
        // The nanoTime suffix gives each test a new owner, so no test's rooms or seats carry over
        // to the next.
        owner = backend.state.login("owner-" + System.nanoTime());
        room = RoomHomeEndpoints.of(backend).addRoom(owner, "Seat room", "IN");
        // This is a JSON object left open on purpose: callers close it with "}" or extend it, for
        // example roomId + ",\"orderNo\":1}" gives {"roomId":"<id>","orderNo":1}.
        roomId = "{\"roomId\":\"" + room.roomId + "\"";
        // The microphone permission is granted up front, so the seat jobs that open the mic run
        // with the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
    }

    private static MicroBean seat(int orderNo) {
        // The order number is used directly as the list index, so seat 1 is element 1 of the room
        // data's micro beans.
        return RoomManager.getInstance().getRoomData().getMicroBeans().get(orderNo);
    }

    private static boolean holds(int orderNo, BackendState.User user) {
        // userInfo is checked for null before its userId is read, so an empty or half-filled seat
        // reads as not held instead of throwing.
        return seat(orderNo).isAtSeat() && seat(orderNo).userInfo != null && user.userId.equals(seat(orderNo).userInfo.userId);
    }

    /** The room's screen once the room's seats and take-mic mode (the last test's room's until then) are read. */
    private LiveRoomActivity enter(int mode) throws Exception {
        // The list is captured before entering so the wait below can tell it apart from the list
        // the last test's room left behind.
        RoomData data = RoomManager.getInstance().getRoomData();
        List<MicroBean> before = data.getMicroBeans();
        LiveRoomActivity screen = enterFromHome(room);
        RecyclerView seats = screen.findViewById(R.id.recyclerView_micro);
        // The wait ends only once all of these hold: the seat adapter has more than four items,
        // the room data holds a new seat list object, seat 1 has user info, and the take-mic mode
        // equals the one the test expects.
        Standins.await(() -> seats.getAdapter() != null && seats.getAdapter().getItemCount() > 4 && data.getMicroBeans() != before
                && seat(1).userInfo != null && data.INT_TAKE_MICRO_MODE == mode);
        return screen;
    }

    @Test
    public void aListenerTakesASeatFromTheMicButtonAndFromTheSeatBoxTip() throws Exception {
        LiveRoomActivity screen = enter(0);
        // The throttle counts this tap as coming long after the last one, so performClick is not
        // ignored.
        app.storage.ClickThrottle.lastClickTime = 0;
        screen.findViewById(R.id.ll_micro).performClick();
        Standins.await(() -> holds(1, user) && shows(screen.findViewById(R.id.recyclerView_micro), user.nickname));
        // The owner's own query confirms that the backend, and not only the app's local data, has
        // the user on a seat.
        assertTrue(as(owner, "queryRoomSeatInfoList", roomId + "}").contains(user.userId));

        // off the seat again, the seat box's tip offers the mic
        as(user, "updateSeatInfo", roomId + ",\"orderNo\":1,\"eventType\":2002}");
        Standins.await(() -> !seat(1).isAtSeat());
        app.storage.ClickThrottle.lastClickTime = 0;
        // Tapping the seat box while the seat is free should open BoxOpenSeatTipsDialog, and its
        // seat button takes the mic a second way.
        screen.findViewById(R.id.rl_box).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof BoxOpenSeatTipsDialog);
        tip.findViewById(R.id.tv_seat).performClick();
        Standins.await(() -> holds(1, user));
        assertTrue(as(owner, "queryRoomSeatInfoList", roomId + "}").contains(user.userId));
    }

    @Test
    public void aRefusedSeatInviteLeavesTheSeatFree() throws Exception {
        LiveRoomActivity screen = enter(0);
        // Recording starts before the invite, so every updateSeatInfo the app sends in answer to
        // it is captured.
        List<BackendServer.Call> seatEvents = answered("updateSeatInfo");
        // The owner enters the room first, then invites the user to seat 2.
        as(owner, "enterRoom", roomId + "}");
        as(owner, "updateSeatInfo", roomId + ",\"orderNo\":2,\"eventType\":2003,\"targetUserId\":\"" + user.userId + "\"}");
        Standins.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.str_room_tip_invited_to_micro)));
        // The invite dialog's end button refuses the invite.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_end).performClick();
        Standins.await(() -> seatEvents.stream().anyMatch(call -> call.business.get("eventType").getAsInt() == 2005));
        assertFalse(as(owner, "queryRoomSeatInfoList", roomId + "}").contains(user.userId));
        assertEquals(MicroBean.STATUS_DEFAULT, seat(2).status);
    }

    @Test
    public void anotherUsersSeatFreedAndASeatLockedAndUnlockedShowAtOnce() throws Exception {
        enter(0);
        BackendState.User guest = backend.state.login("guest-seat");
        as(guest, "enterRoom", roomId + "}");
        String seat2 = roomId + ",\"orderNo\":2,\"eventType\":";
        as(guest, "updateSeatInfo", seat2 + "2001}");
        Standins.await(() -> holds(2, guest));
        as(guest, "updateSeatInfo", seat2 + "2002}");
        Standins.await(() -> seat(2).status == MicroBean.STATUS_DEFAULT);
        as(guest, "updateSeatInfo", seat2 + "2001}");
        Standins.await(() -> holds(2, guest));
        // Leaving the room, and not only stepping down, must also free seat 2 in the user's view.
        as(guest, "leaveRoom", roomId + "}");
        Standins.await(() -> seat(2).status == MicroBean.STATUS_DEFAULT);

        String seat3 = roomId + ",\"orderNo\":3,\"eventType\":";
        // Seat 3 is locked and then unlocked by the owner, and each state must reach the user's
        // seat data.
        as(owner, "updateSeatInfo", seat3 + "2006}");
        Standins.await(() -> seat(3).status == MicroBean.STATUS_LOCK);
        as(owner, "updateSeatInfo", seat3 + "2008}");
        Standins.await(() -> seat(3).status == MicroBean.STATUS_DEFAULT);
    }

    @Test
    public void aUserTakenOffTheSeatIsToldAndTheirMicCloses() throws Exception {
        LiveRoomActivity screen = enter(0);
        RecyclerView seats = screen.findViewById(R.id.recyclerView_micro);
        // An empty text matches nothing in particular; the call is made to measure and lay out the
        // list so its view holders exist for findViewHolderForAdapterPosition.
        shows(seats, "");
        app.storage.ClickThrottle.lastClickTime = 0;
        seats.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Sitting down must also unmute local audio in VoiceEngine; that is the state the owner's
        // removal below has to reverse.
        Standins.await(() -> holds(1, user) && !VoiceEngine.getInstance().state.localAudioMuted);
        as(owner, "updateSeatInfo", roomId + ",\"orderNo\":1,\"eventType\":2010}");
        Standins.await(() -> seat(1).status == MicroBean.STATUS_DEFAULT && VoiceEngine.getInstance().state.localAudioMuted);
        // The removal notice is read from the custom toast view's pay_txt text.
        assertEquals(screen.getString(R.string.str_room_tip_kicked_out_seat),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.pay_txt)).getText().toString());
    }

    @Test
    public void theOwnerSwitchingTheTakeMicModeIsNoticedInTheRoom() throws Exception {
        LiveRoomActivity screen = enter(0);
        as(owner, "updateRoomInfo", roomId + ",\"takeMicMode\":1}");
        // Both the mode flag and the notice in the chat list must show before the test passes.
        Standins.await(() -> RoomManager.getInstance().getRoomData().isApplyMode()
                && shows(screen.findViewById(R.id.rv_room_comment_list), screen.getString(R.string.str_switched_apply_mode)));
    }

    /** The user opens the mic panel and applies; returns the panel once they are queued. */
    private static PopupWindow applyForMic(LiveRoomActivity screen) throws Exception {
        app.storage.ClickThrottle.lastClickTime = 0;
        screen.findViewById(R.id.ll_micro).performClick();
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(panel instanceof ApplyerCpPopView);
        View apply = panel.getContentView().findViewById(R.id.lin_apply_voice_seat);
        // The apply button is tapped only once the panel shows it.
        Standins.await(() -> apply.isShown());
        apply.performClick();
        // queued (the panel's own query after the application), by when the queue's push (which closes an open panel) has come
        Standins.await(() -> !panel.isShowing() && RoomManager.getInstance().getRoomData().getMicStatus() == 2);
        return panel;
    }

    @Test
    public void anApplicantsPanelRefreshesWhenTheOwnerRefusesTheApplication() throws Exception {
        // The apply mode is set before entry, so enter(1) waits for the room data to report it.
        as(owner, "updateRoomInfo", roomId + ",\"takeMicMode\":1}");
        LiveRoomActivity screen = enter(1);
        PopupWindow panel = applyForMic(screen);
        // reopened, the panel shows the user's place in the queue until the owner refuses them
        app.storage.ClickThrottle.lastClickTime = 0;
        screen.findViewById(R.id.ll_micro).performClick();
        // Reopened, the panel must show its already-applied section before the owner acts.
        Standins.await(() -> panel.isShowing() && panel.getContentView().findViewById(R.id.lin_has_apply).isShown());
        as(owner, "updateApplySeatQueue", roomId + ",\"targetUserId\":\"" + user.userId + "\",\"type\":2}");
        // The owner's refusal push must close the open panel.
        Standins.await(() -> !panel.isShowing());
    }

    @Test
    public void anApplicantFarDownALongQueueSeesTheirOwnPlace() throws Exception {
        as(owner, "updateRoomInfo", roomId + ",\"takeMicMode\":1}");
        // twenty of the room's people applied for the mic before the user
        for (int i = 0; i < 20; i++) {
            BackendState.User other = backend.state.login("queue-" + i + "-" + System.nanoTime());
            as(other, "enterRoom", roomId + "}");
            // Each applicant sends updateSeatInfo on seat 1 with eventType 2011, which this test
            // uses to put them in the queue.
            as(other, "updateSeatInfo", roomId + ",\"orderNo\":1,\"eventType\":2011}");
        }
        // Mode 1 here matches the takeMicMode set above.
        LiveRoomActivity screen = enter(1);
        PopupWindow panel = applyForMic(screen);
        // reopened and read down page by page, the panel shows the user's own place: 21st
        app.storage.ClickThrottle.lastClickTime = 0;
        screen.findViewById(R.id.ll_micro).performClick();
        RecyclerView queue = panel.getContentView().findViewById(R.id.rv_applyer_num);
        TextView place = panel.getContentView().findViewById(R.id.lin_has_apply).findViewById(R.id.tv_pop_no);
        // Each poll lays the list out and scrolls to its last item, which lets later pages of the
        // queue load. The wait ends when the place reads 21: twenty applicants ahead of the user,
        // plus the user.
        Standins.await(() -> {
            shows(queue, "");
            queue.scrollToPosition(queue.getAdapter().getItemCount() - 1);
            return "21".contentEquals(place.getText());
        });
    }
}
