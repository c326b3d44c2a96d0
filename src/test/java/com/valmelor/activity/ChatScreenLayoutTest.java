/*
 * Logs a user in by writing the token, the ids and the login bean to app storage, then opens the
 * chat screen on an anchor at 360x640 dp and xhdpi and checks the laid-out geometry in pixels. The
 * two backend users are made once for the class. The test then measures the content, the
 * container, the toolbar, the message list and the input bar. It also checks that back and the
 * menu are at least 32 dp square and that back finishes the screen.
 */
package com.valmelor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import app.storage.RoomGuideStore;

import com.qualerex.chatplay.AppTestRunner;
import com.qualerex.chatplay.R;
import com.qualerex.chatplay.Standins;
import com.valmelor.MYApplication;
import com.valmelor.UserModel;
import com.valmelor.data.bean.LoginBean;
import com.valmelor.data.bean.YihaUserInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import standin.backend.BackendServer;
import standin.backend.BackendState;

/** The chat screen as a person sees it at 360x640 dp: the conversation fills the screen under the toolbar, and back and the menu can be tapped. */
@RunWith(AppTestRunner.class)
@Config(application = MYApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class ChatScreenLayoutTest {

    /**
     * Shared by the class's tests and set once, before any test runs.
     */
    private static BackendServer backend;
    private static BackendState.User user;
    private static BackendState.User anchor;

    @BeforeClass
    public static void startStandIns() throws Exception {
        backend = Standins.backend();
        user = backend.state.login("device-chat-layout");
        anchor = backend.state.login("device-chat-layout-anchor");
        // The second user is marked as an anchor, and the chat below is opened with this user's id
        // as its target.
        anchor.role = "anchor";
    }

    @Test
    public void theConversationAndItsInputBarFillTheScreenUnderTheToolbar() throws Exception {
        YihaUserInfo info = new YihaUserInfo();
        info.setUserId(user.userId);
        info.setId(user.id);
        info.setAppId(user.appId);
        LoginBean bean = new LoginBean();
        bean.setToken(user.token);
        bean.setUserInfo(info);
        // Storage and the login bean are filled before the screen is built, so the activity finds
        // a logged-in user when it is created.
        RoomGuideStore.putStringApp("userToken", user.token);
        RoomGuideStore.putStringApp("userId", user.userId);
        RoomGuideStore.putStringApp("vsId", user.id);
        UserModel.insertLoginBean(bean);
        // visible() attaches the window so a layout pass runs, and idling the main looper then
        // runs the tasks posted during creation.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("targetId", anchor.id)).setup().visible().get();
        ShadowLooper.idleMainLooper();
        View root = chat.findViewById(android.R.id.content);
        View container = chat.findViewById(R.id.container);
        View toolbar = chat.findViewById(R.id.common_toolbar);
        assertEquals(root.getWidth(), container.getWidth());
        // The container's bottom, in content coordinates, must equal the content height; bottomIn
        // adds the offsets of the views between them.
        assertEquals(root.getHeight(), bottomIn(container, root));
        assertTrue(container.getTop() >= toolbar.getBottom());
        assertTrue(chat.findViewById(R.id.rc_message_list).getHeight() > 0);
        // At xhdpi the density is 2, so the 360 dp width is 720 px and the input bar must be wider
        // than 720 * 3 / 4 = 540 px.
        assertTrue(chat.findViewById(R.id.rc_extension).getWidth() > root.getWidth() * 3 / 4);
        View more = chat.findViewById(R.id.chat_more);
        View back = chat.findViewById(R.id.common_toolbar_back);
        float dp = chat.getResources().getDisplayMetrics().density;
        // 32 dp is 64 px at this density.
        assertTrue(more.getWidth() >= 32 * dp && more.getHeight() >= 32 * dp);
        assertTrue(back.getWidth() >= 32 * dp && back.getHeight() >= 32 * dp);
        back.performClick();
        assertTrue(chat.isFinishing());
    }

    /**
     * Converts the view's bottom to the ancestor's coordinates by adding the top of every parent
     * between them, leaving out the ancestor. For example, bottom 1100 inside a parent at top 96
     * that sits in the ancestor gives 1196. The ancestor must be on the parent chain, or the walk
     * runs off the view tree.
     */
    private static int bottomIn(View view, View ancestor) {
        int bottom = view.getBottom();
        for (View v = (View) view.getParent(); v != ancestor; v = (View) v.getParent()) {
            bottom += v.getTop();
        }
        return bottom;
    }
}
