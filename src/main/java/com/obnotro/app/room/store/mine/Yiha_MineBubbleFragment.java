/*
 * Lists the user's owned chat-bubble props and previews one in a wear dialog. newInstance sets the
 * fragment arguments: the store flag off, category 9 and the localized title. getStoreItemId
 * supplies the row layout whose views setItemData binds. showWearOrRemovePop opens a
 * BubbleWearPop, whose WearOrRemoved calls a WearListener that leads into useProperty with the
 * prop captured when the dialog was built. The dialog's preview is a centered sample text drawn on
 * the prop's nine-patch background, or on a built-in bubble drawable when the prop has none.
 */
package com.obnotro.app.room.store.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.obnotro.app.room.store.Yiha_StoreHelperKt;

import app.logproducer.AppContextHolder;

import kotlinx.coroutines.SessionAndViewUtils;

import org.jetbrains.annotations.NotNull;

public class Yiha_MineBubbleFragment extends Yiha_MineStoreBaseFragment {

    /**
     * Builds the fragment with its arguments. The title is read through the application context,
     * so this works before any fragment is attached.
     */
    public static Fragment newInstance() {
        Fragment fragment = new Yiha_MineBubbleFragment();
        String title = AppContextHolder.appContext.getString(R.string.str_chat_bubble);
        Bundle bundle = new Bundle();
        bundle.putBoolean("store_is_store", false);
        bundle.putInt("store_category", 9);
        bundle.putString("store_title", title);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setItemData(BaseViewHolder helper, Object item) {
        // Rows whose item is not a PropDetailBean are left unbound. Every view id looked up here
        // must exist in the layout returned by getStoreItemId.
        if (item instanceof PropDetailBean) {
            PropDetailBean detailEntity = (PropDetailBean) item;
            CamdyImageView itemImage = helper.getView(R.id.iv_pic);
            TextView itemUse = helper.getView(R.id.tv_use);
            TextView itemName = helper.getView(R.id.tv_name);
            TextView itemTime = helper.getView(R.id.tv_time);
            SVGAImageView ivSvga = helper.getView(R.id.svga_level);
            ImageView ivNormal = helper.getView(R.id.iv_level);
            Yiha_StoreHelperKt.setMineStoreLevel(ivSvga, ivNormal, detailEntity);

            ImageLoader.loadPicPlaceholder(itemImage, detailEntity.propUrl);
            // String.valueOf turns a null title into the visible text "null".
            itemName.setText(String.valueOf(detailEntity.propTitle));
            // Level 4 sets the selected state on the row body and every other level clears it, so
            // a recycled row never keeps a previous item's state.
            helper.getView(R.id.rl_body).setSelected(detailEntity.propertyLevel == 4);
            trans(itemTime, detailEntity.expireTime);
            // The in-use label is shown only for status 1 and hidden otherwise, again so that
            // recycled rows are reset.
            itemUse.setVisibility(detailEntity.status == 1 ? View.VISIBLE : View.GONE);
            // Only the item in use (status 1) passes its nine-patch URL to SessionAndViewUtils.saveNinePatch.
            if (detailEntity.status == 1) {
                SessionAndViewUtils.saveNinePatch(AppContextHolder.appContext, detailEntity.propNinePatch);
            }
        }
    }

    /**
     * Rebuilds the preview from scratch: it empties the container, then adds one centered text
     * view 160 dp wide. Its background is the prop's nine-patch when data is non-null with a
     * non-empty propNinePatch, and bubble_normal_purchase otherwise, including when data is null.
     */
    private static void addBubbleContent(Context context, FrameLayout preView, PropDetailBean data) {
        preView.removeAllViews();

        TextView textView = new TextView(context);
        FrameLayout.LayoutParams textvParams = new FrameLayout.LayoutParams(DisplayUtils.dp(160), ViewGroup.LayoutParams.WRAP_CONTENT);
        textvParams.gravity = Gravity.CENTER;
        textView.setGravity(Gravity.CENTER);
        textView.setText(context.getText(R.string.str_hello_let_chat));
        textView.setTextColor(context.getResources().getColor(R.color.white));
        textView.setTextSize(14f);
        textView.setLayoutParams(textvParams);
        if (data != null && !TextUtils.isEmpty(data.propNinePatch)) {
            ImageLoader.loadBackground(context, textView, data.propNinePatch);
        } else {
            textView.setBackgroundResource(R.drawable.bubble_normal_purchase);
        }

        preView.addView(textView);

    }

    @NotNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // View models created through the default factory receive an empty extras set instead of
        // the fragment's default extras.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public int getStoreItemId() {
        return R.layout.tamimatch_product_item_bubble_mine;
    }

    @Override
    public void showWearOrRemovePop(Context context, PropDetailBean propEntity, BaseQuickAdapter<?, ?> adapter) {
        // The lambda uses the propEntity captured here, together with the view the dialog hands
        // back, and passes both to useProperty.
        BubbleWearPop wearPop = new BubbleWearPop(context, propEntity,
                tv_use -> useProperty(propEntity, adapter, tv_use));
        wearPop.show();
    }


    /**
     * Wear dialog for one bubble. Its preview goes into the dialog's own preview_small_content
     * container, not into the container passed to addContentView.
     */
    public static class BubbleWearPop extends WearBaseDialog {
        private WearListener listener;

        public BubbleWearPop(@NonNull Context context, PropDetailBean propDetailBean, WearListener listener) {
            super(context, propDetailBean);
            this.listener = listener;
        }

        @Override
        public void addContentView(FrameLayout preView) {
            // The small preview container is made visible before it is filled.
            FrameLayout preContent = findViewById(R.id.preview_small_content);
            preContent.setVisibility(View.VISIBLE);
            addBubbleContent(mContext, preContent, propDetailBean);
        }

        @Override
        public void WearOrRemoved(PropDetailBean propDetailBean) {
            // The propDetailBean argument is ignored. The listener receives tv_wear, which is
            // inherited from WearBaseDialog.
            listener.onWearChanged(tv_wear);
        }

        @Override
        public String getTitleString() {
            return mContext.getString(R.string.str_theme);
        }
    }
}
