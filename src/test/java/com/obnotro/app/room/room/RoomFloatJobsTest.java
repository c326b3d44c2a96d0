/*
 * Checks that a socket message of type 2410 about a room shows its text over Home, and that the
 * float's go button opens that room. The user, backend, socket and the home, open and shows
 * helpers come from RoomSocketJobsTest through its static import.
 */
package com.obnotro.app.room.room;

import static com.obnotro.app.room.room.RoomSocketJobsTest.*;

import android.view.View;
import android.widget.TextView;

import com.obnotro.app.room.R;
import com.obnotro.app.room.room.main.LiveRoomActivity;
import com.qualerex.chatplay.AppTestRunner;
import com.qualerex.chatplay.Standins;
import com.valmelor.MYApplication;
import com.valmelor.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import standin.backend.RoomHomeEndpoints;

/** The float screen over the socket stand-in: a room's news floats over Home, and its go button enters that room. */
@RunWith(AppTestRunner.class)
@Config(application = MYApplication.class)
public class RoomFloatJobsTest extends RoomSocketJobs {

    @Test
    public void aFloatScreenAboutARoomShowsOverHomeAndItsGoButtonEntersTheRoom() throws Exception {
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(backend.state.login("owner-float"), "Big party", "IN");
        // The float screen shows to users from level 3 (the config's default).
        user.level = 3;
        HomeActivity home = home();
        // The message goes to the viewer's own id, and its cname is the room id plus "_1", so room
        // r9 gives "r9_1".
        socket.push(user.userId, 2410, "{\"roomId\":\"" + room.roomId + "\",\"cname\":\"" + room.roomId
                + "_1\",\"title\":\"Big party\",\"desc\":\"a crown was sent\"}", false);
        View decor = home.getWindow().getDecorView();
        // The float has appeared once its desc text shows anywhere under Home's decor view.
        Standins.await(() -> shows(decor, "a crown was sent"));
        decor.findViewById(R.id.float_screen_go).performClick();
        // open(home) returns the LiveRoomActivity that the go button started.
        LiveRoomActivity screen = open(home);
        TextView name = screen.findViewById(R.id.tv_room_name);
        // The room name matching the message's title shows that the button entered that room.
        Standins.await(() -> "Big party".contentEquals(name.getText()));
    }
}
