/*
 * Checks that a role change pushed over the socket takes effect in the room's games menu. The
 * app's user, who comes from RoomSocketJobs, enters another user's room and finds no lucky wheel
 * entry. The owner then makes that user role 3 through the server, and once the room data reports
 * identification 3 the entry is there.
 */
package com.app.activitylib;

import static com.app.activitylib.RoomActivitiesTest.entry;
import static com.app.activitylib.RoomActivitiesTest.openMenu;
import static com.obnotro.app.room.room.RoomSocketJobsTest.as;
import static com.obnotro.app.room.room.RoomSocketJobsTest.backend;
import static com.obnotro.app.room.room.RoomSocketJobsTest.enterFromHome;
import static com.obnotro.app.room.room.RoomSocketJobsTest.user;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.RoomSocketJobsTest;
import com.obnotro.app.room.room.main.LiveRoomActivity;
import com.qualerex.chatplay.AppTestRunner;
import com.qualerex.chatplay.Standins;
import com.valmelor.MYApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import standin.backend.BackendState;
import standin.backend.RoomHomeEndpoints;

/** A user's new role in the room, pushed on the socket (2311), is the role the room's menus go by. */
@RunWith(AppTestRunner.class)
@Config(application = MYApplication.class)
public class RoomRoleChangeTest extends com.obnotro.app.room.room.RoomSocketJobs {

    /**
     * Opens the games menu afresh on each call, so the grid it returns reflects the current role.
     */
    private static RecyclerView games(LiveRoomActivity room) {
        return openMenu(room, R.id.iv_game).getContentView().findViewById(R.id.activity_list_rv_game);
    }

    @Test
    public void aGuestMadeAdminFindsTheLuckyWheelInTheGamesMenu() throws Exception {
        BackendState.User owner = backend.state.login("owner-role");
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(owner, "Evening talk", "IN");
        LiveRoomActivity screen = enterFromHome(room);
        assertNull(entry(games(screen), screen.getString(R.string.lucky_title)));

        // The owner's request goes through the server as the owner, so the change reaches the
        // app's user only by the socket push.
        as(owner, "updateUserRole", "{\"roomId\":\"" + room.roomId + "\",\"beOperatedUserId\":\"" + user.userId + "\",\"role\":3}");
        Standins.await(() -> RoomManager.getInstance().getRoomData().getIdentification() == 3);
        // The menu is reopened only after the room data reports the new identification.
        assertNotNull(entry(games(screen), screen.getString(R.string.lucky_title)));
    }
}
