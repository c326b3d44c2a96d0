/*
 * An image view that paints a colored shape with rounded top corners and square bottom corners,
 * then lets the image draw on top. The shape's color comes from a resource until setColor applies
 * a hex value of 6 or 8 characters.
 */
package com.obnotro.app.room.product;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.obnotro.app.room.R;

import app.image.DisplayUtils;

public class TopRoundView extends AppCompatImageView {
    private Paint mPaint;
    private Path mPath;
    private float[] mRadius ;
    private RectF mRectF;
    private PaintFlagsDrawFilter mPaintFlagsDrawFilter;

    private int radiusSize ;

    public TopRoundView(Context context) {
        this(context,null);
    }

    public TopRoundView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TopRoundView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context){
        mPath = new Path();
        mPaintFlagsDrawFilter = new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        radiusSize = DisplayUtils.dp(10);

        // Path.addRoundRect reads x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, so only the top two corners get the 10dp radius.
        mRadius = new float[]{radiusSize,radiusSize,radiusSize,radiusSize,0,0,0,0};
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(getResources().getColor(R.color.color_25d4d0));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The bounds are taken from the measured size on the first draw and then reused on every
        // later draw.
        if (mRectF == null){
            mRectF = new RectF();
            mRectF.set(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
        }

        mPath.reset();
        mPath.addRoundRect(mRectF, mRadius, Path.Direction.CW);
        canvas.setDrawFilter(mPaintFlagsDrawFilter);
        canvas.drawPath(mPath, mPaint);

        // Called after the shape is drawn, so the image appears over it.
        super.onDraw(canvas);
    }

    public void setColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return;
        }

        if (color.length() == 6 || color.length() == 8) {
            mPaint.setColor(Color.parseColor("#" + color));
            invalidate();
        }
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        super.setScaleType(ScaleType.CENTER_CROP);
    }
}
