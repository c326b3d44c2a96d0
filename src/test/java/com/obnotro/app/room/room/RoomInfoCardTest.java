/*
 * Drives a guest into a room from Home and checks the room's card, the RoomInfoPopupWindowView
 * dialog that opens when room_info_group is tapped. Both tests wait until the app's current room
 * is the one entered, open the card, wait for the room's name in it, then tap the member count to
 * show the member list. The first test checks that the back control drops the list and shows the
 * count again. The second seeds the room with hundreds of members and pages the list through to
 * its end.
 */
package com.obnotro.app.room.room;

import static com.obnotro.app.room.room.RoomSocketJobsTest.*;

import android.app.Dialog;
import android.view.View;

import com.obnotro.app.room.R;
import com.obnotro.app.room.room.main.LiveRoomActivity;
import com.obnotro.app.room.sync.RoomInfoPopupWindowView;
import com.qualerex.chatplay.AppTestRunner;
import com.qualerex.chatplay.Standins;
import com.valmelor.MYApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import standin.backend.RoomHomeEndpoints;

/** The room's card: a guest taps the room's name and sees its profile, opens its member list and goes back. */
@RunWith(AppTestRunner.class)
@Config(application = MYApplication.class, qualifiers = "w360dp-h640dp")
public class RoomInfoCardTest extends RoomSocketJobs {

    @Test
    public void aGuestSeesTheRoomCardAndItsMemberList() throws Exception {
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(backend.state.login("owner-card"), "Card room", "IN");
        LiveRoomActivity screen = enterFromHome(room);
        // The card is opened only once the app's current room has this room's id.
        Standins.await(() -> room.roomId.equals(androidx.concurrent.futures.CurrentRoom.get().roomId));
        screen.findViewById(R.id.room_info_group).performClick();
        Standins.await(() -> dialog(RoomInfoPopupWindowView.class) != null);
        Dialog card = dialog(RoomInfoPopupWindowView.class);
        Standins.await(() -> shows(card.getWindow().getDecorView(), "Card room"));
        card.findViewById(R.id.tv_member_num).performClick();
        View members = card.findViewById(R.id.rv_room_member);
        // The member list is looked up right after the tap, but it may not be shown yet, so the
        // wait is on isShown.
        Standins.await(() -> members.isShown());
        card.findViewById(R.id.iv_room_member_back).performClick();
        // After back, the list is no longer found under the card at all, not just hidden.
        org.junit.Assert.assertNull(card.findViewById(R.id.rv_room_member));
        org.junit.Assert.assertTrue(card.findViewById(R.id.tv_member_num).isShown());
    }

    @Test
    public void theMemberListOfABigRoomPagesThroughAllItsMembers() throws Exception {
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(backend.state.login("owner-big"), "Big room", "IN");
        // 401 people joined it before: with its owner, three pages of 200
        java.util.Set<String> joined = standin.backend.RoomRestEndpoints.of(backend).joined
                .computeIfAbsent(room.roomId, k -> new java.util.LinkedHashSet<>());
        // Each login gives a distinct user, so the set grows by one on each turn; with the owner,
        // this makes 402 members.
        for (int i = 0; i < 401; i++) {
            joined.add(backend.state.login("member-big-" + i).userId);
        }
        LiveRoomActivity screen = enterFromHome(room);
        Standins.await(() -> room.roomId.equals(androidx.concurrent.futures.CurrentRoom.get().roomId));
        screen.findViewById(R.id.room_info_group).performClick();
        Standins.await(() -> dialog(RoomInfoPopupWindowView.class) != null);
        Dialog card = dialog(RoomInfoPopupWindowView.class);
        Standins.await(() -> shows(card.getWindow().getDecorView(), "Big room"));
        card.findViewById(R.id.tv_member_num).performClick();
        androidx.recyclerview.widget.RecyclerView members = card.findViewById(R.id.rv_room_member);
        // the list is scrolled to its end until no page is left: each of the 402 members once
        Standins.await(() -> {
            // Each poll scrolls to the last row and lays the list out at a fixed 720 by 1280. This
            // binds the rows at its end, so the adapter can ask for the next page. The poll ends
            // once the adapter holds 402 rows.
            members.scrollToPosition(members.getAdapter().getItemCount() - 1);
            members.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            members.layout(0, 0, 720, 1280);
            return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) members.getAdapter()).getData().size() >= 402;
        });
        // Asserting exactly 402, after waiting for at least 402, shows that no page was added
        // twice.
        org.junit.Assert.assertEquals(402, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) members.getAdapter()).getData().size());
        // the card counts the room's members, not those of a page
        org.junit.Assert.assertEquals("402", ((android.widget.TextView) card.findViewById(R.id.tv_member_num)).getText().toString());
    }
}
