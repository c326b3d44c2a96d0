/*
 * Drives GiftView under Robolectric against the backend from Standins.backend(). setUp logs a user
 * in on that backend and saves the user's token and id as the register bean. Each test first waits
 * in openView until the view has loaded its goods list. Gifts then go either straight into the
 * item controller's queue or through the IGiftService from ServiceLocator. The tests move the main
 * looper's clock forward so rows count up, stay and leave, and they read the rows back from
 * itemController.items. setUp and tearDown both clear RetrofitHolder and ServiceCache, so a client
 * built for one test's server is not reused by the next.
 */
package app.gift.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import app.logproducer.AppContextHolder;
import app.network.RetrofitHolder;
import app.network.ServiceCache;

import com.dallavan.match.common.user.RegisterBean;
import com.dallavan.match.common.user.UserInfoBean;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.dallavan.service.gift.IGiftService;
import com.qualerex.chatplay.AppTestRunner;

import gift.GiftInfo;

import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.SessionAndViewUtils;

import locator.ServiceLocator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.qualerex.chatplay.Standins;
import standin.backend.BackendServer;
import standin.backend.BackendState;

/** The gift effect view of the video call: it loads the released gifts and shows gifts in rows that count up. */
@RunWith(AppTestRunner.class)
public class GiftViewTest {

    /**
     * A new server is made in setUp and stopped in tearDown. Its state also supplies the logged-in
     * user's token and id.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Both holders are filled before MMKV and Fresco are initialized, because both of those
        // calls are passed AppContextHolder.context.
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        // The library loader passed here is an empty lambda, so that callback loads no native
        // library.
        com.tencent.mmkv.MMKV.initialize(AppContextHolder.context, libName -> { });
        Fresco.initialize(AppContextHolder.context);
        server = Standins.backend();
        RetrofitHolder.appConfig = zc.AppConfig.getInstance();
        // Nulling the cached Retrofit and clearing the service cache makes the next lookup build a
        // client from the appConfig just set, instead of reusing one from an earlier test.
        RetrofitHolder.retrofit = null;
        ServiceCache.services.clear();
        // Logs "me" in on the server's state. The resulting token and user id are saved with
        // saveRegisterBean before any view is built.
        BackendState.User me = server.state.login("me");
        RegisterBean bean = new RegisterBean();
        bean.token = me.token;
        bean.userInfo = new UserInfoBean();
        bean.userInfo.userId = me.userId;
        SessionAndViewUtils.saveRegisterBean(AppContextHolder.context, bean);
    }

    @After
    public void tearDown() {
        server.stop();
        // Clears the chatplay.baseUrl property and the cached client, so a later test cannot be
        // pointed at this stopped server.
        System.clearProperty("chatplay.baseUrl");
        RetrofitHolder.retrofit = null;
        ServiceCache.services.clear();
    }

    /**
     * Builds a gift with only the two names and the count set. url is empty, and goodsId and
     * senderUserId stay unset unless a test fills them in.
     */
    private static GiftInfo gift(String sender, String receiver, int count) {
        GiftInfo gift = new GiftInfo();
        gift.senderNickName = sender;
        gift.receiverNickName = receiver;
        gift.giftCount = count;
        gift.url = "";
        return gift;
    }

    /**
     * Skips the service. It queues the gift and asks the controller to show the next queued one,
     * so a gift stays in the queue when no row is free.
     */
    private static void show(GiftView view, GiftInfo gift) {
        view.itemController.giftQueue.add(gift);
        view.itemController.showNextGift();
    }

    /**
     * Builds a set-up Activity and makes a new GiftView its content. It then polls for up to 10 s
     * until view.goods is filled. Each round idles the main looper so posted results run, then
     * sleeps 10 ms so the network thread can answer.
     */
    private static GiftView openView() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GiftView view = new GiftView(activity);
        activity.setContentView(view);
        long end = System.currentTimeMillis() + 10_000;
        while (view.goods == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // If the goods never arrive, the test fails here rather than in a later, less clear
        // assert.
        assertNotNull(view.goods);
        return view;
    }

    @Test
    public void giftsShowInFreeRowsCountUpAndLeave() throws Exception {
        GiftView view = openView();
        // The first loaded good has id "1", the same id the effect test gives to the other
        // sender's gift.
        assertEquals("1", view.goods.get(0).goodsDto.id);

        show(view, gift("Amy", "Bob", 3));
        show(view, gift("Cid", "Bob", 1));
        // The two gifts took free rows in order: Amy's is in items[0] and Cid's in items[1].
        AnimationGiftItemView first = view.itemController.items[0];
        AnimationGiftItemView second = view.itemController.items[1];
        // Two seconds of looper time let the first row count up to 3. The row stays unavailable
        // while it is shown.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals("Amy", first.sendNameText.getText().toString());
        assertEquals("Bob", first.toNameText.getText().toString());
        assertEquals("3", first.giftNumText.getText().toString());
        assertFalse(first.available);
        assertEquals("Cid", second.sendNameText.getText().toString());

        // The third gift takes the last row; with all three rows busy, a fourth gift waits.
        show(view, gift("Dan", "Bob", 1));
        // One more second lets Dan's gift appear in items[2], the last free row.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Dan", view.itemController.items[2].sendNameText.getText().toString());
        // Every row is busy now, so showNextGift leaves Eve in the queue and the queue size is 1.
        show(view, gift("Eve", "Bob", 1));
        assertEquals(1, view.itemController.giftQueue.size());

        // Rows leave 3.5 s after counting ends; the waiting gift then takes the freed row.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // Eve may land in whichever row frees first, so the loop checks every row for her name on
        // a busy row.
        assertTrue(view.itemController.giftQueue.isEmpty());
        boolean eveShown = false;
        for (AnimationGiftItemView item : view.itemController.items) {
            eveShown |= "Eve".equals(item.sendNameText.getText().toString()) && !item.available;
        }
        assertTrue(eveShown);
    }

    @Test
    public void effectGiftOfTheSameSenderAddsToItsLine() throws Exception {
        GiftView view = openView();
        // From here gifts go through IGiftService.showEffectGift instead of straight into the
        // queue.
        IGiftService service = ServiceLocator.get(IGiftService.class);
        GiftInfo first = gift("Amy", "Bob", 2);
        first.goodsId = "2";
        first.senderUserId = "u1";
        service.showEffectGift(view, first);
        // 300 ms is enough for the first gift to take row 0 and mark it showing.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        AnimationGiftItemView row = view.itemController.items[0];
        assertTrue(row.showing);
        assertEquals("Amy", row.sendNameText.getText().toString());
        assertEquals("Bob", row.toNameText.getText().toString());

        // This gift has the same goodsId and senderUserId as the first, so row 0's count becomes 5
        // = 2 + 3 and no new row opens.
        GiftInfo more = gift("Amy", "Bob", 3);
        more.goodsId = "2";
        more.senderUserId = "u1";
        service.showEffectGift(view, more);
        // A different sender and goods id make this gift take the next row, items[1], and leave
        // items[2] free.
        GiftInfo other = gift("Cid", "Bob", 1);
        other.goodsId = "1";
        other.senderUserId = "u2";
        service.showEffectGift(view, other);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals("5", row.giftNumText.getText().toString());
        assertEquals("Cid", view.itemController.items[1].sendNameText.getText().toString());
        assertTrue(view.itemController.items[2].available);
    }
}
