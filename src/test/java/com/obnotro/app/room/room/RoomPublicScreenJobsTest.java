/*
 * Checks that turning the public screen off from the owner's activity menu clears the room's chat
 * down to the disabled notice. It also checks that the backend saves the room's messageState. A
 * guest enters and posts a line over the socket first, so there is chat to clear. The menu row is
 * found by its label text, not by its position.
 */
package com.obnotro.app.room.room;

import static com.obnotro.app.room.room.RoomSocketJobsTest.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.app.room.R;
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

/** The room's public screen (its chat), switched off by the owner from the activity menu, over the socket stand-in. */
@RunWith(AppTestRunner.class)
@Config(application = MYApplication.class)
public class RoomPublicScreenJobsTest extends RoomSocketJobs {

    @Test
    public void theOwnerTurnsThePublicScreenOffAndItsChatIsCleared() throws Exception {
        // The room is added for the logged-in user, so the screen opens with that user as owner.
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(user, "Quiet room", "IN");
        LiveRoomActivity screen = enterFromHome(room);
        BackendState.User guest = backend.state.login("guest-screen");
        String roomId = "{\"roomId\":\"" + room.roomId + "\"";
        // The guest enters the room before sending, so the chat line is posted from inside it.
        as(guest, "enterRoom", roomId + "}");
        // the guest's app sends its chat line (ChatResMessage) as JSON in msg
        as(guest, "sendMsg", new com.google.gson.Gson().toJson(java.util.Map.of("roomId", room.roomId, "msg", new com.google.gson.Gson().toJson(
                java.util.Map.of("msgType", 1, "roomId", room.roomId, "userId", guest.userId, "userName", guest.nickname, "content", "anyone here?")))));
        View chat = screen.findViewById(R.id.rv_room_comment_list);
        Standins.await(() -> shows(chat, "anyone here?"));

        View activity = screen.findViewById(R.id.ll_activity);
        // The activity entry is tapped only once it is visible.
        Standins.await(() -> activity.getVisibility() == View.VISIBLE);
        app.storage.ClickThrottle.lastClickTime = 0; // a person taps a second after the last tap
        activity.performClick();
        // Taken without waiting, so it relies on the click having shown the menu right away.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView items = menu.getContentView().findViewById(com.qualerex.chatplay.R.id.activity_list_rv);
        shows(items, "");
        String label = screen.getString(R.string.str_public_msg);
        // Clicks each laid-out row whose name equals the label. If no row matches, the switch is
        // never tapped and the wait below does not succeed.
        for (int i = 0; i < items.getChildCount(); i++) {
            if (label.contentEquals(((TextView) items.getChildAt(i).findViewById(com.qualerex.chatplay.R.id.tv_activity_name)).getText())) {
                items.getChildAt(i).performClick();
            }
        }
        // Everyone in the room is told; the chat is cleared down to the notice.
        Standins.await(() -> shows(chat, screen.getString(R.string.str_public_msg_are_disable)));
        // The guest's earlier line must be gone, not merely pushed down.
        assertFalse(shows(chat, "anyone here?"));
        // Reads the room back as the guest to check the switch was saved. On failure, the whole
        // reply is shown as the assert message.
        String saved = as(guest, "queryRoomInfo", roomId + "}");
        assertTrue(saved, saved.contains("\"messageState\":1"));
    }
}
