/*
 * Manages the room screen's pop-up windows for one activity and schedules a "join room" guide that
 * is shown at most once per day. The constructor records an entry for the current room, dated
 * today, with an empty message, but only when the user's identification is not positive. The two
 * delayed methods post checks on the main-thread guideHandler, and each check runs isShowDialog
 * and then showDialog. Dismissing the guide records an entry with a non-empty message, which
 * blocks the guide for the rest of that date. destroyView dismisses open windows and clears
 * pending guide checks, so they cannot fire after the screen goes away.
 */
package com.obnotro.app.room.sync;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.concurrent.futures.CurrentRoom;

import com.dallavan.service.match.Yiha_Service;
import com.dordeno.vivashow.library.commonutils.RoomUnJoinGuideBean;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.OnItemClickListener;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.data.Ao.RoomAo;
import com.obnotro.app.room.room.data.MemberBean;
import com.obnotro.app.room.room.data.RoomBean;
import com.obnotro.app.room.widget.GuideJoinRoomPop;
import com.obnotro.app.room.widget.Room_ConvertView;
import com.obnotro.app.room.widget.Room_TargetView_User;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlinx.coroutines.SessionAndViewUtils;

import app.storage.RoomGuideStore;

import app.logproducer.AppContextHolder;

import locator.ServiceLocator;

/**
 * View帮助类
 */
public class RoomViewHelper {

    /**
     * Serves as the context for every pop-up and is used to start and finish screens; destroyView
     * returns early without touching anything when it is null.
     */
    private AppCompatActivity activity;
    private Room_AnnouncePopView announcePopView;
    // 更多管理PopWindow
    private Room_ShowManagerPopWindow showManagerPopWindow;
    // 密码设置窗口
    private Room_PasswordView pwdView;
    // 切换房间类型窗口
    private Room_ConvertView convertView;
    // 房间信息窗口
    private RoomInfoPopupWindowView roomInfoPopupWindowView;
    private GuideJoinRoomPop guideJoinRoomPop;
    /**
     * Bound to the main looper so delayed guide checks run on the UI thread, where dialogs can be
     * shown.
     */
    public Handler guideHandler = new Handler(Looper.getMainLooper());
    private Room_TargetView_User targetViewNew;
    public OnRoomItemClickListener onRoomItemClickListener;

    public RoomViewHelper(AppCompatActivity activity) {
        this.activity = activity;
        // Runs in the constructor, so RoomManager room data and CurrentRoom must already hold the
        // current room before this helper is created.
        initRoomGuide();
    }

    public void setOnRoomItemClickListener(OnRoomItemClickListener onRoomItemClickListener) {
        this.onRoomItemClickListener = onRoomItemClickListener;
    }

    public interface OnRoomItemClickListener {
        void onRoomItemClick(MemberBean bean, int position);
    }

    /**
     * 销毁View
     */
    public void destroyView() {
        if (activity == null) {
            return;
        }
        // A window is dismissed and its reference cleared only while it is showing; a window that
        // was created but is hidden keeps its reference.
        if (announcePopView != null && announcePopView.isShowing()) {
            announcePopView.dismiss();
            announcePopView = null;
        }

        if (showManagerPopWindow != null && showManagerPopWindow.isShowing()) {
            showManagerPopWindow.dismiss();
            showManagerPopWindow = null;
        }

        if (pwdView != null && pwdView.isShowing()) {
            pwdView.dismiss();
            pwdView = null;
        }

        if (roomInfoPopupWindowView != null && roomInfoPopupWindowView.isShowing()) {
            roomInfoPopupWindowView.dismiss();
            roomInfoPopupWindowView = null;
        }

        if (targetViewNew != null && targetViewNew.isShowing()) {
            targetViewNew.dismiss();
            targetViewNew = null;
        }

        // Removes every pending guide runnable, so neither the 40-second check nor the 3-minute
        // check fires after destroy.
        if (guideHandler != null) {
            guideHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 显示公告
     */
    public void editNotify() {
        // Builds a new dialog on each call and replaces the old reference; the edit controls are
        // enabled only when the room data reports owner or admin.
        String announcement = CurrentRoom.get().announcement;
        announcePopView = new Room_AnnouncePopView(activity,
                RoomManager
                        .getInstance().
                        getRoomData().isOwnerOrAdmin(), announcement);
        announcePopView.show();
    }

    /**
     * 是否需要显示加入房间引导
     */
    public boolean isShowDialog() {
        // Returns true only when the RoomBean exists, its identification is 0, the stored list has
        // this room, and no entry for this room dated today has a non-empty msg. For example,
        // today's entry with msg "" from initRoomGuide gives true, but after a dismiss writes
        // "GuideJoinRoom" it gives false. Any exception returns true, so a storage failure still
        // lets the guide appear.
        try {
            RoomBean roomBean = RoomManager.getInstance().getRoomData().getRoomBean();
            // Day-level date string; entries from earlier days never match it, so they do not
            // block the guide.
            String currentDate = new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis()));
            if (roomBean == null) {
                return false;
            }
            if (roomBean.identification != 0) {
                return false;
            }
            CopyOnWriteArrayList<RoomUnJoinGuideBean> localGuideList = RoomGuideStore.getRoomGuideList(activity);
            if (localGuideList == null) {
                return false;
            }
            // A room that initRoomGuide never recorded is never offered the guide.
            if (!RoomGuideStore.containsRoomId(localGuideList, roomBean.roomId)) {
                return false;
            }
            for (RoomUnJoinGuideBean model : localGuideList) {
                // Only an entry that matches both the room and today's date, and has a non-empty
                // msg, suppresses the guide.
                if (model.roomId.equals(roomBean.roomId) && TextUtils.equals(currentDate, model.currentDate)) {
                    if (!(TextUtils.isEmpty(model.msg))) {
                        return false;
                    }
                }
            }
            return true;
        } catch (Exception e) {
            return true;
        }

    }

    public void loadRoomInfo(String roomId, RoomAo roomAo, RoomBean roomBean) {
        // Built once with the first arguments; later calls reuse it even with a different roomId.
        // The listener is set again on each call and forwards clicks to onRoomItemClickListener
        // when one is set.
        if (roomInfoPopupWindowView == null) {
            roomInfoPopupWindowView = new RoomInfoPopupWindowView(activity, roomId, roomAo, roomBean);
        }
        roomInfoPopupWindowView.setOnItemClickListener(new OnItemClickListener<MemberBean>() {
            @Override
            public void onItemClickListener(MemberBean memberBean, int position) {
                if (onRoomItemClickListener != null) {
                    onRoomItemClickListener.onRoomItemClick(memberBean, position);
                }
            }
        });
        roomInfoPopupWindowView.show();
    }

    public void showDialog() {
        // Checks identification again at show time, because the delayed check can run long after
        // scheduling.
        int identification = RoomManager.getInstance().getRoomData().getIdentification();
        if (identification != 0) {
            return;
        }
        if (guideJoinRoomPop == null) {
            // Created once with the room id current at that moment.
            guideJoinRoomPop = new GuideJoinRoomPop(activity, CurrentRoom.get().roomId);
        }
        guideJoinRoomPop.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Writes today's entry with a non-empty msg, which makes isShowDialog return false
                // for this room until the date changes.
                String currentDate_ = new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis()));
                RoomUnJoinGuideBean model_ = new RoomUnJoinGuideBean();
                model_.setRoomId(CurrentRoom.get().roomId);
                model_.setCurrentDate(currentDate_);
                model_.setMsg("GuideJoinRoom");
                RoomGuideStore.recordRoomGuide(activity, model_, 1);
                // Cancels any other guide check still pending on the handler.
                stopCountDownTime();
            }
        });
        guideJoinRoomPop.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Clears pending checks as soon as the guide appears, so a second delayed check
                // cannot reopen it.
                stopCountDownTime();
            }
        });
        guideJoinRoomPop.show();
    }

    /**
     * 加载房间管理界面
     */
    public void showRoomManager(View view) {
        if (showManagerPopWindow == null) {
            showManagerPopWindow = new Room_ShowManagerPopWindow(activity);
        }
        // Shows the menu first, then installs the listeners; the listeners are replaced on each
        // call.
        showManagerPopWindow.showSelectDialog(view);
        showManagerPopWindow.setEditManagerClickListener(new Room_ShowManagerPopWindow.EditManagerClickListener() {
            @Override
            public void onClickEditRoom() {
                editRoom();
            }
        });
        showManagerPopWindow.setSetPwdClickListener(new Room_ShowManagerPopWindow.SetPwdClickListener() {
            @Override
            public void onClickPwd() {
                // Creates a new password dialog on every tap and overwrites the previous
                // reference.
                pwdView = new Room_PasswordView(activity);
                pwdView.show();
            }
        });
        showManagerPopWindow.setRoomTypeChangeListener(new Room_ShowManagerPopWindow.RoomTypeChangeListener() {
            @Override
            public void onClickTypeChage() {
                // While cpRoomIsPk is true, the type change is refused with a toast.
                if (RoomManager.getInstance().cpRoomIsPk()) {
                    ToastUtils.showResToast(R.string.str_wait_change_type);
                    return;
                }
                convertView = new Room_ConvertView(activity, CurrentRoom.get().type);
                convertView.show();
            }
        });
        showManagerPopWindow.setRoomDataClickListener(new Room_ShowManagerPopWindow.RoomDataClickListener() {
            @Override
            public void onClick() {
                Yiha_Service yihaService = ServiceLocator.getService(Yiha_Service.class);
                String roomDataUrl = yihaService.getAppConfigByKey("uri_room_data");
                // When the config key is empty or missing, nothing is opened.
                if (TextUtils.isEmpty(roomDataUrl)) {
                    return;
                }
                // Appends the query to the configured base, giving for room 12 and role 2 the form
                // base + "?roomId=12&role=2", so the base is expected to have no query string.
                String completeUrl =
                        roomDataUrl + (new StringBuilder().append("?roomId=").append(RoomManager.getInstance().getMyRoomId())).append("&role=").append(SessionAndViewUtils.getCurrentUser().role).toString();
                ServiceLocator.getService(Yiha_Service.class).startNormalWebviewAndParam(activity, completeUrl, "NO_TITLE");
            }
        });
    }

    /**
     * 编辑房间
     */
    private void editRoom() {
        Intent intent = new Intent(activity, Room_EditRoomView.class);
        activity.startActivity(intent);
    }

    /**
     * 退出房间
     */
    private void exitRoom() {
        // Leaves the room through RoomManager with the current RoomAo, then finishes the activity.
        RoomAo roomAo = RoomManager.getInstance().getRoomData().getRoomAo();
        RoomManager.getInstance().exitRoom(activity, roomAo);
        activity.finish();
    }

    private void initRoomGuide() {
        int identification = RoomManager.getInstance().getRoomData().getIdentification();
        // Only an identification of 0 or below records an entry; otherwise no entry exists, and
        // isShowDialog later returns false.
        if (identification > 0) {
            return;
        }
        String currentDate = new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis()));
        RoomUnJoinGuideBean model = new RoomUnJoinGuideBean();
        model.roomId = CurrentRoom.get().roomId;
        model.currentDate = currentDate;
        model.msg = "";
        // Uses the application context, not the activity; the empty msg marks the room as still
        // eligible for today's guide.
        RoomGuideStore.recordRoomGuide(AppContextHolder.context, model, 0);
    }

    /**
     * 40秒后尝试弹出加入房间引导
     */
    public void showGuideJoinRoomPop() {
        // 40000 ms is 40 seconds; if the check fails, all pending guide callbacks are cancelled,
        // including a queued 3-minute check.
        guideHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isShowDialog()) {
                    stopCountDownTime();
                    return;
                }
                showDialog();
            }
        }, 40000);
    }

    /**
     * 3分钟后尝试弹出加入房间引导
     */
    public void showGuideJoinRoomPopAfterThreeMinutes() {
        // 180000 ms is 3 minutes; this check follows the same show-or-cancel path as the 40-second
        // one.
        guideHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isShowDialog();
                if (!isShowDialog()) {
                    stopCountDownTime();
                    return;
                }
                showDialog();
            }
        }, 180000);
    }

    public void stopCountDownTime() {
        // Removes every callback and message on guideHandler, not only one runnable, so it cancels
        // both delayed guide checks.
        guideHandler.removeCallbacksAndMessages(null);
    }

}
