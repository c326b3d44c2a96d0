package com.obnotro.app.room.room;

import static com.obnotro.app.room.room.RoomSocketJobsTest.*;

import com.obnotro.app.room.R;
import com.obnotro.app.room.room.main.LiveRoomActivity;
import com.qualerex.chatplay.AppTestRunner;
import com.qualerex.chatplay.Standins;
import com.valmelor.MYApplication;
import com.valmelor.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import standin.backend.PkGameEndpoints;
import standin.backend.RoomHomeEndpoints;

/** The owner goes live in their own room (entered by its id alone, as create does); its top bar shows their star. */
@RunWith(AppTestRunner.class)
@Config(application = MYApplication.class)
public class RoomOwnStarTest extends RoomSocketJobs {

    @Test
    public void theOwnRoomsTopBarShowsTheOwnersStar() throws Exception {
        RoomHomeEndpoints.of(backend).addRoom(user, "My room", "IN");
        PkGameEndpoints.of(backend).starExp.put(user.userId, 3000); // three half-star stages
        HomeActivity home = home();
        RoomManager.getInstance().createRoom(home);
        LiveRoomActivity screen = open(home);
        Standins.await(() -> shows(screen.findViewById(R.id.ll_top_anchor_star_new), "1.5 stars"));
    }
}
