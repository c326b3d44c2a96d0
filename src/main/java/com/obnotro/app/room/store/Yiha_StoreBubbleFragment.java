/*
 * Shows chat bubble items in a store grid and opens dialogs for them. newInstance packs the store
 * arguments, setItemData styles each row, and buyItem takes the selected row and opens a purchase
 * dialog for extendType 8 or a preview dialog for any other type. Each of the three nested dialogs
 * fills its content through addBubbleContent, which draws a sample greeting bubble with the item's
 * nine-patch background. A successful purchase in BubblePurchasePop opens BubblePurchaseSuccessPop
 * and asks for the user account to be refreshed.
 */
package com.obnotro.app.room.store;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.obnotro.app.room.R;
import com.obnotro.app.room.gift.Room_GiftMap;

import app.logproducer.AppContextHolder;

import app.image.DisplayUtils;
import app.image.ImageLoader;

import java.util.List;

/**
 * @description 气泡页面
 */
public class Yiha_StoreBubbleFragment extends Yiha_StoreBaseFragment {

    /**
     * Arguments are attached before the fragment is returned, so they are in place before any
     * transaction adds it; the title is read from AppContextHolder.appContext, which must already
     * be set.
     */
    public static Fragment newInstance() {
        Fragment fragment = new Yiha_StoreBubbleFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("store_is_store", true);
        bundle.putInt("store_category", 9);
        bundle.putString("store_title", AppContextHolder.appContext.getString(R.string.str_chat_bubble));
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void buyItem(BaseQuickAdapter adapter) {
        // The loop has no break, so when several rows are marked selected the last one wins; an
        // empty list or no selection returns without showing anything.
        List<Room_GiftMap> vipList = adapter.getData();
        Room_GiftMap giftMap = null;
        for (Room_GiftMap map : vipList) {
            if (map.isSelected) {
                giftMap = map;
            }
        }
        if (giftMap == null) {
            return;
        }
        // extendType 8 opens the purchase dialog once the context is non-null and not a finishing
        // Activity; every other type opens the preview dialog.
        if (giftMap.goodsDto.extendType == 8) {
            if (mContext == null || mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
                return;
            }
            new BubblePurchasePop(mContext, giftMap).show();
        } else {
            new BubblePreviewPop(mContext, giftMap).show();
        }
    }


    @Override
    public int getStoreItemId() {
        return R.layout.tamimatch_product_item_bubble;
    }

    @Override
    public void setItemData(BaseViewHolder holder, Object item) {
        if (item instanceof Room_GiftMap) {
            Room_GiftMap map = (Room_GiftMap) item;
            ImageView iv_pic = (ImageView) holder.getView(R.id.iv_pic);
            TextView tv_name = (TextView) holder.getView(R.id.tv_name);
            TextView tv_price = (TextView) holder.getView(R.id.tv_price);
            ImageView ivCoins = (ImageView) holder.getView(R.id.iv_coins);

            SVGAImageView svga_level = (SVGAImageView) holder.getView(R.id.svga_level);
            ImageView iv_level = (ImageView) holder.getView(R.id.iv_level);
            Yiha_StoreHelperKt.setStoreLevel(svga_level, iv_level,map);

            ImageLoader.loadImage(iv_pic, map.goodsDto.url);
            tv_name.setText(String.valueOf(map.goodsDto.title));

            // The highlight is set when the store gift level is 4 and cleared otherwise, so a
            // recycled row never keeps a stale highlight.
            holder.getView(R.id.rl_body).setSelected(map.getStoreGiftLevel() == 4);
            // Both branches set the coin icon, text color, size and text, so a recycled row that
            // switches type carries none of the other branch's styling. A price of 0 shows the
            // free label instead of the number, e.g. price 0 → str_free, price 120 → "120".
            if (map.goodsDto.extendType == 8) {
                ivCoins.setImageResource(R.drawable.icon_diamond_32);
                tv_price.setTextColor(Color.parseColor("#FFF9B121"));
                tv_price.setTextSize(16);
                if (map.goodsDto.price == 0) {
                    tv_price.setText(mContext.getString(R.string.str_free));
                } else {
                    tv_price.setText(String.valueOf(map.goodsDto.price));
                }
            } else {
                tv_price.setTextSize(12);
                tv_price.setTextColor(ContextCompat.getColor(AppContextHolder.appContext, R.color.color_bdbdbd));
                tv_price.setText(R.string.str_event_limited);
                ivCoins.setImageResource(R.drawable.ic_event_limit);
            }

        }
    }

    /**
     * Clears content first, so a second call replaces the preview instead of stacking another
     * bubble. With no giftMap or an empty ninePatchUrl, the 160dp centered text falls back to the
     * bundled bubble_normal_purchase background.
     */
    private static void addBubbleContent(Context context,FrameLayout content, Room_GiftMap giftMap){
        content.removeAllViews();
        TextView textView = new TextView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DisplayUtils.dp(160),
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        textView.setText(context.getText(R.string.str_hello_let_chat));
        textView.setTextColor(context.getResources().getColor(R.color.white));
        textView.setTextSize(14);
        textView.setLayoutParams(params);
        if (giftMap != null && !TextUtils.isEmpty(giftMap.goodsDto.ninePatchUrl)) {
            ImageLoader.loadBackground(context, textView, giftMap.goodsDto.ninePatchUrl);
        } else {
            textView.setBackgroundResource(R.drawable.bubble_normal_purchase);
        }
        content.addView(textView);
    }

    public static class BubblePurchasePop extends Yiha_PurchaseBaseDialog{

        public BubblePurchasePop(@NonNull Context context, Room_GiftMap map) {
            super(context, map,13);
        }

        /**
         * Opens the success dialog for the bought detail at position, then requests an account
         * refresh with a null argument.
         */
        @Override
        public void showPurchaseSuccess(Context context, Room_GiftMap map, int position) {
            new BubblePurchaseSuccessPop(mContext,map,position).show();
            UserInfoUtils.refreshUserAccount(null);
        }

        @Override
        public void addContentView(FrameLayout content) {
            FrameLayout content_small = rootView.findViewById(R.id.preview_small_content);
            content_small.setVisibility(View.VISIBLE);
            addBubbleContent(mContext,content_small,giftMap);
        }
    }

    public static class BubblePreviewPop extends Yiha_PreviewBaseDialog{

        public BubblePreviewPop(@NonNull Context context, Room_GiftMap map) {
            super(context, map);
        }

        @Override
        public void addContentView(FrameLayout content) {
            FrameLayout content_small = rootView.findViewById(R.id.preview_small_content);
            content_small.setVisibility(View.VISIBLE);
            addBubbleContent(mContext,content_small,giftMap);
        }

        @Override
        public String getTitleString() {
            return mContext.getString(R.string.str_chat_bubble);
        }
    }

    public static class BubblePurchaseSuccessPop extends Yiha_PurchaseSuccessDialog{

        public BubblePurchaseSuccessPop(@NonNull Context context, Room_GiftMap giftMap, int position) {
            super(context, giftMap, position);
        }

        @Override
        public void addContentView(FrameLayout content) {
            addBubbleContent(mContext,content,giftMap);
            if(tv_day!=null){
                tv_day.setText("x"+giftMap.goodsDto.details.get(position).charm +" "+ getContext().getString(R.string.str_days));
            }
        }
    }


}
