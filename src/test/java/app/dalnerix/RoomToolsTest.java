/*
 * Runs the room screen against a backend. Each test logs in a new owner, creates a room, enters it
 * through RoomManager and builds the LiveRoomActivity that the entry starts. The music test walks
 * the activity menu into the music popup and follows play, next, pause and close through
 * AppActivityManager's flags. The say-hi test clicks the popup shown on entry and then polls the
 * room's messages. The cover test picks and crops a PNG, waits for the loading dialog to close and
 * reads the saved cover back.
 */
package app.dalnerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.logproducer.AppContextHolder;
import app.network.RetrofitHolder;
import app.ui.LoadingDialog;

import com.app.activitylib.ActivityPreferences;
import com.app.activitylib.AppActivityManager;
import com.app.activitylib.R;
import com.app.activitylib.music.bean.NativeSong;
import com.dallavan.match.common.user.RegisterBean;
import com.dallavan.match.common.user.UserInfoBean;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.create.RoomCreateProxy;
import com.obnotro.app.room.room.data.Ao.MessageAo;
import com.obnotro.app.room.room.data.Ao.RoomAo;
import com.obnotro.app.room.room.data.MessageBean;
import com.obnotro.app.room.room.data.RoomBean;
import com.obnotro.app.room.room.data.RoomModel;
import com.obnotro.app.room.room.main.LiveRoomActivity;
import com.obnotro.app.room.sync.Room_EditRoomView;
import com.qualerex.chatplay.AppTestRunner;
import com.qualerex.chatplay.Standins;
import com.vidstatus.mobile.common.service.RetrofitCallback;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.reflect.AppHelpers;
import kotlinx.coroutines.SessionAndViewUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import standin.backend.BackendServer;
import standin.backend.BackendState;

/** The room screen's tools: the activity menu's music popup over the RTC engine's audio mixing, the say-hi popup on entry, and a new cover uploaded behind the loading dialog. */
@RunWith(AppTestRunner.class)
public class RoomToolsTest {

    /** One backend for the class: the app keeps its first HTTP client and room service. */
    private static BackendServer server;
    /** Owners made so far: a user has one room, so each test's room has a new owner. */
    private static int owners;

    /**
     * Points the app's context holders at the Robolectric application and initializes MMKV and
     * Fresco before any room code runs; the loader callback passed to MMKV does nothing.
     */
    @Before
    public void setUp() throws Exception {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        com.tencent.mmkv.MMKV.initialize(AppContextHolder.context, libName -> { });
        com.facebook.drawee.backends.pipeline.Fresco.initialize(AppContextHolder.context);
        if (server == null) {
            server = Standins.backend();
        }
        RetrofitHolder.appConfig = zc.AppConfig.getInstance();
    }

    /**
     * Returns a song whose path names a real, empty temporary .mp3 file. The title is exactly the
     * given name, while the file's name adds random characters to it.
     */
    private static NativeSong song(String name) throws Exception {
        NativeSong song = new NativeSong();
        song.song = name;
        File file = File.createTempFile(name, ".mp3");
        song.path = file.getPath();
        return song;
    }

    /** The owner of a new room opens it, as the room list does. */
    private LiveRoomActivity ownRoom() throws Exception {
        // Each call logs in a fresh device, owner-device-0 and then owner-device-1, and saves its
        // token and user id as the register bean, so that creating and entering the room happen as
        // that owner.
        BackendState.User owner = server.state.login("owner-device-" + owners++);
        RegisterBean bean = new RegisterBean();
        bean.token = owner.token;
        bean.userInfo = new UserInfoBean();
        bean.userInfo.userId = owner.userId;
        SessionAndViewUtils.saveRegisterBean(AppContextHolder.context, bean);
        RoomAo ao = new RoomAo();
        ao.title = "Music night";
        // A one-slot array lets the anonymous callback hand the created room back to this method.
        Map<?, ?>[] created = new Map<?, ?>[1];
        RoomCreateProxy.createRoom(ao, new RetrofitCallback<Map>() {
            @Override
            public void onSuccess(Map data) {
                created[0] = data;
            }
        });
        Standins.await(() -> created[0] != null);
        // The room id is the part of the returned cname before the first underscore, so a cname
        // such as 12_x gives 12.
        String roomId = ((String) created[0].get("cname")).split("_")[0];
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Entry runs from a plain FragmentActivity. The intent it starts is awaited, then built,
        // set up and made visible so that the room's views can be found and clicked.
        RoomManager.getInstance().enterRoom(home, owner.userId, roomId, 1, false);
        Standins.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent started = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(LiveRoomActivity.class, started).setup().visible().get();
    }

    /**
     * Lays the popup's grid out 720 pixels wide and at most 1200 high so that its item views
     * exist. Returns the first item whose tv_activity_name text equals name, or fails the test.
     */
    private static View item(PopupWindow popup, int list, String name) {
        RecyclerView grid = popup.getContentView().findViewById(list);
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 720, grid.getMeasuredHeight());
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView label = grid.getChildAt(i).findViewById(com.qualerex.chatplay.R.id.tv_activity_name);
            if (name.contentEquals(label.getText())) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError("no item " + name);
    }

    @Test
    public void musicFromTheActivityMenuPlaysThePlaylistThroughTheEngine() throws Exception {
        AppActivityManager manager = AppActivityManager.Holder.INSTANCE;
        NativeSong first = song("first");
        NativeSong second = song("second");
        // The two-song playlist is stored as JSON under select_song_list before the room opens, so
        // it is already in place when the music popup appears.
        ActivityPreferences.InstanceHolder.instance.putPreference("select_song_list", AppHelpers.toJson(Arrays.asList(first, second)));
        LiveRoomActivity room = ownRoom();
        View activityButton = room.findViewById(com.obnotro.app.room.R.id.ll_activity);
        Standins.await(() -> activityButton.getVisibility() == View.VISIBLE);

        activityButton.performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The latest popup must be the activity menu. Picking its music item must close the menu
        // and open a second popup, the one AppActivityManager keeps as musicPopup.
        assertTrue(menu instanceof ActivityListDialog);
        item(menu, R.id.activity_list_rv, room.getString(R.string.music_title)).performClick();
        assertFalse(menu.isShowing());
        PopupWindow music = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(music.isShowing());
        assertEquals(manager.musicPopup, music);

        // Play starts the first song's mixing; the engine's playing state turns the button to stop.
        music.getContentView().findViewById(R.id.music_pop_play).performClick();
        // After Play, manager.paused is awaited until it becomes true, and the title must be the
        // first song. Next must move the title to "second" and mark songList's second entry as
        // current.
        Standins.await(() -> manager.paused);
        TextView title = music.getContentView().findViewById(R.id.music_pop_song_title);
        assertEquals("first", title.getText().toString());
        music.getContentView().findViewById(R.id.music_pop_next).performClick();
        Standins.await(() -> "second".contentEquals(title.getText()));
        assertTrue(((NativeSong) manager.songList.get(1)).isCurrentSong);

        // Play again pauses the mixing: the engine's paused state turns the button back.
        music.getContentView().findViewById(R.id.music_pop_play).performClick();
        Standins.await(() -> !manager.paused);
        // Close must hide the music popup and set the manager's dismissed flag.
        music.getContentView().findViewById(R.id.music_pop_close).performClick();
        assertFalse(music.isShowing());
        assertTrue(manager.dismissed);
    }

    @Test
    public void sayHiPopupShowsOnEntryAndSaysHiInTheChat() throws Exception {
        LiveRoomActivity room = ownRoom();
        // The say-hi popup may show some time after entry, so it is awaited as the latest popup.
        Standins.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof SayHiPopup);
        PopupWindow sayHi = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sayHi.getContentView().findViewById(R.id.tv_say_hi).performClick();
        assertFalse(sayHi.isShowing());
        MessageAo ao = new MessageAo();
        ao.roomId = RoomManager.getInstance().getRoomData().getRoomBean().roomId;
        List<?>[] chat = new List<?>[1];
        // Each poll fetches the message list again, and each answer replaces the last, until the
        // room holds exactly one message.
        Standins.await(() -> {
            RoomModel.getInstance().pullMsgList(ao, new RetrofitCallback<List<MessageBean>>() {
                @Override
                public void onSuccess(List<MessageBean> data) {
                    chat[0] = data;
                }
            });
            return chat[0] != null && chat[0].size() == 1;
        });
    }

    @Test
    public void aNewCoverIsUploadedBehindTheLoadingDialogAndSaved() throws Exception {
        LiveRoomActivity room = ownRoom();
        // Frames move with the test's clock only: the loading dialog spins for as long as it shows.
        ShadowChoreographer.setPaused(true);
        // The room manager button, then its popup's edit item, start Room_EditRoomView, which is
        // built here from the intent the room started.
        room.findViewById(com.obnotro.app.room.R.id.iv_room_manager).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(com.obnotro.app.room.R.id.tv_edit_manager).performClick();
        Room_EditRoomView sheet = Robolectric.buildActivity(Room_EditRoomView.class,
                shadowOf(room).getNextStartedActivity()).setup().get();
        sheet.findViewById(com.obnotro.app.room.R.id.iv_edit_room).performClick();
        // The edit sheet asks for an image with ACTION_GET_CONTENT. A real 40 by 30 PNG is written
        // to a temp file and returned as the data of that pick.
        Intent pick = shadowOf(sheet).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(sheet).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The sheet then starts a crop for result. UCropActivity runs on that intent, and its
        // result code and data are fed back to the sheet.
        Intent crop = shadowOf(sheet).getNextStartedActivityForResult().intent;
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        shadowOf(sheet).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // The loading dialog must be showing right after the crop result. The room's query object
        // is read before the wait.
        LoadingDialog loading = LoadingDialog.instance;
        assertTrue(loading.isShowing());
        RoomAo ao = RoomManager.getInstance().getRoomData().getRoomAo();
        Standins.await(() -> !loading.isShowing());
        RoomBean[] saved = new RoomBean[1];
        RoomModel.getInstance().queryRoomInfo(ao, new RetrofitCallback<RoomBean>() {
            @Override
            public void onSuccess(RoomBean data) {
                saved[0] = data;
            }
        });
        Standins.await(() -> saved[0] != null);
        // The saved cover must be a file URI whose file is not empty; the cover string itself is
        // the failure message.
        assertTrue(saved[0].cover, saved[0].cover.startsWith("file:") && new File(Uri.parse(saved[0].cover).getPath()).length() > 0);
    }

    @Test
    public void hidingTheShowingLoadingDialogRemovesItsWindow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The static instance is cleared first, so the dialog comes from getInstance for this
        // activity.
        LoadingDialog.instance = null;
        LoadingDialog loading = LoadingDialog.getInstance(activity);
        // The dialog spins for as long as it shows: no frames run, and its window is the decor's parent.
        ShadowChoreographer.setPaused(true);
        loading.show();
        View decor = loading.getWindow().getDecorView();
        // show must attach the decor view to a window, and hide must detach it again, leaving it
        // with no parent.
        assertTrue(decor.getParent() != null);
        loading.hide();
        assertEquals(null, decor.getParent());
    }
}
