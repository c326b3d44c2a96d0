package com.obnotro.app.room.room;

import static com.obnotro.app.room.room.RoomSocketJobsTest.*;
import static org.junit.Assert.assertEquals;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.obnotro.app.room.R;
import com.obnotro.app.room.mine.UserBoxGiftGetDialog;
import com.obnotro.app.room.room.main.BoxGetDialog;
import com.obnotro.app.room.room.main.LiveRoomActivity;
import com.qualerex.chatplay.AppTestRunner;
import com.qualerex.chatplay.Standins;
import com.valmelor.MYApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import standin.backend.BackendState;
import standin.backend.GiftEndpoints;
import standin.backend.RoomHomeEndpoints;

/** The room's gem box over the socket: its bar follows each gift (3106), and a filled level opens for the room's people (3015002). */
@RunWith(AppTestRunner.class)
@Config(application = MYApplication.class)
public class RoomGemBoxTest extends RoomSocketJobs {

    @Test
    public void theGemBarFollowsEachGiftAndAFilledLevelOpensTheBoxWithItsAwards() throws Exception {
        // the user has claimed their new-user boxes, so the room shows its gem box
        GiftEndpoints.of(backend).boxesClaimed.put(user.userId, GiftEndpoints.of(backend).newUserBoxes.size());
        BackendState.User owner = backend.state.login("owner-gems");
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(owner, "Gem room", "IN");
        LiveRoomActivity screen = enterFromHome(room);
        BackendState.User guest = backend.state.login("guest-gems");
        guest.gold = 2000;
        as(guest, "enterRoom", "{\"roomId\":\"" + room.roomId + "\"}");
        String gift = "{\"roomId\":\"" + room.roomId + "\",\"receiverUserId\":\"" + owner.userId + "\",\"goodsId\":\"2\",\"goodsNum\":\"";
        ProgressBar bar = screen.findViewById(R.id.tv_box_seekbar);
        as(guest, "sendGift", gift + "2\"}");
        Standins.await(() -> bar.getMax() == 1000 && bar.getProgress() == 198);

        // nine more fill the first level (1000): the bar moves on to the second, and the box opens
        long gold = user.gold;
        as(guest, "sendGift", gift + "9\"}");
        Standins.await(() -> bar.getMax() == 5000 && bar.getProgress() == 1089 && dialog(BoxGetDialog.class) != null);
        app.storage.ClickThrottle.lastClickTime = 0;
        dialog(BoxGetDialog.class).findViewById(R.id.tv_confirm).performClick();
        Standins.await(() -> dialog(UserBoxGiftGetDialog.class) != null);
        assertEquals("x100 ", ((TextView) dialog(UserBoxGiftGetDialog.class).findViewById(R.id.tv_coins)).getText().toString());
        assertEquals(gold + 100, user.gold);
    }
}
