package com.obnotro.app.room.room;

import static com.obnotro.app.room.room.RoomSocketJobsTest.*;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.app.room.R;
import com.obnotro.app.room.room.main.KickOutReasonDialog;
import com.obnotro.app.room.room.main.LiveRoomActivity;
import com.obnotro.app.room.room.member.MemberPopView;
import com.qualerex.chatplay.AppTestRunner;
import com.qualerex.chatplay.Standins;
import com.valmelor.MYApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import standin.backend.BackendState;
import standin.backend.RoomHomeEndpoints;

/** A super admin (the account's role 7) in someone else's room kicks a seated guest out from the user card. */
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
}
