/*
 * Binds a received private GiftMessage through GiftMsgProvider on a plain Robolectric activity and
 * checks that the provider accepts the message type and that the bubble reads "Sent" plus the gift
 * name and "x" plus the count.
 */
package com.valmelor.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qualerex.chatplay.R;
import com.valmelor.data.bean.GiftMessage;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.qualerex.chatplay.AppTestRunner;

/** A gift in a private chat shows as a bubble with the gift's name and count. */
@RunWith(AppTestRunner.class)
public class GiftMsgProviderTest {

    @Test
    public void receivedGiftShowsNameAndCount() {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        GiftMessage gift = new GiftMessage();
        gift.setGiftName("Rose");
        gift.setGiftPic("https://img.example/rose.png");
        gift.setGiftNum("3");
        Message message = Message.obtain("u2", Conversation.ConversationType.PRIVATE, gift);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);

        GiftMsgProvider provider = new GiftMsgProvider();
        assertTrue(provider.isMessageViewType(gift));
        // The parent is a FrameLayout on the activity, so the inflated layout gets the activity's
        // themed context; view type 0 is passed.
        ViewHolder holder = provider.onCreateMessageContentViewHolder(new FrameLayout(chat), 0);
        // The same holder is passed as both the parent and the content holder, with position 0, an
        // empty list and no listener; only the name and count views are checked.
        provider.bindContent(holder, holder, new UiMessage(message), 0, Collections.emptyList(), null);

        assertEquals("Sent Rose", ((TextView) holder.getView(R.id.tv_gift_msg_name)).getText().toString());
        assertEquals("x 3", ((TextView) holder.getView(R.id.tv_num)).getText().toString());
    }
}
