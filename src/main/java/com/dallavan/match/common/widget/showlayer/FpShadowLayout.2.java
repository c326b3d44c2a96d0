package com.dallavan.match.common.widget.showlayer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader.TileMode;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import androidx.concurrent.futures.a_2;

import com.dallavan.match.common.R$styleable;

public class FpShadowLayout extends FrameLayout {
    public int viewWidth;                                   // 控件的宽度
    public int height;                                      // 控件的高度
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);  // 画笔对象
    public int shadowColor = 0;                             // 阴影颜色
    public float shadowRadius = 0.0F;                       // 阴影宽度
    public int shadowSide = 0x1111;                         // 阴影方向 (左上右下)
    public int innerShadowSides = 0x1111;                   // 圆角方向
    public int shadowMode = 1;                              // 阴影绘制模式
    public float cornerRadius = 10.0F;                      // 圆角半径

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int paddingLeft = 0, paddingTop = 0, paddingRight = 0, paddingBottom = 0;
        // The cast truncates toward zero, so a radius of 12.7 px pads 12 px and any radius below 1
        // pads nothing.
        int padding = (int) (shadowRadius);

        // Each side owns one hex digit of shadowSide: 0x1 is left, 0x10 top, 0x100 right and
        // 0x1000 bottom. 0x1111 shadows all four sides; 0x0101 shadows only left and right.
        if ((0x1 & shadowSide) == 0x1) {
            paddingLeft = (int) (paddingLeft + padding); // 按位与，判定阴影方向
        }
        if ((0x10 & shadowSide) == 0x10) {
            paddingTop = (int) (paddingTop + padding);
        }
        if ((0x100 & shadowSide) == 0x100) {
            paddingRight = (int) (paddingRight + padding);
        }
        if ((0x1000 & shadowSide) == 0x1000) {
            paddingBottom = (int) (paddingBottom + padding);
        }
        // This replaces any padding set from layout attributes or by callers, and sides without a
        // shadow are always padded 0.
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        // Measure again so children are sized inside the new padding; the first call's result is
        // overwritten.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
        // Right and bottom drawing reads these cached sizes, and they stay 0 until the first size
        // change.
        viewWidth = w;
    }

    public FpShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final void drawGradientRect(Canvas canvas, float x0, float y0, float x1, float y1,
                                       int[] colors, float[] positions, TileMode tileMode, RectF rect) {
        LinearGradient gradient = new LinearGradient(x0, y0, x1, y1, colors, positions, tileMode);
        // The shader stays on the shared paint until the next draw replaces it.
        paint.setShader(gradient);
        canvas.drawRect(rect, paint);
    }

    public final void drawTopLeftShadow(Canvas canvas, int[] colors, float[] positions) {
        // Square of side 2 * shadowRadius in the top-left corner, centred at (shadowRadius,
        // shadowRadius).
        RectF rect = new RectF(0, 0, shadowRadius * 2, shadowRadius * 2);
        drawCornerGradient(canvas, shadowRadius, shadowRadius, shadowRadius, colors,
                positions, TileMode.CLAMP, rect, 180);
    }

    public final void drawTopRightShadow(Canvas canvas, int[] colors, float[] positions) {
        RectF rect = new RectF(viewWidth - shadowRadius * 2, 0, viewWidth, shadowRadius * 2);
        drawCornerGradient(canvas, viewWidth - shadowRadius, shadowRadius, shadowRadius,
                colors, positions, TileMode.CLAMP, rect, 270);
    }

    public final void drawBottomLeftShadow(Canvas canvas, int[] colors, float[] positions) {
        RectF rect = new RectF(0, height - shadowRadius * 2, shadowRadius * 2, height);
        drawCornerGradient(canvas, shadowRadius, height - shadowRadius, shadowRadius,
                colors, positions, TileMode.CLAMP, rect, 90);
    }

    public final void drawBottomRightShadow(Canvas canvas, int[] colors, float[] positions) {
        RectF rect = new RectF(viewWidth - shadowRadius * 2, height - shadowRadius * 2,
                viewWidth, height);
        drawCornerGradient(canvas, viewWidth - shadowRadius, height - shadowRadius,
                shadowRadius, colors, positions, TileMode.CLAMP, rect, 0);
    }

    /**
     * 绘制所有的梯形边框梯度
     *
     * @param canvas
     * @param colors
     * @param positions
     */
    public final void drawLeftGradient(Canvas canvas, int[] colors, float[] positions, float t, float r, float b) {
        // Horizontal gradient whose first stop sits at x = shadowRadius + cornerRadius and whose
        // last stop reaches the left edge at x = 0. CLAMP repeats the end colors outside that
        // span.
        drawGradientRect(canvas, shadowRadius + cornerRadius, 0, 0, 0, colors, positions, TileMode.CLAMP, new RectF(0, t, r, b));
    }

    public final void drawTopGradient(Canvas canvas, int[] colors, float[] positions, float l, float r, float b) {
        // Vertical gradient from y = shadowRadius + cornerRadius up to the top edge at y = 0.
        drawGradientRect(canvas, 0, shadowRadius + cornerRadius, 0, 0, colors, positions, TileMode.CLAMP, new RectF(l, 0, r, b));
    }

    public final void drawRightGradient(Canvas canvas, int[] colors, float[] positions, float l, float t, float r, float b) {
        // Mirror of the left side, running from viewWidth - (shadowRadius + cornerRadius) out to
        // viewWidth.
        drawGradientRect(canvas, viewWidth - (shadowRadius + cornerRadius), 0, viewWidth, 0, colors, positions, TileMode.CLAMP, new RectF(l, t, r, b));
    }

    public final void drawBottomGradient(Canvas canvas, int[] colors, float[] positions, float l, float t, float r, float b) {
        // Runs downward from height - (shadowRadius + cornerRadius) to height.
        drawGradientRect(canvas, 0, height - (shadowRadius + cornerRadius), 0, height, colors, positions, TileMode.CLAMP, new RectF(l, t, r, b));
    }

    /**
     * 绘制每个角落圆角
     *
     * @param canvas
     * @param colors
     * @param positions
     */
    public final void drawTopLeftCorner(Canvas canvas, int[] colors, float[] positions) {
        // Square of side 2 * (shadowRadius + cornerRadius) at the top-left. With shadowRadius 8
        // and cornerRadius 10 it is 36 by 36, centred at (18, 18).
        drawCornerGradient(canvas, shadowRadius + cornerRadius, shadowRadius + cornerRadius, shadowRadius + cornerRadius,
                colors, positions, TileMode.CLAMP, new RectF(0, 0, (shadowRadius + cornerRadius) * 2, (shadowRadius + cornerRadius) * 2), 180);
    }

    public final void drawTopRightCorner(Canvas canvas, int[] colors, float[] positions) {
        drawCornerGradient(canvas, viewWidth - (shadowRadius + cornerRadius), shadowRadius + cornerRadius, shadowRadius + cornerRadius,
                colors, positions, TileMode.CLAMP, new RectF(viewWidth - (shadowRadius + cornerRadius) * 2, 0, viewWidth, (shadowRadius + cornerRadius) * 2), 270);
    }

    public final void drawBottomRightCorner(Canvas canvas, int[] colors, float[] positions) {
        drawCornerGradient(canvas, viewWidth - (shadowRadius + cornerRadius), height - (shadowRadius + cornerRadius),
                shadowRadius + cornerRadius, colors, positions, TileMode.CLAMP, new RectF(viewWidth - (shadowRadius + cornerRadius) * 2,
                        height - (shadowRadius + cornerRadius) * 2, viewWidth, height), 0);
    }

    public final void drawTopLeftEdge(Canvas canvas, int[] colors, float[] positions) {
        drawCornerGradient(canvas, shadowRadius + cornerRadius, cornerRadius, shadowRadius + cornerRadius,
                colors, positions, TileMode.CLAMP, new RectF(0, 0, (shadowRadius + cornerRadius) * 2, cornerRadius * 2), 180);
    }

    public final void drawTopRightEdge(Canvas canvas, int[] colors, float[] positions) {
        drawCornerGradient(canvas, viewWidth - shadowRadius - cornerRadius, cornerRadius, shadowRadius + cornerRadius,
                colors, positions, TileMode.CLAMP, new RectF(a_2.b(shadowRadius, cornerRadius, 2.0F, viewWidth), 0, viewWidth, cornerRadius * 2), 270);
    }

    public final void drawBottomRightEdge(Canvas canvas, int[] colors, float[] positions) {
        drawCornerGradient(canvas, viewWidth - (shadowRadius + cornerRadius), height - cornerRadius,
                shadowRadius + cornerRadius, colors, positions, TileMode.CLAMP, new RectF(a_2.b(shadowRadius, cornerRadius, 2.0F, viewWidth)
                        , height - cornerRadius * 2, viewWidth, height), 0);
    }

    public final void drawTopLeftInnerSideEdge(Canvas canvas, int[] colors, float[] positions) {
        drawCornerGradient(canvas, cornerRadius, cornerRadius + shadowRadius, cornerRadius + shadowRadius,
                colors, positions, TileMode.CLAMP, new RectF(0, 0, cornerRadius * 2, (cornerRadius + shadowRadius) * 2), 180);
    }

    public final void drawTopRightInnerSideEdge(Canvas canvas, int[] colors, float[] positions) {
        drawCornerGradient(canvas, viewWidth - cornerRadius, cornerRadius + shadowRadius, cornerRadius + shadowRadius,
                colors, positions, TileMode.CLAMP, new RectF(viewWidth - cornerRadius * 2, 0, viewWidth, (cornerRadius + shadowRadius) * 2), 270);
    }

    public final void drawBottomRightInnerSideEdge(Canvas canvas, int[] colors, float[] positions) {
        drawCornerGradient(canvas, viewWidth - cornerRadius, height - (shadowRadius + cornerRadius), cornerRadius + shadowRadius,
                colors, positions, TileMode.CLAMP, new RectF(viewWidth - cornerRadius * 2, a_2.b(shadowRadius, cornerRadius, 2.0F, height), viewWidth, height), 0);
    }

    /**
     * 给控件设置阴影颜色
     *
     * @param shadowColor
     */
    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        requestLayout();
        postInvalidate();
    }

    /**
     * 给控件设置阴影半径
     *
     * @param shadowRadius
     */
    public void setShadowRadius(float shadowRadius) {
        // Padding depends on shadowRadius, so a new layout pass is requested before redrawing.
        this.shadowRadius = shadowRadius;
        requestLayout();
        postInvalidate();
    }

    public FpShadowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 使用软件层绘制
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false); // 调用此方法，使控件支持绘制功能
        /*
         * 获取到在制定ui界面自定义的参数
         */
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R$styleable.Fp_ShadowLayout);
        if (ta != null) { // 获取自定义属性和默认值
            shadowColor = ta.getColor(R$styleable.Fp_ShadowLayout_fp_shadowColor,
                    getContext().getResources().getColor(android.R.color.black));
            DisplayMetrics disPlayer = getContext().getResources().getDisplayMetrics();
            // 0 times density plus 0.5 gives 0.5 px on every screen, which onMeasure truncates to
            // 0 padding.
            float defaultShadowRadio = 0F * disPlayer.density + 0.5f;
            shadowRadius = ta.getDimension(R$styleable.Fp_ShadowLayout_fp_shadowRadius, defaultShadowRadio);
            DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
            cornerRadius = ta
                    .getDimension(R$styleable.Fp_ShadowLayout_fp_shadowRoundRadius,
                            0 * displayMetrics.density + 0.5f);
            shadowSide = ta.getInt(R$styleable.Fp_ShadowLayout_fp_shadowSide, 0x1111);
            shadowMode = ta.getInt(R$styleable.Fp_ShadowLayout_fp_shadowShape, 1);
            innerShadowSides = ta.getInt(R$styleable.Fp_ShadowLayout_fp_round_corner, 0x1111);
            // All attributes are read before recycling, since the array must not be used
            // afterwards.
            ta.recycle();
        }
        // 设置画笔
        paint.reset();
        paint.setAntiAlias(true);
    }
    /**
     * 构建梯度颜色数组
     *
     * @return 梯度颜色数组
     */
    public final int[] buildEdgeColors() {
        // shadowColor is the first stop, so it sits at the start of each edge gradient.
        return new int[]{shadowColor, 16777215};
    }

    /**
     * 构建梯度颜色位置数组
     *
     * @return 梯度颜色位置数组
     */
    public final float[] buildEdgePositions() {
        // The first stop is at 0.01, so with CLAMP the first 1% of each gradient shows shadowColor
        // unchanged.
        return new float[]{0.01f, 1.0f};
    }

    /**
     * 构建梯度颜色数组
     *
     * @return 梯度颜色数组
     */
    public final int[] buildCenterColors() {
        return new int[]{16777215, shadowColor, 16777215};
    }

    /**
     * 构建梯度颜色位置数组
     *
     * @return 梯度颜色位置数组
     */
    public final float[] buildCenterPositions() {
        // Both leading stops use the same ratio, so the gradient jumps straight to shadowColor at
        // cornerRadius / (shadowRadius + cornerRadius) of the way out. With cornerRadius 10 and
        // shadowRadius 10 that is 0.5. Nonnegative radii keep the positions ascending between 0
        // and 1.
        return new float[]{(cornerRadius) / (shadowRadius + cornerRadius),
                (cornerRadius) / (shadowRadius + cornerRadius), 1.0f};
    }
}
