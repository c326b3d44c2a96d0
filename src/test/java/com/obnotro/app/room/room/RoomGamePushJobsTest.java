package com.obnotro.app.room.room;

import static com.obnotro.app.room.room.RoomSocketJobsTest.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnotro.app.room.R;
import com.obnotro.app.room.game.pk.GamePkRankDialog;
import com.obnotro.app.room.game.pk.RoomGamePkView;
import com.obnotro.app.room.room.main.LiveRoomActivity;
import com.qualerex.chatplay.AppTestRunner;
import com.qualerex.chatplay.Standins;
import com.valmelor.MYApplication;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import standin.backend.ActivityEndpoints;
import standin.backend.BackendState;
import standin.backend.PkGameEndpoints;
import standin.backend.RoomHomeEndpoints;

/** The room's games as its other people see them over the socket: the lucky coins' winners (3103), a game PK's panel and ranking (3015009, 3015010). */
@RunWith(AppTestRunner.class)
@Config(application = MYApplication.class)
public class RoomGamePushJobsTest extends RoomSocketJobs {

    @Test
    public void theLastLuckyCoinsPacketGrabbedShowsTheWinnersInTheChat() throws Exception {
        BackendState.User owner = backend.state.login("owner-coins");
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(owner, "Coins room", "IN");
        LiveRoomActivity screen = enterFromHome(room);
        BackendState.User guest = backend.state.login("guest-coins");
        as(guest, "enterRoom", "{\"roomId\":\"" + room.roomId + "\"}");
        // the owner sends the first chip's 100 coins in one packet, and the guest grabs it
        owner.gold = 100;
        String coins = "{\"category\":4,\"roomId\":\"" + room.roomId + "\",\"eventType\":";
        as(owner, "updateGame", coins + "3001,\"chipId\":1,\"maxJoin\":1}");
        as(guest, "updateGame", coins + "3002,\"gameId\":" + ActivityEndpoints.coins.get(room.roomId).gameId + "}");
        View chat = screen.findViewById(R.id.rv_room_comment_list);
        Standins.await(() -> shows(chat, screen.getString(R.string.lucky_result_desc, owner.nickname))
                && shows(chat, screen.getString(R.string.lucky_result_reward_s, guest.nickname) + " 100"));
    }

    @Test
    public void aGamePkTheOwnerStartsShowsItsPanelInTheRoomAndItsRankingAtItsEnd() throws Exception {
        BackendState.User owner = backend.state.login("owner-game-pk");
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(owner, "Game room", "IN");
        LiveRoomActivity screen = enterFromHome(room);
        // the room's first look for a running game PK, half a second after it opens, finds none
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        as(owner, "createGamePk", "{\"roomId\":\"" + room.roomId + "\",\"gameCategory\":98,\"pkRule\":0,\"durationTime\":300}");
        RoomGamePkView[] panel = new RoomGamePkView[1];
        Standins.await(() -> (panel[0] = find(screen.getWindow().getDecorView())) != null);
        assertEquals("Gifts", ((TextView) panel[0].findViewById(R.id.tv)).getText().toString());

        // its time is up on the stand-in's clock (the panel's own count has five minutes to go): the ranking shows
        PkGameEndpoints.of(backend).gamePks.get(room.roomId).expireTime = System.currentTimeMillis();
        Standins.await(() -> fragment(screen.getSupportFragmentManager(), GamePkRankDialog.class) != null && panel[0].getParent() == null);
    }

    private static RoomGamePkView find(View view) {
        if (view instanceof RoomGamePkView) {
            return (RoomGamePkView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RoomGamePkView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
