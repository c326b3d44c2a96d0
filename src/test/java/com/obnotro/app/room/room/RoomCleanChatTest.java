/*
 * Checks the owner's chat wipe from the activity menu. The test user owns a room that a guest has
 * entered and sent a line to, both by backend calls. Once that line shows in the owner's chat, the
 * owner opens the activity menu and clicks the row labelled str_clean. The chat must then show the
 * str_cleared_the_chat_message notice with the owner's nickname and no longer show the guest's
 * line.
 */
package com.obnotro.app.room.room;

import static com.obnotro.app.room.room.RoomSocketJobsTest.*;
import static org.junit.Assert.assertFalse;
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

/** The owner cleans the room's chat from the activity menu; the wipe comes back over the socket stand-in. */
@RunWith(AppTestRunner.class)
@Config(application = MYApplication.class)
public class RoomCleanChatTest extends RoomSocketJobs {

    @Test
    public void theOwnerCleansTheChatFromTheActivityMenu() throws Exception {
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(user, "My room", "IN");
        BackendState.User guest = backend.state.login("guest-chat");
        as(guest, "enterRoom", "{\"roomId\":\"" + room.roomId + "\"}");
        LiveRoomActivity screen = enterFromHome(room);
        View chat = screen.findViewById(R.id.rv_room_comment_list);
        // the guest's app sends its chat line (ChatResMessage) as JSON in msg
        as(guest, "sendMsg", new com.google.gson.Gson().toJson(java.util.Map.of("roomId", room.roomId, "msg", new com.google.gson.Gson().toJson(
                java.util.Map.of("msgType", 1, "roomId", room.roomId, "userId", guest.userId, "userName", guest.nickname, "content", "a message to clean")))));
        // The guest's line must be on screen first, so its later absence shows a removal rather
        // than a line that never arrived.
        Standins.await(() -> shows(chat, "a message to clean"));

        View activityButton = screen.findViewById(R.id.ll_activity);
        // The button is clicked only after it becomes visible.
        Standins.await(() -> activityButton.getVisibility() == View.VISIBLE);
        app.storage.ClickThrottle.lastClickTime = 0;
        activityButton.performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView grid = menu.getContentView().findViewById(com.app.activitylib.R.id.activity_list_rv);
        shows(grid, "");
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView label = grid.getChildAt(i).findViewById(com.app.activitylib.R.id.tv_activity_name);
            // Each menu row whose label equals str_clean is clicked.
            if (screen.getString(R.string.str_clean).contentEquals(label.getText())) {
                grid.getChildAt(i).performClick();
            }
        }
        Standins.await(() -> shows(chat, screen.getString(R.string.str_cleared_the_chat_message, user.nickname)));
        // Checked only after the cleared notice has appeared, so the wipe has already reached the
        // chat list.
        assertFalse(shows(chat, "a message to clean"));
    }
}
