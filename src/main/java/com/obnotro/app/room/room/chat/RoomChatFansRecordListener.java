/*
 * Shows or hides the fragment's no-threshold call icon according to the user's fan level returned
 * by the fans-record query.
 */
package com.obnotro.app.room.room.chat;

import android.view.View;

import com.dallavan.service.match.QueryFansRecordBean;

import listener.FansRecordListener;

/**
 * 粉丝等级
 */
class RoomChatFansRecordListener implements FansRecordListener {

    private final RoomChatFragment chatFragment;

    @Override
    public void getRecordBean(QueryFansRecordBean bean) {
        if (bean == null) return;
        // Example: fan level 2 against a link level of 3 with no free card shows the icon; a level
        // of 3 or more, or an active free card, hides it.
        if (bean.fansLevel < chatFragment.anchorLimitFansLevelBeans.linkFansLevel && !chatFragment.getFreeCardState()) {
            chatFragment.iv_call_no_threshold.setVisibility(View.VISIBLE);
        } else {
            chatFragment.iv_call_no_threshold.setVisibility(View.GONE);
        }
    }

    public RoomChatFansRecordListener(RoomChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }
}
