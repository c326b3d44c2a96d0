/*
 * Shows three five-star rows in a room dialog, read from a QueryLevelInfoBean: this week's stage
 * level, last week's stage level, and the current level drawn larger. Each init method treats one
 * level point as half a star and adds five ImageViews to its own LinearLayout. The rows are filled
 * once, in the constructor, and nothing clears a row, so calling an init method again would append
 * five more stars.
 */
package com.obnotro.app.room.room.main;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dallavan.match.common.room.BaseRoomDialog;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.data.QueryLevelInfoBean;

import app.logproducer.AppContextHolder;

import app.image.DisplayUtils;

public class AnchorStarDialog extends BaseRoomDialog {

    /**
     * Source of all three levels; read only while the constructor builds the rows.
     */
    private QueryLevelInfoBean queryLevelInfoBean;

    public AnchorStarDialog(Context context,QueryLevelInfoBean queryLevelInfoBean) {
        super(context);
        this.queryLevelInfoBean = queryLevelInfoBean;
        initThisWeek();
        initLastWeek();
        initCurrentStar();
    }

    /**
     * Draws curLevel4Real as 21 dp stars in ll_currentstar, slots numbered 1 to 5. Two points make
     * a full star and an odd remainder adds a half: level 7 gives goldStar 3, so slots 1-3 are
     * full, slot 4 is half and slot 5 grey. Level 10 fills all five, and anything above 10 still
     * shows only five full stars.
     */
    private void initCurrentStar() {
        int star = queryLevelInfoBean.curLevel4Real;
        LinearLayout flowLayout = findViewById(R.id.ll_currentstar);
        int goldStar = star/2;
        boolean syStar = star%2==0?false:true;
        int starImageSize = DisplayUtils.dpToPx(AppContextHolder.appContext,21);
        for (int i = 1 ; i < 6 ;i++){
            ImageView ivGoldStar = new ImageView(getContext());
            ivGoldStar.setLayoutParams(new LinearLayout.LayoutParams(starImageSize,starImageSize));
            flowLayout.addView(ivGoldStar);
            if (i<=goldStar){
                ivGoldStar.setImageResource(R.drawable.iv_honor_star);
            }else if (i == goldStar+1){
                if (syStar){
                    ivGoldStar.setImageResource(R.drawable.iv_star_half);
                }else {
                    ivGoldStar.setImageResource(R.drawable.iv_honor_star_gry_2);
                }
            }else {
                ivGoldStar.setImageResource(R.drawable.iv_honor_star_gry_2);
            }
        }
    }

    /**
     * Same star rules as the current row, but for lastStageLevel4Real, at 12 dp per star in
     * ll_lastweek.
     */
    private void initLastWeek() {
        int star = queryLevelInfoBean.lastStageLevel4Real;
        LinearLayout flowLayout = findViewById(R.id.ll_lastweek);
        int goldStar = star/2;
        boolean syStar = star%2==0?false:true;
        int starImageSize = DisplayUtils.dpToPx(AppContextHolder.appContext,12);
        for (int i = 1 ; i < 6 ;i++){
            ImageView ivGoldStar = new ImageView(getContext());
            ivGoldStar.setLayoutParams(new LinearLayout.LayoutParams(starImageSize,starImageSize));
            flowLayout.addView(ivGoldStar);
            if (i<=goldStar){
                ivGoldStar.setImageResource(R.drawable.iv_honor_star);
            }else if (i == goldStar+1){
                if (syStar){
                    ivGoldStar.setImageResource(R.drawable.iv_star_half);
                }else {
                    ivGoldStar.setImageResource(R.drawable.iv_honor_star_gry_2);
                }
            }else {
                ivGoldStar.setImageResource(R.drawable.iv_honor_star_gry_2);
            }
        }
    }

    /**
     * Same rules for curStageLevel4Real in ll_thisweek at 12 dp. Level 4 gives two full stars and
     * three grey ones, because an even level leaves slot goldStar+1 grey instead of half.
     */
    private void initThisWeek() {
        LinearLayout flowLayout = findViewById(R.id.ll_thisweek);
        int star = queryLevelInfoBean.curStageLevel4Real;
        int goldStar = star/2;
        boolean syStar = star%2==0?false:true;
        int starImageSize = DisplayUtils.dpToPx(AppContextHolder.appContext,12);
        for (int i = 1 ; i < 6 ;i++){
            ImageView ivGoldStar = new ImageView(getContext());
            ivGoldStar.setLayoutParams(new LinearLayout.LayoutParams(starImageSize,starImageSize));
            flowLayout.addView(ivGoldStar);
            if (i<=goldStar){
                    ivGoldStar.setImageResource(R.drawable.iv_honor_star);
            }else if (i == goldStar+1){
                if (syStar){
                    ivGoldStar.setImageResource(R.drawable.iv_star_half);
                }else {
                    ivGoldStar.setImageResource(R.drawable.iv_honor_star_gry_2);
                }
            }else {
                ivGoldStar.setImageResource(R.drawable.iv_honor_star_gry_2);
            }
        }
    }

    /**
     * R.layout.dialog_anchorstar must contain the three LinearLayouts that the init methods look
     * up.
     */
    @Override
    public int getlayoutId() {
        return R.layout.dialog_anchorstar;
    }
}
