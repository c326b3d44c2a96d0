/*
 * Tests how the room's tools react to what other users do over the socket: the calculator switched
 * on or off, the points of its seats, and lucky coins. Other users act through the server with
 * as(...), while the app's user, from RoomSocketJobs, is entered with enterFromHome. countingRoom
 * builds a room with two users seated and the calculator running, give sends Roses from a new
 * user, and endCount switches the calculator off. endCount waits for the shared calculatorStatus
 * to return to 0, which keeps later rooms from starting with a count already on.
 */
package com.app.activitylib;

import static com.app.activitylib.RoomActivitiesTest.openMenu;
import static com.app.activitylib.RoomActivitiesTest.tap;
import static com.obnotro.app.room.room.RoomSocketJobsTest.as;
import static com.obnotro.app.room.room.RoomSocketJobsTest.backend;
import static com.obnotro.app.room.room.RoomSocketJobsTest.enterFromHome;
import static com.obnotro.app.room.room.RoomSocketJobsTest.shows;
import static com.obnotro.app.room.room.RoomSocketJobsTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.activitylib.calculate.CalculateTimeDialog;
import com.app.activitylib.coins.LuckyCoinsDialog;
import com.app.activitylib.coins.LuckyCoinsRewardDialog;
import com.obnotro.app.room.room.RoomCalPop;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.data.MicroBean;
import com.obnotro.app.room.room.main.LiveRoomActivity;
import com.obnotro.app.room.room.main.MicroAdapter;
import com.obnotro.app.room.widget.CalculateResultDialog;
import com.qualerex.chatplay.AppTestRunner;
import com.qualerex.chatplay.Standins;
import com.valmelor.MYApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.backend.ActivityEndpoints;
import standin.backend.BackendState;
import standin.backend.RoomHomeEndpoints;

/** The room's tools as its people hear of them over the socket: the calculator switched (2314) and its seats' points (2315), lucky coins sent (3102). */
@RunWith(AppTestRunner.class)
@Config(application = MYApplication.class)
public class RoomToolsPushTest extends com.obnotro.app.room.room.RoomSocketJobs {

    private static void tapCalculator(LiveRoomActivity room) {
        // Zeroed before every tap, so consecutive calculator taps are not dropped by
        // ClickThrottle.
        app.storage.ClickThrottle.lastClickTime = 0;
        tap(openMenu(room, R.id.ll_activity).getContentView().findViewById(R.id.activity_list_rv_room_play),
                room.getString(R.string.str_calculator));
    }

    @Test
    public void theOwnersCalculatorCountsDownAndTheNextTapSwitchesItOff() throws Exception {
        // The app's own user owns this room, so its menu offers the calculator.
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(user, "Counting room", "IN");
        LiveRoomActivity screen = enterFromHome(room);
        tapCalculator(screen);
        CalculateTimeDialog times = (CalculateTimeDialog) ShadowDialog.getLatestDialog();
        // The time list is read only once the dialog's adapter exists; it is then laid out by hand
        // so that its first row exists and can be tapped.
        Standins.await(() -> times.adapter != null);
        times.timeList.measure(0, 0);
        times.timeList.layout(0, 0, 1000, 1000);
        times.timeList.getChildAt(0).performClick();
        times.startButton.performClick();
        // the room hears it is counting: five minutes count down
        View countDown = screen.findViewById(R.id.ll_count_down);
        // The pattern accepts 05:xx or 04:xx, that is, five minutes or just under once the
        // countdown has started ticking.
        Standins.await(() -> countDown.getVisibility() == View.VISIBLE
                && ((TextView) screen.findViewById(R.id.tv_count_down)).getText().toString().matches("0[45]:[0-9]{2}"));

        tapCalculator(screen);
        // The second tap must bring back the same dialog instance, and that tap switches the count
        // off.
        assertTrue(ShadowDialog.getLatestDialog() == times);
        Standins.await(() -> countDown.getVisibility() == View.GONE && AppActivityManager.Holder.INSTANCE.calculatorStatus == 0);
        // The server must drop the room's calculator entry once it is off.
        assertFalse(ActivityEndpoints.calculators.containsKey(room.roomId));
    }

    @Test
    public void theCalculatorSwitchesItselfOffAtItsEndTime() throws Exception {
        BackendState.User owner = backend.state.login("owner-timed");
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(owner, "Timed room", "IN");
        // switched on before the user enters: the room's first query answers it counting (answered from before the switch, it
        // turned the count off again after the push)
        as(owner, "updateSwitch", "{\"roomId\":\"" + room.roomId + "\",\"state\":1,\"counterTime\":300}");
        LiveRoomActivity screen = enterFromHome(room);
        View countDown = screen.findViewById(R.id.ll_count_down);
        Standins.await(() -> countDown.getVisibility() == View.VISIBLE);
        // its end time comes on the stand-in's clock
        ActivityEndpoints.calculators.put(room.roomId, System.currentTimeMillis());
        Standins.await(() -> countDown.getVisibility() == View.GONE && AppActivityManager.Holder.INSTANCE.calculatorStatus == 0);
        assertFalse(ActivityEndpoints.calculators.containsKey(room.roomId));
    }

    /** The owner's room counting without end, the owner and a guest seated (seats 0 and 1), entered by the app's user; its seats. */
    private static RecyclerView countingRoom(BackendState.User owner, BackendState.User guest) throws Exception {
        // The same setup with no Roses given before the user enters.
        return countingRoom(owner, guest, 0);
    }

    /** The same, the guest given that many Roses during the count before the app's user enters (none: 0). */
    private static RecyclerView countingRoom(BackendState.User owner, BackendState.User guest, int roses) throws Exception {
        // The owner's id is put into the title, so rooms made by different tests get different
        // titles.
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(owner, "Count " + owner.userId, "IN");
        // A JSON prefix left open, so each request below appends its own fields and the closing
        // brace.
        String roomId = "{\"roomId\":\"" + room.roomId + "\"";
        as(owner, "enterRoom", roomId + "}");
        as(owner, "updateSeatInfo", roomId + ",\"orderNo\":0,\"eventType\":2001}");
        as(guest, "enterRoom", roomId + "}");
        as(guest, "updateSeatInfo", roomId + ",\"orderNo\":1,\"eventType\":2001}");
        // Switched on after both users are seated and before the app's user enters, so the room
        // the user loads is already counting.
        as(owner, "updateSwitch", roomId + ",\"state\":1,\"counterTime\":0}");
        if (roses > 0) {
            give("fan-before-" + owner.userId, owner, guest, roses);
        }
        RecyclerView seats = enterFromHome(room).findViewById(R.id.recyclerView_micro);
        // Returns only when seat 1 (the guest) reports itself seated in the adapter's data.
        Standins.await(() -> seats.getAdapter() != null && seats.getAdapter().getItemCount() > 1
                && ((MicroAdapter) seats.getAdapter()).getData().get(1).isAtSeat());
        return seats;
    }

    /** The owner ends the count: the room hears it, and the next room entered starts with the calculator off. */
    private static void endCount(BackendState.User owner) throws InterruptedException {
        // The room is addressed by the owner's user id, as in give, so these helpers rely on the
        // two ids being equal.
        as(owner, "updateSwitch", "{\"roomId\":\"" + owner.userId + "\",\"state\":0}");
        // calculatorStatus lives on a shared singleton, so waiting for 0 here keeps the next room
        // from starting with the count on.
        Standins.await(() -> AppActivityManager.Holder.INSTANCE.calculatorStatus == 0);
    }

    /** A user in the owner's room (a new one made on this device) sends the receiver count Roses (a point each). */
    private static BackendState.User give(String device, BackendState.User owner, BackendState.User receiver, int count) {
        // Each device id makes a new user with 1000 gold, and the user is returned so callers can
        // seat it or read its nickname.
        BackendState.User fan = backend.state.login(device);
        fan.gold = 1000;
        as(fan, "enterRoom", "{\"roomId\":\"" + owner.userId + "\"}");
        as(fan, "sendGift", "{\"roomId\":\"" + owner.userId + "\",\"goodsId\":\"1\",\"goodsNum\":\"" + count
                + "\",\"receiverUserId\":\"" + receiver.userId + "\"}");
        return fan;
    }

    @Test
    public void aGiftDuringTheCountMovesTheSeatsLeadAndItsEndRanksTheSeatsHighestFirst() throws Exception {
        BackendState.User owner = backend.state.login("owner-points");
        BackendState.User guest = backend.state.login("guest-points");
        RecyclerView seats = countingRoom(owner, guest);
        BackendState.User fan = give("fan-points", owner, guest, 99);
        // the fan takes the third seat and is given 30
        as(fan, "updateSeatInfo", "{\"roomId\":\"" + owner.userId + "\",\"orderNo\":2,\"eventType\":2001}");
        give("fan-of-fan", owner, fan, 30);
        // the guest's seat leads with the 99 Roses' points, the owner's shows none
        Standins.await(() -> shows(seats, "99")
                && seats.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_micro_first_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, seats.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_micro_normal_layout).getVisibility());
        endCount(owner);
        // the results sheet ranks the seats by their points (not their order) and crowns the highest
        Standins.await(() -> ShadowDialog.getLatestDialog() instanceof CalculateResultDialog);
        RecyclerView results = ShadowDialog.getLatestDialog().findViewById(R.id.rv_calculator_results);
        shows(results, "");
        StringBuilder ranked = new StringBuilder();
        for (int i = 0; i < results.getChildCount(); i++) {
            ranked.append(((TextView) results.getChildAt(i).findViewById(R.id.tv_points)).getText()).append(' ');
        }
        // Each point is followed by a space, so "99 30 0 " means guest, fan, then owner.
        assertEquals("99 30 0 ", ranked.toString());
        assertEquals(guest.nickname, ((TextView) results.getChildAt(0).findViewById(R.id.tv_result_item_name)).getText().toString());
        assertEquals(View.VISIBLE, results.getChildAt(0).findViewById(R.id.iv_result_first).getVisibility());
        assertEquals(View.GONE, results.getChildAt(1).findViewById(R.id.iv_result_first).getVisibility());
    }

    /** The points that the seat at this position shows (on its lead's badge or its plain one); "" when it shows none. */
    private static String pointsShown(RecyclerView seats, int position) {
        shows(seats, "");
        View seat = seats.findViewHolderForAdapterPosition(position).itemView;
        // The lead badge is checked before the plain one; when neither is visible the seat shows
        // no points and "" is returned.
        if (seat.findViewById(R.id.ll_micro_first_layout).getVisibility() == View.VISIBLE) {
            return ((TextView) seat.findViewById(R.id.tv_cal_max_num)).getText().toString();
        }
        if (seat.findViewById(R.id.ll_micro_normal_layout).getVisibility() == View.VISIBLE) {
            return ((TextView) seat.findViewById(R.id.tv_cal_normal_num)).getText().toString();
        }
        return "";
    }

    @Test
    public void theSeatsPointsShowToOneWhoEntersMidCountAndStayPastTheMinutesReRead() throws Exception {
        BackendState.User owner = backend.state.login("owner-reread");
        BackendState.User guest = backend.state.login("guest-reread");
        // the guest was given 30 Roses before the app's user enters: the seats that the room answers carry them
        RecyclerView seats = countingRoom(owner, guest, 30);
        // Thirty given before entry must show on the guest, and the owner must show 0.
        Standins.await(() -> "30".equals(pointsShown(seats, 1)) && "0".equals(pointsShown(seats, 0)));
        give("fan-during-reread", owner, guest, 12);
        // Another 12 during the count brings the guest to 30 + 12 = 42.
        Standins.await(() -> "42".equals(pointsShown(seats, 1)));
        // the app re-reads the seats each minute (a new list): they keep their points
        List<MicroBean> before = RoomManager.getInstance().getRoomData().getMicroBeans();
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        // The re-read is detected by the list reference changing, not by its contents.
        Standins.await(() -> RoomManager.getInstance().getRoomData().getMicroBeans() != before);
        assertEquals("42", pointsShown(seats, 1));
        assertEquals("0", pointsShown(seats, 0));
        endCount(owner);
    }

    @Test
    public void aSeatsThousandsOfPointsShowInKWithTheirTenth() throws Exception {
        BackendState.User owner = backend.state.login("owner-thousands");
        BackendState.User guest = backend.state.login("guest-thousands");
        RecyclerView seats = countingRoom(owner, guest);
        give("fan-first-thousand", owner, guest, 1000);
        give("fan-second-thousand", owner, guest, 1000);
        give("fan-three-hundred", owner, guest, 300);
        // 1000 + 1000 + 300 gives 2300 points, which is expected to show as "2.3k": thousands with
        // one decimal.
        Standins.await(() -> "2.3k".equals(pointsShown(seats, 1)));
        endCount(owner);
    }

    @Test
    public void tappingASeatsPointsListsWhoGaveItHowMuchDuringTheCount() throws Exception {
        BackendState.User owner = backend.state.login("owner-supporters");
        BackendState.User guest = backend.state.login("guest-supporters");
        RecyclerView seats = countingRoom(owner, guest);
        BackendState.User roses = give("fan-roses", owner, guest, 5);
        BackendState.User many = give("fan-many", owner, guest, 60);
        // 5 + 60 Roses from two users gives 65 on the guest's seat.
        Standins.await(() -> shows(seats, "65"));
        // The guest leads, so its lead badge is the one tapped to open the supporters list.
        seats.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_micro_first_layout).performClick();
        Standins.await(() -> ShadowDialog.getLatestDialog() instanceof RoomCalPop);
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.rv_support_ranking);
        Standins.await(() -> shows(rows, roses.nickname));
        // the most given first: 60 Roses, then 5
        assertEquals(many.nickname, ((TextView) rows.getChildAt(0).findViewById(R.id.tv_support_name)).getText().toString());
        assertEquals("60", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_support_num)).getText().toString());
        assertEquals("5", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_support_num)).getText().toString());
        endCount(owner);
    }

    @Test
    public void luckyCoinsThatAnotherUserSendsOpenTheGrabDialog() throws Exception {
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(backend.state.login("owner-coins"), "Coins room", "IN");
        LiveRoomActivity screen = enterFromHome(room);
        BackendState.User guest = backend.state.login("guest-coins");
        guest.gold = 100;
        as(guest, "enterRoom", "{\"roomId\":\"" + room.roomId + "\"}");
        // The guest, not the app's user, sends lucky coins through updateGame, so the grab dialog
        // can open only from the socket push.
        as(guest, "updateGame", "{\"category\":4,\"eventType\":3001,\"roomId\":\"" + room.roomId + "\",\"chipId\":1,\"maxJoin\":5}");
        Standins.await(() -> ShadowDialog.getLatestDialog() instanceof LuckyCoinsDialog && ShadowDialog.getLatestDialog().isShowing());
        // The app's gold is read before the grab, so the check holds whatever its starting
        // balance.
        long before = user.gold;
        ShadowDialog.getLatestDialog().findViewById(R.id.lucky_coins_red_click).performClick();
        Standins.await(() -> ShadowDialog.getLatestDialog() instanceof LuckyCoinsRewardDialog);
        int grabbed = ActivityEndpoints.coins.get(room.roomId).grabbed.get(user.userId);
        assertEquals(before + grabbed, user.gold);
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals(String.valueOf(grabbed), ((TextView) reward.findViewById(R.id.coins_tips_desc_win_num)).getText().toString());
    }
}
