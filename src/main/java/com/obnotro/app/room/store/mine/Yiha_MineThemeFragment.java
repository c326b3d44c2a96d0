/*
 * Lists the user's owned room-theme props and previews one as a room background in a wear dialog.
 * newInstance sets category 1 with the theme title. getStoreItemId returns a theme-specific row
 * layout whose theme_item_bg view holds the picture. showWearOrRemovePop opens a ThemeWearPop,
 * which inflates theme_preview_layout and loads the effect URL, or the picture URL when the effect
 * URL is empty, into its Yiha_StoreBgContainer, sized from the screen width. Wear or removal
 * reaches useProperty through the WearListener.
 */
package com.obnotro.app.room.store.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.image.DisplayUtils;
import app.image.ImageLoader;

import listener.WearListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavan.match.common.room.PropDetailBean;
import com.dallavan.match.common.widget.RadiusImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.obnotro.app.room.R;
import com.obnotro.app.room.store.WearBaseDialog;
import com.obnotro.app.room.store.Yiha_StoreBgContainer;
import com.obnotro.app.room.store.Yiha_StoreHelperKt;

import app.logproducer.AppContextHolder;

import org.jetbrains.annotations.NotNull;

public class Yiha_MineThemeFragment extends Yiha_MineStoreBaseFragment {

    /**
     * Builds the fragment with its arguments: the store flag off, category 1 and a title read
     * through the application context.
     */
    public static Fragment newInstance() {
        Fragment fragment = new Yiha_MineThemeFragment();
        String title = AppContextHolder.appContext.getString(R.string.str_theme);
        Bundle bundle = new Bundle();
        bundle.putBoolean("store_is_store", false);
        bundle.putInt("store_category", 1);
        bundle.putString("store_title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setItemData(BaseViewHolder helper, Object item) {
        // Non-PropDetailBean items leave the row unbound. The ids must exist in
        // tamimatch_product_item_theme_mine.
        if (item instanceof PropDetailBean) {
            PropDetailBean detailEntity = (PropDetailBean) item;
            RadiusImageView itemImage = helper.getView(R.id.theme_item_bg);
            TextView itemUse = helper.getView(R.id.tv_use);
            TextView itemName = helper.getView(R.id.tv_name);
            TextView itemTime = helper.getView(R.id.tv_time);
            SVGAImageView ivSvga = helper.getView(R.id.svga_level);
            ImageView ivNormal = helper.getView(R.id.iv_level);
            Yiha_StoreHelperKt.setMineStoreLevel(ivSvga, ivNormal, detailEntity);

            ImageLoader.loadPicPlaceholder(itemImage, detailEntity.propUrl);
            // A null title shows as empty text rather than the "null" that String.valueOf would
            // give.
            itemName.setText(detailEntity.propTitle == null ? "" : detailEntity.propTitle);
            trans(itemTime, detailEntity.expireTime);
            // The in-use label is visible only for status 1.
            itemUse.setVisibility(detailEntity.status == 1 ? View.VISIBLE : View.GONE);
            // Level 4 selects the row body; other levels clear it on recycled rows.
            helper.getView(R.id.rl_body).setSelected(detailEntity.propertyLevel == 4);
        }
    }

    @NotNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // View models from the default factory get empty creation extras.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public int getStoreItemId() {
        return R.layout.tamimatch_product_item_theme_mine;
    }

    @Override
    public void showWearOrRemovePop(Context context, PropDetailBean propEntity, BaseQuickAdapter<?, ?> adapter) {
        ThemeWearPop wearPop = new ThemeWearPop(context, propEntity,
                tv_use -> useProperty(propEntity, adapter, tv_use));
        wearPop.show();
    }


    public static class ThemeWearPop extends WearBaseDialog {
        private WearListener listener;

        public ThemeWearPop(@NonNull Context context, PropDetailBean propDetailBean, WearListener listener) {
            super(context, propDetailBean);
            this.listener = listener;
        }

        @Override
        public void addContentView(FrameLayout preView) {
            // A null container leaves the dialog without a preview.
            if (preView != null) {
                // The layout is inflated with a null parent, so its XML root params are lost. The
                // explicit params set below replace them.
                View themePreView = LayoutInflater.from(mContext).inflate(R.layout.theme_preview_layout, null);
                Yiha_StoreBgContainer bgContainer = themePreView.findViewById(R.id.room_bg_container);
                // A non-empty propEffect is used, and propUrl otherwise. The second argument is
                // true here, where the entry-effect dialog passes false.
                bgContainer.setThemeUrl(TextUtils.isEmpty(propDetailBean.propEffect) ? propDetailBean.propUrl : propDetailBean.propEffect, true);
                // The height keeps a 532:300 ratio to the width left after the two 30 dp margins.
                // For a 720 px remainder, 720 * 532 / 300 gives 1276 px, because integer division
                // drops the .8.
                int height = (DisplayUtils.getScreenWidth(mContext) - DisplayUtils.dp(60)) * (532) / (300);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                layoutParams.setMarginStart(DisplayUtils.dp(30));
                layoutParams.setMarginEnd(DisplayUtils.dp(30));
                // There is no bottom margin here, unlike the entry-effect preview, so only the
                // side margins and centering place the view.
                layoutParams.gravity = Gravity.CENTER;
                themePreView.setLayoutParams(layoutParams);
                preView.addView(themePreView);
            }
        }

        @Override
        public void WearOrRemoved(PropDetailBean propDetailBean) {
            // The propDetailBean argument is unused; the listener receives the inherited tv_wear.
            listener.onWearChanged(tv_wear);
        }

        @Override
        public String getTitleString() {
            return mContext.getString(R.string.str_theme);
        }
    }

}
