/*
 * Checks that a viewer whose fans level with an anchor is below that anchor's call level sees the
 * call's no-threshold mark, in the anchor's own room and on a seated anchor's member card. Each
 * test sets the anchor's fans limits and the viewer's gift before entering the room, so the data
 * is in place when the screen loads. The backend, the viewer and the room helpers are shared
 * statics from RoomSocketJobsTest.
 */
package com.obnotro.app.room.room;

import static com.obnotro.app.room.room.RoomSocketJobsTest.backend;
import static com.obnotro.app.room.room.RoomSocketJobsTest.enterFromHome;
import static com.obnotro.app.room.room.RoomSocketJobsTest.as;
import static com.obnotro.app.room.room.RoomSocketJobsTest.dialog;
import static com.obnotro.app.room.room.RoomSocketJobsTest.tapRow;
import static com.obnotro.app.room.room.RoomSocketJobsTest.user;

import android.view.View;
import android.widget.TextView;

import com.obnotro.app.room.R;
import com.obnotro.app.room.room.main.LiveRoomActivity;
import com.obnotro.app.room.room.member.MemberPopView;
import com.qualerex.chatplay.AppTestRunner;
import com.qualerex.chatplay.Standins;
import com.valmelor.MYApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import standin.backend.BackendState;
import standin.backend.GiftEndpoints;
import standin.backend.RoomHomeEndpoints;

/**
 * The viewer's fans record with an anchor: the room chat's call entry (RoomChatFansRecordListener) and a seated
 * anchor's member card (MemberFansRecordListener).
 */
@RunWith(AppTestRunner.class)
@Config(application = MYApplication.class)
public class RoomFansRecordTest extends RoomSocketJobs {

    @Test
    public void aFanBelowTheAnchorsCallLevelSeesTheCallsNoThresholdMark() throws Exception {
        BackendState.User anchor = backend.state.login("anchor-fans");
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(anchor, "Live tonight", "IN");
        room.type = 3;
        GiftEndpoints gifts = GiftEndpoints.of(backend);
        gifts.fansLimits.put(anchor.userId, new int[]{2, 0, 0}); // a call needs fans level 2
        gifts.giftSent(user, anchor.userId, 10); // the viewer is a fan, of level 1
        LiveRoomActivity screen = enterFromHome(room);
        // The view is looked up once before the wait, so the wait only rereads its visibility.
        View mark = screen.getWindow().getDecorView().findViewById(R.id.iv_call_no_threshold);
        Standins.await(() -> mark.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aFanBelowASeatedAnchorsCallLevelSeesTheMarkOnTheirCard() throws Exception {
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(backend.state.login("owner-card"), "Their room", "IN");
        BackendState.User anchor = backend.state.login("anchor-card");
        GiftEndpoints gifts = GiftEndpoints.of(backend);
        gifts.fansLimits.put(anchor.userId, new int[]{2, 0, 0}); // a call needs fans level 2
        gifts.giftSent(user, anchor.userId, 10); // the viewer is a fan, of level 1
        // The opening brace is deliberately left unclosed so each call can add its own fields: for
        // roomId R, the next line sends {"roomId":"R"} and the one after adds orderNo and
        // eventType.
        String roomId = "{\"roomId\":\"" + room.roomId + "\"";
        // The anchor enters the room before the seat update is sent.
        as(anchor, "enterRoom", roomId + "}");
        // orderNo 2 is the same index that is read from getMicroBeans() and tapped below.
        as(anchor, "updateSeatInfo", roomId + ",\"orderNo\":2,\"eventType\":2001}");
        LiveRoomActivity screen = enterFromHome(room);
        // Waits until seat 2 holds the anchor, so the tap below lands on an occupied seat.
        Standins.await(() -> RoomManager.getInstance().getRoomData().getMicroBeans().get(2).isAtSeat());
        // Clearing lastClickTime keeps the click throttle from swallowing the tap that follows.
        app.storage.ClickThrottle.lastClickTime = 0;
        tapRow(screen.findViewById(R.id.recyclerView_micro), 2);
        Standins.await(() -> dialog(MemberPopView.class) != null);
        // The dialog is looked up again because the wait's lambda cannot hand back the value it
        // found.
        android.app.Dialog card = dialog(MemberPopView.class);
        TextView limit = card.findViewById(R.id.tv_min_mins);
        // getText() returns a CharSequence, so the expected string is compared through
        // contentEquals.
        Standins.await(() -> screen.getString(R.string.str_no_limit_call).contentEquals(limit.getText()));
        // The mark is checked only after the limit text has settled, since both come from the same
        // card update.
        org.junit.Assert.assertEquals(View.VISIBLE, card.findViewById(R.id.iv_call_no_threshold).getVisibility());
    }
}
