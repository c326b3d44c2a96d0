/*
 * Exercises the room's gift features under Robolectric against a fresh BackendServer per test,
 * with GiftEndpoints exposing the gift state the tests check, such as fans, wish games, blind-box
 * details and box claims. setUp resets the app's static network holders and builds a plain
 * AppCompatActivity to host the dialogs, popups and views; tearDown stops the server and clears
 * the room held in RoomManager so it does not carry into the next test. login seeds gold on both
 * the backend user and the saved session, and enterRoom places a RoomBean for the owner's room in
 * RoomManager, the room the gift code then works in. Unlike its counterpart in the room tests,
 * waitFor here also moves the main looper's clock forward on each pass, so animations and delayed
 * posts run.
 */
package com.obnotro.app.room.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.logproducer.AppContextHolder;
import app.network.RetrofitHolder;
import app.network.ServiceCache;
import app.storage.RoomGuideStore;

import com.app.activitylib.ActivitySelectDispatcher;
import com.app.activitylib.AppActivityManager;
import com.app.activitylib.luckybox.bean.ActivityBean;
import com.app.activitylib.luckybox.helper.LuckyViewHelper;
import com.dallavan.match.common.room.WishGiftBean;
import com.dallavan.match.common.user.RegisterBean;
import com.dallavan.match.common.user.UserInfoBean;
import com.dallavan.match.message.pojo.ChatResMessage;
import com.obnotro.app.room.R;
import com.obnotro.app.room.gift.blind_box.BlindBoxGiftDetailDialog;
import com.obnotro.app.room.gift.wish.ToadyWishGiftDialog;
import com.obnotro.app.room.gift.wish.WishGiftAndSupportBean;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.SendFansGiftHelper;
import com.obnotro.app.room.room.chat.BecomeFansDialog;
import com.obnotro.app.room.room.data.MemberBean;
import com.obnotro.app.room.room.data.MicroBean;
import com.obnotro.app.room.room.data.RoomBean;
import com.obnotro.app.room.widget.RoomBoxLayout;
import com.obnotro.app.room.widget.dialog.RoomNewUserGiftDialog;
import com.qualerex.chatplay.AppTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import kotlin.reflect.AppHelpers;
import kotlinx.coroutines.SessionAndViewUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import room.RoomInfo;
import com.qualerex.chatplay.Standins;
import standin.backend.BackendServer;
import standin.backend.BackendState;
import standin.backend.GiftEndpoints;
import standin.backend.RoomHomeEndpoints;

/** The gift part's jobs in the room: the gift panel, fans and wish gifts, blind boxes, the new-user box, the lucky wheel. */
@RunWith(AppTestRunner.class)
public class GiftJobsTest {

    private BackendServer server;
    /**
     * The GiftEndpoints view of this test's server, read for fans, wish games, blind-box details
     * and claimed boxes.
     */
    private GiftEndpoints gifts;
    /**
     * Built fresh in setUp; hosts every dialog, popup and view the tests open.
     */
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        com.tencent.mmkv.MMKV.initialize(AppContextHolder.context, libName -> { });
        server = Standins.backend();
        gifts = GiftEndpoints.of(server);
        RetrofitHolder.appConfig = zc.AppConfig.getInstance();
        RetrofitHolder.retrofit = null;
        ServiceCache.services.clear();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        // chatplay.baseUrl is cleared so no value from this test stays in the system properties
        // for the next one.
        System.clearProperty("chatplay.baseUrl");
        RetrofitHolder.retrofit = null;
        ServiceCache.services.clear();
        // RoomManager is a singleton, so the room set by enterRoom would otherwise stay for later
        // tests.
        RoomManager.getInstance().getRoomData().setRoomBean(null);
    }

    /**
     * Gold is set on the backend user and on the saved session alike, so the panel's shown balance
     * and the server's agree at the start.
     */
    private BackendState.User login(String device, long gold) {
        BackendState.User user = server.state.login(device);
        user.gold = gold;
        RegisterBean bean = new RegisterBean();
        bean.token = user.token;
        bean.userInfo = new UserInfoBean();
        bean.userInfo.userId = user.userId;
        bean.userInfo.appId = user.appId;
        bean.userInfo.gold = gold;
        SessionAndViewUtils.saveRegisterBean(AppContextHolder.context, bean);
        return user;
    }

    /** The user is in the room of owner. */
    private RoomBean enterRoom(BackendState.User owner) {
        RoomBean room = new RoomBean();
        // The room's id is the owner's userId, and its user fields name the owner as the room's
        // holder.
        room.roomId = owner.userId;
        room.userId = owner.userId;
        room.appId = owner.appId;
        room.userName = owner.nickname;
        RoomManager.getInstance().getRoomData().setRoomBean(room);
        return room;
    }

    /** Runs the main looper, its clock moving on too (animations and delayed posts), until condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // idleFor moves the looper clock forward 50 ms per pass, so delayed tasks and
            // animation frames run, not only tasks already due.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1200);
    }

    /**
     * Builds a gift entry with an empty image url and showPosition "0"; only id, title and price
     * differ between gifts.
     */
    private static Room_GiftMap gift(String id, String title, int price) {
        Room_GiftMap map = new Room_GiftMap();
        map.goodsDto = new Room_GiftBean();
        map.goodsDto.id = id;
        map.goodsDto.title = title;
        map.goodsDto.price = price;
        map.goodsDto.url = "";
        map.goodsDto.showPosition = "0";
        return map;
    }

    @Test
    public void roomGiftPanelSendsTheChosenGiftToTheOwnerAndRefusesShortGold() {
        BackendState.User me = login("me", 150);
        enterRoom(server.state.login("owner"));
        // The panel reads its gift list as JSON from the "giftMaps0" key, so the two gifts are
        // written there before it opens.
        RoomGuideStore.putString(AppContextHolder.context, "giftMaps0",
                AppHelpers.toJson(Arrays.asList(gift("1", "Rose", 1), gift("2", "Crown", 99))));
        Room_GiftPopView pop = new Room_GiftPopView(activity);
        pop.show();
        shadowOf(Looper.getMainLooper()).idle();
        TextView gold = pop.findViewById(R.id.tv_gift_gold);
        // The balance shown is the session's 150.
        assertEquals("150", gold.getText().toString());
        RecyclerView grid = pop.findViewById(R.id.rv_room_gift);
        layout(grid);
        // Position 1 is the Crown, priced at 99.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();

        pop.findViewById(R.id.tv_gift_send).performClick();
        // 150 - 99 = 51, which must show in the view, on the backend user and in the saved
        // session.
        waitFor(() -> "51".equals(gold.getText().toString()));
        assertEquals(51, me.gold);
        assertEquals(51, SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo.gold);

        // A second Crown needs 99 while only 51 remain, so a toast appears and nothing is charged.
        pop.findViewById(R.id.tv_gift_send).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(51, me.gold);
        assertEquals("51", gold.getText().toString());
    }

    @Test
    public void fansGiftInTheRoomMakesTheSenderAFan() {
        BackendState.User me = login("me", 10);
        RoomGuideStore.putIntApp("vipStatus", 1);
        RoomBean room = enterRoom(server.state.login("owner"));
        Room_GiftBean fansGift = gift("1", "Rose", 1).goodsDto;

        // With a price of 1 and the third argument 3, 7 of the 10 gold remain, so three are
        // charged, and the room bean's fans flag turns true.
        SendFansGiftHelper.Companion.sendGiftInRoom(fansGift, false, 3, -1);
        waitFor(() -> room.fans);
        assertEquals(7, me.gold);
    }

    @Test
    public void becomeFansDialogShowsTheClubAndItsGiftMakesMeAFan() {
        BackendState.User me = login("me", 50);
        BackendState.User owner = server.state.login("owner");
        RoomHomeEndpoints.of(server).addRoom(owner, "Club", "IN");
        RoomBean room = enterRoom(owner);
        MicroBean seat = new MicroBean();
        seat.userInfo = new MemberBean();
        seat.userInfo.userId = owner.userId;
        seat.userInfo.appId = owner.appId;
        seat.userInfo.userName = owner.nickname;
        // The mic list holds a single seat, whose user is the owner.
        RoomManager.getInstance().getRoomData().setMicroList(new CopyOnWriteArrayList<>(Arrays.asList(seat)));
        Room_GiftMap fansGift = gift("1", "Rose", 1);
        fansGift.goodsDto.extendType = 21;
        // Only this gift is stored, with extendType 21 set; the dialog's tap below sends it for 1
        // gold.
        RoomGuideStore.putString(AppContextHolder.context, "giftMaps0", AppHelpers.toJson(Arrays.asList(fansGift)));

        BecomeFansDialog dialog = new BecomeFansDialog(activity);
        dialog.show();
        TextView fans = dialog.findViewById(R.id.tv_fan_number);
        // The club's fan count comes from the backend and is zero at first.
        waitFor(() -> "0 fans".equals(fans.getText().toString()));
        dialog.findViewById(R.id.lin_become_fans).performClick();
        waitFor(() -> room.fans);
        assertEquals(49, me.gold);
        // Exactly one fan entry is recorded for the owner.
        assertEquals(1, gifts.fans.get(owner.userId).size());
    }

    @Test
    public void wishGiftTapSendsOneToTheOwnerAndCloses() {
        BackendState.User me = login("me", 100);
        RoomGuideStore.putIntApp("vipStatus", 1);
        enterRoom(server.state.login("owner"));
        WishGiftBean wish = new WishGiftBean();
        wish.setGiftId("2");
        wish.setPrice(99);
        wish.setNum(5);
        wish.setTitle("Crown");
        ToadyWishGiftDialog dialog = ToadyWishGiftDialog.Companion.newInstance(
                new WishGiftAndSupportBean(new ArrayList<>(Arrays.asList(wish)), null, 0));
        dialog.show(activity.getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();

        // Calls the item-child-click handler directly for row 0, with null adapter and view.
        dialog.onItemChildClick(null, null, 0);
        waitFor(() -> me.gold == 1);
        // The dialog removes itself after the send.
        waitFor(() -> !dialog.isAdded());
    }

    @Test
    public void blindBoxDetailListsWhatEachReceiverWon() {
        login("me", 0);
        Map<String, Object> ann = new HashMap<>();
        ann.put("nickname", "Ann");
        ann.put("headImg", "");
        // Ann's rewards have nums "2" then "1", and the row lists them in that order.
        ann.put("rewards", Arrays.asList(reward("2"), reward("1")));
        // The details are keyed by the send serial number that the message carries.
        gifts.mysteryDetails.put("send-1", new ArrayList<>(Arrays.asList(ann)));
        ChatResMessage message = new ChatResMessage();
        message.setSendGiftSerialNum("send-1");
        message.setUserName("Bob");
        message.setGoodsNum(1);
        message.setSendType("2");

        BlindBoxGiftDetailDialog dialog = BlindBoxGiftDetailDialog.Companion.newInstance(message);
        dialog.show(activity.getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();
        // The list is found in the fragment's view, or in the dialog's window when the fragment
        // has none.
        RecyclerView list = dialog.getView() != null ? dialog.getView().findViewById(R.id.rv)
                : dialog.getDialog().findViewById(R.id.rv);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        layout(list);
        TextView row = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_receive);
        // Each reward shows as "image x" plus its num, joined by commas after the receiver's name.
        assertEquals("Ann got image x2,image x1", row.getText().toString());
    }

    /**
     * A reward with an empty url and its num kept as a string.
     */
    private static Map<String, Object> reward(String num) {
        Map<String, Object> reward = new HashMap<>();
        reward.put("url", "");
        reward.put("num", num);
        return reward;
    }

    @Test
    public void newUserBoxOpensOnlyOnceItsCountdownHasRunOut() {
        BackendState.User me = login("me", 0);
        // The first box's countdown began 61 s ago, so it is due at once.
        gifts.boxStartedAt.put(me.userId, System.currentTimeMillis() - 61_000);
        // Frames move with the test's clock only: else Robolectric runs the box's endless swing
        // (cut to two rounds) to its end at once, and the box is no longer claimable.
        ShadowChoreographer.setPaused(true);
        RoomBoxLayout box = new RoomBoxLayout(activity, null, 0);
        activity.setContentView(box);
        View newBox = box.findViewById(R.id.user_new_box_layout);
        TextView time = box.findViewById(R.id.count_down_time);
        // The countdown text turns to Get once the box can be claimed.
        waitFor(() -> "Get".equals(time.getText().toString()));

        newBox.performClick();
        // One claim is recorded on the backend, and the new-user gift dialog is shown.
        waitFor(() -> Integer.valueOf(1).equals(gifts.boxesClaimed.get(me.userId)));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RoomNewUserGiftDialog);

        // The next box has just begun its countdown: a tap does not claim it.
        waitFor(() -> !"Get".equals(time.getText().toString()));
        newBox.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The second tap must not add a claim.
        assertEquals(Integer.valueOf(1), gifts.boxesClaimed.get(me.userId));
    }

    @Test
    public void luckyWheelChooserOpensAGameWithTheChosenChipAndRefusesASecond() {
        BackendState.User me = login("me", 100);
        // The dispatcher works through the shared AppActivityManager singleton, so its room info
        // (room 77, user me) and lucky helper are set before a choice is made.
        AppActivityManager manager = AppActivityManager.Holder.INSTANCE;
        RoomInfo info = new RoomInfo();
        info.roomId = "77";
        info.userId = me.userId;
        manager.roomInfo = info;
        manager.luckyHelper = new LuckyViewHelper(activity);
        ActivityBean wheel = new ActivityBean();
        wheel.setCategory(1);
        // A single chip option: id 7, worth 20, type 1.
        wheel.setChip("[{\"chipId\":7,\"chipNum\":20,\"chipType\":1}]");
        ActivitySelectDispatcher dispatcher = new ActivitySelectDispatcher(manager, activity, null);

        dispatcher.onActivitySelect(wheel);
        // The chip chooser opens as a popup window; its start button begins a game.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_gift_choose_start).performClick();
        waitFor(() -> gifts.games.get("77") != null);
        GiftEndpoints.Game game = gifts.games.get("77");
        // The game uses the 20 chip, its first player is me, and 20 gold is taken, from 100 down
        // to 80.
        assertEquals(20, game.chipNum);
        assertEquals(Arrays.asList(me.userId), Arrays.asList(game.players.get(0).userId));
        assertEquals(80, me.gold);
        // Waits until the helper holds the running game's info before trying a second start.
        waitFor(() -> manager.luckyHelper.updateGameInfo != null);

        // A second start while a game runs is refused with the lucky_wheel_running toast, and no
        // more gold is taken.
        manager.luckyHelper.updateGame(luckygame.LuckyGameUtils.buildRequest(3001, 1, null), null);
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(activity.getString(R.string.lucky_wheel_running), ShadowToast.getTextOfLatestToast());
        assertEquals(80, me.gold);
    }
}
