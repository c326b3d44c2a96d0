/*
 * Checks that a guest on a seat loses and then regains their mic when the owner sends two seat
 * events. The user takes seat 1 by tapping it, with record-audio permission granted first, and
 * waits until the seat holds the user and VoiceEngine's local audio is unmuted. After eventType
 * 2007, both the seat's isMute and localAudioMuted must turn true. After 2009, both must turn
 * false again.
 */
package com.obnotro.app.room.room;

import static com.obnotro.app.room.room.RoomSocketJobsTest.*;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import app.agora.VoiceEngine;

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

/** A guest on a seat whose mic the owner bans (and lets speak again), told over the socket stand-in. */
@RunWith(AppTestRunner.class)
@Config(application = MYApplication.class)
public class RoomMicBanTest extends RoomSocketJobs {

    @Test
    public void aSeatedGuestWhoseMicTheOwnerBansCantSpeakUntilTheBanIsLifted() throws Exception {
        BackendState.User owner = backend.state.login("owner-ban");
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(owner, "Owner's room", "IN");
        // Permission is granted before the seat tap, so taking the seat is not held up by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        LiveRoomActivity screen = enterFromHome(room);
        RecyclerView seats = screen.findViewById(R.id.recyclerView_micro);
        // At least two seats must be bound, since position 1 is tapped.
        Standins.await(() -> seats.getAdapter() != null && seats.getAdapter().getItemCount() > 1);
        shows(seats, "");
        app.storage.ClickThrottle.lastClickTime = 0;
        // findViewHolderForAdapterPosition returns null for a position not laid out, which the
        // shows call just before is placed to precede.
        seats.findViewHolderForAdapterPosition(1).itemView.performClick();
        Standins.await(() -> {
            MicroBean seat = RoomManager.getInstance().getRoomData().getMicroBeans().get(1);
            return seat.userInfo != null && user.userId.equals(seat.userInfo.userId) && !VoiceEngine.getInstance().state.localAudioMuted;
        });

        // The payload prefix ends at eventType, so each of the two calls below appends only its
        // code and the closing brace.
        String mic = "{\"roomId\":\"" + room.roomId + "\",\"orderNo\":1,\"eventType\":";
        as(owner, "updateSeatInfo", mic + "2007}");
        // Both the room data and the voice engine must agree before the ban counts as applied.
        Standins.await(() -> RoomManager.getInstance().getRoomData().getMicroBeans().get(1).isMute()
                && VoiceEngine.getInstance().state.localAudioMuted);
        as(owner, "updateSeatInfo", mic + "2009}");
        Standins.await(() -> !RoomManager.getInstance().getRoomData().getMicroBeans().get(1).isMute()
                && !VoiceEngine.getInstance().state.localAudioMuted);
    }
}
