/*
 * Draws LiveMessage items in the Rong IM conversation screen as a bubble that is not centered
 * horizontally and has a portrait, showing the message content as text. Binding picks background
 * and text colors from the message direction and attaches a click listener; tapping the text
 * starts the call-wait screen for the chat screen's current user. isMessageViewType lets the kit
 * route only LiveMessage content here, and getSummarySpannable gives a bracketed string resource
 * as the one-line preview.
 */
package com.valmelor.im;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnotro.app.room.R;
import com.valmelor.activity.ChatActivity;
import com.valmelor.data.bean.LiveMessage;
import com.valmelor.data.bean.YihaUserInfo;
import com.valmelor.util.ActivityHelper;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.List;

import activity.ActivityStack;

public class CallMsgProvider extends BaseMessageItemProvider<LiveMessage> {

    public CallMsgProvider() {
        mConfig.centerInHorizontal = false;
        mConfig.showPortrait = true;
    }

    @Override
    public ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(2131558838, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    public void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, LiveMessage liveMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        TextView textView = (TextView) holder.getView(R.id.textView);
        View rootView = holder.getView(io.rong.imkit.R.id.rootView);
        Resources resources = holder.getContext().getResources();
        // Sent messages get white text and one bubble background; received messages get white_80
        // text and the other, and link colors follow the text color.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            rootView.setBackgroundResource(2131232712);
            textView.setTextColor(resources.getColor(io.rong.imkit.R.color.white));
            textView.setLinkTextColor(resources.getColor(io.rong.imkit.R.color.white));
        } else {
            rootView.setBackgroundResource(2131232711);
            textView.setTextColor(resources.getColor(io.rong.imkit.R.color.white_80));
            textView.setLinkTextColor(resources.getColor(io.rong.imkit.R.color.white_80));
        }
        // The listener is set again on every bind, so a recycled holder never keeps one from an
        // earlier row.
        setClick(uiMessage, textView, liveMessage);
        textView.setText(liveMessage.getContent());
    }

    @Override
    public Spannable getSummarySpannable(Context context, LiveMessage liveMessage) {
        return new SpannableString("[" + context.getString(2131887066) + "]");

    }

    @Override
    public boolean isMessageViewType(MessageContent messageContent) {
        if (messageContent instanceof LiveMessage) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for every item; tap handling lives on the TextView listener instead.
     */
    @Override
    public boolean onItemClick(ViewHolder holder, LiveMessage data, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        return false;
    }

    /**
     * The message arguments aren't read by the listener: the call target comes from the activity
     * on top of ActivityStack at tap time, and nothing happens unless that is a ChatActivity whose
     * getInfo() is non-null.
     */
    private void setClick(UiMessage message, TextView textView, LiveMessage liveMessage) {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity activity = ActivityStack.getInstance().currentActivity();
                if (activity instanceof ChatActivity) {
                    YihaUserInfo info = ((ChatActivity) activity).getInfo();
                    if (info != null) {
                        ActivityHelper.startCallWaitAct(activity, info);
                    }
                }
            }
        });

    }
}
