/*
 * Shows a bottom-sheet dialog telling the user their fan level is too low to take a mic seat, and
 * offers to buy the fan gifts that would lift it. `onCreate` calls `init`, which binds the views
 * and reads the room's fan gift. It then starts two independent network requests: the fans record,
 * which fills `needFansGiftNum`, `seatFansLevel`, `needGold` and their labels, and the anchor
 * info, which fills the avatar and nickname. The gift button's click handler reads the fields the
 * record callback writes, so it only acts once that callback has run.
 */
package com.obnotro.app.room.room.chat;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallavan.match.common.room.FansBadgeView;
import com.dallavan.match.common.user.RegisterBean;
import com.dallavan.service.match.QueryFansRecordBean;
import com.dallavan.service.match.Yiha_Service;
import com.obnotro.app.room.R;
import com.obnotro.app.room.gift.Room_GiftBean;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.SendFansGiftHelper;
import com.obnotro.app.room.room.data.Ao.RoomAo;
import com.obnotro.app.room.room.data.FansDialogBean;
import com.obnotro.app.room.room.data.RoomModel;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import kotlinx.coroutines.SessionAndViewUtils;

import app.image.ImageLoader;

import app.logproducer.AppContextHolder;

import androidx.concurrent.futures.CurrentRoom;

import locator.ServiceLocator;

import listener.FansRecordListener;

/**
 * 点击上麦，粉丝等级不足弹窗
 */
public class TakeMicroFansLevelLimitDialog extends Dialog {
    private ImageView iv_pop_avatar, iv_my_head, iv_fans;
    private TextView tv_anchor_user_name, tv_reach_level, tv_upgrade_level, tv_gems;
    private FansBadgeView fans_badge;
    private Context mContext;
    private String tips;
    private LinearLayout lin_send_gift_fanslevel;

    /**
     * 单位是砖石
     */
    private int needGold;
    /**
     * 需要送礼的个数
     */
    private int needFansGiftNum;
    // 最终的粉丝的等级
    private int seatFansLevel;
    /**
     * Read from `RoomManager` in `init`; when it is null, the rest of setup is skipped.
     */
    private Room_GiftBean fansGift;
    /**
     * Set from `CurrentRoom` in `init` before `getQueryData` runs, and passed as the target of the
     * fans record query.
     */
    private String targetUserId;
    private String targetAppId;

    /**
     * Uses the `bottom_dialog` style; `tips` is shown in `tv_tips`, with null shown as an empty
     * string.
     */
    public TakeMicroFansLevelLimitDialog(Context context, String tips) {
        super(context, R.style.bottom_dialog);
        mContext = context;
        this.tips = tips;

    }


    /**
     * A `Dialog` runs `onCreate` on its first show, so the views exist only from then on.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * 查询主播的头像和昵称
     */
    private void queryFansInfo() {
        // The anchor lookup is keyed on the current room's id.
        RoomAo roomAo = new RoomAo();
        roomAo.roomId = CurrentRoom.get().roomId;
        roomAo.appId = "YOUR_APP_ID";

        RoomModel.getInstance().queryFansGuildInfo(roomAo, new RetrofitCallback<FansDialogBean>() {
            @Override
            public void onSuccess(FansDialogBean fansDialogBean) {
                // A null bean leaves the layout's defaults in place, and a null nickname keeps the
                // default name text.
                if (fansDialogBean == null) {
                    return;
                }
                ImageLoader.loadFillAvatar(iv_pop_avatar, fansDialogBean.anchorHeadImg);
                if (fansDialogBean.anchorNickName != null) {
                    tv_anchor_user_name.setText(fansDialogBean.anchorNickName);
                }
            }
        });
    }


    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_take_micro_fans_level_limit, null);
        setContentView(view);

        iv_pop_avatar = view.findViewById(R.id.iv_pop_avatar);
        tv_anchor_user_name = view.findViewById(R.id.tv_anchor_user_name);
        fans_badge = view.findViewById(R.id.fans_badge);
        iv_my_head = view.findViewById(R.id.iv_my_head);
        iv_fans = view.findViewById(R.id.iv_upgrade_fans);
        tv_reach_level = view.findViewById(R.id.tv_reach_level);
        tv_upgrade_level = view.findViewById(R.id.tv_upgrade_level);
        tv_gems = view.findViewById(R.id.tv_upgrade_gems);

        // Returning here leaves the gift button without a listener and the tips unset, and neither
        // query runs.
        fansGift = RoomManager.getInstance().getFansGift();
        if (fansGift == null) {
            return;
        }
        ImageLoader.loadPicPlaceholder(iv_fans, fansGift.url);
        RegisterBean registerBean = SessionAndViewUtils.getRegisterBean(AppContextHolder.context);
        // Falls back to an empty string when the user's registered info or its `userInfo` is
        // missing.
        ImageLoader.loadAvatarPlaceholder(iv_my_head, registerBean != null && registerBean.userInfo != null ? registerBean.userInfo.headImg : "");
        lin_send_gift_fanslevel = view.findViewById(R.id.lin_send_gift_fanslevel);
        targetUserId = CurrentRoom.get().userId;
        targetAppId = CurrentRoom.get().appId;
        lin_send_gift_fanslevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // needGold and needFansGiftNum stay 0 until the fans record arrives, and a tap
                // before then does nothing. When the cost is above the user's gold, the exchange
                // screen opens and the dialog stays open.
                if (needFansGiftNum == 0) return;
                RegisterBean currentBean = SessionAndViewUtils.getRegisterBean(AppContextHolder.context);
                if (currentBean == null || currentBean.userInfo == null) {
                    return;
                }
                // Example: `needGold` 300 with gold 500 dismisses the dialog and sends
                // `needFansGiftNum` gifts aimed at `seatFansLevel`.
                if (needGold > currentBean.userInfo.gold) {
                    SendFansGiftHelper.Companion.showExchange();
                } else {
                    dismiss();
                    // 在房间内部发送粉丝礼物给对方
                    SendFansGiftHelper.Companion.sendGiftInRoom(fansGift, true, needFansGiftNum, seatFansLevel);
                }
            }
        });
        TextView tv_tips = view.findViewById(R.id.tv_tips);
        tv_tips.setText(tips == null ? "" : tips);
        // Must come after `targetUserId` and `targetAppId` are set, since the query reads them.
        getQueryData();
        queryFansInfo();
    }

    /**
     * Returns early when already showing so a second call does not reapply the window; exceptions
     * from showing are printed and not rethrown.
     */
    @Override
    public void show() {
        if (isShowing()) {
            return;
        }

        try {
            super.show();
            // Runs after `super.show()`, so the size and gravity apply to the window the dialog
            // has just shown.
            initPhoneWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stretches the dialog to the full width, sizes its height to its content and pins it to the
     * bottom.
     */
    private void initPhoneWindow() {
        Window win = getWindow();
        if (win == null) {
            return;
        }
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        win.setAttributes(lp);
    }


    /**
     * 主播需要等级达到的粉丝礼物个数
     */
    private void getQueryData() {
        // Asks for the record of the logged-in user against the room's user and app.
        ServiceLocator.get(Yiha_Service.class).queryFansRecord(
                SessionAndViewUtils.getUserId(),
                SessionAndViewUtils.getAppId(),
                targetUserId,
                targetAppId,
                1, new FansRecordListener() {
                    @Override
                    public void getRecordBean(QueryFansRecordBean queryFansRecordBean) {
                        if (queryFansRecordBean == null) {
                            return;
                        }
                        // These fields are read by the gift button's handler; until this callback
                        // runs they stay 0 and taps are ignored.
                        needFansGiftNum = queryFansRecordBean.needFansGiftNum;
                        seatFansLevel = queryFansRecordBean.seatFansLevel;
                        // Example: a count of 5 and a level of 3 fill the format's two
                        // placeholders in that order.
                        tv_reach_level.setText(String.format(mContext.getString(R.string.str_to_reach_the_Fan_level), queryFansRecordBean.needFansGiftNum, seatFansLevel));
                        tv_upgrade_level.setText(String.format(mContext.getString(R.string.str_upgrade_to_Fan_level), seatFansLevel));

                        // The badge shows the user's current fan level and title, not the target
                        // level.
                        fans_badge.setFansLevel(queryFansRecordBean.fansLevel, queryFansRecordBean.fansTitle);

                        // Stored for the gold check in the click handler and shown as plain text.
                        needGold = queryFansRecordBean.needGold;
                        tv_gems.setText(needGold + "");

                    }
                }
        );
    }


}
