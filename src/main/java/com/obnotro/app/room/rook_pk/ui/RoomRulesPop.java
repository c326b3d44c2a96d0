/*
 * Bottom popup that shows the PK rules from layout_room_rule_pk at a fixed 242dp height. Its only
 * interaction is the close icon, which dismisses it.
 */
package com.obnotro.app.room.rook_pk.ui;

import android.content.Context;
import android.view.View;

import com.dallavan.match.common.room.BottomPopupWindow;
import com.obnotro.app.room.R;

import app.image.DisplayUtils;

/**
 * Description:PK规则介绍的弹窗
 */
public class RoomRulesPop extends BottomPopupWindow {

    public RoomRulesPop(Context context) {
        super(context, false);
    }

    @Override
    public int setHeight() {
        return DisplayUtils.dp(242);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_room_rule_pk;
    }

    @Override
    public void afterInit(View contentView) {
        // The close icon is the only handler this popup wires.
        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
