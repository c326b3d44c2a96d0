/*
 * Covers the wheel area with a translucent rounded panel and shows one of two phases. The first is
 * a countdown whose digit pops from a quarter size to full size on each tick. The second shows the
 * knocked-out player's avatar, badge icon, name and a result line. Each phase is driven by one of
 * the two CountDownTimer fields, and each timer hides the view when it ends and then reports to
 * its listener, which it casts to a concrete type. onDraw picks the phase from the isCountingDown
 * and showingPlayer flags and places everything using the geometry that setCenterSize stores. The
 * view starts out GONE.
 */
package com.app.activitylib.luckybox.weight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import app.image.BitmapUtils;
import app.image.DisplayUtils;

import com.app.activitylib.R;
import com.dallavan.match.message.pojo.UpdateGameInfoBean;

public class CoverView extends View {

    public Context context;
    public Paint textPaint;


    public Paint backgroundPaint;
    public RectF backgroundRect;
    /**
     * Static, so every CoverView shares it, and each constructor writes it again; the same holds
     * for avatarSize, verticalOffset and textOffset.
     */
    public static int cornerRadius;


    public OnCountDownFinishListener countDownFinishListener;//Notified when the countdown finishes

    public void setOnCountDownFinish(OnCountDownFinishListener listener) {
        this.countDownFinishListener = listener;
    }

    public interface OnCountDownFinishListener {

    }

    public OnSelectSomeListener selectSomeListener;

    public void setOnSelectSomeListener(OnSelectSomeListener listener) {
        this.selectSomeListener = listener;
    }

    public interface OnSelectSomeListener {

    }


    public float baseTextSize;
    public float textSize;


    /**
     * onTick lowers this once per tick, and onDraw draws the digit only while it is above zero, so
     * it must be set before the timer starts.
     */
    public int countdown = 0;
    public boolean isCountingDown = false;
    /**
     * Runs 3000 ms with a 1000 ms interval, so it usually ticks about three times before onFinish.
     * Each tick resets the text to a quarter of baseTextSize and replays the grow animation.
     */
    public CountDownTimer countdownTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            Log.i("CoverView", "onTick: mi = " + millisUntilFinished);
            countdown--;

            textSize = baseTextSize * 0.25f;

            // Skipping start while the animation runs keeps a tick from restarting it midway.
            if (!animator.isRunning()) {
                animator.start();
            }

            invalidate();
        }

        @Override
        public void onFinish() {
            isCountingDown = false;
            setVisibility(GONE);
            // Only after the countdown ends and the view is hidden is the listener's wheelGroup
            // told to spin; with no listener the view just hides.
            if (null != countDownFinishListener) {

                ((WheelCoverCallback) countDownFinishListener).wheelGroup.spin();
            }

        }
    };

    public boolean showingPlayer = false;
    public boolean selected = false;//Whether a player was selected
    /**
     * Shows the result for 2000 ms. onTick does nothing, and onFinish hides the view and passes
     * selected to the listener.
     */
    public CountDownTimer dismissTimer = new CountDownTimer(2000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {


        }

        @Override
        public void onFinish() {
            showingPlayer = false;
            setVisibility(GONE);
            if (null != selectSomeListener) {
                ((WheelCoverListener) selectSomeListener).selected(selected);
            }
        }
    };
    public Bitmap icon;
    public RectF iconRect;

    public CoverView(Context context) {
        this(context, null);
    }

    public CoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoverView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        baseTextSize = DisplayUtils.spToPx(context, 60);
        textSize = baseTextSize * 0.25f;
        this.context = context;
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize); // Set the text size
        textPaint.setColor(Color.parseColor("#FFF5D7")); // Set the text color
        setVisibility(GONE);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint = new Paint();
        backgroundRect = new RectF();
        avatarRect = new RectF();
        iconRect = new RectF();
        cornerRadius = DisplayUtils.dp(16);
        avatarSize = DisplayUtils.dp(98);
        verticalOffset = DisplayUtils.dp(30);
        textOffset = DisplayUtils.dp(30);

        // Create a value animator to scale the text
        animator = ValueAnimator.ofFloat(0f, 1f);
        // Maps the animated fraction f in 0..1 to textSize = base × (0.25 + 0.75f): f = 0.5 gives
        // 62.5% of base and f = 1 gives base. Each update redraws.
        animator.addUpdateListener(valueAnimator -> {
            textSize = baseTextSize * (0.25f + (1 - 0.25f) * (Float) valueAnimator.getAnimatedValue());
            invalidate();
        });
        animator.setDuration(300);


        icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.lucky_out_icon);
        // The badge is decoded once and scaled to 46×48 dp; setCenterSize uses the scaled width
        // and height to place iconRect.
        icon = BitmapUtils.scaleBitmap(icon, DisplayUtils.dp(46), DisplayUtils.dp(48));
    }

    public int centerX;
    public int centerY;
    public ValueAnimator animator;

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.getVisibility() == VISIBLE) {

            // The color is set on every draw because the player branch reuses backgroundPaint for
            // the cream ring.
            backgroundPaint.setColor(Color.parseColor("#B3000000"));
            canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint);

            if (isCountingDown) {

                if (countdown > 0 && isCountingDown) {
                    // The size is reapplied on every draw because the player branch leaves the
                    // paint at 20sp.
                    textPaint.setTextSize(textSize); // Set the text size
                    String countText = String.valueOf(countdown);

                    float textWidth = textPaint.measureText(countText);
                    // ascent is negative, so this sum is minus the glyph height, and subtracting
                    // half of it lowers the baseline to centre the text on centerY. For example,
                    // ascent −40 and descent 10 give −30, so the baseline is at centerY + 15.
                    float textHeight = textPaint.descent() + textPaint.ascent();
                    float x = centerX - (textWidth / 2);
                    float y = centerY - (textHeight / 2);
                    canvas.drawText(countText, x, y, textPaint);
                }
            } else if (showingPlayer) {

                // Draw the selected player's avatar and name

                if (null != player) {


                    textPaint.setTextSize(DisplayUtils.spToPx(context, 20)); // Set the text size

                    Bitmap bitmap1 = player.getBitmap();
                    // Falls back to a bundled placeholder when the player has no bitmap; the
                    // placeholder is decoded again on each such draw.
                    if (bitmap1 == null) {
                        bitmap1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.live_fill_avatar);
                    }

                    backgroundPaint.setColor(Color.parseColor("#FFF5D7"));
                    // A disc 4 px wider than the avatar is drawn first, so a cream ring shows
                    // around the bitmap drawn over it.
                    canvas.drawCircle((avatarRect.left + avatarRect.right) / 2, (avatarRect.top + avatarRect.bottom) / 2, avatarSize / 2 + 4, backgroundPaint);
                    canvas.drawBitmap(bitmap1, null, avatarRect, bitmapPaint);
                    canvas.drawBitmap(icon, null, iconRect, bitmapPaint);
                    String countText = player.getNickname();
                    float textWidth1 = textPaint.measureText(countText);
                    float textHeight1 = textPaint.descent() + textPaint.ascent();
                    float x1 = centerX - (textWidth1 / 2);
                    // The name sits one textOffset below the centred position, and the result line
                    // sits two textOffsets below.
                    float y1 = centerY - (textHeight1 / 2) + textOffset;
                    canvas.drawText(countText, x1, y1, textPaint);

                    String countText1 = context.getString(R.string.lucky_wheel_out);
                    float textWidth = textPaint.measureText(countText1);
                    float textHeight = textPaint.descent() + textPaint.ascent();
                    float x = centerX - (textWidth / 2);
                    float y = centerY - (textHeight / 2) + textOffset * 2;
                    canvas.drawText(countText1, x, y, textPaint);
                }

            }
        }
    }


    public UpdateGameInfoBean.PlayerInfoBean player;
    public Paint bitmapPaint;
    public RectF avatarRect;

    public static int avatarSize;
    public static int verticalOffset;
    public static int textOffset;

    public void setCenterSize(int x, int y, int width, int height) {
        centerX = x;
        centerY = y;
        backgroundRect.set(0, 0, width, height);
        // A square of side avatarSize, centred horizontally and raised by verticalOffset. For
        // example, width 600, height 800, avatarSize 98 px and verticalOffset 30 px give left 251,
        // top 321, right 349, bottom 419.
        avatarRect.set(width / 2 - avatarSize / 2, height / 2 - avatarSize / 2 - verticalOffset, width / 2 + avatarSize / 2, height / 2 + avatarSize / 2 - verticalOffset);
        // The badge's horizontal centre sits on the avatar's right edge and its bottom on the
        // avatar's bottom, so it overlaps the lower-right rim.
        iconRect.set(avatarRect.right - icon.getWidth() / 2, avatarRect.bottom - icon.getHeight(), avatarRect.right + icon.getWidth() / 2, avatarRect.bottom);
        setMeasuredDimension(width, height);
    }
}
