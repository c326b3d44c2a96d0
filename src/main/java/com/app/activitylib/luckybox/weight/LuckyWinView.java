/*
 * Draws the winner card in one onDraw: a stretched background, a yellow disc and the winner's
 * avatar on top. setSize fills the rectangles and centre the drawing uses, and nothing is drawn
 * until setLuckyWin supplies a winner.
 */
package com.app.activitylib.luckybox.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.app.activitylib.R;
import com.dallavan.match.message.pojo.UpdateGameInfoBean;

import app.image.BitmapUtils;
import app.image.DisplayUtils;

/**
 * 抽盲盒时，中奖后的榜单
 */
public class LuckyWinView extends View {
    public Context context;
    /**
     * These are static pixel sizes, reset by every constructor call and shared by all instances.
     */
    public static int avatarSize;      // 头像尺寸
    public static int winTopOffset;    // 头像中心离组件中心的位移

    public static int circleRadius;
    public int width, height;
    public int centerX, centerY;        // 头像中心点坐标
    public Paint bitmapPaint, circlePaint; // 画笔

    public UpdateGameInfoBean.PlayerInfoBean winner;    // 获奖者
    public Bitmap avatarBitmap, backgroundBitmap;
    public RectF backgroundRect, avatarRect;

    public LuckyWinView(Context context) {
        this(context, null);
    }

    public LuckyWinView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyWinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        avatarSize = DisplayUtils.dp(58);
        circleRadius = DisplayUtils.dp(60);
        winTopOffset = DisplayUtils.dp(47);

        // 背景图
        backgroundBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.lucky_win_bg);
        //  头像组件的图
        BitmapFactory.decodeResource(context.getResources(), R.drawable.lucky_crown);
        BitmapFactory.decodeResource(context.getResources(), R.drawable.lucky_ribbon);

        backgroundRect = new RectF();
        avatarRect = new RectF();
        new RectF();

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(Color.YELLOW);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A circle radius of 60 dp against the avatar's 58 dp half-size leaves a 2 dp yellow ring
        // around the avatar.
        if (winner == null) {
            return;
        }
        // 背景
        canvas.drawBitmap(backgroundBitmap, null, backgroundRect, bitmapPaint);
        // 黄色圆底
        canvas.drawCircle(centerX, centerY, circleRadius, circlePaint);
        // 头像
        canvas.drawBitmap(avatarBitmap, null, avatarRect, bitmapPaint);
    }

    public void setLuckyWin(UpdateGameInfoBean.PlayerInfoBean winner) {
        if (winner == null) {
            return;
        }
        // Without a loaded avatar, the default fill avatar is used. Either way the bitmap is
        // rescaled to a 2 × avatarSize square, the exact size of avatarRect.
        if (winner.getBitmap() == null) {
            avatarBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.live_fill_avatar);
        } else {
            avatarBitmap = winner.getBitmap();
        }
        avatarBitmap = BitmapUtils.scaleBitmap(avatarBitmap, avatarSize * 2, avatarSize * 2);
        this.winner = winner;
        invalidate();
    }

    public void setSize(int viewWidth, int viewHeight) {
        this.width = viewWidth;
        this.height = viewHeight;
        backgroundRect.set(0, 0, viewWidth, viewHeight);
        centerX = width / 2;
        // The avatar centre sits winTopOffset above the view centre: for a 300 dp tall view it
        // lands at 103 dp, and avatarRect spans 45 to 161 dp vertically.
        centerY = viewHeight / 2 - winTopOffset;
        avatarRect.set(centerX - avatarSize, centerY - avatarSize, centerX + avatarSize, centerY + avatarSize);
        setMeasuredDimension(width, height);
    }
}
