/*
 * Draws a two-part vote bar: a left and a right rectangle in fixed colors, each with its vote
 * count in white text. setPkVoteNum stores the counts and, once a width is known, calculateRectF
 * splits the width in proportion to the left share. onMeasure records the size and either splits
 * the width evenly when both counts are zero or reuses the same calculation. onDraw only paints
 * the rectangles prepared by those two paths.
 */
package com.obnotro.app.room.pk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import app.image.DisplayUtils;

public class PkVoteView extends View {

    private Paint mPaint;
    private Paint textPaint;

    private RectF leftRect;
    private RectF rightRect;

    private int size_w;
    private int size_h;

    private int leftNum = 0;
    private int rightNum = 0;

    /**
     * Smallest width, in pixels, that calculateRectF lets either rectangle shrink to.
     */
    private static int min_size = DisplayUtils.dp(45);


    public PkVoteView(Context context) {
        this(context,null);
    }

    public PkVoteView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PkVoteView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        init();
    }

    private void init(){
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(DisplayUtils.spToPx(getContext(),16));
        textPaint.setColor(Color.WHITE);
        leftRect= new RectF();
        rightRect = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mPaint.setColor(Color.parseColor("#53B8F8"));
        canvas.drawRect(leftRect,mPaint);

        mPaint.setColor(Color.parseColor("#EC4FA1"));
        canvas.drawRect(rightRect,mPaint);


        // The left count sits 25dp from the left edge, while the right count is right-aligned 25dp
        // from the right edge by subtracting its measured text width.
        canvas.drawText(String.valueOf(leftNum),DisplayUtils.dp(25),DisplayUtils.dp(15),textPaint);

        String rightNumStr = String.valueOf(rightNum);
        int textWidth = (int) textPaint.measureText(rightNumStr);
        canvas.drawText(rightNumStr,size_w - DisplayUtils.dp(25) - textWidth,DisplayUtils.dp(15),textPaint);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        size_w = MeasureSpec.getSize(widthMeasureSpec);
        size_h = MeasureSpec.getSize(heightMeasureSpec);

        if (leftNum == 0 && rightNum == 0){
            leftRect.set(0,0,size_w/2,size_h);
            rightRect.set(size_w/2,0,size_w,size_h);
        }else {
            calculateRectF(leftNum,(leftNum+rightNum));
        }

        setMeasuredDimension(size_w,size_h);
    }


    /**
     * @param lNum 左边票数
     * @param rNum 右边票数
     */
    public void setPkVoteNum(int lNum,int rNum){

        int totalNum = lNum + rNum;
        // A zero total is ignored entirely, which keeps the previous counts and layout and avoids
        // a division by zero in calculateRectF.
        if (totalNum == 0){
            return;
        }

        leftNum = lNum;
        rightNum = rNum;

        // Before the first measure size_w is 0, so the split is left to onMeasure, which reads the
        // stored counts.
        if (size_w != 0){
            calculateRectF(leftNum,totalNum);
        }

        invalidate();

    }

    /**
     * leftNum is a float, so leftNum/totalNum divides in floating point. Example with size_w 1000
     * and min_size 135: 1 against 9 votes gives 100, raised to 135; 9 against 1 gives 900, lowered
     * to 865.
     */
    private void calculateRectF(float leftNum,int totalNum){
        int leftSize = (int) (leftNum/totalNum*size_w);
        leftSize = Math.max(min_size,leftSize);
        leftSize = Math.min(leftSize,size_w - min_size);

        leftRect.set(0,0,leftSize,size_h);
        rightRect.set(leftSize,0,size_w,size_h);
    }
}
