/*
 * Shows one animated gift banner in a room: setGift binds a gift and its message, startAnimation
 * flies the banner in and shows the count, and a combo loop keeps raising the shown number while
 * setGiftCount adds more of the same gift. The loop runs on a Handler bound to this view. When a
 * count animation ends, either a RESTART_GIFT_ANIMATION_CODE message is sent because mGiftCount is
 * ahead of mCombo, or a dismissal is scheduled GIFT_DISMISS_TIME ms later and giftCountRunnable
 * starts polling every INTERVAL ms. handleMessage jumps the number to the latest total, may replay
 * the lucky-gift effect, and cancels the pending dismissal and polling, which the next animation
 * end re-arms. On dismissal the view reports its index to its listener and posts EventBus chat
 * events for keys it put into UserGlobals maps. setGift must run before startAnimation, since many
 * methods read mGift without a null check.
 */
package com.obnotro.app.room.gift.receiver.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavan.match.common.user.UserGlobals;
import com.dallavan.match.message.pojo.ChatResMessage;
import com.dallavan.match.message.pojo.GiftMessage;
import com.dallavan.service.match.Yiha_Service;
import com.google.gson.Gson;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.NobleResourceManager;
import com.obnotro.app.room.room.RoomManager;
import com.yy.mobile.rollingtextview.RollingTextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.AppHelpers;

import org.json.JSONException;
import org.json.JSONObject;

import app.image.DisplayUtils;
import app.image.ImageLoader;
import app.image.RtlUtils;
import app.logproducer.AppContextHolder;
import org.greenrobot.eventbus.EventBus;
import locator.ServiceLocator;
import gift.GiftInfo;
import listener.LuckyGiftCallback;

/**
 * Acts as its own Handler.Callback, so every message sent through mHandler lands in handleMessage
 * below.
 */
public class Room_AnimationGiftItemView extends ConstraintLayout implements Handler.Callback {

    /**
     * Milliseconds the banner stays after the last count update before dismissGiftLayout runs;
     * showLuckyTimes also uses it as the lifetime of the small multiplier badge.
     */
    public static final int GIFT_DISMISS_TIME = 4000;
    public static final int GIFT_NUM_SCROLL_TIME = 2000;
    public ImageView mIvGift;
    public RollingTextView mTVGiftNum;
    public ConstraintLayout mBg;
    public TextView mSendName, mToName;
    public ImageView mIvHead;
    public LinearLayout mContainer;
    public LinearLayout ll_lucky_times;
    public RelativeLayout luckyLayout;
    /**
     * Multiplier taken from gift.luckyTimes in setGift and replaced, not summed, by setGiftCount;
     * any value above 0 makes needShowLuck true for non-type-1 configs, and it is compared against
     * bigluckTime in needShowBigLuck.
     */
    private int luckyTimes;
    /**
     * Handler(Callback) binds to the Looper of the thread that builds the view, so posted
     * runnables and restart messages run there, one at a time.
     */
    private Handler mHandler = new Handler(Room_AnimationGiftItemView.this);
    /**
     * Slot number handed back through LeftGiftAnimationStatusListener.dismiss so the owner knows
     * which banner finished.
     */
    private int mIndex = 1;
    /**
     * Count already shown by the combo loop; the loop keeps restarting while mGiftCount is greater
     * than this.
     */
    private int mCombo = 1; //当前连送数量
    /**
     * Running total of gifts received for this banner, set from goodsNum in setGift and increased
     * by setGiftCount.
     */
    private int mGiftCount;
    private boolean isShowing = false;
    private boolean isEnd = true;
    private GiftInfo mGift;
    private GiftMessage mGiftMessage;
    private static final String TAG = "GiftFrameLayout";
    /**
     * Poll period in milliseconds used by giftCountRunnable and checkGiftCountSubscribe.
     */
    private static final int INTERVAL = 299;
    private static final int RESTART_GIFT_ANIMATION_CODE = 1002;
    private static final int GIFT_COUNT_UPPER_HUN = 1003;
    /**
     * Count threshold above which the number changes with a rolling animation instead of being set
     * at once; for example a total of 11 rolls and a total of 10 does not.
     */
    private static final int SetNum = 10;

    private RecyclerView rv_times;
    private ImageView lucky_icon, lucky_light;
    private LuckyTimesAdapter luckyTimesAdapter;
    private TextView tv_num;
    private RelativeLayout rl_anim;
    private LeftGiftAnimationStatusListener mGiftAnimationListener;

    public int halfGiftnum;
    /**
     * now is the number currently on screen, starting at 1; handleMessage sets it to the total
     * returned by add, and per is only assigned there.
     */
    public int now = 1, per = 1;
    private CountDownTimer countDownTimer;
    public GiftLuckyLayout lucky_gift_layout;
    /**
     * Gifts with price at or above this value are stored in UserGlobals.roomMap so a chat message
     * is posted when the banner closes; the default of 100 applies when the config value is
     * missing or not numeric.
     */
    public int gift_price_showscreen = 100;
    private Context mContext;

    public Room_AnimationGiftItemView(Context context) {
        this(context, null);
    }

    public Room_AnimationGiftItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Room_AnimationGiftItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
        try {
            // Integer.parseInt throws for null or non-numeric text, and the empty catch then keeps
            // the default of 100.
            gift_price_showscreen = Integer.parseInt(ServiceLocator.get(Yiha_Service.class).getAppConfigByKey("gift_price_showscreen"));
        } catch (Exception e) {
        }
    }


    private void initView() {
        // With attachToRoot true the layout is added under this view and inflate returns this
        // view, so the lookups below search its new children.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.room_module_gift_layout_item_sendgift, this, true);
        mBg = (ConstraintLayout) inflate.findViewById(R.id.layout_gift_item_parent_bg);
        mContainer = inflate.findViewById(R.id.gift_item_anim_content);
        ll_lucky_times = (LinearLayout) inflate.findViewById(R.id.ll_lucky_times);
        luckyLayout = inflate.findViewById(R.id.lucky_gift_layout);
        mIvGift = (ImageView) inflate.findViewById(R.id.iv_giftpic);
        mTVGiftNum = (RollingTextView) inflate.findViewById(R.id.tv_giftnum);
        mIvHead = inflate.findViewById(R.id.iv_head);
        mSendName = inflate.findViewById(R.id.tv_sendname);
        mToName = inflate.findViewById(R.id.tv_toname);
        rv_times = inflate.findViewById(R.id.lucky_gift_times);
        lucky_icon = inflate.findViewById(R.id.lucky_gift_icon);
        // These three views are looked up inside luckyLayout rather than the whole banner.
        tv_num = luckyLayout.findViewById(R.id.lucky_gift_times_num);
        rl_anim = luckyLayout.findViewById(R.id.lucky_gift_anim_layout);
        lucky_light = luckyLayout.findViewById(R.id.lucky_gift_light);
        initTimesRv();
    }

    /**
     * Horizontal list that shows the multiplier or lucky count as one image per digit, filled by
     * showLuckyTimes.
     */
    private void initTimesRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_times.setLayoutManager(linearLayoutManager);
        luckyTimesAdapter = new LuckyTimesAdapter();
        rv_times.setAdapter(luckyTimesAdapter);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * 检查礼物连击数量
     */
    private Runnable giftCountRunnable = new Runnable() {
        // The repost at the end is queued right after any restart message; handleMessage then
        // calls removeDismissGiftCallback, which removes that repost, so polling pauses until the
        // next idle branch calls checkGiftCountSubscribe again.
        @Override
        public void run() {
            if (mGiftCount > mCombo) {
                mHandler.sendEmptyMessage(RESTART_GIFT_ANIMATION_CODE);
            }
            mHandler.postDelayed(this, INTERVAL);
        }
    };

    /**
     * Within this class only the fly-in start changes isEnd, setting it to false; putting it back
     * to true is left to callers through this setter.
     */
    public void CurrentEndStatus(boolean state) {
        this.isEnd = state;
    }

    public boolean isEnd() {
        return this.isEnd;
    }

    public void setGiftAnimationListener(LeftGiftAnimationStatusListener listener) {
        this.mGiftAnimationListener = listener;
    }

    public interface LeftGiftAnimationStatusListener {
        void dismiss(int index);
    }

    /**
     * Resets the combo and shown number to 1 but leaves mGiftCount alone; setGift later overwrites
     * mCombo with goodsNum.
     */
    public void setCurrentShowStatus(boolean showStatus) {
        mCombo = 1;
        now = 1;
        this.isShowing = showStatus;
    }

    public boolean isShowing() {
        return this.isShowing;
    }

    public GiftInfo getGift() {
        return mGift;
    }

    /**
     * Adds to the running total and mirrors it into mGift.goodsNum, so mGift must already be set;
     * for example a total of 5 plus giftCount 3 gives 8, and the next poll sees 8 greater than
     * mCombo and restarts the count. The lucky values are replaced, not added.
     */
    public synchronized void setGiftCount(int giftCount, int luckyTime,int luckyCount,int unitCount) {
        int tmpGiftCount = mGiftCount;
        mGiftCount = tmpGiftCount + giftCount;
        this.mGift.goodsNum = mGiftCount;
        this.luckyTimes = luckyTime;

        this.mGift.luckyCount = luckyCount;
        this.mGift.unitCount = unitCount;
    }

    public void hideView() {
        mTVGiftNum.setVisibility(View.INVISIBLE);
    }

    public void startAnimation() {
        Log.e("totalRebate", "totalRebate  startAnimation");
        // Registers the sender_goods key so dismissGiftLayout knows it owes a type 3002007 message
        // for this sender and gift.
        UserGlobals.trumpetMessageKeys.put(mGift.senderUserId + "_" + mGift.goodsId, mGift.goodsId);

        // Only gifts at or above the configured price get a roomMap entry, keyed by sender, goods
        // and receiver name, which later triggers the chat message in dismissGiftLayout.
        if (mGift.price >= gift_price_showscreen) {
            UserGlobals.roomMap.put(getroomShowGiftComboItemKey(), mGift);
        }
        setVisibility(VISIBLE);
        // The number stays hidden during the fly-in and is made visible when that animation ends.
        hideView();
        ObjectAnimator animator;
        if (RtlUtils.isRtlLayout(getContext())) {
            // Both helpers get mBg, -getWidth() and 0, 400 ms and an overshoot interpolator; the
            // layout direction only picks which helper is used.
            animator = Room_GiftAnimationUtil.createFlyFromRtoL(mBg, -getWidth(), 0, 400, new OvershootInterpolator());
        } else {
            animator = Room_GiftAnimationUtil.createFlyFromLtoR(mBg, -getWidth(), 0, 400, new OvershootInterpolator());
        }
        animator.addListener(new android.animation.AnimatorListenerAdapter() {


            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                setVisibility(VISIBLE);
                setAlpha(1);
                isShowing = true;
                isEnd = false;
                try {
                    ImageLoader.loadAvatarPlaceholder(mIvHead, mGift.senderHeadImg);
                } catch (Exception e) {
                }
                // Example: a total of 12 exceeds SetNum, so the text rolls over 500 ms; a total of
                // 10 is set at once after clearing any earlier animation.
                boolean needScroll = mGiftCount > SetNum;
                if (needScroll) {
                    mTVGiftNum.setAnimationDuration(500L);
                    mTVGiftNum.setCharStrategy(new com.yy.mobile.rollingtextview.strategy.b_2());
                    mTVGiftNum.c();
                    mTVGiftNum.setAnimationInterpolator(new AccelerateDecelerateInterpolator());
                    mTVGiftNum.p.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                        }
                    });
                } else {//如果没有滚动的动画 需要立即清楚上一次滚动的动画
                    mTVGiftNum.clearAnimation();
                }
                if (RtlUtils.isRtlLayout(AppContextHolder.context)) {
                    // In RTL layouts the padding space goes before the digits, otherwise after, so
                    // a total of 12 becomes " 12" or "12 ".
                    mTVGiftNum.setText("" + " " + mGiftCount, needScroll);
                } else {
                    mTVGiftNum.setText(mGiftCount + " ", needScroll);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                mTVGiftNum.setVisibility(View.VISIBLE);
                // Once the banner has landed, the lucky effect may play, and scaleAnimation then
                // starts the combo loop.
                if (needShowLuck()) {
                    luckyGift(luckyTimes);
                }
                scaleAnimation();
            }
        });
        // The gift image loads only when a URL is present, and any Glide exception is ignored so
        // the banner still animates.
        if (!TextUtils.isEmpty(mGift.goodsImgUrl)) {
            try {
                Glide.with(mIvGift).load(mGift.goodsImgUrl).into(mIvGift);
            }catch (Exception e){
            }
        }

        animator.start();
    }

    /**
     * 礼物连击数字动画
     */
    public void comboAnimation() {
        // Makes the same choice as scaleAnimation's end: restart when more gifts have arrived,
        // otherwise schedule dismissal and start polling, but with no 250 ms follow-up animation.
        ObjectAnimator giftNumAnimator = Room_GiftAnimationUtil.scaleGiftNum(mTVGiftNum);
        giftNumAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                mTVGiftNum.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (mHandler != null) {
                    if (mGiftCount > mCombo) {
                        mHandler.sendEmptyMessage(RESTART_GIFT_ANIMATION_CODE);
                    } else {
                        mCurrentAnimRunnable = new GiftNumAnimaRunnable();
                        // A new runnable instance is stored so removeDismissGiftCallback can
                        // remove exactly this pending dismissal.
                        mHandler.postDelayed(mCurrentAnimRunnable, GIFT_DISMISS_TIME);
                        checkGiftCountSubscribe();
                    }
                }
            }
        });
        giftNumAnimator.start();
    }

    /**
     * 礼物连击动画
     */
    public void scaleAnimation() {

        AnimatorSet giftNewAnimate = Room_GiftAnimationUtil.scaleGiftNew(mTVGiftNum);
        giftNewAnimate.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                mTVGiftNum.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (mHandler != null) {
                    if (mGiftCount > mCombo) {
                        // mCombo is updated before the 250 ms delay. Example: mCombo 5 and total 8
                        // makes mCombo 8, then scaleGiftNewAfter plays and its end sends the
                        // restart that displays 8.
                        mCombo = mGiftCount;
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                AnimatorSet animatorSet = Room_GiftAnimationUtil.scaleGiftNewAfter(mTVGiftNum);
                                animatorSet.addListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animator) {
                                        mHandler.sendEmptyMessage(RESTART_GIFT_ANIMATION_CODE);
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animator) {

                                    }
                                });
                                animatorSet.start();

                            }
                        }, 250);
                    } else {
                        // Idle branch: nothing new has arrived, so the banner closes after
                        // GIFT_DISMISS_TIME unless polling finds more gifts first.
                        mCurrentAnimRunnable = new GiftNumAnimaRunnable();
                        mHandler.postDelayed(mCurrentAnimRunnable, GIFT_DISMISS_TIME);
                        checkGiftCountSubscribe();
                    }

                }

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        giftNewAnimate.start();
    }


    /**
     * 停止查询所有礼物连击数量
     */
    public void stopCheckGiftCount() {
        // Removes only the polling runnable; a scheduled dismissal stays in place.
        if (mHandler != null && giftCountRunnable != null) {
            mHandler.removeCallbacks(giftCountRunnable);
        }
    }

    /**
     * 检查礼物连击数量
     */
    private void checkGiftCountSubscribe() {
        // Called only from the idle branches, so polling runs only while a dismissal is pending.
        mHandler.postDelayed(giftCountRunnable, INTERVAL);
    }


    /**
     * A zero-length alpha animation to 0 hides the banner at once while it keeps its visibility
     * and layout; the fly-in start sets alpha back to 1.
     */
    public void firstHideLayout() {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat("alpha", 1f, 0f));
        animator.setStartDelay(0);
        animator.setDuration(0);
        animator.start();
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }

    /**
     * Drops every pending runnable and message, including a scheduled dismissal, so
     * dismissGiftLayout and its chat events will not run for the current gift.
     */
    public void clearHandler() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Wraps dismissGiftLayout so the pending dismissal can be stored in mCurrentAnimRunnable and
     * removed by identity.
     */
    public class GiftNumAnimaRunnable implements Runnable {

        private GiftNumAnimaRunnable() {
        }

        @Override
        public void run() {
            dismissGiftLayout();
        }
    }

    private Runnable mCurrentAnimRunnable;


    /**
     * 动画结束之后的消失
     */
    public AnimatorSet endAnmation() {
        // The caller gets the set built by Room_GiftAnimationUtil.startAnimation from two fade
        // animators; only the first carries the listener that hides the number and the whole view
        // when it ends.
        ObjectAnimator fadeLeft = Room_GiftAnimationUtil.createFadeAnimator(this, 0f, -100f, 500, 0);
        fadeLeft.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mTVGiftNum.setVisibility(View.INVISIBLE);
                setVisibility(View.INVISIBLE);
            }
        });
        return Room_GiftAnimationUtil.startAnimation(fadeLeft, Room_GiftAnimationUtil.createFadeAnimator(this, 100f, 0f, 0, 0));
    }

    /**
     * 隐藏礼物
     */
    private void dismissGiftLayout() {
        // Cancels polling and any other pending dismissal first, so neither can fire for a banner
        // that is already closing.
        removeDismissGiftCallback();
        if (mGiftAnimationListener != null) {
            mGiftAnimationListener.dismiss(mIndex);
        }
        // The check-and-remove means one type 3002007 message per sender and gift key; the message
        // carries the sender, goods id and this user's room id from RoomManager.
        if (UserGlobals.trumpetMessageKeys.containsKey(mGift.senderUserId + "_" + mGift.goodsId)) {
            UserGlobals.trumpetMessageKeys.remove(mGift.senderUserId + "_" + mGift.goodsId);
            String groupId = mGift.senderUserId;
            String eventId = mGift.goodsId;
            AppHelpers.strippedDebugLog();
            ChatResMessage message = new ChatResMessage();
            message.setMsgType(3002007);
            message.setSenderUserId(mGift.senderUserId);
            message.goodsId = mGift.goodsId;
            message.setRoomId(RoomManager.getInstance().getMyRoomId());
            EventBus.getDefault().post(message);
        }

        // For high-price gifts the final count and the totalRebate stored on the GiftInfo under
        // the combo key are copied into mGiftMessage, which must be non-null here, before the chat
        // message is posted and the entry removed.
        if (UserGlobals.roomMap.containsKey(getroomShowGiftComboItemKey())) {
            mGiftMessage.setGoodsNum(mGiftCount);
            int totalRebate = UserGlobals.roomMap.get(getroomShowGiftComboItemKey()).totalRebate;
            mGiftMessage.setTotalRebate(totalRebate);
            handlerGiftChatMessage(mGiftMessage);
            UserGlobals.roomMap.remove(getroomShowGiftComboItemKey());
        }

    }

    /**
     * 消除 礼物消失的回调
     */
    private void removeDismissGiftCallback() {
        stopCheckGiftCount();
        if (mCurrentAnimRunnable != null) {
            mHandler.removeCallbacks(mCurrentAnimRunnable);
            mCurrentAnimRunnable = null;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only the restart code is handled, but true is returned for every message so none falls
        // through to default handling.
        if (msg.what == RESTART_GIFT_ANIMATION_CODE) {
            boolean needScroll = false;


            if(now == 1) {
                // On the first restart now is 1, so half the total is tested: a total of 30 gives
                // 15, above 10, and rolls. Later restarts test the jump size, so now 8 and total
                // 25 gives 17 and rolls.
                if ((mGiftCount / 2) > SetNum) {
                    needScroll = true;
                }
            }else{
                if ((mGiftCount - now) > SetNum) {
                    needScroll = true;
                }
            }
            // add returns mGiftCount unchanged, so now jumps straight to the latest total rather
            // than counting up.
            now = add(now,mGiftCount);
            if (needScroll) {
                mTVGiftNum.setAnimationDuration(500L);
                mTVGiftNum.setCharStrategy(new com.yy.mobile.rollingtextview.strategy.b_2());
                mTVGiftNum.c();
                mTVGiftNum.setAnimationInterpolator(new AccelerateDecelerateInterpolator());
                mTVGiftNum.p.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                    }
                });
            }

            if (RtlUtils.isRtlLayout(AppContextHolder.context)) {
                mTVGiftNum.setText("" + " " + now, needScroll);
            } else {
                mTVGiftNum.setText(now + " ", needScroll);
            }
            //检查是否有幸运礼物先显示幸运礼物动画
            if (needShowLuck()) {
                luckyGift(luckyTimes);
            }
            mCombo = now;
            scaleAnimation();
            // Runs after the new scaleAnimation has started, so it cancels the old dismissal and
            // polling; that animation's end schedules fresh ones, keeping the banner up while
            // counts keep arriving.
            removeDismissGiftCallback();
        }
        return true;
    }

    /**
     * Returns -1 for anything other than a single digit accepted by AppHelpers.isNonEmptyDigits, and callers skip -1.
     */
    private Integer getImageByNum(String num) {
        if (!AppHelpers.isNonEmptyDigits(num)) {
            return -1;
        }

        // showLuckyTimes passes one character at a time, so for example "7" maps to
        // lucky_number_7.
        switch (num) {
            case "0":
                return R.drawable.lucky_number_0;
            case "1":
                return R.drawable.lucky_number_1;
            case "2":
                return R.drawable.lucky_number_2;
            case "3":
                return R.drawable.lucky_number_3;
            case "4":
                return R.drawable.lucky_number_4;
            case "5":
                return R.drawable.lucky_number_5;
            case "6":
                return R.drawable.lucky_number_6;
            case "7":
                return R.drawable.lucky_number_7;
            case "8":
                return R.drawable.lucky_number_8;
            case "9":
                return R.drawable.lucky_number_9;
        }

        return -1;
    }

    private String getroomShowGiftComboItemKey() {
        // Must produce the same text in startAnimation and dismissGiftLayout, so the sender, goods
        // id and receiver name on mGift must not change between them; the receiver name keeps one
        // sender's gift to different receivers apart.
        return mGift.senderUserId + "_" + mGift.goodsId + "_" + mGift.receiverNickName;
    }

    /**
     * Null-safe accessors, usable before setGift, so callers can match incoming gifts to this
     * banner.
     */
    public String getCurrentGiftId() {
        GiftInfo gift = mGift;
        if (gift != null) {
            return gift.goodsId;
        } else {
            return null;
        }
    }

    public String getCurrentSendUserId() {
        GiftInfo gift = mGift;
        if (gift != null) {
            return gift.senderUserId;
        } else {
            return null;
        }
    }

    public String getCurrentReceiverName() {
        GiftInfo gift = mGift;
        if (gift != null) {
            return gift.receiverNickName;
        } else {
            return null;
        }
    }

    /**
     * Copies the sender profile, gift image, count and reward totals into a type 2 ChatResMessage
     * and posts it on the default EventBus; totalRebate is converted to a String.
     */
    private void handlerGiftChatMessage(GiftMessage giftMessage) {
        ChatResMessage message = new ChatResMessage();
        message.setMsgType(2);
        message.setRoomId(giftMessage.getRoomId());
        message.setAvater(giftMessage.getSenderHeadImg());
        message.setUserId(giftMessage.getSenderUserId());
        message.setSenderAppId(giftMessage.getSenderAppId());
        message.setUserName(giftMessage.getSenderNickName());
        message.setGenderFlag(giftMessage.getGenderFlag());
        message.setAge(giftMessage.getAge());
        message.setIdentification(giftMessage.getIdentification());
        message.setStarResource(giftMessage.getStarResource());
        message.setSendGiftSerialNum(giftMessage.getSendGiftSerialNum());
        message.setSendType(giftMessage.getSendType());
        message.setReceiverNickName(giftMessage.getReceiverNickName());
        message.setGoodsNum(giftMessage.getGoodsNum());
        message.setGoodsImgUrl(giftMessage.getGoodsImgUrl());
        message.setTotalReward(giftMessage.getTotalReward());
        message.setTotalRebate(String.valueOf(giftMessage.getTotalRebate()));
        message.setTotalScore(giftMessage.getTotalScore());
        message.setUserMark(giftMessage.getUserMark());
        message.setUserMark(giftMessage.getUserMark());
        message.setNobleLevel(giftMessage.getNobleLevel());

        message.setBubbleUrl(giftMessage.bubbleNinePatch);
        // Rewards are copied only when present, so otherwise the message keeps its own default for
        // that field.
        if (giftMessage.mysteryGiftRewards != null) {
            message.mMysteryGiftRewards = giftMessage.mysteryGiftRewards;
        }
        message.setUserGrade(giftMessage.userGrade);
        message.charmLevel = giftMessage.charmLevel;

        message.anchor = giftMessage.anchor;//是否为主播
        message.newUser = giftMessage.newUser;//是否为新用户
        message.badges = giftMessage.badges;
        message.newCharge = giftMessage.newCharge;
        message.senderRole = giftMessage.senderRole;

        message.fansLevel = giftMessage.fansLevel;
        message.fansTitle = giftMessage.fansTitle;
        EventBus.getDefault().post(message);
    }

    /**
     * Runs only when the context is an Activity that is neither finishing nor destroyed. It first
     * removes any earlier full-screen lucky layout and hides the small badge with its timer, then
     * shows either the big decor-view effect with vibration and sound, or the small multiplier
     * badge.
     */
    public void luckyGift(int multiple) {
        Context context = getContext();
        ViewGroup decorView = null;
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            decorView = (ViewGroup) (activity.getWindow().getDecorView());
        }
        if (decorView != null && activity != null) {
            if (lucky_gift_layout != null) {
                lucky_gift_layout.clearCountDownTime();
                decorView.removeView(lucky_gift_layout);
                lucky_gift_layout = null;
            }
            if (ll_lucky_times.getVisibility() == View.VISIBLE) {
                if(countDownTimer != null){
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                ll_lucky_times.setVisibility(View.INVISIBLE);
            }
            if (needShowBigLuck()) {
                LinearLayout llContainer = mContainer;
                lucky_gift_layout = new GiftLuckyLayout(activity,getLuckType());//幸运礼物播放模块
                final ViewGroup finalDecorView = decorView;
                // Width is the screen width, and the height is MATCH_PARENT.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DisplayUtils.getScreenWidth(activity), RelativeLayout.LayoutParams.MATCH_PARENT);
                lucky_gift_layout.setLayoutParams(layoutParams);
                decorView.addView(lucky_gift_layout);
                lucky_gift_layout.setLuckyTimes(mGift.luckyCount, multiple, llContainer, new LuckyGiftCallback() {
                    /**
                     * 横图动画播放完成的回凋
                     */
                    @Override
                    public void continueMethod() {
                        // Removes the full-screen layout once its animation ends; the
                        // lucky_gift_layout field keeps the reference until the next luckyGift
                        // call clears it.
                        finalDecorView.removeView(lucky_gift_layout);
                    }
                });
                startZhendong();
                startByFile((Activity) getContext());
            } else {
                showLuckyTimes(multiple);
            }
        }

    }

    /**
     * Returns 1 only when luckyConfig is JSON with luckyGiftType 1, so {"luckyGiftType":1} gives
     * 1; empty config, invalid JSON or any other type gives 0.
     */
    public int getLuckType() {
        // 将对象转换成JSON字符串
        Gson gson = new Gson();
        String json = gson.toJson(mGift);
        String luckyConfig = mGift.luckyConfig;

        if (!TextUtils.isEmpty(luckyConfig)) {
            int luckyType = 0;
            try {
                JSONObject jsonObject = new JSONObject(luckyConfig);
                luckyType = jsonObject.optInt("luckyGiftType");
               if(luckyType==1){
                   return 1;
               }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public Vibrator vibrator;
    /**
     * For Vibrator.vibrate(long[], -1) the first entry is a 100 ms wait and the second a 100 ms
     * buzz, and -1 means the pattern plays once.
     */
    public long[] pattern = {100, 100};
    /**
     * Multiplier threshold for the full-screen effect on non-type-1 gifts; default 100, replaced
     * by the bigluckTimeShow config value whenever it parses.
     */
    public int bigluckTime = 100;

    /**
     * Cancels any running vibration before starting a new one; the system service is looked up
     * once and cached in the field.
     */
    private void startZhendong() {
        if (vibrator != null) {
            //取消震动
            stopZhengDong();
        }
        if (vibrator == null) {
            //获取系统震动服务
            vibrator = (Vibrator) AppContextHolder.context.getSystemService(Context.VIBRATOR_SERVICE);
        }
        vibrator.vibrate(pattern, -1);
    }

    public void stopZhengDong() {
        if (vibrator != null) {
            //取消震动
            vibrator.cancel();
        }
    }

    public MediaPlayer mediaPlayer;

    public void clearCountDownTime() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Releases any earlier player so only one lucky sound plays. Playback starts in onPrepared at
     * 0.8 volume per channel. The completion listener clears the field only when it still holds
     * the finished player, so a newer player started in the meantime is kept.
     */
    private void startByFile(Activity activity) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (mediaPlayer == null) {
            // While this activity is in front, the hardware volume keys adjust the music stream
            // used for this sound.
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            AssetFileDescriptor assetFileDescriptor = activity.getApplication().getResources().openRawResourceFd(R.raw.biggift);
            try {
                mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                assetFileDescriptor.close();
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        // 播放多媒体资源的代码
                        if (mediaPlayer != null) {
                            mediaPlayer.start();
                            float leftVolume = 0.8f;  // 左声道音量，范围为0.0f到1.0f
                            float rightVolume = 0.8f;  // 右声道音量，范围为0.0f到1.0f
                            mediaPlayer.setVolume(leftVolume, rightVolume);
                        }
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        player.release();
                        if (mediaPlayer == player) {
                            mediaPlayer = null;
                        }
                    }
                });
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    /**
     * Stores half of b in halfGiftnum, sets per to 1 and returns b; for example add(8, 25) sets
     * halfGiftnum to 12 and returns 25.
     */
    public int add(int a,int b){
        halfGiftnum = b / 2;
        if(a < halfGiftnum){//小于50%
            per = 1;//一倍显示
        }else{//大于50% 现在改为一倍
            per = 1;
        }
     return b;
    }

    /**
     * Type 1 gifts compare luckyCount / unitCount with biggiftshow (default 2.0), so 500 / 100 =
     * 5.0 qualifies. Float division by a unitCount of 0 gives Infinity, which passes, or NaN when
     * luckyCount is also 0, which fails. Other types, a config without the key or an empty config
     * compare luckyTimes with bigluckTime, so 100 against 100 qualifies; invalid JSON gives false.
     */
    public boolean needShowBigLuck() {
        String bigluckTimeShow = ServiceLocator.get(Yiha_Service.class).getAppConfigByKey("bigluckTimeShow");
        try {
            bigluckTime = Integer.parseInt(bigluckTimeShow);
        } catch (Exception e) {
        }
        String luckyConfig = mGift.luckyConfig;
        if (!TextUtils.isEmpty(luckyConfig)) {
            int luckyType = 0;
            try {
                JSONObject jsonObject = new JSONObject(luckyConfig);
                if (jsonObject.has("luckyGiftType")) {
                    luckyType = jsonObject.optInt("luckyGiftType");
                    if (luckyType == 1) {
                        float biggiftshow = 2.0f;
                        try {
                             biggiftshow = Float.parseFloat(ServiceLocator.get(Yiha_Service.class).getAppConfigByKey("biggiftshow"));
                        } catch (Exception e) {
                        }

                        float rate = mGift.luckyCount*1.0f / (mGift.unitCount *1.0f);
                        return  rate >= biggiftshow;
                    } else {
                        if (luckyTimes >= bigluckTime) {
                            return true;
                        }
                    }
                }else{
                    return luckyTimes >= bigluckTime;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            if (luckyTimes >= bigluckTime) {
                return true;
            }
        }

        return false;
    }

    /**
     * Shows the small badge: type 0 uses the time icon and the multiplier digits, type 1 the coin
     * icon and the luckyCount digits. For example a multiplier of 25 becomes the images for 2 and
     * 5. The badge shrinks from twice its size to normal around its center over 200 ms and hides
     * after GIFT_DISMISS_TIME through countDownTimer, which luckyGift and clearCountDownTime can
     * cancel.
     */
    private void showLuckyTimes(int multiple) {
        ll_lucky_times.setVisibility(View.VISIBLE);
        if(!needShowLuck()){
            ll_lucky_times.setVisibility(View.INVISIBLE);
            return;
        }
        String s1;
        if(getLuckType()==0) {
            //控制显示0还是金币
            ll_lucky_times.findViewById(R.id.iv_type_0_time).setVisibility(VISIBLE);
            ll_lucky_times.findViewById(R.id.iv_type_1_coin).setVisibility(GONE);
        }else {
            ll_lucky_times.findViewById(R.id.iv_type_0_time).setVisibility(GONE);
            ll_lucky_times.findViewById(R.id.iv_type_1_coin).setVisibility(VISIBLE);
        }
        rv_times.clearAnimation();
        rv_times.setVisibility(View.GONE);
        ll_lucky_times.setVisibility(View.VISIBLE);
        Animation mAni = new ScaleAnimation(2,1,2,1,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF , 0.5f);
        mAni.setDuration(200);
        ll_lucky_times.setAnimation(mAni);
        s1 = String.valueOf(multiple);
        if(getLuckType()==1){//找到具体幸运次数
            s1 = String.valueOf(mGift.luckyCount);
        }
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < s1.length(); i++) {
            // Characters with no digit image are skipped, so the list holds only drawable IDs and
            // never -1.
            Integer image = getImageByNum(String.valueOf(s1.charAt(i)));
            if (image != -1) {
                list.add(image);
            }
        }
        luckyTimesAdapter.setNewData(list);
        rv_times.setVisibility(View.VISIBLE);
        countDownTimer = new CountDownTimer(GIFT_DISMISS_TIME, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                ll_lucky_times.setVisibility(View.INVISIBLE);
            }
        };
        countDownTimer.start();

    }

    /**
     * Type 1 configs need a luckyCount above 0; any other type, a config without the key or an
     * empty config need luckyTimes above 0. Invalid JSON gives false.
     */
    public boolean needShowLuck() {
        String luckyConfig = mGift.luckyConfig;
        if (!TextUtils.isEmpty(luckyConfig)) {
            int luckyType = 0;
            try {
                JSONObject jsonObject = new JSONObject(luckyConfig);
                if (jsonObject.has("luckyGiftType")) {
                    luckyType = jsonObject.optInt("luckyGiftType");
                    if (luckyType == 1) {
                        if (mGift.luckyCount > 0) {
                            return true;
                        }
                    } else {
                        if (luckyTimes > 0) {
                            return true;
                        }
                    }
                } else {
                    if (luckyTimes > 0) {
                        return true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            if (luckyTimes > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false and changes nothing for a null gift. mGiftCount is replaced only when goodsNum
     * is not 0, so a 0 keeps the old total while mCombo becomes 0. Both names are set only when
     * the sender nickname is non-empty, so otherwise the texts from the previous gift remain.
     */
    public boolean setGift(GiftInfo gift, GiftMessage giftMessage) {
        Log.e("totalRebate", "totalRebate  setGift");
        if (gift == null) {
            return false;
        }
        this.mGift = gift;
        this.mGiftMessage = giftMessage;
        mCombo = mGift.goodsNum;
        if (mCombo != 0) {
            mGiftCount = mCombo;
        }
        if (!TextUtils.isEmpty(gift.senderNickName)) {
            mSendName.setText(gift.senderNickName);
            mToName.setText(getResources().getString(R.string.str_send_gift,gift.receiverNickName));
        }
        luckyTimes = gift.luckyTimes;

        mContainer.setBackgroundResource(NobleResourceManager.getGiftAnimBg(gift.giftAnimBgType));
        return true;
    }

    /**
     * Binds each drawable ID from getImageByNum to one small item image; showLuckyTimes replaces
     * the whole list through setNewData.
     */
    public static class LuckyTimesAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
        public LuckyTimesAdapter() {
            super(R.layout.lucky_gift_times_item_small);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, Integer imageId) {
            ImageView imageView = baseViewHolder.getView(R.id.lucky_gift_item_image);
            imageView.setImageResource(imageId);
        }
    }
}
