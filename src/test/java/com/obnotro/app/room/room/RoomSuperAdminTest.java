package com.obnotro.app.room.room;

import static com.obnotro.app.room.room.RoomSocketJobsTest.*;
import static org.junit.Assert.assertFalse;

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
import org.robolectric.annotation.Config;

import app.logproducer.AppContextHolder;

import kotlinx.coroutines.a0_2;

import standin.backend.BackendState;
import standin.backend.RoomHomeEndpoints;

/** A super admin (the account's role 7) in someone else's room: kicks a seated guest out from the user card, sees the seated users in the block list, and keeps a role given after login. */
@RunWith(AppTestRunner.class)
@Config(application = MYApplication.class)
public class RoomSuperAdminTest extends RoomSocketJobs {

    @Test
    public void aSuperAdminKicksASeatedGuestOutOfAnotherUsersRoom() throws Exception {
        user.role = "7";
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(backend.state.login("owner-super"), "Their room", "IN");
        BackendState.User guest = backend.state.login("guest-super");
        String roomId = "{\"roomId\":\"" + room.roomId + "\"";
        as(guest, "enterRoom", roomId + "}");
        as(guest, "updateSeatInfo", roomId + ",\"orderNo\":2,\"eventType\":2001}");
        LiveRoomActivity screen = enterFromHome(room);
        Standins.await(() -> RoomManager.getInstance().getRoomData().getMicroBeans().get(2).isAtSeat());
        RecyclerView seats = screen.findViewById(R.id.recyclerView_micro);
        app.storage.ClickThrottle.lastClickTime = 0;
        tapRow(seats, 2);
        Standins.await(() -> dialog(MemberPopView.class) != null
                && dialog(MemberPopView.class).findViewById(R.id.iv_kick_out).getVisibility() == View.VISIBLE);
        app.storage.ClickThrottle.lastClickTime = 0;
        dialog(MemberPopView.class).findViewById(R.id.iv_kick_out).performClick();
        Standins.await(() -> dialog(KickOutReasonDialog.class) != null);
        android.app.Dialog reasons = dialog(KickOutReasonDialog.class);
        tapRow(reasons.findViewById(R.id.recyclerView), 0);
        reasons.findViewById(R.id.tv_sure_kickout).performClick();
        Standins.await(() -> as(guest, "enterRoom", roomId + "}").contains("103041006"));
    }

    @Test
    public void aSuperAdminsBlockListShowsTheRoomsSeatedUsers() throws Exception {
        user.role = "7";
        // as the super admin's login stored their role
        RegisterBean login = a0_2.N(AppContextHolder.context);
        login.userInfo.role = "1,7";
        a0_2.Z(AppContextHolder.context, login);
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(backend.state.login("owner-block"), "Their room", "IN");
        BackendState.User seated = backend.state.login("guest-seated");
        BackendState.User listener = backend.state.login("guest-listening");
        String roomId = "{\"roomId\":\"" + room.roomId + "\"";
        as(seated, "enterRoom", roomId + "}");
        as(seated, "updateSeatInfo", roomId + ",\"orderNo\":3,\"eventType\":2001}");
        as(listener, "enterRoom", roomId + "}");
        LiveRoomActivity screen = enterFromHome(room);
        View block = screen.findViewById(R.id.tv_super_admin_block);
        Standins.await(() -> block.getVisibility() == View.VISIBLE);
        block.performClick();
        android.app.Dialog list = dialog(BlockDetailView.class);
        View rows = list.findViewById(R.id.recyclerView_block_list);
        Standins.await(() -> shows(rows, seated.nickname) && shows(rows, "ID:" + seated.id));
        assertFalse(shows(rows, listener.nickname));
    }

    @Test
    public void aSuperAdminMadeAfterLoginSpeaksWhereThePublicScreenIsOff() throws Exception {
        BackendState.User owner = backend.state.login("owner-quiet");
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(owner, "Quiet room", "IN");
        String roomId = "{\"roomId\":\"" + room.roomId + "\"";
        as(owner, "updateRoomInfo", roomId + ",\"messageState\":1}");
        user.role = "7";
        LiveRoomActivity screen = enterFromHome(room);
        // the room entry's user query brings the new role
        Standins.await(() -> a0_2.N(AppContextHolder.context).userInfo.isSuperAdmin());
        ((EditText) screen.findViewById(R.id.et_comment)).setText("Keep it civil");
        app.storage.ClickThrottle.lastClickTime = 0;
        screen.findViewById(R.id.ll_send_msg).performClick();
        Standins.await(() -> as(owner, "pullMsgList", roomId + "}").contains("Keep it civil"));
    }
}
