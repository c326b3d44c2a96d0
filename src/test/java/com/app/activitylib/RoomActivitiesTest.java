/*
 * Robolectric tests that drive the room screen from the user's side. Each one signs a user in
 * against a backend server built in setUp, has the owner create a room through RoomCreateProxy,
 * enters it from a bare Home activity, then taps the room's buttons, menus and dialogs. It checks
 * what shows on screen, which activities start and what the server recorded. setUp clears
 * process-wide caches so no test sees an earlier test's server or data, and tearDown destroys the
 * room screen before it stops the server. The static helpers entry, tap and openMenu are also used
 * by RoomRoleChangeTest and RoomToolsPushTest.
 */
package com.app.activitylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ChannelConfig;
import app.logproducer.AppContextHolder;
import app.storage.ClickThrottle;

import com.app.activitylib.calculate.CalculateTimeDialog;
import com.app.activitylib.coins.LuckyCoinsActivity;
import com.app.activitylib.coins.LuckyCoinsDialog;
import com.app.activitylib.coins.LuckyCoinsRewardDialog;
import com.app.activitylib.game.IGameManager;
import com.app.activitylib.game.view.GameWebInterface;
import com.app.activitylib.game.view.RoomGameView;
import com.app.activitylib.gembox.GemBoxPopView;
import com.app.activitylib.gembox.GemBoxProgress;
import com.app.activitylib.luckybox.weight.LuckyStartView;
import com.app.activitylib.music.ui.MusicAddActivity;
import com.app.activitylib.music.ui.MusicListActivity;
import com.valmelor.activity.RechargeActivity;
import com.dallavan.match.common.user.RegisterBean;
import com.dallavan.match.common.user.UserInfoBean;
import com.dallavan.service.activity.IActivityService;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.create.RoomCreateProxy;
import com.obnotro.app.room.room.data.Ao.RoomAo;
import com.obnotro.app.room.room.data.RoomModel;
import com.obnotro.app.room.room.main.LiveRoomActivity;
import com.qualerex.chatplay.AppTestRunner;
import com.qualerex.chatplay.Standins;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.SessionAndViewUtils;
import locator.ServiceLocator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.backend.ActivityEndpoints;
import standin.backend.BackendServer;
import standin.backend.BackendState;
import standin.backend.GiftEndpoints;

/** The room's activities as the room's users reach them: the room screen's buttons, the menus, the games. */
@RunWith(AppTestRunner.class)
public class RoomActivitiesTest {
    /**
     * A new server for each test, made in setUp and stopped in tearDown; its state holds the
     * users, their gold and their tokens.
     */
    private BackendServer server;
    private BackendState.User owner;
    /**
     * Null until ownersRoom first runs, then cached, so a test creates at most one room and its
     * later calls reuse the same id.
     */
    private String roomId;
    /**
     * Set only by enterRoom and kept so tearDown can end the screen's lifecycle; it stays null in
     * tests that never enter a room.
     */
    private org.robolectric.android.controller.ActivityController<LiveRoomActivity> roomScreen;

    @Before
    public void setUp() throws Exception {
        server = Standins.backend();
        // Drops the cached Retrofit instance and service objects, so that none built against an
        // earlier test's server are reused.
        app.network.RetrofitHolder.retrofit = null;
        app.network.ServiceCache.services.clear();
        // RoomModel keeps the service it made first.
        java.lang.reflect.Field service = RoomModel.class.getDeclaredField("roomService");
        service.setAccessible(true);
        service.set(null, null);
        com.dallavan.match.common.user.UserGlobals.roomServiceBound = false;
        // The image library is initialized on the application context before any room view is
        // inflated.
        com.facebook.drawee.backends.pipeline.Fresco.initialize(AppContextHolder.context);
        owner = server.state.login("owner-device");
        // The lucky coins test relies on these 100 gold, expecting all of them to be spent and the
        // balance to reach 0.
        owner.gold = 100;
        // the games list is loaded once a process, the playlist and its store once a process too
        IGameManager.instance.activityList.clear();
        AppActivityManager.Holder.INSTANCE.songList.clear();
        ActivityPreferences.InstanceHolder.instance.preferences = null;
    }

    @After
    public void tearDown() {
        // leaving the room screen releases the room's wheel and music controls
        if (roomScreen != null) {
            // The controller is driven through pause, stop and destroy in that order, as the
            // lifecycle requires; the null check covers tests that never entered a room.
            roomScreen.pause().stop().destroy();
        }
        // Stopped last, after the room screen has been destroyed.
        server.stop();
    }

    /** Signs the app in as that user. */
    private static void signIn(BackendState.User user) {
        // Only the token and the user id are filled in; the saved bean becomes the app's session,
        // so a later signIn replaces the earlier user.
        RegisterBean bean = new RegisterBean();
        bean.token = user.token;
        bean.userInfo = new UserInfoBean();
        bean.userInfo.userId = user.userId;
        SessionAndViewUtils.saveRegisterBean(AppContextHolder.context, bean);
    }

    /** The owner creates the room (once). */
    private String ownersRoom() throws Exception {
        // The owner is signed in while the room is created, so a caller that needs another user
        // must sign in again afterwards, as enterRoom does.
        if (roomId == null) {
            signIn(owner);
            RoomAo ao = new RoomAo();
            ao.title = "Games night";
            // A one-slot array, because the anonymous callback cannot assign a local variable; the
            // wait below polls it until onSuccess fills it.
            Object[] got = new Object[1];
            RoomCreateProxy.createRoom(ao, new RetrofitCallback<Map>() {
                @Override
                public void onSuccess(Map data) {
                    got[0] = data;
                }
            });
            Standins.await(() -> got[0] != null);
            // The room id is the part of the response's "cname" before the first underscore:
            // "abc_xyz" gives "abc", and a name with no underscore is kept whole.
            roomId = ((String) ((Map) got[0]).get("cname")).split("_")[0];
        }
        return roomId;
    }

    /** The user enters the owner's room from Home; its screen opens. */
    private LiveRoomActivity enterRoom(BackendState.User user) throws Exception {
        // The room is created as the owner first, and then the session switches to the entering
        // user.
        ownersRoom();
        signIn(user);
        // Home loads the room games when it starts.
        ServiceLocator.get(IActivityService.class).initGameInfo();
        // A plain FragmentActivity, set up through resume, serves as the activity the room is
        // entered from.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RoomManager.getInstance().enterRoom(home, owner.userId, roomId, 1, false);
        // Peeking leaves the intent in place; the next line takes it, so later
        // getNextStartedActivity calls on home don't return it again.
        Standins.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent started = shadowOf(home).getNextStartedActivity();
        // visible() attaches the window, so the isShown and visibility checks in the tests reflect
        // a displayed screen.
        roomScreen = Robolectric.buildActivity(LiveRoomActivity.class, started).setup().visible();
        LiveRoomActivity room = roomScreen.get();
        // The activity button becoming visible is taken as the sign that the room has loaded;
        // callers get the screen only after that.
        Standins.await(() -> room.findViewById(R.id.ll_activity).getVisibility() == View.VISIBLE);
        return room;
    }

    /** The entry of that name in a grid of the menu; null when the menu has none. */
    static View entry(RecyclerView grid, String name) {
        // A RecyclerView creates no child views until it is measured and laid out, so without this
        // the loop would find none. Only entries that fit in the 720 by 2000 pixel box are
        // searched.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 2000);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // contentEquals compares the CharSequence that getText returns with the wanted name
            // character by character.
            if (name.contentEquals(((TextView) grid.getChildAt(i).findViewById(R.id.tv_activity_name)).getText())) {
                return grid.getChildAt(i);
            }
        }
        // Returning null, rather than failing, lets a caller assert that an entry is absent.
        return null;
    }

    /** Taps the entry of that name in a grid of the menu. */
    static void tap(RecyclerView grid, String name) {
        View entry = entry(grid, name);
        if (entry == null) {
            // Fails the test with the missing entry's name.
            throw new AssertionError("no entry " + name);
        }
        entry.performClick();
    }

    /** Opens the activity menu (the room's activity button) or the games menu (its game button). */
    static PopupWindow openMenu(LiveRoomActivity room, int button) {
        room.findViewById(button).performClick();
        // Robolectric's latest popup window, so this assumes the click shows the menu at once;
        // otherwise an older popup, or null, comes back.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void theMenuOffersTheOwnersToolsAndEachTapLeadsToItsScreen() throws Exception {
        LiveRoomActivity room = enterRoom(owner);
        PopupWindow menu = openMenu(room, R.id.ll_activity);
        // The owner's menu has a room-play grid holding the calculator; tapping it must close the
        // menu and show the time dialog.
        tap(menu.getContentView().findViewById(R.id.activity_list_rv_room_play), room.getString(R.string.str_calculator));
        assertFalse(menu.isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CalculateTimeDialog && dialog.isShowing());

        // no songs yet: the music entry opens the song list
        tap(openMenu(room, R.id.ll_activity).getContentView().findViewById(R.id.activity_list_rv),
                room.getString(R.string.music_title));
        // The music entry is looked up in the other grid of the same menu, which opens again here.
        assertEquals(MusicListActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
    }

    /** The phone's media store: two songs of a minute in its Music folder. */
    public static class DeviceSongs extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor rows = new MatrixCursor(new String[]{"_id", "_display_name", "artist", "_data", "duration", "_size", "is_music"});
            for (String name : new String[]{"Rain", "Sun"}) {
                String path = "/storage/emulated/0/Music/" + name + ".mp3";
                // Without selection arguments both rows are returned; otherwise only the row whose
                // path equals the first argument, so a lookup by path finds one song.
                if (args == null || args[0].equals(path)) {
                    // The _id is the name's length (Rain 4, Sun 3), so the two ids differ; the
                    // duration is 60000 ms, one minute, to match the player's reported duration.
                    rows.addRow(new Object[]{name.length(), "Ana - " + name + ".mp3", "Ana", path, 60_000, 2_000_000L, 1});
                }
            }
            return rows;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            try {
                // Each open writes 2048 zero bytes to a new temp file and hands back a read-only
                // descriptor.
                File song = File.createTempFile("song", ".mp3");
                Files.write(song.toPath(), new byte[2048]);
                return ParcelFileDescriptor.open(song, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (IOException e) {
                // openFile may only throw FileNotFoundException, so an IOException is rewrapped
                // with its message.
                throw new java.io.FileNotFoundException(e.getMessage());
            }
        }

        @Override
        public boolean onCreate() {
            // Returning true tells the platform the provider loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "audio/mpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are ignored: insert returns no Uri, and delete and update report 0 rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void songsAddedFromThePhonePlayInTheRoomOneAfterAnotherAtTheChosenVolume() throws Exception {
        Robolectric.setupContentProvider(DeviceSongs.class, MediaStore.AUTHORITY);
        // The storage permissions are granted up front, so the phone's songs can be read without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ChannelConfig.storagePermissions);
        // Every player prepares with a 60000 ms duration and no preparation delay, so idling the
        // clock one minute ends a song.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        LiveRoomActivity room = enterRoom(owner);
        tap(openMenu(room, R.id.ll_activity).getContentView().findViewById(R.id.activity_list_rv), room.getString(R.string.music_title));
        MusicListActivity list = Robolectric.buildActivity(MusicListActivity.class, shadowOf(room).getNextStartedActivity()).setup().get();
        list.findViewById(R.id.music_list_empty_add).performClick();
        MusicAddActivity add = Robolectric.buildActivity(MusicAddActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView phoneSongs = add.findViewById(R.id.music_add_rv);
        // Rows 0 and 1 are Rain and Sun; tapping each row's action button adds both songs to the
        // playlist.
        tap(phoneSongs, 0);
        tap(phoneSongs, 1);
        List<ShadowMediaPlayer> played = new ArrayList<>();
        // The listener is set only after adding, so played holds just the players that room
        // playback creates, in creation order.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> played.add(shadow));
        // On the playlist the row itself is tapped; the first row starts Rain.
        tap((RecyclerView) list.findViewById(R.id.music_list_rv), 0);

        // the room's music entry now opens the player: the volume goes to the song
        tap(openMenu(room, R.id.ll_activity).getContentView().findViewById(R.id.activity_list_rv), room.getString(R.string.music_title));
        View player = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView title = player.findViewById(R.id.music_pop_song_title);
        assertTrue(title.getText().toString().contains("Rain"));
        ((SeekBar) player.findViewById(R.id.music_pop_seekbar)).setProgress(30);
        // A seek bar progress of 30 is expected to become a left volume of 0.3 on Rain's player.
        assertEquals(0.3f, played.get(0).getLeftVolume(), 0.001f);

        // a song's end plays the next, at the same volume; in repeat mode the song plays again
        ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(title.getText().toString().contains("Sun"));
        assertEquals(0.3f, played.get(1).getLeftVolume(), 0.001f);
        player.findViewById(R.id.music_pop_mode).performClick();
        ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.SECONDS);
        // After the mode tap, Sun's end creates a third player on the same source, so
        // played.get(2) repeats played.get(1).
        assertEquals(3, played.size());
        assertEquals(played.get(1).getDataSource(), played.get(2).getDataSource());
    }

    /** Taps the row's button (or, for a playlist, the row) at that position of a song list. */
    private static void tap(RecyclerView songs, int position) {
        // An unspecified measure and a 1000 by 1000 pixel layout create the row views; position
        // indexes child views, so it must be a laid-out row.
        songs.measure(0, 0);
        songs.layout(0, 0, 1000, 1000);
        View row = songs.getChildAt(position);
        View action = row.findViewById(R.id.music_song_action);
        (songs.getId() == R.id.music_add_rv ? action : row).performClick();
    }

    @Test
    public void luckyCoinsSentInTheRoomAreGrabbed() throws Exception {
        LiveRoomActivity room = enterRoom(owner);
        tap(openMenu(room, R.id.iv_game).getContentView().findViewById(R.id.activity_list_rv_game),
                room.getString(R.string.lucky_coins_title));
        Intent next = shadowOf(room).getNextStartedActivity();
        LuckyCoinsActivity coins = Robolectric.buildActivity(LuckyCoinsActivity.class, next).setup().get();
        ((EditText) coins.findViewById(R.id.et_coins)).setText("10");
        coins.findViewById(R.id.tv_coins_send).performClick();
        // Sending finishes LuckyCoinsActivity; the packet dialog is read only after that.
        Standins.await(coins::isFinishing);
        // the first chip: 100 coins in ten packets
        assertEquals(0, owner.gold);
        assertEquals(10, ActivityEndpoints.coins.get(roomId).packets.size());

        Dialog packet = ShadowDialog.getLatestDialog();
        assertTrue(packet instanceof LuckyCoinsDialog && packet.isShowing());
        // The sender grabs one packet as well. Because the owner's gold was 0, the gold afterwards
        // must equal the amount the server recorded for the owner.
        packet.findViewById(R.id.lucky_coins_red_click).performClick();
        Standins.await(() -> ShadowDialog.getLatestDialog() instanceof LuckyCoinsRewardDialog);
        int grabbed = ActivityEndpoints.coins.get(roomId).grabbed.get(owner.userId);
        assertEquals(grabbed, owner.gold);
        assertEquals(String.valueOf(grabbed), ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.coins_tips_desc_win_num)).getText().toString());
    }

    /** The owner opens a wheel of chips of 20 gold and plays in it. */
    private GiftEndpoints.Game ownersWheel() throws Exception {
        // The game is built directly in the server's state instead of through the app, with the
        // owner already a player.
        GiftEndpoints.Game game = new GiftEndpoints.Game();
        game.gameId = 1;
        // ownersRoom sets the roomId field here, before the put below uses it as the key.
        game.roomId = ownersRoom();
        game.ownerId = owner.userId;
        game.chipType = 2;
        game.chipNum = 20;
        game.players.add(owner);
        // Stored before any user enters, so the room finds this game already running.
        GiftEndpoints.of(server).games.put(roomId, game);
        return game;
    }

    @Test
    public void aGuestWithoutGoldIsAskedToRechargeThenJoinsTheWheel() throws Exception {
        GiftEndpoints.Game game = ownersWheel();
        BackendState.User guest = server.state.login("guest-device");
        LiveRoomActivity room = enterRoom(guest);
        // the running game shows as the wheel's float button; a tap opens the wheel
        View decor = room.getWindow().getDecorView();
        Standins.await(() -> room.findViewById(R.id.rl_float_wheel).isShown());
        room.findViewById(R.id.rl_float_wheel).performClick();
        // The wheel's start button is found by its view tag, searched from the decor view, because
        // the wheel is added to the window.
        Standins.await(() -> decor.findViewWithTag("start") != null && decor.findViewWithTag("start").isShown());
        LuckyStartView join = (LuckyStartView) decor.findViewWithTag("start");
        assertEquals(room.getString(R.string.lucky_wheel_join), join.getStartText());

        join.performClick();
        Standins.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Confirming the prompt that appears when the guest lacks gold starts RechargeActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_custom_tips_confirm).performClick();
        assertEquals(RechargeActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());

        guest.gold = 30;
        // Zeroes ClickThrottle's last click time, so the repeated tap on the same button counts as
        // a new one.
        ClickThrottle.lastClickTime = 0;
        join.performClick();
        Standins.await(() -> game.players.contains(guest));
        // The guest's 30 gold falling to 10 means that joining charged one chip of 20.
        assertEquals(10, guest.gold);
        Standins.await(() -> room.getString(R.string.lucky_wheel_wait).equals(join.getStartText()));
    }

    @Test
    public void theOwnerClosesTheWheel() throws Exception {
        GiftEndpoints.Game game = ownersWheel();
        LiveRoomActivity room = enterRoom(owner);
        room.findViewById(R.id.rl_float_wheel).performClick();
        View decor = room.getWindow().getDecorView();
        Standins.await(() -> decor.findViewById(R.id.im_lucky_close) != null && decor.findViewById(R.id.im_lucky_close).isShown());
        decor.findViewById(R.id.im_lucky_close).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_custom_tips_confirm).performClick();
        // The test waits for the server's game status to reach 3 and for the view tagged
        // "lucky_wheel" to be removed.
        Standins.await(() -> game.status == 3 && decor.findViewWithTag("lucky_wheel") == null);
    }

    @Test
    public void theGemBoxPanelShowsTheRoomsBoxAtItsLevelAndTheOthersOnATap() throws Exception {
        LiveRoomActivity room = enterRoom(owner);
        // the room's gifts have filled the first two boxes (1000 and 5000) and part of the third
        ActivityEndpoints.boxEnergy.put(roomId, 6000);
        room.findViewById(R.id.rl_gem_box).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel instanceof GemBoxPopView && panel.isShowing());
        TextView energy = panel.findViewById(R.id.gem_box_cur);
        // The text shows the room's energy against the target of the box that is filling, 20000
        // for the third box.
        Standins.await(() -> "6000/20000".contentEquals(energy.getText()));
        assertEquals(View.VISIBLE, panel.findViewById(R.id.gem_box_level3).getVisibility());
        assertEquals(room.getString(R.string.str_send_gifts_to_open_the_treasure_box),
                ((TextView) panel.findViewById(R.id.tv_send_gift)).getText().toString());

        ClickThrottle.lastClickTime = 0;
        // Tapping box 1 switches the panel to that box, full at 1000/1000 and shown as opened.
        panel.findViewById(R.id.iv_box_1).performClick();
        assertEquals("1000/1000", energy.getText().toString());
        assertEquals(room.getString(R.string.str_the_treasure_box_has_been_opened),
                ((TextView) panel.findViewById(R.id.tv_send_gift)).getText().toString());
    }

    @Test
    public void giftsSentInTheRoomFillItsGemBox() throws Exception {
        LiveRoomActivity room = enterRoom(owner);
        BackendState.User guest = server.state.login("guest-gems");
        guest.gold = 500;
        // The guest enters through the server directly, not through the app, before sending two of
        // goods 2 to the owner.
        Standins.as(server, guest, "enterRoom", "{\"roomId\":\"" + roomId + "\"}");
        Standins.as(server, guest, "sendGift", "{\"roomId\":\"" + roomId + "\",\"receiverUserId\":\"" + owner.userId
                + "\",\"goodsId\":\"2\",\"goodsNum\":\"2\"}");
        room.findViewById(R.id.rl_gem_box).performClick();
        TextView energy = ShadowDialog.getLatestDialog().findViewById(R.id.gem_box_cur);
        // The assertion expects the gift to put 198 of the first box's 1000 into the panel.
        Standins.await(() -> "198/1000".contentEquals(energy.getText()));
    }

    @Test
    public void theGemBoxBarSetBeforeItIsMeasuredFillsToItsProgress() {
        GemBoxProgress bar = new GemBoxProgress(RuntimeEnvironment.getApplication());
        // The progress is set before any measure; the test checks that the later measure still
        // places the bar at that fraction.
        bar.setProgress(0.5f);
        bar.measure(View.MeasureSpec.makeMeasureSpec(206, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(16, View.MeasureSpec.EXACTLY));
        // The expected right edge is the left padding plus half the inner width: PADDING_PX + (206
        // - 2 * PADDING_PX) / 2.
        assertEquals(GemBoxProgress.PADDING_PX + (206 - 2 * GemBoxProgress.PADDING_PX) / 2, bar.progressRect.right, 0);
    }

    @Test
    public void aPageGameOfTheGamesMenuOpensOverTheRoomAndItsPageClosesIt() throws Exception {
        Map<String, Object> ludo = new java.util.HashMap<>();
        ludo.put("name", "Ludo");
        ludo.put("category", 100);
        // Added to the server's game list before entering, so the initGameInfo call in enterRoom
        // loads it with the others.
        ludo.put("paramConfig", "{\"gameUrl\":\"http://games.example/ludo\",\"subCategory\":3,\"width\":750,\"height\":1000}");
        ActivityEndpoints.games.add(ludo);
        LiveRoomActivity room = enterRoom(owner);
        // The wait expects three games in the list, Ludo among them.
        Standins.await(() -> IGameManager.instance.activityList.size() == 3);
        tap(openMenu(room, R.id.iv_game).getContentView().findViewById(R.id.activity_list_rv_game), "Ludo");
        RoomGameView page = IGameManager.instance.gameView;
        assertEquals(room.findViewById(android.R.id.content), page.getParent());
        // The page URL must carry the room id as a query parameter, with "&" on both sides.
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().contains("&roomId=" + roomId + "&"));

        // the page's command 50003 leaves the game
        new GameWebInterface().handleLudoData("{\"cmd\":50003}");
        // Idling the main looper runs the work queued by handleLudoData; after that the manager no
        // longer holds the view and it is detached.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(IGameManager.instance.gameView);
        assertNull(page.getParent());
    }
}
