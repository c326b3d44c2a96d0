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
        as(owner, "updateRoomInfo", roomId + ",\"announcement\":\"One book a week\",\"messageState\":1}");
        LiveRoomActivity screen = enterFromHome(room);
        View chat = screen.findViewById(R.id.rv_room_comment_list);
        Standins.await(() -> shows(chat, "One book a week")
                && shows(chat, "@" + user.nickname + "  " + screen.getString(R.string.str_welcome_to_chatroom)));
        EditText input = screen.findViewById(R.id.et_comment);
        input.setText("can I speak?");
        app.storage.ClickThrottle.lastClickTime = 0; // a person taps a second after the last tap
        screen.findViewById(R.id.ll_send_msg).performClick();
        assertEquals(screen.getString(R.string.str_the_room_public_msg_is_disable), ShadowToast.getTextOfLatestToast());
        assertEquals("can I speak?", input.getText().toString());
        assertFalse(as(owner, "pullMsgList", roomId + "}").contains("can I speak?"));
    }
}
