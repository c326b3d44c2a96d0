/*
 * Shows an invitation to join another user's room, filled from an InviteRoomMsg handed in at
 * construction. afterInject binds the layout views and fills them from the message, switching to a
 * diamond-reward game variant when diamonds is non-zero. onClick either dismisses on reject or
 * asks RoomManager to enter the invited room. Once entry completes, the dialog closes and, for
 * messages of type 0, a sticky ApplyOnSeatInvite event is posted one second later.
 */
package com.obnotro.app.room.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallavan.match.common.room.InviteRoomMsg;
import com.dallavan.match.common.user.UserState;
import com.opensource.svgaplayer.SVGAImageView;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.data.EventBusBean.ApplyOnSeatInvite;

import org.greenrobot.eventbus.EventBus;

import dialog.BaseDialog;

import app.image.ImageLoader;
import app.image.ThreadUtils;

public class ReceiveRoomInviteDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Invitation data, read both in afterInject and later in onClick, so it must stay set for as
     * long as the dialog is showing.
     */
    private InviteRoomMsg mInviteRoomMsg;

    public ReceiveRoomInviteDialog(Context context,
                                   InviteRoomMsg inviteRoomMsg) {
        super(context);
        this.mInviteRoomMsg = inviteRoomMsg;

    }

    @Override
    public void afterInject() {
        // Outside taps do not close the dialog; the reject button dismisses it explicitly, and a
        // successful join dismisses it from the enter-room callback.
        setCanceledOnTouchOutside(false);
        SVGAImageView roomInviteBg = findViewById(R.id.room_invite_bg);
        ImageView roomInviteAvatar = findViewById(R.id.room_invite_avatar);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView roomInviteUsername = findViewById(R.id.room_invite_username);
        ImageView roomInviteCover = findViewById(R.id.room_invite_cover);
        TextView roomInviteTitle = findViewById(R.id.room_invite_title);
        TextView tvJoin = findViewById(R.id.tv_join);
        TextView tvDiamonds = findViewById(R.id.tv_diamonds);
        ImageView roomInviteFlag = findViewById(R.id.room_invite_flag);
        ImageView ivIcon = findViewById(R.id.iv_icon_left);
        TextView tvChatRoomTag = findViewById(R.id.tv_chat_room_tag);
        TextView tvDatingRoomTag = findViewById(R.id.tv_dating_room_tag);
        TextView tvCPRoomTag = findViewById(R.id.tv_cp_room_tag);
        TextView roomInviteAccounment = findViewById(R.id.room_invite_accounment);
        LinearLayout roomInviteReject = findViewById(R.id.room_invite_reject);
        LinearLayout llBg = findViewById(R.id.ll_bg);
        LinearLayout roomInviteJoin = findViewById(R.id.room_invite_join);
        RelativeLayout rlGive = findViewById(R.id.rl_give_diamonds);
        TextView tvInParty = findViewById(R.id.tv_in_party);
        // All view lookups happen before this check, so a null message still leaves an inflated
        // but unfilled dialog whose buttons have no click listeners.
        if (mInviteRoomMsg == null) {
            return;
        }
        ImageLoader.loadAvatarPlaceholder(roomInviteAvatar, mInviteRoomMsg.avatarUrl);
        roomInviteUsername.setText(mInviteRoomMsg.username);
        ImageLoader.loadRounded(roomInviteCover, mInviteRoomMsg.cover, 12);
        roomInviteTitle.setText(mInviteRoomMsg.title);
        // Optional fields: an empty or null flag or announcement hides its view with GONE, which
        // also frees its layout space instead of leaving a blank gap.
        if (TextUtils.isEmpty(mInviteRoomMsg.nationalFlag)) {
            roomInviteFlag.setVisibility(View.GONE);
        } else {
            roomInviteFlag.setVisibility(View.VISIBLE);
            ImageLoader.loadAvatarPlaceholder(roomInviteFlag, mInviteRoomMsg.nationalFlag);
        }
        if (TextUtils.isEmpty(mInviteRoomMsg.announcement)) {
            roomInviteAccounment.setVisibility(View.GONE);
        } else {
            roomInviteAccounment.setVisibility(View.VISIBLE);
            roomInviteAccounment.setText(mInviteRoomMsg.announcement);
        }
        roomInviteReject.setOnClickListener(this);
        roomInviteJoin.setOnClickListener(this);
        // A non-zero diamonds value turns the invite into a game invitation: the icon, button text
        // and title change, and the reward row shows the amount with a plus sign, e.g. diamonds =
        // 50 shows "+50".
        if(mInviteRoomMsg.diamonds != 0){
            ivIcon.setBackgroundResource(R.drawable.icon_greedy_game_20);
            tvJoin.setText(R.string.str_play_game);
            rlGive.setVisibility(View.VISIBLE);
            tvDiamonds.setText("+"+mInviteRoomMsg.diamonds);
            tvTitle.setText(mContext.getText(R.string.str_invite_you_join_party_play));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_receive_room_invite;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.room_invite_reject) {
            dismiss();
        } else if (view.getId() == R.id.room_invite_join) {
            // Enters the invited room; needPassword is an int flag where only 1 means a password
            // is required. The Runnable is the completion callback handed to RoomManager.
            RoomManager.getInstance().enterRoom((Activity) mContext, "", mInviteRoomMsg.roomId,
                    1, mInviteRoomMsg.needPassword == 1, new Runnable() {
                        @Override
                        public void run() {
                            // Any exception thrown while closing is dropped, so the delayed event
                            // below is still scheduled.
                            try {
                                dismiss();
                            } catch (Exception e) {
                            }

                            // Runs one second later on the main thread; postSticky keeps the event
                            // in EventBus, so a subscriber that registers after the post still
                            // receives it.
                            ThreadUtils.runOnMainDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mInviteRoomMsg.type == 0) {
                                        EventBus.getDefault().postSticky(new ApplyOnSeatInvite());
                                    }
                                }
                            }, 1000);
                        }
                    });
        }
    }

    @Override
    public void show() {
        boolean initialized = UserState.initialized;
        super.show();
    }
}
