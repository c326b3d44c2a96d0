/*
 * Lists entrance effects in a store grid and plays a sample of the chosen effect in dialogs.
 * buyItem takes the selected row and opens EntranceEffectPurchasePop for extendType 8 or
 * EntrancePreviewPop otherwise, and a successful purchase opens EntrancePurchaseSuccessPop. All
 * three dialogs share addEffectContentBuySuccess. It inflates a preview layout, sizes it either
 * large or as a 120dp square, and plays the effect URL as SVGA or MP4 behind a loading animation.
 * MP4 files play from the local cache, are downloaded first when not cached, and restart each time
 * they finish.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavan.match.common.room.ResourceDownloader;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qgame.animplayer.AnimConfig;
import com.tencent.qgame.animplayer.AnimView;
import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.obnotro.app.room.R;
import com.obnotro.app.room.gift.Room_GiftMap;

import app.logproducer.AppContextHolder;

import app.image.DisplayUtils;
import app.image.ImageLoader;

import java.util.List;

import media.svga.DownloadRunnableCallback;
import media.svga.SvgaLoader;

import okio.AppUtils;

/**
 * @description 入场特效页面
 */
public class Yiha_StoreEntranceFragment extends Yiha_StoreBaseFragment {

    /**
     * Packs store category 6 and the entry title before returning; the title is read from the
     * application context at creation time.
     */
    public static Fragment newInstance() {
        Fragment fragment = new Yiha_StoreEntranceFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("store_is_store", true);
        bundle.putInt("store_category", 6);
        bundle.putString("store_title", AppContextHolder.appContext.getString(R.string.str_entry));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void buyItem(BaseQuickAdapter adapter) {
        // The loop has no break, so the last selected row is used; with no selection the method
        // returns quietly.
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
        // Activity; all other types open the preview dialog.
        if (giftMap.goodsDto.extendType == 8) {
            if (mContext == null || mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
                return;
            }
            new EntranceEffectPurchasePop(mContext, giftMap).show();
        } else {
            new EntrancePreviewPop(mContext, giftMap).show();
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

            View rl_body = holder.getView(R.id.rl_body);
            // The highlight is set from level 4 in both directions, so recycled rows don't keep an
            // old highlight.
            rl_body.setSelected(map.getStoreGiftLevel() == 4);

            ImageLoader.loadImageSafe(iv_pic, map.goodsDto.url,R.drawable.icon_store_item_default);
            tv_name.setText(String.valueOf(map.goodsDto.title));
            // Each branch resets the icon, color, size and text, so recycled rows switch cleanly.
            // A price of 0 shows str_free and any other price shows its number, e.g. 300 → "300".
            if (map.goodsDto.extendType == 8) {
                ivCoins.setImageResource(R.drawable.iv_common_bean);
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
     * Full-size variant, used by the preview and purchase dialogs.
     */
    private static void addEffectContent(Context context,FrameLayout content, Room_GiftMap giftMap){
        addEffectContentBuySuccess(context,content,giftMap,false);
    }

    private static void addEffectContentBuySuccess(Context context,FrameLayout content, Room_GiftMap giftMap,boolean simple){
        // Old views are cleared only when there is an effect to play; with a null giftMap or an
        // empty effect, the new empty preview view is added on top of whatever content already
        // holds.
        if (giftMap != null && !TextUtils.isEmpty(giftMap.goodsDto.effect)) {
            content.removeAllViews();
        }
        // Inflated with a null parent, so the root's XML layout params are dropped; both branches
        // below set explicit FrameLayout params.
        View giftView = LayoutInflater.from(context).inflate(R.layout.entrance_effect_preview_layout,null);
        SVGAImageView svgaImageView = giftView.findViewById(R.id.iv_pic_svga);
        SVGAImageView effect_loading = giftView.findViewById(R.id.effect_loading);
        AnimView mp4View = giftView.findViewById(R.id.iv_mp4);
        if(!simple){
            // Width is the screen less 60dp (30dp margin per side), and the height keeps a 300:532
            // ratio. E.g. a 1080px screen where dp(60) is 180px gives w = 900 and height 900 × 532
            // / 300 = 1596px; integer division truncates any remainder.
            int w = DisplayUtils.getScreenWidth(context) - DisplayUtils.dp(60);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, w * 532 / 300);
            params.setMarginStart(DisplayUtils.dp(30));
            params.setMarginEnd(DisplayUtils.dp(30));
            params.bottomMargin = DisplayUtils.dp(10);
            params.gravity = Gravity.CENTER;
            giftView.setLayoutParams(params);
        }else{
            // The compact success view is a fixed 120dp square with the same margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DisplayUtils.dp(120), DisplayUtils.dp(120));
            params.setMarginStart(DisplayUtils.dp(30));
            params.setMarginEnd(DisplayUtils.dp(30));
            params.bottomMargin = DisplayUtils.dp(10);
            params.gravity = Gravity.CENTER;
            giftView.setLayoutParams(params);
        }
        content.addView(giftView);
        // The loading animation starts before the format is chosen. An effect ending in neither
        // "svga" nor "mp4" (endsWith is case-sensitive) leaves the animation running with nothing
        // else played.
        if (giftMap != null && !TextUtils.isEmpty(giftMap.goodsDto.effect)) {
            effect_loading.setVisibility(View.VISIBLE);
            SvgaLoader.playAsset("loading.svga", effect_loading);
            // SVGA effects play straight from the URL, and the callback hides the loading
            // animation once the loader runs it.
            if (giftMap.goodsDto.effect.endsWith("svga")) {
                //播放Svga资源
                SvgaLoader.playUrlThen(context,  giftMap.goodsDto.effect, svgaImageView, new Runnable() {
                    @Override
                    public void run() {
                        effect_loading.stopAnimation();
                        effect_loading.setVisibility(View.GONE);
                    }
                });
            } else if (giftMap.goodsDto.effect.endsWith("mp4")) {
                // The cache check and the download below use this path, while the runnable
                // re-reads goodsDto.effect at play time and on every repeat.
                final String mp4Path = giftMap.goodsDto.effect;
                // Hides the loading animation, passes AppUtils.findCachedFile of the effect to mp4View.b, and
                // registers a listener that calls b again on completion so the clip repeats.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        effect_loading.stopAnimation();
                        effect_loading.setVisibility(View.GONE);
                        mp4View.startPlay(AppUtils.findCachedFile(giftMap.goodsDto.effect));
                        mp4View.setAnimListener(new IAnimListener() {
                            @Override
                            public boolean onVideoConfigReady(AnimConfig info) {
                                return true;
                            }

                            @Override
                            public void onVideoStart() {
                            }

                            @Override
                            public void onVideoRender(int frameIndex, AnimConfig frameInfo) {
                            }

                            @Override
                            public void onVideoComplete() {
                                //播放完成后重新播放
                                mp4View.startPlay(AppUtils.findCachedFile(giftMap.goodsDto.effect));
                            }

                            @Override
                            public void onVideoDestroy() {
                            }

                            @Override
                            public void onFailed(int errorType, String errorMsg) {

                            }
                        });
                    }
                };
                // When AppUtils.findCachedFile returns non-null, the runnable runs at once on this thread. Otherwise
                // it is handed to ResourceDownloader wrapped in a DownloadRunnableCallback.
                if (AppUtils.findCachedFile(mp4Path) != null) {
                    runnable.run();
                } else {
                    ResourceDownloader.downloadWithListener(mp4Path, new DownloadRunnableCallback(runnable));
                }
            }
        }
    }

    public static class EntrancePreviewPop extends Yiha_PreviewBaseDialog {

        public EntrancePreviewPop(@NonNull Context context, Room_GiftMap map) {
            super(context, map);
        }

        @Override
        public void addContentView(FrameLayout content) {
            if(content!=null) {
                addEffectContent(mContext,content, giftMap);
            }
        }

        @Override
        public String getTitleString() {
            return mContext.getString(R.string.str_entry);
        }
    }

    public static class EntranceEffectPurchasePop extends Yiha_PurchaseBaseDialog {

        public EntranceEffectPurchasePop(@NonNull Context context, Room_GiftMap map) {
            super(context, map, 11);
        }

        @Override
        public void addContentView(FrameLayout content) {
            if(content!=null) {
                addEffectContent(mContext,content, giftMap);
            }
        }


        @Override
        public void showPurchaseSuccess(Context context, Room_GiftMap map, int position) {
            new EntrancePurchaseSuccessPop(mContext,map,position).show();
        }
    }

    public static class EntrancePurchaseSuccessPop extends Yiha_PurchaseSuccessDialog{

        public EntrancePurchaseSuccessPop(@NonNull Context context, Room_GiftMap giftMap, int position) {
            super(context, giftMap, position);
        }

        @Override
        public void addContentView(FrameLayout content) {
            if(content!=null) {
                addEffectContentBuySuccess(mContext,content, giftMap,true);
                if(tv_day!=null){
                    tv_day.setText("x"+giftMap.goodsDto.details.get(position).charm +" "+ getContext().getString(R.string.str_days));
                }
            }
        }
    }

}
