/*
 * Dialog that shows the rewards from one recharge reward record. When the record holds exactly one
 * award, the grid is hidden and a single-item panel shows that award's image, name, amount line
 * and level badge; otherwise a two-column grid adapter renders each award with the same rules. The
 * amount line shows a day count when the award is flagged special, and "x " plus the count
 * otherwise. Level 0 and 1 use static badges, 2 and 3 play an SVGA asset. Two shared buttons open
 * the reward web page or dismiss.
 */
package com.obnotro.app.room.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavan.match.message.pojo.RechargeReward;
import com.dallavan.service.match.Yiha_Service;
import com.opensource.svgaplayer.SVGAImageView;
import com.obnotro.app.room.R;

import app.logproducer.AppContextHolder;
import app.ui.SpacingItemDecoration;
import dialog.BaseDialog;
import locator.ServiceLocator;
import media.svga.SvgaLoader;
import app.image.DisplayUtils;
import app.image.ImageLoader;

public class ExclusiveRewardsDialog extends BaseDialog {

    /**
     * Must be non-null with a non-null award list before afterInject runs, since every field is
     * read there without checks.
     */
    public RechargeReward  rechargeReward;
    @Override
    public int getLayoutId() {
        return R.layout.dialog_exclusiverewards;
    }

    /**
     * Keeps the reward for afterInject, which builds all the views.
     */
    public ExclusiveRewardsDialog(Context context, RechargeReward rechargeReward) {
        super(context);
        this.rechargeReward = rechargeReward;
    }

    @Override
    public void afterInject() {


        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        // Two equal columns, scrolling vertically, unreversed.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),2,RecyclerView.VERTICAL,false);


        recyclerView.setLayoutManager(layoutManager);


        ImageView iv_reward = findViewById(R.id.iv_reward);
        // Picks the header art by whether the reward is flagged as a new charge award.
        if (rechargeReward.newChargeAward){
            iv_reward.setImageResource(R.drawable.iv_reward_top_dialog_bg_new);
        }else {
            iv_reward.setImageResource(R.drawable.iv_reward_top_dialog_bg_old);
        }

        // Exactly one award switches to the single panel; an empty list takes the grid path and
        // shows an empty grid.
        if (rechargeReward.award.size() ==1){
            recyclerView.setVisibility(View.GONE);
            findViewById(R.id.parent_only_one).setVisibility(View.VISIBLE);

            ImageView iv = findViewById(R.id.iv);
            TextView tv_name = findViewById(R.id.tv_name);
            // Safe to read index 0 here only because size is known to be 1.
            RechargeReward.Bean bean = rechargeReward.award.get(0);
            ImageLoader.loadPicPlaceholder(iv,bean.goodsUrl);
            tv_name.setText(bean.goodsName);

            TextView  tv_content = findViewById(R.id.tv_content);
            // Special awards show their use days through a format string; others show the item
            // count, so an award of 5 items reads "x 5".
            if (bean.specialShow){
                tv_content.setText( AppContextHolder.context.getString(R.string.str_days_x,String.valueOf(bean.useDays)));
            }else {
                tv_content.setText("x " +bean.goodsNum);
            }

            ImageView iv_level = findViewById(R.id.iv_level);
            SVGAImageView iv_level_svga = findViewById(R.id.iv_level_svga);

            // Levels other than 0 to 3 leave both badge views as the layout set them.
            if (bean.goodsLevel == 0) {
                iv_level.setImageResource(R.drawable.ic_store_level_a);
            } else if (bean.goodsLevel == 1) {
                iv_level.setImageResource(R.drawable.ic_store_level_b);
            } else if (bean.goodsLevel == 2) {
                SvgaLoader.playAsset("store_s_level.svga", iv_level_svga);
            } else if (bean.goodsLevel == 3) {
                SvgaLoader.playAsset("store_ss_level.svga", iv_level_svga);
            }

        }else {
            // The adapter is bound to the award list itself, so items are drawn straight from the
            // reward record.
            recyclerView.setAdapter(new BaseQuickAdapter<RechargeReward.Bean, BaseViewHolder>(R.layout.item_exclusive,rechargeReward.award) {
                @Override
                public void convert(BaseViewHolder holder, RechargeReward.Bean bean) {
                    ImageView iv = holder.getView(R.id.iv);
                    holder.setText(R.id.tv_name,bean.goodsName);
                    ImageLoader.loadPicPlaceholder(iv,bean.goodsUrl);
                    TextView  tv_content = holder.getView(R.id.tv_content);
                    if (bean.specialShow){
                        tv_content.setText( AppContextHolder.context.getString(R.string.str_days_x,String.valueOf(bean.useDays)));
                    }else {
                        tv_content.setText("x " +bean.goodsNum);
                    }



                    ImageView iv_level = holder.getView(R.id.iv_level);
                    SVGAImageView iv_level_svga = holder.getView(R.id.iv_level_svga);

                    // Rows are recycled, so the previous row's static badge and running SVGA are
                    // cleared first; without this a level-3 row reused for level 0 would keep
                    // animating.
                    iv_level.setImageDrawable(null);
                    iv_level_svga.stopAnimation(true);

                    if (bean.goodsLevel == 0) {
                        iv_level.setImageResource(R.drawable.ic_store_level_a);
                    } else if (bean.goodsLevel == 1) {
                        iv_level.setImageResource(R.drawable.ic_store_level_b);
                    } else if (bean.goodsLevel == 2) {
                        SvgaLoader.playAsset("store_s_level.svga", iv_level_svga);
                    } else if (bean.goodsLevel == 3) {
                        SvgaLoader.playAsset("store_ss_level.svga", iv_level_svga);
                    }
                }
            });
            // 4 dp converted to pixels is used on all four sides of every grid cell.
            int dp_4 = DisplayUtils.dpToPx(AppContextHolder.context,4);

            recyclerView.addItemDecoration(new SpacingItemDecoration( dp_4,dp_4, dp_4, dp_4));

        }
        // Tapping the activity area opens the reward web page through the service locator and
        // leaves the dialog open.
        findViewById(R.id.view_activity_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceLocator.get(Yiha_Service.class).goRewardH5();
            }
        });


        // Only this button closes the dialog from its own views.
        findViewById(R.id.tv_gotit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });



    }
}
