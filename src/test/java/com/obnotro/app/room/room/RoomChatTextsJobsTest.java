/*
 * Checks what a guest's room chat shows and sends. Each test makes a room owned by a fresh account
 * and opens it from home as the test user, then acts through the screen, the backend or the
 * socket. The cases are a room with an announcement and messageState 1, a pushed bean gain, a
 * reply started by long press and wiped before sending, and a message whose age field comes from
 * the saved birthday. Sends are seen through answered("sendMsg"), whose list is waited on and
 * whose first call is read; the two send tests then close the screen and wait for it to finish.
 */
package com.obnotro.app.room.room;

import static com.obnotro.app.room.room.RoomSocketJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import com.obnotro.app.room.R;
import com.obnotro.app.room.room.main.LiveRoomActivity;
import com.qualerex.chatplay.AppTestRunner;
import com.qualerex.chatplay.Standins;
import com.valmelor.MYApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendState;
import standin.backend.RoomHomeEndpoints;

/** The room chat's own texts for a guest (the announcement, the owner's welcome), and a room whose owner has turned its public screen off, over the socket stand-in. */
@RunWith(AppTestRunner.class)
@Config(application = MYApplication.class)
public class RoomChatTextsJobsTest extends RoomSocketJobs {

    @Test
    public void aGuestIsWelcomedButCannotTalkWhileThePublicScreenIsOff() throws Exception {
        BackendState.User owner = backend.state.login("owner-texts");
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(owner, "Book club", "IN");
        String roomId = "{\"roomId\":\"" + room.roomId + "\"";
        // The announcement and messageState 1 are set together; with this state the send below is
        // refused with the public-screen-off toast.
        as(owner, "updateRoomInfo", roomId + ",\"announcement\":\"One book a week\",\"messageState\":1}");
        LiveRoomActivity screen = enterFromHome(room);
        View chat = screen.findViewById(R.id.rv_room_comment_list);
        // The welcome line is "@", the user's nickname, two spaces, then the
        // str_welcome_to_chatroom text.
        Standins.await(() -> shows(chat, "One book a week")
                && shows(chat, "@" + user.nickname + "  " + screen.getString(R.string.str_welcome_to_chatroom)));
        EditText input = screen.findViewById(R.id.et_comment);
        input.setText("can I speak?");
        app.storage.ClickThrottle.lastClickTime = 0; // a person taps a second after the last tap
        screen.findViewById(R.id.ll_send_msg).performClick();
        // A refused send leaves three traces checked here: the latest toast is
        // str_the_room_public_msg_is_disable, the input keeps its text and the owner's pullMsgList
        // lacks it.
        assertEquals(screen.getString(R.string.str_the_room_public_msg_is_disable), ShadowToast.getTextOfLatestToast());
        assertEquals("can I speak?", input.getText().toString());
        assertFalse(as(owner, "pullMsgList", roomId + "}").contains("can I speak?"));
    }

    @Test
    public void beansGainedInTheRoomShowTheirSourceLineAndTheBeanGuide() throws Exception {
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(backend.state.login("owner-beans"), "Bean room", "IN");
        LiveRoomActivity screen = enterFromHome(room);
        // The push goes only to the test user's socket, carrying the room, 30 beans and a
        // description line.
        socket.push(user.userId, 3015006, "{\"roomId\":\"" + room.roomId + "\",\"beans\":30,\"desc\":\"30 beans from the lucky game\"}", false);
        View chat = screen.findViewById(R.id.rv_room_comment_list);
        // Both the description and the str_get_bean text formatted with "30" must appear in the
        // chat.
        Standins.await(() -> shows(chat, "30 beans from the lucky game") && shows(chat, screen.getString(R.string.str_get_bean, "30")));
    }

    @Test
    public void aReplyWipedFromTheInputIsNotSentWithTheNextMessage() throws Exception {
        BackendState.User owner = backend.state.login("owner-reply");
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(owner, "Book club", "IN");
        LiveRoomActivity screen = enterFromHome(room);
        as(owner, "enterRoom", "{\"roomId\":\"" + room.roomId + "\"}");
        // The inner chat line is serialised with Gson and placed as the string msg of the outer
        // request body, as the app's own sender does.
        as(owner, "sendMsg", new com.google.gson.Gson().toJson(java.util.Map.of("roomId", room.roomId, "msg", new com.google.gson.Gson().toJson(
                java.util.Map.of("msgType", 1, "roomId", room.roomId, "userId", owner.userId, "userName", owner.nickname, "content", "welcome all")))));
        androidx.recyclerview.widget.RecyclerView chat = screen.findViewById(R.id.rv_room_comment_list);
        Standins.await(() -> shows(chat, "welcome all"));
        // a long press on the owner's avatar beside their line starts a reply to them
        for (int i = 0; i < chat.getChildCount(); i++) {
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            chat.getChildAt(i).findViewsWithText(found, "welcome all", View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                chat.getChildAt(i).findViewById(R.id.user_chat_avatar).performLongClick();
            }
        }
        EditText input = screen.findViewById(R.id.et_comment);
        // The reply fills the input with "@" and the owner's nickname at its start.
        Standins.await(() -> input.getText().toString().startsWith("@" + owner.nickname));
        // the user thinks better of it, wipes the box and writes to everyone
        input.setText("");
        input.setText("hello everyone");
        // The list is asked for before the tap, so it is in place to receive the sendMsg call the
        // tap triggers.
        java.util.List<standin.backend.BackendServer.Call> sent = answered("sendMsg");
        app.storage.ClickThrottle.lastClickTime = 0; // a person taps a second after the last tap
        screen.findViewById(R.id.ll_send_msg).performClick();
        Standins.await(() -> !sent.isEmpty());
        // otherPeople in the sent msg may be missing or an empty array; both count as zero
        // mentions.
        org.json.JSONArray mentioned = new org.json.JSONObject(sent.get(0).string("msg")).optJSONArray("otherPeople");
        assertEquals(0, mentioned == null ? 0 : mentioned.length());
        // The exit control closes the screen, and the wait for isFinishing keeps it from outliving
        // the test.
        RoomLeaveJobsTest.close(screen, R.id.exit);
        Standins.await(screen::isFinishing);
    }

    @Test
    public void aMessageCarriesTheSendersAgeInCompletedYears() throws Exception {
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(backend.state.login("owner-age"), "Book club", "IN");
        LiveRoomActivity screen = enterFromHome(room);
        // born on the first of January 25 years ago: 25 on any day of this year
        com.dallavan.match.common.user.RegisterBean me = kotlinx.coroutines.SessionAndViewUtils.getRegisterBean(screen);
        // The changed birthday is written back with saveRegisterBean so the send reads the updated
        // profile; the string holds a year, month and day followed by a time part.
        me.userInfo.birthday = (java.time.LocalDate.now().getYear() - 25) + "-01-01 00:00:00";
        kotlinx.coroutines.SessionAndViewUtils.saveRegisterBean(screen, me);
        EditText input = screen.findViewById(R.id.et_comment);
        input.setText("hello");
        java.util.List<standin.backend.BackendServer.Call> sent = answered("sendMsg");
        app.storage.ClickThrottle.lastClickTime = 0; // a person taps a second after the last tap
        screen.findViewById(R.id.ll_send_msg).performClick();
        Standins.await(() -> !sent.isEmpty());
        // age goes out as the string "25" inside the msg JSON, not as a number.
        assertEquals("25", new org.json.JSONObject(sent.get(0).string("msg")).getString("age"));
        RoomLeaveJobsTest.close(screen, R.id.exit);
        Standins.await(screen::isFinishing);
    }
}
