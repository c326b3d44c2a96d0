/*
 * A bottom dialog that lets the user buy enough of the anchor's fan-badge gift to reach the fan
 * level needed to call, or take a no-threshold call instead. The constructor inflates the layout
 * and starts three requests at once: anchor info (price, avatar), the anchor's call fan-level
 * limit, and the anchor's room id. The limit callback then starts the fans-record query, which
 * supplies the gift count and gold cost. The upgrade click compares that cost with the user's gold
 * and either opens the exchange prompt or sends the gift. A successful send marks the room as fan,
 * posts an event, joins the room, opens a success dialog and dismisses this one.
 */
package com.obnotro.app.room.room.chat;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.concurrent.futures.CurrentRoom;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.logproducer.AppContextHolder;

import com.dallavan.match.common.room.AnchorLimitFansLevelAo;
import com.dallavan.match.common.room.AnchorLimitFansLevelBean;
import com.dallavan.match.common.room.FreeCardConfigBean;
import com.dallavan.match.common.room.QueryUserRoomBean;
import com.dallavan.match.common.user.AppConfigLookup;
import com.dallavan.match.common.user.BusinessAo;
import com.dallavan.match.common.user.UserBaseAo;
import com.dallavan.match.common.user.UserInfoBean;
import com.dallavan.service.match.QueryFansRecordBean;
import com.dallavan.service.match.Yiha_Service;
import com.google.gson.Gson;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;
import com.obnotro.app.room.gift.Room_GiftBean;
import com.obnotro.app.room.mine.data.Room_UserEditAo;
import com.obnotro.app.room.mine.data.Room_UserProxy;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.SendFansGiftHelper;
import com.obnotro.app.room.room.data.Ao.RoomJoinManageAo;
import com.obnotro.app.room.room.data.RoomModel;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import org.greenrobot.eventbus.EventBus;

import listener.FansDialogListener;

import listener.FansRecordListener;

import app.image.ImageLoader;

import java.util.Map;

import kotlin.reflect.AppHelpers;

import kotlinx.coroutines.SessionAndViewUtils;

import app.network.BaseCallProxy;

import com.obnotro.app.room.gift.GiftSender;

import locator.ServiceLocator;

import app.storage.ClickThrottle;
import app.storage.RoomGuideStore;

/**
 * 成为该粉丝牌会员，达到XX级；金币不足时提示兑换
 */

public class JoinBecomeFansDialog extends Dialog {

    /**
     * Read from RoomManager in initData; while it is null, sendGift does nothing and no badge
     * image is loaded.
     */
    private Room_GiftBean fansGift;//粉丝牌
    /**
     * Gold cost from the fans record; it stays 0 until that reply arrives, so an early click skips
     * the exchange prompt and goes to sendGift.
     */
    private int needGold;//需要金币

    private TextView tv_gems, tv_price_no_limit, tv_upgrade_level_no_limit, tv_get_micro, tv_reach_level, tv_upgrade_level;
    /**
     * Set only by queryUser's success; sendGift returns while it is null, and it is passed on to
     * the helper and the success dialog.
     */
    private UserInfoBean anchorUserInfoBean; //主播信息
    /**
     * Copied from the anchor's feePrice; shown through str_min_d and forwarded to the success
     * dialog.
     */
    private int freePrice;
    private LinearLayout ll_upgrade_fan;
    private ConstraintLayout cl_no_limit_call;
    private TextView tv_no_limit_count;
    private Context mContext;
    private ImageView iv_head_pic;
    private String targetUserId;
    private String targetAppId;
    private ImageView iv_fans;
    /**
     * needFansGiftNum stays 0 until the fans record arrives, and sendGift returns while it is 0;
     * linkLevel comes from the anchor limit query.
     */
    private int needFansGiftNum, linkLevel;//需要的粉丝牌数量，连麦最低粉丝等级
    private int linkMinMinutes;
    /**
     * Called directly by the no-limit click, and handed to SendFansGiftSuccessDialog after a
     * successful send.
     */
    private FansDialogListener sendFansGiftListener;
    /**
     * Filled asynchronously by queryRoomByUserId; joinRoom sends whatever value is stored when the
     * gift send succeeds.
     */
    private String roomId;

    /**
     * All requests start here through initView, not in show, so replies may arrive before the
     * dialog is visible.
     */
    public JoinBecomeFansDialog(Context context, String targetUserId, String targetAppId, FansDialogListener fansDialogListener) {
        super(context, R.style.bottom_dialog);
        mContext = context;
        this.targetUserId = targetUserId;
        this.targetAppId = targetAppId;
        this.sendFansGiftListener = fansDialogListener;
        initView();
    }

    private void initData() {
        fansGift = RoomManager.getInstance().getFansGift();
        if (fansGift == null) {
            return;
        }
        // Draws the fan-badge gift image from its url.
        ImageLoader.loadPicPlaceholder(iv_fans, fansGift.url);
    }

    private void initListener() {
        ll_upgrade_fan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRapidRepeat()) return;
                try {
                    // Example: with needGold 300 and 200 gold, the exchange prompt opens; with 300
                    // or more gold, the gift is sent. Any exception while reading the balance or
                    // sending is printed and the click has no effect.
                    if (needGold > SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo.gold) {
                        SendFansGiftHelper.Companion.showExchange();
                    } else {
                        sendGift();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        cl_no_limit_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRapidRepeat()) return;
                if (sendFansGiftListener != null) {
                    // The "noLimitCall" flag is stored only when a listener exists, but the dialog
                    // is dismissed in either case.
                    RoomGuideStore.putBoolean(AppContextHolder.context, "noLimitCall", true);
                    sendFansGiftListener.sendSucceeded();
                }
                dismiss();
            }
        });
    }

    /**
     * Stretches the window to full width, wraps its height and pins it to the bottom; show calls
     * it after super.show.
     */
    private void initPhoneWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    private void initView() {
        // Views are bound before any request starts, because the callbacks write straight into
        // these fields.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_join_become_fans, null);
        setContentView(rootView);
        tv_no_limit_count = rootView.findViewById(R.id.tv_no_limit_count);
        tv_price_no_limit = rootView.findViewById(R.id.tv_price_no_limit);
        tv_upgrade_level_no_limit = rootView.findViewById(R.id.tv_upgrade_level_no_limit);
        tv_get_micro = rootView.findViewById(R.id.tv_get_micro);
        iv_head_pic = rootView.findViewById(R.id.iv_head_pic);
        iv_fans = rootView.findViewById(R.id.iv_upgrade_fans);
        tv_reach_level = rootView.findViewById(R.id.tv_reach_level);
        tv_upgrade_level = rootView.findViewById(R.id.tv_upgrade_level);
        tv_gems = rootView.findViewById(R.id.tv_upgrade_gems);
        ll_upgrade_fan = rootView.findViewById(R.id.ll_upgrade_fan);
        cl_no_limit_call = rootView.findViewById(R.id.cl_no_limit_call);
        // 免费卡配置只加载一次
        if (!AppHelpers.freeCardConfigLoaded) {
            AppHelpers.freeCardConfigLoaded = true;
            String value = AppConfigLookup.getConfigValue("free_card_config");
            // An empty string makes Gson return null, so both free-card values end up null when
            // the config is missing.
            if (value == null) value = "";
            FreeCardConfigBean bean = new Gson().fromJson(value, FreeCardConfigBean.class);
            AppHelpers.freeCardMixFree = bean != null ? bean.getMixFree() : null;
            AppHelpers.freeCardLinkFree = bean != null ? bean.getLinkFree() : null;
            if (bean != null) {
                Integer noThresholdCall = bean.getNoThresholdCall();
                if (noThresholdCall != null) {
                    // 只拆箱，结果未使用
                    noThresholdCall.intValue();
                }
            }
        }
        // The queries are only started here; their replies may come back in any order, except that
        // the fans record always follows the limit reply.
        queryUser();
        queryAnchorFansLimit();
        initData();
        initListener();
        queryRoomByUserId();
    }

    /**
     * Joins the anchor's room with status 1 and fansAutoJoin set; success is ignored and an error
     * shows its reason as a toast.
     */
    private void joinRoom() {
        RoomJoinManageAo ao = new RoomJoinManageAo();
        ao.roomId = roomId;
        ao.userId = SessionAndViewUtils.getUserId();
        ao.status = 1;
        ao.fansAutoJoin = true;
        RoomModel.getInstance().manageJoinRoom(ao, new RetrofitCallback<Map>() {
            @Override
            public void onSuccess(Map data) {

            }

            @Override
            public void onError(int code, String reason) {
                super.onError(code, reason);
                ToastUtils.showNotificationToast(mContext, reason);
            }
        });
    }

    private void queryAnchorFansLimit() {
        AnchorLimitFansLevelAo ao = new AnchorLimitFansLevelAo();
        ao.anchorUserId = targetUserId;
        ao.anchorAppId = targetAppId;
        GiftSender.queryAnchorLimitFansLevel(ao, new RetrofitCallback<AnchorLimitFansLevelBean>() {
            @Override
            public void onSuccess(AnchorLimitFansLevelBean anchorLimitFansLevelBean) {
                if (anchorLimitFansLevelBean == null) return;
                linkLevel = anchorLimitFansLevelBean.linkFansLevel;
                linkMinMinutes = anchorLimitFansLevelBean.linkMinMinutes;
                // The same linkFansLevel fills the call-limit text and both upgrade-level texts.
                tv_get_micro.setText(String.format(mContext.getString(R.string.str_call_fans_limit), anchorLimitFansLevelBean.linkFansLevel));
                tv_upgrade_level.setText(String.format(mContext.getString(R.string.str_upgrade_to_Fan_level), anchorLimitFansLevelBean.linkFansLevel));
                tv_upgrade_level_no_limit.setText(String.format(mContext.getString(R.string.str_upgrade_to_Fan_level), anchorLimitFansLevelBean.linkFansLevel));
                tv_upgrade_level_no_limit.getPaint().setAntiAlias(true);//抗锯齿
                // OR-ing the strike-through flag into the current flags keeps the existing paint
                // flags while crossing out the no-limit level text.
                tv_upgrade_level_no_limit.getPaint().setFlags(tv_upgrade_level_no_limit.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                // The fans record is queried only after linkLevel is set, so the reach-level text
                // always formats with the real level.
                queryFansRecord();

            }
        });
    }

    private void queryRoomByUserId() {//查询房间
        UserBaseAo ao = new UserBaseAo();
        ao.appId = targetAppId;
        ao.userId = targetUserId;

        RetrofitCallback<QueryUserRoomBean> callback = new RetrofitCallback<QueryUserRoomBean>() {
            @Override
            public void onSuccess(QueryUserRoomBean body) {
                if (body == null) return;
                // Stores the room id as a string for RoomJoinManageAo.
                roomId = body.getRoomId() + "";
            }
        };

        BusinessAo<UserBaseAo> businessAo = new BusinessAo<>();
        businessAo.business = ao;
        BaseCallProxy.RequestBuilder.of(GiftSender.getInstance().queryUserRoom(businessAo), callback).execute();
    }

    /**
     * 查询主播信息，记录通话价格freePrice
     */
    private void queryUser() {
        Room_UserEditAo userEditAo = new Room_UserEditAo();
        userEditAo.anchorUserId = targetUserId;
        userEditAo.anchorAppId = targetAppId;
        Room_UserProxy.queryAnchorInfo(userEditAo, new RetrofitCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean body) {
                if (body == null) return;
                // The upgrade row becomes visible only once anchor info has loaded.
                ll_upgrade_fan.setVisibility(View.VISIBLE);
                anchorUserInfoBean = body;
                freePrice = body.feePrice;
                tv_price_no_limit.setText(String.format(mContext.getString(R.string.str_min_d), freePrice));
                ImageLoader.loadAvatarPlaceholder(iv_head_pic, body.headImg);
            }
        });
    }

    /**
     * Returns without sending unless the badge gift, the anchor info and a non-zero gift count are
     * all present.
     */
    private void sendGift() {
        String anchorUserInfoStr = new Gson().toJson(anchorUserInfoBean);
        if (fansGift == null) return;
        if (anchorUserInfoBean == null) return;
        if (needFansGiftNum == 0) return;
        SendFansGiftHelper.Companion.sendGift(fansGift, false, needFansGiftNum, anchorUserInfoBean, new FansDialogListener() {
            @Override
            public void sendSucceeded() {
                sendSuccess();
            }
        });
    }


    /**
     * Marks the current room as fan, posts "Fans" on EventBus, then joins the room before
     * replacing this dialog with the success dialog, which receives price, minutes, gift count and
     * level.
     */
    private void sendSuccess() {
        CurrentRoom.get().fans = true;
        EventBus.getDefault().post("Fans");
        joinRoom();
        SendFansGiftSuccessDialog successDialog = new SendFansGiftSuccessDialog(mContext, anchorUserInfoBean, fansGift, sendFansGiftListener, freePrice, linkMinMinutes, needFansGiftNum, linkLevel);
        successDialog.show();
        dismiss();
    }

    @Override
    public void show() {
        // A second show while visible is ignored; if super.show throws, the exception is printed
        // and the window layout is not applied.
        if (isShowing()) {
            return;
        }
        try {
            super.show();
            initPhoneWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void queryFansRecord() {
        ServiceLocator.getService(Yiha_Service.class).queryFansRecord(SessionAndViewUtils.getUserId(), SessionAndViewUtils.getAppId(), targetUserId, targetAppId, 0, new FansRecordListener() {
            @Override
            public void getRecordBean(QueryFansRecordBean bean) {
                if (bean == null) return;
                needFansGiftNum = bean.needFansGiftNum;
                // Example: 5 badges and link level 3 are formatted into
                // str_to_reach_the_Fan_level.
                tv_reach_level.setText(String.format(mContext.getString(R.string.str_to_reach_the_Fan_level), needFansGiftNum, linkLevel));
                needGold = bean.needGold;
                tv_gems.setText(needGold + "");
            }
        });
    }

}
