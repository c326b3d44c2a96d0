package com.obnotro.app.room.room;

import static com.obnotro.app.room.room.RoomSocketJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.obnotro.app.room.R;
import com.obnotro.app.room.room.data.Ao.RoomAo;
import com.obnotro.app.room.room.floatroom.FloatView;
import com.obnotro.app.room.room.main.CommonRoomFragment;
import com.obnotro.app.room.room.main.LiveRoomActivity;
import com.qualerex.chatplay.AppTestRunner;
import com.qualerex.chatplay.Standins;
import com.valmelor.MYApplication;
import com.valmelor.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import standin.backend.BackendState;
import standin.backend.RoomHomeEndpoints;

/** Leaving a room: kept as Home's floating window and back, then left for good (a socket job: Home connects). */
@RunWith(AppTestRunner.class)
@Config(application = MYApplication.class)
public class RoomLeaveJobsTest extends RoomSocketJobs {

    /** The room screen's close control, then the exit sheet's choice: keep (minimise) or exit. */
    static void close(LiveRoomActivity screen, int choice) throws Exception {
        app.storage.ClickThrottle.lastClickTime = 0;
        screen.findViewById(R.id.iv_room_close).performClick();
        CommonRoomFragment room = fragment(screen.getSupportFragmentManager(), CommonRoomFragment.class);
        HayaRoomExitDialog[] sheet = new HayaRoomExitDialog[1];
        Standins.await(() -> (sheet[0] = fragment(room.getChildFragmentManager(), HayaRoomExitDialog.class)) != null
                && sheet[0].getView() != null);
        sheet[0].getView().findViewById(choice).performClick();
    }

    @Test
    public void aPasswordRoomKeptFloatingIsEnteredAgainWithoutAskingThePassword() throws Exception {
        BackendState.User owner = backend.state.login("owner-secret");
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(owner, "Secret", "IN");
        as(owner, "updateRoomInfo", "{\"roomId\":\"" + room.roomId + "\",\"password\":\"1234\"}");
        HomeActivity home = home();
        RoomManager.getInstance().enterRoom(home, room.roomId, 1, "1234", null);
        LiveRoomActivity screen = open(home);
        ViewGroup content = home.findViewById(android.R.id.content);
        View floating = null;
        for (int i = 0; i < content.getChildCount(); i++) {
            floating = content.getChildAt(i) instanceof FloatView ? content.getChildAt(i) : floating;
        }
        close(screen, R.id.keep);
        View window = floating;
        Standins.await(() -> window.getVisibility() == View.VISIBLE && screen.isFinishing());
        floating.performClick();
        LiveRoomActivity again = open(home);
        assertEquals(room.roomId, ((RoomAo) again.getIntent().getSerializableExtra("roomAo")).roomId);
        close(again, R.id.exit);
    }

    @Test
    public void aRoomKeptFloatsOverHomeTakesTheUserBackAndIsLeftForGood() throws Exception {
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(backend.state.login("owner-float"), "Night owls", "IN");
        HomeActivity home = home();
        RoomManager.getInstance().enterRoom(home, room.userId, room.roomId, 1, false);
        LiveRoomActivity screen = open(home);
        ViewGroup content = home.findViewById(android.R.id.content);
        View floating = null;
        for (int i = 0; i < content.getChildCount(); i++) {
            floating = content.getChildAt(i) instanceof FloatView ? content.getChildAt(i) : floating;
        }
        assertEquals(View.GONE, floating.getVisibility());
        close(screen, R.id.keep);
        View window = floating;
        Standins.await(() -> window.getVisibility() == View.VISIBLE && screen.isFinishing());

        floating.performClick();
        LiveRoomActivity again = open(home);
        assertEquals(room.roomId, ((RoomAo) again.getIntent().getSerializableExtra("roomAo")).roomId);
        String inRoom = "{\"roomId\":\"" + room.roomId + "\"}";
        assertTrue(as(user, "queryUserIsInRoom", inRoom).contains("\"data\":true"));
        close(again, R.id.exit);
        Standins.await(() -> window.getVisibility() == View.GONE && again.isFinishing());
        Standins.await(() -> as(user, "queryUserIsInRoom", inRoom).contains("\"data\":false"));
    }
}
