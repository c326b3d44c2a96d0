/*
 * Lists the user's owned avatar-frame props and previews a frame around the current user's avatar
 * in a wear dialog. newInstance sets category 0 with the frame title. setItemData binds rows of
 * the shared mine item layout. showWearOrRemovePop opens a FramesWearPop, whose addContentView
 * fills the dialog's preview_small_content with an 86 dp avatar under a 120 dp frame image.
 * Confirming wear or removal calls a WearListener that leads into useProperty with the prop
 * captured when the dialog was built.
 */
package com.obnotro.app.room.store.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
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
import com.dallavan.match.common.room.RoomImageLoader;
import com.dallavan.match.common.user.UserInfoBean;
import app.gift.widget.CamdyImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.obnotro.app.room.R;
import com.obnotro.app.room.store.WearBaseDialog;
import com.obnotro.app.room.store.Yiha_StoreHelperKt;

import app.logproducer.AppContextHolder;

import kotlinx.coroutines.SessionAndViewUtils;

import org.jetbrains.annotations.NotNull;

public class Yiha_MineFramesFragment extends Yiha_MineStoreBaseFragment {

    /**
     * Builds the fragment with its arguments: the store flag off, category 0 and a title read
     * through the application context.
     */
    public static Fragment newInstance() {
        Fragment fragment = new Yiha_MineFramesFragment();
        String title = AppContextHolder.appContext.getString(R.string.str_frame);
        Bundle bundle = new Bundle();
        bundle.putBoolean("store_is_store", false);
        bundle.putInt("store_category", 0);
        bundle.putString("store_title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setItemData(BaseViewHolder helper, Object item) {
        // Non-PropDetailBean items leave the row unbound. The ids must exist in
        // tamimatch_product_item_mine.
        if (item instanceof PropDetailBean) {
            PropDetailBean detailEntity = (PropDetailBean) item;
            CamdyImageView itemImage = helper.getView(R.id.iv_pic);
            TextView itemUse = helper.getView(R.id.tv_use);
            TextView itemName = helper.getView(R.id.tv_name);
            TextView itemTime = helper.getView(R.id.tv_time);
            SVGAImageView ivSvga = helper.getView(R.id.svga_level);
            ImageView ivNormal = helper.getView(R.id.iv_level);
            Yiha_StoreHelperKt.setMineStoreLevel(ivSvga, ivNormal, detailEntity);

            ImageLoader.loadImageSafe(itemImage, detailEntity.propUrl, R.drawable.icon_store_item_default);
            // Level 4 selects the row body and other levels clear it, which resets recycled rows.
            helper.getView(R.id.rl_body).setSelected(detailEntity.propertyLevel == 4);
            // String.valueOf shows a null title as "null".
            itemName.setText(String.valueOf(detailEntity.propTitle));
            trans(itemTime, detailEntity.expireTime);
            // The in-use label shows only for status 1.
            itemUse.setVisibility(detailEntity.status == 1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The container is cleared only when data is non-null with a non-empty propUrl. Otherwise the
     * new avatar and frame views are added after whatever views are already there.
     */
    private static void addFramesContent(Context context, FrameLayout preView, PropDetailBean data) {
        if (data != null && !TextUtils.isEmpty(data.propUrl)) {
            preView.removeAllViews();
        }
        // The avatar is added first so that the frame, added second, draws over it. Both are
        // centered, so the 120 dp frame extends (120 - 86) / 2 = 17 dp beyond the 86 dp avatar on
        // each side.
        ImageView aatarImageView = new ImageView(context);
        FrameLayout.LayoutParams avatarParams = new FrameLayout.LayoutParams(DisplayUtils.dp(86), DisplayUtils.dp(86));
        avatarParams.gravity = Gravity.CENTER;
        aatarImageView.setLayoutParams(avatarParams);
        preView.addView(aatarImageView);
        // The avatar comes from the registered user's headImg and sex, not from the prop.
        UserInfoBean userInfo = SessionAndViewUtils.getRegisterBean(context).userInfo;
        ImageLoader.loadAvatar(aatarImageView, userInfo.headImg, userInfo.sex);

        CamdyImageView framesImageView = new CamdyImageView(context);
        FrameLayout.LayoutParams fFrameParams = new FrameLayout.LayoutParams(DisplayUtils.dp(120), DisplayUtils.dp(120));
        framesImageView.setLayoutParams(fFrameParams);
        // The gravity still applies although it is set after setLayoutParams, because the same
        // params object is changed before addView.
        fFrameParams.gravity = Gravity.CENTER;
        preView.addView(framesImageView);

        // With no data, the avatar and an empty frame view stay in place.
        if (data == null) {
            return;
        }
        // Loads the frame picture from propUrl with Glide. A non-null prop with an empty propUrl
        // still reaches this call.
        RoomImageLoader.loadWithGlide(context, data.propUrl, framesImageView);
    }

    @NotNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // View models created through the default factory receive empty extras.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public int getStoreItemId() {
        return R.layout.tamimatch_product_item_mine;
    }

    @Override
    public void showWearOrRemovePop(Context context, PropDetailBean propEntity, BaseQuickAdapter<?, ?> adapter) {
        FramesWearPop wearPop = new FramesWearPop(context, propEntity,
                tv_use -> useProperty(propEntity, adapter, tv_use));
        wearPop.show();
    }


    public static class FramesWearPop extends WearBaseDialog {
        private WearListener listener;

        public FramesWearPop(@NonNull Context context, PropDetailBean propDetailBean, WearListener listener) {
            super(context, propDetailBean);
            this.listener = listener;
        }

        @Override
        public void addContentView(FrameLayout preView) {
            // Fills the dialog's small preview container and makes it visible; the preView
            // argument is not used.
            FrameLayout preContent = findViewById(R.id.preview_small_content);
            preContent.setVisibility(View.VISIBLE);
            addFramesContent(mContext, preContent, propDetailBean);
        }

        @Override
        public void WearOrRemoved(PropDetailBean propDetailBean) {
            // The propDetailBean argument is ignored, and the listener receives the inherited
            // tv_wear.
            listener.onWearChanged(tv_wear);
        }

        @Override
        public String getTitleString() {
            // Titles the dialog with the same frame string that newInstance uses for the list.
            return mContext.getString(R.string.str_frame);
        }
    }
}
