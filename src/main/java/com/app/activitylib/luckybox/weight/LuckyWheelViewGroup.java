/*
 * Builds the lucky wheel screen as one custom layout. The constructor reads the shared game info
 * and, only when it exists, adds the header, glowing backdrop, wheel, pointer, start button,
 * optional start caption and countdown cover as children in that order, so later children draw
 * over earlier ones. onMeasure sizes the group from the wheel child and records the wheel centre,
 * which onLayout then uses to place the start button and cover. spin animates the wheel to the
 * next eliminated player and hands the stop to RotateEndListener. Its callback comes back through
 * the DrawListener set up here to show the result after a short delay.
 */
package com.app.activitylib.luckybox.weight;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.activitylib.AppActivityManager;
import com.app.activitylib.R;
import com.app.activitylib.luckybox.helper.BezierInterpolator;
import com.dallavan.match.message.pojo.UpdateGameInfoBean;

import java.util.Random;

import app.image.DisplayUtils;
import app.image.ImageLoader;
import wheel.BreathAnimation;

public class LuckyWheelViewGroup extends ViewGroup {
    /**
     * These sizes are static, so every instance shares them. Each constructor that gets past the
     * game-info check fills them in pixels; until then they keep their default of 0.
     */
    public static int arrowHeight = 0;     // 指针箭头高度
    public static int lightInset = 0;      // 任意边的留白
    public static int lotteryTopOffset;        // 抽奖盘视图距离顶部的距离
    public static int bottomPadding;   // 底部内边距
    public static int coverInset;      // 蒙板 比较圆之间的间距

    public Context context;

    public LotteryView lotteryView;
    public View messageView;
    public LuckyStartView startView;
    public CoverView coverView;
    public TextView startTextView;     // 开始游戏的文字

    public BreathAnimation lightAnimation;     // 背景呼吸动画
    public int centerX, centerY;        // 抽奖盘中心点坐标

    public UpdateGameInfoBean gameInfo;
    public LuckyEventListener luckyEventListener;
    public boolean gameNumChecked;

    public LuckyWheelViewGroup(Context context) {
        this(context, null);
    }

    public LuckyWheelViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyWheelViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // 初始化游戏信息
        gameInfo = AppActivityManager.Holder.INSTANCE.getGameInfo();
        // Without game info the constructor stops here: no children are added and the view fields
        // stay null, so spin returns at once on its lotteryView check.
        if (gameInfo == null) {
            Log.e("LuckyWheelViewGroup", "initWheel: updateGameInfoBean is null");
            return;
        }

        lightInset = DisplayUtils.dpToPx(context, 10);
        arrowHeight = DisplayUtils.dpToPx(context, 56);
        lotteryTopOffset = DisplayUtils.dpToPx(context, 45);
        bottomPadding = DisplayUtils.dpToPx(context, 20);
        coverInset = DisplayUtils.dpToPx(context, 6);

        // 提示内容
        setWheelMessage(gameInfo);

        // 背景动画
        ImageView lightView = new ImageView(this.context);
        // The tag is how onLayout tells this ImageView apart from the pointer, since both take the
        // same ImageView branch there.
        lightView.setTag("light");
        lightView.setImageResource(R.drawable.lucky_light_bg);
        lightView.setSelected(true);
        lightView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        MarginLayoutParams lightParams = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lightView.setLayoutParams(lightParams);
        addView(lightView);
        // BreathAnimation drives the backdrop; spin starts it when the wheel begins to turn.
        lightAnimation = new BreathAnimation(lightView);

        // 抽奖盘
        setLotteryView(context);

        // 指针
        ImageView arrowView = new ImageView(this.context);
        arrowView.setTag("arrow");
        arrowView.setImageResource(R.drawable.lucky_pointer);
        arrowView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The pointer is 46×54 dp; onLayout places its bottom edge arrowHeight plus 13 dp below
        // the wheel's top.
        MarginLayoutParams arrowParams = new MarginLayoutParams(DisplayUtils.dp(46), DisplayUtils.dp(54));
        arrowView.setLayoutParams(arrowParams);
        addView(arrowView);

        // 开始按钮
        startView = new LuckyStartView(this.context);
        startView.setTag("start");
        startView.setStartValue();
        MarginLayoutParams startParams = new MarginLayoutParams(DisplayUtils.dp(140), DisplayUtils.dp(140));
        startView.setLayoutParams(startParams);
        // WheelStartListener gives the start button a route back to this group; StartClickListener
        // casts the button's listener to that type to reach wheelGroup.
        startView.setOnStartListener(new WheelStartListener(this));
        addView(startView);

        // 开始转盘的文字
        setTextView(gameInfo);

        // 蒙板
        coverView = new CoverView(this.context);
        MarginLayoutParams coverParams = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        coverView.setLayoutParams(coverParams);
        // The cover is added last so it draws above every other child; what follows its countdown
        // is handled by WheelCoverCallback.
        coverView.setOnCountDownFinish(new WheelCoverCallback(this));
        coverView.setOnSelectSomeListener(new WheelCoverListener(this));
        addView(coverView);
    }

    /**
     * 设置转盘
     */
    private void setLotteryView(Context context) {
        lotteryView = new LotteryView(context);
        MarginLayoutParams lotteryParams = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lotteryView.setLayoutParams(lotteryParams);
        lotteryView.setLotteryData();
        lotteryView.setOnLuckyFinishListener(new DrawListener() {
            @Override
            public void finishGetLucky(UpdateGameInfoBean.PlayerInfoBean winner, boolean isLast) {
                // 延迟展示中奖者
                postDelayed(new RewardDisplayTask(this, isLast, winner), 200L);
            }
        });
        addView(lotteryView);
    }

    /**
     * 设置抽奖头部
     *
     * @param updateGameInfoBean 游戏信息
     */
    private void setWheelMessage(UpdateGameInfoBean updateGameInfoBean) {
        // Inflated without a parent, so the XML root's layout params are dropped; the explicit
        // MarginLayoutParams and the "message" tag set below are what onLayout uses to pin it at
        // the top-left.
        this.messageView = LayoutInflater.from(context).inflate(R.layout.lucky_message_layout, null);
        MarginLayoutParams messageParams = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        messageView.setLayoutParams(messageParams);
        messageView.setTag("message");

        LinearLayout memberLayout = messageView.findViewById(R.id.member_layout);
        LinearLayout giftLayout = messageView.findViewById(R.id.ll_gift_layout);
        LinearLayout functionLayout = messageView.findViewById(R.id.ll_function_layout);
        ImageView functionDesc = messageView.findViewById(R.id.im_function_desc);
        ImageView functionScale = messageView.findViewById(R.id.im_function_scale);

        // 规则说明
        functionDesc.setOnClickListener(v -> {
            if (luckyEventListener != null) {

            }
        });
        // 缩小
        functionScale.setOnClickListener(v -> {
            // Shrinking treats the listener as a LuckyEventHandler and hides the floating wheel
            // through its helper.
            if (luckyEventListener != null) {
                ((com.app.activitylib.luckybox.helper.LuckyEventHandler) luckyEventListener).helper.setFloatLuckyVisible(false);
            }
        });
        setMessageViewData(updateGameInfoBean);
        addView(messageView);
    }

    /**
     * 开始转盘
     */
    public final void spin() {
        // Nothing happens until the wheel has its data. Once past this check, the start button is
        // hidden and the backdrop starts breathing, even if no target is found below.
        if (lotteryView == null || !lotteryView.isDataReady()) {
            return;
        }
        startView.setVisibility(View.GONE);
        lightAnimation.start();
        // 找出本轮出局者在剩余列表中的位置
        int outPosition = -1;
        if (lotteryView.currentOutPosition < lotteryView.outList.size()) {
            int playerIndex = lotteryView.outList.get(lotteryView.currentOutPosition);
            String userId = ((UpdateGameInfoBean.PlayerInfoBean) lotteryView.playerList.get(playerIndex)).getUserId();
            for (int i = 0; i < lotteryView.drawList.size(); i++) {
                if (!TextUtils.isEmpty(userId) && TextUtils.equals(userId,
                        ((UpdateGameInfoBean.PlayerInfoBean) lotteryView.drawList.get(i)).getUserId())) {
                    outPosition = i;
                    break;
                }
            }
        }
        Log.i("LotteryView", "rotate: outposition = " + outPosition);
        if (outPosition != -1) {
            // 旋转 5 圈后停在出局者扇形内的随机位置
            float baseAngle = 360.0F - lotteryView.sweepAngle / 2.0F * (outPosition * 2 + 1);
            float targetAngle = new Random().nextFloat() * lotteryView.sweepAngle + baseAngle;
            ObjectAnimator animator = ObjectAnimator.ofFloat(lotteryView, "rotation", lotteryView.startAngle, 1800.0F + targetAngle);
            animator.setDuration(4000L);
            animator.setRepeatCount(0);
            animator.setInterpolator(new BezierInterpolator());
            animator.start();
            // The counter advances before the animation ends, so RotateEndListener sees the
            // incremented value when it computes the last-round flag; the listener also keeps
            // targetAngle for the reset.
            lotteryView.currentOutPosition++;
            animator.addListener(new RotateEndListener(lotteryView, outPosition, targetAngle));
        }
    }

    /**
     * 显示蒙板倒计时
     */
    public final void startDraw() {
        // Shows the cover and restarts its countdown from 4; the counting flag and count must be
        // set before the timer and animator start.
        startView.setVisibility(View.GONE);
        CoverView coverView = this.coverView;
        coverView.setVisibility(View.VISIBLE);
        coverView.isCountingDown = true;
        coverView.countdown = 4;
        coverView.countdownTimer.start();
        coverView.animator.start();
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are matched by class first and by tag only at the end, so a child's class
        // decides its branch before its tag is looked at.
        int mWidth = getMeasuredWidth();
        int mHeight = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // 转盘
            if (child instanceof LotteryView) {
                // The wheel keeps its measured size but is shifted down by lotteryTopOffset: a 300
                // px wheel with a 45 px offset occupies rows 45 to 345.
                childHeight += lotteryTopOffset;
                child.layout(0, lotteryTopOffset, childWidth, childHeight);
                continue;
            }
            if (child instanceof ImageView) {
                String tag = (String) child.getTag();
                if (tag == null) {
                    return;
                }
                // 指针
                if (tag.equals("arrow")) {
                    // The pointer's bottom edge sits arrowHeight + 13 dp below the wheel's top,
                    // and its top is that minus its own height, so it reaches down onto the wheel;
                    // horizontally it is centred.
                    int topOffset = DisplayUtils.dp(13);
                    child.layout(mWidth / 2 - childWidth / 2, lotteryTopOffset + arrowHeight - childHeight + topOffset, getWidth() / 2 + childWidth / 2, lotteryTopOffset + arrowHeight + topOffset);
                    continue;
                }
                // 背景动画
                if (tag.equals("light")) {
                    int offset = DisplayUtils.dp(1); // 挺细节，往下偏移一点，整体会更居中一点
                    // The glow is inset by lightInset on left and right. It starts lightInset
                    // below the wheel's top and ends lightInset above the bottom padding, both
                    // nudged 1 dp down.
                    child.layout(lightInset, lotteryTopOffset + lightInset + offset, mWidth - lightInset, mHeight - bottomPadding - lightInset + offset);
                    continue;
                }
                continue;
            }
            if (child instanceof CoverView) {
                // Cover coordinates start at coverInset, so the wheel centre is shifted by the
                // same inset before being passed along with the cover's own width and height.
                child.layout(coverInset, coverInset, mWidth - coverInset, mHeight - coverInset);
                ((CoverView) child).setCenterSize(centerX - coverInset, centerY - coverInset, mWidth - 2 * coverInset, mHeight - 2 * coverInset);
                continue;
            }
            if (child instanceof LuckyStartView) {
                int startLeft = mWidth / 2 - childWidth / 2;
                // centerY from onMeasure already includes lotteryTopOffset, so the start button is
                // centred on the wheel rather than on the whole group.
                int startTop = centerY - childHeight / 2;
                int startRight = mWidth / 2 + childWidth / 2;
                int startBottom = centerY + childHeight / 2;
                child.layout(startLeft, startTop, startRight, startBottom);
                continue;
            }
            if (child instanceof TextView) {
                int textWidth = childWidth;
                int textLeft = mWidth / 2 - textWidth / 2;
                int textRight = mWidth / 2 + textWidth / 2;
                // The caption is centred horizontally and vertically on the line bottomPadding
                // above the bottom edge, then raised by a fixed 15 px.
                int textTop = mHeight - bottomPadding - childHeight / 2;
                int textBottom = mHeight - bottomPadding + childHeight / 2;
                child.layout(textLeft, textTop - 15, textRight, textBottom - 15);
                continue;
            }
            // 其余子视图按标记布局
            String tag = (String) child.getTag();
            // Children reaching this point are placed by tag alone: "win" fills the group,
            // "message" keeps its measured size at the top-left, and other tags are not laid out.
            switch (tag) {
                case "win":
                    // 占满全屏
                    child.layout(0, 0, mWidth, mHeight);
                    break;
                case "message":
                    child.layout(0, 0, childWidth, childHeight);
                    break;
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with the group's own specs, then the wheel's measured size becomes
        // the reference; if no LotteryView is present, both stay 0.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int wheelWidth = 0, wheelHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // 抽奖盘为基准
            if (child instanceof LotteryView) {
                wheelWidth = child.getMeasuredWidth();
                wheelHeight = child.getMeasuredHeight();
            }
        }
        centerX = wheelWidth / 2;
        // The wheel centre is in group coordinates: a 300×300 px wheel with a 45 px top offset
        // gives (150, 195).
        centerY = wheelHeight / 2 + lotteryTopOffset;

        Log.i("LuckyWheelViewGroup", "onMeasure: w = " + wheelWidth + ",h = " + (lotteryTopOffset + wheelHeight + bottomPadding));
        // With the same wheel and a 20 px bottom padding, the group measures 300 × (300 + 45 + 20)
        // = 300 × 365 px.
        setMeasuredDimension(wheelWidth, wheelHeight + lotteryTopOffset + bottomPadding);
    }

    @Override
    public final LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get MarginLayoutParams, like the ones created in code.
        return new MarginLayoutParams(context, attrs);
    }

    public void setLuckyEventListener(LuckyEventListener luckyEventListener) {
        this.luckyEventListener = luckyEventListener;
    }

    public void setUpdateGameInfoBean(UpdateGameInfoBean updateGameInfoBean) {
        // Only the stored bean is replaced; the header text is refreshed separately through
        // setMessageViewData.
        this.gameInfo = updateGameInfoBean;
    }

    public void setMessageViewData(UpdateGameInfoBean updateGameInfoBean) {
        if (messageView == null || updateGameInfoBean == null) {
            return;
        }
        TextView tvMember = messageView.findViewById(R.id.tv_lucky_member);
        TextView freeText = messageView.findViewById(R.id.tv_lucky_gift_free);
        ImageView ivLuckyGift = messageView.findViewById(R.id.iv_lucky_gift);
        // 礼物/免费
        if (updateGameInfoBean.getChipType() == 0) {
            freeText.setText(context.getString(R.string.str_free));
        } else if (updateGameInfoBean.getChipType() == 1) {
            freeText.setText("x" + (updateGameInfoBean.getPlayerInfo() != null ? updateGameInfoBean.getPlayerInfo().size() : 0));
            ImageLoader.loadPicPlaceholder(ivLuckyGift, updateGameInfoBean.getChipUrl());
        } else {
            int chipPrice= updateGameInfoBean.getChipPrice();
            int freeUrl = (updateGameInfoBean.getPlayerInfo() != null ? updateGameInfoBean.getPlayerInfo().size() : 0)*chipPrice;
            freeText.setText(String.valueOf(freeUrl));
            ImageLoader.loadPicPlaceholder(ivLuckyGift, updateGameInfoBean.getChipUrl());
        }
        // 人数
        if (updateGameInfoBean.getStatus() == 1) {
            tvMember.setText((updateGameInfoBean.getPlayerInfo() != null ? updateGameInfoBean.getPlayerInfo().size() - updateGameInfoBean.getCurrentOutPosition() : "") + "");
        } else {
            tvMember.setText(updateGameInfoBean.getPlayerInfo() != null ? updateGameInfoBean.getPlayerInfo().size() + "/9" : "");
        }
    }

    /** The spin's end listener; RewardDisplayTask reaches the wheel through it. */
    public abstract class DrawListener implements LotteryView.OnLuckyFinishListener {
        public final LuckyWheelViewGroup wheelGroup = LuckyWheelViewGroup.this;
    }

    public interface LuckyEventListener {

    }

    /**
     * 开始游戏的文字
     *
     * @param updateGameInfoBean 游戏信息
     */
    private void setTextView(UpdateGameInfoBean updateGameInfoBean) {
        // Only userType 1 gets the caption; onLayout places it through its TextView branch, not by
        // its "text" tag.
        if (updateGameInfoBean.getUserType() == 1) {
            startTextView = new TextView(context);
            startTextView.setTag("text");
            startTextView.setGravity(Gravity.CENTER);
            startTextView.setTextColor(Color.WHITE);
            startTextView.setText(R.string.lucky_start_game);
            MarginLayoutParams textViewParams = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            startTextView.setLayoutParams(textViewParams);
            addView(startTextView);
        }
    }

    /**
     * Writes the member label directly, bypassing the count logic in setMessageViewData.
     */
    public void setMemberText(String member) {
        if (messageView == null) {
            return;
        }
        TextView tvMember = messageView.findViewById(R.id.tv_lucky_member);
        if (tvMember == null) {
            return;
        }
        tvMember.setText(member);
    }
}
