/*
 * Lists avatar frames in a store grid and previews them around the current user's avatar. buyItem
 * takes the selected row and calls showPurchaseDialog for extendType 8 or showPreviewDialog
 * otherwise. Both helpers skip the dialog when the context is null or a finishing Activity. The
 * purchase and preview dialogs draw into their small preview area and the success dialog into its
 * given content. All three use addFramesContent, which puts the item's frame on a 120dp
 * UserAvatarFrameView showing the registered user's head image.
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
import com.dallavan.match.common.room.UserAvatarFrameView;
import com.dallavan.match.common.user.UserInfoBean;
import com.opensource.svgaplayer.SVGAImageView;
import com.obnotro.app.room.R;
import com.obnotro.app.room.gift.Room_GiftMap;

import app.logproducer.AppContextHolder;

import app.image.DisplayUtils;
import app.image.ImageLoader;

import java.util.List;

import kotlinx.coroutines.SessionAndViewUtils;

/**
 * @description 头像框页面
 */
public class Yiha_StoreFramesFragment extends Yiha_StoreBaseFragment {

    /**
     * Packs store category 2 and the frame title; the title is read from the application context
     * at creation.
     */
    public static Fragment newInstance() {
        Fragment fragment = new Yiha_StoreFramesFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("store_is_store", true);
        bundle.putInt("store_category", 2);
        bundle.putString("store_title", AppContextHolder.appContext.getString(R.string.str_frame));
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The guard keeps the dialog from being shown on a null context or on an Activity that is
     * finishing.
     */
    private void showPreviewDialog(Room_GiftMap giftMap) {
        if (mContext != null && !(mContext instanceof Activity && ((Activity) mContext).isFinishing())) {
            new FramesPreviewPop(mContext, giftMap).show();
        }
    }

    @Override
    public void buyItem(BaseQuickAdapter adapter) {
        // The loop has no break, so the last selected row is used; with none selected, nothing
        // opens.
        List<Room_GiftMap> framesList = adapter.getData();
        Room_GiftMap giftMap = null;
        for (Room_GiftMap map : framesList) {
            if (map.isSelected) {
                giftMap = map;
            }
        }
        if (giftMap == null) {
            return;
        }
        if (giftMap.goodsDto.extendType == 8) {
            showPurchaseDialog(giftMap);
        } else {
            showPreviewDialog(giftMap);
        }
    }

    /**
     * Public, and applies the same null or finishing guard as showPreviewDialog before opening
     * FramesPurchasePop.
     */
    public void showPurchaseDialog(Room_GiftMap giftMap) {
        if (mContext != null && !(mContext instanceof Activity && ((Activity) mContext).isFinishing())) {
            new FramesPurchasePop(mContext, giftMap).show();
        }
    }


    @Override
    public int getStoreItemId() {
        return R.layout.tami_product_item;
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

            ImageLoader.loadImageSafe(iv_pic, map.goodsDto.url,R.drawable.icon_store_item_default);
            tv_name.setText(String.valueOf(map.goodsDto.title));

            // The highlight follows store gift level 4 and is cleared otherwise, so recycled rows
            // stay correct.
            holder.getView(R.id.rl_body).setSelected(map.getStoreGiftLevel() == 4);

            // Both branches reset the icon, color, size and text, so a recycled row doesn't carry
            // the other style. A price of 0 shows str_free and any other price its number, e.g. 50
            // → "50".
            if (map.goodsDto.extendType == 8) {
                //付费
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
                //限时
                tv_price.setTextColor(ContextCompat.getColor(AppContextHolder.appContext, R.color.color_bdbdbd));
                tv_price.setText(R.string.str_event_limited);
                ivCoins.setImageResource(R.drawable.ic_event_limit);
            }
        }
    }

    private static void addFramesContent(Context context,FrameLayout content, Room_GiftMap giftMap){
        // Existing views are removed only when the item has an effect; otherwise the new frame
        // view joins whatever content already holds.
        if (giftMap != null && !TextUtils.isEmpty(giftMap.goodsDto.effect)) {
            content.removeAllViews();
        }
        UserAvatarFrameView userAvatarFrameView = new UserAvatarFrameView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DisplayUtils.dp(120), DisplayUtils.dp(120));
        // The frame is sized to 120dp to match the 120dp square layout params.
        userAvatarFrameView.applyFrameSize(DisplayUtils.dp(120));
        userAvatarFrameView.setLayoutParams(params);
        // gravity is set on the params object the view already holds, so it still applies when
        // addView lays the view out.
        params.gravity = Gravity.CENTER;
        content.addView(userAvatarFrameView);
        // Without giftMap, an empty 120dp frame view is added with no avatar or frame. The
        // userInfo from SessionAndViewUtils.getRegisterBean(context) must be non-null here.
        if(giftMap!=null) {
            UserInfoBean userInfo = SessionAndViewUtils.getRegisterBean(context).userInfo;
            userAvatarFrameView.setUserAvatar(userInfo.headImg, userInfo.sex);
            // The item's effect value is what gets drawn as the frame, on top of the avatar set
            // just before.
            userAvatarFrameView.setUserFrame(giftMap.goodsDto.effect);
        }
    }

    public static class FramesPurchasePop extends Yiha_PurchaseBaseDialog{

        public FramesPurchasePop(@NonNull Context context, Room_GiftMap map) {
            super(context, map,7);
        }

        @Override
        public void showPurchaseSuccess(Context context, Room_GiftMap map,int position) {
            new FramesPurchaseSuccessPop(mContext,map,position).show();
        }

        @Override
        public void addContentView(FrameLayout content) {
            FrameLayout content_small = rootView.findViewById(R.id.preview_small_content);
            content_small.setVisibility(View.VISIBLE);
            addFramesContent(mContext,content_small,giftMap);
        }
    }

    public static class FramesPreviewPop extends Yiha_PreviewBaseDialog{

        public FramesPreviewPop(@NonNull Context context, Room_GiftMap map) {
            super(context, map);
        }

        @Override
        public void addContentView(FrameLayout content) {
            FrameLayout content_small = rootView.findViewById(R.id.preview_small_content);
            content_small.setVisibility(View.VISIBLE);
            addFramesContent(mContext,content_small,giftMap);
        }

        @Override
        public String getTitleString() {
            return mContext.getString(R.string.str_headwear);
        }
    }

    public static class FramesPurchaseSuccessPop extends Yiha_PurchaseSuccessDialog{

        public FramesPurchaseSuccessPop(@NonNull Context context, Room_GiftMap giftMap, int position) {
            super(context, giftMap, position);
        }

        @Override
        public void addContentView(FrameLayout content) {
            addFramesContent(mContext,content,giftMap);
            if(tv_day!=null){
                tv_day.setText("x"+giftMap.goodsDto.details.get(position).charm +" "+ getContext().getString(R.string.str_days));
            }
        }
    }

}
