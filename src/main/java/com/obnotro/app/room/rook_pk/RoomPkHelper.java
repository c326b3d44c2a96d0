/*
 * Runs the room-versus-room PK flow inside the live room. It covers invite and match popups, a
 * waiting state with its countdown, the floating PK views and their timer, the opening animation
 * with an optional punishment banner, and the muting of other PK users. Server messages enter
 * through setRoomPkInfo, which creates the views on demand, drops stale poll updates, feeds both
 * PK views and restarts the PK timer. The waiting phase opens with showPkWaitState and ends with
 * clearPkWaitInfo, which on timeout or cancel asks the server for the current PK and reposts the
 * reply on EventBus. Every overlay is added straight to the activity's decor view, and the two
 * RxJava timers live in separate fields so the wait and PK countdowns never cancel each other.
 */
package com.obnotro.app.room.rook_pk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.agora.VoiceEngine;
import app.image.DisplayUtils;
import app.image.RtlUtils;
import app.image.ThreadUtils;
import app.storage.RoomGuideStore;

import com.dallavan.match.message.pojo.RoomPkInfoMsg;
import com.dallavan.match.message.pojo.RoomPkInviteMsg;
import com.dallavan.match.message.pojo.RoomPkSwitchMsg;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.obnotro.app.room.R;
import com.obnotro.app.room.event.MsgMicroSpeak;
import com.obnotro.app.room.rook_pk.api.RoomPkProxy;
import com.obnotro.app.room.rook_pk.bean.InvitePkBean;
import com.obnotro.app.room.rook_pk.bean.RoomPkAo;
import com.obnotro.app.room.rook_pk.bean.RoomPkMatchBean;
import com.obnotro.app.room.rook_pk.bean.RoomPkTempTag;
import com.obnotro.app.room.rook_pk.bean.RoomPkViewTag;
import com.obnotro.app.room.rook_pk.ui.ChooseRoomPop;
import com.obnotro.app.room.rook_pk.ui.InvitationRoomPop;
import com.obnotro.app.room.rook_pk.ui.PkPunishView;
import com.obnotro.app.room.rook_pk.ui.RoomDragView;
import com.obnotro.app.room.rook_pk.ui.RoomPkInvitePop;
import com.obnotro.app.room.rook_pk.ui.RoomPkWaitingPop;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.data.MicroBean;
import com.obnotro.app.room.room.main.LiveRoomActivity;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import app.logproducer.AppContextHolder;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.Disposable;

import media.svga.SvgaLoader;

import java.util.HashSet;
import java.util.List;

import kotlinx.coroutines.CoroutineUtilsKt;

import okio.AppUtils;

import io.reactivex.Flowable;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Action;

/**
 * One instance serves one LiveRoomActivity. The two public static fields are shared by every
 * instance and are reset together in destroyRoomPkView.
 */
public class RoomPkHelper {

    /**
     * Read by checkPollState and muteRoomPkUserVoice as the reference PK state, and set to null
     * whenever the PK views are destroyed.
     */
    public static RoomPkInfoMsg roomPkInfoMsg;
    public static final String TAG = RoomPkHelper.class.getSimpleName();
    /**
     * Set to true once addRoomPkView has attached the PK views, and back to false in
     * destroyRoomPkView.
     */
    public static boolean isRunning = false;

    private Context mContext;

    private ViewGroup decorView;
    private RoomPkWaitView roomPkWaitView;

    private RoomPkWaitingPop roomPkWaitingPop;
    private RoomPkInvitePop roomPkInvitePop;

    private Disposable disposable; //全局等待倒计时
    private Disposable pkDisposable; //PK 中的倒计时

    private RoomPkListener roomPkListener;
    private RoomDragView roomDragView; //PK 状态的view

    private RoomPkTempView roomPkTempView;//临时状态的view
    private RoomPkInviteView inviteView; //邀请Pk弹窗

    //记录被静音的PK用户
    private final HashSet<Long> muteHash = new HashSet<>();

    /**
     * The context must be a LiveRoomActivity, or the cast below throws at construction. Its decor
     * view becomes the parent of every overlay this helper adds, so the views float above the
     * whole window.
     */
    public RoomPkHelper(Context context, RoomPkListener roomPkListener) {
        this.mContext = context;
        this.roomPkListener = roomPkListener;

        decorView = (ViewGroup) ((LiveRoomActivity) mContext).getWindow().getDecorView();
    }

    //检查是否开启了PK轮询
    private boolean checkPollState(long selfRoomPoll, long otherRoomPoll) {
        // Compares against the static message, not the incoming one, so it returns false when
        // nothing is stored or either room bean is missing from it.
        if (roomPkInfoMsg == null) {
            return false;
        }
        RoomPkInfoMsg.RoomPkBean selfRoom = roomPkInfoMsg.getSelfRoomBean(RoomManager.getInstance().getMyRoomId());
        RoomPkInfoMsg.RoomPkBean otherRoom = roomPkInfoMsg.getOtherRoomBean(RoomManager.getInstance().getMyRoomId());
        if (selfRoom == null || otherRoom == null) {
            return false;
        }

        //如果PK中，其中某个房间时轮询，不处理自己房间的，只处理PK场次的值
        if (selfRoom.poll > selfRoomPoll || otherRoom.poll > otherRoomPoll) {
            // The stored counter is ahead, for example stored self poll 5 against incoming 4, so
            // the incoming message is older and setRoomPkInfo drops it.
            return true;
        }
        return false;
    }

    /**
     * Clears, detaches and forgets the invite banner; because the field is nulled, later calls do
     * nothing. Exceptions are printed and swallowed so teardown keeps going.
     */
    private void destroyRoomInviteView() {
        try {
            if (decorView != null) {
                if (inviteView != null) {
                    inviteView.clearInfo();
                    decorView.removeView(inviteView);
                    inviteView = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same pattern for the small waiting badge. Called on every exit from the waiting phase and on
     * destroy.
     */
    private void destroyRoomWaitView() {
        try {
            if (decorView != null) {
                if (roomPkWaitView != null) {
                    decorView.removeView(roomPkWaitView);
                    roomPkWaitView.clearInfo();
                    roomPkWaitView = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //PK惩罚显示的流程
    private void roomPkPunish(RoomPkInfoMsg roomPkInfoMsg, Runnable onCompleted) {
        // onCompleted is run on every path that ends early: a null message, no punish entries,
        // option -1, or an exception. In the normal path it runs after the banner is removed.
        try {
            if (roomPkInfoMsg == null) {
                onCompleted.run();
                return;
            }
            List<RoomPkInfoMsg.PunishBean> punishBeanList = roomPkInfoMsg.pkPunishList;
            // A punish list and an option other than -1 are both needed; otherwise nothing is
            // shown and the caller continues at once.
            if (punishBeanList != null && punishBeanList.size() > 0 && roomPkInfoMsg.pkPunishOption != -1) {
                PkPunishView pkPunishView = new PkPunishView(mContext);
                pkPunishView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                pkPunishView.setPunishInfo(punishBeanList, roomPkInfoMsg.pkPunishOption);

                decorView.addView(pkPunishView);
                // Places the banner at half the screen height, where the drag view sits;
                // roomPkEffect hides the drag view while the banner is up.
                pkPunishView.setTranslationY(DisplayUtils.getScreenHeight(mContext) >> 1);
                // The banner stays for 6000 ms. If decorView is null by then, neither the removal
                // nor onCompleted runs.
                ThreadUtils.runOnMainDelayed(() -> {
                    if (decorView != null) {
                        decorView.removeView(pkPunishView);
                        onCompleted.run();
                    }
                }, 6000);
            } else {
                onCompleted.run();
            }
        } catch (Exception e) {
            e.printStackTrace();
            onCompleted.run();
        }
    }

    /**
     * Opens the room picker for the given room. Picking a room closes the invite popup and enters
     * the waiting state as an invite; exiting only closes the invite popup, and match does nothing
     * here.
     */
    private void showRoomChoose(long roomId, int roomType) {
        ChooseRoomPop chooseRoomPop = new ChooseRoomPop(mContext, roomId, roomType);
        chooseRoomPop.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        chooseRoomPop.setPkChooseListener(new PkChooseListener() {
            @Override
            public void inviteRoom(InvitePkBean invitePkBean) {
                // Uses the popup stored by clickRoomPk, so this path expects clickRoomPk to have
                // run first.
                roomPkInvitePop.dismiss();
                showPkWaitState(invitePkBean, null);
            }

            @Override
            public void matchRoom(RoomPkMatchBean matchPkBean) {

            }

            @Override
            public void exitPk() {
                roomPkInvitePop.dismiss();
            }
        });
    }


    /**
     * Builds the in-PK pair of views: the full-width drag view and the compact temp view. Only one
     * of the two is visible at a time, and they are swapped by the drag view's scale and the temp
     * view's hand-up callbacks.
     */
    public void addRoomPkView() {
        // Tears down any earlier PK views first. This also fires pkEnd for the old drag view,
        // clears muteHash and resets the static state before the new views are made.
        destroyRoomPkView();
        // No views are added for a non-room context or a finishing activity, so isRunning stays
        // false.
        if (mContext == null || !(mContext instanceof LiveRoomActivity)) {
            return;
        }
        if (((LiveRoomActivity) mContext).isFinishing()) {
            return;
        }
        if (roomDragView == null) {
            roomDragView = new RoomDragView(mContext);
            roomDragView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            roomDragView.setTag(new RoomPkViewTag());
            roomDragView.setOnPkViewListener(new RoomDragView.OnPkViewListener() {
                @Override
                public void close() {
                    // For a chat PK, posts a switch message with state 0 before local teardown, so
                    // other subscribers learn the PK view was closed.
                    if (roomDragView != null && roomDragView.getRoomPkInfoMsg().isChatPk()) {
                        EventBus.getDefault().post(new RoomPkSwitchMsg(0, null, null, null));
                    }
                    destroyRoomPkView();
                }

                @Override
                public void onMute(boolean isMute, int uid) {
                    if (roomPkListener != null) {
                        roomPkListener.pkRoomOwnerMute(isMute);
                    }
                    if (uid != 0) {
                        // When the local engine is already muted, the remote user is left alone,
                        // but the listener above has still been told about the owner mute.
                        if (VoiceEngine.getInstance().state.muted) {
                            return;
                        }
                        VoiceEngine.getInstance().muteUserAudio(uid, isMute);
                    }
                }

                @Override
                public void scale() {
                    // Collapses to the small temp view; handUp below does the reverse swap.
                    roomPkTempView.setVisibility(View.VISIBLE);
                    roomDragView.setVisibility(View.GONE);
                }

                @Override
                public void sendGift() {
                    EventBus.getDefault().post("showRoomChatFragmentGiftPop");
                }
            });
        }
        if (roomPkTempView == null) {
            roomPkTempView = new RoomPkTempView(mContext);
            // Fixed at 100 by 50 dp and hidden until the user collapses the drag view.
            roomPkTempView.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtils.dp(100), DisplayUtils.dp(50)));
            roomPkTempView.setTag(new RoomPkTempTag());
            roomPkTempView.setOnHandUpListener(new RoomPkTempView.OnHandUpListener() {
                @Override
                public void handUp() {
                    roomPkTempView.setVisibility(View.GONE);
                    roomDragView.setVisibility(View.VISIBLE);
                    roomDragView.setVISIBLE();
                }
            });
            roomPkTempView.setVisibility(View.GONE);
        }
        decorView.addView(roomDragView);
        decorView.addView(roomPkTempView);
        roomDragView.setTranslationX(0f);
        // The drag view starts at half the screen height, for example 1170 px on a 2340 px screen.
        roomDragView.setTranslationY(DisplayUtils.getScreenHeight(mContext) >> 1);
        if (RtlUtils.isRtlLayout(AppContextHolder.context)) {
            roomPkTempView.setTranslationX(-DisplayUtils.getScreenWidth(mContext) + DisplayUtils.dp(30 + 90));
        } else {
            // Parks the temp view 120 dp from the trailing edge. For example, a 1080 px wide
            // screen at density 3 gives 1080 - 360 = 720 px; in RTL the value is negated so it
            // sits at the opposite edge.
            roomPkTempView.setTranslationX(DisplayUtils.getScreenWidth(mContext) - DisplayUtils.dp(30 + 90));
        }
        roomPkTempView.setTranslationY(DisplayUtils.getScreenHeight(mContext) >> 1);
        // Marks the PK as shown; destroyRoomPkView is the only place here that clears it.
        isRunning = true;
    }

    /**
     * Undoes a mute from muteRoomPkUserVoice once that user shows up in the mic list.
     */
    public void checkMicro(List<MicroBean> list) {
        if (muteHash.size() == 0) {
            return;
        }

        if (list == null) {
            return;
        }
        for (MicroBean micro : list) {
            // The loop stops at the first match, so only one muted user is restored per call even
            // if several are listed.
            if (micro.userInfo != null && muteHash.contains(micro.userInfo.uid)) {
                muteHash.remove(micro.userInfo.uid);
                VoiceEngine.getInstance().muteUserAudio((int) micro.userInfo.uid, false);
                break;
            }
        }

    }

    /**
     * @param from 0 邀请取消 1 请求超时  2 邀请按钮取消 3 匹配按钮取消
     */
    public void clearPkWaitInfo(int from) {
        // Every exit path, whatever the value of from, removes the badge, stops the wait timer and
        // clears the waiting popup's info. Values other than 0 to 3 do only this shared cleanup.
        destroyRoomWaitView();
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        if (roomPkWaitingPop != null) {
            roomPkWaitingPop.clearInfo();
        }

        if (from == 0) {
            //如果邀请取消，移除view即可
            if (roomPkWaitingPop != null) {
                // With 0, the waiting popup is closed and forgotten; setRoomPkInfo uses this once
                // a real PK message arrives.
                roomPkWaitingPop.dismiss();
                roomPkWaitingPop = null;
            }
        } else if (from == 1 || from == 2 || from == 3) {
            //如果请求超时或者是匹配或者取消邀请按钮，检查状态
            RoomPkAo roomPkAo = new RoomPkAo();
            // For timeout and the two cancel buttons, the server is asked whether a PK exists, so
            // a PK that began during the wait is not lost.
            roomPkAo.roomId = RoomManager.getInstance().getMyRoomId();
            roomPkAo.userId = CoroutineUtilsKt.getUserId();
            RoomPkProxy.queryPkInfo(roomPkAo, new RetrofitCallback<RoomPkInfoMsg>() {

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    if (from == 1) {
                        if (roomPkWaitingPop != null) {
                            roomPkWaitingPop.setTimeOut();
                            roomPkWaitingPop.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                        }
                    }
                }

                @Override
                public void onSuccess(RoomPkInfoMsg data) {
                    if (data != null) {
                        // Stamps the local receive time before posting; startCountDown uses it to
                        // subtract the delay of up to 5 s since arrival.
                        data.startLocalTime = System.currentTimeMillis();
                        EventBus.getDefault().post(data);
                    } else {
                        // Only a timeout reopens the waiting popup in its timed-out state. A
                        // cancel with no PK on the server just leaves the popup closed.
                        if (from == 1) {
                            if (roomPkWaitingPop != null) {
                                roomPkWaitingPop.setTimeOut();
                                roomPkWaitingPop.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Entry point of the PK button. shouldCheck set to true allows the one-time introduction
     * dialog in non-chat rooms, and the dialog's start button calls back here with false to skip
     * it.
     */
    public void clickRoomPk(boolean shouldCheck) {
        boolean isChatRoom = RoomManager.getInstance().getRoomData() != null && RoomManager.getInstance().getRoomData().isChatRoom();

        if (!isChatRoom && shouldCheck) {
            // 如果首次显示介绍框
            boolean hasIntroduce = RoomGuideStore.getBoolean(AppContextHolder.context, "has_show_room_pk_intruduce", false);
            if (!hasIntroduce) {
                RoomPkIntroduceDialog pkIntroduceDialog = new RoomPkIntroduceDialog(mContext, new RoomPkIntroduceDialog.Companion.OnClickStartPk() {
                    @Override
                    public void startPk() {
                        clickRoomPk(false);
                    }
                });

                pkIntroduceDialog.show();
                // The flag is written as soon as the dialog is shown, so closing it without
                // starting still counts as seen.
                RoomGuideStore.putBoolean(AppContextHolder.context, "has_show_room_pk_intruduce", true);
                return;
            }
        }

        // While a wait is in progress, the button only brings the waiting popup back instead of
        // starting a new invite.
        if (roomPkWaitingPop != null && roomPkWaitingPop.isLoading()) {
            roomPkWaitingPop.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            return;
        }
        if (roomPkInvitePop != null) {
            roomPkInvitePop = null;
        }
        // A fresh invite popup is built on each call; showRoomChoose and the match callback
        // dismiss this instance.
        roomPkInvitePop = new RoomPkInvitePop(mContext);
        roomPkInvitePop.setOnSelectInvitePk(new RoomPkInvitePop.OnSelectInvitePk() {
            @Override
            public void confirmInvite(long roomId, int roomType) {
                showRoomChoose(roomId, roomType);
            }

            @Override
            public void matchRoom(RoomPkMatchBean matchPkBean) {
                // Matching goes straight to the waiting state with only the match bean, so the
                // wait view is started in match mode (0).
                roomPkInvitePop.dismiss();
                showPkWaitState(null, matchPkBean);
            }

            @Override
            public void checkInvitation() {
                InvitationRoomPop invitationRoomPop = new InvitationRoomPop(mContext);
                invitationRoomPop.setInvitationListener(new PkInvitationListener() {
                    @Override
                    public void agreeInvitation(RoomPkInfoMsg roomPkInfoMsg) {
                        roomPkInvitePop.dismiss();
                    }
                });
                invitationRoomPop.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        });
        roomPkInvitePop.checkRedPoint();
        roomPkInvitePop.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    /**
     * Stops both timers and removes every overlay. The listener is nulled before
     * destroyRoomPkView, so pkEnd is not sent to it during this teardown.
     */
    public void destroy() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        if (pkDisposable != null) {
            pkDisposable.dispose();
            pkDisposable = null;
        }
        roomPkListener = null;
        destroyRoomPkView();
        destroyRoomInviteView();
        destroyRoomWaitView();
    }

    /**
     * The drag view, temp view and invite banner go together, and the static fields are reset only
     * when decorView is not null.
     */
    public void destroyRoomPkView() {
        try {
            if (decorView != null) {

                if (roomDragView != null) {
                    decorView.removeView(roomDragView);
                    roomDragView = null;

                    // pkEnd and the muteHash reset happen only when a drag view existed, so
                    // repeated calls do not report the end twice.
                    if (roomPkListener != null) {
                        roomPkListener.pkEnd();
                    }
                    muteHash.clear();
                }
                if (roomPkTempView != null) {
                    decorView.removeView(roomPkTempView);
                    roomPkTempView = null;
                }
                if (inviteView != null) {
                    decorView.removeView(inviteView);
                    inviteView.clearInfo();
                    inviteView = null;
                }

                isRunning = false;
                roomPkInfoMsg = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the drag view exists and some decor child carries a RoomPkViewTag. Both the
     * drag view and the invite banner are given that tag.
     */
    public boolean isStartPk() {
        if (roomDragView == null) {
            return false;
        }
        if (decorView == null) {
            return false;
        }
        for (int i = 0; i < decorView.getChildCount(); i++) {
            if (decorView.getChildAt(i).getTag() instanceof RoomPkViewTag) {
                return true;
            }
        }
        return false;
    }

    /**
     * Drives the speaking animation on the drag view from mic volume events. It only runs while a
     * PK connection is active and the drag view's message has state 20 or 30.
     */
    public void microSpeak(MsgMicroSpeak msgMicroSpeak) {

        if (roomDragView == null) {
            return;
        }
        if (roomDragView.getRoomPkInfoMsg() == null) {
            return;
        }
        if (!RoomManager.getInstance().isInRoomPkConn()) {
            return;
        }
        if (roomDragView.getRoomPkInfoMsg().state == 20
                || roomDragView.getRoomPkInfoMsg().state == 30) {
        } else {
            return;
        }

        SparseIntArray array = msgMicroSpeak.sparseIntArray;
        if (array != null && array.size() > 0) {
            // Only the first entry of the sparse array is used. Its key decides which side
            // animates and its value is passed on as the volume.
            boolean isSelf = RoomManager.getInstance().isInSelfRoom(array.keyAt(0));
            int volume = array.valueAt(0);
            roomDragView.startMicroAnimation(isSelf, volume);
        }
    }

    //保存PK的人
    public void muteRoomPkUserVoice(long muteUid) {
        // Nothing is muted without a stored PK message, when the other room's owner id is 0, or
        // for that owner himself.
        if (roomPkInfoMsg == null) {
            return;
        }
        int pkUser = roomPkInfoMsg.getOtherRoomOwnerId(RoomManager.getInstance().getMyRoomId());
        if (pkUser == 0) {
            return;
        }
        if (muteUid == pkUser) {
            return;
        }
        // HashSet.add returns false for a uid already held, so a repeated request does not call
        // the engine again. The long uid is narrowed to int for the engine.
        if (muteHash.add(muteUid)) {
            VoiceEngine.getInstance().muteUserAudio((int) muteUid, true);
        }
    }

    /**
     * Plays the full-screen opening animation once. When the message carries a punishment, the
     * drag view is hidden for the animation and the punish banner, and is shown again only when
     * the banner flow finishes.
     */
    public void roomPkEffect(RoomPkInfoMsg roomPkInfoMsg) {

        if (mContext == null || !(mContext instanceof LiveRoomActivity)) {
            return;
        }
        if (((LiveRoomActivity) mContext).isFinishing()) {
            return;
        }
        if (roomPkInfoMsg.hasPunish()) {
            if (roomDragView != null) {
                roomDragView.setVisibility(View.INVISIBLE);
            }
        }
        SVGAImageView svgaImageView = new SVGAImageView(mContext);
        svgaImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        decorView.addView(svgaImageView);
        // A single loop, so onFinished fires once and removes this view.
        svgaImageView.setLoops(1);
        svgaImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        svgaImageView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                if (decorView != null) {
                    if (svgaImageView != null) {
                        svgaImageView.clearAnimation();
                        svgaImageView.clear();
                        decorView.removeView(svgaImageView);
                    }
                }
                // The parameter message, not the static one, decides whether the punish banner
                // follows the animation.
                if (roomPkInfoMsg.hasPunish()) {
                    roomPkPunish(roomPkInfoMsg, new Runnable() {
                        @Override
                        public void run() {
                            if (roomDragView != null) {
                                roomDragView.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }
            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int frame, double percentage) {

            }
        });
        SvgaLoader.playAsset("vsbig.svga", svgaImageView);
    }

    /**
     * Main handler for PK messages. Its order is: create views if missing, filter stale polls,
     * play per-type effects, push the message into both views, restart the PK timer, end any wait,
     * then report punishment.
     */
    public void setRoomPkInfo(RoomPkInfoMsg roomPkInfoMsg) {
        if (roomPkInfoMsg == null) {
            return;
        }

        // this.roomPkInfoMsg here is the static field, not the parameter, so the room data gets
        // whatever the static field holds at this moment.
        RoomManager.getInstance().getRoomData().setPkInfo(this.roomPkInfoMsg);
        // A state-40 message never creates views; with views already present, it still updates
        // them below.
        if (roomDragView == null || roomPkTempView == null) {
            if (roomPkInfoMsg.state != 40) {
                addRoomPkView();
                if (roomPkListener != null) {
                    roomPkListener.pkStart(roomPkInfoMsg);
                }
            }

        }

        RoomPkInfoMsg.RoomPkBean roomPkBean = roomPkInfoMsg.getSelfRoomBean(RoomManager.getInstance().getMyRoomId());
        RoomPkInfoMsg.RoomPkBean otherRoom = roomPkInfoMsg.getOtherRoomBean(RoomManager.getInstance().getMyRoomId());

        //检查是否开启的PK场次的轮询投票
        if (roomPkInfoMsg.msgType == 2323) {
            // A poll message that is older than the stored state ends the call here, before the
            // views or the timer are touched.
            if (roomPkBean != null && otherRoom != null && checkPollState(roomPkBean.poll, otherRoom.poll)) {
                return;
            }
        }
        // For type 2321, only state 20 plays the opening animation and the screen notice; state 10
        // deliberately does nothing extra.
        if (roomPkInfoMsg.msgType == 2321 && roomPkInfoMsg.state == 10) {
        } else if (roomPkInfoMsg.msgType == 2321 && roomPkInfoMsg.state == 20) {
            roomPkEffect(roomPkInfoMsg);
            if (roomPkBean != null) {
                onScreenMsg(String.valueOf(roomPkBean.roomId), mContext.getString(R.string.str_freedom_fire_party));
            }

        } else if (roomPkInfoMsg.msgType == 2322) {
            // The red-packet text is used only when the own room's state is 1 or 3 and the text is
            // not empty.
            if (roomPkBean != null && (roomPkBean.state == 1 || roomPkBean.state == 3)) {
                //房间公屏显示红包可领取通知
                if (!TextUtils.isEmpty(roomPkInfoMsg.redPacketToast)) {
                    onScreenMsg(String.valueOf(roomPkBean.roomId), roomPkInfoMsg.redPacketToast);
                }
            }
        }
        if (roomDragView != null) {
            roomDragView.setRoomPkInfoMsg(roomPkInfoMsg);
        }
        if (roomPkTempView != null) {
            roomPkTempView.setRoomPkInfoMsg(roomPkInfoMsg);
        }
        // The PK timer is restarted only when a drag view exists to show it; startCountDown itself
        // skips other message types.
        if (roomDragView != null) {
            startCountDown(roomPkInfoMsg);
        }

        // Any PK message ends the waiting phase, closing the badge and the waiting popup.
        clearPkWaitInfo(0);


        // State 30 is passed on to the listener as the change to the punishment stage.
        if (roomPkInfoMsg.state == 30) {
            if (roomPkListener != null) {
                roomPkListener.changeStateToPunish();
            }
        }
    }


    /**
     * Enters the waiting state after an invite or a match. It shows the badge at the same spot as
     * the temp view, starts the wait timer and replaces the waiting popup.
     */
    public void showPkWaitState(InvitePkBean invitePkBean, RoomPkMatchBean matchPkBean) {
        long pkWaitTime;
        if (invitePkBean != null) {
            // Wait length in seconds is the expiry time divided by 1000, plus 1. For example,
            // 30000 ms gives 31 s, and 30500 ms gives 30 + 1 = 31 s, since integer division drops
            // the remainder.
            pkWaitTime = (invitePkBean.expireTime / 1000) + 1;
        } else if (matchPkBean != null) {
            pkWaitTime = (matchPkBean.expireTime / 1000) + 1;
        } else {
            // With neither bean set, the wait falls back to 31 s.
            pkWaitTime = 31;
        }

        if (roomPkWaitView == null) {
            roomPkWaitView = new RoomPkWaitView(mContext);
            roomPkWaitView.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtils.dp(100), DisplayUtils.dp(72)));
        }
        // The badge is reused across waits and attached only if it has no parent, so a repeated
        // call does not add it twice.
        if (decorView != null && roomPkWaitView.getParent() == null) {
            decorView.addView(roomPkWaitView);
        }
        if (RtlUtils.isRtlLayout(AppContextHolder.context)) {
            roomPkWaitView.setTranslationX(-DisplayUtils.getScreenWidth(mContext) + DisplayUtils.dp(30 + 90));
        } else {
            roomPkWaitView.setTranslationX(DisplayUtils.getScreenWidth(mContext) - DisplayUtils.dp(30 + 90));
        }

        roomPkWaitView.setTranslationY(DisplayUtils.getScreenHeight(mContext) >> 1);
        // Mode 0 is passed for a match and 1 for an invite or no bean.
        roomPkWaitView.startWait((matchPkBean != null ? 0 : 1));
        // Both the popup and the badge show the remaining seconds. A 31 s wait shows 30s down to
        // 0s, and then completion is handled as a timeout.
        startCountDown(pkWaitTime, new OnPkCountListener() {
            @Override
            public void timeInterval(long timeSecond) {
                if (roomPkWaitingPop != null && roomPkWaitingPop.getTvTime() != null) {
                    roomPkWaitingPop.setCountText(timeSecond + "s");
                }
                if (roomPkWaitView != null) {
                    roomPkWaitView.timeInterval(timeSecond + "s");
                }
            }

            @Override
            public void complete() {
                clearPkWaitInfo(1);
            }
        });
        roomPkWaitView.setOnHandUpListener(new RoomPkWaitView.OnHandUpListener() {
            @Override
            public void handUp() {
                if (roomPkWaitingPop != null) {
                    roomPkWaitingPop.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        // The previous popup is dismissed first, so only one waiting popup is ever on screen.
        if (roomPkWaitingPop != null) {
            roomPkWaitingPop.dismiss();
        }
        roomPkWaitingPop = new RoomPkWaitingPop(mContext, invitePkBean, matchPkBean);
        roomPkWaitingPop.setOnPkWaitListener(new RoomPkWaitingPop.OnPkWaitListener() {
            @Override
            public void inviteOther(long roomId, int roomType) {
                // A room id of 0 or a room type of -1 means there is no room to reuse, so the
                // general invite popup opens instead of the room picker.
                if (roomId == 0 || roomType == -1) {
                    clickRoomPk(false);
                } else {
                    showRoomChoose(roomId, roomType);
                }
            }

            @Override
            public void inviteCancel() {
                clearPkWaitInfo(2);
            }

            @Override
            public void matchCancel() {
                clearPkWaitInfo(3);
            }
        });
        roomPkWaitingPop.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shows an incoming invitation as a banner near the bottom. It replaces any earlier banner,
     * and each of its callbacks removes it.
     */
    public void showRoomInviteView(RoomPkInviteMsg roomPkInviteMsg) {
        // No banner appears once a PK view is present.
        if (isStartPk()) {
            return;
        }
        destroyRoomInviteView();

        inviteView = new RoomPkInviteView(mContext);
        inviteView.setRoomPkInviteMsg(roomPkInviteMsg);
        inviteView.setOnPkInviteListener(new RoomPkInviteView.OnPkInviteListener() {
            @Override
            public void agree(boolean isOk) {
                destroyRoomInviteView();
            }

            @Override
            public void close() {
                destroyRoomInviteView();
            }

            @Override
            public void matchRoom(RoomPkMatchBean matchPkBean) {
                destroyRoomInviteView();
                showPkWaitState(null, matchPkBean);
            }
        });
        inviteView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp(68)));
        // This tag makes isStartPk count the banner as a PK view while a drag view also exists.
        inviteView.setTag(new RoomPkViewTag());
        decorView.addView(inviteView);

        inviteView.setTranslationX(0f);
        // 减去 ActionBar 高度
        TypedValue actionBarSize = new TypedValue();
        // Falls back to 0 when the theme has no action bar size.
        int actionBarHeight = mContext.getTheme().resolveAttribute(android.R.attr.actionBarSize, actionBarSize, true)
                ? TypedValue.complexToDimensionPixelSize(actionBarSize.data, mContext.getResources().getDisplayMetrics()) : 0;
        // Example: on a 2340 px screen with 70 dp = 210 px and an action bar of 168 px, the banner
        // is placed at 2340 - 210 - 168 = 1962 px.
        inviteView.setTranslationY(DisplayUtils.getScreenHeight(mContext) - DisplayUtils.dp(70) - actionBarHeight);
        RoomPkObjectKt.startTranslateShow(mContext, inviteView);
    }

    /**
     * Runs the PK countdown for a message of type 2321 or 0 and writes each tick to the listener
     * and the drag view.
     */
    public void startCountDown(RoomPkInfoMsg roomPkInfoMsg) {
        // At state 40 or above, the method returns before the running timer is touched.
        if (roomPkInfoMsg.state >= 40) {
            return;
        }
        if (roomPkInfoMsg.msgType != 2321 && roomPkInfoMsg.msgType != 0) {
            return;
        }
        long pkDurationTime = 0;
        // Elapsed time since arrival is subtracted only when it is under 5 s; older or unstamped
        // messages count as fresh. An unset startLocalTime of 0 gives a huge difference, so
        // nothing is subtracted.
        if (System.currentTimeMillis() - roomPkInfoMsg.startLocalTime < 5 * 1000) {
            pkDurationTime = System.currentTimeMillis() - roomPkInfoMsg.startLocalTime;
        }
        // Example: a tickTime of 180000 ms with 2000 ms elapsed gives 178000 / 1000 + 1 = 179
        // ticks. A tickTime of 500 ms with 2000 ms elapsed gives -1 + 1 = 0, which completes at
        // once with 00:00.
        long remainTime = ((roomPkInfoMsg.tickTime - pkDurationTime) / 1000) + 1;

        // Only one PK timer runs at a time, so a new message restarts the count from its own
        // tickTime.
        if (pkDisposable != null) {
            pkDisposable.dispose();
            pkDisposable = null;
        }
        Log.i(TAG, "startCountDown: 4 remainTime = " +remainTime);
        pkDisposable = Flowable.intervalRange(1, remainTime, 0, 1, TimeUnit.SECONDS)
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    // The displayed value is remainTime minus the emitted value. The interval emits 1
                    // through remainTime, one a second, so the text counts down to 0, and the completion handler
                    // then writes "00:00" again.
                    String timeHH = AppUtils.formatHms(remainTime - aLong);
                    if (roomPkListener != null) {
                        roomPkListener.pkTimeInterval(timeHH);
                    }
                    if (roomDragView != null) {
                        roomDragView.getPkTimeView().setText(timeHH);
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (roomPkListener != null) {
                            roomPkListener.pkTimeInterval("00:00");
                        }
                        if (roomDragView != null) {
                            roomDragView.getPkTimeView().setText("00:00");
                        }
                    }
                }).subscribe();
    }


    /**
     * Wait timer that shares only its shape with the PK timer. It replaces any previous wait timer
     * and passes the remaining seconds, counting down to 0, before calling complete.
     */
    private void startCountDown(long pkWaitTime, OnPkCountListener onPkCountListener) {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        // The first value, 1, comes at once because the initial delay is 0, and the rest follow
        // one per second.
        disposable = Flowable.intervalRange(1, pkWaitTime, 0, 1, TimeUnit.SECONDS)
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    onPkCountListener.timeInterval(pkWaitTime - aLong);
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        onPkCountListener.complete();
                    }
                }).subscribe();
    }

    private void onScreenMsg(String sender, String content) {

    }

}
