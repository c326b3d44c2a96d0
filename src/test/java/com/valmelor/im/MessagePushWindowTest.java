/*
 * Checks MessagePushWindow, reached through getInstance, against activities that Robolectric
 * builds. setUp feeds lifecycle events into the shared ActivityStack and routes conversations to
 * the local ChatActivity. Each test then calls showPushWindow and moves the main looper's clock
 * forward to watch the banner appear in the top activity's views and later turn GONE. tearDown
 * calls finishAll on the stack between tests.
 */
package com.valmelor.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.qualerex.chatplay.AppTestRunner;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import activity.ActivityStack;
import e3.ActivityStackCallbacks;
import io.rong.imkit.R;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.UserInfo;

/** An incoming IM message shows a banner over the top screen; it opens the chat and hides itself. */
@RunWith(AppTestRunner.class)
public class MessagePushWindowTest {
    /** The chat screen, by the name the banner stays away from. */
    public static class ChatActivity extends Activity {
    }

    @Before
    public void setUp() {
        // The shared ActivityStack gets these lifecycle callbacks, so the activities built below
        // are recorded as they are created.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityStackCallbacks(ActivityStack.getInstance()));
        // Routing the conversation screen to ChatActivity gives the tap in the first test a class
        // to start, and gives the third test the screen the banner must stay away from.
        RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationActivity, ChatActivity.class);
    }

    @After
    public void tearDown() {
        ActivityStack.getInstance().finishAll();
    }

    @Test
    public void aMessageShowsTheSenderOverTheTopScreenOpensTheirChatAndHidesAfterFiveSeconds() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        MessagePushWindow.getInstance().showPushWindow(new UserInfo("20001", "Alice", null), "hello");
        // Running the queued main-looper tasks lets any posted display work finish before the
        // banner is looked up.
        ShadowLooper.idleMainLooper();

        View banner = home.findViewById(R.id.rc_window_push);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Alice", ((TextView) banner.findViewById(R.id.tv_notification)).getText().toString());
        assertEquals("hello", ((TextView) banner.findViewById(R.id.tv_notification_desc)).getText().toString());

        // The tap goes to the container view. The started intent carries the sender's id as
        // targetId and the conversation type by its enum name, PRIVATE.
        banner.findViewById(R.id.container).performClick();
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("20001", chat.getStringExtra("targetId"));
        assertEquals("PRIVATE", chat.getStringExtra("ConversationType"));

        // Five seconds of looper time run the hide delay. The banner stays in the view tree but is
        // set GONE.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void aSecondMessageOnAnotherScreenStaysItsFullFiveSeconds() {
        Robolectric.buildActivity(Activity.class).setup();
        MessagePushWindow.getInstance().showPushWindow(new UserInfo("20001", "Alice", null), "hello");
        // Timeline: the first banner shows at 0 s and the second, on a new screen, at 3 s; the
        // checks run at 7 s and 9 s. The first banner's five seconds end at 5 s, yet the second
        // must still be visible at 7 s and be gone by 9 s, after its own five seconds.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        MessagePushWindow.getInstance().showPushWindow(new UserInfo("20002", "Bina", null), "hi");
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);

        View banner = profile.findViewById(R.id.rc_window_push);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Bina", ((TextView) banner.findViewById(R.id.tv_notification)).getText().toString());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void noBannerShowsOverTheChatScreen() {
        Activity chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        MessagePushWindow.getInstance().showPushWindow(new UserInfo("20001", "Alice", null), "hello");
        ShadowLooper.idleMainLooper();
        View banner = chat.findViewById(R.id.rc_window_push);
        // A banner that was never added gives null here and counts as hidden.
        assertEquals(View.GONE, banner == null ? View.GONE : banner.getVisibility());
    }
}
