/*
 * Draws a dark translucent mask over this view with a hole cut out around a target view, so the
 * target stands out. The caller sets targetView and shape, then calls getTargetViewPosition, which
 * saves the target's window position and size in fields. onDraw reads those fields on each draw,
 * so a draw before a successful measurement cuts the hole at the window origin with zero size.
 * isFirst reports whether a measurement succeeded.
 */
package com.dallavan.match.common.room.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class GuideView extends RelativeLayout {
    /**
     * Filled from the target only when either is zero, so preset non-zero values override the
     * target's real size.
     */
    public int targetWidth;
    public int targetHeight;
    public View targetView;
    /**
     * Selects the cut-out in onDraw: 0, 1, 2, 11 or 12.
     */
    public int shape;
    public RelativeLayout.LayoutParams customLayoutParams;
    public View customGuideView;
    public boolean isFirst = false;
    public Paint backgroundPaint;
    public Paint clearPaint;
    public boolean isShowing = false;
    public boolean customViewAdded = false;
    public FrameLayout contentLayout;
    public int[] targetLocation = new int[2];
    public int targetX;
    /**
     * ARGB colour: black with alpha 0xd9 (217 of 255).
     */
    public int backgroundColor = 0xd9000000;

    public GuideView(Context context) {
        this(context, null);
    }

    public GuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int phoneWith = dm.widthPixels;
        // The cast throws ClassCastException unless the context is an Activity.
        contentLayout = (FrameLayout) ((Activity) context).getWindow().getDecorView()
                .findViewById(Window.ID_ANDROID_CONTENT);
        backgroundPaint = new Paint();
        clearPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
    }

    public void getTargetViewPosition() {
        // Zero size means the target has not been laid out yet. isFirst is cleared so the
        // caller can measure again later.
        if (targetView.getWidth() <= 0 || targetView.getHeight() <= 0) {
            isFirst = false;
            return;
        }
        // Window-relative coordinates, which onDraw uses directly as canvas coordinates.
        targetView.getLocationInWindow(targetLocation);
        if (targetWidth == 0 || targetHeight == 0) {
            targetWidth = targetView.getWidth();
            targetHeight = targetView.getHeight();
        }
        // If this check fails, isFirst keeps its previous value.
        if (targetLocation[0] >=0 && targetLocation[1] > 0) {
            isFirst = true;
        }
    }

    /**
     * Only delegates; final stops subclasses from overriding layout or measuring.
     */
    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // A full-canvas bitmap is allocated on every draw so the hole can be erased from the mask
        // without touching what lies beneath.
        Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(bitmap);
        // Set again on each draw so a change to backgroundColor after construction takes effect.
        backgroundPaint.setColor(backgroundColor);
        bitmapCanvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), backgroundPaint);
        // SRC_OUT keeps the source only where the destination is absent. With the default opaque
        // black paint over the 217-alpha mask, the shape ends with alpha 38, so the target shows
        // through almost uncovered.
        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
        clearPaint.setXfermode(porterDuffXfermode);
        clearPaint.setAntiAlias(true);
        if(!"0".equals(0)){
            // Either branch sets targetX to the target's window x.
            targetX = 0 + targetLocation[0];
        }else{
            targetX = targetLocation[0];
        }
        int paddingL= 0;
        int paddingT= 0;
        int paddingR= 0;
        int paddingB= 0;
        // With all paddings zero this is exactly the target's bounds; only the oval case uses it.
        RectF rectF = new RectF(targetX - paddingL + 0, targetLocation[1] - paddingT + 0, targetX + targetWidth + paddingR - 0, targetLocation[1] + targetHeight + paddingB - 0);
        // Cut the target's shape out of the mask
        switch (shape) {
            // A shape outside these cases cuts nothing, and the whole area stays masked.
            case 2:
                bitmapCanvas.drawRect(targetX, targetLocation[1], targetX + targetWidth, targetLocation[1] + targetHeight, clearPaint);
                break;
            case 1:
                bitmapCanvas.drawOval(rectF, clearPaint);
                break;
            case 0:
                // The radius comes from the width. For a 100×40 target at (20,300), the circle is
                // centred at (70,320) with radius 50.
                bitmapCanvas.drawCircle(targetX + targetWidth / 2, targetLocation[1] + targetHeight / 2, targetWidth / 2, clearPaint);
                break;
            case 11:
                // Shape 11 sizes the circle to the longer side and shape 12 to the shorter side.
                int questionWidth = Math.max(targetWidth, targetHeight);
                bitmapCanvas.drawCircle(targetLocation[0] + targetWidth / 2, targetLocation[1] + targetHeight / 2, questionWidth / 2, clearPaint);
                break;
            case 12:
                questionWidth = Math.min(targetWidth, targetHeight);
                bitmapCanvas.drawCircle(targetLocation[0] + targetWidth / 2, targetLocation[1] + targetHeight / 2, questionWidth / 2, clearPaint);
                break;
        }
        // drawBitmap also applies this paint's alpha, so the mask reaches the screen at 217/255 of
        // its opacity in the bitmap.
        canvas.drawBitmap(bitmap, 0, 0, backgroundPaint);
    }
}
