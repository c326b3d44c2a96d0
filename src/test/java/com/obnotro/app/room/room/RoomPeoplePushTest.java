/*
 * Checks what the room's people see when others act on their own phones: someone coming in, the
 * online count, the room closed or converted, and a call to a CP room's anchor. Each test first
 * prepares users and rooms on the backend, enters the room, then makes calls for the other users
 * and awaits the screen's reaction. The helpers roomId, toast, call and cname build payloads, read
 * the current toast, open the call screen and read its channel name. The free-card test runs a
 * refused call before an answered one, so it can show that only a call that starts spends the
 * card.
 */
package com.obnotro.app.room.room;

import static com.obnotro.app.room.room.RoomSocketJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dallavan.match.common.user.UserGlobals;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.main.LiveRoomActivity;
import com.obnotro.app.room.widget.Room_ConvertView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.qualerex.chatplay.AppTestRunner;
import com.qualerex.chatplay.Standins;
import com.valmelor.MYApplication;
import com.valmelor.activity.CallWaitActivity;
import com.valmelor.activity.HomeActivity;
import com.valmelor.activity.VideoChatViewActivity;
import com.valmelor.util.HomeHelper;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import standin.backend.BackendState;
import standin.backend.RoomHomeEndpoints;

/** What the room's people hear of others over the socket: someone coming in (2201) with their ride, the online count (2301), the room closed or converted (103041008); the owner's convert sheet; a listener's call to the anchor, which a free card pays once it starts. */
@RunWith(AppTestRunner.class)
@Config(application = MYApplication.class)
public class RoomPeoplePushTest extends RoomSocketJobs {

    /**
     * Returns the JSON without its closing brace, so callers append "}" or more fields.
     */
    private static String roomId(RoomHomeEndpoints.Room room) {
        return "{\"roomId\":\"" + room.roomId + "\"";
    }

    private static String toast() {
        // Null when no toast is current; otherwise the text of the toast's pay_txt view.
        return ToastUtils.currentToast == null ? null
                : ((TextView) ToastUtils.currentToast.getView().findViewById(R.id.pay_txt)).getText().toString();
    }

    @Test
    public void someoneComingInIsWelcomedAndTheRideTheyWearPlays() throws Exception {
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(backend.state.login("owner-welcome"), "Welcome room", "IN");
        BackendState.User guest = backend.state.login("guest-ride");
        // 1000 gold is added first so the guest can buy prop 201 and then put it to use.
        backend.state.addGold(guest, 1000);
        as(guest, "buyPropVc", "{\"goodsId\":\"201\"}");
        as(guest, "startUseProperty", "{\"propId\":\"201\"}");
        LiveRoomActivity screen = enterFromHome(room);
        as(guest, "enterRoom", roomId(room) + "}");
        View banner = screen.findViewById(R.id.ll_enter_room_welcome);
        TextView welcome = screen.findViewById(R.id.tv_enter_room_welcome);
        // The banner must be visible and name the guest who came in.
        Standins.await(() -> banner.getVisibility() == View.VISIBLE && welcome.getText().toString().contains(guest.nickname));
        // the Dragon ride's movie is fetched when first seen, and plays when they come in again
        String ride = backend.baseUrl() + "files/ride_201.svga";
        // The ride file is awaited in the cache before the guest leaves and comes back, so the
        // second entry can play it.
        Standins.await(() -> okio.AppUtils.findCachedFile(ride) != null);
        as(guest, "leaveRoom", roomId(room) + "}");
        as(guest, "enterRoom", roomId(room) + "}");
        SVGAImageView effect = screen.findViewById(R.id.noble_svgaImageView);
        // An SVGADrawable on the effect view means the ride's movie was loaded into it.
        Standins.await(() -> effect.getDrawable() instanceof SVGADrawable);
    }

    @Test
    public void theOnlineCountFollowsPeopleComingInLeavingAndKickedOut() throws Exception {
        BackendState.User owner = backend.state.login("owner-count");
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(owner, "Counted room", "IN");
        LiveRoomActivity screen = enterFromHome(room);
        TextView count = screen.findViewById(R.id.tv_room_member_count);
        BackendState.User first = backend.state.login("guest-count-1");
        BackendState.User second = backend.state.login("guest-count-2");
        as(first, "enterRoom", roomId(room) + "}");
        as(second, "enterRoom", roomId(room) + "}");
        // 3 counts the user and the two guests; the owner has not entered.
        Standins.await(() -> "3".contentEquals(count.getText()));
        as(first, "leaveRoom", roomId(room) + "}");
        Standins.await(() -> "2".contentEquals(count.getText()));
        // Kicking the second guest leaves only the user, so the count falls from 2 to 1.
        as(owner, "kickOutUser", roomId(room) + ",\"targetUserId\":\"" + second.userId + "\"}");
        Standins.await(() -> "1".contentEquals(count.getText()));
    }

    @Test
    public void theOwnerClosingTheRoomSendsItsPeopleOut() throws Exception {
        sentOutAfterTheOwners("closeChat");
    }

    @Test
    public void theOwnerConvertingTheRoomTellsItsPeople() throws Exception {
        sentOutAfterTheOwners("changeRoomType");
    }

    /** The owner, in their room with the app's user, calls the method on their phone (type 2 for a conversion): the user is told the host has left and leaves. */
    private static void sentOutAfterTheOwners(String method) throws Exception {
        // The owner's device string includes the method, so the close and convert tests each get
        // their own owner.
        BackendState.User owner = backend.state.login("owner-" + method);
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(owner, "Room " + method, "IN");
        as(owner, "enterRoom", roomId(room) + "}");
        LiveRoomActivity screen = enterFromHome(room);
        as(owner, method, roomId(room) + ",\"type\":2}");
        // isFinishing turns true once the screen has begun to close on the owner's call.
        Standins.await(screen::isFinishing);
        assertEquals("The host has left, please refresh the room list.", toast());
    }

    @Test
    public void theOwnerConvertsTheRoomFromTheManagerMenuAndTheSheetCloses() throws Exception {
        // The user owns the room, so the manager menu and its type option are open to them.
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(user, "Chat first", "IN");
        LiveRoomActivity screen = enterFromHome(room);
        app.storage.ClickThrottle.lastClickTime = 0;
        screen.findViewById(R.id.iv_room_manager).performClick();
        // The manager menu is a popup window, taken from the application shadow's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_type_manager).performClick();
        Room_ConvertView sheet = (Room_ConvertView) ShadowDialog.getLatestDialog();
        sheet.iv_dating_room.performClick();
        sheet.lin_convert_btn.performClick();
        Standins.await(() -> !sheet.isShowing());
        String saved = as(user, "queryRoomInfo", roomId(room) + "}");
        // saved is the failure message, so a failed check prints the room info the backend
        // returned.
        assertTrue(saved, saved.contains("\"type\":1"));
    }

    @Test
    public void aListenerWithAFreeCardCallsTheCpRoomsAnchorWithIt() throws Exception {
        BackendState.User anchor = backend.state.login("anchor-free-call");
        anchor.role = "anchor";
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(anchor, "CP room", "IN");
        // The room's type is set to 2 after addRoom, before the user enters it.
        room.type = 2;
        user.vip = true;
        user.freeCards = 1;
        user.gold = 0;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        // These flags are static and may have been set by an earlier test, so they are cleared.
        UserGlobals.showThirdPay = UserGlobals.showHomeList = UserGlobals.showRobotMsg = false; // as a new process has them
        HomeActivity home = home();
        // The free card and VIP state must be loaded on the home screen before the room is
        // entered.
        Standins.await(() -> UserGlobals.freeCardCount == 1 && HomeHelper.isVip());
        RoomManager.getInstance().enterRoom(home, room.userId, room.roomId, 1, false);
        LiveRoomActivity screen = open(home);
        TextView type = screen.findViewById(R.id.tv_call_type);
        Standins.await(() -> "Free".contentEquals(type.getText()));
        // The user leaves the app and comes back: the room, resumed, asks for the cards.
        ReflectionHelpers.callInstanceMethod(Activity.class, screen, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, screen, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        // After the resume, the room's card count must show the one card.
        Standins.await(() -> UserGlobals.mixAndLinkCardCount == 1);
        // The anchor refuses the first call: it never started, and the card is kept.
        ActivityController<CallWaitActivity> refused = call(screen);
        // The waiting screen names the anchor being called.
        assertEquals(anchor.nickname, ((TextView) refused.get().findViewById(R.id.invites_context)).getText().toString());
        as(anchor, "refuseLink", "{\"cname\":\"" + cname(refused.get()) + "\"}");
        Standins.await(refused.get()::isFinishing);
        // The refused call screen is taken through the rest of its lifecycle before the second
        // call opens.
        refused.pause().stop().destroy();
        // The refused call never started, so the user still has 1 card.
        assertEquals(1, user.freeCards);
        // The anchor answers the next: the call starts and the card pays it; both in it a minute on, no gold is asked.
        CallWaitActivity call = call(screen).get();
        String cname = cname(call);
        // joins is taken before the accept, so it records the two join calls made afterwards.
        java.util.List<standin.backend.BackendServer.Call> joins = answered("appCallBackOneToOne");
        as(anchor, "acceptLink", "{\"cname\":\"" + cname + "\"}");
        Standins.await(() -> shadowOf(call).peekNextStartedActivity() != null);
        VideoChatViewActivity chat = Robolectric.buildActivity(VideoChatViewActivity.class, shadowOf(call).getNextStartedActivity()).setup().get();
        // The card is spent once the chat screen opens, leaving 0.
        assertEquals(0, user.freeCards);
        as(anchor, "appCallBackOneToOne", "{\"cname\":\"" + cname + "\",\"uid\":\"" + anchor.id + "\",\"eventType\":\"1\"}");
        Standins.await(() -> joins.size() == 2); // the app's join and the anchor's
        // 61 seconds pass so that the first minute of the call is over.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        // balance_lin shows; gold stays 0 and time_lin stays hidden, since the card paid the call.
        Standins.await(() -> chat.findViewById(R.id.balance_lin).getVisibility() == View.VISIBLE);
        assertEquals(0, user.gold);
        assertEquals(View.GONE, chat.findViewById(R.id.time_lin).getVisibility());
        assertFalse(chat.isFinishing());
    }

    /** Taps the room's call entry: the call screen, once the stand-in has answered its request for a channel. */
    private static ActivityController<CallWaitActivity> call(LiveRoomActivity screen) throws Exception {
        // lastClickTime is zeroed because call runs twice within one test.
        app.storage.ClickThrottle.lastClickTime = 0;
        screen.findViewById(R.id.ll_call_new).performClick();
        Standins.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        ActivityController<CallWaitActivity> call = Robolectric.buildActivity(CallWaitActivity.class, shadowOf(screen).getNextStartedActivity()).setup();
        // requestLinkBean is read through reflection; once it is set, the channel request has been
        // answered and cname can be read from it.
        Standins.await(() -> ReflectionHelpers.getField(call.get(), "requestLinkBean") != null);
        return call;
    }

    private static String cname(CallWaitActivity call) {
        return ((com.valmelor.data.bean.RequestLinkBean) ReflectionHelpers.getField(call, "requestLinkBean")).getCname();
    }
}
