/*
 * Binds a list of seat entries to a RecyclerView through BaseQuickAdapter, with one MicroHolder
 * per row that draws the seat's avatar, name, seat number, mute icon, rank, badge and gift-point
 * tag. Besides convert, outside code drives each holder directly: playSpeakingWave shows a short
 * talking animation, and startPlay plays an effect image or SVGA and then reveals a game result.
 * When the current user sent the game, the result is also echoed to room chat, both to local
 * EventBus subscribers and to the server. Every delayed step goes through the holder's two
 * Handlers, and destroy clears them on each visible holder.
 */
package com.obnotro.app.room.room.main;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.activitylib.AppActivityManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavan.match.common.room.PropDetailBean;
import com.dallavan.match.common.room.RoomImageLoader;
import com.dallavan.match.common.room.UserAvatarFrameView;
import com.dallavan.match.common.user.UserGlobals;
import com.dallavan.match.common.user.UserInfoBean;
import app.gift.widget.CamdyImageView;
import com.dallavan.match.message.pojo.ChatResMessage;
import com.google.gson.Gson;
import com.opensource.svgaplayer.SVGAImageView;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.NobleResourceManager;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.chat.CloneObjectUtils;
import com.obnotro.app.room.room.chat.RoomChatModel;
import com.obnotro.app.room.room.data.Ao.RoomAo;
import com.obnotro.app.room.room.data.Ao.RoomChatCommentAo;
import com.obnotro.app.room.room.data.MemberBean;
import com.obnotro.app.room.room.data.MicroBean;
import com.obnotro.app.room.room.rank.RoomRankView;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Map;

import kotlin.reflect.AppHelpers;

import kotlinx.coroutines.CoroutineUtilsKt;

import media.svga.SvgaLoader;

import app.image.ImageLoader;


public class MicroAdapter extends BaseQuickAdapter<MicroBean, MicroAdapter.MicroHolder> {

    /**
     * True only through the two-argument constructor. When true, refreshView hides the seat number
     * on every seat.
     */
    public boolean isLiveRoom;


    /**
     * Uses the regular item layout, and isLiveRoom keeps its default of false.
     */
    public MicroAdapter(List<MicroBean> data) {
        super(R.layout.a_room_micro_item, data);
    }

    /**
     * 销毁，移除所有麦位Handler中待执行的任务
     */
    public void destroy() {

        // The broad catch keeps teardown quiet when the adapter has no RecyclerView attached, or
        // the list changes during the loop.
        try {
            List<MicroBean> datas = getData();
            for (int i = 0; i < datas.size(); i++) {
                // Only holders currently laid out are found. Positions that are off screen or
                // recycled return null and are skipped, so their handlers are not cleared here.
                MicroHolder holder = (MicroHolder) getRecyclerView().findViewHolderForLayoutPosition(i);
                if (holder != null) {
                    holder.destroy();
                }
            }
        } catch (Exception e) {
            //忽略异常
        }
    }

    public MicroAdapter(List<MicroBean> data, boolean isLiveRoom) {
        // Uses the live-room layout, so both layouts must contain every view id that MicroHolder
        // looks up.
        super(R.layout.a_room_micro_item_liveroom, data);

        this.isLiveRoom = isLiveRoom;
    }

    @Override
    public void convert(MicroHolder helper, MicroBean item) {
        // Rebinds every view of the recycled holder from the item, then registers the three
        // clickable child ids. Taps on them reach the adapter's child-click listener with this
        // row's position.
        helper.refreshView(item);
        helper.addOnClickListener(R.id.fl_image);
        helper.addOnClickListener(R.id.ll_micro_normal_layout);
        helper.addOnClickListener(R.id.ll_micro_first_layout);
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal positions, so an id follows the slot rather than the user sitting in it.
        return position;
    }

    public class MicroHolder extends BaseViewHolder {

        private volatile boolean flag = false;

        /**
         * Dice faces in order. A result of n is shown as entry n - 1, so only results 1 to 6 are
         * drawn.
         */
        private int mImage[] = {R.drawable.ic_shaizi_1, R.drawable.ic_shaizi_2, R.drawable.ic_shaizi_3, R.drawable.ic_shaizi_4, R.drawable.ic_shaizi_5, R.drawable.ic_shaizi_6};

        /**
         * Ten slot-machine symbols, indexed directly by a single result digit from 0 to 9.
         */
        private int laohuji[] = {R.drawable.ic_tiger_0,R.drawable.ic_tiger_1,R.drawable.ic_tiger_2,R.drawable.ic_tiger_3,R.drawable.ic_tiger_4,R.drawable.ic_tiger_5,R.drawable.ic_tiger_6,R.drawable.ic_tiger_7,R.drawable.ic_tiger_8,R.drawable.ic_tiger_9};

        /**
         * Three hand images. A result of n picks entry n - 1, so 1 to 3 are valid.
         */
        private int caiquan[] = {R.drawable.ic_caiquan_1,R.drawable.ic_caiquan_2,R.drawable.ic_caiquan_3};

        private TextView tv_seat_num;//序号

        private ImageView iv_ownerseat;

        private TextView tvMicroName;// name
        /**
         * Carries only the delayed hide of the speaking wave. Keeping it apart from handler lets
         * playSpeakingWave clear its own task without cancelling game animations.
         */
        public Handler handlerSpeaker = new Handler();
        private ImageView ivMicroT;// 话筒
        public SVGAImageView ivWave2;
        // svga 表情动画
        private final SVGAImageView svga;

        // 骰子、老虎机、猜拳等图片动画
        private final CamdyImageView webp;

        private final RelativeLayout ll_tigger;

        private ImageView iv_tigger_1;
        private ImageView iv_tigger_2;
        private ImageView iv_tigger_3;

        private RoomRankView rank_micro;

        // 计算器积分
        private LinearLayout ll_normal_cal_layout;
        private LinearLayout ll_first_cal_layout;
        private TextView tv_normal_num;
        private TextView tv_max_num;
        private ImageView iv_noble;

        /**
         * Carries every delayed step posted by startPlay: the hides, result reveals and sendSmile
         * calls. Clearing it stops all of them together.
         */
        public Handler handler = new Handler();

        private UserAvatarFrameView userAvatarFrameView; //麦位用户的头像框架

        public MicroHolder(View view) {
            super(view);
            tv_seat_num = view.findViewById(R.id.tv_seat_num);
            iv_ownerseat = view.findViewById(R.id.iv_room_owner);
            tvMicroName = view.findViewById(R.id.tv_micro_name);
            ivMicroT = view.findViewById(R.id.iv_micro_tip);
            ivWave2 = view.findViewById(R.id.iv_wave_2);
            svga = view.findViewById(R.id.svgaImageView);
            webp = view.findViewById(R.id.camdyImageView);
            ll_tigger = view.findViewById(R.id.ll_tigger);
            iv_tigger_1 = view.findViewById(R.id.iv_tigger_1);
            iv_tigger_2 = view.findViewById(R.id.iv_tigger_2);
            iv_tigger_3 = view.findViewById(R.id.iv_tigger_3);
            rank_micro = view.findViewById(R.id.rank_micro);

            ll_normal_cal_layout = view.findViewById(R.id.ll_micro_normal_layout);
            ll_first_cal_layout = view.findViewById(R.id.ll_micro_first_layout);
            tv_normal_num = view.findViewById(R.id.tv_cal_normal_num);
            tv_max_num = view.findViewById(R.id.tv_cal_max_num);
            iv_noble = view.findViewById(R.id.micro_item_noble_icon);
            userAvatarFrameView = view.findViewById(R.id.user_avatar_frame);
        }


        /**
         * 判断当前麦位的积分是否为所有麦位中最高
         */
        private boolean isMax(MicroBean item) {
            // Compares against every seat in the adapter's current data, including this item and
            // empty seats.
            List<MicroBean> datas = getData();
            int maxPoint = item.giftPoints;
            //积分等于0的都不参与竞争
            if (maxPoint <= 0) {
                return false;
            }

            // Ties still count as the maximum, because only a strictly higher score clears the
            // flag. With points 5, 5 and 3, both seats holding 5 get the first-place tag.
            boolean result = true;

            for (MicroBean bean :
                    datas) {
                //存在积分更高的麦位
                if (bean.giftPoints > maxPoint) {
                    result = false;
                    break;
                }
            }

            return result;
        }

        public void refreshView(MicroBean item) {


            // The default label when no usable user name is found. With orderNo 0 the label is
            // "No.1". The seat number below becomes "1", because the addition runs before the
            // string concatenation.
            String seatTmp = "No." + (item.orderNo + 1);
            tv_seat_num.setText(item.orderNo + 1 + "");
            ivMicroT.setVisibility(item.isMute() ? View.VISIBLE : View.GONE);

            // Holders are recycled, so the avatar overlays and badge are reset first. Without
            // this, one seat's effects would show on another seat.
            CoroutineUtilsKt.setVisible(userAvatarFrameView.getUserAvatarWebp(), false);
            CoroutineUtilsKt.setVisible(userAvatarFrameView.getUserAvatarSvga(), false);
            iv_noble.setVisibility(View.GONE);

            if (item.role == 3) {
                tv_seat_num.setBackgroundResource(R.drawable.shape_4r_fe00dc);
            } else {
                tv_seat_num.setBackgroundResource(R.drawable.shape_4r_034ef9);
            }

            // The fans variant of the background and placeholder images is chosen from the
            // room-wide setting read from RoomManager. The same check repeats for the empty and
            // locked states below.
            if (RoomManager.getInstance().getRoomData().getRoomBean().showFansBg()) {
                userAvatarFrameView.setAvatarBackGround(R.drawable._room_micro_itemfans_bg);
            } else {
                userAvatarFrameView.setAvatarBackGround(R.drawable._room_micro_item_bg);
            }

            // Only status 1 shows the seat number. Any other status hides both the number and the
            // flag icon.
            if (item.status == 1) {

                tv_seat_num.setVisibility(View.VISIBLE);
                iv_ownerseat.setVisibility(View.GONE);


            } else {

                tv_seat_num.setVisibility(View.GONE);
                iv_ownerseat.setVisibility(View.GONE);
            }

            if (item.status == 1 && null != iv_ownerseat && null != item.userInfo) {
                int identification = item.userInfo.identification;
                // Identification 2 or 3 replaces the seat number with a flag image. Other values
                // leave the number from the step above.
                if (identification == 2 || identification == 3) {
                    tv_seat_num.setVisibility(View.GONE);
                    iv_ownerseat.setVisibility(View.VISIBLE);
                    if (item.userInfo.identification == 2) {
                        iv_ownerseat.setImageResource(R.drawable.iv_owener_flag);
                    } else if (item.userInfo.identification == 3) {
                        iv_ownerseat.setImageResource(R.drawable.iv_manager_flag);
                    }
                }
            }

            // Applied after the flag logic, so in live rooms the number stays hidden even on seats
            // without a flag.
            if (isLiveRoom) {
                tv_seat_num.setVisibility(View.GONE);
            }

            switch (item.status) {
                case 0:
                    rank_micro.setVisibility(View.GONE);
                    // The placeholder is set through setAvatarImageResource. In this status no
                    // user avatar or frame is drawn.
                    if (RoomManager.getInstance().getRoomData().getRoomBean().showFansBg()) {
                        userAvatarFrameView.setAvatarImageResource(R.drawable._room_micro_fans_add);
                    } else {
                        userAvatarFrameView.setAvatarImageResource(R.drawable._room_micro_add);
                    }
                    break;
                case 1:
                    MemberBean memberBean = item.userInfo;
                    if (null != memberBean) {
                        // Everything in this block needs userInfo. A status-1 seat with null
                        // userInfo keeps the default "No." label and gets no avatar, rank or badge
                        // from this call.
                        userAvatarFrameView.setUserAvatar(memberBean.avatarUrl, memberBean.gender);

                        // The literal text "null" counts as missing, just like null and the empty
                        // string.
                        if (memberBean.userName != null && !TextUtils.equals("", memberBean.userName) && !TextUtils.equals("null", memberBean.userName)) {
                            seatTmp = memberBean.userName;
                        }

                        rank_micro.setRoomRank(RoomManager.getInstance().getRoomData().getRankDataByUserId(memberBean.userId));
                        NobleResourceManager.setNobleBadge(iv_noble, memberBean.nobleLevel);
                    }
                    List<PropDetailBean> propDetails = item.propDetails;
                    // Only the first prop is used as the avatar frame. An empty or null list sets
                    // no frame.
                    if (propDetails != null && propDetails.size() > 0) {
                        userAvatarFrameView.setUserFrame(item.propDetails.get(0).propEffect);
                    }
                    break;
                case 2:
                    rank_micro.setVisibility(View.GONE);
                    if (RoomManager.getInstance().getRoomData().getRoomBean().showFansBg()) {
                        userAvatarFrameView.setAvatarImageResource(R.drawable._room_micro_lock_fans);
                    } else {
                        userAvatarFrameView.setAvatarImageResource(R.drawable._room_micro_lock);
                    }
                    // A locked seat never shows the mute icon, whatever isMute reported earlier.
                    ivMicroT.setVisibility(View.GONE);
                    break;
                default:
                    rank_micro.setVisibility(View.GONE);
                    break;
            }
            tvMicroName.setText(seatTmp);

            // The gift-point tag appears only while the global calculator status is 1 and the seat
            // holds a user with a non-empty userId. Otherwise both variants are hidden.
            if (AppActivityManager.Holder.INSTANCE.calculatorStatus == 1 && hasUserOn(item)) {
                // The first-place and regular layouts are mutually exclusive. Each has its own
                // text view that holds the points.
                if (isMax(item)) {
                    ll_first_cal_layout.setVisibility(View.VISIBLE);
                    ll_normal_cal_layout.setVisibility(View.GONE);
                    tv_max_num.setText(item.getGiftPoints());
                } else {
                    ll_first_cal_layout.setVisibility(View.GONE);
                    ll_normal_cal_layout.setVisibility(View.VISIBLE);
                    tv_normal_num.setText(item.getGiftPoints());
                }
            } else {
                ll_normal_cal_layout.setVisibility(View.GONE);
                ll_first_cal_layout.setVisibility(View.GONE);
            }
        }

        private boolean hasUserOn(MicroBean item) {
            MemberBean userInfo = item.userInfo;
            // Seats with userInfo but an empty userId count as empty, so they show no calculator
            // tag.
            return userInfo != null && !TextUtils.isEmpty(userInfo.userId);
        }

        public void playSpeakingWave() {
            // Any pending hide is dropped first. Calls that repeat within 2170 ms therefore keep
            // the wave visible, and only the last call's timer hides it.
            handlerSpeaker.removeCallbacksAndMessages(null);
            ivWave2.setVisibility(View.VISIBLE);
            // The current animation is stopped before the asset plays again, so each call restarts
            // the wave from the start.
            ivWave2.stopAnimation();


            Context context = mContext;
            SvgaLoader.playAsset("room_speak_all.svga", ivWave2);
            handlerSpeaker.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ivWave2.setVisibility(View.GONE);
                    ivWave2.stopAnimation(true);
                }
            }, 2170);//2170毫秒后隐藏
        }

        public void destroy() {
            if (null != handler) {
                handler.removeCallbacksAndMessages(null);
            }
            if (null != handlerSpeaker) {
                handlerSpeaker.removeCallbacksAndMessages(null);
            }
        }

        /**
         * Each game branch works on a fixed timeline. The effect plays at once, the result appears
         * after 2500 ms, and the overlay is hidden 2300 ms after that, 4800 ms in total. A new
         * call before then shares handler with the old one, so the earlier hide can fire during
         * the new animation.
         */
        public void startPlay(ChatResMessage msgSmileEvenfinal) {
            // The branches are tried in order. The msgType check for the gift card runs only when
            // the extend type is none of 4, 5, 6 or 10.
            if (msgSmileEvenfinal.getExtendType() == 4) {//公聊动画 svga
                svga.setVisibility(View.VISIBLE);
                webp.setVisibility(View.GONE);
                // Stopping first lets a second SVGA message restart the view cleanly.
                svga.stopAnimation();

                SvgaLoader.playUrl(mContext, msgSmileEvenfinal.getEffect(), svga);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        svga.setVisibility(View.GONE);
                    }
                }, 2500);
            } else if (msgSmileEvenfinal.getExtendType() == 5) {//老虎机

                svga.setVisibility(View.GONE);
                webp.setVisibility(View.VISIBLE);

                loadImage(msgSmileEvenfinal.getEffect(), webp);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {//老虎机显示

                        String  result = msgSmileEvenfinal.getResult();

                        if (!TextUtils.isEmpty(result)) {

                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    webp.setVisibility(View.GONE);//关闭
                                    ll_tigger.setVisibility(View.GONE);
                                }
                            }, 2300);

                            // Needs at least three characters, and only the first three are read,
                            // one digit each. For example "374" shows tiger_3, tiger_7 and
                            // tiger_4. A non-digit throws NumberFormatException and is caught
                            // before the row becomes visible.
                            if (result.length() > 2) {
                                try {
                                    int index1 =  Integer.parseInt(result.substring(0, 1));
                                    int index2 =  Integer.parseInt(result.substring(1, 2));
                                    int index3 =  Integer.parseInt(result.substring(2, 3));

                                    ll_tigger.setVisibility(View.VISIBLE);
                                    ImageLoader.loadResource(iv_tigger_1, laohuji[index1]);
                                    ImageLoader.loadResource(iv_tigger_2, laohuji[index2]);
                                    ImageLoader.loadResource(iv_tigger_3, laohuji[index3]);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                        // Runs whether or not the result could be drawn, so the sender's chat echo
                        // is sent even when the result is empty. The third argument becomes the
                        // message type of the chat message.
                        sendSmile(msgSmileEvenfinal, msgSmileEvenfinal.getResult(), 2500);

                    }
                }, 2500);
            } else if (msgSmileEvenfinal.getExtendType() == 6) {//筛子

                svga.setVisibility(View.GONE);
                webp.setVisibility(View.VISIBLE);

                loadImage(msgSmileEvenfinal.getEffect(), webp);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {//骰子显示

                        String result = msgSmileEvenfinal.getResult();
                        if (!TextUtils.isEmpty(result)) {

                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    webp.setVisibility(View.GONE);//关闭
                                }
                            }, 2300);
                            try {
                                int index = Integer.parseInt(result);
                                // Out-of-range values such as 0 or 7 leave the effect image
                                // showing until it is hidden, but the result is still sent.
                                if (index >= 1 && index <= mImage.length) {
                                    RoomImageLoader.loadResource(mImage[index - 1], webp);
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }

                        // The result string is sent as is, including an empty one, with message
                        // type 2500.
                        sendSmile(msgSmileEvenfinal, result, 2500);

                    }
                }, 2500);
            } else if (msgSmileEvenfinal.getExtendType() == 10) {//猜拳
                svga.setVisibility(View.GONE);
                webp.setVisibility(View.VISIBLE);

                loadImage(msgSmileEvenfinal.getEffect(), webp);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {//猜拳显示
                        // One try covers both parsing and sendSmile. A result that cannot be
                        // parsed, or that falls outside 1 to 3, throws before sendSmile, so no
                        // chat echo is sent.
                        try {
                            String result = msgSmileEvenfinal.getResult();

                            if (!TextUtils.isEmpty(result)) {

                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        webp.setVisibility(View.GONE);
                                    }
                                }, 2300);

                                int index = Integer.parseInt(result);
                                // For example "2" shows caiquan[1], the second hand image.
                                RoomImageLoader.loadResource(caiquan[index - 1], webp);
                            }


                            // Uses message type 2510, unlike the 2500 sent by the slot and dice
                            // branches.
                            sendSmile(msgSmileEvenfinal, result, 2510);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, 2500);
            } else if (msgSmileEvenfinal.getMsgType() == 2600) {//礼品卡
                svga.setVisibility(View.GONE);
                webp.setVisibility(View.VISIBLE);

                loadImage(msgSmileEvenfinal.getEffect(), webp);

                // Unlike the game branches, this one shows no result and sends no chat message. It
                // only hides the image after 2500 ms.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        webp.setVisibility(View.GONE);

                    }
                }, 2500);
            }

        }

        private void loadImage(String effect, CamdyImageView webp) {
            RoomImageLoader.loadWithGlide(mContext, effect, webp);
        }

        private void sendSmile(ChatResMessage msgSmileEvenfinal, String result, int msgType) {
            // The session user must be present, because user.id is read at once for the sender
            // check.
            UserInfoBean user = CoroutineUtilsKt.getUserSession(mContext).userInfo;
            //只有送出游戏的人是自己时才发送
            if (msgSmileEvenfinal.getUid() != user.id) return;

            RoomAo mRoom = RoomManager.getInstance().getRoomData().getRoomAo();

            RoomChatCommentAo ao = new RoomChatCommentAo();
            ChatResMessage msgMine = new ChatResMessage(1);
            msgMine.setMsgType(msgType);
            msgMine.setUserName(user.nickname);
            msgMine.setNickName(user.nickname);
            msgMine.setUserId(user.userId);
            msgMine.setAvater(user.headImg);
            msgMine.setAge(user.getAge());
            msgMine.setGenderFlag(user.sex);
            msgMine.setUid(user.id);
            msgMine.setRoomId(mRoom.roomId);
            msgMine.setSenderAppId(user.appId);
            msgMine.setSenderUserId(user.userId);
            msgMine.setStarResource(user.getStarResource());
 
            msgMine.setUserGrade(user.level);


            msgMine.setContent(result);

            boolean newUserFlag = UserGlobals.newUser;
            msgMine.newUser = newUserFlag;

            // The badges come from a JSON string held by CoroutineUtilsKt and are parsed into
            // BadgeMsgBean entries on every send.
            List<ChatResMessage.BadgeMsgBean> badgeMsgBeans = AppHelpers.listFromJson(CoroutineUtilsKt.getUserBadges(), ChatResMessage.BadgeMsgBean.class);
            msgMine.badges = badgeMsgBeans;
            msgMine.setIdentification(RoomManager.getInstance().getRoomData().getIdentification());


            // asy = 0 is set only on the object returned by cloneObject, and that object is
            // serialized for the server. The locally posted msgMine keeps whatever asy it was
            // given when it was built.
            ChatResMessage mMsg = CloneObjectUtils.cloneObject(msgMine);
            mMsg.asy = 0;
            //先发往本地

            EventBus.getDefault().post(msgMine);

            ao.msg = new Gson().toJson(mMsg);
            ao.roomId = mRoom.roomId;
            ao.userId = user.userId;

            // The success callback ignores the response, and this method does not override any
            // failure path.
            new RoomChatModel().sendMsg(ao, new RetrofitCallback<Map>() {

                @Override
                public void onSuccess(Map resultMap) {

                }

            });
        }
    }
}
