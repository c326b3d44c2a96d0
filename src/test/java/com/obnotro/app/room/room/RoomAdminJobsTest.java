/*
 * Drives an owner's admin round trip through the live room screen. The test account owns a new
 * room, and a second account enters it by direct backend calls. The screen is then worked by
 * clicks: card opens the online list and taps the guest's row to get their user card, and started
 * skips past queued activity intents to the one of a wanted class. The guest is made an admin from
 * the card's more menu and reported from the same menu, then removed from the admin screen, with
 * the backend's queryAdminList checked after each change.
 */
package com.obnotro.app.room.room;

import static com.obnotro.app.room.room.RoomSocketJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obnotro.app.room.R;
import com.obnotro.app.room.room.main.LiveRoomActivity;
import com.obnotro.app.room.room.member.MemberPopView;
import com.obnotro.app.room.room.rank.OnLineMemberFragment;
import com.obnotro.app.room.room.rank.Online_ContributionDialogFragment;
import com.obnotro.app.room.room.report.ReportActivity;
import com.qualerex.chatplay.AppTestRunner;
import com.qualerex.chatplay.Standins;
import com.valmelor.MYApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.backend.BackendState;
import standin.backend.RoomHomeEndpoints;

/** The room owner's admins over the socket stand-in: made from the user card, listed and taken back in the admin screen. */
@RunWith(AppTestRunner.class)
@Config(application = MYApplication.class)
public class RoomAdminJobsTest extends RoomSocketJobs {

    /** The user card of someone in the online list. */
    private static MemberPopView card(LiveRoomActivity screen, BackendState.User other) throws Exception {
        // Zeroing the shared throttle's last tap time lets the next performClick through even
        // right after another tap; each later reset before a click serves the same purpose.
        app.storage.ClickThrottle.lastClickTime = 0;
        screen.findViewById(R.id.tv_room_member_count).performClick();
        // A one-element array lets the await lambda hand the found fragment out, since a lambda
        // can only read effectively final locals.
        OnLineMemberFragment[] online = new OnLineMemberFragment[1];
        Standins.await(() -> {
            // Either the contribution dialog or its OnLineMemberFragment may not exist yet; a null
            // at either step keeps the wait going until the fragment has a view showing the
            // guest's nickname.
            Online_ContributionDialogFragment pop = fragment(screen.getSupportFragmentManager(), Online_ContributionDialogFragment.class);
            online[0] = pop == null ? null : fragment(pop.getChildFragmentManager(), OnLineMemberFragment.class);
            return online[0] != null && online[0].getView() != null && shows(online[0].getView(), other.nickname);
        });
        View people = online[0].getView().findViewById(R.id.recyclerView_pop_invite);
        // The adapter's data list holds every member, not only the rows laid out, so the guest's
        // position is found by userId rather than by visible text.
        java.util.List<?> listed = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>)
                ((androidx.recyclerview.widget.RecyclerView) people).getAdapter()).getData();
        for (int i = 0; i < listed.size(); i++) {
            if (other.userId.equals(((com.obnotro.app.room.room.data.MemberBean) listed.get(i)).userId)) {
                // Every row whose member has the guest's userId is tapped; with no match nothing
                // is tapped and no card is opened.
                tapRow(people, i);
            }
        }
        Standins.await(() -> dialog(MemberPopView.class) != null);
        return (MemberPopView) dialog(MemberPopView.class);
    }

    /** The next screen of this class that the room asked to start (passing the others it started). */
    private static Intent started(LiveRoomActivity screen, Class<?> type) {
        // Each pass takes one intent off the shadow's started queue, and intents with no component
        // or of another class are dropped, so later calls no longer see them.
        Intent next;
        while ((next = shadowOf(screen).getNextStartedActivity()) != null
                && (next.getComponent() == null || !type.getName().equals(next.getComponent().getClassName()))) {
            // another screen
        }
        // Null when the queue runs out before an intent of the wanted class.
        return next;
    }

    @Test
    public void theOwnerMakesAGuestAdminFromTheCardAndTakesItBackInTheAdminList() throws Exception {
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(user, "My room", "IN");
        BackendState.User guest = backend.state.login("guest-admin");
        // The one JSON body {"roomId":"…"} serves the guest's enterRoom and the owner's
        // queryAdminList calls alike.
        String roomId = "{\"roomId\":\"" + room.roomId + "\"}";
        as(guest, "enterRoom", roomId);
        LiveRoomActivity screen = enterFromHome(room);
        // More than one member means the guest is known to RoomManager before the online list is
        // opened.
        Standins.await(() -> RoomManager.getInstance().getRoomData().getMemberBeans().size() > 1);

        // The card's more menu: make admin, confirmed.
        MemberPopView memberCard = card(screen, guest);
        app.storage.ClickThrottle.lastClickTime = 0;
        memberCard.findViewById(R.id.iv_more).performClick();
        // The more menu is a popup window, found as the latest one the application's shadow
        // recorded; its content view is kept in more and reused for the report item below.
        View more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        more.findViewById(R.id.tv_admin).performClick();
        Standins.await(() -> dialog(AddSuperAdminDialog.class) != null);
        dialog(AddSuperAdminDialog.class).findViewById(R.id.tv_keep_confirm).performClick();
        // Success is read on the backend side: the owner's queryAdminList reply text must contain
        // the guest's userId.
        Standins.await(() -> as(user, "queryAdminList", roomId).contains(guest.userId));

        // The same menu reports the guest on the room's report screen.
        app.storage.ClickThrottle.lastClickTime = 0;
        // The menu view kept from the admin step is clicked again; the more menu is not reopened.
        more.findViewById(R.id.tv_report).performClick();
        // started skips any other screen launched in between and returns the ReportActivity
        // intent, whose reportUserId extra must be the guest's userId.
        assertEquals(guest.userId, started(screen, ReportActivity.class).getStringExtra("reportUserId"));

        // The tools menu's admin list shows the guest, whose removal is confirmed.
        app.storage.ClickThrottle.lastClickTime = 0;
        screen.findViewById(R.id.iv_room_manager).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_super_admin).performClick();
        // Robolectric does not launch the intent the tools menu started, so the admin screen is
        // built from that intent and set up by hand.
        SuperAdminActivity admins = Robolectric.buildActivity(SuperAdminActivity.class,
                started(screen, SuperAdminActivity.class)).setup().get();
        TextView count = admins.findViewById(R.id.tv_num);
        // The counter reads taken over limit, here one admin out of five, and the admin list must
        // show the guest's nickname.
        Standins.await(() -> "1/5".contentEquals(count.getText()) && shows(admins.recyclerView, guest.nickname));
        // Position 0 is the only admin, the guest; its remove control opens a
        // RemoveSuperAdminDialog, which is confirmed at once.
        admins.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_remove).performClick();
        dialog(RemoveSuperAdminDialog.class).findViewById(R.id.tv_keep_confirm).performClick();
        // The counter falling to 0/5 shows the screen took in the removal; the backend's list is
        // then checked to no longer hold the guest.
        Standins.await(() -> "0/5".contentEquals(count.getText()));
        assertEquals(false, as(user, "queryAdminList", roomId).contains(guest.userId));
    }
}
