/*
 * Checks that the room owner can kick a seated guest from the online list and that the room and
 * the seat both reflect it. The guest is seated on seat 2 before the user opens the room, then
 * found by user id among the adapter's MemberBean rows and tapped. That opens the MemberPopView
 * card, whose first action leads to KickOutReasonDialog, where a reason is picked and confirmed.
 * The test then waits for the guest's renewed enterRoom to be turned away, for the kick line in
 * chat, and for seat 2 to be empty.
 */
package com.obnotro.app.room.room;

import static com.obnotro.app.room.room.RoomSocketJobsTest.*;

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
import standin.backend.RoomHomeEndpoints;

/** The room's members over the socket stand-in: the online list, the user card, kick-out. */
@RunWith(AppTestRunner.class)
@Config(application = MYApplication.class)
public class RoomMemberJobsTest extends RoomSocketJobs {

    @Test
    public void theOwnerKicksASeatedGuestOutFromTheOnlineListWithAReason() throws Exception {
        // The room is the app user's own, so the user acts as its owner.
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(user, "My room", "IN");
        BackendState.User guest = backend.state.login("guest-kick");
        String roomId = "{\"roomId\":\"" + room.roomId + "\"";
        as(guest, "enterRoom", roomId + "}");
        as(guest, "updateSeatInfo", roomId + ",\"orderNo\":2,\"eventType\":2001}");
        LiveRoomActivity screen = enterFromHome(room);
        // Seat 2 has to show as taken in the room data before the list opens, so the kick has a
        // seated target.
        Standins.await(() -> RoomManager.getInstance().getRoomData().getMicroBeans().get(2).isAtSeat());
        screen.findViewById(R.id.tv_room_member_count).performClick();
        com.obnotro.app.room.room.rank.OnLineMemberFragment[] online = new com.obnotro.app.room.room.rank.OnLineMemberFragment[1];
        Standins.await(() -> {
            com.obnotro.app.room.room.rank.Online_ContributionDialogFragment pop = fragment(screen.getSupportFragmentManager(),
                    com.obnotro.app.room.room.rank.Online_ContributionDialogFragment.class);
            online[0] = pop == null ? null : fragment(pop.getChildFragmentManager(), com.obnotro.app.room.room.rank.OnLineMemberFragment.class);
            // Polling also waits for the guest's name to appear, since the list may first render
            // without them.
            return online[0] != null && online[0].getView() != null && shows(online[0].getView(), guest.nickname);
        });
        View people = online[0].getView().findViewById(R.id.recyclerView_pop_invite);
        java.util.List<?> listed = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>)
                ((androidx.recyclerview.widget.RecyclerView) people).getAdapter()).getData();
        // Rows are matched by user id rather than position, as the guest's place in the list is
        // not fixed.
        for (int i = 0; i < listed.size(); i++) {
            if (guest.userId.equals(((com.obnotro.app.room.room.data.MemberBean) listed.get(i)).userId)) {
                tapRow(people, i);
            }
        }
        Standins.await(() -> dialog(com.obnotro.app.room.room.member.MemberPopView.class) != null);
        android.app.Dialog card = dialog(com.obnotro.app.room.room.member.MemberPopView.class);
        Standins.await(() -> shows(card.getWindow().getDecorView(), guest.nickname));
        // The card's first action row is the one that leads to the reason dialog.
        tapRow(card.findViewById(R.id.recyclerView_pop_action), 0);
        Standins.await(() -> dialog(com.obnotro.app.room.room.main.KickOutReasonDialog.class) != null);
        android.app.Dialog reasons = dialog(com.obnotro.app.room.room.main.KickOutReasonDialog.class);
        // Any listed reason would do; the sixth row is picked and then confirmed with
        // tv_sure_kickout.
        tapRow(reasons.findViewById(R.id.recyclerView), 5);
        reasons.findViewById(R.id.tv_sure_kickout).performClick();
        // The guest's enterRoom is retried on each poll until its answer contains 103041006, so
        // the kick is known to have reached the backend.
        Standins.await(() -> as(guest, "enterRoom", roomId + "}").contains("103041006"));
        View chat = screen.findViewById(R.id.rv_room_comment_list);
        // The expected chat line is built from the same string resource, formatted with the
        // guest's name.
        Standins.await(() -> shows(chat, screen.getString(R.string.str_kick_out_by, guest.nickname)));
        org.junit.Assert.assertFalse(RoomManager.getInstance().getRoomData().getMicroBeans().get(2).isAtSeat());
    }
}
