/*
 * Draws GiftMessage items in the Rong IM conversation screen as a bubble with the gift's name,
 * count and picture, not centered horizontally and with a portrait. Binding picks background and
 * text colors by message direction, fills both texts from the message and hands getGiftPic() to
 * ImageLoadUtils.loadImg for the picture. isMessageViewType routes only GiftMessage content here,
 * and the preview summary is the str_gift string in square brackets.
 */
package com.valmelor.im;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmelor.data.bean.GiftMessage;
import com.valmelor.util.ImageLoadUtils;

import io.rong.imkit.R;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class GiftMsgProvider extends BaseMessageItemProvider<GiftMessage> {

    public GiftMsgProvider(){
        mConfig.centerInHorizontal = false;
        mConfig.showPortrait = true;
    }
    @Override
    public ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(2131559366, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    public void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, GiftMessage giftMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        TextView tv_name = (TextView) holder.getView(2131364907);
        View rootView = holder.getView(io.rong.imkit.R.id.rootView);
        TextView tv_num = (TextView) holder.getView(io.rong.imkit.R.id.tv_num);
        // The unqualified R in this file is the IMKit one from the imports, so app resources such
        // as iv_gift_pic and str_gift are reached through the full com.obnotro.app.room.R name.
        ImageView iv_gift_pic = (ImageView) holder.getView(com.obnotro.app.room.R.id.iv_gift_pic);
        Resources resources = holder.getContext().getResources();
        // Sent gifts get white name and count text and received gifts get black, unlike the
        // white_80 used for received text in the other providers.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            rootView.setBackgroundResource(2131232712);
            tv_name.setTextColor(resources.getColor(io.rong.imkit.R.color.white));
            tv_num.setTextColor(resources.getColor(io.rong.imkit.R.color.white));
        } else {
            rootView.setBackgroundResource(2131232711);
            tv_name.setTextColor(resources.getColor(io.rong.imkit.R.color.black));
            tv_num.setTextColor(resources.getColor(io.rong.imkit.R.color.black));
        }

        // The name line is a format string resource filled with getGiftName(), and the count gets
        // a prefix, e.g. a count of 3 shows "x 3".
        tv_name.setText(resources.getString(2131888044,giftMessage.getGiftName()));
        tv_num.setText("x "+giftMessage.getGiftNum());
        ImageLoadUtils.loadImg(iv_gift_pic,giftMessage.getGiftPic());


    }

    @Override
    public Spannable getSummarySpannable(Context context, GiftMessage giftMessage) {
        return new SpannableString("["+context.getString(com.obnotro.app.room.R.string.str_gift)+"]");

    }

    @Override
    public boolean isMessageViewType(MessageContent messageContent) {
        if (messageContent instanceof GiftMessage){
            return true;
        }
        return false;
    }

    @Override
    public boolean onItemClick(ViewHolder holder, GiftMessage data, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        return false;
    }
}
