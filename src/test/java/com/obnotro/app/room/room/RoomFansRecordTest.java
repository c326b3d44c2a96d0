package com.obnotro.app.room.room;

import static com.obnotro.app.room.room.RoomSocketJobsTest.backend;
import static com.obnotro.app.room.room.RoomSocketJobsTest.enterFromHome;
import static com.obnotro.app.room.room.RoomSocketJobsTest.user;

import android.view.View;

import com.obnotro.app.room.R;
import com.obnotro.app.room.room.main.LiveRoomActivity;
import com.qualerex.chatplay.AppTestRunner;
import com.qualerex.chatplay.Standins;
import com.valmelor.MYApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import standin.backend.BackendState;
import standin.backend.GiftEndpoints;
import standin.backend.RoomHomeEndpoints;

/** The room chat's call entry and the viewer's fans record with the anchor (RoomChatFansRecordListener). */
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
        View mark = screen.getWindow().getDecorView().findViewById(R.id.iv_call_no_threshold);
        Standins.await(() -> mark.getVisibility() == View.VISIBLE);
    }
}
