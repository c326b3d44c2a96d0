package com.obnotro.app.room.room;

import static com.obnotro.app.room.room.RoomSocketJobsTest.*;

import android.view.View;

import com.obnotro.app.room.R;
import com.obnotro.app.room.room.main.LiveRoomActivity;
import com.qualerex.chatplay.AppTestRunner;
import com.qualerex.chatplay.Standins;
import com.valmelor.MYApplication;
import com.valmelor.activity.HomeActivity;

import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import standin.backend.BackendState;
import standin.backend.RoomHomeEndpoints;

/** Gifts in a room reached from the room square, over the socket stand-in: the panel, the gold, the effect. The room tab shows from level 3. */
@RunWith(AppTestRunner.class)
@Config(application = MYApplication.class, qualifiers = "w360dp-h800dp") // a phone's screen: the seats get their room
public class RoomGiftJobsTest {

    @BeforeClass
    public static void startStandIns() throws Exception {
        RoomSocketJobsTest.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() throws Exception {
        RoomSocketJobsTest.stopStandIns();
    }

    @Before
    public void login() {
        new RoomSocketJobsTest().login();
    }

    @Test
    public void aGiftSentInARoomOfTheRoomSquareCostsGoldAndPlaysItsEffect() throws Exception {
        BackendState.User owner = backend.state.login("owner-gift");
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(owner, "Gift night", "IN");
        String roomId = "{\"roomId\":\"" + room.roomId + "\"";
        as(owner, "enterRoom", roomId + "}");
        as(owner, "updateSeatInfo", roomId + ",\"orderNo\":0,\"eventType\":2001}");
        user.gold = 150;
        user.level = 3;
        HomeActivity home = home();
        View tab = home.findViewById(R.id.view_room);
        Standins.await(() -> tab.getVisibility() == View.VISIBLE);
        tab.performClick();
        View homeScreen = home.getWindow().getDecorView();
        Standins.await(() -> shows(homeScreen, "Gift night"));
        ArrayList<View> found = new ArrayList<>();
        homeScreen.findViewsWithText(found, "Gift night", View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        LiveRoomActivity screen = open(home);
        Standins.await(() -> !RoomManager.getInstance().getRoomData().getMicroBeans().isEmpty()
                && RoomManager.getInstance().getRoomData().getMicroBeans().get(0).isAtSeat());
        screen.findViewById(R.id.iv_gift).performClick();
        Standins.await(() -> dialog(com.obnotro.app.room.gift.Room_GiftPopView.class) != null);
        android.app.Dialog panel = dialog(com.obnotro.app.room.gift.Room_GiftPopView.class);
        android.widget.TextView gold = panel.findViewById(R.id.tv_gift_gold);
        Standins.await(() -> "150".contentEquals(gold.getText()));
        tapRow(panel.findViewById(R.id.rv_room_gift), 1);
        panel.findViewById(R.id.tv_gift_send).performClick();
        Standins.await(() -> "51".contentEquals(gold.getText()));
        org.junit.Assert.assertEquals(51, user.gold);
        // The Crown's effect file is downloaded and its SVGA movie plays over the room, then the overlay closes.
        com.obnotro.app.room.widget.AppImageScreenDialog[] effect = new com.obnotro.app.room.widget.AppImageScreenDialog[1];
        Standins.await(() -> (effect[0] = fragment(screen.getSupportFragmentManager(),
                com.obnotro.app.room.widget.AppImageScreenDialog.class)) != null && effect[0].svga != null
                && effect[0].svga.getDrawable() instanceof com.opensource.svgaplayer.SVGADrawable);
        Standins.await(() -> fragment(screen.getSupportFragmentManager(), com.obnotro.app.room.widget.AppImageScreenDialog.class) == null);
    }
}
