/*
 * Builds a picture message and passes it to YihaImageMessageItemProvider.clickContent with a
 * holder on a bare activity. It then follows the started intent into MyPicturePagerActivity and
 * checks that tapping its image finishes that activity.
 */
package com.valmelor.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obnotro.app.room.R;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.qualerex.chatplay.AppTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A picture in a chat opens full screen when tapped, and a tap closes it. */
@RunWith(AppTestRunner.class)
public class PictureMessageTest {

    @Test
    public void tappingAPictureOpensItAndATapClosesIt() {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        Message message = Message.obtain("u2", Conversation.ConversationType.PRIVATE, ImageMessage.obtain(Uri.parse("https://img.example/p.png")));
        // A plain View is enough for the holder here; the click is expected to start the pager
        // from the holder's activity.
        ViewHolder holder = new ViewHolder(chat, new View(chat));

        // Position 0, an empty message list and a null listener are the remaining arguments, and
        // the call must return true.
        assertTrue(new YihaImageMessageItemProvider().clickContent(holder, new UiMessage(message), 0, Collections.emptyList(), null));

        Intent opened = shadowOf(chat).getNextStartedActivity();
        assertEquals(MyPicturePagerActivity.class.getName(), opened.getComponent().getClassName());
        // Building the pager from the captured intent gives it exactly the extras the provider
        // set.
        ActivityController<MyPicturePagerActivity> pager = Robolectric.buildActivity(MyPicturePagerActivity.class, opened).setup();
        pager.get().findViewById(R.id.iv_image).performClick();
        assertTrue(pager.get().isFinishing());
    }
}
