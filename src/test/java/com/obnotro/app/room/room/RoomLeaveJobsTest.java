/*
 * Tests leaving a room screen opened from Home. close taps the screen's close control, then a
 * choice on the exit sheet, which is found among CommonRoomFragment's child fragments;
 * RoomGiftJobsTest also calls it after each of its tests. keepAndComeBack picks keep, waits for
 * Home's FloatView to show and the room screen to finish, then taps the floating window and
 * returns the reopened screen. The tests cover a password room entered again from the floating
 * window, the backend's answer on whether the user is in the room, chat kept across the round
 * trip, and an owner leaving a room that has a game open.
 */
package com.obnotro.app.room.room;

import static com.obnotro.app.room.room.RoomSocketJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.activitylib.game.IGameManager;
import com.dallavan.match.common.user.UserGlobals;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.backend.BackendState;
import standin.backend.RoomHomeEndpoints;

/** Leaving a room: kept as Home's floating window and back, then left for good; left with its game open (a socket job: Home connects). */
@RunWith(AppTestRunner.class)
@Config(application = MYApplication.class)
public class RoomLeaveJobsTest extends RoomSocketJobs {

    /** The room screen's close control, then the exit sheet's choice: keep (minimise) or exit. */
    static void close(LiveRoomActivity screen, int choice) throws Exception {
        // The throttle is cleared so the close tap is not dropped after an earlier click.
        app.storage.ClickThrottle.lastClickTime = 0;
        screen.findViewById(R.id.iv_room_close).performClick();
        // The exit sheet is a child of the room's CommonRoomFragment, so it is looked up in that
        // fragment's own manager.
        CommonRoomFragment room = fragment(screen.getSupportFragmentManager(), CommonRoomFragment.class);
        HayaRoomExitDialog[] sheet = new HayaRoomExitDialog[1];
        Standins.await(() -> (sheet[0] = fragment(room.getChildFragmentManager(), HayaRoomExitDialog.class)) != null
                && sheet[0].getView() != null);
        // The choice is a view id on the sheet: R.id.keep or R.id.exit in these tests.
        sheet[0].getView().findViewById(choice).performClick();
    }

    /** The room is kept (minimised): it floats over Home, and a tap on the floating window opens it again. */
    static LiveRoomActivity keepAndComeBack(HomeActivity home, LiveRoomActivity screen) throws Exception {
        ViewGroup content = home.findViewById(android.R.id.content);
        View floating = null;
        // The floating window is found before keeping, among Home's content children; if several
        // are FloatViews, the last one is used.
        for (int i = 0; i < content.getChildCount(); i++) {
            floating = content.getChildAt(i) instanceof FloatView ? content.getChildAt(i) : floating;
        }
        close(screen, R.id.keep);
        // A final copy for the wait lambda.
        View window = floating;
        Standins.await(() -> window.getVisibility() == View.VISIBLE && screen.isFinishing());
        floating.performClick();
        return open(home);
    }

    @Test
    public void aPasswordRoomKeptFloatingIsEnteredAgainWithoutAskingThePassword() throws Exception {
        BackendState.User owner = backend.state.login("owner-secret");
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(owner, "Secret", "IN");
        // The owner sets the room's password through the socket before the user enters with it.
        as(owner, "updateRoomInfo", "{\"roomId\":\"" + room.roomId + "\",\"password\":\"1234\"}");
        HomeActivity home = home();
        RoomManager.getInstance().enterRoom(home, room.roomId, 1, "1234", null);
        LiveRoomActivity screen = open(home);
        // Coming back goes only through the floating window; the check below reads the room id
        // from the new screen's intent.
        LiveRoomActivity again = keepAndComeBack(home, screen);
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
        // While the user is in the room, the floating window on Home is hidden.
        assertEquals(View.GONE, floating.getVisibility());
        close(screen, R.id.keep);
        View window = floating;
        Standins.await(() -> window.getVisibility() == View.VISIBLE && screen.isFinishing());

        floating.performClick();
        LiveRoomActivity again = open(home);
        assertEquals(room.roomId, ((RoomAo) again.getIntent().getSerializableExtra("roomAo")).roomId);
        String inRoom = "{\"roomId\":\"" + room.roomId + "\"}";
        // Kept as a floating window, the user still counts as in the room for the backend.
        assertTrue(as(user, "queryUserIsInRoom", inRoom).contains("\"data\":true"));
        close(again, R.id.exit);
        Standins.await(() -> window.getVisibility() == View.GONE && again.isFinishing());
        // After exit, the backend's answer is polled until it turns to false.
        Standins.await(() -> as(user, "queryUserIsInRoom", inRoom).contains("\"data\":false"));
    }

    @Test
    public void aRoomKeptFloatingKeepsItsChatWhenTheUserComesBack() throws Exception {
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(backend.state.login("owner-keep-chat"), "Tea time", "IN");
        HomeActivity home = home();
        RoomManager.getInstance().enterRoom(home, room.userId, room.roomId, 1, false);
        LiveRoomActivity screen = open(home);
        ((android.widget.EditText) screen.findViewById(R.id.et_comment)).setText("back in a minute");
        screen.findViewById(R.id.ll_send_msg).performClick();
        // The sent message is awaited in the first screen's comment list before the room is kept.
        Standins.await(() -> shows(screen.findViewById(R.id.rv_room_comment_list), "back in a minute"));
        LiveRoomActivity again = keepAndComeBack(home, screen);
        // The reopened screen is a new activity, yet its comment list shows the same message.
        Standins.await(() -> shows(again.findViewById(R.id.rv_room_comment_list), "back in a minute"));
    }

    @Test
    public void theOwnerLeavesTheRoomWithItsGameOpenForHomeAndEntersARoomAgain() throws Exception {
        // The shared roomServiceBound flag is cleared before Home opens, so this test starts with
        // it false.
        UserGlobals.roomServiceBound = false;
        RoomSettingJobsTest.serveLudo();
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(user, "Game night", "IN");
        // the owner converted the room to Ludo (Room type sheet) on their other phone
        as(user, "changeRoomType", "{\"roomId\":\"" + room.roomId + "\",\"type\":\"0\",\"gameCategory\":\"3\"}");
        HomeActivity home = home();
        // Home has registered its game activity before the room is entered.
        Standins.await(() -> !IGameManager.instance.activityList.isEmpty());
        RoomManager.getInstance().enterRoom(home, room.userId, room.roomId, 1, false);
        LiveRoomActivity screen = open(home);
        // The game's view must sit on the room screen's content before the owner leaves.
        Standins.await(() -> IGameManager.instance.gameView != null
                && IGameManager.instance.gameView.getParent() == screen.findViewById(android.R.id.content));
        // the voice service that the room's screen bound
        java.lang.reflect.Field bound = CommonRoomFragment.class.getDeclaredField("iDataService");
        bound.setAccessible(true);
        RoomVoiceService voice = ((RoomServiceProvide) bound.get(fragment(screen.getSupportFragmentManager(), CommonRoomFragment.class))).mRoomVoiceService;

        close(screen, R.id.exit);
        Standins.await(screen::isFinishing);
        // the system destroys the voice service that the exit stopped; the game page stays, on no room
        assertEquals(RoomVoiceService.class.getName(), org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getNextStoppedService().getComponent().getClassName());
        // Robolectric records the stopped service but does not run its destroy, so onDestroy is
        // called here by hand.
        voice.onDestroy();
        // Entering the same room again must open its screen with the room's name while the game
        // page is still open.
        RoomManager.getInstance().enterRoom(home, room.userId, room.roomId, 1, false);
        LiveRoomActivity again = open(home);
        Standins.await(() -> "Game night".contentEquals(((TextView) again.findViewById(R.id.tv_room_name)).getText()));
    }
}
