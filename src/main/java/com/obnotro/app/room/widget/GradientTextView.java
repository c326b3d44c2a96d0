/*
 * Text view that draws its text with a vertical linear gradient once setColorArray has supplied
 * colors. The text is drawn itself and centered in the measured bounds. Until then it draws like a
 * plain AppCompatTextView.
 */
package com.obnotro.app.room.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class GradientTextView extends AppCompatTextView {

    private Paint mPaint;

    private LinearGradient mLinearGradient;

    private Rect mTextBound = new Rect();
    private int colorArray[];

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }


    @Override
    public void onDraw(Canvas canvas) {
        if (mLinearGradient == null) {
            super.onDraw(canvas);
        } else {
            mPaint = getPaint();
            String mTipText = getText().toString();
            // Text bounds are measured on every draw to center the text. For a 100x40 view with
            // 60x20 text bounds, x = 50 - 30 = 20 and baseline y = 20 + 10 = 30.
            mPaint.getTextBounds(mTipText, 0, mTipText.length(), mTextBound);
            mPaint.setShader(mLinearGradient);
            int textWidth = mTextBound.width();
            int textHeight = mTextBound.height();
            canvas.drawText(mTipText, getMeasuredWidth() / 2 - textWidth / 2, getMeasuredHeight() / 2 + textHeight / 2, mPaint);
        }

    }

    public void setColorArray(int[] colorArray) {
        this.colorArray = colorArray;
        // The gradient runs from 0 to the measured height at the moment of this call, so call it
        // after the view has been measured. With null positions the colors are spread evenly.
        mLinearGradient = new LinearGradient(0, 0, 0, getMeasuredHeight(), colorArray, null, Shader.TileMode.REPEAT);
        invalidate();
    }
}
