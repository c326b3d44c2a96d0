package com.obnotro.app.room.room;

import static com.obnotro.app.room.room.RoomSocketJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.activitylib.game.IGameManager;
import com.app.activitylib.game.view.GameWebInterface;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.main.LiveRoomActivity;
import com.obnotro.app.room.store.Yiha_StoreActivity;
import com.obnotro.app.room.store.mine.Yiha_MineThemeFragment;
import com.obnotro.app.room.sync.Room_EditRoomView;
import com.obnotro.app.room.widget.Room_ConvertView;
import com.obnotro.app.room.widget.RoomTypeDialog;
import com.qualerex.chatplay.AppTestRunner;
import com.qualerex.chatplay.Standins;
import com.valmelor.MYApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.ActivityEndpoints;
import standin.backend.BackendServer;
import standin.backend.BackendState;
import standin.backend.RoomHomeEndpoints;

/** The room's settings from the manager menu (the settings sheet, the theme, the Room type sheet's game), over the socket stand-in: what the owner saves shows in the room. */
@RunWith(AppTestRunner.class)
@Config(application = MYApplication.class)
public class RoomSettingJobsTest extends RoomSocketJobs {

    @Test
    public void theOwnerRenamesTheRoomAndPostsANewAnnouncementFromTheSettingsSheet() throws Exception {
        // the room service that a room of an earlier test bound is unbound (its screen left), so this room binds it
        com.dallavan.match.common.user.UserGlobals.roomServiceBound = false;
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(user, "Old name", "IN");
        String roomId = "{\"roomId\":\"" + room.roomId + "\"";
        as(user, "updateRoomInfo", roomId + ",\"password\":\"123456\",\"announcement\":\"Be kind\"}");
        LiveRoomActivity screen = enterFromHome(room);
        View chat = screen.findViewById(R.id.rv_room_comment_list);
        Standins.await(() -> shows(chat, "Be kind"));
        app.storage.ClickThrottle.lastClickTime = 0; // a person taps a second after the last tap
        screen.findViewById(R.id.iv_room_manager).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_edit_manager).performClick();
        Room_EditRoomView sheet = Robolectric.buildActivity(Room_EditRoomView.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        EditText announce = sheet.findViewById(R.id.et_room_announce);
        Standins.await(() -> "Be kind".contentEquals(announce.getText()));
        ((EditText) sheet.findViewById(R.id.et_room_name)).setText("Late night songs");
        announce.setText("Songs only after ten");
        sheet.findViewById(R.id.tv_submit_room_info).performClick();
        Standins.await(sheet::isFinishing);

        // The room shows the new name at once, keeps its lock, and everyone in it gets the new announcement.
        assertEquals("Late night songs", ((TextView) screen.findViewById(R.id.tv_room_name)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_room_locked).getVisibility());
        Standins.await(() -> shows(chat, "Songs only after ten"));
        String saved = as(user, "queryRoomInfo", roomId + "}");
        assertTrue(saved, saved.contains("\"title\":\"Late night songs\"") && saved.contains("\"announcement\":\"Songs only after ten\""));
    }

    @Test
    public void theThemeTheOwnerChoosesBecomesTheRoomsBackgroundForItsPeople() throws Exception {
        themed(themeRoom("owner-theme", false));
    }

    @Test
    public void aRoomEnteredAfterItsOwnerChoseAThemeShowsIt() throws Exception {
        themed(themeRoom("owner-themed", true));
    }

    @Test
    public void theThemeTheOwnerWearsInTheStoreBecomesTheirRoomsBackground() throws Exception {
        com.dallavan.match.common.user.UserGlobals.roomServiceBound = false;
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(user, "Own theme room", "IN");
        user.gold = 200;
        as(user, "buyPropVc", "{\"goodsId\":\"301\"}");
        LiveRoomActivity screen = enterFromHome(room);
        // manager menu, Theme: the store's Mine tab on its themes, where the owner wears the Night theme
        app.storage.ClickThrottle.lastClickTime = 0;
        screen.findViewById(R.id.iv_room_manager).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_theme).performClick();
        Yiha_StoreActivity store = Robolectric.buildActivity(Yiha_StoreActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().visible().get();
        View mine = store.getWindow().getDecorView();
        Standins.await(() -> shows(mine, "Night theme"));
        ArrayList<View> found = new ArrayList<>();
        mine.findViewsWithText(found, "Night theme", View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        dialog(Yiha_MineThemeFragment.ThemeWearPop.class).findViewById(R.id.tv_wear).performClick();
        themed(screen);
    }

    @Test
    public void theOwnerPicksAGameInTheRoomTypeSheetAndTheRoomEnteredAgainOpensIt() throws Exception {
        com.dallavan.match.common.user.UserGlobals.roomServiceBound = false;
        serveLudo();
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(user, "Game night", "IN");
        // the entry's last question, the room's PK (none: the entry then opens the room's game, if it has one)
        List<BackendServer.Call> pkAsked = answered("queryPkInfo");
        LiveRoomActivity screen = enterFromHome(room);
        Standins.await(() -> pkAsked.stream().anyMatch(call -> "vivalive-voice-room".equals(call.module)) && !IGameManager.instance.activityList.isEmpty());
        Room_ConvertView sheet = typeSheet(screen);
        assertTrue(shows(sheet.getWindow().getDecorView(), "Ludo"));
        sheet.ivGameWhy.performClick();
        dialog(RoomTypeDialog.class).dismiss();
        tapRow(sheet.gameRecycler, 1);
        sheet.lin_convert_btn.performClick();
        Standins.await(() -> !sheet.isShowing());
        Room_ConvertView again = typeSheet(screen);
        assertTrue(shows(again.gameRecycler, "Ludo") && again.gameRecycler.findViewHolderForAdapterPosition(1).itemView.isSelected());
        again.dismiss();

        // the room left and entered again opens its game over the room
        RoomLeaveJobsTest.close(screen, R.id.exit);
        Standins.await(screen::isFinishing);
        assertNull(IGameManager.instance.gameView);
        LiveRoomActivity back = enterFromHome(room);
        Standins.await(() -> IGameManager.instance.gameView != null
                && IGameManager.instance.gameView.getParent() == back.findViewById(android.R.id.content));
        new GameWebInterface().handleExitGame();
        Standins.await(() -> IGameManager.instance.gameView == null);
    }

    /** The stand-in's room activity list serves Ludo (subCategory 3), asked for anew as at a new start of the app: Home asks for its switches, then for the games. */
    static void serveLudo() {
        Map<String, Object> ludo = new HashMap<>();
        ludo.put("name", "Ludo");
        ludo.put("category", 100);
        ludo.put("paramConfig", "{\"gameUrl\":\"http://games.example/ludo\",\"subCategory\":3,\"width\":750,\"height\":1000}");
        ActivityEndpoints.games.add(ludo);
        com.dallavan.match.common.user.UserGlobals.showRobotMsg = false;
        IGameManager.instance.activityList.clear();
    }

    /** The manager menu's Room type: the owner's convert sheet. */
    private static Room_ConvertView typeSheet(LiveRoomActivity screen) {
        app.storage.ClickThrottle.lastClickTime = 0;
        screen.findViewById(R.id.iv_room_manager).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_type_manager).performClick();
        return (Room_ConvertView) ShadowDialog.getLatestDialog();
    }

    /** The app's user enters a room whose owner bought the Night theme and uses it (manager menu, Theme) on their phone, before or after the entry; the room's screen. */
    private static LiveRoomActivity themeRoom(String device, boolean chosenBefore) throws Exception {
        com.dallavan.match.common.user.UserGlobals.roomServiceBound = false;
        BackendState.User owner = backend.state.login(device);
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(owner, "Theme room", "IN");
        owner.gold = 200;
        as(owner, "buyPropVc", "{\"goodsId\":\"301\"}");
        String use = "{\"userId\":\"" + owner.userId + "\",\"themeId\":301}";
        if (chosenBefore) {
            as(owner, "useRoomTheme", use);
        }
        LiveRoomActivity screen = enterFromHome(room);
        if (!chosenBefore) {
            as(owner, "useRoomTheme", use);
        }
        return screen;
    }

    /** Waits until the room's background is a picture, not the default one. */
    private static void themed(LiveRoomActivity screen) throws InterruptedException {
        ViewGroup background = screen.findViewById(R.id.room_bg_container);
        Standins.await(() -> background.getChildCount() == 1 && ((ImageView) background.getChildAt(0)).getDrawable() instanceof BitmapDrawable
                && shadowOf(((ImageView) background.getChildAt(0)).getDrawable()).getCreatedFromResId() != R.drawable.live_room_bg_default);
    }
}
