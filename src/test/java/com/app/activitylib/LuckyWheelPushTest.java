package com.app.activitylib;

import static com.app.activitylib.RoomActivitiesTest.openMenu;
import static com.app.activitylib.RoomActivitiesTest.tap;
import static com.obnotro.app.room.room.RoomSocketJobsTest.as;
import static com.obnotro.app.room.room.RoomSocketJobsTest.backend;
import static com.obnotro.app.room.room.RoomSocketJobsTest.enterFromHome;
import static com.obnotro.app.room.room.RoomSocketJobsTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.app.activitylib.luckybox.weight.LuckyStartView;
import com.app.activitylib.luckybox.weight.LuckyWheelViewGroup;
import com.obnotro.app.room.room.RoomSocketJobsTest;
import com.obnotro.app.room.room.main.LiveRoomActivity;
import com.qualerex.chatplay.AppTestRunner;
import com.qualerex.chatplay.Standins;
import com.valmelor.MYApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendState;
import standin.backend.GiftEndpoints;
import standin.backend.RoomHomeEndpoints;

import static org.robolectric.Shadows.shadowOf;

/** The lucky wheel as its room hears of it over the socket (3001): a player joins, the draw to its winner, its end, the next wheel. */
@RunWith(AppTestRunner.class)
@Config(application = MYApplication.class, qualifiers = "w360dp-h640dp")
public class LuckyWheelPushTest extends com.obnotro.app.room.room.RoomSocketJobs {

    /** The owner opens a wheel from the room's games menu with the first chip. */
    private static void openWheel(LiveRoomActivity room) {
        tap(openMenu(room, R.id.iv_game).getContentView().findViewById(R.id.activity_list_rv_game), room.getString(R.string.lucky_title));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_gift_choose_start).performClick();
    }

    /** The view is laid out with a size and lies wholly inside the screen. */
    private static void assertInside(View screen, View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        assertTrue(view + " at " + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight(),
                view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                        && at[0] + view.getWidth() <= screen.getWidth() && at[1] + view.getHeight() <= screen.getHeight());
    }

    @Test
    public void theOwnersWheelFollowsAJoinTheDrawAndItsEndAndTheRoomOpensANewOne() throws Exception {
        user.gold = 100;
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(user, "Games night", "IN");
        LiveRoomActivity screen = enterFromHome(room);
        GiftEndpoints gifts = GiftEndpoints.of(backend);
        View decor = screen.getWindow().getDecorView();
        openWheel(screen);
        Standins.await(() -> decor.findViewWithTag("start") != null);
        // the wheel, its pointer and its start button are drawn inside the room's screen
        LuckyWheelViewGroup wheel = decor.findViewById(R.id.lucky_wheel_view);
        Standins.await(() -> wheel.lotteryView.getWidth() > 0);
        for (View part : new View[]{wheel, wheel.lotteryView, decor.findViewWithTag("arrow"), wheel.startView}) {
            assertInside(decor, part);
        }

        // another user joins on their phone; the owner's start button turns red
        BackendState.User guest = backend.state.login("guest-wheel");
        guest.gold = 100;
        as(guest, "updateGame", "{\"category\":1,\"eventType\":3002,\"roomId\":\"" + room.roomId + "\"}");
        Standins.await(() -> ((LuckyStartView) decor.findViewWithTag("start")).buttonRes == R.drawable.lucky_bt_red);
        decor.findViewWithTag("start").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_custom_tips_confirm).performClick();
        // the draw's time is over only when the test says so below: the stand-in's wall clock could end it
        // before a slow machine has shown the spin
        GiftEndpoints.Game game = gifts.games.get(room.roomId);
        Standins.await(() -> game.endsAt > 0);
        game.endsAt = Long.MAX_VALUE;
        // the start's push: the count down, the spin that puts one player out, then the winner (looked for in turn: on a
        // slow machine the update's reply can come over half a second after the push, and the app then counts down
        // and spins once more, from the start)
        Standins.await(() -> wheel.lotteryView.getRotation() > 360);
        Standins.await(() -> decor.findViewWithTag("win") != null);
        TextView winner = decor.findViewWithTag("win").findViewById(R.id.lucky_win_name);
        assertEquals(game.outOrder.get(1).nickname, winner.getText().toString());
        Standins.await(() -> winner.getWidth() > 0);
        assertInside(decor, winner);

        // the draw's time is over (here: now): the room hears it is drawn and the wheel goes
        game.endsAt = 0;
        Standins.await(() -> decor.findViewWithTag("lucky_wheel") == null);
        openWheel(screen);
        Standins.await(() -> gifts.games.get(room.roomId) != game && decor.findViewWithTag("start") != null);
    }
}
