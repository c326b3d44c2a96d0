package com.app.activitylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.logproducer.AppContextHolder;
import app.storage.ClickThrottle;

import com.app.activitylib.calculate.CalculateTimeDialog;
import com.app.activitylib.coins.LuckyCoinsActivity;
import com.app.activitylib.coins.LuckyCoinsDialog;
import com.app.activitylib.coins.LuckyCoinsRewardDialog;
import com.app.activitylib.luckybox.weight.LuckyStartView;
import com.app.activitylib.music.ui.MusicListActivity;
import com.dallavan.match.common.user.BusinessAo;
import com.dallavan.match.common.user.RegisterBean;
import com.dallavan.match.common.user.UserInfoBean;
import com.dallavan.match.message.pojo.UpdateGameInfoBean;
import com.dallavan.service.activity.IActivityService;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.create.RoomCreateProxy;
import com.obnotro.app.room.room.data.Ao.RoomAo;
import com.obnotro.app.room.room.data.RoomModel;
import com.obnotro.app.room.room.main.LiveRoomActivity;
import com.qualerex.chatplay.AppTestRunner;
import com.qualerex.chatplay.Standins;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import java.util.Map;

import api.ApiProvider;
import app.network.BaseCallProxy;
import kotlinx.coroutines.a0_2;
import locator.ServiceLocator;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.ActivityEndpoints;
import standin.backend.BackendServer;
import standin.backend.BackendState;
import standin.backend.GiftEndpoints;

/** The room's activities as the room's users reach them: the room screen's buttons, the menus, the games. */
@RunWith(AppTestRunner.class)
public class RoomActivitiesTest {
    private BackendServer server;
    private BackendState.User owner;
    private String roomId;

    @Before
    public void setUp() throws Exception {
        server = Standins.backend();
        app.network.RetrofitHolder.retrofit = null;
        app.network.ServiceCache.services.clear();
        // RoomModel keeps the service it made first.
        java.lang.reflect.Field service = RoomModel.class.getDeclaredField("roomService");
        service.setAccessible(true);
        service.set(null, null);
        com.dallavan.match.common.user.UserGlobals.roomServiceBound = false;
        com.facebook.drawee.backends.pipeline.Fresco.initialize(AppContextHolder.context);
        owner = server.state.login("owner-device");
        owner.gold = 100;
        ClickThrottle.lastClickTime = 0;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Signs the app in as that user. */
    private static void signIn(BackendState.User user) {
        RegisterBean bean = new RegisterBean();
        bean.token = user.token;
        bean.userInfo = new UserInfoBean();
        bean.userInfo.userId = user.userId;
        a0_2.Z(AppContextHolder.context, bean);
    }

    /** The owner creates a room; the signed-in user enters it from Home's list and its screen opens. */
    private LiveRoomActivity enterRoom(BackendState.User user) throws Exception {
        if (roomId == null) {
            signIn(owner);
            RoomAo ao = new RoomAo();
            ao.title = "Games night";
            Object[] got = new Object[1];
            RoomCreateProxy.createRoom(ao, new RetrofitCallback<Map>() {
                @Override
                public void onSuccess(Map data) {
                    got[0] = data;
                }
            });
            Standins.await(() -> got[0] != null);
            roomId = ((String) ((Map) got[0]).get("cname")).split("_")[0];
        }
        signIn(user);
        // Home loads the room games when it starts.
        ServiceLocator.get(IActivityService.class).initGameInfo();
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RoomManager.getInstance().enterRoom(home, owner.userId, roomId, 1, false);
        Standins.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent started = shadowOf(home).getNextStartedActivity();
        LiveRoomActivity room = Robolectric.buildActivity(LiveRoomActivity.class, started).setup().visible().get();
        Standins.await(() -> room.findViewById(R.id.ll_activity).getVisibility() == View.VISIBLE);
        return room;
    }

    /** Taps the entry of that name in a grid of the menu. */
    private static void tap(RecyclerView grid, String name) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 2000);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (name.contentEquals(((TextView) grid.getChildAt(i).findViewById(R.id.tv_activity_name)).getText())) {
                grid.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no entry " + name);
    }

    /** Opens the activity menu (the room's activity button) or the games menu (its game button). */
    private static PopupWindow openMenu(LiveRoomActivity room, int button) {
        room.findViewById(button).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** What the room's 3001 push brings: the game state as the backend answers it to the signed-in user. */
    private static void pushGameState() throws InterruptedException {
        UpdateGameInfoBean[] state = new UpdateGameInfoBean[1];
        BusinessAo<com.app.activitylib.luckybox.bean.GetGameAo> body = new BusinessAo<>();
        body.business = new com.app.activitylib.luckybox.bean.GetGameAo();
        body.business.roomId = AppActivityManager.Holder.INSTANCE.roomInfo.roomId;
        BaseCallProxy.RequestBuilder.of(ApiProvider.getInstance().getGameInfo(body), new RetrofitCallback<UpdateGameInfoBean>() {
            @Override
            public void onSuccess(UpdateGameInfoBean bean) {
                state[0] = bean;
            }
        }).execute();
        Standins.await(() -> state[0] != null);
        EventBus.getDefault().post(state[0]);
    }

    @Test
    public void theMenuOffersTheOwnersToolsAndEachTapLeadsToItsScreen() throws Exception {
        LiveRoomActivity room = enterRoom(owner);
        PopupWindow menu = openMenu(room, R.id.ll_activity);
        tap(menu.getContentView().findViewById(R.id.activity_list_rv_room_play), room.getString(R.string.str_calculator));
        assertFalse(menu.isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CalculateTimeDialog && dialog.isShowing());

        // no songs yet: the music entry opens the song list
        tap(openMenu(room, R.id.ll_activity).getContentView().findViewById(R.id.activity_list_rv),
                room.getString(R.string.music_title));
        assertEquals(MusicListActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOwnersWheelDrawsUntilOneOfItsPlayersWins() throws Exception {
        LiveRoomActivity room = enterRoom(owner);
        tap(openMenu(room, R.id.iv_game).getContentView().findViewById(R.id.activity_list_rv_game),
                room.getString(R.string.lucky_title));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_gift_choose_start).performClick();
        GiftEndpoints gifts = GiftEndpoints.of(server);
        Standins.await(() -> gifts.games.get(roomId) != null);
        View decor = room.getWindow().getDecorView();
        Standins.await(() -> decor.findViewWithTag("start") != null);
        assertEquals(80, owner.gold);

        // another user joins and the room hears of it
        BackendState.User guest = server.state.login("guest-device");
        gifts.games.get(roomId).players.add(guest);
        pushGameState();
        // two players: the owner's start button turns red
        Standins.await(() -> ((LuckyStartView) decor.findViewWithTag("start")).buttonRes == R.drawable.lucky_bt_red);
        decor.findViewWithTag("start").performClick();
        // fewer than nine players: the owner confirms the start
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_custom_tips_confirm).performClick();
        Standins.await(() -> gifts.games.get(roomId).status == 1);
        pushGameState();
        // the count down, the spin that puts one player out, then the winner
        Standins.await(() -> decor.findViewWithTag("win") != null);
        String winner = gifts.games.get(roomId).outOrder.get(1).nickname;
        assertEquals(winner, ((TextView) decor.findViewWithTag("win").findViewById(R.id.lucky_win_name)).getText().toString());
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
        Standins.await(coins::isFinishing);
        // the first chip: 100 coins in ten packets
        assertEquals(0, owner.gold);
        assertEquals(10, ActivityEndpoints.coins.get(roomId).packets.size());

        Dialog packet = ShadowDialog.getLatestDialog();
        assertTrue(packet instanceof LuckyCoinsDialog && packet.isShowing());
        packet.findViewById(R.id.lucky_coins_red_click).performClick();
        Standins.await(() -> ShadowDialog.getLatestDialog() instanceof LuckyCoinsRewardDialog);
        int grabbed = ActivityEndpoints.coins.get(roomId).grabbed.get(owner.userId);
        assertEquals(grabbed, owner.gold);
        assertEquals(String.valueOf(grabbed), ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.coins_tips_desc_win_num)).getText().toString());
    }
}
