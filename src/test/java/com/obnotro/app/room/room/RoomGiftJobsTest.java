package com.obnotro.app.room.room;

import static com.obnotro.app.room.room.RoomSocketJobsTest.*;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.app.room.R;
import com.obnotro.app.room.gift.wish.ToadyWishGiftDialog;
import com.obnotro.app.room.gift.wish.WishGiftAndSupportBean;
import com.obnotro.app.room.room.main.LiveRoomActivity;
import com.qualerex.chatplay.AppTestRunner;
import com.qualerex.chatplay.Standins;
import com.valmelor.MYApplication;
import com.valmelor.activity.HomeActivity;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import standin.backend.BackendState;
import standin.backend.RoomHomeEndpoints;

/** Gifts in a room over the socket stand-in: reached from the room square, the panel, the gold, the effect (the room tab shows from level 3); the owner's wish gifts. */
@RunWith(AppTestRunner.class)
@Config(application = MYApplication.class, qualifiers = "w360dp-h800dp") // a phone's screen: the seats get their room
public class RoomGiftJobsTest extends RoomSocketJobs {

    /** The test's room screen. */
    private LiveRoomActivity screen;

    @Before
    public void startAsNew() {
        // As a new start of the app: Home checks the user again.
        com.dallavan.match.common.user.UserGlobals.showHomeList = false;
    }

    @After
    public void leaveRoom() throws Exception {
        // The user leaves the room for good: its screen leaves the event bus, and the next test's gift plays on its own screen.
        RoomLeaveJobsTest.close(screen, R.id.exit);
        Standins.await(screen::isFinishing);
    }

    /**
     * The owner's room, the owner on seat 0, entered from the room square by the user with 150 gold; the panel's gift
     * at the row is sent and the gold drops to goldLeft.
     */
    private void sendFromRoomSquare(String owner, String title, int row, int goldLeft) throws Exception {
        BackendState.User host = backend.state.login(owner);
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(host, title, "IN");
        String roomId = "{\"roomId\":\"" + room.roomId + "\"";
        as(host, "enterRoom", roomId + "}");
        as(host, "updateSeatInfo", roomId + ",\"orderNo\":0,\"eventType\":2001}");
        user.gold = 150;
        user.level = 3;
        HomeActivity home = home();
        View tab = home.findViewById(R.id.view_room);
        Standins.await(() -> tab.getVisibility() == View.VISIBLE);
        tab.performClick();
        View homeScreen = home.getWindow().getDecorView();
        Standins.await(() -> shows(homeScreen, title));
        ArrayList<View> found = new ArrayList<>();
        homeScreen.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        View item = found.get(0);
        while (!(item.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        screen = open(home);
        // Robolectric's frames carry its clock on through a running animation in one step; paused, the effect's time
        // passes only by the waits' steps, so it is seen before it ends
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        Standins.await(() -> !RoomManager.getInstance().getRoomData().getMicroBeans().isEmpty()
                && RoomManager.getInstance().getRoomData().getMicroBeans().get(0).isAtSeat());
        screen.findViewById(R.id.iv_gift).performClick();
        Standins.await(() -> dialog(com.obnotro.app.room.gift.Room_GiftPopView.class) != null);
        android.app.Dialog panel = dialog(com.obnotro.app.room.gift.Room_GiftPopView.class);
        android.widget.TextView gold = panel.findViewById(R.id.tv_gift_gold);
        Standins.await(() -> "150".contentEquals(gold.getText()));
        tapRow(panel.findViewById(R.id.rv_room_gift), row);
        panel.findViewById(R.id.tv_gift_send).performClick();
        Standins.await(() -> String.valueOf(goldLeft).contentEquals(gold.getText()));
        org.junit.Assert.assertEquals(goldLeft, user.gold);
    }


    @Test
    public void aGiftSentInARoomOfTheRoomSquareCostsGoldAndPlaysItsEffect() throws Exception {
        sendFromRoomSquare("owner-gift", "Gift night", 1, 51);
        // The Crown's effect file is downloaded and its SVGA movie plays over the room, then the overlay closes.
        com.obnotro.app.room.widget.AppImageScreenDialog[] effect = new com.obnotro.app.room.widget.AppImageScreenDialog[1];
        Standins.await(() -> (effect[0] = fragment(screen.getSupportFragmentManager(),
                com.obnotro.app.room.widget.AppImageScreenDialog.class)) != null && effect[0].svga != null
                && effect[0].svga.getDrawable() instanceof com.opensource.svgaplayer.SVGADrawable);
        Standins.await(() -> fragment(screen.getSupportFragmentManager(), com.obnotro.app.room.widget.AppImageScreenDialog.class) == null);
    }

    @Test
    public void theOwnersWishCardOpensTheWishesAndTheirSupportersAndAWishGiftSentMovesItsCountForTheRoom() throws Exception {
        BackendState.User host = backend.state.login("owner-wish");
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(host, "Wish night", "IN");
        backend.state.wishGifts.put(host.userId, java.util.Map.of("1", 10));
        BackendState.User fan = backend.state.login("fan-wish");
        fan.gold = 100;
        String roomId = "{\"roomId\":\"" + room.roomId + "\"";
        String rose = roomId + ",\"goodsId\":\"1\",\"goodsNum\":\"2\",\"receiverUserId\":\"" + host.userId + "\"}";
        as(fan, "enterRoom", roomId + "}");
        as(fan, "sendGift", rose);
        screen = enterFromHome(room);
        // the card: two of the ten Roses wished for
        Standins.await(() -> screen.findViewById(R.id.ll_wish_root) != null && shows(screen.findViewById(R.id.ll_wish_root), "/10")
                && "2".contentEquals(((TextView) screen.findViewById(R.id.tv_send)).getText()));
        View card = screen.findViewById(R.id.ll_wish_root);
        card.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        card.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        ToadyWishGiftDialog[] wishes = new ToadyWishGiftDialog[1];
        Standins.await(() -> (wishes[0] = fragment(screen.getSupportFragmentManager(), ToadyWishGiftDialog.class)) != null
                && wishes[0].getView() != null && shows(wishes[0].getView(), "Rose"));
        WishGiftAndSupportBean shown = wishes[0].requireArguments().getParcelable("WishGiftAndSupportBean");
        org.junit.Assert.assertEquals(fan.userId, shown.getSupportList().get(0).userId);
        RecyclerView list = wishes[0].getView().findViewById(R.id.rv);
        // the fan sends two more: the room sees four
        as(fan, "sendGift", rose);
        Standins.await(() -> "4".contentEquals(((TextView) card.findViewById(R.id.tv_send)).getText())
                && "4".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.tv_real_num)).getText()));
        as(fan, "leaveRoom", roomId + "}"); // the room square lists the rooms with people first
    }

    @Test
    public void theWishCardTurnsOnWhenTheOwnersWishesShrinkToOne() throws Exception {
        BackendState.User host = backend.state.login("owner-wish-shrink");
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(host, "Wish change", "IN");
        java.util.Map<String, Integer> wished = new java.util.LinkedHashMap<>();
        wished.put("2", 3);
        wished.put("1", 10);
        backend.state.wishGifts.put(host.userId, wished);
        BackendState.User fan = backend.state.login("fan-wish-shrink");
        fan.gold = 100;
        String roomId = "{\"roomId\":\"" + room.roomId + "\"";
        screen = enterFromHome(room);
        // the card shows the first of the two wishes, three Crowns
        Standins.await(() -> screen.findViewById(R.id.ll_wish_root) != null && shows(screen.findViewById(R.id.ll_wish_root), "/3"));
        View card = screen.findViewById(R.id.ll_wish_root);
        // the owner keeps only the Roses; two sent tell the room the one wish
        backend.state.wishGifts.put(host.userId, java.util.Map.of("1", 10));
        as(fan, "enterRoom", roomId + "}");
        as(fan, "sendGift", roomId + ",\"goodsId\":\"1\",\"goodsNum\":\"2\",\"receiverUserId\":\"" + host.userId + "\"}");
        Standins.await(() -> "2".contentEquals(((TextView) card.findViewById(R.id.tv_send)).getText()));
        // the card's next turn shows the one wish left
        org.robolectric.shadows.ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        org.junit.Assert.assertTrue(shows(card, "/10"));
        as(fan, "leaveRoom", roomId + "}"); // the room square lists the rooms with people first
    }

    @Test
    public void withNoOneSeatedTheGiftPanelsReceiverIsTheOwnerByName() throws Exception {
        BackendState.User host = backend.state.login("owner-receiver");
        screen = enterFromHome(RoomHomeEndpoints.of(backend).addRoom(host, "Quiet night", "IN"));
        screen.findViewById(R.id.iv_gift).performClick();
        Standins.await(() -> dialog(com.obnotro.app.room.gift.Room_GiftPopView.class) != null);
        TextView receiver = dialog(com.obnotro.app.room.gift.Room_GiftPopView.class).findViewById(R.id.tv_gift_receiver);
        org.junit.Assert.assertEquals(host.nickname, receiver.getText().toString());
    }

    @Test
    public void aGiftWithAnMp4EffectPlaysItThroughTheVapViewAndTheOverlayCloses() throws Exception {
        sendFromRoomSquare("owner-rocket", "Rocket night", 2, 90);
        // The Rocket's mp4 is downloaded and played to its end by the VAP view (a failed play would log PlayFial).
        com.obnotro.app.room.widget.AppImageScreenDialog[] effect = new com.obnotro.app.room.widget.AppImageScreenDialog[1];
        Standins.await(() -> (effect[0] = fragment(screen.getSupportFragmentManager(),
                com.obnotro.app.room.widget.AppImageScreenDialog.class)) != null && effect[0].animView != null
                && effect[0].animView.getVisibility() == View.VISIBLE);
        Standins.await(() -> fragment(screen.getSupportFragmentManager(), com.obnotro.app.room.widget.AppImageScreenDialog.class) == null);
        org.junit.Assert.assertNotNull(okio.AppUtils.findCachedFile(backend.baseUrl() + "files/rocket.mp4"));
        org.junit.Assert.assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("PlayFial").isEmpty());
    }
}
