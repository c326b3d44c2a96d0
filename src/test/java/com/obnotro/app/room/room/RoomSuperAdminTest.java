package com.obnotro.app.room.room;

import static com.obnotro.app.room.room.RoomSocketJobsTest.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dallavan.match.common.user.RegisterBean;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.main.BlockDetailView;
import com.obnotro.app.room.room.main.KickOutReasonDialog;
import com.obnotro.app.room.room.main.LiveRoomActivity;
import com.obnotro.app.room.room.member.MemberPopView;
import com.qualerex.chatplay.AppTestRunner;
import com.qualerex.chatplay.Standins;
import com.valmelor.MYApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.logproducer.AppContextHolder;

import kotlinx.coroutines.SessionAndViewUtils;

import standin.backend.BackendState;
import standin.backend.RoomHomeEndpoints;

/** A super admin (the account's role 7) in someone else's room: kicks a seated guest out from the user card, sees the seated users in the block list, and keeps a role given after login. */
@RunWith(AppTestRunner.class)
@Config(application = MYApplication.class)
public class RoomSuperAdminTest extends RoomSocketJobs {

    @Test
    public void aSuperAdminKicksASeatedGuestOutOfAnotherUsersRoom() throws Exception {
        // The role is set before the room is entered, so the entry already runs with it.
        user.role = "7";
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(backend.state.login("owner-super"), "Their room", "IN");
        BackendState.User guest = backend.state.login("guest-super");
        // The JSON is left open on purpose: each use appends either "}" or more fields and then
        // "}".
        String roomId = "{\"roomId\":\"" + room.roomId + "\"";
        as(guest, "enterRoom", roomId + "}");
        // Puts the guest on seat 2 with event type 2001, the same pair VoiceRoomHttpTest uses to
        // take a seat.
        as(guest, "updateSeatInfo", roomId + ",\"orderNo\":2,\"eventType\":2001}");
        LiveRoomActivity screen = enterFromHome(room);
        // Waits until the client's own seat list shows index 2 as taken, so the row tapped next
        // holds the guest.
        Standins.await(() -> RoomManager.getInstance().getRoomData().getMicroBeans().get(2).isAtSeat());
        RecyclerView seats = screen.findViewById(R.id.recyclerView_micro);
        // Zeroed right before the tap, so the throttle's stored time from earlier clicks cannot
        // affect it.
        app.storage.ClickThrottle.lastClickTime = 0;
        tapRow(seats, 2);
        // Both the card and a visible kick button are awaited, because the button's visibility is
        // settled after the card appears.
        Standins.await(() -> dialog(MemberPopView.class) != null
                && dialog(MemberPopView.class).findViewById(R.id.iv_kick_out).getVisibility() == View.VISIBLE);
        app.storage.ClickThrottle.lastClickTime = 0;
        dialog(MemberPopView.class).findViewById(R.id.iv_kick_out).performClick();
        Standins.await(() -> dialog(KickOutReasonDialog.class) != null);
        android.app.Dialog reasons = dialog(KickOutReasonDialog.class);
        // The first reason row is picked before the confirm button is pressed.
        tapRow(reasons.findViewById(R.id.recyclerView), 0);
        reasons.findViewById(R.id.tv_sure_kickout).performClick();
        // The kick is proven from the guest's side: the guest's next enterRoom reply must contain
        // 103041006, which is polled because the kick reaches the backend asynchronously.
        Standins.await(() -> as(guest, "enterRoom", roomId + "}").contains("103041006"));
    }

    @Test
    public void aSuperAdminsBlockListShowsTheRoomsSeatedUsers() throws Exception {
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(backend.state.login("owner-block"), "Their room", "IN");
        BackendState.User seated = backend.state.login("guest-seated");
        BackendState.User listener = backend.state.login("guest-listening");
        // The listener enters but takes no seat, so the list must leave them out.
        as(listener, "enterRoom", "{\"roomId\":\"" + room.roomId + "\"}");
        View rows = blockList(room, seated);
        // A row counts as present only when it shows both the nickname and "ID:" followed by the
        // id, for example "ID:" + seated.id.
        Standins.await(() -> shows(rows, seated.nickname) && shows(rows, "ID:" + seated.id));
        // Checked once, after the await has proven that the rows have loaded.
        assertFalse(shows(rows, listener.nickname));
    }

    @Test
    public void aKickTappedTwiceInTheBlockListTakesOutOnlyThatRow() throws Exception {
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(backend.state.login("owner-twice"), "Their room", "IN");
        BackendState.User first = backend.state.login("guest-kicked");
        BackendState.User second = backend.state.login("guest-staying");
        // The two guests sit on seats 3 and 4, in the order they are passed.
        RecyclerView rows = blockList(room, first, second);
        Standins.await(() -> shows(rows, first.nickname) && shows(rows, second.nickname));
        // the first row's kick is tapped again before its reply comes
        View kick = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_block);
        kick.performClick();
        kick.performClick();
        String success = RuntimeEnvironment.getApplication().getString(R.string.str_success);
        // Each of the two taps must end in its own success toast, so the count must reach exactly
        // 2.
        Standins.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream()
                .filter(toast -> shows(toast.getView(), success)).count() == 2);
        // Only the tapped row is gone afterwards, and the second guest's row is still shown.
        assertFalse(shows(rows, first.nickname));
        assertTrue(shows(rows, second.nickname));
    }

    /** A super admin (as their login stored the role) enters the room, whose guests sit on seats 3, 4, ..., and opens its block list. */
    private RecyclerView blockList(RoomHomeEndpoints.Room room, BackendState.User... seated) throws Exception {
        // The role is given to the backend user and also written into the stored login below, so
        // the client does not depend on a later refresh to see it.
        user.role = "7";
        RegisterBean login = SessionAndViewUtils.getRegisterBean(AppContextHolder.context);
        // The stored role is a comma-separated value that holds 7 next to 1.
        login.userInfo.role = "1,7";
        SessionAndViewUtils.saveRegisterBean(AppContextHolder.context, login);
        String roomId = "{\"roomId\":\"" + room.roomId + "\"";
        for (int i = 0; i < seated.length; i++) {
            as(seated[i], "enterRoom", roomId + "}");
            // Guest i takes seat 3 + i, so with two guests the seats are 3 and 4.
            as(seated[i], "updateSeatInfo", roomId + ",\"orderNo\":" + (3 + i) + ",\"eventType\":2001}");
        }
        View block = enterFromHome(room).findViewById(R.id.tv_super_admin_block);
        // The block button shows only after the room has loaded, so it is awaited before the
        // click.
        Standins.await(() -> block.getVisibility() == View.VISIBLE);
        block.performClick();
        // The list may still be filling when it is returned, so every caller awaits its rows.
        return dialog(BlockDetailView.class).findViewById(R.id.recyclerView_block_list);
    }

    @Test
    public void aSuperAdminMadeAfterLoginSpeaksWhereThePublicScreenIsOff() throws Exception {
        BackendState.User owner = backend.state.login("owner-quiet");
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(owner, "Quiet room", "IN");
        String roomId = "{\"roomId\":\"" + room.roomId + "\"";
        // The owner sets messageState to 1 before the test user enters the room.
        as(owner, "updateRoomInfo", roomId + ",\"messageState\":1}");
        // Unlike blockList, the stored login is not changed here, so the role must come through
        // the room entry.
        user.role = "7";
        LiveRoomActivity screen = enterFromHome(room);
        // the room entry's user query brings the new role
        Standins.await(() -> SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo.isSuperAdmin());
        ((EditText) screen.findViewById(R.id.et_comment)).setText("Keep it civil");
        app.storage.ClickThrottle.lastClickTime = 0;
        screen.findViewById(R.id.ll_send_msg).performClick();
        // Success is read on the backend: the owner's pullMsgList reply must contain the sent
        // text.
        Standins.await(() -> as(owner, "pullMsgList", roomId + "}").contains("Keep it civil"));
    }
}
