/*
 * Checks the apply-for-seat path in a room whose takeMicMode is 1. Room setup is done by backend
 * calls as the owner and a guest, then the owner's screen opens the apply list through
 * openApplicants. That helper waits for the room data's apply mode, clicks the activity menu row
 * labelled with str_applyer and returns the popup that follows. The first test agrees to a queued
 * application and waits for seat 2 to hold the guest in RoomManager's data and on screen; the
 * second applies while the list is open and checks the chat line and the open list.
 */
package com.obnotro.app.room.room;

import static com.obnotro.app.room.room.RoomSocketJobsTest.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.app.room.R;
import com.obnotro.app.room.room.data.MicroBean;
import com.obnotro.app.room.room.main.LiveRoomActivity;
import com.qualerex.chatplay.AppTestRunner;
import com.qualerex.chatplay.Standins;
import com.valmelor.MYApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.backend.BackendState;
import standin.backend.RoomHomeEndpoints;

/** The mic queue over the socket stand-in: a guest asks for a seat, the owner agrees from the apply list. */
@RunWith(AppTestRunner.class)
@Config(application = MYApplication.class)
public class RoomApplyJobsTest extends RoomSocketJobs {

    @Test
    public void theOwnerAgreesToAGuestsApplicationFromTheApplyListAndTheGuestIsSeated() throws Exception {
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(user, "My room", "IN");
        // The body is left without its closing brace so each call can append its own fields and
        // close the object, e.g. roomId + "}" for enterRoom.
        String roomId = "{\"roomId\":\"" + room.roomId + "\"";
        // Sets takeMicMode to 1; openApplicants waits for the room data's isApplyMode before it
        // touches the activity menu.
        as(user, "updateRoomInfo", roomId + ",\"takeMicMode\":1}");
        BackendState.User guest = backend.state.login("guest-apply");
        as(guest, "enterRoom", roomId + "}");
        // The guest applies for seat orderNo 2 with eventType 2011 before the owner's screen
        // opens, so the application is already there when the list is shown.
        as(guest, "updateSeatInfo", roomId + ",\"orderNo\":2,\"eventType\":2011}");
        LiveRoomActivity screen = enterFromHome(room);
        PopupWindow list = openApplicants(screen);
        Standins.await(() -> shows(list.getContentView(), guest.nickname));
        RecyclerView applications = list.getContentView().findViewById(R.id.rv_applyer_num);
        // Row 0 is the guest's application, the only one in the list; its agree icon is clicked.
        applications.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_agree_applyer).performClick();
        Standins.await(() -> {
            // Index 2 of the micro list is the seat the guest asked for with orderNo 2.
            MicroBean seat = RoomManager.getInstance().getRoomData().getMicroBeans().get(2);
            return seat.isAtSeat() && guest.userId.equals(seat.userInfo.userId);
        });
        // The seat grid on screen must show the nickname too, not only the room data.
        Standins.await(() -> shows(screen.findViewById(R.id.recyclerView_micro), guest.nickname));
    }

    @Test
    public void aGuestsApplicationReachesTheOwnersChatByNameAndTheApplyListTheOwnerHasOpen() throws Exception {
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(user, "My room", "IN");
        String roomId = "{\"roomId\":\"" + room.roomId + "\"";
        as(user, "updateRoomInfo", roomId + ",\"takeMicMode\":1}");
        BackendState.User guest = backend.state.login("guest-applies-late");
        as(guest, "enterRoom", roomId + "}");
        LiveRoomActivity screen = enterFromHome(room);
        PopupWindow list = openApplicants(screen);
        // This time the application goes out while the owner's list is already open, so both the
        // chat and the open list have to update live.
        as(guest, "updateSeatInfo", roomId + ",\"orderNo\":2,\"eventType\":2011}");
        // The expected chat line is the guest's nickname followed directly by the
        // str_apply_voice_seat text.
        String asked = guest.nickname + screen.getString(R.string.str_apply_voice_seat);
        Standins.await(() -> shows(screen.findViewById(R.id.rv_room_comment_list), asked));
        Standins.await(() -> shows(list.getContentView(), guest.nickname));
        // the owner's room (the app's user's) outlives the test: the guest withdraws, so the other test finds its queue empty
        as(guest, "updateSeatInfo", roomId + ",\"orderNo\":2,\"eventType\":2012}");
    }

    /** The owner opens the apply list: the room's activity menu, then its applicants entry; the list's popup. */
    private static PopupWindow openApplicants(LiveRoomActivity screen) throws Exception {
        View activities = screen.findViewById(R.id.ll_activity);
        // The activity button is used only once apply mode is known and the button is shown.
        Standins.await(() -> RoomManager.getInstance().getRoomData().isApplyMode() && activities.isShown());
        activities.performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView items = menu.getContentView().findViewById(com.app.activitylib.R.id.activity_list_rv);
        shows(items, "");
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView label = items.getChildAt(i).findViewById(com.app.activitylib.R.id.tv_activity_name);
            // Rows are matched by their label against str_applyer from the activity library's
            // resources; each matching row is clicked.
            if (screen.getString(com.app.activitylib.R.string.str_applyer).contentEquals(label.getText())) {
                items.getChildAt(i).performClick();
            }
        }
        // The latest popup after the click must differ from the activity menu before it is
        // returned as the applicants list.
        PopupWindow list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Standins.await(() -> list != menu);
        return list;
    }
}
