/*
 * Full-width dialog that shows a card count and a button that closes it and joins a chat room. The
 * button sends the current user's ids to Room_GiftProxy.goToChatDatingRoom and, on success, hands
 * the returned room id, stream type and password flag to RoomManager to enter that room.
 */
package com.obnotro.app.room.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dallavan.match.common.room.InviteRoomMsg;
import com.dallavan.match.common.user.UserGlobals;
import com.obnotro.app.room.R;
import com.obnotro.app.room.gift.Room_GiftProxy;
import com.obnotro.app.room.home.data.JoinRoomAo;
import com.obnotro.app.room.room.RoomManager;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import dialog.BaseDialog;

import kotlinx.coroutines.SessionAndViewUtils;

import app.image.DisplayUtils;
import app.storage.ClickThrottle;

public class PickCardGiftDialog extends BaseDialog {

    public PickCardGiftDialog(Context context) {
        super(context);
    }

    @Override
    public void afterInject() {
        // A touch outside the dialog does not close it.
        setCanceledOnTouchOutside(false);
        TextView card_number = findViewById(R.id.card_number);
        TextView tv_join_room = findViewById(R.id.tv_join_room);
        boolean enabled = UserGlobals.enabled;
        // The count label is always set to a multiplication sign followed by 0.
        card_number.setText("\u00d70");

        tv_join_room.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRapidRepeat()) {
                    return;
                }
                // Dismissed before the request is sent, so the dialog is gone whether or not the
                // join succeeds.
                dismiss();
                JoinRoomAo joinRoomAo = new JoinRoomAo();
                joinRoomAo.userId = SessionAndViewUtils.getUserId();
                joinRoomAo.uid = SessionAndViewUtils.getUid();
                Room_GiftProxy.goToChatDatingRoom(joinRoomAo, new RetrofitCallback<InviteRoomMsg>() {
                    @Override
                    public void onSuccess(InviteRoomMsg inviteRoomMsg) {
                        // mContext must be an Activity because it is cast here; a needPassword of
                        // 1 becomes true and any other value false.
                        RoomManager.getInstance().enterRoom((Activity) mContext, "", inviteRoomMsg.roomId, inviteRoomMsg.streamType, inviteRoomMsg.needPassword == 1);
                    }
                });
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pickcard_gift_layout;
    }

    @Override
    public int getDialogWidth() {
        return DisplayUtils.getScreenWidth(mContext);
    }
}
