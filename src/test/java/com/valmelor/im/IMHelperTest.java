/*
 * Before each test, connect signs in a fresh backend user without an IM token, sets up IM as
 * HomeActivity does, and waits until the IM client reports that user as current. Tests read the
 * history of the private conversation that official() returns. They publish messages through
 * ImServer as if other users sent them, then idle the main looper so the handlers run. They check
 * the single welcome and its menu, the screens and dialogs opened by each incoming message type, a
 * call link inside a chat, and how blocking from a profile edits Blacklist and stops delivery.
 */
package com.valmelor.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.qualerex.chatplay.AppTestRunner;
import com.qualerex.chatplay.R;
import com.qualerex.chatplay.Standins;
import com.valmelor.UserModel;
import com.valmelor.activity.AboutActivity;
import com.valmelor.activity.CallWaitActivity;
import com.valmelor.activity.ChatActivity;
import com.valmelor.activity.FeedBackActivity;
import com.valmelor.activity.HomePageActivity;
import com.valmelor.activity.RobotCallFromIMActivity;
import com.valmelor.data.bean.FeedBackMessage;
import com.valmelor.data.bean.GuanFangMessage;
import com.valmelor.data.bean.IMPayMessage;
import com.valmelor.data.bean.IMRobotLinkMessage;
import com.valmelor.data.bean.IMRobotLinkMsgBean;
import com.valmelor.data.bean.IMTagTaskMessage;
import com.valmelor.data.bean.LiveMessage;
import com.valmelor.data.bean.LoginBean;
import com.valmelor.data.bean.YihaUserInfo;
import com.valmelor.dialog.RechargeSuccessDialog;
import com.valmelor.dialog.TelegramAttentionDialog;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.storage.RoomGuideStore;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.ImServer;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;
import standin.backend.BackendServer;
import standin.backend.BackendState;

/** IM as Home starts it: the connect with a token from addImUser, the official welcome, its menu, and what incoming messages open. */
@RunWith(AppTestRunner.class)
@Config(application = com.valmelor.MYApplication.class)
public class IMHelperTest {

    private static BackendServer backend;
    /**
     * Replaced before each test by connect, whose nanoTime-based login name gives every test a
     * different user.
     */
    private BackendState.User user;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Standins.backend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** A user signed in without an IM token, and IM set up and connected as HomeActivity does it. */
    @Before
    public void connect() throws Exception {
        user = backend.state.login("im-" + System.nanoTime());
        RoomGuideStore.putStringApp("userToken", user.token);
        RoomGuideStore.putStringApp("userId", user.userId);
        // Starts with an empty imToken; the first test asserts it is non-empty after connecting,
        // so connecting obtained and stored one.
        RoomGuideStore.putStringApp("imToken", "");
        Map<String, Object> login = new HashMap<>();
        login.put("token", user.token);
        login.put("userInfo", user);
        Gson gson = new Gson();
        UserModel.insertLoginBean(gson.fromJson(gson.toJson(login), LoginBean.class));
        // Follows Home's order: init, register the listener, then connect; the await below returns
        // once the connection has completed with this user's id.
        IMHelper.initRongIM();
        IMHelper.IMListener();
        IMHelper.connect();
        Standins.await(() -> user.id.equals(RongIMClient.getInstance().getCurrentUserId()));
    }

    private static List<Message> official() {
        return RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "999999999");
    }

    @Test
    public void theWelcomeComesOnceAndItsMenuAnswersOrOpensFeedback() throws Exception {
        assertFalse(RoomGuideStore.getStringApp("imToken", "").isEmpty());
        assertEquals(1, official().size());
        assertTrue(official().get(0).getContent() instanceof GuanFangMessage);
        // Disconnecting and connecting again must not add a second welcome, so the history still
        // holds one message afterwards.
        RongIMClient.getInstance().disconnect();
        IMHelper.connect();
        Standins.await(() -> user.id.equals(RongIMClient.getInstance().getCurrentUserId()));
        assertEquals(1, official().size());

        FragmentActivity chat = Robolectric.buildActivity(AboutActivity.class).setup().get();
        SysMsgProvider menu = new SysMsgProvider();
        ViewHolder holder = menu.onCreateMessageContentViewHolder(new FrameLayout(chat), 0);
        menu.bindContent(holder, holder, new UiMessage(official().get(0)), 0, Collections.emptyList(), null);
        // The adapter is read after binding; the welcome's menu has four entries.
        assertEquals(4, menu.adapter.getItemCount());
        // One item holder is reused: each onBindViewHolder rebinds it to another position before
        // its click.
        SysMsgProvider.MyViewHolder item = (SysMsgProvider.MyViewHolder) menu.adapter.onCreateViewHolder(new FrameLayout(chat), 0);
        // The first question: it and its answer go into the chat.
        menu.adapter.onBindViewHolder(item, 0);
        item.textView.performClick();
        List<Message> messages = official();
        // History index 0 is the welcome; the first entry's click adds its question at 1 and the
        // answer at 2, both compared with the app's string resources.
        assertEquals(chat.getString(R.string.sys_message), ((TextMessage) messages.get(1).getContent()).getContent());
        assertEquals(chat.getString(R.string.sys_response_message), ((TextMessage) messages.get(2).getContent()).getContent());
        // The last one is answered by the feedback entry, which opens the feedback screen.
        menu.adapter.onBindViewHolder(item, 3);
        item.textView.performClick();
        // Indexes 1 and 2 came from the first click, so the last entry's click adds index 3 and
        // the feedback entry at index 4.
        Message feedback = official().get(4);
        assertTrue(feedback.getContent() instanceof FeedBackMessage);
        FeedBackMsgItemProvider entry = new FeedBackMsgItemProvider();
        ViewHolder entryHolder = entry.onCreateMessageContentViewHolder(new FrameLayout(chat), 0);
        entry.bindContent(entryHolder, entryHolder, new UiMessage(feedback), 0, Collections.emptyList(), null);
        entryHolder.getView(R.id.textView).performClick();
        // getNextStartedActivity pops the next intent Robolectric recorded, here the one started
        // by the entry's click.
        assertEquals(FeedBackActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Looks only in the activity's support fragment manager and returns the first fragment of the
     * type, or null, whatever its container or visibility.
     */
    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void incomingMessagesShowTheBannerTheCallTheRewardAndThePayment() throws Exception {
        // Any resumed FragmentActivity works as the foreground host here; the dialogs are looked
        // up in its fragment manager.
        FragmentActivity home = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // A robot's call link opens the incoming-call screen for a user without VIP.
        IMRobotLinkMessage robot = new IMRobotLinkMessage("{}".getBytes());
        robot.setExtra("{\"nickName\":\"Bot\",\"angleUserId\":\"30002\"}");
        // publish delivers the message from the given sender id to the signed-in user; idling the
        // looper runs the listener's handler, which starts the call screen.
        ImServer.publish("30002", user.id, robot);
        ShadowLooper.idleMainLooper();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RobotCallFromIMActivity.class.getName(), call.getComponent().getClassName());
        // The bean's uid comes from angleUserId in the message's extra JSON.
        assertEquals("30002", ((IMRobotLinkMsgBean) call.getSerializableExtra("IMRobotLinkMsgBean")).uid);

        IMTagTaskMessage reward = new IMTagTaskMessage("{}".getBytes());
        reward.setExtra("{\"tgUrl\":\"https://t.example/g\",\"awardList\":[{\"name\":\"Gold\",\"desc\":\"x10\"}]}");
        ImServer.publish("999999999", user.id, reward);
        ShadowLooper.idleMainLooper();
        assertTrue(shown(home, TelegramAttentionDialog.class) != null);

        // A gold payment (type 0): the recharge result a second later.
        IMPayMessage pay = new IMPayMessage("{}".getBytes());
        pay.setExtra("{\"orderId\":\"o2\",\"amount\":0.99,\"currency\":\"USD\",\"type\":0,\"coinNum\":100}");
        ImServer.publish("999999999", user.id, pay);
        ShadowLooper.idleMainLooper();
        // The recharge dialog is posted with a delay: it is absent right after idling and present
        // once the clock moves on one second.
        assertNull(shown(home, RechargeSuccessDialog.class));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(shown(home, RechargeSuccessDialog.class) != null);

        // Text, voice and pictures show the banner, once Home has been up for five seconds (real time).
        Thread.sleep(5000);
        TextMessage text = TextMessage.obtain("hi");
        text.setUserInfo(new UserInfo("30001", "Alice", Uri.parse("")));
        ImServer.publish("30001", user.id, text);
        ShadowLooper.idleMainLooper();
        // rc_window_push is the banner that the IM kit shows on the activity; its description line
        // carries the text message's content.
        View banner = home.findViewById(io.rong.imkit.R.id.rc_window_push);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("hi", ((TextView) banner.findViewById(io.rong.imkit.R.id.tv_notification_desc)).getText().toString());
    }

    @Test
    public void aCallLinkInAChatCallsThatChatsUser() throws Exception {
        BackendState.User anchor = backend.state.login("im-anchor");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("targetId", anchor.id)).setup().get();
        // getInfo becomes non-null once the chat has loaded its partner, which the link's click
        // needs.
        Standins.await(() -> chat.getInfo() != null);
        LiveMessage link = new LiveMessage();
        link.setContent("Call me");
        Message message = Message.obtain(anchor.id, Conversation.ConversationType.PRIVATE, link);
        CallMsgProvider provider = new CallMsgProvider();
        assertTrue(provider.isMessageViewType(link));
        ViewHolder holder = provider.onCreateMessageContentViewHolder(new FrameLayout(chat), 0);
        provider.bindContent(holder, holder, new UiMessage(message), 0, Collections.emptyList(), null);
        TextView text = holder.getView(R.id.textView);
        assertEquals("Call me", text.getText().toString());
        text.performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CallWaitActivity.class.getName(), call.getComponent().getClassName());
        // The started call carries the partner's userId, while the chat was opened with the
        // partner's id field.
        assertEquals(anchor.userId, ((YihaUserInfo) call.getSerializableExtra("UserInfo")).getUserId());
    }

    @Test
    public void blockingFromAProfileBlacklistsTheUserUntilUnblocked() throws Exception {
        BackendState.User other = backend.state.login("im-blocked");
        HomePageActivity page = profile(other);
        TextView block = blockEntry(page);
        assertEquals("Block", block.getText().toString());
        block.performClick();
        // Blocking appends the id with a trailing comma to Blacklist, and publish then returns
        // false, so the blocked user's message is not delivered.
        Standins.await(() -> RoomGuideStore.getStringApp("Blacklist", "").contains(other.id + ","));
        assertFalse(ImServer.publish(other.id, user.id, TextMessage.obtain("hello")));

        block = blockEntry(page);
        assertEquals("Unblock", block.getText().toString());
        block.performClick();
        Standins.await(() -> !RoomGuideStore.getStringApp("Blacklist", "").contains(other.id + ","));
        // Once unblocked, the id is gone from Blacklist and publish returns true again.
        assertTrue(ImServer.publish(other.id, user.id, TextMessage.obtain("hello")));
    }

    @Test
    public void unblockingAUserDropsAllItsEntriesAndLeavesALongerIdEndingInItListed() throws Exception {
        BackendState.User other = backend.state.login("im-reported-then-blocked");
        String longer = "1" + other.id;
        // a user whose id ends in the other's, and the other already listed by a report
        RoomGuideStore.putStringApp("Blacklist", longer + "," + other.id + ",");
        HomePageActivity page = profile(other);
        blockEntry(page).performClick();
        // Blocking appends the id again even though it is already listed; with an id of 42 the
        // list becomes 142,42,42,.
        String blocked = longer + "," + other.id + "," + other.id + ",";
        Standins.await(() -> blocked.equals(RoomGuideStore.getStringApp("Blacklist", "")));

        TextView block = blockEntry(page);
        assertEquals("Unblock", block.getText().toString());
        block.performClick();
        // Waits for any change, then checks the exact result, so a partial removal would still
        // fail the assertion below.
        Standins.await(() -> !blocked.equals(RoomGuideStore.getStringApp("Blacklist", "")));
        // Unblocking drops both entries of 42 but keeps 142, whose digits end in 42.
        assertEquals(longer + ",", RoomGuideStore.getStringApp("Blacklist", ""));
    }

    /** Opens the user's profile, once it shows their name. */
    private static HomePageActivity profile(BackendState.User other) throws InterruptedException {
        HomePageActivity page = Robolectric.buildActivity(HomePageActivity.class, new Intent().putExtra("vsId", other.id)).setup().get();
        TextView name = page.findViewById(R.id.nameTv);
        // The name filling in shows the profile has loaded from the backend before any menu is
        // used.
        Standins.await(() -> other.nickname.equals(name.getText().toString()));
        return page;
    }

    /** Opens the profile's more menu and gives its block entry. */
    private static TextView blockEntry(HomePageActivity page) {
        page.findViewById(R.id.more).performClick();
        // Each call reopens the menu and reads Robolectric's latest popup, so the tv_block label
        // reflects the current block state.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_block);
    }
}
