/*
 * An image view of fixed size clips its image to a slanted four-sided shape, then draws a frame
 * bitmap on top. There is one shape and frame for the left side (mode 0) and another for the
 * right. The constructor reads the mode from a styled attribute. onMeasure fixes the size, builds
 * the clip path and loads the scaled frame. onDraw uses the path and bitmap that onMeasure
 * prepared.
 */
package com.obnotro.app.room.pk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.obnotro.app.room.R;

import app.image.BitmapUtils;
import app.image.DisplayUtils;

public class PkView extends AppCompatImageView {
    public static final String TAG = "PkView";
    /**
     * Width and height in pixels, set only in onMeasure and zero before the first measure pass.
     */
    private int size_w;
    private int size_h;
    private Bitmap destBitmap;
    private Paint paint;
    private Path path;
    /**
     * Any value other than 0 takes the right-hand branch in onMeasure.
     */
    private int mode = 0;//0 为左侧 1为右侧

    public PkView(Context context) {
        this(context, null);
    }

    public PkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PkView_style);
        mode = array.getInt(R.styleable.PkView_style_mode,0);
        // Recycled immediately after reading mode, since the TypedArray is not used again.
        array.recycle();

        init();
        setScaleType(ImageView.ScaleType.CENTER_CROP);

    }

    /**
     * Returns a BitmapDrawable's own bitmap unchanged. Any other drawable is rendered into a new
     * size_w square, so this only works after onMeasure, because createBitmap rejects a zero
     * width.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;

        if (drawable instanceof BitmapDrawable) {

            return ((BitmapDrawable) drawable).getBitmap();

        }

        bitmap = Bitmap.createBitmap(size_w, size_w, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        drawable.setBounds(0, 0, size_w, size_w);

        drawable.draw(canvas);

        return bitmap;

    }

    private void init() {
        // Anti-aliasing and dithering apply to the frame bitmap drawn in onDraw, the only draw
        // call using this paint.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        path = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // save and restore confine the clip to the image itself, so the frame drawn afterwards is
        // not cut by the path.
        canvas.save();

        canvas.clipPath(path);
        super.onDraw(canvas);

        canvas.restore();

        // The frame is drawn at the top-left corner unscaled, so it covers the full size_w by
        // size_h area.
        canvas.drawBitmap(destBitmap, 0, 0, paint);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored, so the view always takes these sizes whatever its layout
        // parameters ask for.
        size_w = DisplayUtils.dp(172);
        size_h = DisplayUtils.dp(190);


        if (mode == 0){
            // The left shape's first x value is 100 raw pixels, not dp. The right edge slants
            // inward by 38dp at the bottom. The path's height is size_w, so the strip between
            // size_w and size_h never shows the image.
            path.moveTo(100, 0);
            path.lineTo(size_w, 0);
            path.lineTo(size_w - DisplayUtils.dp(38), size_w);
            path.lineTo(0, size_w);
            path.lineTo(0, 0);
            path.lineTo(100, 0);

            // The left frame resource is decoded from scratch and scaled to size_w by size_h on
            // every measure pass.
            destBitmap = BitmapUtils.scaleBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.pk_view_left), size_w, size_h);
        }else{
            // The right shape is a trapezoid whose left edge slants from 40dp at the top to 4dp at
            // the bottom, while the right edge stays vertical.
            path.moveTo(DisplayUtils.dp(40), 0);
            path.lineTo(size_w, 0);
            path.lineTo(size_w , size_w);
            path.lineTo(DisplayUtils.dp(4),  size_w);
            path.lineTo(DisplayUtils.dp(40), 0);

           destBitmap =  BitmapUtils.scaleBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.pk_view_right), size_w, size_h);
        }



        // Reports the fixed pixel size, which replaces whatever the parent offered.
        setMeasuredDimension(size_w, size_h);
    }
}
