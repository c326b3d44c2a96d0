package com.obnotro.app.room.room;

import static com.obnotro.app.room.room.RoomSocketJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.app.room.R;
import com.obnotro.app.room.room.main.LiveRoomActivity;
import com.obnotro.app.room.widget.BoxOpenDialog;
import com.qualerex.chatplay.AppTestRunner;
import com.qualerex.chatplay.Standins;
import com.valmelor.MYApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import standin.backend.ActivityEndpoints;
import standin.backend.RoomHomeEndpoints;

/** The room's seat box (joinActivity 56): a seated user's box counts down, opens and is claimed for its goods. */
@RunWith(AppTestRunner.class)
@Config(application = MYApplication.class)
public class RoomSeatBoxTest extends RoomSocketJobs {

    @Test
    public void aSeatedUsersBoxCountsDownAndIsClaimedForAFreeCallCard() throws Exception {
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(backend.state.login("owner-box"), "Box room", "IN");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        LiveRoomActivity screen = enterFromHome(room);
        RecyclerView seats = screen.findViewById(R.id.recyclerView_micro);
        Standins.await(() -> seats.getAdapter() != null && seats.getAdapter().getItemCount() > 1);
        shows(seats, "");
        Standins.await(() -> screen.findViewById(R.id.iv_box_text).getVisibility() == View.VISIBLE); // off the seat: the box is free
        // a person takes the seat later than the box query's one second
        fragment(screen.getSupportFragmentManager(), com.obnotro.app.room.room.main.CommonRoomFragment.class).roomChatFragment.lastJionActivityTime = 0;
        app.storage.ClickThrottle.lastClickTime = 0;
        seats.findViewHolderForAdapterPosition(1).itemView.performClick();
        // on the seat, the box counts down its five minutes
        TextView time = screen.findViewById(R.id.tv_box_time);
        Standins.await(() -> time.getVisibility() == View.VISIBLE && time.getText().toString().matches("0[45]:[0-9]{2}"));

        // five minutes later, on the stand-in's clock and the app's, the box is open
        ActivityEndpoints.seatBoxes.put(user.userId, System.currentTimeMillis());
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.SECONDS);
        Standins.await(() -> time.getVisibility() == View.GONE && screen.findViewById(R.id.iv_box_text).getVisibility() == View.VISIBLE);
        app.storage.ClickThrottle.lastClickTime = 0;
        screen.findViewById(R.id.rl_box).performClick();
        Standins.await(() -> dialog(BoxOpenDialog.class) != null);
        assertEquals("×1", ((TextView) dialog(BoxOpenDialog.class).findViewById(R.id.tv_cards_num)).getText().toString());
        assertEquals(1, user.freeCards);
    }
}
