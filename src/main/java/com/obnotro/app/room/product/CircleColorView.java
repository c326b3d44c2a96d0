/*
 * Draws a filled circle centered in the view, with a radius of half its width. It uses a resource
 * color until setColor replaces it with one given as a hex string.
 */
package com.obnotro.app.room.product;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.obnotro.app.room.R;

public class CircleColorView extends View {
    private Paint mPaint;

    public CircleColorView(Context context) {
        this(context,null);
    }

    public CircleColorView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CircleColorView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        init();
    }

    private void init(){
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(getResources().getColor(R.color.color_25d4d0));
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawCircle(getWidth()/2, getHeight()/2, getWidth()/2, mPaint);

    }



    public void setColor(String color){
        if (TextUtils.isEmpty(color)){
            return;
        }

        // Only strings of 6 or 8 characters are accepted and prefixed with '#', matching the
        // RRGGBB and AARRGGBB forms Color.parseColor reads. Other lengths are ignored, while
        // non-hex characters at a valid length make parseColor throw IllegalArgumentException.
        if (color.length() == 6 || color.length() == 8){
            mPaint.setColor(Color.parseColor("#" + color));
            invalidate();
        }
    }
}
