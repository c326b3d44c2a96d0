/*
 * Tests the owner's invites from a room screen entered from Home. A guest joins through the
 * socket. Then openSeatInvite taps an empty seat, picks Invite from the seat's popup menu and
 * waits for the InvitePopView, whose child InviteInRoomMemberFragement pages in people through
 * queryOfflineSeatUserInfoList. The tests check that tapping the guest sends a seat event and that
 * the guest's reply seats them. They also check that a failed page can be asked for again from the
 * list's footer, and that both the seat invite and the friend invite dialog come back after the
 * room screen is recreated.
 */
package com.obnotro.app.room.room;

import static com.obnotro.app.room.room.RoomSocketJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.app.room.R;
import com.obnotro.app.room.room.data.MicroBean;
import com.obnotro.app.room.room.main.LiveRoomActivity;
import com.obnotro.app.room.room.member.InviteCPDialog;
import com.obnotro.app.room.room.member.InviteInRoomMemberFragement;
import com.obnotro.app.room.room.member.InvitePopView;
import com.qualerex.chatplay.AppTestRunner;
import com.qualerex.chatplay.Standins;
import com.valmelor.MYApplication;

import activity.ActivityStack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.backend.BackendServer;
import standin.backend.BackendState;
import standin.backend.RoomHomeEndpoints;

/** Inviting a user onto a seat over the socket stand-in: the owner picks a user in the room from the seat's invite list. */
@RunWith(AppTestRunner.class)
@Config(application = MYApplication.class)
public class RoomInviteJobsTest extends RoomSocketJobs {

    @Test
    public void theOwnerInvitesAUserInTheRoomOntoAnEmptySeat() throws Exception {
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(user, "My room", "IN");
        BackendState.User guest = backend.state.login("guest-invite");
        as(guest, "enterRoom", "{\"roomId\":\"" + room.roomId + "\"}");
        // This is taken before the room opens, so the owner's seat call, made later by the tap, is
        // among the answered calls awaited below.
        List<BackendServer.Call> seatEvents = answered("updateSeatInfo");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        LiveRoomActivity screen = enterFromHome(room);
        RecyclerView micro = screen.findViewById(R.id.recyclerView_micro);
        // A one-slot array lets the wait lambdas read the dialog.
        InvitePopView[] invite = {openSeatInvite(screen, micro, 3)};
        Standins.await(() -> fragment(invite[0].getChildFragmentManager(), InviteInRoomMemberFragement.class) != null);
        View list = fragment(invite[0].getChildFragmentManager(), InviteInRoomMemberFragement.class).getView()
                .findViewById(R.id.recyclerView_pop_invite);
        Standins.await(() -> shows(list, guest.nickname));
        // the next page is empty: paging ends with the guest listed once
        Standins.await(() -> shows(list, guest.nickname) && ((RecyclerView) list).getAdapter().getItemCount() == 1);
        // Clearing the last click time lets this tap through the click throttle, even right after
        // the seat and menu taps.
        app.storage.ClickThrottle.lastClickTime = 0;
        tapRow(list, 0);
        // the seat is held for the guest, who agrees on their phone; the room sees them seated
        Standins.await(() -> !seatEvents.isEmpty());
        assertEquals(2003, seatEvents.get(0).business.get("eventType").getAsInt());
        // The guest's reply names seat 3, the seat the owner opened, which is why the check below
        // reads index 3 of the room's seats.
        as(guest, "updateSeatInfo", "{\"roomId\":\"" + room.roomId + "\",\"orderNo\":3,\"eventType\":2004}");
        Standins.await(() -> {
            MicroBean seat = RoomManager.getInstance().getRoomData().getMicroBeans().get(3);
            return seat.isAtSeat() && guest.userId.equals(seat.userInfo.userId);
        });
        Standins.await(() -> shows(micro, guest.nickname));
    }

    @Test
    public void aPageOfTheSeatsInviteListThatFailsIsAskedForAgainFromTheFooter() throws Exception {
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(user, "My room", "IN");
        BackendState.User guest = backend.state.login("guest-invite-page");
        as(guest, "enterRoom", "{\"roomId\":\"" + room.roomId + "\"}");
        // The original handler is kept to answer every page but the failing one, and to be put
        // back afterwards.
        BackendServer.Endpoint members = backend.endpoint("queryOfflineSeatUserInfoList");
        List<String> pages = new CopyOnWriteArrayList<>();
        backend.register("queryOfflineSeatUserInfoList", call -> {
            // The page number is recorded before anything else, so the failed ask is listed too:
            // 1, then 2 (failing), then 2 again.
            pages.add(call.string("pageNo"));
            if (pages.size() == 2) {
                throw new BackendServer.BackendError(500, "busy"); // the first ask for page 2 fails
            }
            return members.handle(call);
        });
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
            LiveRoomActivity screen = enterFromHome(room);
            InvitePopView[] invite = {openSeatInvite(screen, screen.findViewById(R.id.recyclerView_micro), 4)};
            Standins.await(() -> fragment(invite[0].getChildFragmentManager(), InviteInRoomMemberFragement.class) != null);
            RecyclerView list = fragment(invite[0].getChildFragmentManager(), InviteInRoomMemberFragement.class).getView()
                    .findViewById(R.id.recyclerView_pop_invite);
            // the footer under the people shows the failed page; a tap asks for that page again
            int footer = 1; // the guest is the only one in the room off a seat
            // The footer sits right after the one guest row, at adapter position 1, and the wait
            // is for its failed-load view.
            Standins.await(() -> shows(list, guest.nickname) && list.findViewHolderForAdapterPosition(footer) != null
                    && list.findViewHolderForAdapterPosition(footer).itemView.findViewById(
                            com.dallavan.match.common.R.id.load_more_load_fail_view).getVisibility() == View.VISIBLE);
            // Tapping the footer's item view is what asks for the failed page again.
            list.findViewHolderForAdapterPosition(footer).itemView.performClick();
            // Three asks in all and one item left: the retried page 2 is empty, so the footer is
            // gone and only the guest is listed.
            Standins.await(() -> shows(list, guest.nickname) && pages.size() == 3 && list.getAdapter().getItemCount() == footer);
            assertEquals(Arrays.asList("1", "2", "2"), pages);
        } finally {
            // The original handler is put back in finally, so the backend answers this list
            // normally whether or not the test passes.
            backend.register("queryOfflineSeatUserInfoList", members);
        }
    }

    @Test
    public void theSeatsInviteListComesBackWhenTheRoomScreenIsRecreated() throws Exception {
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(user, "My room", "IN");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        LiveRoomActivity screen = enterFromHome(room);
        // The seat invite for seat 5 is left open when the screen is rebuilt.
        openSeatInvite(screen, screen.findViewById(R.id.recyclerView_micro), 5);

        // the screen is rebuilt (a rotation, or the app brought back after the system ended it)
        screen.recreate();
        // Idling the main looper runs the recreate through, so the new screen is on top of the
        // activity stack.
        shadowOf(Looper.getMainLooper()).idle();
        LiveRoomActivity again = (LiveRoomActivity) ActivityStack.getInstance().getTopActivity();
        InvitePopView[] invite = new InvitePopView[1];
        // The InvitePopView is found on the new screen's fragment manager, restored there rather
        // than opened again by a tap.
        Standins.await(() -> (invite[0] = fragment(again.getSupportFragmentManager(), InvitePopView.class)) != null
                && invite[0].getView() != null);
        // Its in-room member list comes back as a child fragment too.
        Standins.await(() -> fragment(invite[0].getChildFragmentManager(), InviteInRoomMemberFragement.class) != null);
    }

    @Test
    public void theOwnersFriendInviteListComesBackWhenTheRoomScreenIsRecreated() throws Exception {
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(user, "My room", "IN");
        LiveRoomActivity screen = enterFromHome(room);
        app.storage.ClickThrottle.lastClickTime = 0;
        // This control opens the friend invite dialog, InviteCPDialog.
        screen.findViewById(R.id.iv_convene_1).performClick();
        Standins.await(() -> fragment(screen.getSupportFragmentManager(), InviteCPDialog.class) != null);

        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        LiveRoomActivity again = (LiveRoomActivity) ActivityStack.getInstance().getTopActivity();
        InviteCPDialog[] invite = new InviteCPDialog[1];
        Standins.await(() -> (invite[0] = fragment(again.getSupportFragmentManager(), InviteCPDialog.class)) != null
                && invite[0].getView() != null);
        // The restored dialog still carries the room's id in its arguments.
        assertEquals(room.roomId, invite[0].getArguments().getString("roomId"));
    }

    /** The owner taps the empty seat at this place and Invite in its menu; the invite list opens. */
    private static InvitePopView openSeatInvite(LiveRoomActivity screen, RecyclerView micro, int seat) throws Exception {
        // The adapter must hold more rows than the seat index before that seat's view holder can
        // be asked for.
        Standins.await(() -> micro.getAdapter() != null && micro.getAdapter().getItemCount() > seat);
        app.storage.ClickThrottle.lastClickTime = 0;
        shows(micro, "");
        // The tap on the seat's row opens a popup window, and Robolectric's latest popup is
        // checked for the Invite text.
        micro.findViewHolderForAdapterPosition(seat).itemView.performClick();
        String inviteText = screen.getString(R.string.str_invite);
        Standins.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shows(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), inviteText));
        ArrayList<View> row = new ArrayList<>();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewsWithText(row, inviteText, View.FIND_VIEWS_WITH_TEXT);
        // The first view with the Invite text is the menu item tapped.
        row.get(0).performClick();
        InvitePopView[] invite = new InvitePopView[1];
        Standins.await(() -> (invite[0] = fragment(screen.getSupportFragmentManager(), InvitePopView.class)) != null
                && invite[0].getView() != null);
        // The dialog is returned with its view made, so callers can look into its child fragments.
        return invite[0];
    }
}
