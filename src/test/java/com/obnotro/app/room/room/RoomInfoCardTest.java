package com.obnotro.app.room.room;

import static com.obnotro.app.room.room.RoomSocketJobsTest.*;

import android.app.Dialog;
import android.view.View;

import com.obnotro.app.room.R;
import com.obnotro.app.room.room.main.LiveRoomActivity;
import com.obnotro.app.room.sync.RoomInfoPopupWindowView;
import com.qualerex.chatplay.AppTestRunner;
import com.qualerex.chatplay.Standins;
import com.valmelor.MYApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import standin.backend.RoomHomeEndpoints;

/** The room's card: a guest taps the room's name and sees its profile, opens its member list and goes back. */
@RunWith(AppTestRunner.class)
@Config(application = MYApplication.class, qualifiers = "w360dp-h640dp")
public class RoomInfoCardTest extends RoomSocketJobs {

    @Test
    public void aGuestSeesTheRoomCardAndItsMemberList() throws Exception {
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(backend.state.login("owner-card"), "Card room", "IN");
        LiveRoomActivity screen = enterFromHome(room);
        Standins.await(() -> room.roomId.equals(androidx.concurrent.futures.a_2.c().roomId));
        screen.findViewById(R.id.room_info_group).performClick();
        Standins.await(() -> dialog(RoomInfoPopupWindowView.class) != null);
        Dialog card = dialog(RoomInfoPopupWindowView.class);
        Standins.await(() -> shows(card.getWindow().getDecorView(), "Card room"));
        card.findViewById(R.id.tv_member_num).performClick();
        View members = card.findViewById(R.id.rv_room_member);
        Standins.await(() -> members.isShown());
        card.findViewById(R.id.iv_room_member_back).performClick();
        org.junit.Assert.assertNull(card.findViewById(R.id.rv_room_member));
        org.junit.Assert.assertTrue(card.findViewById(R.id.tv_member_num).isShown());
    }
}
