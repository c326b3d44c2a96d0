/*
 * Presenter behind a voice room screen: it turns view events (seat taps, member taps, picks from
 * action menus, join and role requests) into RoomModel requests, and sends the replies back as
 * view calls, toasts and EventBus posts. onDataStart must run first. It loads the RoomAo from the
 * intent and caches RoomData from RoomManager, and most other methods read or dereference that
 * shared state. Each seat change goes through updateSeat, which lets only one request run at a
 * time using the isExcute flag. queryUserRole refreshes roomCreateAo.identification from the
 * server, and the isOwner and isAdmin checks read that field before choosing which popup or action
 * to offer.
 */
package com.obnotro.app.room.room.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.dallavan.match.common.base.mvp.BasePresenter;
import com.dallavan.match.common.user.RegisterBean;
import com.dallavan.match.common.user.UserInfoBean;
import com.dallavan.match.message.pojo.ChatResMessage;
import com.dallavan.service.match.Yiha_Service;
import com.google.gson.Gson;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;
import com.obnotro.app.room.event.MsgRoomMicroList;
import com.obnotro.app.room.event.RoomJoinedEvent;
import com.obnotro.app.room.event.Room_MsgRoomMemberList;
import com.obnotro.app.room.mine.data.Room_UserAo;
import com.obnotro.app.room.mine.data.Room_UserProxy;
import com.obnotro.app.room.room.AddSuperAdminDialog;
import com.obnotro.app.room.room.RemoveSuperAdminDialog;
import com.obnotro.app.room.room.RoomData;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.chat.CloneObjectUtils;
import com.obnotro.app.room.room.data.Ao.BlockUserAo;
import com.obnotro.app.room.room.data.Ao.MicroAo;
import com.obnotro.app.room.room.data.Ao.RoomAo;
import com.obnotro.app.room.room.data.Ao.RoomChatCommentAo;
import com.obnotro.app.room.room.data.Ao.RoomJoinManageAo;
import com.obnotro.app.room.room.data.Ao.RoomUserAo;
import com.obnotro.app.room.room.data.MemberBean;
import com.obnotro.app.room.room.data.MicroBean;
import com.obnotro.app.room.room.data.RoomBean;
import com.obnotro.app.room.room.data.RoomModel;
import com.obnotro.app.room.room.micropop.ActionItem;
import com.obnotro.app.room.start.RoomVoiceManager;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import activity.ActivityStack;

import app.logproducer.AppContextHolder;

import org.greenrobot.eventbus.EventBus;

import app.permission2.PermissionProxyFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.reflect.AppHelpers;

import kotlinx.coroutines.SessionAndViewUtils;

import locator.ServiceLocator;

import app.storage.ClickThrottle;
import app.storage.RoomGuideStore;

public class RoomPresenter extends BasePresenter<RoomModel, RoomContract.IView> implements RoomContract.IPresenter {
    /**
     * Set to true just before a seat update request is sent and cleared on every callback path
     * (success, error, finish, no network, exception). While it is true, updateSeat returns at
     * once, so a second seat change made during a pending one is dropped, not queued. It is
     * volatile because the callbacks write it outside the synchronized updateSeat.
     */
    public volatile boolean isExcute = false;
    /**
     * Loaded from the intent extra "roomAo" in onDataStart. Its identification value drives
     * isOwner (2) and isAdmin (3), and queryUserRole and manageJoinRoom overwrite it. Several
     * methods read its roomId without a null check, so they rely on onDataStart having set it.
     */
    private RoomAo roomCreateAo;
    /**
     * Cached from RoomManager in onDataStart. The room setters near the end of the class write
     * into its RoomBean, so they also need onDataStart to have run first.
     */
    private RoomData roomData;

    /**
     * Asks the server for a seat for the current user in this room. It does nothing until
     * roomCreateAo and the model exist. The method is synchronized, but the lock covers only
     * building the request; the callback runs later, outside the lock.
     */
    private synchronized void applyOnSeat() {
        if (this.roomCreateAo == null) {
            return;
        }
        MicroAo ao = new MicroAo();
        ao.roomId = this.roomCreateAo.roomId;
        ao.userId = RoomManager.getMyUserId();
        if (this.roomData != null) {
            HashMap<String, String> hashMap = new HashMap<>();
            Iterator<MicroBean> it = this.roomData.getMicroBeans().iterator();
            while (it.hasNext()) {
                if (it.next().status == 0) {
                    hashMap.put("status", "1");
                    break;
                }
            }
            if (hashMap.size() == 0) {
                hashMap.put("status", "0");
            }
        }
        RoomModel model = this.mIModel;
        if (model == null) {
            return;
        }
        // On success the view marks the user as seated and reloads the seat list. On failure, code
        // 103041061 opens the diamond dialog, and any other code shows the server message as a
        // toast.
        model.applyOnSeatInfo(ao, new RetrofitCallback<Map>() {
            @Override
            public void onSuccess(Map map) {
                if (RoomPresenter.this.mIView != null) {
                    ((RoomContract.IView) RoomPresenter.this.mIView).changeSelfOnSeatStatusSuccess(true);
                    ((RoomContract.IView) RoomPresenter.this.mIView).queryRoomSeatInfoList();
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // The dialog needs a live host activity. If the top activity is missing, finishing
                // or destroyed, the error is dropped without a dialog or a toast.
                if (code == 103041061) {
                    Activity activity = ActivityStack.getInstance().getTopActivity();
                    if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                    ServiceLocator.get(Yiha_Service.class).showDiamondDialog();
                    return;
                }
                Toast.makeText(AppContextHolder.context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the current user id for content review. Only a successful reply stores the
     * "user_contentReview" flag, so after a failure the flag stays false and onDataStart sends the
     * request again the next time it runs.
     */
    private void contentReview() {
        Room_UserAo room_UserAo = new Room_UserAo();
        room_UserAo.userId = SessionAndViewUtils.getUserId();
        Room_UserProxy.contentReview(room_UserAo, new RetrofitCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                RoomGuideStore.putBoolean(AppContextHolder.context, "user_contentReview", true);
            }
        });
    }

    /**
     * Handles a tap on an empty seat. It first refreshes roles through queryUserRole, so the
     * owner/admin check inside the callback uses the server's answer rather than the
     * identification from the intent. Owners and admins get the seat popup with the default
     * actions. Other users, when the room's INT_TAKE_MICRO_MODE is 1, see the apply popup (or a
     * toast for the owner seat). Otherwise the user takes the seat directly with event 2001. A
     * failed role query overrides nothing here, so the tap has no visible result.
     */
    private void onMicroAddClick(final View view, final MicroBean microBean) {
        if (checkNotNull(this.mIModel == null) || checkNotNull(this.mIView == null)) {
            return;
        }
        queryUserRole(SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo.userId, microBean, new RetrofitCallback() {
            @Override
            public void onSuccess(Object data) {
                // Model and view are checked again because the screen may have been torn down
                // while the role query was pending.
                if (!RoomPresenter.this.checkNotNull(RoomPresenter.this.mIModel == null) && !RoomPresenter.this.checkNotNull(RoomPresenter.this.mIView == null)) {
                    if (RoomPresenter.this.isOwnerOrAdmin()) {
                        ((RoomContract.IView) RoomPresenter.this.mIView).showMicroPopWin(view, ((RoomModel) RoomPresenter.this.mIModel).getDefaultMicroActionItems(microBean), microBean);
                    } else if (RoomManager.getInstance().getRoomData().INT_TAKE_MICRO_MODE.intValue() == 1) {
                        if (microBean.isOwnerSeat()) {
                            ToastUtils.showResToast(R.string.str_only_the_roomhostcanseat);
                        } else {
                            RoomPresenter.this.mIView.showApplyPop(microBean);
                        }
                    } else {
                        microBean.eventType = 2001;
                        RoomPresenter.this.updateSeatInfo(microBean);
                    }
                }
            }
        });
    }

    /**
     * Handles a tap on a locked seat. Only owners and admins get the lock action popup; for anyone
     * else the tap does nothing.
     */
    private void onMicroLockClick(View view, MicroBean microBean) {
        if (checkNotNull(this.mIModel == null) || checkNotNull(this.mIView == null)) {
            return;
        }
        if (isOwnerOrAdmin()) {
            ((RoomContract.IView) this.mIView).showMicroPopWin(view, ((RoomModel) this.mIModel).getLockMicroActionItems(), microBean);
        }
    }

    /**
     * Sends one or two users for role lookup in the current room. The first is the given userId
     * under a fixed appId; the second, added only when the seat has an occupant with a userId, is
     * that occupant. The room id comes from RoomManager's room data, not from roomCreateAo.
     */
    private void queryUserRole(final String userId, final MicroBean microBean, final RetrofitCallback retrofitCallback) {
        RoomUserAo ao = new RoomUserAo();
        ao.roomId = RoomManager.getInstance().getRoomData().getRoomAo().roomId;
        final HashMap buildParams = new HashMap();
        buildParams.put("appId", "YOUR_APP_ID");
        buildParams.put("userId", userId);
        final ArrayList users = new ArrayList();
        users.add(buildParams);
        if (microBean != null && microBean.userInfo != null && microBean.userInfo.userId != null) {
            HashMap hashMap = new HashMap();
            hashMap.put("appId", microBean.userInfo.appId);
            hashMap.put("userId", microBean.userInfo.userId);
            users.add(hashMap);
        }
        ao.users = users;
        RoomModel.getInstance().queryUserRole(ao, new RetrofitCallback<List<RoomBean>>() {
            @Override
            public void onSuccess(List<RoomBean> list) {
                // For the row matching userId, its identification is copied into roomCreateAo. For
                // the occupant's row, it is copied into microBean.userInfo. If roomCreateAo is
                // null, a matching row is instead checked against the occupant.
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        RoomBean roomBean = list.get(i);
                        if (TextUtils.equals(roomBean.userId, userId) && RoomPresenter.this.roomCreateAo != null) {
                            RoomPresenter.this.roomCreateAo.identification = roomBean.getIdentification();
                            // A super admin reply appends ",7" to the saved role string, so a
                            // stored role "1" becomes "1,7", and the updated RegisterBean is saved
                            // back.
                            if (roomBean.isSuperAdmin == 1) {
                                RegisterBean registerBean = SessionAndViewUtils.getRegisterBean(AppContextHolder.context);
                                UserInfoBean userInfoBean = registerBean.userInfo;
                                userInfoBean.role = userInfoBean.role + ",7";
                                SessionAndViewUtils.saveRegisterBean(AppContextHolder.context, registerBean);
                            }
                        } else if (microBean != null && microBean.userInfo != null && TextUtils.equals(microBean.userInfo.userId, roomBean.userId)) {
                            microBean.userInfo.identification = roomBean.getIdentification();
                        }
                    }
                }
                // The caller's callback runs after the fields above are updated, and receives the
                // raw list even when it is null or empty. It runs only on success.
                RetrofitCallback callback = retrofitCallback;
                if (callback != null) {
                    callback.onSuccess(list);
                }
            }
        });
    }

    private void reportJoinSuccess() {
        new HashMap().put("ROOM ID", this.roomCreateAo.roomId);
    }

    /**
     * Sends every seat change from this presenter. It is skipped when the model or view is gone,
     * or while an earlier request is still pending (isExcute).
     */
    private synchronized void updateSeat(final MicroAo microAo) {
        RoomManager.getInstance().getRoomData().getOrederRoomState();
        if (!checkNotNull(this.mIModel == null) && !checkNotNull(this.mIView == null)) {
            if (this.isExcute) {
                return;
            }
            this.isExcute = true;
            ((RoomModel) this.mIModel).updateSeatInfo(microAo, new RetrofitCallback<Map>() {
                @Override
                @SuppressLint("DefaultLocale")
                public void onSuccess(Map map) {
                    RoomPresenter.this.isExcute = false;
                    if (!RoomPresenter.this.checkNotNull(RoomPresenter.this.mIModel == null) && !RoomPresenter.this.checkNotNull(RoomPresenter.this.mIView == null)) {
                        // Every success reloads the seat list first, so the seats on screen follow
                        // the server before the event-specific handling below.
                        RoomPresenter.this.mIView.queryRoomSeatInfoList();
                        // Event 2001 stores the current time with saveUpMicroTime and tells the
                        // view the user is seated. Event 2002 tells the view the user is no longer
                        // seated.
                        if (microAo.eventType == 2001) {
                            HashMap hashMap = new HashMap(3);
                            hashMap.put("Room_owner_id", RoomPresenter.this.roomData.getRoomBean().userId);
                            hashMap.put("Room_id", RoomPresenter.this.roomData.getRoomBean().roomId);
                            hashMap.put("Gender", RoomManager.getUserInfo().gender != 0 ? "male" : "female");
                            RoomManager.getInstance().getRoomData().saveUpMicroTime();
                            ((RoomContract.IView) RoomPresenter.this.mIView).changeSelfOnSeatStatusSuccess(true);
                        } else if (microAo.eventType.intValue() == 2002) {
                            HashMap hashMap = new HashMap(4);
                            hashMap.put("Room_owner_id", RoomPresenter.this.roomData.getRoomBean().userId);
                            hashMap.put("Room_id", RoomPresenter.this.roomData.getRoomBean().roomId);
                            hashMap.put("Gender", RoomManager.getUserInfo().gender != 0 ? "male" : "female");
                            // The elapsed milliseconds are divided by 1000, 60 and 24. For
                            // example, 3,600,000 ms gives 3600, then 60, then 2.5, formatted as
                            // "2.50000000".
                            hashMap.put("Total_time", String.format("%.8f", Double.valueOf((System.currentTimeMillis() - RoomManager.getInstance().getRoomData().getUpMicroTime()) / 1000.0 / 60.0 / 24.0)));
                            RoomManager.getInstance().getRoomData().saveUpMicroTime();
                            ((RoomContract.IView) RoomPresenter.this.mIView).changeSelfOnSeatStatusSuccess(false);
                        }
                    }
                }

                // onFinish also clears the flag, in addition to each outcome-specific callback
                // below.
                @Override
                public void onFinish() {
                    super.onFinish();
                    RoomPresenter.this.isExcute = false;
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    RoomPresenter.this.isExcute = false;
                    // Each error first reloads the seat list, then reacts by code. 103041005 asks
                    // the view to re-enter the room. 103041061 opens the diamond dialog if an
                    // activity is alive. 103041167 shows the fans dialog with type 0. 103041171
                    // shows the fans level dialog. Any other code shows the server message as a
                    // toast.
                    if (!RoomPresenter.this.checkNotNull(RoomPresenter.this.mIModel == null) && !RoomPresenter.this.checkNotNull(RoomPresenter.this.mIView == null)) {
                        if (RoomPresenter.this.mIView == null) {
                            return;
                        }
                        ((RoomContract.IView) RoomPresenter.this.mIView).queryRoomSeatInfoList();
                        if (code == 103041005) {
                            if (RoomPresenter.this.mIView != null) {
                                ((RoomContract.IView) RoomPresenter.this.mIView).reEnterRoom();
                                return;
                            }
                            return;
                        } else if (code == 103041061) {
                            Activity activity = ActivityStack.getInstance().getTopActivity();
                            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                                return;
                            }
                            ServiceLocator.get(Yiha_Service.class).showDiamondDialog();
                            return;
                        } else if (code == 103041167) {
                            if (RoomPresenter.this.mIView != null) {
                                ((RoomContract.IView) RoomPresenter.this.mIView).showMicroFansDialog(0, msg);
                                return;
                            }
                            return;
                        } else if (code != 103041171) {
                            ToastUtils.showAppNotificationToast(msg);
                            return;
                        } else if (RoomPresenter.this.mIView != null) {
                            ((RoomContract.IView) RoomPresenter.this.mIView).showFansNotEnoughLevelDialog(msg);
                            return;
                        } else {
                            return;
                        }
                    }
                }

                @Override
                public void onNoNetWork() {
                    super.onNoNetWork();
                    RoomPresenter.this.isExcute = false;
                    ToastUtils.showResToast(R.string.str_network_error);
                }

                @Override
                public void onException(Throwable throwable) {
                    super.onException(throwable);
                    RoomPresenter.this.isExcute = false;
                    ToastUtils.showResToast(R.string.str_try_again);
                }
            });
        }
    }

    /**
     * Sends a role change for memberBean, with the current user as operator. On success the local
     * identification is toggled, not set from role: 3 becomes 1, and any other value (for example
     * 1 or 2) becomes 3.
     */
    private void updateUserRoleService(final int role, final MemberBean memberBean) {
        RoomUserAo ao = new RoomUserAo();
        ao.roomId = this.roomCreateAo.roomId;
        ao.operatorUserId = RoomManager.getMyUserId();
        ao.beOperatedUserId = memberBean.userId;
        ao.beOperatedAppId = memberBean.appId;
        ao.role = role;
        ((RoomModel) this.mIModel).updateUserRole(ao, new RetrofitCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showResToast(R.string.str_success);
                MemberBean member = memberBean;
                member.identification = member.identification == 3 ? 1 : 3;
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtils.showAppNotificationToast(msg);
            }
        });
    }

    /**
     * Requests audio permission through the view and applies for a seat only when it is granted. A
     * denial is ignored.
     */
    @Override
    public void applyOnSeatInfo() {
        if (this.mIView == null) {
            return;
        }
        this.mIView.checkAudioPermission(new PermissionProxyFragment.PermissionResultCallback() {
            @Override
            public void onPermissionsGranted(int requestCode, List<String> list) {
                RoomPresenter.this.applyOnSeat();
            }

            @Override
            public void onPermissionsDenied(int requestCode, List<String> list) {
            }
        });
    }

    /**
     * type 2 is reported with the unblock message and any other type with the block message. Every
     * failure shows the same generic failure toast.
     */
    @Override
    public void blockUser(String userId, String blockUserId, final int type) {
        if (checkNotNull(this.mIModel == null)) {
            return;
        }
        BlockUserAo ao = new BlockUserAo();
        ao.userId = userId;
        ao.blockUserId = blockUserId;
        ao.type = type;
        ((RoomModel) this.mIModel).blockUser(ao, new RetrofitCallback<Map>() {
            @Override
            public void onSuccess(Map map) {
                if (type == 2) {
                    ToastUtils.showResToast(R.string.str_unblock_successfully);
                } else {
                    ToastUtils.showResToast(R.string.str_block_successfully);
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtils.showResToast(R.string.str_failed);
            }
        });
    }

    /**
     * Takes eventType and orderNo from the seat, but the target from the arguments. It goes
     * through updateSeat, so it is silently dropped while another seat update is pending.
     */
    @Override
    public void inviteUserSeatInfo(MicroBean microBean, String targetUserId, String targetAppId) {
        if (microBean == null) {
            return;
        }
        MicroAo ao = new MicroAo();
        ao.eventType = microBean.eventType;
        ao.userId = RoomManager.getMyUserId();
        ao.roomId = this.roomCreateAo.roomId;
        ao.orderNo = microBean.orderNo;
        ao.targetUserId = targetUserId;
        ao.targetAppId = targetAppId;
        updateSeat(ao);
    }

    @Override
    public void isBlockUser(String userId, String blockUserId) {
        if (checkNotNull(this.mIModel == null)) {
            return;
        }
        BlockUserAo ao = new BlockUserAo();
        ao.userId = userId;
        ao.blockUserId = blockUserId;
        ((RoomModel) this.mIModel).isBlockUser(ao, new RetrofitCallback<Map>() {
            @Override
            public void onSuccess(Map map) {
                if (map == null) {
                    return;
                }
                boolean isBlock = ((Boolean) map.get("isBlock")).booleanValue();
                if (RoomPresenter.this.mIView != null) {
                    ((RoomContract.IView) RoomPresenter.this.mIView).setBlockStatus(isBlock);
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }
        });
    }

    /**
     * Targets the seat's current occupant, so microBean.userInfo must be non-null. Like the other
     * seat changes, it passes through the single-request gate in updateSeat.
     */
    @Override
    public void kickOutMicro(MicroBean microBean) {
        MicroAo ao = new MicroAo();
        ao.eventType = microBean.eventType;
        ao.userId = RoomManager.getMyUserId();
        ao.roomId = this.roomCreateAo.roomId;
        ao.orderNo = microBean.orderNo;
        ao.targetUserId = microBean.userInfo.userId;
        ao.targetAppId = microBean.userInfo.appId;
        updateSeat(ao);
    }

    /**
     * Asks the server to act on the seat occupant in this room with the given reasonType, copying
     * uid and roomId from roomCreateAo. eventType comes from the seat, as set by onMicroAction.
     */
    @Override
    public void kickOutRoom(MicroBean microBean, final int reasonType) {
        if (checkNotNull(this.mIModel == null) || checkNotNull(this.mIView == null)) {
            return;
        }
        final RoomAo roomAo = new RoomAo();
        roomAo.userId = RoomManager.getMyUserId();
        roomAo.targetUserId = microBean.userInfo.userId;
        roomAo.targetAppId = microBean.userInfo.appId;
        roomAo.eventType = microBean.eventType;
        roomAo.roomId = this.roomCreateAo.roomId;
        roomAo.uid = this.roomCreateAo.uid;
        roomAo.reasonType = reasonType;
        ((RoomModel) this.mIModel).manageRoomUser(roomAo, new RetrofitCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                RoomAo ao = roomAo;
                new HashMap().put("roomid", ao.roomId);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // If code is 103041005 but the view is already gone, the chain falls through to
                // the final branch and shows the server message instead.
                if (code == 103041005 && RoomPresenter.this.mIView != null) {
                    ((RoomContract.IView) RoomPresenter.this.mIView).reEnterRoom();
                } else if (code == 103041004) {
                    // For code 103041004 the super admin role is removed locally. The new role
                    // string is copied into a freshly loaded RegisterBean, which is then saved,
                    // and the server message is shown.
                    RegisterBean registerBean = SessionAndViewUtils.getRegisterBean(AppContextHolder.context);
                    if (registerBean != null) {
                        UserInfoBean userInfoBean = registerBean.userInfo;
                        userInfoBean.removeSuperAdmin();
                        Context context = AppContextHolder.context;
                        String role = userInfoBean.role;
                        RegisterBean savedBean = SessionAndViewUtils.getRegisterBean(context);
                        UserInfoBean savedUserInfo = savedBean.userInfo;
                        savedUserInfo.role = role;
                        savedBean.userInfo = savedUserInfo;
                        SessionAndViewUtils.saveRegisterBean(context, savedBean);
                    }
                    ToastUtils.showAppNotificationToast(msg);
                } else if (code == 103041052) {
                    ToastUtils.showResToast(R.string.str_can_not_kick_out_other_admins);
                } else {
                    ToastUtils.showAppNotificationToast(msg);
                }
            }

            @Override
            public void onNoNetWork() {
                super.onNoNetWork();
            }
        });
    }

    /**
     * Skipped when there is no model or room, when roomId is null or "-1", or when roomData says
     * the attention control is hidden. status is 1 when the current identification is 0 and 0
     * otherwise, so each call sends the opposite of the current membership.
     */
    @Override
    public void manageJoinRoom() {
        if (checkNotNull(this.mIModel == null) || this.roomCreateAo == null || this.roomCreateAo.roomId == null || TextUtils.equals(this.roomCreateAo.roomId, "-1")) {
            return;
        }
        if (!this.roomData.isShowAttention()) {
            return;
        }
        RoomJoinManageAo ao = new RoomJoinManageAo();
        ao.roomId = this.roomCreateAo.roomId;
        ao.userId = RoomManager.getMyUserId();
        ao.status = this.roomData.getIdentification() != 0 ? 0 : 1;
        ((RoomModel) this.mIModel).manageJoinRoom(ao, new RetrofitCallback<Map>() {
            @Override
            public void onSuccess(Map map) {
                if (RoomPresenter.this.mIView == null) {
                    return;
                }
                if (RoomPresenter.this.roomData != null) {
                    RoomPresenter.this.roomData.changeJoin();
                }
                if (RoomPresenter.this.roomCreateAo != null && RoomPresenter.this.roomData != null) {
                    // Read after changeJoin, so this uses the identification that changeJoin just
                    // updated.
                    RoomPresenter.this.roomCreateAo.identification = RoomPresenter.this.roomData.getIdentification() == 0 ? 1 : 0;
                    ChatResMessage chatResMessage = new ChatResMessage(1);
                    chatResMessage.setRoomId(RoomPresenter.this.roomCreateAo.roomId);
                    chatResMessage.setContent(AppContextHolder.context.getResources().getString(R.string.str_welcome_s_join_room, SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo.nickname));
                    chatResMessage.setMsgType(-1);
                    RoomChatCommentAo commentAo = new RoomChatCommentAo();
                    Gson gson = new Gson();
                    // The server copy is cloned before asy is set to 0, so the message posted
                    // locally on EventBus keeps its own asy value. The server copy is serialized
                    // with Gson.
                    ChatResMessage serverMessage = CloneObjectUtils.cloneObject(chatResMessage);
                    serverMessage.asy = 0;
                    commentAo.msg = gson.toJson(serverMessage);
                    commentAo.roomId = RoomPresenter.this.roomCreateAo.roomId;
                    commentAo.userId = SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo.userId;
                    EventBus.getDefault().post(chatResMessage);
                    // The welcome message is sent to the server only when the room's messageState
                    // is 0. It is always posted locally and a success toast is always shown.
                    if (RoomManager.getInstance().getRoomData().getRoomBean().messageState == 0) {
                        RoomPresenter.this.sendMsg(commentAo);
                    }
                    ToastUtils.showResToast(R.string.str_join_room_successfully);
                    RoomPresenter.this.reportJoinSuccess();
                    EventBus.getDefault().post(RoomJoinedEvent.newInstance(0));
                    if (RoomPresenter.this.mIView != null && RoomPresenter.this.roomData != null) {
                        RoomPresenter.this.mIView.refreshRoomInfo(RoomPresenter.this.roomData.getRoomBean(), RoomPresenter.this.roomData.getIdentification());
                    }
                }
            }
        });
    }

    /**
     * Entry point that loads the shared state used by most other methods. Without intent extras it
     * returns early, roomCreateAo stays null, and the guarded methods do nothing after that.
     */
    @Override
    public void onDataStart() {
        Intent intent = getIntent();
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        this.roomCreateAo = (RoomAo) intent.getExtras().get("roomAo");
        this.roomData = RoomManager.getInstance().getRoomData();
        // Live rooms skip the seat list push; the member list, room info, chat, room service
        // binding and super admin refresh happen in every case.
        if (!RoomManager.getInstance().getRoomData().isLiveRoom()) {
            this.mIView.refreshMicroInfos(new MsgRoomMicroList(this.roomData.getMicroBeans()));
        }
        this.mIView.refreshRoomMemberInfo(new Room_MsgRoomMemberList(this.roomData.getMemberBeans()));
        this.mIView.refreshRoomInfo(this.roomData.getRoomBean(), this.roomData.getIdentification());
        this.mIView.refreshChatFragment();
        this.mIView.startAndBindRoomService(this.roomCreateAo);
        this.mIView.refreshSuperAdmin();
        // This check uses the identification that came with the intent, because no role query has
        // run yet.
        if (isOwnerOrAdmin()) {
            this.mIView.queryGatherInfo();
        }
        if (!RoomGuideStore.getBoolean(AppContextHolder.context, "user_contentReview", false)) {
            contentReview();
        }
    }

    /**
     * Chooses the action set for a tapped occupied seat. When the occupant is the current user,
     * the popup gets self actions if seated (owner and non-owner sets differ), or null actions
     * (info only) if not seated. An owner tapping another user gets owner actions straight away,
     * with no server call.
     */
    @Override
    public void onMemberClickPop(final MicroBean microBean) {
        if (checkNotNull(this.mIModel == null) || checkNotNull(this.mIView == null) || microBean == null) {
            return;
        }
        if (microBean.isSelf(RoomManager.getMyUserId())) {
            if (microBean.isAtSeat()) {
                if (isOwner()) {
                    ((RoomContract.IView) this.mIView).showMemberInfoPop(((RoomModel) this.mIModel).getSelfActionItemsFromSelfOwner(microBean), microBean.userInfo);
                    return;
                } else {
                    ((RoomContract.IView) this.mIView).showMemberInfoPop(((RoomModel) this.mIModel).getSelfActionItemsFromSelf(microBean), microBean.userInfo);
                    return;
                }
            }
            ((RoomContract.IView) this.mIView).showMemberInfoPop(null, microBean.userInfo);
            return;
        }
        boolean isOwner = isOwner();
        if (isOwner) {
            if (microBean.isAtSeat()) {
                ((RoomContract.IView) this.mIView).showMemberInfoPop(((RoomModel) this.mIModel).getSeatActionItemsFromOwner(microBean), microBean.userInfo);
                return;
            } else {
                ((RoomContract.IView) this.mIView).showMemberInfoPop(((RoomModel) this.mIModel).getNotSeatActionItemsFromOwner(), microBean.userInfo);
                return;
            }
        }
        // Non-owners refresh roles first. Admins tapping a normal user then get the same action
        // sets an owner would, and everyone else gets the info-only popup.
        queryUserRole(SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo.userId, microBean, new RetrofitCallback() {
            @Override
            public void onSuccess(Object data) {
                if (RoomPresenter.this.mIView == null || RoomPresenter.this.mIModel == null || microBean.userInfo == null) {
                    return;
                }
                if (RoomPresenter.this.isAdmin() && microBean.userInfo.isNormal()) {
                    if (microBean.isAtSeat()) {
                        ((RoomContract.IView) RoomPresenter.this.mIView).showMemberInfoPop(((RoomModel) RoomPresenter.this.mIModel).getSeatActionItemsFromOwner(microBean), microBean.userInfo);
                        return;
                    } else {
                        ((RoomContract.IView) RoomPresenter.this.mIView).showMemberInfoPop(((RoomModel) RoomPresenter.this.mIModel).getNotSeatActionItemsFromOwner(), microBean.userInfo);
                        return;
                    }
                }
                ((RoomContract.IView) RoomPresenter.this.mIView).showMemberInfoPop(null, microBean.userInfo);
            }
        });
    }

    @Override
    public void onMicroAction(ActionItem actionItem, MicroBean microBean) {
        // The tag is stored as eventType before dispatch, so any updateSeatInfo call below sends
        // it to the server.
        microBean.eventType = actionItem.getTag();
        int tag = actionItem.getTag();
        // 1004 opens the kick-out dialog. 2001 and 2007 to 2009 update the seat directly. 2003
        // opens the invite view when the room is known. 2006 opens the lock dialog. 2010 opens the
        // kick-seat dialog. Any other tag does nothing.
        if (tag == 1004) {
            this.mIView.showKickOutDialog(microBean);
        } else if (tag != 2001) {
            if (tag == 2002) {
                // For 2002, a user in the boss seat whose order room state is not 0 must confirm
                // in a dialog before the seat update is sent.
                if (RoomManager.getInstance().getRoomData().selfIsBossSeat()) {
                    RoomData currentRoomData = RoomManager.getInstance().getRoomData();
                    if (currentRoomData.getOrederRoomState() != 0) {
                        this.mIView.showBossSeatLeaveRoomDialog(microBean);
                        return;
                    }
                }
                updateSeatInfo(microBean);
            } else if (tag != 2010) {
                if (tag != 2003) {
                    switch (tag) {
                        case 2006:
                            this.mIView.showMicroLockDialog(microBean);
                            break;
                        case 2007:
                        case 2008:
                        case 2009:
                            updateSeatInfo(microBean);
                            break;
                    }
                } else if (this.roomCreateAo != null) {
                    this.mIView.showInviteView(microBean, this.roomCreateAo.roomId);
                }
            } else {
                this.mIView.showKickSeatDialog(microBean);
            }
        } else {
            updateSeatInfo(microBean);
        }
    }

    @Override
    public void onMicroItemClick(final View view, final List<MicroBean> list, int position) {
        // An index past the end of the list, or a tap repeated too quickly, is ignored.
        if (list == null || list.size() <= position) {
            return;
        }
        if (ClickThrottle.isRapidRepeat()) {
            return;
        }
        final MicroBean microBean = list.get(position);
        // Status 1 is handled as an occupied seat and status 2 as a locked one; every other status
        // goes through the empty-seat path, which needs audio permission.
        if (microBean.status == 1) {
            onMemberClickPop(microBean);
        } else if (microBean.status == 2) {
            onMicroLockClick(view, microBean);
        } else {
            try {
                this.mIView.checkAudioPermission(new PermissionProxyFragment.PermissionResultCallback() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> permissions) {
                        try {
                            // Users in the boss seat or picked as anchor go straight to the seat
                            // logic. Everyone else first re-initialises the voice engine and
                            // rejoins, then goes to the seat logic. Exceptions are logged and
                            // swallowed.
                            if (RoomManager.getInstance().getRoomData().selfIsBossSeat() || RoomManager.getInstance().getRoomData().selfIsAnchorPicked()) {
                                RoomPresenter.this.onMicroAddClick(view, microBean);
                                return;
                            }
                            RoomVoiceManager.getInstance().initAgora();
                            RoomPresenter.this.mIView.reJoin();
                            RoomPresenter.this.onMicroAddClick(view, microBean);
                        } catch (Exception e) {
                            Log.e("RoomPresenter", "e==" + e.getMessage());
                        }
                    }

                    @Override
                    public void onPermissionsDenied(int requestCode, List<String> permissions) {
                    }
                });
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Needs model, view and room. The view receives the room id and the action items for removing
     * someone from the room.
     */
    @Override
    public void queryOnlineMember() {
        if (checkNotNull(this.mIModel == null) || checkNotNull(this.mIView == null) || checkNotNull(this.roomCreateAo == null)) {
            return;
        }
        ((RoomContract.IView) this.mIView).showOnlineMember(this.roomCreateAo.roomId, ((RoomModel) this.mIModel).getActionItemsKickOutRoom());
    }

    /**
     * A success reply is ignored. Every error shows the server message, and code 103041005 also
     * asks the view to re-enter the room. No network and exceptions both show the network error
     * toast.
     */
    public void sendMsg(RoomChatCommentAo roomChatCommentAo) {
        if (checkNotNull(this.mIModel == null)) {
            return;
        }
        ((RoomModel) this.mIModel).sendMsg(roomChatCommentAo, new RetrofitCallback<Map>() {
            @Override
            public void onSuccess(Map map) {
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtils.showAppNotificationToast(msg);
                if (code == 103041005 && RoomPresenter.this.mIView != null) {
                    ((RoomContract.IView) RoomPresenter.this.mIView).reEnterRoom();
                }
            }

            @Override
            public void onNoNetWork() {
                super.onNoNetWork();
                ToastUtils.showResToast(R.string.str_network_error);
            }

            @Override
            public void onException(Throwable throwable) {
                super.onException(throwable);
                ToastUtils.showResToast(R.string.str_network_error);
            }
        });
    }

    /**
     * Unlike inviteUserSeatInfo and kickOutMicro, the room id comes from CurrentRoom rather than
     * roomCreateAo. When the seat has no userInfo, the target falls back to the seat's own appId
     * and userId.
     */
    @Override
    public void updateSeatInfo(MicroBean microBean) {
        AppHelpers.strippedDebugLog();
        if (microBean == null) {
            return;
        }
        MicroAo ao = new MicroAo();
        ao.eventType = microBean.eventType;
        ao.userId = RoomManager.getMyUserId();
        ao.roomId = androidx.concurrent.futures.CurrentRoom.get().roomId;
        ao.orderNo = microBean.orderNo;
        MemberBean memberBean = microBean.userInfo;
        ao.targetAppId = memberBean == null ? microBean.appId : memberBean.appId;
        ao.targetUserId = memberBean == null ? microBean.userId : memberBean.userId;
        updateSeat(ao);
    }

    /**
     * Role 1 asks for confirmation with the remove dialog and role 3 with the add dialog. Only
     * confirming sends the change. Any other role value is ignored. Both dialogs attach to the
     * current top activity.
     */
    public void updateUserRole(final int role, final MemberBean memberBean) {
        if (checkNotNull(this.mIModel == null)) {
            return;
        }
        if (role == 1) {
            new RemoveSuperAdminDialog(ActivityStack.getInstance().getTopActivity(), new Runnable() {
                @Override
                public void run() {
                    RoomPresenter.this.updateUserRoleService(role, memberBean);
                }
            }).show();
        } else if (role == 3) {
            new AddSuperAdminDialog(ActivityStack.getInstance().getTopActivity(), new Runnable() {
                @Override
                public void run() {
                    RoomPresenter.this.updateUserRoleService(role, memberBean);
                }
            }).show();
        }
    }

    /**
     * Returns the shared RoomModel instance, the same one queryUserRole calls directly.
     */
    @Override
    public RoomModel getModel() {
        return RoomModel.getInstance();
    }

    public RoomAo getRoomAo() {
        return this.roomCreateAo;
    }

    public RoomBean getRoomBean() {
        return this.roomData.getRoomBean();
    }

    /**
     * True only when identification is exactly 3. A null RoomAo or a null identification gives
     * false.
     */
    public boolean isAdmin() {
        RoomAo roomAo = this.roomCreateAo;
        return (roomAo == null || roomAo.identification == null || this.roomCreateAo.identification.intValue() != 3) ? false : true;
    }

    /**
     * True only when identification is exactly 2. Before any role query this reflects the RoomAo
     * from the intent.
     */
    public boolean isOwner() {
        RoomAo roomAo = this.roomCreateAo;
        return (roomAo == null || roomAo.identification == null || this.roomCreateAo.identification.intValue() != 2) ? false : true;
    }

    public boolean isOwnerOrAdmin() {
        return isAdmin() || isOwner();
    }

    /**
     * Writes straight into the cached RoomData's RoomBean, so it needs onDataStart to have set
     * roomData.
     */
    public void setRoomCover(String cover) {
        this.roomData.getRoomBean().cover = cover;
    }

    public void setRoomIdentification(int identification) {
        this.roomData.setIdentification(identification);
    }

    public void setRoomName(String title) {
        this.roomData.getRoomBean().title = title;
    }

    public void setRoomTag(String tag) {
        this.roomData.getRoomBean().tag = tag;
    }

    /**
     * Passes straight through to the view, which must still be attached.
     */
    public void showRoomOwnerGift() {
        this.mIView.showRoomOwnerGift();
    }

    /**
     * Builds the same request as the one-argument overload, except that extraTag is set to 1.
     */
    @Override
    public void updateSeatInfo(MicroBean microBean, boolean autoDown) {
        AppHelpers.strippedDebugLog();
        if (microBean == null) {
            return;
        }
        MicroAo ao = new MicroAo();
        ao.extraTag = 1;
        ao.eventType = microBean.eventType;
        ao.userId = RoomManager.getMyUserId();
        ao.roomId = androidx.concurrent.futures.CurrentRoom.get().roomId;
        ao.orderNo = microBean.orderNo;
        MemberBean memberBean = microBean.userInfo;
        ao.targetAppId = memberBean == null ? microBean.appId : memberBean.appId;
        ao.targetUserId = memberBean == null ? microBean.userId : memberBean.userId;
        updateSeat(ao);
    }

    /**
     * Returns its argument unchanged. Callers pass "x == null", so a true result means the value
     * is missing and the caller returns.
     */
    private boolean checkNotNull(boolean isNull) {
        return isNull;
    }
}
