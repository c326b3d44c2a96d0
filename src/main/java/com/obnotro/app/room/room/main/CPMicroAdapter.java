/*
 * Binds a list of MicroBean seats to seat views and plays per-seat animations on them. convert
 * resizes the row in right-to-left layouts, calls MicroHolder.refreshView to draw the seat from
 * its bean, and registers child click ids. refreshView reads shared room state from RoomManager
 * and the calculator flag from AppActivityManager, and it compares the seat with every other bean
 * in the adapter's data to find the highest gift points. Callers also drive playSpeakingWave and
 * startPlay on a holder. startPlay shows an effect and then a result image, and for the current
 * user's own events it posts a chat message locally and to the server through sendSmile.
 */
package com.obnotro.app.room.room.main;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.activitylib.AppActivityManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavan.match.common.room.PropDetailBean;
import com.dallavan.match.common.room.RoomImageLoader;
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

import app.logproducer.AppContextHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Map;

import kotlin.reflect.AppHelpers;

import kotlinx.coroutines.SessionAndViewUtils;

import media.svga.SvgaLoader;

import app.image.ImageLoader;
import app.image.RtlUtils;
import app.image.DisplayUtils;

public class CPMicroAdapter extends BaseQuickAdapter<MicroBean, CPMicroAdapter.MicroHolder> {
    private static final String TAG = "CPMicroAdapter";

    @Override
    public long getItemId(int position) {
        // Uses the adapter position as the item id, so an id belongs to the slot and not to the
        // seat bean placed in it.
        return position;
    }

    public CPMicroAdapter(List<MicroBean> data, int groupId) {
        // groupId goes to BaseQuickAdapter as the item layout resource id. data becomes the list
        // that getData returns, which isMax scans.
        super(groupId, data);
    }

    /**
     * Holds one seat's views, found once in the constructor, plus the timers and drawable tables
     * used to show event results. It is an inner class so it can read the adapter's data and
     * mContext.
     */
    public class MicroHolder extends BaseViewHolder {

        /**
         * Posts to the main looper, so the delayed hides run on the UI thread. In this class only
         * playSpeakingWave posts here, which is why it can clear every pending callback.
         */
        public Handler handler = new Handler(Looper.getMainLooper());

        public SVGAImageView ivWave2;
        private TextView tv_seat_num;
        private ImageView ivMicroT;
        private ImageView iv_ownerseat;
        private ImageView ivMicroAvatar;
        private TextView tvMicroName;

        private final CamdyImageView webp;
        private final SVGAImageView svga;
        private final CamdyImageView civ_package;

        private final RelativeLayout ll_tigger;

        private  ImageView iv_tigger_1;
        private  ImageView iv_tigger_2;
        private  ImageView iv_tigger_3;

        private RoomRankView rank_micro;

        private ImageView iv_noble;

        /**
         * Six drawables picked by a type-6 result parsed as 1 to 6, so result "4" shows shaizi[3].
         */
        private int[] shaizi = new int[]{
                R.drawable.ic_shaizi_1, R.drawable.ic_shaizi_2, R.drawable.ic_shaizi_3,
                R.drawable.ic_shaizi_4, R.drawable.ic_shaizi_5, R.drawable.ic_shaizi_6};

        /**
         * Ten drawables indexed directly by a digit from 0 to 9. A type-5 result uses its first
         * three characters, one for each image view.
         */
        private int[] laohuji = new int[]{R.drawable.ic_tiger_0, R.drawable.ic_tiger_1, R.drawable.ic_tiger_2,
                R.drawable.ic_tiger_3, R.drawable.ic_tiger_4, R.drawable.ic_tiger_5,
                R.drawable.ic_tiger_6, R.drawable.ic_tiger_7, R.drawable.ic_tiger_8,
                R.drawable.ic_tiger_9};
        /**
         * Drawables picked by a type-10 result as caiquan[index - 1], so result "1" shows the
         * first entry.
         */
        private int[] caiquan = new int[]{R.drawable.ic_caiquan_1, R.drawable.ic_caiquan_2, R.drawable.ic_caiquan_3};

        //普通计算模式
        private LinearLayout ll_normal_cal_layout;
        //首算模式
        private LinearLayout ll_first_cal_layout;
        //普通模式显示
        private TextView tv_normal_num;
        //首算模式最大值 luckNumber
        private TextView tv_max_num;

        public MicroHolder(View itemView) {
            super(itemView);
            tv_seat_num = itemView.findViewById(R.id.tv_seat_num);
            iv_ownerseat = itemView.findViewById(R.id.iv_room_owner);
            ivMicroAvatar = itemView.findViewById(R.id.iv_micro);
            tvMicroName = itemView.findViewById(R.id.tv_micro_name);
            ivMicroT = itemView.findViewById(R.id.iv_micro_tip);
            ivWave2 = itemView.findViewById(R.id.iv_wave_2);
            civ_package = itemView.findViewById(R.id.civ_package);
            svga = itemView.findViewById(R.id.svgaImageView);
            webp = itemView.findViewById(R.id.camdyImageView);
            ll_tigger = itemView.findViewById(R.id.ll_tigger);
            iv_tigger_1 = itemView.findViewById(R.id.iv_tigger_1);
            iv_tigger_2 = itemView.findViewById(R.id.iv_tigger_2);
            iv_tigger_3 = itemView.findViewById(R.id.iv_tigger_3);
            rank_micro = itemView.findViewById(R.id.rank_micro);

            ll_normal_cal_layout = itemView.findViewById(R.id.ll_micro_normal_layout);
            ll_first_cal_layout = itemView.findViewById(R.id.ll_micro_first_layout);
            tv_normal_num = itemView.findViewById(R.id.tv_cal_normal_num);
            tv_max_num = itemView.findViewById(R.id.tv_cal_max_num);
            iv_noble = itemView.findViewById(R.id.micro_item_noble_icon);
        }

        /**
         * Tells whether this seat has the highest positive giftPoints among all beans in the
         * adapter, empty seats included. Ties count as highest: with points 5, 5 and 3, both seats
         * with 5 return true. A seat with 0 or less never does.
         */
        private boolean isMax(MicroBean microBean) {
            List<MicroBean> datas = CPMicroAdapter.this.getData();
            int luckNumber = microBean.giftPoints;
            if (luckNumber <= 0) {
                return false;
            }
            boolean isMax = true;
            for (MicroBean data : datas) {
                if (data.giftPoints > luckNumber) {
                    isMax = false;
                }
            }
            return isMax;
        }

        /**
         * Draws the seat from its bean: the seat label, an owner or manager flag, the avatar or a
         * placeholder by status, the name, and the gift-point badge in calculator mode. Status 0
         * shows an add placeholder, 1 a seated user and 2 a lock. Any other value only hides the
         * rank view.
         */
        public void refreshView(MicroBean microBean) {
            int status = microBean.status;
            // orderNo is zero-based, so orderNo 0 gives label "1" and fallback name "No.1". The
            // fallback stays unless status 1 supplies a usable user name.
            String userName = "No." + String.valueOf(microBean.orderNo + 1);
            tv_seat_num.setText(String.valueOf(microBean.orderNo + 1));
            ivMicroT.setVisibility(microBean.isMute() ? View.VISIBLE : View.GONE);//开关麦

            // Holders are reused across positions, so these views start hidden, and only the
            // status 1 branch can show them again.
            civ_package.setVisibility(View.GONE);
            iv_noble.setVisibility(View.GONE);

            //区分房主座位和普通座位
            if (3 == microBean.role) {
                tv_seat_num.setBackgroundResource(R.drawable.shape_4r_fe00dc);
            } else {
                tv_seat_num.setBackgroundResource(R.drawable.shape_4r_034ef9);
            }
            // The owner seat always shows the owner flag instead of the number. Other seats show
            // the number only when status is 1, and they swap it for a flag when identification is
            // 2 or 3. iv_ownerseat is null-checked throughout because findViewById may not have
            // found it.
            if (microBean.isOwnerSeat()) { //房主
                tv_seat_num.setVisibility(View.GONE);
                if (iv_ownerseat != null) {
                    iv_ownerseat.setVisibility(View.VISIBLE);
                    iv_ownerseat.setImageResource(R.drawable.iv_owener_flag);
                }
            } else {
                tv_seat_num.setVisibility(View.VISIBLE);//编号
                if (iv_ownerseat != null) {
                    iv_ownerseat.setVisibility(View.GONE);
                }

                //是否交显示房主麦位
                if (microBean.status == 1) {
                    tv_seat_num.setVisibility(View.VISIBLE);//编号
                } else {
                    tv_seat_num.setVisibility(View.GONE);//编号
                }
                if (microBean.status == 1 && iv_ownerseat!=null && microBean.userInfo != null && (microBean.userInfo.identification == 2||microBean.userInfo.identification == 3)) {
                    tv_seat_num.setVisibility(View.GONE);//编号
                    iv_ownerseat.setVisibility(View.VISIBLE);//房主
                    if (microBean.userInfo.identification == 2){
                        iv_ownerseat.setImageResource(R.drawable.iv_owener_flag);
                    }else if (microBean.userInfo.identification==3){
                        iv_ownerseat.setImageResource(R.drawable.iv_manager_flag);
                    }
                }
            }
            // showFansBg for the current room picks the fans-style background here and the
            // fans-style placeholders in the status 0 and 2 cases.
            if (RoomManager.getInstance().getRoomData().getRoomBean().showFansBg()) {
                ivMicroAvatar.setBackgroundResource(R.drawable._room_micro_itemfans_bg);
            } else {
                ivMicroAvatar.setBackgroundResource(R.drawable._room_micro_item_bg);
            }
            switch (status) {
                case 0:
                    //站位
                    rank_micro.setVisibility(View.GONE);
                    if (RoomManager.getInstance().getRoomData().getRoomBean().showFansBg()) {
                        ImageLoader.loadResId(ivMicroAvatar, R.drawable._room_micro_fans_add);
                    } else {
                        ImageLoader.loadResId(ivMicroAvatar, R.drawable._room_micro_add);
                    }
                    break;
                case 1: //加载头像
                    if (microBean.userInfo != null) {
                        MemberBean user = microBean.userInfo;
                        ImageLoader.loadAvatar(ivMicroAvatar, user.avatarUrl, user.gender);
                        // Keeps the "No.N" fallback when the name is null, empty or the literal
                        // text "null".
                        if (user.userName != null && !TextUtils.equals("", user.userName) && !TextUtils.equals("null", user.userName)) {
                            userName = user.userName;
                        }

                        //设置排行榜
                        rank_micro.setRoomRank(RoomManager.getInstance().getRoomData().getRankDataByUserId(user.userId));
                        //设置皇冠
                        NobleResourceManager.setNobleBadge(iv_noble,user.nobleLevel);
                    }
                        // Props are read even when userInfo is null. Only the first prop's effect
                        // is shown, and a null or empty list leaves civ_package hidden from the
                        // reset above.
                        List<PropDetailBean> propDetails = microBean.propDetails;
                        if(propDetails != null && propDetails.size() > 0){
                            civ_package.setVisibility(View.VISIBLE);
                            RoomImageLoader.loadWithGlide(mContext,microBean.propDetails.get(0).propEffect,civ_package);

                        }
                    break;
                case 2://添加锁
                    rank_micro.setVisibility(View.GONE);
                    if (RoomManager.getInstance().getRoomData().getRoomBean().showFansBg()) {
                        //加载图片
                        ImageLoader.loadResId(ivMicroAvatar, R.drawable._room_micro_lock_fans);
                    } else {
                        //加载图片
                        ImageLoader.loadResId(ivMicroAvatar, R.drawable._room_micro_lock);
                    }
                    // A locked seat never shows the mute icon, which overrides the isMute setting
                    // made at the top.
                    ivMicroT.setVisibility(View.GONE);
                    break;
                default:
                    rank_micro.setVisibility(View.GONE);
                    break;

            }
            //设置名字
            tvMicroName.setText(userName);

            //计算模式
            if (AppActivityManager.Holder.INSTANCE.calculatorStatus == 1) {
                if (hasUserOn(microBean)) {
                    boolean max = isMax(microBean);
                    if (max) {
                        ll_first_cal_layout.setVisibility(View.VISIBLE);
                        ll_normal_cal_layout.setVisibility(View.GONE);
                        tv_max_num.setText(microBean.getGiftPoints());
                    } else {
                        ll_first_cal_layout.setVisibility(View.GONE);
                        ll_normal_cal_layout.setVisibility(View.VISIBLE);
                        tv_normal_num.setText(microBean.getGiftPoints());
                    }
                } else {
                    ll_normal_cal_layout.setVisibility(View.GONE);
                    ll_first_cal_layout.setVisibility(View.GONE);
                }
            } else {
                ll_normal_cal_layout.setVisibility(View.GONE);
                ll_first_cal_layout.setVisibility(View.GONE);
            }

        }

        /**
         * A seat counts as occupied only when userInfo has a non-empty userId, whatever its
         * status.
         */
        private boolean hasUserOn(MicroBean microBean) {
            if (microBean.userInfo == null || TextUtils.isEmpty(microBean.userInfo.userId)) {
                return false;
            } else {
                return true;
            }
        }



        /**
         * Shows the speaking wave and hides it 2170 ms later. Removing every pending callback
         * first restarts the timer, so calls less than 2170 ms apart keep the wave visible until
         * 2170 ms after the last call.
         */
        public void playSpeakingWave() {
            ivWave2.stopAnimation();
            handler.removeCallbacksAndMessages(null);
            ivWave2.setVisibility(View.VISIBLE);
            SvgaLoader.playAsset("room_speak_all.svga", ivWave2);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ivWave2.setVisibility(View.GONE);
                }
            }, 2170);
        }

        /**
         * Plays a seat event chosen by extendType, which is tested before msgType. Type 4 plays an
         * SVGA from the effect URL for 2500 ms. Types 5, 6 and 10 show the effect image for 2500
         * ms and then a result image, which is hidden 2300 ms later. Failing those, msgType 2600
         * shows only the effect for 2500 ms, and any other message does nothing.
         */
        public void startPlay(ChatResMessage msgSmileEvent){
            if(msgSmileEvent.getExtendType() == 4){
                svga.setVisibility(View.VISIBLE);
                webp.setVisibility(View.GONE);
                svga.stopAnimation();
                SvgaLoader.playUrl(mContext, msgSmileEvent.getEffect(),svga);
                // This hide is posted on the view rather than on handler, so playSpeakingWave's
                // callback removal does not cancel it.
                webp.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        svga.setVisibility(View.GONE);
                    }
                },2500);

            }else if(msgSmileEvent.getExtendType() == 5){
                svga.setVisibility(View.GONE);
                webp.setVisibility(View.VISIBLE);
                loadImage(msgSmileEvent.getEffect(),webp);
                webp.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String result = msgSmileEvent.getResult();

                        if (!TextUtils.isEmpty(result)) {
                            // Result images stay for 2300 ms, so a non-empty result ends the
                            // sequence about 4800 ms after startPlay. The hide is scheduled only
                            // when the result is non-empty.
                            webp.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    webp.setVisibility(View.GONE);
                                    ll_tigger.setVisibility(View.GONE);
                                }
                            }, 2300);

                            // Each of the first three characters is one digit that indexes
                            // laohuji, so result "307" shows entries 3, 0 and 7. ll_tigger is made
                            // visible only after all three parse, so a non-digit character means
                            // no reel images are shown. Results of one or two characters show
                            // none.
                            if (result.length() > 2) {
                                try {
                                    //结果
                                    int index1 = Integer.parseInt(result.substring(0, 1));
                                    int index2 = Integer.parseInt(result.substring(1, 2));
                                    int index3 = Integer.parseInt(result.substring(2, 3));
                                    ll_tigger.setVisibility(View.VISIBLE);
                                    ImageLoader.loadResource(iv_tigger_1,laohuji[index1]);
                                    ImageLoader.loadResource(iv_tigger_2,laohuji[index2]);
                                    ImageLoader.loadResource(iv_tigger_3,laohuji[index3]);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Sent whether or not the result was empty. sendSmile returns early unless
                        // the event came from the current user, and 2500 becomes the chat message
                        // type.
                        sendSmile(msgSmileEvent,msgSmileEvent.getResult(),2500);
                    }
                },2500);

            }else if(msgSmileEvent.getExtendType() == 6){
                svga.setVisibility(View.GONE);
                webp.setVisibility(View.VISIBLE);
                loadImage(msgSmileEvent.getEffect(),webp);
                webp.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String result = msgSmileEvent.getResult();
                        if (!TextUtils.isEmpty(result)) {
                            webp.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    webp.setVisibility(View.GONE);
                                }
                            }, 2300);
                            try {
                                int index = Integer.parseInt(result);
                                // A value outside 1 to shaizi.length leaves the effect image in
                                // place, so "7" loads nothing new.
                                if (index >= 1 && index <= shaizi.length) {
                                    RoomImageLoader.loadResource(shaizi[index-1],webp);
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        // Uses message type 2500, the same as type 5. Type 10 uses 2510.
                        sendSmile(msgSmileEvent,result,2500);
                    }
                },2500);
            }
            else if(msgSmileEvent.getExtendType() == 10){
                svga.setVisibility(View.GONE);
                webp.setVisibility(View.VISIBLE);
                loadImage(msgSmileEvent.getEffect(),webp);
                webp.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String result = msgSmileEvent.getResult();
                            if (!TextUtils.isEmpty(result)) {
                                webp.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        webp.setVisibility(View.GONE);
                                    }
                                }, 2300);
                                // The surrounding try also covers sendSmile, so a result that
                                // fails to parse or to index caiquan ends the runnable before any
                                // chat message is sent.
                                int index = Integer.parseInt(result);
                                RoomImageLoader.loadResource(caiquan[index - 1], webp);
                            }
                            sendSmile(msgSmileEvent, result, 2510);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                },2500);
            }
            else if (msgSmileEvent.getMsgType() == 2600){
                svga.setVisibility(View.GONE);
                webp.setVisibility(View.VISIBLE);
                Log.i(TAG, "startPlay: ");
                loadImage(msgSmileEvent.getEffect(),webp);
                webp.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        webp.setVisibility(View.GONE);
                    }
                },2500);
            }

         }

        /**
         * Loads the URL with Glide through RoomImageLoader, using the adapter's context.
         */
        private void loadImage( String url, CamdyImageView img) {
            RoomImageLoader.loadWithGlide(CPMicroAdapter.this.mContext, url, img);
        }

        private volatile boolean flag = false;
        /**
         * Builds a chat message from the signed-in user's profile, with result as the content and
         * smileType as the message type. It posts the message on the EventBus for local display
         * and sends a JSON copy to the server through RoomChatModel.
         */
        private void sendSmile(ChatResMessage msgSmileEvent,String result, int smileType) {
            UserInfoBean userInfo = SessionAndViewUtils.getRegisterBean(CPMicroAdapter.this.mContext).userInfo;
            // Events from other users are shown on the seat but are not sent again from this
            // client.
            if(msgSmileEvent.getUid()!=userInfo.id){
                return;
            }
            RoomAo roomAo = RoomManager.getInstance().getRoomData().getRoomAo();
            RoomChatCommentAo chat = new RoomChatCommentAo();
            ChatResMessage message = new ChatResMessage(1);
            message.setMsgType(smileType);
            message.setUserName(userInfo.nickname);
            message.setNickName(userInfo.nickname);
            message.setUserId(userInfo.userId);
            message.setAvater(userInfo.headImg);
            message.setAge(userInfo.getAge());
            message.setGenderFlag(userInfo.sex);

            message.setUid(userInfo.id);
            message.setRoomId(roomAo.roomId);
            message.setIdentification(RoomManager.getInstance().getRoomData().getIdentification());
            message.setStarResource(userInfo.starResource);
            message.newUser = false;
            // Badges are parsed from the stored badge JSON as a list of BadgeMsgBean.
            message.badges = AppHelpers.listFromJson(SessionAndViewUtils.getUserBadges(), ChatResMessage.BadgeMsgBean.class);
            message.setIdentification(RoomManager.getInstance().getRoomData().getIdentification());
            // The level goes into the anchor grade when isNotRestrictedAccess is true and into the
            // user grade otherwise. The other field is left unset.
            if (SessionAndViewUtils.isNotRestrictedAccess()){  // 主播
                message.setAnchorGrade(userInfo.level);
            }else{
                message.setUserGrade(userInfo.level);
            }
            message.setSenderAppId(userInfo.appId);
            message.setSenderUserId(userInfo.userId);
            message.setContent(result);
            // The server receives a clone with asy set to 0, while the EventBus gets the original,
            // so the local message keeps its own asy value.
            ChatResMessage copyMessage = CloneObjectUtils.cloneObject(message);
            copyMessage.asy = 0;
            EventBus.getDefault().post(message);

            chat.msg = new Gson().toJson(copyMessage);
            chat.roomId = roomAo.roomId;
            chat.userId = userInfo.userId;
            // The response is ignored: onSuccess is empty and no failure handling is given here.
            new RoomChatModel().sendMsg(chat, new RetrofitCallback<Map>() {
                @Override
                public void onSuccess(Map map) {
                }
            });
        }
    }

    @Override
    public void convert(MicroHolder helper, MicroBean item) {
        // Only in right-to-left layouts, each row gets fixed params 68 dp wide and either 109 dp
        // tall in calculator mode or 94 dp otherwise. Left-to-right rows keep their inflated size.
        if (RtlUtils.isRtlLayout(AppContextHolder.context)){
            ViewGroup.LayoutParams params;
            if (AppActivityManager.Holder.INSTANCE.calculatorStatus == 1){
                params = new ViewGroup.LayoutParams(DisplayUtils.dpToPx(AppContextHolder.context, 68), DisplayUtils.dpToPx(AppContextHolder.context, 109));
            }else {
                params = new ViewGroup.LayoutParams(DisplayUtils.dpToPx(AppContextHolder.context, 68), DisplayUtils.dpToPx(AppContextHolder.context, 94));
            }
            helper.getConvertView().setLayoutParams(params);
         }
        helper.refreshView(item);
        // Clicks on the image and on both gift-point layouts reach the adapter's child-click
        // listener.
        helper.addOnClickListener(R.id.fl_image);
        helper.addOnClickListener(R.id.ll_micro_normal_layout);
        helper.addOnClickListener(R.id.ll_micro_first_layout);

    }
}
