/*
 * Opens the user's own room, opens the topic popup from the room screen, picks a topic and
 * confirms it. It then waits until that topic's text appears in the room's comment list. The popup
 * is taken as Robolectric's latest popup window, and its pager page is searched on each poll
 * because the page's list is filled later.
 */
package com.obnotro.app.room.room;

import static com.obnotro.app.room.room.RoomSocketJobsTest.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obnotro.app.room.R;
import com.obnotro.app.room.room.main.LiveRoomActivity;
import com.obnotro.app.room.room.topic.TopicChoosePop;
import com.qualerex.chatplay.AppTestRunner;
import com.qualerex.chatplay.Standins;
import com.valmelor.MYApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.backend.RoomHomeEndpoints;

/** The owner picks the room's topics from the room screen; the room's chat tells them over the socket stand-in. */
@RunWith(AppTestRunner.class)
@Config(application = MYApplication.class)
public class RoomTopicTest extends RoomSocketJobs {

    @Test
    public void theOwnerPicksATopicAndTheChatShowsIt() throws Exception {
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(user, "My room", "IN");
        LiveRoomActivity screen = enterFromHome(room);
        app.storage.ClickThrottle.lastClickTime = 0;
        screen.findViewById(R.id.tv_topic).performClick();
        // The tap must have opened a TopicChoosePop, which is checked right below.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        org.junit.Assert.assertTrue(pop instanceof TopicChoosePop);
        View content = pop.getContentView();
        // A one-slot array carries the found list out of the await lambda.
        RecyclerView[] page = new RecyclerView[1];
        Standins.await(() -> {
            shows(content, "");
            ViewPager pager = content.findViewById(R.id.vp_topic);
            page[0] = pager.getChildCount() > 0 ? pager.getChildAt(0).findViewById(R.id.rv_topic) : null;
            // More than one child is required, so that the child at index 1 exists for the tap
            // below.
            return page[0] != null && page[0].getChildCount() > 1;
        });
        // The second topic is picked, then confirmed.
        page[0].getChildAt(1).performClick();
        content.findViewById(R.id.tv_topic_confirm).performClick();
        // The popup must close before the chat is checked.
        Standins.await(() -> !pop.isShowing());
        Standins.await(() -> shows(screen.findViewById(R.id.rv_room_comment_list), "Tell a joke"));
    }
}
