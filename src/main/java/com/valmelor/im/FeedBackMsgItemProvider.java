/*
 * Draws FeedBackMessage items in the Rong IM conversation screen, not centered horizontally and
 * with a portrait, and makes the bubble text open the feedback screen. Binding sets only the
 * background, the colors by message direction and the click listener; no field of feedBackMessage
 * is read, so the TextView keeps whatever the inflated layout gives it. The kit routes messages
 * here through isMessageViewType, and getSummarySpannable returns the str_feedback string in
 * square brackets for one-line previews.
 */
package com.valmelor.im;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnotro.app.room.R;
import com.valmelor.activity.FeedBackActivity;
import com.valmelor.data.bean.FeedBackMessage;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class FeedBackMsgItemProvider extends BaseMessageItemProvider<FeedBackMessage> {

    public FeedBackMsgItemProvider() {
        mConfig.centerInHorizontal = false;
        mConfig.showPortrait = true;
    }
    @Override
    public ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(2131558826, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    public void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, FeedBackMessage feedBackMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        TextView textView = (TextView) holder.getView(R.id.textView);
        View rootView = holder.getView(io.rong.imkit.R.id.rootView);
        Resources resources = holder.getContext().getResources();
        // Sent bubbles use white text and received ones white_80, with link colors matching and a
        // different background for each direction.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            rootView.setBackgroundResource(2131232712);
            textView.setTextColor(resources.getColor(io.rong.imkit.R.color.white));
            textView.setLinkTextColor(resources.getColor(io.rong.imkit.R.color.white));
        } else {
            rootView.setBackgroundResource(2131232711);
            textView.setTextColor(resources.getColor(io.rong.imkit.R.color.white_80));
            textView.setLinkTextColor(resources.getColor(io.rong.imkit.R.color.white_80));
        }
        // The listener is replaced on each bind, so a recycled view carries no stale one, and it
        // starts the screen from the holder's context.
        setClick(holder.getContext(), textView);
    }

    @Override
    public Spannable getSummarySpannable(Context context, FeedBackMessage feedBackMessage) {
        return new SpannableString("["+context.getString(R.string.str_feedback)+"]");

    }

    @Override
    public boolean isMessageViewType(MessageContent messageContent) {
        if (messageContent instanceof FeedBackMessage) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onItemClick(ViewHolder holder, FeedBackMessage data, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        return false;
    }

    /**
     * Each tap starts FeedBackActivity with a plain Intent carrying no extras, so the feedback
     * screen isn't told which message was tapped.
     */
    private void setClick(Context context,TextView textView){
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context,FeedBackActivity.class));
            }
        });
    }
}
