/*
 * Store page for room themes, showing each theme as a card and opening a dialog when one is
 * tapped. setItemData fills a card from the item's goodsDto: when extendType is 8 it shows a
 * numeric price, otherwise a limited-event label. clickItem uses the same extendType test to
 * choose between a purchase dialog and a preview dialog. Both dialogs build their body through
 * addThemeContent, a screen-scaled theme preview. The purchase-success dialog instead shows a
 * small fixed-size preview plus the bought duration, and newInstance packs the arguments for this
 * store listing.
 */
package com.obnotro.app.room.store;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavan.match.common.widget.RadiusImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.obnotro.app.room.R;
import com.obnotro.app.room.gift.Room_GiftMap;

import app.logproducer.AppContextHolder;

import app.image.DisplayUtils;
import app.image.ImageLoader;

import androidx.core.content.ContextCompat;

/**
 * Supplies the theme card layout, its binding and its tap handling through the base fragment's
 * overridable hooks.
 */
public class Yiha_StoreThemeFragment  extends Yiha_StoreBaseFragment {
    @Override
    public int getStoreItemId() {
        return R.layout.tamimatch_product_item_theme;
    }

    @Override
    public void setItemData(BaseViewHolder holder, Object item) {
        // Items that are not Room_GiftMap are left unbound; the fields read below assume goodsDto
        // is present.
        if (item instanceof Room_GiftMap) {
            Room_GiftMap map = (Room_GiftMap) item;
            RadiusImageView ivBg = holder.getView(R.id.theme_item_bg);
            TextView tvName = holder.getView(R.id.tv_name);
            TextView tvPrice = holder.getView(R.id.tv_price);
            ImageView ivCoins = holder.getView(R.id.iv_coins);
            ImageLoader.loadImage(ivBg, map.goodsDto.url);
            tvName.setText(String.valueOf(map.goodsDto.title));
            SVGAImageView svgaLevel = holder.getView(R.id.svga_level);
            ImageView ivLevel = holder.getView(R.id.iv_level);
            // The level badge is delegated to the shared helper, which receives both the animated
            // and the static image view.
            Yiha_StoreHelperKt.setStoreLevel(svgaLevel, ivLevel, map);
            // Only extendType 8 shows a price with the diamond icon; for example, price 0 shows
            // the free text and price 150 shows "150". Every other type shows the limited-event
            // text and icon in smaller grey text.
            if (map.goodsDto.extendType == 8) {
                tvPrice.setTextSize(16f);
                tvPrice.setTextColor(Color.parseColor("#FFF9B121"));
                //用扩展类型为8的金额来做
                int price = map.goodsDto.price;
                if (price == 0) {
                    tvPrice.setText(mContext.getString(R.string.str_free));
                } else {
                    tvPrice.setText(String.valueOf(price));
                }
                ivCoins.setImageResource(R.drawable.icon_diamond_32);
            } else {
                tvPrice.setTextSize(12f);
                tvPrice.setTextColor(ContextCompat.getColor(AppContextHolder.context, R.color.color_bdbdbd));
                tvPrice.setText(R.string.str_event_limited);
                ivCoins.setImageResource(R.drawable.ic_event_limit);
            }
            // The card's root is marked selected only when the store gift level is 4, letting its
            // background react to the selected state.
            holder.getView(R.id.rl_body).setSelected(map.getStoreGiftLevel() == 4);
        }
    }

    /**
     * 点击主题的弹窗特殊处理
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void clickItem(BaseQuickAdapter adapter, View view, int position) {
        // The position must index the adapter's data; map is cast before its null check, so a null
        // entry falls through the check and nothing opens.
        Room_GiftMap map = (Room_GiftMap) adapter.getData().get(position);
        if (map != null && map.goodsDto != null) {
            if (map.goodsDto.extendType == 8) {
                //立即解锁并使用
                if (mContext == null || mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
                    return;
                }
                new ThemePurchasePop(mContext, map).show();
            } else {
                new ThemePreviewPop(mContext, map).show();
            }
        }
    }

    /**
     * Shared body for the purchase and preview dialogs: an inflated theme preview sized to the
     * screen and added to the dialog's container.
     */
    private static void addThemeContent(Context mContext, FrameLayout frameLayoutContainer, Room_GiftMap map) {
        View parentView = LayoutInflater.from(mContext).inflate(R.layout.theme_preview_layout, null);
        Yiha_StoreBgContainer storeBgContainer = parentView.findViewById(R.id.room_bg_container);
        // 设置背景图片
        storeBgContainer.setBackground(null);
        // The effect resource takes priority, and the plain url is used only when effect is null
        // or empty.
        String url = TextUtils.isEmpty(map.goodsDto.effect) ? map.goodsDto.url : map.goodsDto.effect;
        storeBgContainer.setThemeUrl(url, true);
        int width = DisplayUtils.getScreenWidth(mContext);
        // Height keeps a 300:532 ratio on the width left after 60dp of side margins; for example,
        // a 1080px screen at density 3 gives dp(60)=180 and (1080-180)*532/300 = 1596px.
        // Multiplying before dividing avoids integer truncation.
        int height = (width - DisplayUtils.dp(60)) * 532 / 300;
        // The 30dp start and end margins add up to the 60dp subtracted from the width above.
        int marginWidth = DisplayUtils.dp(30);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.setMarginStart(marginWidth);
        params.setMarginEnd(marginWidth);
        params.bottomMargin = DisplayUtils.dp(10);
        parentView.setLayoutParams(params);
        frameLayoutContainer.addView(parentView);
    }

    public static class ThemePurchasePop extends Yiha_PurchaseBaseDialog {
        public ThemePurchasePop(Context context, Room_GiftMap map) {
            super(context, map, 12);
        }

        @Override
        public void addContentView(FrameLayout frameLayoutContainer) {
            if(frameLayoutContainer != null){
                Yiha_StoreThemeFragment.addThemeContent(mContext, frameLayoutContainer, giftMap);
            }
        }

        @Override
        public void showPurchaseSuccess(Context context, Room_GiftMap giftMap, int position) {
            // The success dialog is built from the dialog's own mContext rather than the context
            // argument.
            new ThemePurchaseSuccessPop(mContext, giftMap, position).show();
        }
    }

    public static class ThemePreviewPop extends Yiha_PreviewBaseDialog {

        public ThemePreviewPop(Context context, Room_GiftMap map) {
            super(context, map);
        }

        @Override
        public void addContentView(FrameLayout frameLayoutContainer) {
            if(frameLayoutContainer != null){
                Yiha_StoreThemeFragment.addThemeContent(mContext, frameLayoutContainer, giftMap);
            }
        }

        @Override
        public String getTitleString() {
            return  mContext.getString(R.string.str_theme);
        }
    }

    public static class ThemePurchaseSuccessPop extends Yiha_PurchaseSuccessDialog {
        public ThemePurchaseSuccessPop(Context context, Room_GiftMap map, int typePosition) {
            super(context, map, typePosition);
        }

        @Override
        public void addContentView(FrameLayout frameLayoutContainer) {
            if(frameLayoutContainer != null) {
                View storeBgContainer = LayoutInflater.from(mContext).inflate(R.layout.theme_preview_layout, null);
                Yiha_StoreBgContainer bgBg = storeBgContainer.findViewById(R.id.room_bg_container);
                // Same effect-over-url fallback as addThemeContent.
                String url = TextUtils.isEmpty(giftMap.goodsDto.effect) ? giftMap.goodsDto.url :
                        giftMap.goodsDto.effect;
                bgBg.setThemeUrl(url, true);
                // The success preview uses a fixed 120×174dp size centred in the container, unlike
                // the screen-scaled preview.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DisplayUtils.dp(120),
                        DisplayUtils.dp(174));
                params.gravity = Gravity.CENTER;
                storeBgContainer.setLayoutParams(params);
                frameLayoutContainer.addView(storeBgContainer);
                // The label reads "x", then the charm value of the detail at position, a space and
                // the days text; for example, charm 7 gives "x7" followed by the days string.
                // position must index goodsDto.details.
                if (tv_day != null) {
                    tv_day.setText(new StringBuilder("x")
                            .append(giftMap.goodsDto.details.get(position).charm).append(" ")
                            .append(getContext().getString(R.string.str_days)).toString()
                    );
                }
            }
        }
    }

    public static Fragment newInstance() {
        Bundle bundle = new Bundle();
        // Marks this listing as store mode; the category and title below select the theme listing.
        bundle.putBoolean("store_is_store", true);
        // 商店和背包
        bundle.putInt("store_category", 3);
        // 一级title名称
        bundle.putString("store_title", AppContextHolder.context.getString(R.string.str_theme));
        Fragment fragment = new Yiha_StoreThemeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
