/*
 * Handles the fan-record reply requested by MemberPopView.showNoLimitCall. Using the viewer's fans
 * level, the anchor's required link fans level and the free state of the call price, it may show
 * the no-threshold call icon, and it always replaces the minimum-minutes hint.
 */
package com.obnotro.app.room.room.member;

import android.view.View;
import com.dallavan.service.match.QueryFansRecordBean;
import com.dallavan.service.match.Yiha_Service;
import com.obnotro.app.room.R;

import listener.FansRecordListener;
import locator.ServiceLocator;
import app.logproducer.AppContextHolder;

class MemberFansRecordListener implements FansRecordListener {
    public final MemberPopView popView;

    public MemberFansRecordListener(MemberPopView view) {
        this.popView = view;
    }

    @Override
    public void getRecordBean(QueryFansRecordBean bean) {
        // A null reply leaves both the icon and the hint as they were.
        if (bean == null) {
            return;
        }
        long price = this.popView.goddessDetail.getPrice();
        String vsId = this.popView.goddessDetail.vsId;
        // The price is narrowed to int for the free-state check, the same way MemberPopView does
        // it.
        boolean isFree = ServiceLocator.get(Yiha_Service.class).getFreeState((int) price);
        // The no-threshold icon appears only when the fans level is below the
        // requirement and the call is not free.
        if (bean.fansLevel < this.popView.anchorLimitFansLevelBeans.linkFansLevel && !isFree) {
            this.popView.iv_call_no_threshold.setVisibility(View.VISIBLE);
        }
        // This runs whatever the levels are, so it overwrites the fans-level or minutes hint that
        // queryAnchorFansLimit set.
        this.popView.tv_min_mins.setText(AppContextHolder.appContext.getString(R.string.str_no_limit_call));
    }
}
