/*
 * Drives the video panes of a live room: one large view for a single remote stream (liveParent)
 * and, during a PK, a left slot for this room's picked anchor and a right slot for the other
 * room's boss seat. PK events arrive through a RoomPkListener registered on the chat fragment;
 * pkStart and pkEnd reset shared state right away and post a RoomPkSwitchMsg on EventBus whose
 * Runnable redraws the slots. leftUid, rightUid, liveUid and stateShowBigVideo remember what each
 * container holds, so repeated calls do not rebuild surfaces. The caller's muteHashMap decides
 * whether a remote stream may be shown at all. Two main-looper Handlers run the face sampling loop
 * and the leave-room countdown.
 */
package com.obnotro.app.room.room.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.activitylib.AppActivityManager;
import com.dallavan.match.common.user.UserGlobals;
import com.dallavan.match.common.user.UserInfoBean;
import app.gift.widget.CamdyImageView;
import com.dallavan.match.message.pojo.RoomPkInfoMsg;
import com.dallavan.match.message.pojo.RoomPkSwitchMsg;
import com.dallavan.service.agora.IArgoraService;
import com.dallavan.service.data.EventBusBaseData;
import com.dallavan.service.match.Yiha_Service;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;
import com.obnotro.app.room.rook_pk.RoomPkListener;
import com.obnotro.app.room.room.RoomCalPop;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.chat.RoomChatFragment;
import com.obnotro.app.room.room.data.MemberBean;
import com.obnotro.app.room.room.data.MicroBean;
import com.obnotro.app.room.room.texttag.AddTextTagHelper;

import activity.ActivityStack;

import org.greenrobot.eventbus.EventBus;

import io.agora.rtc2.video.VideoCanvas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.reflect.DebugTrace;

import kotlinx.coroutines.CoroutineUtilsKt;

import app.image.ImageLoader;

import locator.ServiceLocator;

import app.agora.VoiceEngine;

import app.logproducer.AppContextHolder;

import androidx.concurrent.futures.CurrentRoom;

public class LiveViewHelper {
    public boolean faceIsShow;

    private View rootView;

    /**
     * Last PK mute state for which a toast was shown; it starts false, so a first "unmuted" event
     * shows no toast.
     */
    private boolean myMute;

    /**
     * Owned by the caller and keyed by uid as a decimal string; a slot shows remote video only
     * when its uid maps to false, and an absent key counts as muted. Cleared on every pkStart and
     * pkEnd.
     */
    private HashMap<String, Boolean> muteHashMap;

    /**
     * Uid bound in the left PK slot; 0 after pkStart or pkEnd, so the next
     * parent_video_preview_leftAddView always binds a fresh surface.
     */
    private int leftUid;

    /**
     * Uid bound in the right PK slot, with the same reset rule as leftUid.
     */
    private int rightUid;

    /**
     * Uid shown in liveParent; removeBigLiveVideo detaches the engine canvas for this uid, and
     * pkEnd uses it to show the big view again.
     */
    private int liveUid;

    public ViewGroup liveParent;

    /**
     * Runs only the leave-room countdown of showFaceCheckNum; each start first drops pending
     * callbacks so two countdowns never tick together.
     */
    private Handler faceCheckHandler = new Handler(Looper.getMainLooper());

    /**
     * Seconds left in the countdown; goes negative one tick after reaching 0, which ends the
     * activity.
     */
    private int cpFaceTime;

    /**
     * Receives mic item clicks from the anchor card set up in showBossSeatVideo.
     */
    private ICpView activity;

    /**
     * Shared by the 100 ms sampler and the periodic checker in faceCheck, so one
     * removeCallbacksAndMessages(null) cancels both.
     */
    private Handler faceHandler = new Handler(Looper.getMainLooper());

    /**
     * Finished when the face countdown expires, and passed to enterRoom when the boss card is
     * tapped.
     */
    private Activity mActivity;

    /**
     * initView runs here so liveParent is set before removeBigLiveVideo or showLiveVido touch it.
     */
    public LiveViewHelper(View rootView, HashMap<String, Boolean> muteHashMap, Activity activity, ICpView iCpView) {
        this.rootView = rootView;
        this.muteHashMap = muteHashMap;
        this.activity = iCpView;
        this.mActivity = activity;
        initView();
    }

    private void initView() {
        liveParent = rootView.findViewById(R.id.liveParent);
    }


    public void faceState(boolean faceShown) {
    }

    /**
     * 每隔一段时间检查是否检测到人脸，没有则发送 getFace=false 事件
     */
    private void faceCheck() {
        // Default window of 30 seconds; a missing or non-numeric config value makes parseInt
        // throw, the exception is swallowed and 30 stays.
        int checkSeconds = 30;
        try {
            checkSeconds = Integer.parseInt(ServiceLocator.get(Yiha_Service.class).getAppConfigByKey("cp_face_check_time"));
        } catch (Exception e) {
        }
        // Clears any earlier sampler and checker before new ones are posted, so a second call does
        // not double the sampling rate.
        faceHandler.removeCallbacksAndMessages(null);
        // Collects one entry per sample that saw a face in the current window; only its size is
        // read, and zero means no face during the whole window.
        final List list = new ArrayList();
        faceHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reposts itself before sampling, so the loop keeps running every 100 ms until the
                // handler is cleared; a 30 second window gets about 300 samples.
                faceHandler.postDelayed(this::run, 100);
                if (UserGlobals.faceDetected) {
                    list.add(0);
                }
            }
        }, 100L);
        // Final copy of the window length, needed because the anonymous Runnable below captures
        // it.
        final int finalSeconds = checkSeconds;
        faceHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // An empty list means no sample saw a face, so a getFace event with getFace=false
                // and from=faceHandler is posted; any single positive sample suppresses it.
                if (list.size() == 0) {
                    EventBusBaseData eventBusBaseData = new EventBusBaseData();
                    eventBusBaseData.KEY = EventBusBaseData.getFace;
                    eventBusBaseData.map = new HashMap<>();
                    eventBusBaseData.map.put("from", "faceHandler");
                    eventBusBaseData.map.put("getFace", "false");
                    EventBus.getDefault().post(eventBusBaseData);
                }
                // Emptying the list starts a fresh window; with the default 30 the checker runs
                // again after 30 * 1000 = 30000 ms.
                list.clear();
                faceHandler.postDelayed(this::run, finalSeconds * 1000);
            }
        }, checkSeconds * 1000);
    }

    /**
     * Publishes this device's camera in the left PK slot: the engine role is set to 2, as
     * showBossSeatVideo also does before its local preview, local video is unmuted and a local
     * surface replaces whatever the slot held.
     */
    private void realPushOwnerVideo() {
        VoiceEngine.getInstance().setRole(2);

        ViewGroup parent_video_preview_left = rootView.findViewById(R.id.parent_video_preview_left);

        UserGlobals.setPreviewFlag(false);
        //打开视频
        VoiceEngine.getInstance().muteLocalVideo(false);
        SurfaceView creatSurfaceView = ServiceLocator.get(IArgoraService.class).creatSurfaceView();
        // Emptying the slot first keeps exactly one surface in it.
        parent_video_preview_left.removeAllViews();
        parent_video_preview_left.addView(creatSurfaceView, 0);
        rootView.findViewById(R.id.rel_connection_left).setVisibility(View.GONE);
        CamdyImageView camdyImageView = rootView.findViewById(R.id.camdyImageView_left);
        // The blurred avatar background is loaded only when room data has a picked anchor mic
        // bean.
        MicroBean anchorPicedMicoBean = RoomManager.getInstance().getRoomData().getAnchorPicedMicoBean();
        if (anchorPicedMicoBean != null) {
            ImageLoader.loadBlurred(anchorPicedMicoBean.userInfo.avatarUrl, camdyImageView);
        }
    }

    /**
     * Works out which user represents this room in the PK and stores it as the anchor-picked user,
     * which showOwnerVideo reads for the name and head image. An owner who is not on the owner
     * seat uses their own mic entry; otherwise the CurrentRoom user's mic entry is used. An owner
     * sitting on the owner seat leaves the stored value unchanged.
     */
    private void setPkOwenInfoAndUI() {
        if (RoomManager.getInstance().getRoomData().isOwner()) {
            //房间主，非麦主
            if (!RoomManager.getInstance().getRoomData().selfIsOwnerSeat()) {
                // Built only as a lookup key of appId and userId for getMicroBean.
                MemberBean bean = new MemberBean();
                bean.appId = CoroutineUtilsKt.getLoginData(AppContextHolder.context).userInfo.appId;
                bean.userId = CoroutineUtilsKt.getUserId();
                MicroBean ownerMicroBean = RoomManager.getInstance().getRoomData().getMicroBean(bean);
                if (ownerMicroBean == null) {
                    // The owner is not on any mic, so the stored anchor-picked user is left
                    // unchanged.
                    return;
                }
                MemberBean userInfo = ownerMicroBean.userInfo;
                UserInfoBean mPickedUserInfoBean = new UserInfoBean();
                mPickedUserInfoBean.userId = userInfo.userId;
                mPickedUserInfoBean.appId = userInfo.appId;
                mPickedUserInfoBean.headImg = userInfo.avatarUrl;
                mPickedUserInfoBean.id = userInfo.uid;
                mPickedUserInfoBean.nickname = userInfo.userName;
                RoomManager.getInstance().getRoomData().setAnchorPickedUserInfoBean(mPickedUserInfoBean);
            }
        } else {
            //房间 麦主  非房间主
            MemberBean bean = new MemberBean();
            bean.appId = CurrentRoom.get().appId;
            bean.userId = CurrentRoom.get().userId;
            MicroBean microBean = RoomManager.getInstance().getRoomData().getMicroBean(bean);
            // Accepted only when the mic entry exists, has status 1 and is not the owner seat; in
            // any other case nothing is stored.
            if (microBean != null && microBean.status == 1 && !microBean.isOwnerSeat()) {
                MemberBean userInfo = microBean.userInfo;
                UserInfoBean mPickedUserInfoBean = new UserInfoBean();
                mPickedUserInfoBean.userId = userInfo.userId;
                mPickedUserInfoBean.appId = userInfo.appId;
                mPickedUserInfoBean.headImg = userInfo.avatarUrl;
                mPickedUserInfoBean.id = userInfo.uid;
                mPickedUserInfoBean.nickname = userInfo.userName;
                RoomManager.getInstance().getRoomData().setAnchorPickedUserInfoBean(mPickedUserInfoBean);
            }
        }
    }

    /**
     * 没有检测到人脸时的离开房间倒计时
     */

    private void showFaceCheckNum() {
        // A config value of "1" turns the countdown off completely.
        if (TextUtils.equals("1", ServiceLocator.get(Yiha_Service.class).getAppConfigByKey("cproom_videoclose"))) {
            return;
        }
        faceCheckHandler.removeCallbacksAndMessages(null);
        // Default 20 seconds; the config key depends on whether a boss-seat user is set. If the
        // value is "15", the text shows 15, then 14 down to 0 once a second, and the activity
        // finishes on the next tick, about 16 seconds after the call.
        int seconds = 20;
        UserInfoBean bossSeatUserInfoBean = RoomManager.getInstance().getRoomData().getBossSeatUserInfoBean();
        try {
            if (bossSeatUserInfoBean == null) {
                seconds = Integer.parseInt(ServiceLocator.get(Yiha_Service.class).getAppConfigByKey("cproom_face_not_in_process"));
            } else {
                seconds = Integer.parseInt(ServiceLocator.get(Yiha_Service.class).getAppConfigByKey("cproom_face_in_process"));
            }
        } catch (Exception e) {
        }
        cpFaceTime = seconds;
        // Shows the anchor variant of the no-face overlay and hides the user variant.
        View rel_connection_left = rootView.findViewById(R.id.rel_connection_left_live);
        rel_connection_left.findViewById(R.id.livefaceAnchor).setVisibility(View.VISIBLE);
        rel_connection_left.findViewById(R.id.livefaceUser).setVisibility(View.GONE);
        TextView tv_cp_noface_time_content = rel_connection_left.findViewById(R.id.tv_cp_noface_time_content_live);
        tv_cp_noface_time_content.setText(AppContextHolder.context.getString(R.string.str_you_well_leaveliveroom_after, String.valueOf(cpFaceTime)));
        faceCheckHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Decrement before the check, so 0 is still displayed and -1 ends the activity.
                cpFaceTime--;
                if (cpFaceTime >= 0) {
                    tv_cp_noface_time_content.setText(AppContextHolder.context.getString(R.string.str_you_well_leaveliveroom_after, String.valueOf(cpFaceTime)));
                    faceCheckHandler.postDelayed(this, 1000);
                } else {
                    mActivity.finish();
                }
            }
        }, 1000);
    }

    /**
     * Blanks the right PK slot but keeps the boss name and head image and shows the blurred
     * placeholder. If this device is the boss seat, it also stops sending local video.
     */
    public void hideBossSeatVideo() {
        UserInfoBean bossSeatUserInfoBean = RoomManager.getInstance().getRoomData().getBossSeatUserInfoBean();
        if (bossSeatUserInfoBean != null) {
            ((TextView) rootView.findViewById(R.id.tv_name_BossSeatName)).setText(bossSeatUserInfoBean.nickname);
            ImageLoader.loadPicPlaceholder((ImageView) rootView.findViewById(R.id.iv_small_pick_boss_head), bossSeatUserInfoBean.headImg);
        }

        rootView.findViewById(R.id.camdyImageView_right).setVisibility(View.VISIBLE);

        if (RoomManager.getInstance().getRoomData().selfIsBossSeat()) {
            VoiceEngine.getInstance().muteLocalVideo(true);
        }
        ViewGroup parent_video_preview_right = rootView.findViewById(R.id.parent_video_preview_right);
        // rightUid is left as it is; since the slot is now empty, a later
        // parent_video_preview_rightAddView for the same uid still binds a new surface.
        parent_video_preview_right.removeAllViews();
    }

    /**
     * Replaces the picked anchor's video with an overlay and always tears down the big live view;
     * a room owner returns at once and sees no change.
     */
    public void hideOwnerVideo() {
        DebugTrace.mark();
        if (RoomManager.getInstance().getRoomData().isRoomowner()) {
            return;
        }
        // Outside a PK the full-screen overlay shows the user variant with the room avatar. During
        // a PK only both face variants are hidden.
        if (!RoomManager.getInstance().cpRoomIsPk()) {
            rootView.findViewById(R.id.rel_connection_left_live).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.livefaceAnchor).setVisibility(View.GONE);
            rootView.findViewById(R.id.livefaceUser).setVisibility(View.VISIBLE);

            CamdyImageView camdyImageView = rootView.findViewById(R.id.camdyImageView_left_live);
            ImageView imageView = rootView.findViewById(R.id.iv_anchor_head);
            // Images load only when both room data and CurrentRoom are present.
            if (RoomManager.getInstance().getRoomData() != null && CurrentRoom.get() != null) {
                ImageLoader.loadPicPlaceholder(imageView, CurrentRoom.get().avatarUrl);
                ImageLoader.loadBlurred(RoomManager.getInstance().getRoomData().getRoomBean().avatarUrl, camdyImageView);
            }

            TextView tv_noface_live = rootView.findViewById(R.id.tv_noface_live);
            tv_noface_live.setVisibility(View.VISIBLE);
            // The text tells apart a missing picked anchor (anchor left the room) from a present
            // one whose face is not seen; both cases post hideRoomVideo.
            if (RoomManager.getInstance().getRoomData().getAnchorPickedUserInfoBean() == null) {
                tv_noface_live.setText(R.string.str_the_anchor_has_left_room);
                EventBusBaseData eventBusBaseData = new EventBusBaseData();
                eventBusBaseData.KEY = EventBusBaseData.hideRoomVideo;
                EventBus.getDefault().post(eventBusBaseData);
            } else {
                tv_noface_live.setText(R.string.str_no_face_detected);
                EventBusBaseData eventBusBaseData = new EventBusBaseData();
                eventBusBaseData.KEY = EventBusBaseData.hideRoomVideo;
                EventBus.getDefault().post(eventBusBaseData);
            }
        } else {
            rootView.findViewById(R.id.livefaceAnchor).setVisibility(View.GONE);
            rootView.findViewById(R.id.livefaceUser).setVisibility(View.GONE);
        }
        // Also clears stateShowBigVideo, so showLiveVido can bind again later.
        removeBigLiveVideo();
    }

    public void hide_tv_noface_live() {
        TextView tv_noface_live = rootView.findViewById(R.id.tv_noface_live);
        tv_noface_live.setVisibility(View.GONE);
    }

    public int getLiveUid() {
        return liveUid;
    }

    public void setLiveUid(int liveUid) {
        this.liveUid = liveUid;
    }

    /**
     * 静音视频的
     */
    public void ownerSeatMuteVideo(boolean visible) {
        // The flag means the video is muted: true goes to hideOwnerVideo and false to
        // showOwnerVideo.
        if (visible) {
            hideOwnerVideo();
        } else {
            showOwnerVideo();
        }
    }

    public void parent_video_preview_leftAddView(int uid) {
        // The global switch for remote video makes this a no-op.
        if (UserGlobals.remoteVideoOff) {
            return;
        }
        DebugTrace.mark();
        ViewGroup parent_video_preview_left = rootView.findViewById(R.id.parent_video_preview_left);
        if (parent_video_preview_left == null) {
            return;
        }

        // Skips rebinding when the same uid is already shown; after pkStart resets leftUid to 0,
        // or after the slot is emptied, the next call always binds.
        if (parent_video_preview_left.getChildCount() > 0 && uid == leftUid) {
            return;
        }
        DebugTrace.mark();
        // The left slot always passes false as the second argument; the right slot passes true
        // outside a PK.
        SurfaceView remoteView = VoiceEngine.getInstance().createRemoteView(uid, false);
        parent_video_preview_left.removeAllViews();
        parent_video_preview_left.addView(remoteView, 0);
        rootView.findViewById(R.id.rel_connection_left).setVisibility(View.GONE);
        rootView.findViewById(R.id.card_content_left_parent).setVisibility(View.VISIBLE);
        leftUid = uid;
    }

    /**
     * Binds a remote stream into the right PK slot with the same guards as the left slot. The
     * second createRemoteView argument is false during a PK and true otherwise.
     */
    public void parent_video_preview_rightAddView(int uid) {
        DebugTrace.mark();
        if (UserGlobals.remoteVideoOff) {
            return;
        }
        ViewGroup parent = rootView.findViewById(R.id.parent_video_preview_right);
        if (parent == null) {
            return;
        }
        if (parent.getChildCount() > 0 && uid == rightUid) {
            return;
        }
        parent.removeAllViews();
        View remoteView;
        if (RoomManager.getInstance().cpRoomIsPk()) {
            remoteView = VoiceEngine.getInstance().createRemoteView(uid, false);
        } else {
            remoteView = VoiceEngine.getInstance().createRemoteView(uid, true);
        }
        parent.addView(remoteView, 0);
        rootView.findViewById(R.id.card_content_right_parent).setVisibility(View.VISIBLE);
        rightUid = uid;
    }

    /**
     * True while liveParent holds a remote surface. showLiveVido refuses to bind while it is set,
     * and only removeBigLiveVideo clears it.
     */
    public boolean stateShowBigVideo;

    /**
     * The three PK views are looked up once and captured by the listener; every callback changes
     * the views and room data under rootView.
     */
    public void registerRoomPkListener(RoomChatFragment roomChatFragment, LiveRoomFragment liveRoomFragment) {
        LinearLayout pkLayout = rootView.findViewById(R.id.cp_pk_layout);
        TextView pkTime = rootView.findViewById(R.id.cp_pk_time);
        TextView tv_punishing = rootView.findViewById(R.id.tv_punishing);
        roomChatFragment.registerRoomPkListener(new RoomPkListener() {
            @Override
            public void changeStateToPunish() {
                tv_punishing.setVisibility(View.VISIBLE);
                RoomManager.getInstance().getRoomData().setPunishState(true);
            }

            @Override
            public void pkEnd() {
                // Switch type 0 with null cname and token. Its Runnable clears the boss-seat user
                // and then either calls pushMasterVideo when this device is the picked anchor, or
                // restores the big view for liveUid.
                RoomPkSwitchMsg roomPkSwitchMsg = new RoomPkSwitchMsg(0, null, null, new Runnable() {
                    @Override
                    public void run() {
                        RoomManager.getInstance().getRoomData().setBossSeatUserInfoBean(null);
                        if (RoomManager.getInstance().getRoomData().selfIsAnchorPicked()) {
                            pushMasterVideo();
                        } else {
                            // Needed before showLiveVido, which does nothing while
                            // stateShowBigVideo is still true.
                            removeBigLiveVideo();
                            showLiveVido(liveUid);
                        }

                    }
                });
                EventBus.getDefault().post(roomPkSwitchMsg);
                // This reset runs right away, apart from the Runnable: it hides the PK layout and
                // clears mute data and slot uids so the next PK rebinds both slots.
                pkLayout.setVisibility(View.GONE);
                tv_punishing.setVisibility(View.GONE);
                RoomManager.getInstance().getRoomData().setPunishState(false);
                muteHashMap.clear();
                leftUid = 0;
                rightUid = 0;
                RoomManager.getInstance().getRoomData().setPKMatchState(false);
                rootView.findViewById(R.id.cp_now_linking).setVisibility(View.GONE);
                if (liveRoomFragment != null && liveRoomFragment.mAddTextTagHelper != null) {
                    liveRoomFragment.mAddTextTagHelper.visible();
                }
                if (liveRoomFragment != null) {
                    liveRoomFragment.pkEnd();
                }
            }

            @Override
            public void pkRoomOwnerMute(boolean mute) {
                // Equal states are ignored, so repeated events with the same value show no
                // repeated toast.
                if (mute == myMute) {
                    return;
                }
                if (mute) {
                    ToastUtils.showResToast(R.string.str_pk_mute_voice);
                } else {
                    ToastUtils.showResToast(R.string.str_pk_open_voice);
                }

                myMute = mute;
            }

            @Override
            public void pkStart(RoomPkInfoMsg info) {
                if (liveRoomFragment != null) {
                    liveRoomFragment.pkStart();
                }
                muteHashMap.clear();
                leftUid = 0;
                rightUid = 0;
                RoomManager.getInstance().getRoomData().setPkInfo(info);
                RoomPkSwitchMsg roomPkSwitchMsg = new RoomPkSwitchMsg(1, info.cname, info.token, new Runnable() {
                    @Override
                    public void run() {
                        // The other owner's audio is muted when selfMuteRoom is 1; an owner id of
                        // 0 skips the call.
                        int selfMuteRoom = info.getSelfMuteRoom(RoomManager.getInstance().getMyRoomId());
                        int otherRoomOwnerId = info.getOtherRoomOwnerId(RoomManager.getInstance().getMyRoomId());
                        if (otherRoomOwnerId != 0) {
                            VoiceEngine.getInstance().muteUserAudio(otherRoomOwnerId,selfMuteRoom == 1);
                        }
                        // Both users are stored before the show methods run, because those methods
                        // read them for names, head images and uids.
                        setPkOwenInfoAndUI();
                        setPKBossInfoAndUI(info, true);
                        showOwnerVideo();
                        showBossSeatVideo();
                        // Remote video is unmuted for all users before the big view is torn down,
                        // leaving only the two PK slots.
                        VoiceEngine.getInstance().muteAllRemoteVideo(false);
                        removeBigLiveVideo();
                    }
                });
                EventBus.getDefault().post(roomPkSwitchMsg);
                pkLayout.setVisibility(View.VISIBLE);
                tv_punishing.setVisibility(View.GONE);
                RoomManager.getInstance().getRoomData().setPunishState(false);
                RoomManager.getInstance().getRoomData().setPKMatchState(false);
                rootView.findViewById(R.id.cp_now_linking).setVisibility(View.VISIBLE);
                if (liveRoomFragment != null && liveRoomFragment.mAddTextTagHelper != null) {
                    liveRoomFragment.mAddTextTagHelper.gone();
                }
            }

            @Override
            public void pkTimeInterval(String time) {
                try {
                    pkTime.setText(time);
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Clears both PK video slots, so that showOwnerVideo and showBossSeatVideo bind them again.
     */
    public void removePkStateView() {
        ((ViewGroup) rootView.findViewById(R.id.parent_video_preview_left)).removeAllViews();
        ((ViewGroup) rootView.findViewById(R.id.parent_video_preview_right)).removeAllViews();
    }

    /**
     * Detaches the engine's renderer for liveUid by setting a canvas with a null view, but only
     * when remote video is enabled. It always empties liveParent and clears stateShowBigVideo.
     */
    public void removeBigLiveVideo() {
        VoiceEngine voiceEngine = VoiceEngine.getInstance();
        if (!UserGlobals.remoteVideoOff) {
            voiceEngine.rtcEngine.setupRemoteVideo(new VideoCanvas(null, 1, liveUid));
        }
        liveParent.removeAllViews();
        stateShowBigVideo = false;
    }

    /**
     * Does nothing when remote video is off or a big view is already shown; to switch to another
     * uid, call removeBigLiveVideo first, as pkEnd does.
     */
    public void showLiveVido(int uid) {
        if (UserGlobals.remoteVideoOff) {
            return;
        }
        if (stateShowBigVideo) {
            return;
        }
        rootView.findViewById(R.id.rel_connection_left_live).setVisibility(View.GONE);

        // Stored so removeBigLiveVideo and pkEnd know which uid the big view holds.
        this.liveUid = uid;

        SurfaceView remoteView = VoiceEngine.getInstance().createRemoteView(uid, false);
        liveParent.removeAllViews();
        liveParent.addView(remoteView, 0);

        stateShowBigVideo = true;
        // Tells other listeners that room video is hidden while the big view takes over.
        EventBusBaseData eventBusBaseData = new EventBusBaseData();
        eventBusBaseData.KEY = EventBusBaseData.hideRoomVideo;
        EventBus.getDefault().post(eventBusBaseData);
    }

    public void pushMasterVideo() {
    }

    /**
     * PK中展示我麦主的画面
     */
    public void showOwnerVideo() {
        // The picked anchor publishes their own camera; for everyone else the remote stream
        // appears only when muteHashMap maps the anchor's uid to false. For example {"1001":
        // false} binds uid 1001, while an absent key or true calls hideOwnerVideo.
        DebugTrace.mark();
        rootView.findViewById(R.id.rel_connection_left_live).setVisibility(View.GONE);
        rootView.findViewById(R.id.cp_left_voice).setVisibility(View.GONE);
        rootView.findViewById(R.id.cp_left_video).setVisibility(View.VISIBLE);
        if (RoomManager.getInstance().getRoomData().selfIsAnchorPicked()) {
            realPushOwnerVideo();
        } else {
            rootView.findViewById(R.id.rel_connection_left).setVisibility(View.GONE);
            CamdyImageView camdyImageView = rootView.findViewById(R.id.camdyImageView_left);
            MicroBean anchorPicedMicoBean = RoomManager.getInstance().getRoomData().getAnchorPicedMicoBean();
            if (anchorPicedMicoBean != null) {
                ImageLoader.loadBlurred(anchorPicedMicoBean.userInfo.avatarUrl, camdyImageView);
            }

            if (anchorPicedMicoBean != null) {
                // Absent or true both count as muted; only an explicit false gets past.
                if (!muteHashMap.containsKey("" + anchorPicedMicoBean.userInfo.uid)
                        || muteHashMap.containsKey("" + anchorPicedMicoBean.userInfo.uid)
                        && muteHashMap.get("" + anchorPicedMicoBean.userInfo.uid)) {
                    hideOwnerVideo();
                    // Returning here skips the name and head update below.
                    return;
                }
                parent_video_preview_leftAddView((int) anchorPicedMicoBean.userInfo.uid);
            }
        }
        TextView tv_name_pickedAnchorName = rootView.findViewById(R.id.tv_name_pickedAnchorName);
        UserInfoBean userInfoBean = RoomManager.getInstance().getRoomData().getAnchorPickedUserInfoBean();
        if (userInfoBean != null) {
            tv_name_pickedAnchorName.setText(userInfoBean.nickname);
            ImageLoader.loadPicPlaceholder((ImageView) rootView.findViewById(R.id.iv_small_pick_anchor_head), userInfoBean.headImg);
        }
    }

    /**
     * 数据以及ui
     * 主播 或 麦主 会有用户接通
     */
    public TextView tv_pickAnchorcal_num;
    /**
     * Found on first use in showLLCallWhenLinking together with tv_pickAnchorcal_num.
     */
    public View ll_cal_left_layout;

    /**
     * Shows the gift-point panel for the picked anchor when calculatorStatus is 1 and hides it
     * otherwise. The click listener captures the mic bean present at call time, so a new picked
     * anchor needs another call.
     */
    public void showLLCallWhenLinking() {
        if (tv_pickAnchorcal_num == null) {
            tv_pickAnchorcal_num = rootView.findViewById(R.id.tv_pickAnchorcal_num);
            ll_cal_left_layout = rootView.findViewById(R.id.ll_cal_left_layout);
        }
        if (AppActivityManager.Holder.INSTANCE.calculatorStatus == 1) {
            ll_cal_left_layout.setVisibility(View.VISIBLE);
        } else {
            ll_cal_left_layout.setVisibility(View.GONE);
        }

        MicroBean anchorPicedMicoBean = RoomManager.getInstance().getRoomData().getAnchorPicedMicoBean();
        if (anchorPicedMicoBean != null) {
            tv_pickAnchorcal_num.setText(String.valueOf(anchorPicedMicoBean.getGiftPoints()));
            ll_cal_left_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRoomCalPop(anchorPicedMicoBean);
                }
            });
        }
    }

    /**
     * Hosted by whatever activity is on top of ActivityStack, not by mActivity.
     */
    public void showRoomCalPop(MicroBean microBean) {
        RoomCalPop roomCalPop = new RoomCalPop(ActivityStack.getInstance().getTopActivity(), microBean);
        roomCalPop.show();
    }

    /**
     * Fills the right PK slot. The boss-seat user publishes their own camera there; others see the
     * boss stream when muteHashMap maps its uid to false, and tapping the boss card enters the
     * other PK room. The anchor card's click reads the picked anchor at click time.
     */
    public void showBossSeatVideo() {
        DebugTrace.mark();
        rootView.findViewById(R.id.card_anchor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MicroBean anchorPicedMicoBean = RoomManager.getInstance().getRoomData().getAnchorPicedMicoBean();
                if (anchorPicedMicoBean != null)
                    activity.onMicroItemClick(anchorPicedMicoBean);
            }
        });
        ViewGroup rel_connection_right = rootView.findViewById(R.id.parent_video_preview_right);
        if (RoomManager.getInstance().getRoomData().selfIsBossSeat()) {
            // The preview flag is cleared before the local surface is created and set again right
            // after it is added.
            UserGlobals.setPreviewFlag(false);
            VoiceEngine.getInstance().setRole(2);
            VoiceEngine.getInstance().muteLocalVideo(false);
            SurfaceView creatSurfaceView = ServiceLocator.get(IArgoraService.class).creatSurfaceView();
            rel_connection_right.removeAllViews();
            rel_connection_right.addView(creatSurfaceView, 0);
            CamdyImageView camdyImageView = rootView.findViewById(R.id.camdyImageView_right);
            MicroBean bossSeatMicroBean = RoomManager.getInstance().getRoomData().getBossSeatMicroBean();
            if (bossSeatMicroBean != null) {
                ImageLoader.loadBlurred(bossSeatMicroBean.userInfo.avatarUrl, camdyImageView);
            }
            UserGlobals.setPreviewFlag(true);
        } else {
            // 麦上视频
            rootView.findViewById(R.id.card_boss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The other room comes from the PK info stored in room data when the card is
                    // tapped, not when the listener was set.
                    RoomPkInfoMsg.RoomPkBean bossSeat = RoomManager.getInstance().getRoomData().getRoomPkInfoMsg().getOtherRoomBean(RoomManager.getInstance().getMyRoomId());
                    if (bossSeat != null) {
                        RoomManager.getInstance().enterRoom(mActivity, "", String.valueOf(bossSeat.roomId), bossSeat.streamType, false, new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                }
            });
            CamdyImageView camdyImageView = rootView.findViewById(R.id.camdyImageView_right);
            UserInfoBean bossSeatUserInfoBean = RoomManager.getInstance().getRoomData().getBossSeatUserInfoBean();
            if (bossSeatUserInfoBean != null) {
                ImageLoader.loadBlurred(bossSeatUserInfoBean.headImg, camdyImageView);
            }
            if (bossSeatUserInfoBean != null) {
                // Same rule as the left slot: an absent key or true hides the video and returns,
                // so the name update at the end is skipped.
                if (!muteHashMap.containsKey("" + bossSeatUserInfoBean.id)
                        || muteHashMap.containsKey("" + bossSeatUserInfoBean.id)
                        && muteHashMap.get("" + bossSeatUserInfoBean.id)) {
                    hideBossSeatVideo();
                    return;
                }
                // The blurred placeholder is hidden once a live stream goes in; hideBossSeatVideo
                // makes it visible again.
                camdyImageView.setVisibility(View.GONE);
                parent_video_preview_rightAddView((int) bossSeatUserInfoBean.id);
            }
        }
        UserInfoBean bossSeatUserInfoBean = RoomManager.getInstance().getRoomData().getBossSeatUserInfoBean();
        if (bossSeatUserInfoBean != null) {
            ((TextView) rootView.findViewById(R.id.tv_name_BossSeatName)).setText(bossSeatUserInfoBean.nickname);
            ImageLoader.loadPicPlaceholder((ImageView) rootView.findViewById(R.id.iv_small_pick_boss_head), bossSeatUserInfoBean.headImg);
        }
    }

    /**
     * Picks the opponent room from the PK room list and stores its owner as the boss-seat user.
     * Each entry whose roomId string differs from this room's id overwrites the pick, so the last
     * one wins: for rooms [10, 20] with own id 10 it picks 20. If every entry matches, the stored
     * boss-seat user stays as it was.
     */
    public void setPKBossInfoAndUI(RoomPkInfoMsg roomPkInfoMsg, boolean b) {
        RoomPkInfoMsg.RoomPkBean bossSeat = null;
        List<RoomPkInfoMsg.RoomPkBean> roomList = roomPkInfoMsg.roomList;
        for (int j = 0; j < roomList.size(); j++) {
            RoomPkInfoMsg.RoomPkBean roomPkBean = roomList.get(j);
            // roomId is turned into a string so it can be compared with getMyRoomId.
            if (!TextUtils.equals(roomPkBean.roomId + "", RoomManager.getInstance().getMyRoomId())) {
                bossSeat = roomPkBean;
            }
        }
        if (bossSeat != null) {
            UserInfoBean mBossSeatUserInfoBean = new UserInfoBean();
            mBossSeatUserInfoBean.userId = bossSeat.userId;
            mBossSeatUserInfoBean.appId = bossSeat.appId;
            mBossSeatUserInfoBean.headImg = bossSeat.headImg;
            // The owner uid is stored as id, which showBossSeatVideo later uses as both the
            // muteHashMap key and the stream uid.
            mBossSeatUserInfoBean.id = bossSeat.ownerUid;
            mBossSeatUserInfoBean.nickname = bossSeat.nickname;
            RoomManager.getInstance().getRoomData().setBossSeatUserInfoBean(mBossSeatUserInfoBean);
        }
    }
}
