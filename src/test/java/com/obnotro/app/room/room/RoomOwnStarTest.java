package com.obnotro.app.room.room;

import static com.obnotro.app.room.room.RoomSocketJobsTest.*;

import android.view.View;

import com.obnotro.app.room.R;
import com.obnotro.app.room.room.main.LiveRoomActivity;
import com.qualerex.chatplay.AppTestRunner;
import com.qualerex.chatplay.Standins;
import com.valmelor.MYApplication;
import com.valmelor.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import standin.backend.BackendState;
import standin.backend.PkGameEndpoints;
import standin.backend.RoomHomeEndpoints;

/** The room owner's honours in the room's top bar: their star (in their own room, entered by its id alone, as create does, and as a gift to them moves it) and their weekly rank. */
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

    /** A user made on this device, in the owner's room, sends the owner count Roses (1 gold each). */
    private static void give(String device, BackendState.User owner, int count) {
        BackendState.User fan = backend.state.login(device);
        fan.gold = 1000;
        as(fan, "enterRoom", "{\"roomId\":\"" + owner.userId + "\"}");
        as(fan, "sendGift", "{\"roomId\":\"" + owner.userId + "\",\"goodsId\":\"1\",\"goodsNum\":\"" + count
                + "\",\"receiverUserId\":\"" + owner.userId + "\"}");
    }

    @Test
    public void aGiftToTheOwnerMovesTheirStarInTheTopBarOfTheRoom() throws Exception {
        BackendState.User owner = backend.state.login("owner-star");
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(owner, "Star room", "IN");
        PkGameEndpoints.of(backend).starExp.put(owner.userId, 950);
        View star = enterFromHome(room).findViewById(R.id.ll_top_anchor_star_new);
        Standins.await(() -> shows(star, "0 stars"));
        give("fan-star", owner, 50); // a half-star stage reached
        Standins.await(() -> shows(star, "0.5 stars"));
    }

    @Test
    public void theTopBarShowsTheOwnersWeeklyRankByTheGiftsTheOwnersReceived() throws Exception {
        BackendState.User first = backend.state.login("owner-first");
        BackendState.User second = backend.state.login("owner-second");
        RoomHomeEndpoints.of(backend).addRoom(first, "First room", "IN");
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(second, "Second room", "IN");
        give("fan-first", first, 300);
        give("fan-second", second, 200);
        View topBar = enterFromHome(room).findViewById(R.id.view_flipper);
        Standins.await(() -> shows(topBar, "Top.2"));
    }
}
