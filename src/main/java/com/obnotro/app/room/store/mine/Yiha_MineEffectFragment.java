/*
 * Lists the user's owned entry-effect props and previews one in a wear dialog. newInstance sets
 * category 5 with the localized entry title. setItemData binds each row of the shared mine item
 * layout. showWearOrRemovePop opens an EffectWearPop, which inflates a room-background preview
 * sized from the screen width. The preview loads the prop's effect URL, or its picture URL when
 * the effect URL is empty. Confirming wear or removal goes through a WearListener into useProperty
 * with the prop captured when the dialog was built.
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
import app.gift.widget.CamdyImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.obnotro.app.room.R;
import com.obnotro.app.room.store.WearBaseDialog;
import com.obnotro.app.room.store.Yiha_StoreBgContainer;
import com.obnotro.app.room.store.Yiha_StoreHelperKt;

import app.logproducer.AppContextHolder;

import org.jetbrains.annotations.NotNull;

public class Yiha_MineEffectFragment extends Yiha_MineStoreBaseFragment {

    /**
     * Builds the fragment with its arguments: the store flag off, category 5 and a title read
     * through the application context.
     */
    public static Fragment newInstance() {
        Fragment fragment = new Yiha_MineEffectFragment();
        String title = AppContextHolder.appContext.getString(R.string.str_entry);

        Bundle bundle = new Bundle();
        bundle.putBoolean("store_is_store", false);
        bundle.putInt("store_category", 5);
        bundle.putString("store_title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setItemData(BaseViewHolder helper, Object item) {
        // Items that are not a PropDetailBean leave the row unbound. The ids used here must exist
        // in tamimatch_product_item_mine.
        if (item instanceof PropDetailBean) {
            PropDetailBean detailEntity = (PropDetailBean) item;
            CamdyImageView itemImage = helper.getView(R.id.iv_pic);
            TextView itemUse = helper.getView(R.id.tv_use);
            TextView itemName = helper.getView(R.id.tv_name);
            TextView itemTime = helper.getView(R.id.tv_time);
            SVGAImageView ivSvga = helper.getView(R.id.svga_level);
            ImageView ivNormal = helper.getView(R.id.iv_level);
            Yiha_StoreHelperKt.setMineStoreLevel(ivSvga, ivNormal, detailEntity);

            // Passes icon_store_item_default along with the picture URL. The bubble list loads its
            // picture without a drawable resource.
            ImageLoader.loadImageSafe(itemImage, detailEntity.propUrl, R.drawable.icon_store_item_default);
            // Only level 4 selects the row body; every other level clears the selection on the
            // recycled row.
            helper.getView(R.id.rl_body).setSelected(detailEntity.propertyLevel == 4);
            // A null title appears as the text "null".
            itemName.setText(String.valueOf(detailEntity.propTitle));
            trans(itemTime, detailEntity.expireTime);
            // The in-use label is visible only for status 1.
            itemUse.setVisibility(detailEntity.status == 1 ? View.VISIBLE : View.GONE);
        }
    }

    @NotNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // View models built by the default factory get empty creation extras.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public int getStoreItemId() {
        return R.layout.tamimatch_product_item_mine;
    }

    @Override
    public void showWearOrRemovePop(Context context, PropDetailBean propEntity, BaseQuickAdapter<?, ?> adapter) {
        EffectWearPop wearPop = new EffectWearPop(context, propEntity,
                tv_use -> useProperty(propEntity, adapter, tv_use));
        wearPop.show();
    }


    /**
     * Wear dialog for one entry effect. Its preview is added to the container passed to
     * addContentView.
     */
    public static class EffectWearPop extends WearBaseDialog {
        private WearListener listener;

        public EffectWearPop(@NonNull Context context, PropDetailBean propDetailBean, WearListener listener) {
            super(context, propDetailBean);
            this.listener = listener;
        }

        @Override
        public void addContentView(FrameLayout preView) {
            // A null container leaves the dialog without a preview.
            if (preView != null) {
                // The layout is inflated with a null parent, so the root's XML layout params are
                // dropped. Explicit params are set below, before the view is added.
                View themePreView = LayoutInflater.from(mContext).inflate(R.layout.theme_preview_layout, null);
                Yiha_StoreBgContainer bgContainer = (Yiha_StoreBgContainer) themePreView.findViewById(R.id.room_bg_container);
                // A non-empty propEffect takes priority; an empty or null one falls back to
                // propUrl. The second argument here is false, where the theme dialog passes true.
                bgContainer.setThemeUrl(TextUtils.isEmpty(propDetailBean.propEffect) ? propDetailBean.propUrl : propDetailBean.propEffect, false);
                // The height keeps a 532:300 ratio to the width left after the two 30 dp side
                // margins. For example, if that width is 900 px, the height is 900 * 532 / 300 =
                // 1596 px. Multiplying before dividing keeps integer division from dropping
                // precision early.
                int height = (DisplayUtils.getScreenWidth(mContext) - DisplayUtils.dp(60)) * (532) / (300);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                layoutParams.setMarginStart(DisplayUtils.dp(30));
                layoutParams.setMarginEnd(DisplayUtils.dp(30));
                // Adds a 32 dp bottom margin, which the theme preview does not have.
                layoutParams.bottomMargin = DisplayUtils.dp(32);
                layoutParams.gravity = Gravity.CENTER;
                themePreView.setLayoutParams(layoutParams);
                preView.addView(themePreView);
            }
        }

        @Override
        public void WearOrRemoved(PropDetailBean propDetailBean) {
            // The propDetailBean argument is not used; the listener gets the inherited tv_wear
            // view.
            listener.onWearChanged(tv_wear);
        }

        @Override
        public String getTitleString() {
            return mContext.getString(R.string.str_theme);
        }
    }

}
