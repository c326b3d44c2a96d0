/*
 * Drives HomeActivity and ChatActivity under Robolectric against a local test backend and checks
 * what the screens show: the expiry on a card claimed while the countdown runs, and the toasts,
 * menu labels and stored Blacklist after blocking or unblocking a chat partner. Each test first
 * calls signIn, which makes the screens start as if a user had logged in. Tests poll with await
 * until the backend's answers reach the screen. The helpers shown, dialog and menuBlock find the
 * visible fragment, a child dialog and the popup's block entry.
 */
package com.valmelor.dialog;

import static com.qualerex.chatplay.Standins.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dallavan.match.common.user.UserGlobals;
import com.google.gson.Gson;
import com.qualerex.chatplay.AppTestRunner;
import com.qualerex.chatplay.R;
import com.qualerex.chatplay.Standins;
import com.valmelor.UserModel;
import com.valmelor.activity.ChatActivity;
import com.valmelor.activity.HomeActivity;
import com.valmelor.data.account.AccountDataManager;
import com.valmelor.data.bean.LoginBean;
import com.valmelor.fragment.HomeFragment;
import com.valmelor.gp.GooglePaymentMgr;
import com.valmelor.im.IMHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.storage.MmkvStore;
import app.storage.RoomGuideStore;
import standin.backend.BackendServer;
import standin.backend.BackendState;

/** Screens' values that slipped: the claimed card's expiry, the block/unblock toasts. */
@RunWith(AppTestRunner.class)
@Config(application = com.valmelor.MYApplication.class)
public class ScreenSlipsTest {

    private static BackendServer backend;
    /**
     * Appended to every login name and incremented after each use, so logins within the class get
     * distinct names, e.g. slips-0, then slips-anchor-1.
     */
    private static int devices;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Standins.backend();
        // Sets the static accountDataManager field to null by reflection before any test runs;
        // null works as the target only because the field is static.
        java.lang.reflect.Field client = AccountDataManager.class.getDeclaredField("accountDataManager");
        client.setAccessible(true);
        client.set(null, null);
    }

    @AfterClass
    public static void leaveTheStoreClient() throws Exception {
        // After all tests, releases the GooglePaymentMgr singleton and clears its goodsIdsProvider
        // by reflection, so the singleton does not keep a provider set during these tests.
        GooglePaymentMgr store = GooglePaymentMgr.getInstance();
        store.release();
        java.lang.reflect.Field provider = GooglePaymentMgr.class.getDeclaredField("goodsIdsProvider");
        provider.setAccessible(true);
        provider.set(store, null);
    }

    /** A logged-in user, as LoginActivity leaves one. */
    private static BackendState.User signIn() {
        // These UserGlobals flags and price configs are static, so each sign-in resets them rather
        // than inheriting values left by an earlier test.
        UserGlobals.showThirdPay = UserGlobals.showHomeList = UserGlobals.showRobotMsg = false;
        UserGlobals.moneyConfigJson = UserGlobals.vipMoneyConfigJson = null;
        // devices++ uses the current value before incrementing, so the first sign-in in the class
        // logs in slips-0.
        BackendState.User user = backend.state.login("slips-" + devices++);
        RoomGuideStore.putStringApp("userToken", user.token);
        RoomGuideStore.putStringApp("userId", user.userId);
        RoomGuideStore.putStringApp("vsId", user.id);
        MmkvStore.putBoolean("gotoLogin", true);
        // The LoginBean is made by writing a map of the token and backend user to JSON and parsing
        // it back, so the user's fields reach LoginBean by their JSON names.
        Map<String, Object> login = new HashMap<>();
        login.put("token", user.token);
        login.put("userInfo", user);
        Gson gson = new Gson();
        UserModel.insertLoginBean(gson.fromJson(gson.toJson(login), LoginBean.class));
        return user;
    }

    @Test
    public void theCardClaimedDuringTheCountdownShowsItsExpiry() throws Exception {
        signIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The home fragment can be attached after setup returns, so the test polls shown until a
        // HomeFragment sits in frame_container.
        await(() -> shown(home) instanceof HomeFragment);
        HomeFragment fragment = (HomeFragment) shown(home);
        View bar = fragment.getView();
        // The claim button is visible only once the home bar has loaded; clicking it claims a
        // card, and the countdown view get_card_time then appears.
        await(() -> bar.findViewById(R.id.get_card_img).getVisibility() == View.VISIBLE);
        bar.findViewById(R.id.get_card_img).performClick();
        await(() -> bar.findViewById(R.id.get_card_time).getVisibility() == View.VISIBLE);
        // The card just taken shows its own success dialog; it is closed, so only the next one counts.
        dialog(fragment, GetCardSuccessDialog.class).dismissNow();

        // Opens GetFreeCardDialog as a child of HomeFragment; idling the main looper runs the
        // pending transaction so dialog() can find it.
        bar.findViewById(R.id.get_free_card).performClick();
        ShadowLooper.idleMainLooper();
        GetFreeCardDialog claim = dialog(fragment, GetFreeCardDialog.class);
        assertNotNull(claim);
        claim.getDialog().findViewById(R.id.get_card).performClick();
        // Runs main-looper tasks due within the next two seconds of simulated time, so the claim's
        // answer and the countdown are handled before the success dialog is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        GetCardSuccessDialog success = dialog(fragment, GetCardSuccessDialog.class);
        // The stand-in gives the cards a day (86400 s): the countdown runs, the dialog stays.
        assertTrue(success != null && success.getDialog() != null && success.getDialog().isShowing());
        TextView expiry = success.getDialog().findViewById(R.id.expiration_time);
        // A day-long card read a second or two after the claim shows 86400 s minus that time, e.g.
        // 23:59:58; the failure message prints the actual text.
        assertTrue(expiry.getText().toString(), expiry.getText().toString().startsWith("Expiration time 23:59"));
    }

    @Test
    public void blockingAndUnblockingInTheChatSayWhichWasDone() throws Exception {
        signIn();
        // A second backend user marked as anchor acts as the chat partner; the chat header is
        // awaited until it shows this nickname.
        BackendState.User anchor = backend.state.login("slips-anchor-" + devices++);
        anchor.role = "anchor";
        anchor.nickname = "Esha";
        IMHelper.initRongIM(); // as Home does at the start
        // targetId carries the partner's id, from which ChatActivity loads the partner.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra("targetId", anchor.id)).setup().get();
        TextView nickname = chat.findViewById(R.id.nickname);
        await(() -> "Esha".equals(nickname.getText().toString()));
        // The label is awaited because the block state comes from the backend after the screen
        // opens; each menuBlock call reopens the menu and reads the newest popup.
        await(() -> "Block".equals(menuBlock(chat).getText().toString()));
        menuBlock(chat).performClick();
        await(() -> "You blocked this user".equals(ShadowToast.getTextOfLatestToast()));
        // After blocking, the same entry reads Unblock, so the next click undoes the block.
        assertEquals("Unblock", menuBlock(chat).getText().toString());
        menuBlock(chat).performClick();
        await(() -> "You unblocked this user".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aChatWhoseBlockStateDoesNotComeOffersToBlockAndBlocks() throws Exception {
        signIn();
        BackendState.User anchor = backend.state.login("slips-anchor-" + devices++);
        anchor.role = "anchor";
        anchor.nickname = "Isha";
        IMHelper.initRongIM(); // as Home does at the start
        // Keeps the current isBlockUser handler so the finally block can put it back; the
        // replacement throws a 500, so every block-state request fails.
        BackendServer.Endpoint blockState = backend.endpoint("isBlockUser");
        backend.register("isBlockUser", call -> {
            throw new BackendServer.BackendError(500, "block state unavailable");
        });
        try {
            ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                    new Intent().putExtra("targetId", anchor.id)).setup().get();
            TextView nickname = chat.findViewById(R.id.nickname);
            await(() -> "Isha".equals(nickname.getText().toString()));
            // With no block state received, the entry reads Block as soon as the nickname has
            // loaded, so it is asserted without waiting.
            assertEquals("Block", menuBlock(chat).getText().toString());
            menuBlock(chat).performClick();
            await(() -> "You blocked this user".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Put back even when an assertion fails, because every test in the class uses the same
            // backend.
            backend.register("isBlockUser", blockState);
        }
    }

    @Test
    public void unblockingInTheChatKeepsABlockedIdThatEndsWithTheSameDigits() throws Exception {
        BackendState.User me = signIn();
        BackendState.User anchor = backend.state.login("slips-anchor-" + devices++);
        anchor.role = "anchor";
        anchor.nickname = "Rani";
        // Blocks the anchor on the backend as the signed-in user before the chat opens, so the
        // chat's block state comes back as blocked.
        Standins.as(backend, me, "blockUser", "{\"userId\":\"" + me.userId + "\",\"blockUserId\":\"" + anchor.userId + "\",\"type\":1}");
        String other = "9" + anchor.id; // another user blocked earlier
        // Blacklist is a comma-terminated list of ids; with an anchor id of 42 it reads 942,42,
        // and 942 ends in the same digits.
        RoomGuideStore.putStringApp("Blacklist", other + "," + anchor.id + ",");
        IMHelper.initRongIM(); // as Home does at the start
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra("targetId", anchor.id)).setup().get();
        await(() -> "Unblock".equals(menuBlock(chat).getText().toString()));
        menuBlock(chat).performClick();
        await(() -> "You unblocked this user".equals(ShadowToast.getTextOfLatestToast()));
        // Only the anchor's own entry may go: in the example the list must shrink to 942, not also
        // lose the longer id that shares its ending.
        assertEquals(other + ",", RoomGuideStore.getStringApp("Blacklist", ""));
    }

    /** Opens the chat's more menu and gives its block entry. */
    private static TextView menuBlock(ChatActivity chat) {
        // Clicking chat_more shows a PopupWindow. Robolectric's shadow application records the
        // latest popup, and its content holds the reason3 view that acts as the block entry.
        chat.findViewById(R.id.chat_more).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.reason3);
    }

    /**
     * Returns the first fragment that is added, not hidden and placed in frame_container, or null
     * while none matches, which lets await poll it.
     */
    private static Fragment shown(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden() && f.getId() == R.id.frame_container) {
                return f;
            }
        }
        return null;
    }

    /**
     * Searches only the host's child fragment manager and returns the first fragment of the
     * requested type, or null if there is none.
     */
    private static <T extends DialogFragment> T dialog(Fragment host, Class<T> type) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (the app's requests answer on other threads). */}
