/*
 * Implements RoomService mostly by forwarding to the room singletons (RoomManager, RoomModel,
 * RoomVoiceManager) and by showing room dialogs on the top activity from ActivityStack. It also
 * keeps its own state for moving between live rooms: listRoomIds is filled page by page by
 * getLiveListData, nowRoomId is set by the caller, and getLastRoomId and getNextRoomId step
 * through that list and wrap around at its ends. exitRoomFromHome looks up the signed-in user's
 * room and starts leaveRoom, which retries on failure against a shared counter. One gift animation
 * helper is created lazily and reused until destoryGiftData drops it.
 */
package com.obnotro.app.room._apis;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dallavan.match.common.room.InviteRoomMsg;
import com.dallavan.match.common.room.PropDetailBean;
import com.dallavan.match.common.user.UserInfoBean;
import com.dallavan.match.common.user.UserGlobals;
import com.dallavan.match.common.user.AppConfigLookup;
import com.dallavan.match.message.pojo.CreateRoomLevelMsg;
import com.dallavan.match.message.pojo.KickedRoom;
import com.dallavan.service.match.Yiha_Service;
import com.dallavan.service.room.RoomService;
import com.obnotro.app.room.gift.Room_GiftAnimationHelper;
import com.obnotro.app.room.home.model.Room_HomeModel;
import com.obnotro.app.room.purchase.data.Room_AccountAo;
import com.obnotro.app.room.purchase.data.Room_OrderStatusAo;
import com.obnotro.app.room.purchase.data.Room_PayTMBean;
import com.obnotro.app.room.purchase.data.Room_PurchaseProxy;
import com.obnotro.app.room.room.KickOutDialog;
import com.obnotro.app.room.room.PropBean;
import com.obnotro.app.room.room.RoomData;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.SendFansGiftHelper;
import com.obnotro.app.room.room.chat.JoinBecomeFansDialog;
import com.obnotro.app.room.room.data.Ao.BlockUserAo;
import com.obnotro.app.room.room.data.Ao.MemberAo;
import com.obnotro.app.room.room.data.Ao.RoomAo;
import com.obnotro.app.room.room.data.RoomBean;
import com.obnotro.app.room.room.data.RoomModel;
import com.obnotro.app.room.start.RoomVoiceManager;
import com.obnotro.app.room.utils.CreateUserAnchorHelperKt;
import com.obnotro.app.room.widget.AppImageScreenDialog;
import com.obnotro.app.room.widget.ReceiveRoomInviteDialog;
import com.obnotro.app.room.widget.dialog.AchieveUserAnchorLevelDialog;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import broadcast.LocalBroadcast;
import listener.CallKeepListener;
import gift.GiftInfo;
import app.logproducer.AppContextHolder;
import listener.FansDialogListener;
import listener.GiftScreenListener;
import locator.ServiceLocator;
import activity.ActivityStack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.reflect.AppHelpers;

import kotlinx.coroutines.SessionAndViewUtils;

public class RoomServiceIml implements RoomService, Serializable {

    /**
     * Ordered room IDs used for previous and next navigation. getLiveListData appends only IDs
     * that are not already present, so paging keeps first-seen order without duplicates, though
     * setListRoomIds can replace the list with any list.
     */
    public List<String> listRoomIds = new ArrayList<>();//房间列表ID
    /**
     * Next page to request. It goes up after each successful page and returns to 1 when a page
     * comes back empty or clearLiveListData runs, so paging then starts over.
     */
    private int pageNo = 1;//拉房间列表默认为1
    private int pageSize = 20;//拉房间列表默认为20
    /**
     * Room the user is viewing now; it is the anchor that getLastRoomId and getNextRoomId search
     * for.
     */
    public String nowRoomId;
    /**
     * Created on the first gift play and kept until destoryGiftData, so consecutive gifts share
     * one helper.
     */
    private Room_GiftAnimationHelper helper;
    @Override
    public void enterRoom(Activity activity, String mobileUserId, int source, boolean isEnterOn) {
        // The boolean overloads pass an empty string ahead of the ID, while the folder overload
        // passes the room ID as its second argument.
        RoomManager.getInstance().enterRoom(activity, "", mobileUserId, source, isEnterOn);
    }

    @Override
    public void enterRoom(Activity activity, String cpRoomId, int source, boolean isEnterOn, Runnable runnable) {
        RoomManager.getInstance().enterRoom(activity, "", cpRoomId, source, isEnterOn, runnable);
    }



    @Override
    public String curRoomId() {
        return RoomManager.getInstance().getMyRoomId();
    }

    @Override
    public boolean isPK() {
        // A chat room always reports no PK. Without room data the answer comes from cpRoomIsPk
        // alone.
        if (RoomManager.getInstance().getRoomData() != null && RoomManager.getInstance().getRoomData().isChatRoom()) {
            return false;
        }
        return RoomManager.getInstance().cpRoomIsPk();
    }


    @Override
    public boolean isOnTheLink() {
        // Without room data the user counts as not linked; the same null guard is used by the
        // other state queries.
        if (RoomManager.getInstance() == null || RoomManager.getInstance().getRoomData() == null) {
            return false;
        }
        return RoomManager.getInstance().getRoomData().isOnTheLink();
    }

    @Override
    public boolean selfIsBossSeat() {
        if (RoomManager.getInstance() == null || RoomManager.getInstance().getRoomData() == null) {
            return false;
        }
        return RoomManager.getInstance().getRoomData().selfIsBossSeat();
    }

    @Override
    public int getRoomPublicMsgState() {
        RoomData roomData = RoomManager.getInstance().getRoomData();
        // Stays 0 when there is no current room.
        int messageState = 0;
        if (roomData != null) {
            messageState = roomData.getRoomBean().messageState;
        }
        return messageState;
    }

    @Override
    public boolean isInTheRoom() {
        if (RoomManager.getInstance() == null || RoomManager.getInstance().getRoomData() == null) {
            return false;
        }
        return RoomManager.getInstance().getRoomData().isInTheRoom();
    }

    @Override
    public boolean isAnchorSeatUser(String userId) {
        if (RoomManager.getInstance() == null || RoomManager.getInstance().getRoomData() == null) {
            return false;
        }
        // The comparison is done on strings: the bean's numeric id is joined with "" so that, for
        // example, id 123 matches userId "123". A null userId never matches.
        UserInfoBean anchorPickedUserInfoBean = RoomManager.getInstance().getRoomData().getAnchorPickedUserInfoBean();
        if (anchorPickedUserInfoBean == null) {
            return false;
        }
        if (TextUtils.equals(userId, anchorPickedUserInfoBean.id + "")) {
            return true;
        }
        return false;
    }

    @Override
    public void initAgora() {
        RoomVoiceManager.getInstance().initAgora();
    }


    @Override
    public void destoryGiftData() {
        // Destroys the helper and nulls it so the next gift play builds a fresh one; a second call
        // does nothing.
        if (helper != null) {
            helper.destory();
            helper = null;
        }
    }


    @Override
    public void createOrEnterRoom() {
        // Nothing happens when the activity stack reports itself unavailable; otherwise anchor
        // creation runs on the top activity.
        if (ActivityStack.getInstance().isUnavailable()) {
            return;
        }
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        CreateUserAnchorHelperKt.createTamiUserAnchor(activity);
    }

    @Override
    public void finishSecretRoomActivity(Context context) {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity == null) {
            return;
        }
        // The match is made by simple class name and only for a LiveRoomActivity that is still
        // alive. This method does not finish it: it only removes it from the stack and sends the
        // close action as a local broadcast.
        if (TextUtils.equals(activity.getClass().getSimpleName(), "LiveRoomActivity") && !activity.isDestroyed()
                && !activity.isFinishing()) {
            ActivityStack.getInstance().activities.remove(activity);
            Intent intent = new Intent("ACTION_HAYA_ROOM_CLOSE_SECRET");
            LocalBroadcast.getInstance(context).sendBroadcast(intent);
        }
    }

    @Override
    public void showInviteDialog(String roomId) {
        RoomAo ao = new RoomAo();
        ao.roomId = roomId;
        // The room is fetched first and the invite is built from the server's RoomBean, not from
        // local state; only success is handled here, so no dialog is shown on failure.
        RoomModel.getInstance().queryRoomInfo(ao, new RetrofitCallback<RoomBean>() {

            @Override
            public void onSuccess(RoomBean bean) {
                InviteRoomMsg msg = new InviteRoomMsg();
                msg.announcement = bean.announcement;
                msg.avatarUrl = bean.avatarUrl;
                msg.cover = bean.cover;
                msg.nationalFlag = bean.nationalFlag;
                msg.needPassword = bean.needPassword;
                msg.roomId = bean.roomId;
                msg.roomMode = bean.roomMode;
                msg.type = bean.type;
                msg.senderAppId = bean.appId;
                msg.senderUid = bean.uid;
                msg.senderUserId = bean.userId;
                msg.streamType = bean.streamType;
                msg.title = bean.title;
                msg.tag = bean.tag;
                msg.username = bean.userName;
                // The dialog attaches to whichever activity is on top when the response arrives.
                ReceiveRoomInviteDialog dialog = new ReceiveRoomInviteDialog(ActivityStack.getInstance().getCurrentActivity(), msg);
                dialog.show();
            }
        });
    }

    @Override
    public void exitRoomFromHome() {
        RoomAo roomAo = new RoomAo();
        // The query carries a single user, the signed-in one, so it returns at most that user's
        // rooms.
        roomAo.users = new ArrayList<>();
        UserInfoBean userInfoBean = SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo;
        roomAo.users.add(userInfoBean.id);
        // The channel is left before the room lookup, so this happens even when the lookup fails
        // or finds no room.
        Yiha_Service service = ServiceLocator.getService(Yiha_Service.class);
        service.leaveChannel();
        RoomModel.getInstance().queryUsersRoomInfo(roomAo, new RetrofitCallback<List<RoomBean>>() {
            @Override
            public void onError(int code, String errorMsg) {
                super.onError(code, errorMsg);
            }

            @Override
            public void onException(Throwable throwable) {
                super.onException(throwable);
            }

            @Override
            public void onNoNetWork() {
                super.onNoNetWork();
            }

            @Override
            public void onSuccess(List<RoomBean> list) {
                // Only the first room returned is left. An empty roomId or the literal string
                // "null" is treated as no room, and nothing more happens.
                if (list != null && list.size() > 0) {
                    RoomBean roomBean = list.get(0);
                    if (!TextUtils.isEmpty(roomBean.roomId) && !TextUtils.equals(roomBean.roomId, "null")) {
                        roomAo.roomId = roomBean.roomId;
                        // The channel name is the room ID with "_1" appended, for example room
                        // "8841" gives "8841_1".
                        roomAo.cname = roomBean.roomId + "_1";
                        roomAo.userId = SessionAndViewUtils.getUserId();
                        // Resetting the counter gives each exit from home a fresh budget of
                        // attempts.
                        num = 0;
                        leaveRoom(roomAo);
                    }
                }
            }
        });
    }

    /**
     * Retry counter for leaveRoom. It is shared by all calls and reset on success and when a new
     * exit from home starts.
     */
    private int num;

    /**
     * Sends the leave request and calls itself again from every failure callback, so failures are
     * retried at once with no delay. UserGlobals.leaveRoomBlocked stops any further attempt.
     */
    private void leaveRoom(RoomAo roomAo) {
        // Example: after ten failed attempts num is 10, so the eleventh call returns without
        // sending a request.
        if (num >= 10) {
            return;
        }
        if (UserGlobals.leaveRoomBlocked) {
            return;
        }
        // The attempt is counted before the empty-roomId check, so a call that sends nothing still
        // uses up one attempt.
        this.num += 1;
        if (TextUtils.isEmpty(roomAo.roomId)) {
            return;
        }
        RoomModel.getInstance().leaveRoom(roomAo, new RetrofitCallback<Object>() {
            @Override
            public void onError(int code, String errorMsg) {
                super.onError(code, errorMsg);
                leaveRoom(roomAo);
            }

            @Override
            public void onException(Throwable throwable) {
                super.onException(throwable);
                leaveRoom(roomAo);
            }

            @Override
            public void onNoNetWork() {
                super.onNoNetWork();
                leaveRoom(roomAo);
            }

            @Override
            public void onSuccess(Object data) {
                num = 0;
            }
        });
    }


    @Override
    public void showKickedOutDialog(String kickedMessage, Activity activity) {
        // The kick notice arrives as JSON and is parsed into KickedRoom for the dialog; the
        // dismiss listener does nothing.
        KickedRoom kickedRoom = AppHelpers.fromJson(kickedMessage, KickedRoom.class);
        KickOutDialog dialog = new KickOutDialog(activity, kickedRoom, new KickOutDialog.ClickDisMissListener() {
            @Override
            public void clickDismiss() {

            }
        });
        dialog.show();
    }

    @Override
    public void showAchieveUserAnchorLevelDialog(Activity activity, Object messageEntity) {
        if (messageEntity != null) {
            // Any other message type, or null, shows nothing.
            if (messageEntity instanceof CreateRoomLevelMsg) {
                CreateRoomLevelMsg createRoomLevelMsg = (CreateRoomLevelMsg) messageEntity;
                AchieveUserAnchorLevelDialog dialog = new AchieveUserAnchorLevelDialog(activity, createRoomLevelMsg);
                dialog.show();
            }
        }
    }

    @Override
    public DialogFragment showGiftScreenDialg(String url, FragmentManager fragmentManager, GiftScreenListener listener) {
        // Keeps one dialog per fragment manager under the tag "AppImageScreenDialog": when one
        // already exists it is refreshed with the new URL and returned instead of showing a
        // second.
        AppImageScreenDialog preDialogFragment = (AppImageScreenDialog) fragmentManager.findFragmentByTag("AppImageScreenDialog");
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        if (preDialogFragment == null) {
            AppImageScreenDialog dialogFragment = new AppImageScreenDialog();
            dialogFragment.setArguments(bundle);
            dialogFragment.setShowFinishListener(listener);
            // A failure to show is printed and swallowed, and the new fragment is still returned
            // to the caller.
            try {
                dialogFragment.show(fragmentManager, "AppImageScreenDialog");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return dialogFragment;
        } else {
            preDialogFragment.refresh(url);
        }

        return preDialogFragment;

    }

    @Override
    public void checkThirdOrderStatus(String json) {
        Room_PayTMBean payTMBean = null;
        try {
            payTMBean = AppHelpers.fromJson(json, Room_PayTMBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A parse failure leaves the bean null, and a missing BANKTXNID also ends the method, so
        // only payloads that carry that field lead to a server check.
        if (payTMBean == null || payTMBean.getBANKTXNID() == null) {
            return;
        }

        // The order ID goes to bizOrderId, the transaction ID to thirdOrderId and the checksum
        // through unchanged; the result of the check is not used.
        Room_OrderStatusAo ao = new Room_OrderStatusAo();
        ao.userId = SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo.userId;
        ao.channel = "paytm";
        ao.bizOrderId = payTMBean.getORDERID();
        ao.thirdOrderId = payTMBean.getTXNID();
        ao.checkSum = payTMBean.getCHECKSUMHASH();
        Room_PurchaseProxy.checkThirdOrderStatus(ao, new RetrofitCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
            }
        });
    }


    @Override
    public boolean showCallKeepDialog(Activity activity, CallKeepListener listener) {
        // Returns false without showing anything.
        return false;
    }

    @Override
    public Object getVaueByKey(String keyName) {
        return AppConfigLookup.getConfigValue(keyName);
    }


    @Override
    public void isBlockUser(String appId, String uid, String blockAppId, String blockUid, Object callback) {
        BlockUserAo ao = new BlockUserAo();
        RetrofitCallback mBlockUserCallback = null;
        // The callback arrives as Object, and anything that is not a RetrofitCallback ends the
        // method before any request is sent.
        if (callback instanceof RetrofitCallback) {
            mBlockUserCallback = (RetrofitCallback) callback;
        }
        ao.appId = appId;
        ao.userId = uid;
        ao.blockAppId = blockAppId;
        ao.blockUserId = blockUid;
        if (mBlockUserCallback == null) {
            return;
        }
        RoomModel.getInstance().isBlockUser(ao, mBlockUserCallback);
    }

    @Override
    public void blockUser(boolean isSetBlock, String appId, String uid, String blockAppId, String blockUid, Object callback) {
        BlockUserAo ao = new BlockUserAo();

        // Type 1 sets the block and type 2 removes it.
        int type = 1;
        if (isSetBlock) {
            type = 1;
        } else {
            type = 2;
        }
        RetrofitCallback mBlockUserCallback = null;
        if (callback instanceof RetrofitCallback) {
            mBlockUserCallback = (RetrofitCallback) callback;
        }
        ao.type = type;
        ao.appId = appId;
        ao.userId = uid;
        ao.blockAppId = blockAppId;
        ao.blockUserId = blockUid;
        if (mBlockUserCallback == null) {
            return;
        }
        RoomModel.getInstance().blockUser(ao, mBlockUserCallback);
    }

    @Override
    public String getLastRoomId() {
        // Finds nowRoomId in the list and returns the entry before it, wrapping to the last entry
        // when it is first. With [A,B,C], A gives C and C gives B. When nowRoomId is absent the
        // first entry is returned; with an empty list nowRoomId itself is returned.
        String roomId = "";
        for (int i = 0; i < listRoomIds.size(); i++) {
            if (TextUtils.equals(listRoomIds.get(i), nowRoomId)) {
                if (i == 0) {
                    roomId = listRoomIds.get(listRoomIds.size() - 1);
                } else {
                    roomId = listRoomIds.get(i - 1);
                }
                break;
            }
        }
        if (listRoomIds.size() != 0 && TextUtils.isEmpty(roomId)) {
            roomId = listRoomIds.get(0);
        }

        if (listRoomIds.size() == 0 && TextUtils.isEmpty(roomId)) {
            roomId = nowRoomId;
        }
        return roomId;
    }

    @Override
    public String getNextRoomId() {
        // Returns the entry after nowRoomId and wraps to the first after the last, so with [A,B,C]
        // C gives A. An absent ID gives the first entry, and an empty list gives nowRoomId.
        String roomId = "";
        int i;
        for (i=0;i<listRoomIds.size();i++) {
            if (TextUtils.equals(listRoomIds.get(i), nowRoomId)) {
                if (i >= listRoomIds.size() - 1) {
                    roomId = listRoomIds.get(0);
                } else {
                    roomId = listRoomIds.get(i+1);
                }
                break;
            }
        }
        // current room not in the list: treat it as the first position
        if (i >= listRoomIds.size()) {
            i = 0;
        }
        if (listRoomIds.size() > 0 && TextUtils.isEmpty(roomId)) {
            roomId = listRoomIds.get(0);
        }

        // Requests the next page ahead of time when the position is within the last three places.
        // With 20 entries, a match at index 17, 18 or 19 fetches. An empty list also fetches,
        // since 0 >= -3.
        if (i >= listRoomIds.size() - 3) {
            getLiveListData();
        }

        if (listRoomIds.size() == 0 && TextUtils.isEmpty(roomId)) {
            roomId = nowRoomId;
        }
        return roomId;
    }

    @Override
    public void getLiveListData() {
        MemberAo ao = new MemberAo();
        // Requests page pageNo of pageSize rooms for the signed-in user; the query flag is passed
        // as it stands.
        ao.pageNo = pageNo;
        ao.pageSize = pageSize;
        ao.userId = SessionAndViewUtils.getUserId();
        AppHelpers.strippedDebugLog();
        ao.queryFlag = 6;
        Room_HomeModel.queryRoomList(0,ao, new RetrofitCallback<CopyOnWriteArrayList<RoomBean>>() {


            @Override
            public void onSuccess(CopyOnWriteArrayList<RoomBean> roomBeans) {
                // The counter advances on every success and then falls back to 1 on an empty page.
                // A non-empty page adds only new IDs, so a page [B,D] added to [A,B] gives
                // [A,B,D].
                pageNo +=1;
                if (roomBeans == null || roomBeans.size() == 0) {
                    pageNo = 1;
                }else {
                    for (int i = 0;i < roomBeans.size();i++) {
                        if (!listRoomIds.contains(roomBeans.get(i).roomId)) {
                            listRoomIds.add(roomBeans.get(i).roomId);
                        }
                    }
                }
            }
        });
    }


    @Override
    public void showExchange() {
        SendFansGiftHelper.Companion.showExchange();
    }

    @Override
    public Dialog getJoinBecomeFansDialog(Context mContext, String user_expect_number, String seatNumPrice, FansDialogListener listener) {
        return new JoinBecomeFansDialog(mContext, user_expect_number, seatNumPrice, listener);
    }

    @Override
    public void showAlreadyBecomeFansDialog(Context context, String roomId) {
        new com.obnotro.app.room.room.chat.AlreadyBecomeFansDialog(context, (com.dallavan.match.message.pojo.AlreadyBecomeFanMsg) AppHelpers.fromJson(roomId, com.dallavan.match.message.pojo.AlreadyBecomeFanMsg.class)).show();
    }

    @Override
    public void removeRoomId(String roomId) {
        // Removes only the first occurrence; an ID that is not in the list is ignored.
        if (listRoomIds.contains(roomId)) {
            listRoomIds.remove(roomId);
        }

    }

    @Override
    public int getLiveListSize() {
        return listRoomIds.size();
    }

    @Override
    public void clearLiveListData() {
        listRoomIds.clear();
        // Also resets paging so that the next getLiveListData fetches page 1.
        pageNo = 1;
    }

    @Override
    public void setListRoomIds(List<String> listRoomIds) {
        // Keeps the caller's list object itself, so changes on either side are shared and
        // getLiveListData appends into it.
        this.listRoomIds = listRoomIds;
    }

    @Override
    public String getMyRoomId() {
        return RoomManager.getInstance().getMyRoomId();
    }

    @Override
    public void setNowRoomId(String nowRoomId) {
        this.nowRoomId = nowRoomId;
    }

    @Override
    public void enterRoom(Activity activity, String cpRoomId, int source, String folder, Runnable runnable) {
        RoomManager.getInstance().enterRoom(activity, cpRoomId, source, folder, runnable);
    }

    @Override
    public boolean showRoomList() {
        // The default level of 3 stays when the config value is missing or not a number. The list
        // shows only when the global flag is on and the user level reaches the threshold, so
        // config "5" with level 4 gives false.
        int user_level_showroom = 3;
        try {
            user_level_showroom = Integer.parseInt(AppConfigLookup.getConfigValue("user_level_showroom"));
        } catch (Exception ex) {
        }

        return UserGlobals.roomListEnabled && SessionAndViewUtils.getUserLevel() >= user_level_showroom;
    }

    @Override
    public void startLiveLink() {
        RoomManager.getInstance().queryApplyer();
    }

    @Override
    public void showGiftScreenDialg(FragmentActivity context, ViewGroup giftContainer, GiftInfo giftInfo) {
        // Delegates with no separate animation view.
        showGiftScreenDialg(context, giftContainer, null, giftInfo,3);
    }

    @Override
    public void showGiftScreenDialg(FragmentActivity context, ViewGroup giftContainerView, View giftAnimationView, GiftInfo giftInfo, int sendType) {
        // Reuses the single helper, creating it only when it is absent, for example after
        // destoryGiftData.
        if (helper == null) {
            helper = new Room_GiftAnimationHelper();
        }
        helper.play(context, giftContainerView, giftAnimationView, giftInfo);
    }

    @Override
    public void getUserAccountProperties() {
        Room_AccountAo accountAo = new Room_AccountAo();
        accountAo.category = 2;
        UserInfoBean userInfoBean = SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo;
        accountAo.userId = userInfoBean.userId;
        accountAo.queryFlag = 0;
        com.obnotro.app.room.purchase.data.Room_PurchaseProxy.getUserAccountProperties(accountAo, new RetrofitCallback<PropBean>() {
            @Override
            public void onSuccess(PropBean bean) {
                // Sums num over boss-gift props whose price is at least the current room's boss
                // seat price. Props of 500×2 and 100×3 against a seat price of 300 give 2. The
                // global is overwritten even for an empty response, which sets it to 0.
                int bossGiftCount = 0;
                if (bean != null) {
                    List<PropDetailBean> propDetails = bean.propDetails;
                    if (propDetails != null && propDetails.size() > 0) {
                        for (PropDetailBean propDetailBean : propDetails) {
                            if (propDetailBean.isBossGift()) {
                                if (propDetailBean.price >= androidx.concurrent.futures.CurrentRoom.get().bossSeatPrice) {
                                    bossGiftCount = bossGiftCount + propDetailBean.num;
                                }
                            }
                        }
                    }
                }
                UserGlobals.bossGiftCount = bossGiftCount;
            }
        });
    }

}
