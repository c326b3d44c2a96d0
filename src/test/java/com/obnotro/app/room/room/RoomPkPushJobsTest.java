/*
 * Runs a room-against-room PK from start to finish. The user's room invites a rival room through
 * the PK popups, and the rival owner accepts through a socket call made as that user. A fan's gift
 * then moves the room's score, and the test waits out the PK's time until the result dialog
 * appears. A second test has a guest take seat 2 over the socket and checks the room data. Both
 * tests use the inherited backend and user along with the statically imported helpers. latestPopup
 * polls for the newest popup, and find searches the view tree for the PK view.
 */
package com.obnotro.app.room.room;

import static com.obnotro.app.room.room.RoomSocketJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.dallavan.match.message.pojo.RoomPkInfoMsg;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.main.LiveRoomActivity;
import com.obnotro.app.room.rook_pk.PkEndDialog;
import com.obnotro.app.room.rook_pk.ui.RoomDragView;
import com.qualerex.chatplay.AppTestRunner;
import com.qualerex.chatplay.Standins;
import com.valmelor.MYApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.backend.BackendState;
import standin.backend.RoomHomeEndpoints;

/** The room-vs-room PK over the socket stand-in: invited from the user's room, accepted by the other room's owner, gifts counted, its result shown. */
@RunWith(AppTestRunner.class)
@Config(application = MYApplication.class, qualifiers = "w360dp-h800dp")
public class RoomPkPushJobsTest extends RoomSocketJobs {

    @Test
    public void aPkInvitedFromTheRoomIsAcceptedByTheOtherOwnerCountsGiftsAndEndsInItsResult() throws Exception {
        // These endpoints hold the PK lengths, the invites and the PKs by room. The test edits
        // them and reads them back.
        RoomHomeEndpoints home = RoomHomeEndpoints.of(backend);
        // A PK of 6 s.
        home.pkTimeOptions.set(0, 6L);
        BackendState.User rival = backend.state.login("owner-rival");
        home.addRoom(rival, "Rival room", "IN");
        // The user's own room. Its roomId keys the PK lookups and score reads below.
        RoomHomeEndpoints.Room mine = home.addRoom(user, "My room", "IN");
        // Marks the PK introduction as already shown in the room guide store before the room
        // opens.
        app.storage.RoomGuideStore.putBoolean(app.logproducer.AppContextHolder.context, "has_show_room_pk_intruduce", true);
        LiveRoomActivity screen = enterFromHome(mine);
        // Waits until room data marks the user as owner, because inviting is the owner's action.
        Standins.await(() -> RoomManager.getInstance().getRoomData().isRoomowner());

        // The room's PK button, a length, confirm, then the rival room's invite button.
        app.storage.ClickThrottle.lastClickTime = 0;
        // lastClickTime is reset before each tap so the click throttle does not swallow it.
        screen.findViewById(R.id.iv_pk).performClick();
        // Blocks until the newest popup is a RoomPkInvitePop and is showing.
        PopupWindow lengths = latestPopup(com.obnotro.app.room.rook_pk.ui.RoomPkInvitePop.class);
        RecyclerView options = lengths.getContentView().findViewById(R.id.room_pk_invite_rv);
        // The length list fills asynchronously. Row 0 is expected to carry index 0 of
        // pkTimeOptions, set to 6 above.
        Standins.await(() -> options.getAdapter().getItemCount() > 0);
        tapRow(options, 0);
        app.storage.ClickThrottle.lastClickTime = 0;
        lengths.getContentView().findViewById(R.id.room_pk_invite_confirm).performClick();
        PopupWindow rooms = latestPopup(com.obnotro.app.room.rook_pk.ui.ChooseRoomPop.class);
        RecyclerView list = rooms.getContentView().findViewById(R.id.choose_room_rv);
        // More than one row is awaited because both rooms were added. The invite button of the row
        // at position 0 is tapped next.
        Standins.await(() -> list.getAdapter().getItemCount() > 1);
        shows(list, "");
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pk_room_action).performClick();
        // Once the backend's invite map is non-empty, its first key is the invite answered below.
        Standins.await(() -> !home.pkInvites.isEmpty());

        // The rival's owner accepts on their phone; the user's room shows the PK counting down.
        long inviteId = home.pkInvites.keySet().iterator().next();
        // The inviteId ties the rival's answer to the user's invite.
        as(rival, "inviteHandle", "{\"inviteId\":" + inviteId + ",\"state\":1}");
        // A one-element array lets the lambda store the found view for the later checks.
        RoomDragView[] pk = new RoomDragView[1];
        // The pattern 00:0[1-6] accepts any remaining second of the 6 s PK, so the wait passes
        // whichever second the poll lands on.
        Standins.await(() -> (pk[0] = find(screen.getWindow().getDecorView())) != null
                && pk[0].getPkTimeView().getText().toString().matches("00:0[1-6]"));

        // A fan in the room sends the owner a gift: the room's score rises by its worth.
        BackendState.User fan = backend.state.login("fan-pk");
        // Gives the fan gold to pay for the gift.
        fan.gold = 100;
        // An open JSON prefix that each call below closes with its own fields.
        String roomId = "{\"roomId\":\"" + mine.roomId + "\"";
        as(fan, "enterRoom", roomId + "}");
        as(fan, "sendGift", roomId + ",\"goodsId\":\"3\",\"goodsNum\":\"1\",\"receiverUserId\":\"" + user.userId + "\"}");
        // Waits for a PK message of type 2323 after the gift, then reads the user's room score
        // from it.
        Standins.await(() -> pk[0].getRoomPkInfoMsg().msgType == 2323);
        assertEquals(60, pk[0].getRoomPkInfoMsg().getSelfRoomBean(mine.roomId).poll);

        // When its time is up both rooms get the result: the user's room won.
        Thread.sleep(Math.max(0, home.pkByRoom.get(mine.roomId).expireTime - System.currentTimeMillis()));
        Standins.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof PkEndDialog);
        // The section's comment says the user's room won. These asserts pin the end message's type
        // and state, and self state 1 against other state 2.
        assertEquals(2322, pk[0].getRoomPkInfoMsg().msgType);
        assertEquals(30, pk[0].getRoomPkInfoMsg().state);
        assertEquals(1, pk[0].getRoomPkInfoMsg().getSelfRoomBean(mine.roomId).state);
        assertEquals(2, pk[0].getRoomPkInfoMsg().getOtherRoomBean(mine.roomId).state);
    }

    @Test
    public void aSeatTakenByAnotherUserShowsInTheRoom() throws Exception {
        BackendState.User guest = backend.state.login("guest-seat");
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(backend.state.login("owner-seat"), "Seat room", "IN");
        enterFromHome(room);
        // Waits for the seat list to load before the guest acts, so the seat update lands on
        // loaded data.
        Standins.await(() -> !RoomManager.getInstance().getRoomData().getMicroBeans().isEmpty());
        String roomId = "{\"roomId\":\"" + room.roomId + "\"";
        as(guest, "enterRoom", roomId + "}");
        // orderNo 2 is read back below as index 2 of getMicroBeans, with eventType 2001 sent
        // alongside.
        as(guest, "updateSeatInfo", roomId + ",\"orderNo\":2,\"eventType\":2001}");
        Standins.await(() -> RoomManager.getInstance().getRoomData().getMicroBeans().get(2).isAtSeat()
                && guest.userId.equals(RoomManager.getInstance().getRoomData().getMicroBeans().get(2).userInfo.userId));
    }

    /**
     * Polls Robolectric's latest popup until it is an instance of type and is showing. The array
     * keeps the popup the lambda checked so it can be returned.
     */
    private static PopupWindow latestPopup(Class<? extends PopupWindow> type) throws InterruptedException {
        PopupWindow[] shown = new PopupWindow[1];
        Standins.await(() -> type.isInstance(shown[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) && shown[0].isShowing());
        return shown[0];
    }

    /**
     * Depth-first search from view. It returns the first RoomDragView in child order, or null when
     * the tree has none.
     */
    private static RoomDragView find(View view) {
        if (view instanceof RoomDragView) {
            return (RoomDragView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RoomDragView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
