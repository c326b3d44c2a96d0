/*
 * Turns the purchase-success dialog from Yiha_PurchaseSuccessDialog into a gift-sent popup by
 * overriding addContentView. It pads the content frame by 35dp above and below, replaces its
 * children with a centred gift image, and sets the duration from the gift detail at position. It
 * also retitles the dialog, restyles the OK button and hides the check button. giftMap, position
 * and the label views are inherited, and giftMap.goodsDto must be non-null.
 */
package com.obnotro.app.room.store;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.app.room.R;
import com.obnotro.app.room.gift.Room_GiftMap;

import app.image.DisplayUtils;
import app.image.ImageLoader;

public class Yiha_SendGiftSuccessPop extends Yiha_PurchaseSuccessDialog {
    private static void addBubbleContent(Context activity, FrameLayout content, Room_GiftMap giftMap) {
        // Clearing first leaves exactly one image in the frame, even if this runs again.
        content.removeAllViews();
        ImageView bubbleContent = new ImageView(activity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        bubbleContent.setLayoutParams(layoutParams);
        ImageLoader.loadPicPlaceholder(bubbleContent, giftMap.goodsDto.url);
        content.addView(bubbleContent);
    }
    @Override
    public void addContentView(FrameLayout content) {
        content.setPadding(0, DisplayUtils.dp(35), 0, DisplayUtils.dp(35));
        content.setBackgroundResource(R.drawable.ic_product_purchase_base_dialog_bg);
        addBubbleContent(mContext, content, giftMap);
        // Each inherited label is updated only when it is non-null.
        if (tv_day != null) {
            // If the entry at position has a charm of 30, the text is 30 followed by the days
            // label.
            tv_day.setText(giftMap.goodsDto.details.get(position).charm + getContext().getString(R.string.str_days));
        }

        if (tv_purchase_title != null) {
            tv_purchase_title.setText(mContext.getResources().getString(R.string.str_gift_success));
        }

        if (tv_check != null) {
            tv_check.setVisibility(View.GONE);
        }

        if (tv_ok != null) {
            tv_ok.setBackgroundResource(R.drawable.button_7c40ff_bg_24);
            tv_ok.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
            tv_ok.setText(mContext.getResources().getString(R.string.str_got_it));
        }
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismiss();
            }
        });
    }

    public Yiha_SendGiftSuccessPop(Context context, Room_GiftMap room_giftMap, int position) {
        super(context, room_giftMap, position);
    }
}
