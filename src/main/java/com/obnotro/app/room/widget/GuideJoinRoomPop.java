/*
 * Bottom dialog showing the room owner's avatar and name, fetched remotely, with two actions: join
 * the current room, or buy the fans gift and then join. Each show() checks whether the CurrentRoom
 * user occupies a mic seat. It toggles the fans button and announcement text accordingly and keeps
 * that seat's user as the gift receiver. The fans path compares the gift price with the user's
 * gold. Too little opens the VIP or purchase flow; enough sends the gift, and a successful send
 * calls joinRoom. joinRoom asks RoomModel to join, then posts welcome and room-update events,
 * clears the stored room guide and dismisses.
 */
package com.obnotro.app.room.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dallavan.match.common.room.GiftAo;
import com.dallavan.match.common.user.UserInfoBean;
import com.dallavan.match.message.pojo.ChatResMessage;
import com.dallavan.service.match.Yiha_Service;
import com.dallavan.service.room.RoomService;
import com.google.gson.Gson;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;
import com.obnotro.app.room.event.RoomJoinedEvent;
import com.obnotro.app.room.gift.Room_GiftBean;
import com.obnotro.app.room.gift.Room_GiftMap;
import com.obnotro.app.room.mine.data.Room_UserEditAo;
import com.obnotro.app.room.mine.data.Room_UserProxy;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.chat.CloneObjectUtils;
import com.obnotro.app.room.room.data.Ao.RoomChatCommentAo;
import com.obnotro.app.room.room.data.Ao.RoomJoinManageAo;
import com.obnotro.app.room.room.data.EventBusBean.RoomInfoUpdateBean;
import com.obnotro.app.room.room.data.MemberBean;
import com.obnotro.app.room.room.data.MicroBean;
import com.obnotro.app.room.room.data.RoomModel;
import com.obnotro.app.room.room.member.BuyAndExchangePopView;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import activity.ActivityStack;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlinx.coroutines.SessionAndViewUtils;

import app.image.ImageLoader;

import locator.ServiceLocator;

import app.storage.RoomGuideStore;

import app.logproducer.AppContextHolder;

/**
 * Bottom dialog offering to join the current room. The fans-gift button is shown only when the
 * user whose id comes from CurrentRoom.get().userId sits on a mic seat.
 */
public class GuideJoinRoomPop extends Dialog {

    private ImageView iv_avater;
    private TextView tv_room_owner_name;
    private TextView tv_room_announce;
    private LinearLayout lin_join_room;
    private ImageView iv_gift_img;
    private TextView tv_become_fans;
    private LinearLayout lin_become_fans;
    private View view;
    private Context mContext;
    /**
     * Set only by isRoomOwnerInMicro; sendGift reads it as the gift receiver.
     */
    private MemberBean roomOwnerBean;
    private Room_GiftBean fansGift;
    /**
     * Holds the fans gift price as text; stays null when RoomManager has no fans gift.
     */
    private String price;
    /**
     * Result of the mic check made during the latest show().
     */
    private boolean roomInMicro;

    public GuideJoinRoomPop(Context context, String roomName) {
        super(context, R.style.bottom_dialog);
        this.mContext = context;
        // Views are inflated and listeners wired at construction, so the account query starts
        // before the dialog is shown.
        afterInit();
    }

    public void afterInit() {
        view = LayoutInflater.from(mContext).inflate(R.layout.pop_room_guide_join, null);
        setContentView(view);
        iv_avater = view.findViewById(R.id.iv_avater);
        tv_room_owner_name = view.findViewById(R.id.tv_room_owner_name);
        tv_room_announce = view.findViewById(R.id.tv_room_announce);
        lin_join_room = view.findViewById(R.id.lin_join_room);
        iv_gift_img = view.findViewById(R.id.iv_gift_img);
        tv_become_fans = view.findViewById(R.id.tv_become_fans);
        lin_become_fans = view.findViewById(R.id.lin_become_fans);
        initData();
    }

    private void initData() {
        fansGift = RoomManager.getInstance().getFansGift();
        // With no fans gift, the price and gift image are not set, but the listeners are still
        // attached and account info is still queried.
        if (fansGift != null) {
            price = String.valueOf(fansGift.price);
            tv_become_fans.setText(price);
            ImageLoader.loadPicPlaceholder(iv_gift_img, fansGift.url);
        }
        // Fills the avatar and name asynchronously; nothing changes if the lookup returns null.
        queryAccountInfo();
        lin_become_fans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomInMicro) {
                    try {
                        // 钻石少了
                        if (Integer.parseInt(price) > SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo.gold) {
                            clickExchange();
                        } else {
                            sendGift();
                        }
                        // Dismisses right away in both branches; the gift and join callbacks still
                        // run after the dialog is gone.
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showAppNotificationToast(AppContextHolder.context.getString(R.string.str_fans_gift_fail));
                    }
                } else {
                    ToastUtils.showAppNotificationToast(AppContextHolder.context.getString(R.string.str_fans_gift_fail));
                }
            }
        });
        lin_join_room.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any exception from building or sending the join request is swallowed without
                    // feedback.
                    joinRoom();
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void show() {
        // Returning early keeps a second show() from re-running the mic check and window setup.
        if (isShowing()) {
            return;
        }
        try {
            super.show();
            // The assignment stores the check result for the fans click handler while choosing the
            // layout.
            if (roomInMicro = isRoomOwnerInMicro()) {
                lin_become_fans.setVisibility(View.VISIBLE);
                tv_room_announce.setText(mContext.getResources().getString(R.string.str_guide_pop_1));
            } else {
                lin_become_fans.setVisibility(View.GONE);
                tv_room_announce.setText(mContext.getResources().getString(R.string.str_guide_pop_2));
            }
            Window win = getWindow();
            if (win != null) {
                WindowManager.LayoutParams lp = win.getAttributes();
                // Window attributes are applied after super.show(): no dimming behind the dialog,
                // full width, wrap-content height, anchored to the bottom.
                lp.dimAmount = 0f;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                win.setAttributes(lp);
                win.setGravity(Gravity.BOTTOM);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private boolean isRoomOwnerInMicro() {
        String userId = androidx.concurrent.futures.CurrentRoom.get().userId;
        CopyOnWriteArrayList<MicroBean> microBeans = RoomManager.getInstance().getRoomData().getMicroBeans();
        if (microBeans == null || microBeans.size() == 0) return false;
        for (int i = 0; i < microBeans.size(); i++) {
            // Skips empty seats and seats whose user has no id.
            if (microBeans.get(i) == null || microBeans.get(i).userInfo == null
                    || TextUtils.isEmpty(microBeans.get(i).userInfo.userId)) continue;
            if (microBeans.get(i).userInfo.userId.equals(userId)) {
                // Side effect: remembers the matched seat user so sendGift knows whom to send to.
                roomOwnerBean = microBeans.get(i).userInfo;
                return true;
            }
        }
        return false;
    }

    private void queryAccountInfo() {
        Room_UserEditAo userEditAo = new Room_UserEditAo();
        userEditAo.userId = RoomManager.getMyUserId();
        userEditAo.othersUserId = androidx.concurrent.futures.CurrentRoom.get().userId;
        userEditAo.othersAppId = androidx.concurrent.futures.CurrentRoom.get().appId;
        Room_UserProxy.queryUserOthers(userEditAo, new RetrofitCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                if (userInfoBean == null) return;
                String name = userInfoBean.nickname;
                // Names of five or more characters are cut to five plus "...". "Alexander" becomes
                // "Alexa...", and "Alice" also becomes "Alice...".
                if (name.length() >= 5) {
                    name = name.substring(0, 5) + "...";
                }
                ImageLoader.loadFillAvatar(iv_avater, userInfoBean.headImg);
                tv_room_owner_name.setText(name);
            }
        });

    }

    /**
     * Returns the first entry's goodsDto flagged as a fans gift. It stops and returns null at the
     * first entry with no goodsDto, even if later entries would match.
     */
    private Room_GiftBean getFansGift(List<Room_GiftMap> amount) {
        if (amount == null || amount.size() == 0) return null;
        for (int i = 0; i < amount.size(); i++) {
            if (amount.get(i).goodsDto == null) return null;
            if (amount.get(i).goodsDto.isFansGift()) {
                return amount.get(i).goodsDto;
            }
        }
        return null;
    }

    private void sendGift() {
        // Without a fans gift nothing is sent and the room is not joined.
        if (fansGift == null) {
            return;
        }
        final GiftAo giftAo = new GiftAo();
        giftAo.goodsId = fansGift.id;
        giftAo.goodsVersion = fansGift.version;
        giftAo.price = String.valueOf(fansGift.price);
        giftAo.effectDuration = fansGift.effectDuration;
        giftAo.goodsNum = "1";
        giftAo.sendType = 2;
        // Receiver fields come from roomOwnerBean, which the mic check in show() filled in.
        giftAo.receiverUserId = roomOwnerBean.userId;
        giftAo.receiverAppId = roomOwnerBean.appId;
        giftAo.receiverNickName = roomOwnerBean.userName;
        giftAo.userId = RoomManager.getMyUserId();
        giftAo.age = RoomManager.getUserInfo().age;
        giftAo.genderFlag = RoomManager.getUserInfo().gender;
        giftAo.identification = RoomManager.getInstance().getRoomData().getIdentification();
        giftAo.senderNickName = RoomManager.getUserInfo().userName;
        giftAo.roomId = androidx.concurrent.futures.CurrentRoom.get().roomId;
        giftAo.nobleLevel = 1;

        com.obnotro.app.room.gift.GiftSender.sendGift(giftAo, new RetrofitCallback<Map>() {
            @Override
            public void onSuccess(Map aMap) {
                // After a successful gift, the fans flag is set and "Fans" is passed to EventBus.getDefault().post
                // before joining the room.
                androidx.concurrent.futures.CurrentRoom.get().fans = true;   // 设置粉丝
                EventBus.getDefault().post("Fans");
                joinRoom();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // On failure only the server message is shown; the room is not joined.
                ToastUtils.showNotificationToast(mContext, msg);
            }
        });
    }

    private void joinRoom() {
        RoomJoinManageAo roomJoinManageAo = new RoomJoinManageAo();
        roomJoinManageAo.roomId = androidx.concurrent.futures.CurrentRoom.get().roomId;
        // Room id comes from CurrentRoom and user id from the session.
        roomJoinManageAo.userId = SessionAndViewUtils.getUserId();
        roomJoinManageAo.status = 1;

        RoomModel.getInstance().manageJoinRoom(roomJoinManageAo, new RetrofitCallback<Map>() {

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtils.showAppNotificationToast(msg);
            }

            @Override
            public void onSuccess(Map o) {
                ToastUtils.showResToast(R.string.str_join_room_success);
                // The welcome message is posted on EventBus only when getRoomPublicMsgState()
                // returns 0.
                if (ServiceLocator.getService(RoomService.class).getRoomPublicMsgState() == 0) {
                    ChatResMessage welcomeMsg = new ChatResMessage(1);
                    welcomeMsg.setRoomId(roomJoinManageAo.roomId);
                    welcomeMsg.setContent(AppContextHolder.context.getString(R.string.str_welcome_s_join_room, SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo.nickname));
                    welcomeMsg.setMsgType(-1);
                    RoomChatCommentAo roomChatCommentAo = new RoomChatCommentAo();
                    Gson gson = new Gson();
                    ChatResMessage chatResMessage = CloneObjectUtils.cloneObject(welcomeMsg);
                    chatResMessage.asy = 0;
                    roomChatCommentAo.msg = gson.toJson(chatResMessage);
                    roomChatCommentAo.roomId = roomJoinManageAo.roomId;
                    roomChatCommentAo.userId = SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo.userId;
                    EventBus.getDefault().post(welcomeMsg);
                }
                // After the optional welcome, a room-info update and a RoomJoinedEvent are posted
                // in that order.
                RoomInfoUpdateBean roomInfoUpdateBean = new RoomInfoUpdateBean();
                roomInfoUpdateBean.identification = 1;
                roomInfoUpdateBean.type = 1;
                EventBus.getDefault().post(roomInfoUpdateBean);
                EventBus.getDefault().post(RoomJoinedEvent.newInstance(0));
                // Clears the stored guide entry for this room id before dismissing.
                RoomGuideStore.removeRoomGuide(mContext, androidx.concurrent.futures.CurrentRoom.get().roomId);
                dismiss();
            }
        });
    }

    /**
     * 钻石不足
     */
    private void clickExchange() {
        // When SessionAndViewUtils.isVip() is false, the VIP dialog is shown instead of the buy flow.
        if (!SessionAndViewUtils.isVip()) {
            ServiceLocator.getService(Yiha_Service.class).showVipDialog();
            return;
        }
        // The purchase popup is built for the top activity but shown only when that activity is a
        // FragmentActivity; otherwise the purchase activity is started.
        BuyAndExchangePopView buyPop = new BuyAndExchangePopView(ActivityStack.getInstance().getTopActivity());
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity instanceof FragmentActivity) {
            buyPop.show(((FragmentActivity) activity).getSupportFragmentManager(), "");
        } else {
            ServiceLocator.getService(Yiha_Service.class).startPurchaseActivity();
        }
    }
}
