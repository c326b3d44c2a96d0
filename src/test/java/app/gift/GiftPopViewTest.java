/*
 * Checks GiftPopView, the gift picker for one receiver, against a new backend in each test. A
 * sender logged in with a set gold balance opens the picker, and the grid is laid out by hand so
 * its view holders can be clicked. Sending must spend the gift's price on the server, in the saved
 * register bean and on screen, and post one bean-change event. Too little gold opens the recharge
 * dialog instead. Padding cells and unpriced gifts cannot be picked, and Send from an empty list
 * changes nothing.
 */
package app.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.logproducer.AppContextHolder;
import app.network.RetrofitHolder;
import app.network.ServiceCache;

import com.dallavan.match.common.user.RegisterBean;
import com.dallavan.match.common.user.UserInfoBean;
import com.dallavan.service.data.EventBusBaseData;
import base.DialogTags;

import com.qualerex.chatplay.AppTestRunner;
import com.qualerex.chatplay.Standins;
import com.valmelor.dialog.RechargeDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlinx.coroutines.SessionAndViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;
import standin.backend.BackendState;
import whh.gift.bean.GiftBean;

/** The 1-to-1 gift picker: a gift is picked in the paged grid and sent; the balance follows the backend. */
@RunWith(AppTestRunner.class)
public class GiftPopViewTest {

    private BackendServer server;
    /**
     * Holds the key of each EventBusBaseData event posted while this test is registered.
     */
    private final List<String> posted = new ArrayList<>();

    @Subscribe
    public void onEvent(EventBusBaseData event) {
        posted.add(event.KEY);
    }

    /**
     * Each test gets its own backend. Clearing the Retrofit instance and the cached services makes
     * the next request build a client for it. Registering on EventBus here pairs with the
     * unregister in tearDown.
     */
    @Before
    public void setUp() throws Exception {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        com.tencent.mmkv.MMKV.initialize(AppContextHolder.context, libName -> { });
        server = Standins.backend();
        RetrofitHolder.appConfig = zc.AppConfig.getInstance();
        RetrofitHolder.retrofit = null;
        ServiceCache.services.clear();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
        // The chatplay.baseUrl property is cleared together with the client and the services, so
        // no test sees another test's settings.
        System.clearProperty("chatplay.baseUrl");
        RetrofitHolder.retrofit = null;
        ServiceCache.services.clear();
    }

    /**
     * Builds a gift with an empty image url; the same id may appear more than once in one list.
     */
    private static GiftMap gift(String id, String price) {
        GiftMap map = new GiftMap();
        map.goodsDto = new GiftBean();
        map.goodsDto.id = id;
        map.goodsDto.price = price;
        map.goodsDto.url = "";
        return map;
    }

    /**
     * Sets the same gold on the backend user and in the saved register bean, so the screen and the
     * server start equal. The saved bean makes this user the sender.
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

    /**
     * Shows the picker in a new activity and idles the main looper so its views exist. Then
     * measures and lays out the grid at 720 by 400 so its holders can be found by position.
     */
    private static GiftPopView show(List<GiftMap> gifts, BackendState.User receiver) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GiftPopView pop = new GiftPopView(gifts, receiver.nickname, receiver.userId, receiver.appId, "test", "room_1");
        pop.show(activity.getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = pop.recyclerView;
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 400);
        return pop;
    }

    /**
     * Polls for up to ten seconds, idling the main looper between checks so that answers reach the
     * view. On timeout it returns quietly, and the caller's assertion reports the difference.
     */
    private static void await(TextView coins, String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!text.equals(coins.getText().toString()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void pickedGiftIsSentAndTheBalanceFollows() throws Exception {
        login("sender", 500);
        BackendState.User receiver = server.state.login("receiver");
        GiftPopView pop = show(Arrays.asList(gift("1", "1"), gift("2", "99"), gift("1", "1")), receiver);
        assertEquals("500", pop.coinsText.getText().toString());
        // Grid position 2 is the second gift (the grid fills columns of two rows).
        pop.recyclerView.findViewHolderForLayoutPosition(2).itemView.performClick();
        assertEquals(2, pop.currentPosition);
        pop.sendText.performClick();
        // Sending the 99 gift from 500 leaves 401, which must appear on screen, in the saved bean
        // and on the server, with exactly one getBeanChange event.
        await(pop.coinsText, "401");
        assertEquals("401", pop.coinsText.getText().toString());
        assertEquals(401, SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo.gold);
        assertEquals(401, server.state.users.get(SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo.userId).gold);
        assertEquals(Arrays.asList(EventBusBaseData.getBeanChange), posted);
    }

    @Test
    public void gridReadsAcrossRowsAndPadsWholePages() {
        BackendState.User receiver = server.state.login("receiver");
        login("sender", 0);
        GiftMap a = gift("1", "1");
        GiftMap b = gift("2", "99");
        GiftMap c = gift("1", "1");
        GiftPopView pop = show(Arrays.asList(a, b, c), receiver);
        // Three gifts fill one page of eight cells. With the grid filling columns of two rows, a,
        // b and c sit at 0, 2 and 4 across the top row, and cells such as 1 and 7 are null
        // padding.
        assertEquals(8, pop.displayList.size());
        assertSame(a, pop.displayList.get(0));
        assertSame(b, pop.displayList.get(2));
        assertSame(c, pop.displayList.get(4));
        assertNull(pop.displayList.get(1));
        assertNull(pop.displayList.get(7));
    }

    @Test
    public void withNoGiftPickedAPaddingCellOrAnUnpricedGiftIsNotPicked() {
        BackendState.User receiver = server.state.login("receiver");
        login("sender", 0);
        GiftPopView pop = show(Arrays.asList(gift("1", "1"), gift("2", "")), receiver);
        // No gift is picked at the start here, so any change to currentPosition could only come
        // from the two clicks.
        pop.currentPosition = -1;
        // Grid position 1 is a padding cell, position 2 the unpriced gift.
        pop.recyclerView.findViewHolderForLayoutPosition(1).itemView.performClick();
        pop.recyclerView.findViewHolderForLayoutPosition(2).itemView.performClick();
        assertEquals(-1, pop.currentPosition);
    }

    @Test
    public void aGiftBeyondTheBalanceOpensTheRecharge() throws Exception {
        BackendState.User sender = login("sender", 98);
        BackendState.User receiver = server.state.login("receiver");
        GiftPopView pop = show(Arrays.asList(gift("1", "1"), gift("2", "99")), receiver);
        pop.recyclerView.findViewHolderForLayoutPosition(2).itemView.performClick();
        pop.sendText.performClick();
        androidx.fragment.app.FragmentManager fragments = pop.getActivity().getSupportFragmentManager();
        // 98 gold cannot pay 99: the recharge dialog is awaited under DialogTags.TAG, and the
        // balance must stay 98 on screen and on the server.
        Standins.await(() -> fragments.findFragmentByTag(DialogTags.TAG) instanceof RechargeDialog);
        assertEquals("98", pop.coinsText.getText().toString());
        assertEquals(98, sender.gold);
    }

    @Test
    public void sendWithAnEmptyGiftListSendsNothing() {
        BackendState.User sender = login("sender", 50);
        BackendState.User receiver = server.state.login("receiver");
        GiftPopView pop = show(new ArrayList<>(), receiver);
        // With no gifts, Send must leave the picker open and the 50 gold unchanged both locally
        // and on the server.
        pop.sendText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pop.isAdded());
        assertEquals("50", pop.coinsText.getText().toString());
        assertEquals(50, sender.gold);
    }
}
