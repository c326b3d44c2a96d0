package com.obnotro.app.room.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.logproducer.AppContextHolder;
import app.network.RetrofitHolder;
import app.network.ServiceCache;

import com.dallavan.match.common.room.PropDetailBean;
import com.dallavan.match.common.user.RegisterBean;
import com.dallavan.match.common.user.UserInfoBean;
import com.google.android.material.tabs.TabLayout;
import com.obnotro.app.room.R;
import com.obnotro.app.room.gift.Room_GiftBean;
import com.obnotro.app.room.gift.Room_GiftMap;
import com.obnotro.app.room.purchase.data.Room_CreateOrderAo;
import com.obnotro.app.room.purchase.data.Room_Order;
import com.obnotro.app.room.purchase.data.Room_PurchaseProxy;
import com.obnotro.app.room.room.data.SearchUserBean;
import com.vidstatus.mobile.common.service.RetrofitCallback;
import com.qualerex.chatplay.AppTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import kotlinx.coroutines.SessionAndViewUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.qualerex.chatplay.Standins;
import standin.backend.BackendServer;
import standin.backend.BackendState;
import standin.backend.RoomHomeEndpoints;

/** The store: its four tabs (entrances, frames, bubbles, themes) showing their goods; its frames shown, bought for myself and worn (a 7-day one showing the time it has left); sending one to a friend found by display id. */
@RunWith(AppTestRunner.class)
public class StoreJobsTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        com.tencent.mmkv.MMKV.initialize(AppContextHolder.context, libName -> { });
        // The server comes from Standins.backend and is stopped after each test.
        server = Standins.backend();
        RetrofitHolder.appConfig = zc.AppConfig.getInstance();
        RetrofitHolder.retrofit = null;
        ServiceCache.services.clear();
        // RoomModel keeps the service it made first.
        java.lang.reflect.Field service = com.obnotro.app.room.room.data.RoomModel.class.getDeclaredField("roomService");
        service.setAccessible(true);
        service.set(null, null);
    }

    @After
    public void tearDown() {
        server.stop();
        // The base URL property is cleared together with stopping the server.
        System.clearProperty("chatplay.baseUrl");
        RetrofitHolder.retrofit = null;
        ServiceCache.services.clear();
    }

    /**
     * Polls the condition while pumping the main looper every 10 ms, for up to 10 seconds, and
     * fails with "timed out" if it is still false. The sleep's interrupt becomes an AssertionError
     * because this method declares no checked exceptions.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private BackendState.User login(String device, long gold) {
        BackendState.User me = server.state.login(device);
        // Gold is set straight on the backend user, so each test starts from a known balance such
        // as 500.
        me.gold = gold;
        RegisterBean bean = new RegisterBean();
        bean.token = me.token;
        bean.userInfo = new UserInfoBean();
        bean.userInfo.userId = me.userId;
        SessionAndViewUtils.saveRegisterBean(AppContextHolder.context, bean);
        return me;
    }

    /** The gold frame of the backend's catalogue, with its one 7-day offer. */
    private static Room_GiftMap goldFrame(PropDetailBean detail) {
        Room_GiftMap frame = new Room_GiftMap();
        frame.goodsDto = new Room_GiftBean();
        // The id "101" and price 300 match offer's propId and price, so the goods and its offer
        // point to the same item.
        frame.goodsDto.id = "101";
        frame.goodsDto.title = "Gold frame";
        frame.goodsDto.url = "";
        frame.goodsDto.effect = "";
        frame.goodsDto.price = 300;
        // The details are copied into an ArrayList, so the list can be changed.
        frame.goodsDto.details = new ArrayList<>(Arrays.asList(detail));
        return frame;
    }

    private static PropDetailBean offer() {
        PropDetailBean detail = new PropDetailBean();
        detail.propId = "101";
        detail.price = 300;
        // Each test builds its own offer, so a change made to one cannot carry into another test.
        detail.charm = 7;
        return detail;
    }

    @Test
    public void buyingAFrameChargesMyGoldAndShowsTheSuccessPop() {
        BackendState.User me = login("me", 500);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Yiha_StoreFramesFragment.FramesPurchasePop pop = new Yiha_StoreFramesFragment.FramesPurchasePop(activity, goldFrame(offer()));
        pop.show();
        pop.findViewById(R.id.purchase_base_buy).performClick();
        waitFor(() -> !pop.isShowing());
        // 500 gold minus the price of 300 leaves 200.
        assertEquals(200, me.gold);
        // The backend keeps props per user id, then per prop id, as a map of fields; one bought
        // frame gives a num of 1.
        assertEquals(1, RoomHomeEndpoints.of(server).props.get(me.userId).get("101").get("num"));
        // After the purchase pop closes, a Yiha_PurchaseSuccessDialog must be the latest dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof Yiha_PurchaseSuccessDialog);
    }

    @Test
    public void friendFoundByDisplayIdGetsTheFrameThatIBuy() {
        BackendState.User me = login("me", 500);
        BackendState.User friend = server.state.login("friend");
        PropDetailBean detail = offer();
        Room_GiftMap frame = goldFrame(detail);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        Yiha_SearchFriendToSendGiftPopView search = new Yiha_SearchFriendToSendGiftPopView(activity, frame, detail, 1);
        search.show();
        EditText input = search.findViewById(R.id.et_search_id);
        input.setText("12");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search for "12" leaves the input empty.
        assertEquals("", input.getText().toString());
        // The search uses the friend's display id, not the userId.
        input.setText(friend.id);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.rv_search_friends);
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        // The list only gets view holders after it is measured and laid out; without this,
        // findViewHolderForAdapterPosition would give null.
        found.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        found.layout(0, 0, 720, 800);
        found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_send_gift).performClick();

        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_send_friends_sure).performClick();
        // Waits until the friend has any props before reading them.
        waitFor(() -> RoomHomeEndpoints.of(server).props.get(friend.userId) != null);
        assertEquals(1, RoomHomeEndpoints.of(server).props.get(friend.userId).get("101").get("num"));
        // The gift is paid from my gold: 500 − 300 = 200.
        assertEquals(200, me.gold);
    }

    @Test
    public void aSecondFriendSearchedAfterTheFirstSendIsCancelledGetsTheFrame() {
        BackendState.User me = login("me", 500);
        BackendState.User first = server.state.login("first");
        BackendState.User second = server.state.login("second");
        PropDetailBean detail = offer();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Yiha_SearchFriendToSendGiftPopView search = new Yiha_SearchFriendToSendGiftPopView(activity, goldFrame(detail), detail, 1);
        search.show();
        // Cancelling the first friend's dialog sends nothing, so only the second send, which is
        // confirmed, charges gold.
        tapSendFor(search, first).findViewById(R.id.tv_send_friends_cancel).performClick();
        tapSendFor(search, second).findViewById(R.id.tv_send_friends_sure).performClick();
        waitFor(() -> me.gold == 200);
        assertEquals(1, RoomHomeEndpoints.of(server).props.get(second.userId).get("101").get("num"));
        // The first friend never gets an entry in the props map.
        assertNull(RoomHomeEndpoints.of(server).props.get(first.userId));
    }

    /** Searches the friend by display id, taps send on the row found and returns the dialog that opens. */
    private static Dialog tapSendFor(Yiha_SearchFriendToSendGiftPopView search, BackendState.User friend) {
        EditText input = search.findViewById(R.id.et_search_id);
        input.setText(friend.id);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.rv_search_friends);
        // The single row must already belong to this friend, because the list can still show the
        // previous search's result.
        waitFor(() -> found.getAdapter().getItemCount() == 1
                && friend.userId.equals(((SearchUserBean) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) found.getAdapter()).getItem(0)).userId));
        found.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        found.layout(0, 0, 720, 800);
        found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_send_gift).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** The row of the store screen's list whose items are of that type and that shows the text; null when none. */
    private static View row(View root, String text, Class<?> itemType) {
        // The screen is laid out at 720 by 1280 so its lists create their rows before the text
        // search.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View row : found) {
            // Climbs from the matching text view up to the view that is a direct child of a
            // RecyclerView, which is the row itself.
            while (!(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            RecyclerView list = (RecyclerView) row.getParent();
            // The row's item is read from the adapter's data at the row's position. The same title
            // shows both as goods (Room_GiftMap) and as an owned item (PropDetailBean), so the
            // item type decides which list the row is taken from.
            Object item = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(list.getChildAdapterPosition(row));
            if (itemType.isInstance(item)) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void aFrameOfTheStoreIsShownBoughtWithGoldAndWorn() {
        BackendState.User me = login("me", 500);
        android.content.Intent frames = new android.content.Intent(RuntimeEnvironment.getApplication(), Yiha_StoreActivity.class)
                .putExtra(Yiha_StoreActivity.SHOW_TYPE, 0).putExtra(Yiha_StoreActivity.SHOW_STORE_TYPE, 1);
        Yiha_StoreActivity store = Robolectric.buildActivity(Yiha_StoreActivity.class, frames).setup().visible().get();
        View root = store.getWindow().getDecorView();
        View[] shelf = new View[1];
        // A one-slot array carries the found row out of the await lambda.
        waitFor(() -> (shelf[0] = row(root, "Gold frame", Room_GiftMap.class)) != null);
        assertEquals("300", ((TextView) shelf[0].findViewById(R.id.tv_price)).getText().toString());
        // the tap shows the frame on my picture, with its price to buy
        shelf[0].performClick();
        Dialog buy = ShadowDialog.getLatestDialog();
        assertTrue(buy instanceof Yiha_StoreFramesFragment.FramesPurchasePop);
        // The buy dialog's small preview holds exactly one child view.
        assertEquals(1, ((android.view.ViewGroup) buy.findViewById(R.id.preview_small_content)).getChildCount());
        buy.findViewById(R.id.purchase_base_buy).performClick();
        // Waits for the success pop to replace the buy dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof Yiha_StoreFramesFragment.FramesPurchaseSuccessPop);
        assertEquals(200, me.gold);
        // the pop reads the item's days
        assertEquals("x7 " + store.getString(R.string.str_days), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_day)).getText().toString());
        // Go check leads to the list of owned items, where the frame shows as a PropDetailBean
        // row.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_go_check).performClick();
        View[] mine = new View[1];
        waitFor(() -> (mine[0] = row(root, "Gold frame", PropDetailBean.class)) != null);
        mine[0].performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_wear).performClick();
        // Wearing the frame sets its status to 1 in the backend's props.
        waitFor(() -> Integer.valueOf(1).equals(RoomHomeEndpoints.of(server).props.get(me.userId).get("101").get("status")));
    }

    @Test
    public void myFrameIsWornFromTheMineTabOfTheStore() {
        BackendState.User me = login("me", 500);
        Room_CreateOrderAo order = new Room_CreateOrderAo();
        order.goodsId = "101";
        boolean[] bought = {false};
        // Buys frame 101 directly through the proxy. Only onSuccess is overridden, so a failed
        // purchase leaves bought false and waitFor times out.
        Room_PurchaseProxy.buyPropVc(order, new RetrofitCallback<Room_Order>() {
            @Override
            public void onSuccess(Room_Order data) {
                bought[0] = true;
            }
        });
        waitFor(() -> bought[0]);

        android.content.Intent mine = new android.content.Intent(RuntimeEnvironment.getApplication(), Yiha_StoreActivity.class)
                .putExtra(Yiha_StoreActivity.SHOW_TYPE, 1).putExtra(Yiha_StoreActivity.SHOW_STORE_TYPE, 1);
        Yiha_StoreActivity store = Robolectric.buildActivity(Yiha_StoreActivity.class, mine).setup().visible().get();
        View root = store.getWindow().getDecorView();
        java.util.ArrayList<View> rows = new java.util.ArrayList<>();
        waitFor(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            // The list is not cleared between polls, so rows.get(0) is the first match found on
            // any poll.
            root.findViewsWithText(rows, "Gold frame", View.FIND_VIEWS_WITH_TEXT);
            return !rows.isEmpty();
        });
        View row = rows.get(0);
        // The same climb as in row, up to the list's direct child.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // the 7-day frame shows the time it has left, in its row and in its wear pop
        assertEquals("6d 23h", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        row.performClick();
        Dialog wear = ShadowDialog.getLatestDialog();
        assertEquals("6d 23h", ((TextView) wear.findViewById(R.id.tv_time)).getText().toString());
        // Before wearing, the wear button reads str_wear.
        assertEquals(store.getString(R.string.str_wear), ((TextView) wear.findViewById(R.id.tv_wear)).getText().toString());
        wear.findViewById(R.id.tv_wear).performClick();
        waitFor(() -> Integer.valueOf(1).equals(RoomHomeEndpoints.of(server).props.get(me.userId).get("101").get("status")));
        // The same dialog's button then changes to str_remove, once the backend shows the frame as
        // worn.
        waitFor(() -> store.getString(R.string.str_remove).equals(((TextView) wear.findViewById(R.id.tv_wear)).getText().toString()));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void eachStoreTabOpensAndShowsItsGoods() {
        login("me", 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Yiha_StoreActivity.class)
                .putExtra(Yiha_StoreActivity.SHOW_TYPE, 0).putExtra(Yiha_StoreActivity.SHOW_STORE_TYPE, 0);
        Yiha_StoreActivity store = Robolectric.buildActivity(Yiha_StoreActivity.class, intent).setup().visible().get();
        View root = store.getWindow().getDecorView();
        // The titles are listed in tab order, so tab i must show goods[i].
        String[] goods = {"Dragon ride", "Gold frame", "Star bubble", "Night theme"};
        for (int i = 0; i < goods.length; i++) {
            TabLayout tabs = root.findViewById(R.id.store_f_tl);
            tabs.getTabAt(i).select();
            String title = goods[i];
            ArrayList<View> shown = new ArrayList<>();
            waitFor(() -> {
                root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
                root.layout(0, 0, root.getWidth(), root.getHeight());
                // Matches are cleared on each poll, so only the current layout counts.
                shown.clear();
                root.findViewsWithText(shown, title, View.FIND_VIEWS_WITH_TEXT);
                // isShown requires the view and all its ancestors to be visible, so a title on a
                // page that is not showing does not count.
                return shown.stream().anyMatch(View::isShown);
            });
        }
    }
}
