/*
 * Drives LiveRoomActivity under Robolectric against a backend that each test seeds with users,
 * rooms, gifts, star experience and fans titles, and then checks what the room lists for its
 * people. Each test builds its state through the backend first, enters the room with
 * enterFromHome, taps views with performClick, and polls with Standins.await until the screen
 * catches up. Dialogs are found through the activity's fragment manager or ShadowDialog. Shared
 * app state, such as the lastClickTime field and the vipStatus entry in RoomGuideStore, is set
 * before a tap or test and, for vipStatus, reset to 0 at the test's end.
 */
package com.obnotro.app.room.room;

import static com.obnotro.app.room.room.RoomSocketJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import activity.ActivityStack;

import app.storage.RoomGuideStore;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.chat.AlreadyBecomeFansDialog;
import com.obnotro.app.room.room.chat.BecomeFansDialog;
import com.obnotro.app.room.room.chat.FansListDialog;
import com.obnotro.app.room.room.data.MemberBean;
import com.obnotro.app.room.room.main.LiveRoomActivity;
import com.obnotro.app.room.room.rank.OnLineMemberFragment;
import com.obnotro.app.room.room.rank.Online_ContributionDialogFragment;
import com.obnotro.app.room.room.rank.RoomRankFragment;
import com.obnotro.app.room.utils.GiftUtils;
import com.qualerex.chatplay.AppTestRunner;
import com.qualerex.chatplay.Standins;
import com.valmelor.MYApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendState;
import standin.backend.GiftEndpoints;
import standin.backend.RoomHomeEndpoints;

/** What the room lists for its people over the backend and socket stand-ins: chat lines, the online list, the gift rank, the fans club and its title. */
@RunWith(AppTestRunner.class)
@Config(application = MYApplication.class)
public class RoomListsJobsTest extends RoomSocketJobs {

    /** A user in the room on another phone. */
    private static BackendState.User guest(String device, RoomHomeEndpoints.Room room) {
        // Each device string gets its own login, so several guests can sit in one room; the room
        // id is spliced into the enterRoom JSON as a string.
        BackendState.User guest = backend.state.login(device);
        as(guest, "enterRoom", "{\"roomId\":\"" + room.roomId + "\"}");
        return guest;
    }

    /** The text views of the view that show this text. */
    private static List<View> rows(View root, String text) {
        shows(root, "");
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects every view under root whose text contains the given text,
        // ignoring case, so a row counts once for each of its views that holds the text.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    @Test
    public void aChatLineShowsOnceAsItsSenderTypedIt() throws Exception {
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(backend.state.login("owner-lines"), "Chat room", "IN");
        LiveRoomActivity screen = enterFromHome(room);
        BackendState.User guest = guest("guest-lines", room);
        // lastClickTime is zeroed before every performClick in these tests, so a tap made moments
        // earlier has no bearing on whether this one is handled.
        app.storage.ClickThrottle.lastClickTime = 0;
        ((EditText) screen.findViewById(R.id.et_comment)).setText("one row only");
        screen.findViewById(R.id.ll_send_msg).performClick();
        // the guest's app sends its line after it; the same socket brings both
        as(guest, "sendMsg", new Gson().toJson(Map.of("roomId", room.roomId, "msg", new Gson().toJson(
                Map.of("msgType", 1, "roomId", room.roomId, "userId", guest.userId, "userName", guest.nickname, "content", "hello back")))));
        View chat = screen.findViewById(R.id.rv_room_comment_list);
        // The guest's line is sent after the user's own, so once it shows, the user's line has had
        // its chance to show twice.
        Standins.await(() -> shows(chat, "hello back"));
        // Exactly one match means the sender's own line is not listed both as typed and as echoed
        // back.
        assertEquals(1, rows(chat, "one row only").size());
        assertEquals(1, rows(chat, "hello back").size());
        // No view may contain a brace, so neither message is listed as its raw JSON.
        assertTrue(rows(chat, "{").isEmpty());
    }

    @Test
    public void theOnlineListPagesThroughTheRoomsPeopleOnce() throws Exception {
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(backend.state.login("owner-crowd"), "Crowded room", "IN");
        // 55 guests plus the user who enters next make 56 people; the owner only logs in and adds
        // the room, so is not counted.
        for (int i = 0; i < 55; i++) {
            guest("crowd-" + i, room);
        }
        LiveRoomActivity screen = enterFromHome(room);
        app.storage.ClickThrottle.lastClickTime = 0;
        screen.findViewById(R.id.tv_room_member_count).performClick();
        OnLineMemberFragment[] page = new OnLineMemberFragment[1];
        // The member list sits in a child fragment of the Online_ContributionDialogFragment, so
        // both fragment managers are searched on each poll until the inner fragment has a view.
        Standins.await(() -> {
            DialogFragment pop = fragment(screen.getSupportFragmentManager(), Online_ContributionDialogFragment.class);
            page[0] = pop == null ? null : fragment(pop.getChildFragmentManager(), OnLineMemberFragment.class);
            return page[0] != null && page[0].getView() != null;
        });
        RecyclerView list = page[0].getView().findViewById(R.id.recyclerView_pop_invite);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // the list is scrolled to its end until no page is left: each of the 56 people (the guests, the user) once
        Standins.await(() -> {
            // Measuring and laying out again on each poll, 720 by 100000 pixels, binds the rows
            // down to the list's end each time, so the adapter keeps asking for the next page
            // until none is left.
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 100_000);
            // The two counts are equal only once the adapter shows no row beyond its data, and at
            // least 56 rows means every page has come in.
            return adapter.getData().size() >= 56 && adapter.getItemCount() == adapter.getData().size();
        });
        Set<String> people = new HashSet<>();
        for (Object member : adapter.getData()) {
            people.add(((MemberBean) member).userId);
        }
        // A set of 56 ids and a list of 56 rows together show that no person was loaded twice
        // across pages.
        assertEquals(56, people.size());
        assertEquals(56, adapter.getData().size());
        // its title counts the room's people
        assertEquals("Online users (56)", ((android.widget.TextView) page[0].getView().findViewById(R.id.tv_pop_title)).getText().toString());
    }

    @Test
    public void aGiftPutsItsSenderOnTheRoomsDailyAndWeeklyRank() throws Exception {
        BackendState.User owner = backend.state.login("owner-rank");
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(owner, "Rank room", "IN");
        LiveRoomActivity screen = enterFromHome(room);
        // With 10 gold the user can pay for 3 of goods 1 at one gold each.
        user.gold = 10;
        as(user, "sendGift", "{\"roomId\":\"" + room.roomId + "\",\"goodsId\":\"1\",\"goodsNum\":\"3\",\"receiverUserId\":\"" + owner.userId + "\"}");
        app.storage.ClickThrottle.lastClickTime = 0;
        screen.findViewById(R.id.ll_room_list_extrance).performClick();
        RoomRankFragment[] rank = new RoomRankFragment[1];
        // As with the online list, the rank fragment is a child of the same dialog, reached here
        // through ll_room_list_extrance.
        Standins.await(() -> {
            DialogFragment pop = fragment(screen.getSupportFragmentManager(), Online_ContributionDialogFragment.class);
            rank[0] = pop == null ? null : fragment(pop.getChildFragmentManager(), RoomRankFragment.class);
            return rank[0] != null && rank[0].getView() != null;
        });
        android.view.ViewGroup pages = rank[0].getView().findViewById(R.id.vp_rank);
        // each page's list has the sender's row
        Standins.await(() -> pages.getChildCount() == 2 && shows(pages.getChildAt(0).findViewById(R.id.room_rank_list_rv), user.nickname)
                && shows(pages.getChildAt(1).findViewById(R.id.room_rank_list_rv), user.nickname));
        // The daily page lists only the one sender.
        assertEquals(1, ((RecyclerView) pages.getChildAt(0).findViewById(R.id.room_rank_list_rv)).getAdapter().getItemCount());
    }

    @Test
    public void theRankDialogComesBackOnItsPageWhenTheRoomScreenIsRecreated() throws Exception {
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(backend.state.login("owner-turn"), "Turn room", "IN");
        LiveRoomActivity screen = enterFromHome(room);
        app.storage.ClickThrottle.lastClickTime = 0;
        screen.findViewById(R.id.ll_room_list_extrance).performClick();
        // The dialog must be showing before the activity is recreated, or there is nothing for the
        // new instance to restore.
        Standins.await(() -> fragment(screen.getSupportFragmentManager(), Online_ContributionDialogFragment.class) != null);
        // the screen is rebuilt (a rotation, or the app brought back after the system ended it)
        screen.recreate();
        // Idling the main looper runs the destroy and create that recreate posts; screen is the
        // old instance after this, so the new one is taken from the top of ActivityStack.
        shadowOf(Looper.getMainLooper()).idle();
        LiveRoomActivity again = (LiveRoomActivity) ActivityStack.getInstance().getTopActivity();
        Online_ContributionDialogFragment[] pop = new Online_ContributionDialogFragment[1];
        Standins.await(() -> (pop[0] = fragment(again.getSupportFragmentManager(), Online_ContributionDialogFragment.class)) != null
                && pop[0].getView() != null);
        // The restored dialog must hold from 1, the same value as the dialog opened from
        // ll_room_list_extrance before the rebuild.
        assertEquals(1, pop[0].from);
    }

    @Test
    public void theRoomShowsTheWeeksGiftsInThousands() throws Exception {
        BackendState.User owner = backend.state.login("owner-week");
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(owner, "Week room", "IN");
        // a guest gave the owner 2300 Roses this week, before the user came in
        BackendState.User guest = guest("guest-week", room);
        // 2300 gold pays for exactly 2300 of goods 1.
        guest.gold = 2300;
        as(guest, "sendGift", "{\"roomId\":\"" + room.roomId + "\",\"goodsId\":\"1\",\"goodsNum\":\"2300\",\"receiverUserId\":\"" + owner.userId + "\"}");
        LiveRoomActivity screen = enterFromHome(room);
        TextView week = screen.findViewById(R.id.tv_room_list_extrance);
        // The text is first awaited in its thousands form, so the assert below does not race the
        // raw count.
        Standins.await(() -> week.getText().toString().matches("[0-9.]+k"));
        // 2300 divided by 1000 gives 2.3, shown as 2.3k.
        assertEquals("2.3k", week.getText().toString());
    }

    @Test
    public void theRoomsTopGiverWearsTheirRankOnTheirChatLine() throws Exception {
        BackendState.User owner = backend.state.login("owner-top");
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(owner, "Top room", "IN");
        BackendState.User guest = guest("guest-top", room);
        guest.gold = 10;
        as(guest, "sendGift", "{\"roomId\":\"" + room.roomId + "\",\"goodsId\":\"1\",\"goodsNum\":\"3\",\"receiverUserId\":\"" + owner.userId + "\"}");
        LiveRoomActivity screen = enterFromHome(room);
        // The guest's rank entry must be in the room data before the chat line comes in, or the
        // line has no rank to show.
        Standins.await(() -> RoomManager.getInstance().getRoomData().getRankDataByUserId(guest.userId) != null);
        as(guest, "sendMsg", new Gson().toJson(Map.of("roomId", room.roomId, "msg", new Gson().toJson(
                Map.of("msgType", 1, "roomId", room.roomId, "userId", guest.userId, "userName", guest.nickname, "content", "from the top")))));
        View chat = screen.findViewById(R.id.rv_room_comment_list);
        Standins.await(() -> shows(chat, "from the top"));
        View line = rows(chat, "from the top").get(0);
        // Walking up from the matched text view stops at the row's item view, the direct child of
        // the RecyclerView, so the badge is looked up in that row only.
        while (!(line.getParent() instanceof RecyclerView)) {
            line = (View) line.getParent();
        }
        // the guest heads the room's givers: the line's badge shows rank 1
        TextView rank = line.findViewById(R.id.room_rank_view).findViewById(R.id.room_rank_level);
        assertTrue(rank.isShown());
        assertEquals("1", rank.getText().toString());
    }

    @Test
    public void aVipGuestJoinsTheRoomsFansClubWithItsFansGiftAndWearsItsRenamedTitle() throws Exception {
        BackendState.User owner = backend.state.login("owner-fans");
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(owner, "Fans room", "IN");
        // The owner's title JSON lacks its value and closing brace, so the same prefix serves both
        // the Stars and the Moons update.
        String ownerTitle = "{\"userId\":\"" + owner.userId + "\",\"fansTitle\":";
        as(owner, "updateFansTitle", ownerTitle + "\"Stars\"}");
        // the owner is on a seat, where the fans gift goes
        as(owner, "enterRoom", "{\"roomId\":\"" + room.roomId + "\"}");
        as(owner, "updateSeatInfo", "{\"roomId\":\"" + room.roomId + "\",\"orderNo\":0,\"eventType\":2001}");
        // vipStatus 1 is stored before the room opens and set back to 0 at the end of the test.
        RoomGuideStore.putIntApp("vipStatus", 1);
        user.gold = 10;
        // The user's gold is raised in both places, the backend user and the app's own gold count,
        // to 10.
        com.valmelor.util.HomeHelper.insertGold(10);
        // the Room tab loads the gift panel's tabs, the fans gift among them
        GiftUtils.queryTabGoods();
        // The gift tabs are saved under giftMaps0; waiting until they include the fans heart lets
        // the join sheet find its gift.
        Standins.await(() -> RoomGuideStore.getString(RuntimeEnvironment.getApplication(), "giftMaps0", "").contains("Fans heart"));
        LiveRoomActivity screen = enterFromHome(room);
        // Seat 0 must be taken before the heart is tapped, since the fans gift goes to whoever
        // sits there.
        Standins.await(() -> RoomManager.getInstance().getRoomData().getMicroBeans().get(0).isAtSeat());
        app.storage.ClickThrottle.lastClickTime = 0;
        screen.findViewById(R.id.iv_join_fans).performClick();
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BecomeFansDialog && sheet.isShowing());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.ll_become_fan).getVisibility());
        // The sheet shows the user's 10 gems as the balance it will spend from.
        assertEquals("10", ((TextView) sheet.findViewById(R.id.tv_gems)).getText().toString());

        // the fans gift sent: the user is told they are a fan, with the owner's fans title
        sheet.findViewById(R.id.lin_become_fans).performClick();
        // The success dialog is awaited until its badge shows the owner's first title, Stars.
        Standins.await(() -> dialog(AlreadyBecomeFansDialog.class) != null && shows(dialog(AlreadyBecomeFansDialog.class).findViewById(R.id.fans_badge), "Stars"));
        dialog(AlreadyBecomeFansDialog.class).dismiss();

        // the owner renames the title: the fan's next chat line wears the new one
        as(owner, "updateFansTitle", ownerTitle + "\"Moons\"}");
        // The chat line is sent only after the room bean held by CurrentRoom has the new title, so
        // it cannot carry the old one.
        Standins.await(() -> "Moons".equals(androidx.concurrent.futures.CurrentRoom.get().fansTitle));
        ((EditText) screen.findViewById(R.id.et_comment)).setText("hello fans");
        app.storage.ClickThrottle.lastClickTime = 0;
        screen.findViewById(R.id.ll_send_msg).performClick();
        View chat = screen.findViewById(R.id.rv_room_comment_list);
        Standins.await(() -> shows(chat, "hello fans") && shows(chat, "Moons"));
        RoomGuideStore.putIntApp("vipStatus", 0);
    }

    @Test
    public void aFanOfTheOwnerComesInWithTheirBadgeAndKeepsItPastTheRoomsReRead() throws Exception {
        BackendState.User owner = backend.state.login("owner-fan-kept");
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(owner, "Fans kept", "IN");
        as(owner, "updateFansTitle", "{\"userId\":\"" + owner.userId + "\",\"fansTitle\":\"Suns\"}");
        as(owner, "enterRoom", "{\"roomId\":\"" + room.roomId + "\"}");
        // Sending the owner 10 marks the user as already in the owner's fans club before the room
        // opens.
        GiftEndpoints.of(backend).giftSent(user, owner.userId, 10); // the user joined the owner's fans club before
        RoomGuideStore.putIntApp("vipStatus", 1);
        LiveRoomActivity screen = enterFromHome(room);
        // the welcome banner shows the fan's badge
        View banner = screen.findViewById(R.id.fans_enter_room);
        Standins.await(() -> banner.getVisibility() == View.VISIBLE && shows(banner, "Suns"));
        View chat = screen.findViewById(R.id.rv_room_comment_list);
        // Pass 1 checks the room as entered; pass 2 first runs the timed re-read, then the same
        // checks again.
        for (int read = 1; read <= 2; read++) {
            if (read == 2) {
                // the room's 60-second re-read replaces the room bean with the backend's
                com.obnotro.app.room.room.data.RoomBean before = androidx.concurrent.futures.CurrentRoom.get();
                // 61 seconds of main looper time pass the 60-second mark once.
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
                Standins.await(() -> androidx.concurrent.futures.CurrentRoom.get() != before);
            }
            // the heart shows the fans list, not the offer to join; a chat line wears the badge
            Standins.await(() -> androidx.concurrent.futures.CurrentRoom.get().fans);
            app.storage.ClickThrottle.lastClickTime = 0;
            screen.findViewById(R.id.iv_join_fans).performClick();
            assertTrue(ShadowDialog.getLatestDialog() instanceof FansListDialog);
            ShadowDialog.getLatestDialog().dismiss();
            ((EditText) screen.findViewById(R.id.et_comment)).setText("fan line " + read);
            app.storage.ClickThrottle.lastClickTime = 0;
            screen.findViewById(R.id.ll_send_msg).performClick();
            // lines copies read because the lambda needs an effectively final value.
            int lines = read;
            // Each pass adds one badged line, so after pass 1 there is one Suns row and after pass
            // 2 there are two; the welcome banner is not in the chat list.
            Standins.await(() -> shows(chat, "fan line " + lines) && rows(chat, "Suns").size() == lines);
        }
        RoomGuideStore.putIntApp("vipStatus", 0);
    }

    @Test
    public void aRoomOwnerKeepsTheTitleOfTheirFans() throws Exception {
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(user, "My fans", "IN");
        RoomGuideStore.putIntApp("vipStatus", 1);
        LiveRoomActivity screen = enterFromHome(room);
        app.storage.ClickThrottle.lastClickTime = 0;
        screen.findViewById(R.id.iv_join_fans).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_edit_fan_badge).performClick();
        Intent[] started = new Intent[1];
        // getNextStartedActivity takes each started intent off the queue, so the first intent for
        // EditFanBadgeActivity is kept in started[0] while later polls read others.
        Standins.await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            started[0] = next != null && next.getComponent() != null
                    && EditFanBadgeActivity.class.getName().equals(next.getComponent().getClassName()) ? next : started[0];
            return started[0] != null;
        });
        Intent editor = started[0];
        // The editor is built from the intent the room started, so it opens with whatever that
        // intent carries.
        EditFanBadgeActivity edit = Robolectric.buildActivity(EditFanBadgeActivity.class, editor).setup().get();
        // The counter reads 0/8 while the owner has no title yet.
        Standins.await(() -> "0/8".equals(((TextView) edit.findViewById(R.id.tv_badge_num)).getText().toString()));
        // Edit, the title typed, Save (a second apart, as a person taps)
        app.storage.ClickThrottle.lastClickTime = 0;
        edit.findViewById(R.id.tv_edit).performClick();
        ((EditText) edit.findViewById(R.id.et_badge)).setText("Stars");
        app.storage.ClickThrottle.lastClickTime = 0;
        // The second tap on tv_edit saves; the field turning disabled and the backend holding
        // Stars for the user show that the save went through.
        edit.findViewById(R.id.tv_edit).performClick();
        Standins.await(() -> !edit.findViewById(R.id.et_badge).isEnabled() && "Stars".equals(GiftEndpoints.of(backend).fansTitles.get(user.userId)));

        // A second editor from the same intent must load Stars, which shows that the title is read
        // back rather than kept in the first screen.
        EditFanBadgeActivity again = Robolectric.buildActivity(EditFanBadgeActivity.class, editor).setup().get();
        Standins.await(() -> "Stars".equals(((TextView) again.findViewById(R.id.et_badge)).getText().toString()));
        RoomGuideStore.putIntApp("vipStatus", 0);
    }
}
