/*
 * Paints a soft shadow band around the children of a FrameLayout. The constructor reads colour,
 * band width, corner radius and two bit masks from XML attributes. onMeasure turns the band width
 * into padding on each side selected in shadowSide, onSizeChanged stores the size, and onDraw
 * paints the band into that padding. In shadowMode 1 every shaded side gets a straight fade and
 * shaded sides meet in square quarter-disc corners; in shadowMode 256 the band follows a rounded
 * outline, and innerShadowSides chooses which corners are rounded. Every piece goes through
 * drawGradientRect or drawCornerGradient, which install a fresh shader on one shared paint just
 * before drawing.
 */
package com.dallavan.match.common.widget.showlayer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import com.dallavan.match.common.R;

/**
 * View.draw runs onDraw before it dispatches to the children, so the band lies under any child
 * that reaches into it. Only setShadowColor and setShadowRadius request a new measure and draw.
 * Writing the public fields directly changes nothing on screen until something else triggers a
 * layout or redraw.
 */
public class FpShadowLayout extends FrameLayout
{
    /**
     * Height in pixels from the latest onSizeChanged. Every bottom strip and bottom arc is placed
     * from this field rather than from getHeight(). It is 0 until the first size change arrives.
     */
    public int height;

    /**
     * Width in pixels from the latest onSizeChanged. Every right-hand strip and arc is placed from
     * it. It is 0 until the first size change.
     */
    public int viewWidth;

    /**
     * One paint shared by all helpers. Each helper replaces its shader right before drawing, and
     * onDraw resets it at the start of every frame, so no shader is carried from one frame to the
     * next.
     */
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * ARGB colour at the inner edge of the shadow. The constructor replaces this initial 0 with
     * the fp_shadowColor attribute, or with black when the attribute is absent.
     */
    public int shadowColor = 0;

    /**
     * Radius of the rounded content outline, read only by shadowMode 256. The constructor replaces
     * this initial 10 with fp_shadowRoundRadius or with 0.5 px.
     */
    public float cornerRadius = 10;

    /**
     * Width of the shadow band in pixels. onMeasure truncates it to an int for padding, while
     * drawing uses the float value. With 12.7 the padding is 12 px and the fade still spans 12.7
     * px.
     */
    public float shadowRadius = 0;

    /**
     * Bit mask of shaded sides: 0x1 left, 0x10 top, 0x100 right, 0x1000 bottom. Every test masks
     * one of these four bits, so any other bits have no effect. A value with none of them gives
     * zero padding and no shadow.
     */
    public int shadowSide = 0x1111;

    /**
     * 1 selects square corners and 256 rounded ones. onDraw has no branch for any other value, so
     * it then paints no shadow at all.
     */
    public int shadowMode = 1;

    /**
     * Read only when shadowMode is 256. The arcs each bit enables give the mapping 0x1 top-left,
     * 0x10 bottom-left, 0x100 top-right, 0x1000 bottom-right. A set bit rounds that corner with
     * cornerRadius. A clear bit gives a square corner piece or a plain strip end.
     */
    public int innerShadowSides = 0x1111;

    /**
     * Code-only constructor. It passes a null attribute set, so every attribute read in the
     * three-argument constructor falls back to its default.
     */
    public FpShadowLayout(Context context)
    {
        this(context, null);
    }

    /**
     * Reserves shadowRadius pixels of padding on each side whose bit is set in shadowSide and zero
     * on the others, then measures again so the children fit inside that padding. setPadding
     * replaces all four values on every pass, so padding from XML or from code is lost at the next
     * measure. Example: shadowRadius 12.7 with shadowSide 0x101 gives padding left 12, top 0,
     * right 12, bottom 0, because the cast truncates.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This first pass measures with whatever padding the view had before. Its result is
        // replaced by the second pass at the end, which runs once the new padding is set.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // All four values start at zero, so a side whose bit is clear ends with no padding even if
        // it had padding before.
        int paddingLeft = 0, paddingTop = 0, paddingRight = 0, paddingBottom = 0;
        int padding = (int) (shadowRadius);

        // Each test isolates a single bit of shadowSide, so a side is padded exactly when its bit
        // is set, whatever the other bits hold.
        if ((0x1 & shadowSide) == 0x1) {
            paddingLeft = (int) (paddingLeft + padding); // 按位与，判定阴影方向
        }
        // Top padding uses the same truncated value as every other side, so all shaded sides get
        // equal padding.
        if ((0x10 & shadowSide) == 0x10) {
            paddingTop = (int) (paddingTop + padding);
        }
        if ((0x100 & shadowSide) == 0x100) {
            paddingRight = (int) (paddingRight + padding);
        }
        if ((0x1000 & shadowSide) == 0x1000) {
            paddingBottom = (int) (paddingBottom + padding);
        }
        // Replaces the view's whole padding. Unselected sides are set to 0 rather than left as
        // they were.
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        // Measures again so FrameLayout lays the children out inside the new padding, clear of the
        // band. Example: an exact 300 px width with left and right shaded and shadowRadius 20
        // leaves 260 px for the children.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Only records the size. All shadow geometry is recomputed from these two fields and the radii
     * on every onDraw, so nothing derived from the old size is kept.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
        viewWidth = w;
    }

    /**
     * Inflation constructor. It passes defStyle 0, so only the layout XML and the theme supply
     * attribute values, and defaults apply to the rest.
     */
    public FpShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Fills rect with a linear gradient. Callers pick the gradient end points to set where the
     * shadow starts and where it fades out, and pick rect to limit the painted area so that
     * neighbouring pieces do not overlap.
     */
    public final void drawGradientRect(Canvas canvas, float x0, float y0, float x1, float y1,
                                       int[] colors, float[] positions, Shader.TileMode tileMode, RectF rect) {
        // The end points are canvas coordinates, independent of rect. Colour i sits at fraction
        // positions[i] of the way from (x0, y0) to (x1, y1), and CLAMP repeats the end colours
        // beyond both ends. LinearGradient needs colors and positions of equal length.
        LinearGradient gradient = new LinearGradient(x0, y0, x1, y1, colors, positions, tileMode);
        // Replaces whatever shader the previous helper left on the shared paint. The paint keeps
        // this shader after the method returns.
        paint.setShader(gradient);
        // Only the part of the gradient inside rect is painted. Example: a left band with x0 = 20
        // and x1 = 0 in rect (0, 0, 20, 200) is full colour at x = 20 and transparent at x = 0.
        canvas.drawRect(rect, paint);
    }

    /**
     * Square corner piece for where a shaded left side meets a shaded top side. It is the top-left
     * quarter of a disc of radius shadowRadius centred on (shadowRadius, shadowRadius), the point
     * where both strips begin. Callers pass the edge stops, so the colour is solid at the centre
     * and transparent at distance shadowRadius. With radius 20, the canvas corner (0, 0) lies
     * about 28 px from the centre and stays unpainted.
     */
    public final void drawTopLeftInnerCorner(Canvas canvas, int[] colors, float[] positions) {
        // Bounding square of the full circle. drawCornerGradient fills only its top-left quarter,
        // because start angle 180 sweeps from the left point to the top point.
        RectF rect = new RectF(0, 0, shadowRadius * 2, shadowRadius * 2);
        drawCornerGradient(canvas, shadowRadius, shadowRadius, shadowRadius, colors,
                positions, Shader.TileMode.CLAMP, rect, 180);
    }

    /**
     * Mirror of the top-left piece: centre (viewWidth - shadowRadius, shadowRadius), and start
     * angle 270 fills the top-right quarter. Example: width 300 and radius 20 put the centre at
     * (280, 20).
     */
    public final void drawTopRightInnerCorner(Canvas canvas, int[] colors, float[] positions) {
        RectF rect = new RectF(viewWidth - shadowRadius * 2, 0, viewWidth, shadowRadius * 2);
        drawCornerGradient(canvas, viewWidth - shadowRadius, shadowRadius, shadowRadius,
                colors, positions, Shader.TileMode.CLAMP, rect, 270);
    }

    /**
     * Bottom-left square piece: centre (shadowRadius, height - shadowRadius), and start angle 90
     * fills the bottom-left quarter. Example: height 200 and radius 20 give (20, 180).
     */
    public final void drawBottomLeftInnerCorner(Canvas canvas, int[] colors, float[] positions) {
        RectF rect = new RectF(0, height - shadowRadius * 2, shadowRadius * 2, height);
        drawCornerGradient(canvas, shadowRadius, height - shadowRadius, shadowRadius,
                colors, positions, Shader.TileMode.CLAMP, rect, 90);
    }

    /**
     * Bottom-right square piece: centre (viewWidth - shadowRadius, height - shadowRadius), and
     * start angle 0 fills the bottom-right quarter. Example: 300 x 200 with radius 20 gives (280,
     * 180).
     */
    public final void drawBottomRightInnerCorner(Canvas canvas, int[] colors, float[] positions) {
        RectF rect = new RectF(viewWidth - shadowRadius * 2, height - shadowRadius * 2,
                viewWidth, height);
        drawCornerGradient(canvas, viewWidth - shadowRadius, height - shadowRadius,
                shadowRadius, colors, positions, Shader.TileMode.CLAMP, rect, 0);
    }

    /**
     * 绘制所有的梯形边框梯度
     *
     * @param canvas
     * @param colors
     * @param positions
     */
    public final void drawLeftGradient(Canvas canvas, int[] colors, float[] positions, float t, float r, float b) {
        // The left band's gradient runs from x = shadowRadius + cornerRadius to x = 0 over rect
        // (0, t, r, b). With the centre stops, the stretch from the start down to x = shadowRadius
        // stays transparent; shadowColor appears at x = shadowRadius, the left padding edge, and
        // fades out at x = 0. Example: shadowRadius 20 and cornerRadius 10 give clear pixels for x
        // 20..30, full colour at x 20, transparent at x 0.
        drawGradientRect(canvas, shadowRadius + cornerRadius, 0, 0, 0, colors, positions, Shader.TileMode.CLAMP, new RectF(0, t, r, b));
    }

    /**
     * Vertical counterpart of drawLeftGradient. The gradient runs from y = shadowRadius +
     * cornerRadius up to y = 0 over rect (l, 0, r, b). With the centre stops the shadow begins at
     * y = shadowRadius, the top padding edge, and fades out at the top of the view. Callers set l
     * and r to stop the strip where a corner piece takes over.
     */
    public final void drawTopGradient(Canvas canvas, int[] colors, float[] positions, float l, float r, float b) {
        drawGradientRect(canvas, 0, shadowRadius + cornerRadius, 0, 0, colors, positions, Shader.TileMode.CLAMP, new RectF(l, 0, r, b));
    }

    /**
     * Right band. The gradient runs from x = viewWidth - (shadowRadius + cornerRadius) to x =
     * viewWidth, so with the centre stops the shadow starts at viewWidth - shadowRadius. The
     * caller supplies all four sides of the rect. Example: width 300 with radii 20 and 10 gives
     * clear pixels from 270 to 280 and the fade from 280 to 300.
     */
    public final void drawRightGradient(Canvas canvas, int[] colors, float[] positions, float l, float t, float r, float b) {
        drawGradientRect(canvas, viewWidth - (shadowRadius + cornerRadius), 0, viewWidth, 0, colors, positions, Shader.TileMode.CLAMP, new RectF(l, t, r, b));
    }

    /**
     * Bottom band. The gradient runs from y = height - (shadowRadius + cornerRadius) to y =
     * height, with the shadow starting at height - shadowRadius. Example: height 200 with radii 20
     * and 10 gives clear pixels from 170 to 180 and the fade from 180 to 200.
     */
    public final void drawBottomGradient(Canvas canvas, int[] colors, float[] positions, float l, float t, float r, float b) {
        drawGradientRect(canvas, 0, height - (shadowRadius + cornerRadius), 0, height, colors, positions, Shader.TileMode.CLAMP, new RectF(l, t, r, b));
    }

    /**
     * 绘制每个角落圆角
     *
     * @param canvas
     * @param colors
     * @param positions
     */
    public final void drawTopLeftCorner(Canvas canvas, int[] colors, float[] positions) {
        // Full rounded top-left ring for where two shaded sides meet. Centre and radius are both
        // shadowRadius + cornerRadius, and start angle 180 gives the top-left quarter. With the
        // centre stops, the disc inside radius cornerRadius stays clear as the rounded content
        // corner, and the shadow fills the ring out to shadowRadius + cornerRadius. Example: 20
        // and 10 give centre (30, 30), clear to radius 10, fading to transparent at radius 30.
        drawCornerGradient(canvas, shadowRadius + cornerRadius, shadowRadius + cornerRadius, shadowRadius + cornerRadius,
                colors, positions, Shader.TileMode.CLAMP, new RectF(0, 0, (shadowRadius + cornerRadius) * 2, (shadowRadius + cornerRadius) * 2), 180);
    }

    public final void drawTopRightCorner(Canvas canvas, int[] colors, float[] positions) {
        // Top-right ring: centre (viewWidth - (shadowRadius + cornerRadius), shadowRadius +
        // cornerRadius), and start angle 270 gives the top-right quarter. Example: width 300 with
        // 20 and 10 gives centre (270, 30).
        drawCornerGradient(canvas, viewWidth - (shadowRadius + cornerRadius), shadowRadius + cornerRadius, shadowRadius + cornerRadius,
                colors, positions, Shader.TileMode.CLAMP, new RectF(viewWidth - (shadowRadius + cornerRadius) * 2, 0, viewWidth, (shadowRadius + cornerRadius) * 2), 270);
    }

    public final void drawBottomRightCorner(Canvas canvas, int[] colors, float[] positions) {
        // Bottom-right ring: centre (viewWidth - (shadowRadius + cornerRadius), height -
        // (shadowRadius + cornerRadius)), and start angle 0 gives the bottom-right quarter.
        // Example: 300 x 200 with 20 and 10 gives centre (270, 170).
        drawCornerGradient(canvas, viewWidth - (shadowRadius + cornerRadius), height - (shadowRadius + cornerRadius),
                shadowRadius + cornerRadius, colors, positions, Shader.TileMode.CLAMP, new RectF(viewWidth - (shadowRadius + cornerRadius) * 2,
                        height - (shadowRadius + cornerRadius) * 2, viewWidth, height), 0);
    }

    public final void drawTopLeftEdge(Canvas canvas, int[] colors, float[] positions) {
        // One-sided top-left arc. The centre is (shadowRadius + cornerRadius, cornerRadius), and
        // the oval is 2 * (shadowRadius + cornerRadius) wide but only 2 * cornerRadius tall. The
        // wedge therefore reaches x = 0 on the left but stops at y = 0 exactly where the ring
        // would begin, so shadow shows only to the left and thins to nothing at the top edge.
        // Example: 20 and 10 give centre (30, 10).
        drawCornerGradient(canvas, shadowRadius + cornerRadius, cornerRadius, shadowRadius + cornerRadius,
                colors, positions, Shader.TileMode.CLAMP, new RectF(0, 0, (shadowRadius + cornerRadius) * 2, cornerRadius * 2), 180);
    }

    public final void drawTopRightEdge(Canvas canvas, int[] colors, float[] positions) {
        // One-sided top-right arc. The centre is (viewWidth - shadowRadius - cornerRadius,
        // cornerRadius), and the oval spans viewWidth - 2 * (shadowRadius +
        // cornerRadius)..viewWidth horizontally and 0..2 * cornerRadius vertically. Shadow shows
        // only to the right of the centre and thins out at y = 0. Example: width 300 with 20 and
        // 10 gives centre (270, 10), clear to x 280, fading to x 300.
        drawCornerGradient(canvas, viewWidth - shadowRadius - cornerRadius, cornerRadius, shadowRadius + cornerRadius,
                colors, positions, Shader.TileMode.CLAMP, new RectF(viewWidth - (shadowRadius + cornerRadius) * 2.0F, 0, viewWidth, cornerRadius * 2), 270);
    }

    public final void drawBottomSide(Canvas canvas, int[] colors, float[] positions) {
        // One-sided bottom-right arc. The centre is (viewWidth - (shadowRadius + cornerRadius),
        // height - cornerRadius), the oval is wide but only 2 * cornerRadius tall, and start angle
        // 0 gives the bottom-right quarter. Shadow shows only to the right and thins at the bottom
        // edge. Example: 300 x 200 with 20 and 10 gives centre (270, 190).
        drawCornerGradient(canvas, viewWidth - (shadowRadius + cornerRadius), height - cornerRadius,
                shadowRadius + cornerRadius, colors, positions, Shader.TileMode.CLAMP, new RectF(viewWidth - (shadowRadius + cornerRadius) * 2.0F
                        , height - cornerRadius * 2, viewWidth, height), 0);
    }

    public final void drawTopLeftSideCorner(Canvas canvas, int[] colors, float[] positions) {
        // One-sided top-left arc with the shadow above. The centre is (cornerRadius, cornerRadius
        // + shadowRadius), and the oval is only 2 * cornerRadius wide but 2 * (cornerRadius +
        // shadowRadius) tall. The wedge reaches y = 0 but ends at x = 0 where the ring would
        // begin. Example: 20 and 10 give centre (10, 30).
        drawCornerGradient(canvas, cornerRadius, cornerRadius + shadowRadius, cornerRadius + shadowRadius,
                colors, positions, Shader.TileMode.CLAMP, new RectF(0, 0, cornerRadius * 2, (cornerRadius + shadowRadius) * 2), 180);
    }

    public final void drawTopSide(Canvas canvas, int[] colors, float[] positions) {
        // One-sided top-right arc with the shadow above. The centre is (viewWidth - cornerRadius,
        // cornerRadius + shadowRadius), the oval is 2 * cornerRadius wide and 2 * (cornerRadius +
        // shadowRadius) tall, and start angle 270 gives the top-right quarter. Example: width 300
        // with 20 and 10 gives centre (290, 30).
        drawCornerGradient(canvas, viewWidth - cornerRadius, cornerRadius + shadowRadius, cornerRadius + shadowRadius,
                colors, positions, Shader.TileMode.CLAMP, new RectF(viewWidth - cornerRadius * 2, 0, viewWidth, (cornerRadius + shadowRadius) * 2), 270);
    }

    public final void drawRightSide(Canvas canvas, int[] colors, float[] positions) {
        // One-sided bottom-right arc with the shadow below. The centre is (viewWidth -
        // cornerRadius, height - (shadowRadius + cornerRadius)), and the oval is narrow and tall,
        // so the wedge ends at x = viewWidth where the ring would begin. Example: 300 x 200 with
        // 20 and 10 gives centre (290, 170).
        drawCornerGradient(canvas, viewWidth - cornerRadius, height - (shadowRadius + cornerRadius), cornerRadius + shadowRadius,
                colors, positions, Shader.TileMode.CLAMP, new RectF(viewWidth - cornerRadius * 2, height - (shadowRadius + cornerRadius) * 2.0F, viewWidth, height), 0);
    }

    /**
     * 给控件设置阴影颜色
     *
     * @param shadowColor
     */
    public void setShadowColor(int shadowColor) {
        // requestLayout reruns measure, which reapplies padding from shadowRadius. postInvalidate
        // schedules onDraw, which rebuilds every gradient from the new colour. postInvalidate may
        // also be called from a thread other than the UI thread.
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
        // The new width takes effect in two steps: requestLayout reruns onMeasure so the padding
        // follows the truncated radius, and postInvalidate redraws using the float radius.
        this.shadowRadius = shadowRadius;
        requestLayout();
        postInvalidate();
    }

    /**
     * Constructor that the two shorter ones end in. It sets up drawing first, then reads the
     * styleable attributes into the fields, replacing their initial values.
     */
    public FpShadowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 使用软件层绘制
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // A ViewGroup without a background skips onDraw by default. Clearing that flag is what
        // lets the shadow be painted at all.
        setWillNotDraw(false); // 调用此方法，使控件支持绘制功能
        /*
         * 获取到在制定ui界面自定义的参数
         */
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.Fp_ShadowLayout);
        if (ta != null) { // 获取自定义属性和默认值
            // The default is the platform black colour, so a layout without fp_shadowColor still
            // draws a visible shadow.
            shadowColor = ta.getColor(R.styleable.Fp_ShadowLayout_fp_shadowColor,
                    getContext().getResources().getColor(android.R.color.black));
            DisplayMetrics disPlayer = getContext().getResources().getDisplayMetrics();
            // 0F * density + 0.5f equals 0.5 on every device, so the default band is half a pixel
            // wide and truncates to 0 px of padding.
            float defaultShadowRadio = 0F * disPlayer.density + 0.5f;
            shadowRadius = ta.getDimension(R.styleable.Fp_ShadowLayout_fp_shadowRadius, defaultShadowRadio);
            DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
            // The corner radius default evaluates the same way, to 0.5 px whatever the screen
            // density.
            cornerRadius = ta
                    .getDimension(R.styleable.Fp_ShadowLayout_fp_shadowRoundRadius,
                            0 * displayMetrics.density + 0.5f);
            // A missing attribute means all four sides are shaded.
            shadowSide = ta.getInt(R.styleable.Fp_ShadowLayout_fp_shadowSide, 0x1111);
            // A missing attribute means square-cornered mode 1.
            shadowMode = ta.getInt(R.styleable.Fp_ShadowLayout_fp_shadowShape, 1);
            // The corner mask comes from the fp_round_corner attribute. When it is missing, all
            // four corners are rounded in mode 256.
            innerShadowSides = ta.getInt(R.styleable.Fp_ShadowLayout_fp_round_corner, 0x1111);
            // Returns the array for reuse. Nothing is read from ta after this point.
            ta.recycle();
        }
        // 设置画笔
        paint.reset();
        // reset() also clears the ANTI_ALIAS_FLAG given when the paint was created, so
        // anti-aliasing is turned back on.
        paint.setAntiAlias(true);
    }
    /**
     * 构建梯度颜色数组
     *
     * @return 梯度颜色数组
     */
    public final int[] buildEdgeColors() {
        // Two-stop colours for square corner pieces and plain strips in mode 256. 16777215 is
        // 0x00FFFFFF, an ARGB value with alpha 0, so the fade ends fully transparent. A new array
        // is built on every call.
        return new int[]{shadowColor, 16777215};
    }

    /**
     * 构建梯度颜色位置数组
     *
     * @return 梯度颜色位置数组
     */
    public final float[] buildEdgePositions() {
        // Paired with buildEdgeColors. Because the first stop is at 0.01 rather than 0, CLAMP
        // paints solid shadowColor over the first 1% of the span before the fade begins. On a 20
        // px radius that is 0.2 px.
        return new float[]{0.01f, 1.0f};
    }

    /**
     * 构建梯度颜色数组
     *
     * @return 梯度颜色数组
     */
    public final int[] buildCenterColors() {
        // Transparent, shadowColor, transparent, using the same alpha-0 value at both ends. Paired
        // with buildCenterPositions, this keeps the content side clear and fades the shadow
        // outward on the padding side.
        return new int[]{16777215, shadowColor, 16777215};
    }

    /**
     * 构建梯度颜色位置数组
     *
     * @return 梯度颜色位置数组
     */
    public final float[] buildCenterPositions() {
        // The first two stops are equal, at cornerRadius / (shadowRadius + cornerRadius), so the
        // colour jumps from transparent to shadowColor there with no blend and then fades to
        // transparent at 1. Example: cornerRadius 10 and shadowRadius 20 give 1/3; on a 30 px span
        // the first 10 px stay clear and the last 20 px carry the fade. If both radii are 0, the
        // float division yields NaN.
        return new float[]{(cornerRadius) / (shadowRadius + cornerRadius),
                (cornerRadius) / (shadowRadius + cornerRadius), 1.0f};
    }

    /**
     * Fills a 90-degree pie wedge of the ellipse inscribed in oval, shaded by a circular radial
     * gradient around (centerX, centerY). Because y grows downward, angles run clockwise from the
     * +x axis: start 0 gives the bottom-right quarter, 90 bottom-left, 180 top-left and 270
     * top-right. When oval is not square, the elliptical wedge clips the circular gradient, which
     * is how the one-sided arcs cut their ring short on one axis. RadialGradient requires a radius
     * greater than 0.
     */
    public final void drawCornerGradient(Canvas canvas, float centerX, float centerY, float radius, int[] colors,
        float[] positions, Shader.TileMode tileMode, RectF oval, float startAngle)
    {
        RadialGradient radialGradient =
            new RadialGradient(centerX, centerY, radius, colors, positions, tileMode);
        // Replaces the previous shader on the shared paint, the same way drawGradientRect does.
        paint.setShader(radialGradient);
        // useCenter true closes the arc through the oval's centre into a pie slice. The calls here
        // centre oval on (centerX, centerY), so the slice fans out from the gradient centre.
        canvas.drawArc(oval, startAngle, 90, true, paint);
    }

    /**
     * Full rounded bottom-left ring for where a shaded left side meets a shaded bottom side. Start
     * angle 90 gives the bottom-left quarter. Example: height 200 with radii 20 and 10 gives
     * centre (30, 170), a clear disc of radius 10 and shadow out to radius 30.
     */
    public final void drawBottomLeftCorner(Canvas canvas, int[] colors, float[] positions)
    {
        RectF oval =
            new RectF(0, height - (shadowRadius + cornerRadius) * 2, (shadowRadius + cornerRadius) * 2, height);
        float centerX = shadowRadius + cornerRadius;
        float centerY = height - (shadowRadius + cornerRadius);
        drawCornerGradient(canvas, centerX, centerY, shadowRadius + cornerRadius, colors, positions, Shader.TileMode.CLAMP, oval, 90);
    }

    /**
     * One-sided bottom-left arc with the shadow on the left. The centre is (shadowRadius +
     * cornerRadius, height - cornerRadius), and the oval is 2 * cornerRadius tall, so the wedge
     * ends at y = height where the ring would begin. Example: height 200 with 20 and 10 gives
     * centre (30, 190).
     */
    public final void drawBottomEdgeShadow(Canvas canvas, int[] colors, float[] positions)
    {
        RectF oval = new RectF(0, height - cornerRadius * 2, (shadowRadius + cornerRadius) * 2, height);
        drawCornerGradient(canvas, shadowRadius + cornerRadius, height - cornerRadius, shadowRadius + cornerRadius,
            colors, positions, Shader.TileMode.CLAMP, oval, 90);
    }

    /**
     * One-sided bottom-left arc with the shadow below. The centre is (cornerRadius, height -
     * (shadowRadius + cornerRadius)), and the oval is only 2 * cornerRadius wide, so the wedge
     * stops at x = 0. Example: height 200 with 20 and 10 gives centre (10, 170).
     */
    public final void drawLeftEdgeShadow(Canvas canvas, int[] colors, float[] positions)
    {
        RectF oval = new RectF(0, height - (shadowRadius + cornerRadius) * 2.0F, cornerRadius * 2, height);
        drawCornerGradient(canvas, cornerRadius, height - (shadowRadius + cornerRadius), shadowRadius + cornerRadius,
            colors, positions, Shader.TileMode.CLAMP, oval, 90);
    }

    /**
     * Repaints the whole band on every frame from the current fields. shadowMode selects square
     * (1) or rounded (256) styling. Inside each mode an else-if chain names all four shadowSide
     * bits in every test, so each of the 15 non-empty side sets has exactly one branch; mode 256
     * then runs a nested chain over the corner bits. A combination that no branch lists draws
     * nothing.
     */
    @Override
    public final void onDraw(Canvas canvas)
    {
        // View.draw has already painted any background before this call, so the shadow lands on
        // top of the background and under the children.
        super.onDraw(canvas);

        // Clears the shader and any other state left on the shared paint by the previous frame.
        paint.reset();
        // reset() also drops anti-aliasing, so it is restored before any curved wedge is drawn.
        paint.setAntiAlias(true);
        // Square-style stops: shadowColor at the inner edge and 0xffffff, whose alpha is 0, at the
        // outer edge. Mode 256 uses them only in its plain strips and fallbacks.
        int colors[] = {shadowColor, 0xffffff};
        // Square mode: each shaded side gets a straight fade of width shadowRadius, and each pair
        // of adjacent shaded sides is joined by a quarter-disc wedge.
        if (shadowMode == 1)
        {
            // Stops at 0 and 1 spread the fade evenly from the padding edge to the view edge.
            // Example: with shadowRadius 20, the point 10 px from the edge is the halfway blend
            // between shadowColor and the transparent end.
            float positions[] = {0f, 1f};
            paint.setStrokeWidth(this.shadowRadius);
            // shadowSide bits: 0x1 left, 0x10 top, 0x100 right, 0x1000 bottom
            if ((shadowSide & 0x1) == 0x1 && (shadowSide & 0x10) != 0x10
                && (shadowSide & 0x100) != 0x100 && (shadowSide & 0x1000) != 0x1000)
            {
                // Left only: one strip that fades from x = shadowRadius to x = 0 over the full
                // height. Example: radius 20 and height 200 paint rect (0, 0, 20, 200).
                drawGradientRect(canvas, shadowRadius, 0, 0, 0, colors, positions, Shader.TileMode.CLAMP, new RectF(
                    0, 0, shadowRadius, height));
            }
            else if ((shadowSide & 0x1) != 0x1 && (shadowSide & 0x10) == 0x10
                && (shadowSide & 0x100) != 0x100 && (shadowSide & 0x1000) != 0x1000)
            {
                // Top only: fades from y = shadowRadius up to y = 0 across the full width.
                drawGradientRect(canvas, 0, shadowRadius, 0, 0, colors, positions, Shader.TileMode.CLAMP, new RectF(
                    0, 0, viewWidth, shadowRadius));
            }
            else if ((shadowSide & 0x1) != 0x1 && (shadowSide & 0x10) != 0x10
                && (shadowSide & 0x100) == 0x100 && (shadowSide & 0x1000) != 0x1000)
            {
                // Right only: fades from viewWidth - shadowRadius to viewWidth over the full
                // height. Example: width 300 and radius 20 paint rect (280, 0, 300, 200).
                drawGradientRect(canvas, viewWidth - shadowRadius, 0, viewWidth, 0, colors, positions, Shader.TileMode.CLAMP,
                    new RectF(viewWidth - shadowRadius, 0, viewWidth, height));
            }
            else if ((shadowSide & 0x1) != 0x1 && (shadowSide & 0x10) != 0x10
                && (shadowSide & 0x100) != 0x100 && (shadowSide & 0x1000) == 0x1000)
            {
                // Bottom only: fades from height - shadowRadius down to height across the full
                // width.
                drawGradientRect(canvas, 0, height - shadowRadius, 0, height, colors, positions, Shader.TileMode.CLAMP,
                    new RectF(0, height - shadowRadius, viewWidth, height));
            }
            else if ((shadowSide & 0x1) == 0x1 && (shadowSide & 0x10) == 0x10
                && (shadowSide & 0x100) != 0x100 && (shadowSide & 0x1000) != 0x1000)
            {
                // Left and top: the left strip starts at y = shadowRadius and the top strip at x =
                // shadowRadius, leaving the square at the origin to the corner wedge. Where
                // translucent pieces overlap, the paint is blended twice and shows as a darker
                // patch, so each piece is trimmed to its own area.
                drawGradientRect(canvas, shadowRadius, 0, 0, 0, colors, positions, Shader.TileMode.CLAMP, new RectF(
                    0, shadowRadius, shadowRadius, height));
                // The top strip runs all the way to viewWidth because the right side has no band
                // to meet.
                drawGradientRect(canvas, 0, shadowRadius, 0, 0, colors, positions, Shader.TileMode.CLAMP, new RectF(
                    shadowRadius, 0, viewWidth, shadowRadius));
                // Corner wedge: full colour at (shadowRadius, shadowRadius), where both strips
                // begin, fading to transparent at distance shadowRadius in the top-left quarter.
                drawCornerGradient(canvas, shadowRadius, shadowRadius, shadowRadius, colors, positions,
                    Shader.TileMode.CLAMP, new RectF(0, 0, shadowRadius * 2, shadowRadius * 2), 180);
            }
            else if ((shadowSide & 0x1) == 0x1 && (shadowSide & 0x100) == 0x100
                && (shadowSide & 0x10) != 0x10 && (shadowSide & 0x1000) != 0x1000)
            {
                // Left and right: opposite sides never meet, so both strips span the full height
                // and no corner piece is needed.
                drawGradientRect(canvas, shadowRadius, 0, 0, 0, colors, positions, Shader.TileMode.CLAMP, new RectF(
                    0, 0, shadowRadius, height));
                // The right strip mirrors the left one at the other edge.
                drawGradientRect(canvas, viewWidth - shadowRadius, 0, viewWidth, 0, colors, positions,
                    Shader.TileMode.CLAMP, new RectF(viewWidth - shadowRadius, 0, viewWidth, height));
            }
            else if ((shadowSide & 0x1) == 0x1 && (shadowSide & 0x100) != 0x100
                && (shadowSide & 0x10) != 0x10 && (shadowSide & 0x1000) == 0x1000)
            {
                // Left and bottom: the left strip stops at height - shadowRadius, leaving the
                // bottom-left square to the wedge.
                drawGradientRect(canvas, shadowRadius, 0, 0, 0, colors, positions, Shader.TileMode.CLAMP, new RectF(
                    0, 0, shadowRadius, height - shadowRadius));
                // The bottom strip starts at x = shadowRadius and runs to the unshaded right edge.
                drawGradientRect(canvas, 0, height - shadowRadius, 0, height, colors, positions,
                    Shader.TileMode.CLAMP, new RectF(shadowRadius, height - shadowRadius, viewWidth, height));
                // The wedge is centred where the two strips meet, (shadowRadius, height -
                // shadowRadius); start angle 90 selects the bottom-left quarter.
                drawCornerGradient(canvas, shadowRadius, height - shadowRadius, shadowRadius, colors, positions,
                    Shader.TileMode.CLAMP, new RectF(0, height - shadowRadius * 2, shadowRadius * 2, height), 90);
            }
            else if ((shadowSide & 0x1) == 0x1 && (shadowSide & 0x100) == 0x100
                && (shadowSide & 0x10) == 0x10 && (shadowSide & 0x1000) != 0x1000)
            {
                // Left, top and right: both vertical strips start below the top band at y =
                // shadowRadius and run to the unshaded bottom. Example: radius 20 gives left rect
                // (0, 20, 20, height).
                drawGradientRect(canvas, shadowRadius, 0, 0, 0, colors, positions, Shader.TileMode.CLAMP, new RectF(
                    0, shadowRadius, shadowRadius, height));
                // The top strip is trimmed at both ends, from shadowRadius to viewWidth -
                // shadowRadius, because both top corners get wedges.
                drawGradientRect(canvas, 0, shadowRadius, 0, 0, colors, positions, Shader.TileMode.CLAMP, new RectF(
                    shadowRadius, 0, viewWidth - shadowRadius, shadowRadius));
                // Top-left wedge, the same piece square mode uses in the left-and-top case.
                drawCornerGradient(canvas, shadowRadius, shadowRadius, shadowRadius, colors, positions,
                    Shader.TileMode.CLAMP, new RectF(0, 0, shadowRadius * 2, shadowRadius * 2), 180);
                // The right strip also starts at y = shadowRadius, below the top-right wedge.
                drawGradientRect(canvas, viewWidth - shadowRadius, 0, viewWidth, 0, colors, positions,
                    Shader.TileMode.CLAMP, new RectF(viewWidth - shadowRadius, shadowRadius, viewWidth, height));
                // Top-right wedge centred at (viewWidth - shadowRadius, shadowRadius), start angle
                // 270.
                drawCornerGradient(canvas, viewWidth - shadowRadius, shadowRadius, shadowRadius, colors, positions,
                    Shader.TileMode.CLAMP, new RectF(viewWidth - shadowRadius * 2, 0, viewWidth, shadowRadius * 2), 270);
            }
            else if ((shadowSide & 0x1) == 0x1 && (shadowSide & 0x100) != 0x100
                && (shadowSide & 0x10) == 0x10 && (shadowSide & 0x1000) == 0x1000)
            {
                // Left, top and bottom: the left strip is trimmed at both ends to
                // shadowRadius..height - shadowRadius. Example: radius 20 and height 200 give y
                // 20..180.
                drawGradientRect(canvas, shadowRadius, 0, 0, 0, colors, positions, Shader.TileMode.CLAMP, new RectF(
                    0, shadowRadius, shadowRadius, height - shadowRadius));
                // The top strip starts after the top-left wedge and runs to the unshaded right
                // edge.
                drawGradientRect(canvas, 0, shadowRadius, 0, 0, colors, positions, Shader.TileMode.CLAMP, new RectF(
                    shadowRadius, 0, viewWidth, shadowRadius));
                // Top-left wedge joining the left and top strips.
                drawCornerGradient(canvas, shadowRadius, shadowRadius, shadowRadius, colors, positions,
                    Shader.TileMode.CLAMP, new RectF(0, 0, shadowRadius * 2, shadowRadius * 2), 180);
                // The bottom strip also starts at x = shadowRadius and runs to the right edge.
                drawGradientRect(canvas, 0, height - shadowRadius, 0, height, colors, positions,
                    Shader.TileMode.CLAMP, new RectF(shadowRadius, height - shadowRadius, viewWidth, height));
                // Bottom-left wedge joining the left and bottom strips.
                drawCornerGradient(canvas, shadowRadius, height - shadowRadius, shadowRadius, colors, positions,
                    Shader.TileMode.CLAMP, new RectF(0, height - shadowRadius * 2, shadowRadius * 2, height), 90);
            }
            else if ((shadowSide & 0x1) == 0x1 && (shadowSide & 0x100) == 0x100
                && (shadowSide & 0x10) != 0x10 && (shadowSide & 0x1000) == 0x1000)
            {
                // Left, right and bottom: both vertical strips run from the unshaded top down to
                // height - shadowRadius.
                drawGradientRect(canvas, shadowRadius, 0, 0, 0, colors, positions, Shader.TileMode.CLAMP, new RectF(
                    0, 0, shadowRadius, height - shadowRadius));
                // The right strip stops at the same height as the left one, leaving room for the
                // bottom-right wedge.
                drawGradientRect(canvas, viewWidth - shadowRadius, 0, viewWidth, 0, colors, positions,
                    Shader.TileMode.CLAMP, new RectF(viewWidth - shadowRadius, 0, viewWidth, height - shadowRadius));
                // Bottom-right wedge centred at (viewWidth - shadowRadius, height - shadowRadius),
                // start angle 0.
                drawCornerGradient(canvas, viewWidth - shadowRadius, height - shadowRadius, shadowRadius, colors,
                    positions, Shader.TileMode.CLAMP, new RectF(viewWidth - shadowRadius * 2, height - shadowRadius * 2,
                        viewWidth, height), 0);
                // The bottom strip is trimmed at both ends, shadowRadius..viewWidth -
                // shadowRadius, between the two bottom wedges.
                drawGradientRect(canvas, 0, height - shadowRadius, 0, height, colors, positions,
                    Shader.TileMode.CLAMP, new RectF(shadowRadius, height - shadowRadius, viewWidth - shadowRadius, height));
                // Bottom-left wedge, the second corner of this case.
                drawCornerGradient(canvas, shadowRadius, height - shadowRadius, shadowRadius, colors, positions,
                    Shader.TileMode.CLAMP, new RectF(0, height - shadowRadius * 2, shadowRadius * 2, height), 90);
            }
            else if ((shadowSide & 0x1) != 0x1 && (shadowSide & 0x100) == 0x100
                && (shadowSide & 0x10) == 0x10 && (shadowSide & 0x1000) != 0x1000)
            {
                // Right and top: the top strip runs from x = 0 and stops at viewWidth -
                // shadowRadius.
                drawGradientRect(canvas, 0, shadowRadius, 0, 0, colors, positions, Shader.TileMode.CLAMP,
                    new RectF(0, 0, viewWidth - shadowRadius, shadowRadius));
                // The right strip starts at y = shadowRadius and runs to the unshaded bottom.
                drawGradientRect(canvas, viewWidth - shadowRadius, 0, viewWidth, 0, colors, positions,
                    Shader.TileMode.CLAMP, new RectF(viewWidth - shadowRadius, shadowRadius, viewWidth, height));
                // Top-right wedge joining the two strips.
                drawCornerGradient(canvas, viewWidth - shadowRadius, shadowRadius, shadowRadius, colors, positions,
                    Shader.TileMode.CLAMP, new RectF(viewWidth - shadowRadius * 2, 0, viewWidth, shadowRadius * 2), 270);
            }
            else if ((shadowSide & 0x1) != 0x1 && (shadowSide & 0x100) != 0x100
                && (shadowSide & 0x10) == 0x10 && (shadowSide & 0x1000) == 0x1000)
            {
                // Top and bottom: the bands never meet, so both span the full width with no corner
                // pieces.
                drawGradientRect(canvas, 0, shadowRadius, 0, 0, colors, positions, Shader.TileMode.CLAMP, new RectF(0, 0,
                    viewWidth, shadowRadius));
                // The bottom strip mirrors the top one.
                drawGradientRect(canvas, 0, height - shadowRadius, 0, height, colors, positions,
                    Shader.TileMode.CLAMP, new RectF(0, height - shadowRadius, viewWidth, height));
            }
            else if ((shadowSide & 0x1) != 0x1 && (shadowSide & 0x100) == 0x100
                && (shadowSide & 0x10) == 0x10 && (shadowSide & 0x1000) == 0x1000)
            {
                // Right, top and bottom: the top strip runs from the unshaded left edge to
                // viewWidth - shadowRadius.
                drawGradientRect(canvas, 0, shadowRadius, 0, 0, colors, positions, Shader.TileMode.CLAMP,
                    new RectF(0, 0, viewWidth - shadowRadius, shadowRadius));
                // The right strip is trimmed at both ends, shadowRadius..height - shadowRadius.
                drawGradientRect(canvas, viewWidth - shadowRadius, 0, viewWidth, 0, colors, positions,
                    Shader.TileMode.CLAMP, new RectF(viewWidth - shadowRadius, shadowRadius, viewWidth,
                        height - shadowRadius));
                // Top-right wedge.
                drawCornerGradient(canvas, viewWidth - shadowRadius, shadowRadius, shadowRadius, colors, positions,
                    Shader.TileMode.CLAMP, new RectF(viewWidth - shadowRadius * 2, 0, viewWidth, shadowRadius * 2), 270);
                // The bottom strip also runs from x = 0 to viewWidth - shadowRadius.
                drawGradientRect(canvas, 0, height - shadowRadius, 0, height, colors, positions,
                    Shader.TileMode.CLAMP, new RectF(0, height - shadowRadius, viewWidth - shadowRadius, height));
                // Bottom-right wedge.
                drawCornerGradient(canvas, viewWidth - shadowRadius, height - shadowRadius, shadowRadius, colors,
                    positions, Shader.TileMode.CLAMP, new RectF(viewWidth - shadowRadius * 2,
                        height - shadowRadius * 2, viewWidth, height), 0);
            }
            else if ((shadowSide & 0x1) != 0x1 && (shadowSide & 0x100) == 0x100
                && (shadowSide & 0x10) != 0x10 && (shadowSide & 0x1000) == 0x1000)
            {
                // Right and bottom: the right strip runs from the top down to height -
                // shadowRadius.
                drawGradientRect(canvas, viewWidth - shadowRadius, 0, viewWidth, 0, colors, positions,
                    Shader.TileMode.CLAMP, new RectF(viewWidth - shadowRadius, 0, viewWidth, height - shadowRadius));
                // The bottom strip runs from x = 0 to viewWidth - shadowRadius.
                drawGradientRect(canvas, 0, height - shadowRadius, 0, height, colors, positions,
                    Shader.TileMode.CLAMP, new RectF(0, height - shadowRadius, viewWidth - shadowRadius, height));
                // A single wedge at the bottom-right, start angle 0, joins the two strips.
                drawCornerGradient(canvas, viewWidth - shadowRadius, height - shadowRadius, shadowRadius, colors,
                    positions, Shader.TileMode.CLAMP, new RectF(viewWidth - shadowRadius * 2,
                        height - shadowRadius * 2, viewWidth, height), 0);
            }
            else if ((shadowSide & 0x1) == 0x1 && (shadowSide & 0x100) == 0x100
                && (shadowSide & 0x10) == 0x10 && (shadowSide & 0x1000) == 0x1000)
            {
                // All four sides: every strip is trimmed by shadowRadius at both ends and each
                // corner gets its own wedge, eight pieces with no overlap. Example: 300 x 200 with
                // radius 20 gives a left strip from y 20 to 180.
                drawGradientRect(canvas, shadowRadius, 0, 0, 0, colors, positions, Shader.TileMode.CLAMP, new RectF(
                    0, shadowRadius, shadowRadius, height - shadowRadius));
                // Top strip from x 20 to 280 in the same example.
                drawGradientRect(canvas, 0, shadowRadius, 0, 0, colors, positions, Shader.TileMode.CLAMP, new RectF(
                    shadowRadius, 0, viewWidth - shadowRadius, shadowRadius));
                // Top-left wedge.
                drawCornerGradient(canvas, shadowRadius, shadowRadius, shadowRadius, colors, positions,
                    Shader.TileMode.CLAMP, new RectF(0, 0, shadowRadius * 2, shadowRadius * 2), 180);
                // Right strip trimmed at both ends like the left one.
                drawGradientRect(canvas, viewWidth - shadowRadius, 0, viewWidth, 0, colors, positions,
                    Shader.TileMode.CLAMP, new RectF(viewWidth - shadowRadius, shadowRadius, viewWidth,
                        height - shadowRadius));
                // Top-right wedge.
                drawCornerGradient(canvas, viewWidth - shadowRadius, shadowRadius, shadowRadius, colors, positions,
                    Shader.TileMode.CLAMP, new RectF(viewWidth - shadowRadius * 2, 0, viewWidth, shadowRadius * 2), 270);
                // Bottom strip trimmed at both ends like the top one.
                drawGradientRect(canvas, 0, height - shadowRadius, 0, height, colors, positions,
                    Shader.TileMode.CLAMP, new RectF(shadowRadius, height - shadowRadius, viewWidth - shadowRadius,
                        height));
                // Bottom-right wedge.
                drawCornerGradient(canvas, viewWidth - shadowRadius, height - shadowRadius, shadowRadius, colors,
                    positions, Shader.TileMode.CLAMP, new RectF(viewWidth - shadowRadius * 2, height - shadowRadius * 2,
                        viewWidth, height), 0);
                // Bottom-left wedge, the last of the four.
                drawCornerGradient(canvas, shadowRadius, height - shadowRadius, shadowRadius, colors, positions,
                    Shader.TileMode.CLAMP, new RectF(0, height - shadowRadius * 2, shadowRadius * 2, height), 90);
            }
        }
        else if (shadowMode == 256)
        {
            // Rounded mode. These stops are used only for plain strips and fallbacks. Rounded
            // strips and arcs use the centre stops, and square corner pieces between two shaded
            // sides use the edge stops. Where a rounded corner joins two shaded sides, each strip
            // stops shadowRadius + cornerRadius from it; a one-sided arc takes cornerRadius; a
            // square piece takes shadowRadius.
            float positions[] = {0f, 1f};

            // Left side only. Only the top-left (0x1) and bottom-left (0x10) corner bits are read,
            // and when both are clear no inner branch matches and nothing is drawn. The strip is
            // shadowRadius + cornerRadius wide, and each rounded end is closed by a one-sided arc.
            if ((shadowSide & 0x1) == 0x1 && (shadowSide & 0x10) != 0x10
                && (shadowSide & 0x100) != 0x100 && (shadowSide & 0x1000) != 0x1000)
            {
                // Top-left rounded, bottom-left plain.
                if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) != 0x10)
                {
                    // Centre stops, rebuilt on every frame, keep the content side of each piece
                    // clear and shade from the padding edge outward.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    // Top-left arc centred at (shadowRadius + cornerRadius, cornerRadius). Its
                    // wedge covers y 0..cornerRadius.
                    drawTopLeftEdge(canvas, centerColors, centerPositions);
                    // The strip starts where the arc ends and runs straight to the bottom.
                    // Example: cornerRadius 10 and height 200 give y 10..200.
                    drawLeftGradient(canvas, centerColors, centerPositions, cornerRadius, shadowRadius + cornerRadius,
                        height);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) == 0x10)
                {
                    // Bottom-left rounded only: the strip runs from the top down to height -
                    // cornerRadius.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    // Example: height 200 and cornerRadius 10 give y 0..190, leaving the last 10
                    // px to the arc.
                    drawLeftGradient(canvas, centerColors, centerPositions, 0, shadowRadius + cornerRadius, height
                        - cornerRadius);
                    // Bottom-left arc centred at (shadowRadius + cornerRadius, height -
                    // cornerRadius), covering the last cornerRadius of the height.
                    drawBottomEdgeShadow(canvas, centerColors, centerPositions);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) == 0x10)
                {
                    // Both left corners rounded: the strip is trimmed by cornerRadius at each end,
                    // and both arcs are drawn.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftGradient(canvas, centerColors, centerPositions, cornerRadius, shadowRadius
                        + cornerRadius, height - cornerRadius);
                    drawBottomEdgeShadow(canvas, centerColors, centerPositions);
                    drawTopLeftEdge(canvas, centerColors, centerPositions);
                }
            }
            else if ((shadowSide & 0x1) != 0x1 && (shadowSide & 0x10) == 0x10
                && (shadowSide & 0x100) != 0x100 && (shadowSide & 0x1000) != 0x1000)
            {
                // Top side only. The top-left (0x1) and top-right (0x100) bits are read, and with
                // neither set nothing is drawn. The strip comes from drawTopGradient and is
                // shadowRadius + cornerRadius tall.
                if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x100) == 0x100)
                {
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    // Both top corners rounded: the strip runs from x = cornerRadius to viewWidth
                    // - cornerRadius. Example: width 300 and cornerRadius 10 give x 10..290.
                    drawTopGradient(canvas, centerColors, centerPositions, cornerRadius, viewWidth - cornerRadius,
                        shadowRadius + cornerRadius);
                    // Top-left arc centred at (cornerRadius, cornerRadius + shadowRadius),
                    // covering x 0..cornerRadius.
                    drawTopLeftSideCorner(canvas, centerColors, centerPositions);
                    drawTopRightEdge(canvas, centerColors, centerPositions);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x100) != 0x100)
                {
                    // Top-left rounded only: the strip runs on to the right edge.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopGradient(canvas, centerColors, centerPositions, cornerRadius, viewWidth,
                        shadowRadius + cornerRadius);
                    // Arc at the rounded left end.
                    drawTopLeftSideCorner(canvas, centerColors, centerPositions);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x100) == 0x100)
                {
                    // Top-right rounded only: the strip starts at x = 0 and stops cornerRadius
                    // short of the right edge.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopGradient(canvas, centerColors, centerPositions, 0, viewWidth - cornerRadius,
                        shadowRadius + cornerRadius);
                    drawTopRightEdge(canvas, centerColors, centerPositions);
                }
            }
            else if ((shadowSide & 0x1) != 0x1 && (shadowSide & 0x10) != 0x10
                && (shadowSide & 0x100) == 0x100 && (shadowSide & 0x1000) != 0x1000)
            {
                // Right side only. The top-right (0x100) and bottom-right (0x1000) bits are read,
                // and with neither set nothing is drawn.
                if ((innerShadowSides & 0x100) == 0x100 && (innerShadowSides & 0x1000) == 0x1000)
                {
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopSide(canvas, centerColors, centerPositions);
                    // The strip runs from y = cornerRadius to height - cornerRadius, leaving
                    // cornerRadius at each end for an arc. Example: height 200 gives y 10..190
                    // with cornerRadius 10.
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        cornerRadius, viewWidth, height - cornerRadius);
                    // Bottom-right arc centred at (viewWidth - shadowRadius - cornerRadius, height
                    // - cornerRadius), covering the last cornerRadius of the height.
                    drawBottomSide(canvas, centerColors, centerPositions);
                }
                else if ((innerShadowSides & 0x100) == 0x100 && (innerShadowSides & 0x1000) != 0x1000)
                {
                    // Top-right rounded only: the strip runs to the bottom edge.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopSide(canvas, centerColors, centerPositions);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        cornerRadius, viewWidth, height);
                }
                else if ((innerShadowSides & 0x100) != 0x100 && (innerShadowSides & 0x1000) == 0x1000)
                {
                    // Bottom-right rounded only: the strip runs from the top to height -
                    // cornerRadius.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    // Arc at the rounded lower end.
                    drawBottomSide(canvas, centerColors, centerPositions);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        0, viewWidth, height - cornerRadius);
                }
            }
            else if ((shadowSide & 0x1) != 0x1 && (shadowSide & 0x10) != 0x10
                && (shadowSide & 0x100) != 0x100 && (shadowSide & 0x1000) == 0x1000)
            {
                // Bottom side only. The bottom-left (0x10) and bottom-right (0x1000) bits are
                // read, and with neither set nothing is drawn.
                if ((innerShadowSides & 0x10) == 0x10 && (innerShadowSides & 0x1000) == 0x1000)
                {
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    // Bottom-left arc centred at (cornerRadius, height - shadowRadius -
                    // cornerRadius), covering x 0..cornerRadius.
                    drawLeftEdgeShadow(canvas, centerColors, centerPositions);
                    // The strip lies between the two arcs, x = cornerRadius..viewWidth -
                    // cornerRadius, with its top at height - shadowRadius - cornerRadius. Example:
                    // 300 x 200 with 20 and 10 gives rect (10, 170, 290, 200).
                    drawBottomGradient(canvas, centerColors, centerPositions, cornerRadius, height - shadowRadius
                        - cornerRadius, viewWidth - cornerRadius, height);
                    // Bottom-right arc centred at (viewWidth - cornerRadius, height - shadowRadius
                    // - cornerRadius).
                    drawRightSide(canvas, centerColors, centerPositions);
                }
                else if ((innerShadowSides & 0x10) == 0x10 && (innerShadowSides & 0x1000) != 0x1000)
                {
                    // Bottom-left rounded only: the strip runs on to the right edge.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftEdgeShadow(canvas, centerColors, centerPositions);
                    drawBottomGradient(canvas, centerColors, centerPositions, cornerRadius, height - shadowRadius
                        - cornerRadius, viewWidth, height);
                }
                else if ((innerShadowSides & 0x10) != 0x10 && (innerShadowSides & 0x1000) == 0x1000)
                {
                    // Bottom-right rounded only: the strip starts at x = 0 and ends where the arc
                    // begins.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawBottomGradient(canvas, centerColors, centerPositions, 0, height - shadowRadius
                        - cornerRadius, viewWidth - cornerRadius, height);
                    drawRightSide(canvas, centerColors, centerPositions);
                }
            }
            else if ((shadowSide & 0x1) == 0x1 && (shadowSide & 0x10) == 0x10
                && (shadowSide & 0x100) != 0x100 && (shadowSide & 0x1000) != 0x1000)
            {
                // Left and top shaded. The top-left (0x1), bottom-left (0x10) and top-right
                // (0x100) bits are read; 0x1000 is ignored because the bottom-right corner touches
                // no shaded side. A rounded top-left makes both strips start at shadowRadius +
                // cornerRadius; a square one makes them start at shadowRadius, with an edge-stop
                // piece in the corner.
                if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x100) == 0x100)
                {
                    // All three read corners rounded.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    // The left strip runs from below the top-left ring to above the bottom-left
                    // arc. Example: radii 20 and 10 on a 200 px height give y 30..190.
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                        shadowRadius + cornerRadius, height - cornerRadius);
                    // The top strip runs from after the ring to cornerRadius short of the right
                    // edge.
                    drawTopGradient(canvas, centerColors, centerPositions, cornerRadius + shadowRadius,
                        viewWidth - cornerRadius, cornerRadius + shadowRadius);
                    // Full quarter ring where the two shaded sides meet.
                    drawTopLeftCorner(canvas, centerColors, centerPositions);
                    // One-sided arc at the bottom of the left strip.
                    drawBottomEdgeShadow(canvas, centerColors, centerPositions);
                    drawTopRightEdge(canvas, centerColors, centerPositions);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) != 0x10
                    && (innerShadowSides & 0x100) != 0x100)
                {
                    // Top-left rounded only. The three explicit calls give the same pieces as
                    // drawLeftGradient, drawTopLeftCorner and drawTopGradient: the left strip runs
                    // to the bottom and the top strip to the right edge.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawGradientRect(canvas, shadowRadius + cornerRadius, 0, 0, 0, centerColors, centerPositions,
                        Shader.TileMode.CLAMP, new RectF(0, shadowRadius + cornerRadius,
                            shadowRadius + cornerRadius, height));
                    // Ring centred at (shadowRadius + cornerRadius, shadowRadius + cornerRadius),
                    // the same wedge drawTopLeftCorner draws.
                    drawCornerGradient(canvas, shadowRadius + cornerRadius, shadowRadius + cornerRadius,
                        shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP, new RectF(0,
                            0, (shadowRadius + cornerRadius) * 2, (shadowRadius + cornerRadius) * 2), 180);
                    // The top strip starts at shadowRadius + cornerRadius, where the ring ends,
                    // and runs to viewWidth.
                    drawGradientRect(canvas, 0, shadowRadius + cornerRadius, 0, 0, centerColors, centerPositions,
                        Shader.TileMode.CLAMP, new RectF(shadowRadius + cornerRadius, 0, viewWidth, shadowRadius
                            + cornerRadius));
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x100) != 0x100)
                {
                    // Bottom-left rounded, top-left square: both strips start shadowRadius from
                    // the corner, and an edge-stop piece fills the gap.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    // The left strip runs from y = shadowRadius down to the bottom-left arc.
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius, shadowRadius + cornerRadius,
                        height - cornerRadius);
                    // The top strip runs from x = shadowRadius to the unshaded right edge.
                    drawTopGradient(canvas, centerColors, centerPositions, shadowRadius, viewWidth,
                        shadowRadius + cornerRadius);
                    // Arc closing the left strip at the bottom.
                    drawBottomEdgeShadow(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Square top-left piece centred on (shadowRadius, shadowRadius), where both
                    // strips begin.
                    drawTopLeftInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) != 0x10
                    && (innerShadowSides & 0x100) == 0x100)
                {
                    // Top-right rounded, top-left square: the left strip runs to the bottom, and
                    // the top strip stops cornerRadius short of the right edge.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius, shadowRadius + cornerRadius,
                        height);
                    drawTopGradient(canvas, centerColors, centerPositions, shadowRadius, viewWidth - cornerRadius,
                        shadowRadius + cornerRadius);
                    drawTopRightEdge(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Square piece in the top-left corner, drawn with edge stops.
                    drawTopLeftInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) != 0x10
                    && (innerShadowSides & 0x100) == 0x100)
                {
                    // Top-left and top-right rounded, written out with explicit calls. The left
                    // strip runs from the ring to the bottom edge.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawGradientRect(canvas, shadowRadius + cornerRadius, 0, 0, 0, centerColors, centerPositions,
                        Shader.TileMode.CLAMP, new RectF(0, shadowRadius + cornerRadius,
                            shadowRadius + cornerRadius, height));
                    // Top-left ring.
                    drawCornerGradient(canvas, shadowRadius + cornerRadius, shadowRadius + cornerRadius,
                        shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP, new RectF(0,
                            0, (shadowRadius + cornerRadius) * 2, (shadowRadius + cornerRadius) * 2), 180);
                    // The top strip ends at viewWidth - cornerRadius with its bottom at
                    // shadowRadius. Below that line the gradient is transparent anyway, so only
                    // the fading part is painted.
                    drawGradientRect(canvas, 0, shadowRadius + cornerRadius, 0, 0, centerColors, centerPositions,
                        Shader.TileMode.CLAMP, new RectF(shadowRadius + cornerRadius, 0, viewWidth - cornerRadius,
                            shadowRadius));
                    // Top-right arc centred at (viewWidth - cornerRadius, shadowRadius +
                    // cornerRadius), the same wedge drawTopSide draws.
                    drawCornerGradient(canvas, viewWidth - cornerRadius, shadowRadius + cornerRadius,
                        shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                        new RectF(viewWidth - cornerRadius * 2, 0, viewWidth, (shadowRadius + cornerRadius) * 2), 270);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x100) != 0x100)
                {
                    // Top-left and bottom-left rounded: the left strip is trimmed to shadowRadius
                    // + cornerRadius..height - cornerRadius.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawGradientRect(canvas, shadowRadius + cornerRadius, 0, 0, 0, centerColors, centerPositions,
                        Shader.TileMode.CLAMP, new RectF(0, shadowRadius + cornerRadius,
                            shadowRadius + cornerRadius, height - cornerRadius));
                    // The top strip runs from the ring to the right edge, painted only over its
                    // fading part up to y = shadowRadius.
                    drawGradientRect(canvas, 0, shadowRadius + cornerRadius, 0, 0, centerColors, centerPositions,
                        Shader.TileMode.CLAMP, new RectF(cornerRadius + shadowRadius, 0, viewWidth, shadowRadius));
                    // Top-left ring.
                    drawCornerGradient(canvas, shadowRadius + cornerRadius, shadowRadius + cornerRadius,
                        shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP, new RectF(0,
                            0, (shadowRadius + cornerRadius) * 2, (shadowRadius + cornerRadius) * 2), 180);
                    // Bottom-left arc, the same wedge drawBottomEdgeShadow draws.
                    drawCornerGradient(canvas, shadowRadius + cornerRadius, height - cornerRadius,
                        shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                        new RectF(0, height - cornerRadius * 2, (shadowRadius + cornerRadius) * 2, height), 90);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x100) == 0x100)
                {
                    // Bottom-left and top-right rounded, top-left square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    // The top strip starts shadowRadius from the square corner and stops
                    // cornerRadius short of the right edge.
                    drawTopGradient(canvas, centerColors, centerPositions, shadowRadius, viewWidth - cornerRadius,
                        shadowRadius + cornerRadius);
                    // The left strip runs from shadowRadius down to the bottom-left arc.
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius, shadowRadius + cornerRadius,
                        height - cornerRadius);
                    drawBottomEdgeShadow(canvas, centerColors, centerPositions);
                    drawTopRightEdge(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Square top-left piece, drawn last.
                    drawTopLeftInnerCorner(canvas, edgeColors, edgePositions);
                }
                else
                {
                    // None of the three read bits is set: falls back to square mode's left-and-top
                    // drawing with the 0-to-1 stops, two trimmed strips and one wedge.
                    drawGradientRect(canvas, shadowRadius, 0, 0, 0, colors, positions, Shader.TileMode.CLAMP, new RectF(
                        0, shadowRadius, shadowRadius, height));
                    drawGradientRect(canvas, 0, shadowRadius, 0, 0, colors, positions, Shader.TileMode.CLAMP, new RectF(
                        shadowRadius, 0, viewWidth, shadowRadius));
                    drawCornerGradient(canvas, shadowRadius, shadowRadius, shadowRadius, colors, positions,
                        Shader.TileMode.CLAMP, new RectF(0, 0, shadowRadius * 2, shadowRadius * 2), 180);
                }
            }
            else if ((shadowSide & 0x1) == 0x1 && (shadowSide & 0x100) == 0x100
                && (shadowSide & 0x10) != 0x10 && (shadowSide & 0x1000) != 0x1000)
            {
                // Left and right shaded. All four corner bits are read, each rounded corner adding
                // a one-sided arc and trimming its strip by cornerRadius at that end. A side whose
                // two corner bits are both clear becomes a plain full-height strip. With no bit
                // set, the last branch draws both sides plain.
                if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x100) == 0x100 && (innerShadowSides & 0x1000) == 0x1000)
                {
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    // Left strip from cornerRadius to height - cornerRadius, shadowRadius +
                    // cornerRadius wide. Example: height 200 with cornerRadius 10 gives y 10..190.
                    drawGradientRect(canvas, shadowRadius + cornerRadius, 0, 0, 0, centerColors, centerPositions,
                        Shader.TileMode.CLAMP, new RectF(0, cornerRadius, shadowRadius + cornerRadius, height
                            - cornerRadius));
                    // Top-left arc, the same wedge drawTopLeftEdge draws.
                    drawCornerGradient(canvas, shadowRadius + cornerRadius, cornerRadius, shadowRadius + cornerRadius,
                        centerColors, centerPositions, Shader.TileMode.CLAMP, new RectF(0, 0, (shadowRadius
                            + cornerRadius) * 2, cornerRadius * 2), 180);
                    // Bottom-left arc, the same wedge drawBottomEdgeShadow draws.
                    drawCornerGradient(canvas, shadowRadius + cornerRadius, height - cornerRadius, shadowRadius
                        + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP, new RectF(0, height
                        - cornerRadius * 2, (shadowRadius + cornerRadius) * 2, height), 90);
                    // Top-right arc, the same wedge drawTopRightEdge draws.
                    drawCornerGradient(canvas, viewWidth - (shadowRadius + cornerRadius), cornerRadius,
                        shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                        new RectF(viewWidth - (shadowRadius + cornerRadius) * 2.0F, 0, viewWidth, cornerRadius * 2),
                        270);
                    // Right strip, trimmed by cornerRadius at both ends.
                    drawGradientRect(canvas, viewWidth - (shadowRadius + cornerRadius), 0, viewWidth, 0, centerColors,
                        centerPositions, Shader.TileMode.CLAMP, new RectF(viewWidth - (shadowRadius + cornerRadius),
                            cornerRadius, viewWidth, height - cornerRadius));
                    // Bottom-right arc, the same wedge drawBottomSide draws.
                    drawCornerGradient(canvas, viewWidth - (shadowRadius + cornerRadius), height - cornerRadius,
                        shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                        new RectF(viewWidth - (shadowRadius + cornerRadius) * 2.0F, height - cornerRadius * 2,
                            viewWidth, height), 0);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) != 0x10
                    && (innerShadowSides & 0x100) != 0x100 && (innerShadowSides & 0x1000) != 0x1000)
                {
                    // Top-left rounded only: the left strip runs from cornerRadius to the bottom,
                    // beneath the arc, and the right side is plain.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawGradientRect(canvas, shadowRadius + cornerRadius, 0, 0, 0, centerColors, centerPositions,
                        Shader.TileMode.CLAMP, new RectF(0, cornerRadius, shadowRadius + cornerRadius, height));
                    drawCornerGradient(canvas, shadowRadius + cornerRadius, cornerRadius, shadowRadius + cornerRadius,
                        centerColors, centerPositions, Shader.TileMode.CLAMP, new RectF(0, 0, (shadowRadius
                            + cornerRadius) * 2, cornerRadius * 2), 180);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Plain right strip across the full height. The edge stops hold shadowColor
                    // for the first 1% of the span from viewWidth - shadowRadius, then fade to
                    // viewWidth.
                    drawGradientRect(canvas, viewWidth - shadowRadius, 0, viewWidth, 0, edgeColors, edgePositions,
                        Shader.TileMode.CLAMP, new RectF(viewWidth - shadowRadius, 0, viewWidth, height));
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x100) != 0x100 && (innerShadowSides & 0x1000) != 0x1000)
                {
                    // Bottom-left rounded only: the left strip runs from the top to height -
                    // cornerRadius, ends in the arc, and the right side is plain.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawGradientRect(canvas, shadowRadius + cornerRadius, 0, 0, 0, centerColors, centerPositions,
                        Shader.TileMode.CLAMP, new RectF(0, 0, shadowRadius + cornerRadius, height - cornerRadius));
                    drawCornerGradient(canvas, shadowRadius + cornerRadius, height - cornerRadius, shadowRadius
                        + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP, new RectF(0, height
                        - cornerRadius * 2, (shadowRadius + cornerRadius) * 2, height), 90);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Plain full-height right strip with edge stops.
                    drawGradientRect(canvas, viewWidth - shadowRadius, 0, viewWidth, 0, edgeColors, edgePositions,
                        Shader.TileMode.CLAMP, new RectF(viewWidth - shadowRadius, 0, viewWidth, height));
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x100) != 0x100 && (innerShadowSides & 0x1000) != 0x1000)
                {
                    // Both left corners rounded, right side plain.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawGradientRect(canvas, shadowRadius + cornerRadius, 0, 0, 0, centerColors, centerPositions,
                        Shader.TileMode.CLAMP, new RectF(0, cornerRadius, shadowRadius + cornerRadius, height
                            - cornerRadius));
                    drawCornerGradient(canvas, shadowRadius + cornerRadius, cornerRadius, shadowRadius + cornerRadius,
                        centerColors, centerPositions, Shader.TileMode.CLAMP, new RectF(0, 0, (shadowRadius
                            + cornerRadius) * 2, cornerRadius * 2), 180);
                    drawCornerGradient(canvas, shadowRadius + cornerRadius, height - cornerRadius, shadowRadius
                        + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP, new RectF(0, height
                        - cornerRadius * 2, (shadowRadius + cornerRadius) * 2, height), 90);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Plain right strip, the same as in the two cases above.
                    drawGradientRect(canvas, viewWidth - shadowRadius, 0, viewWidth, 0, edgeColors, edgePositions,
                        Shader.TileMode.CLAMP, new RectF(viewWidth - shadowRadius, 0, viewWidth, height));
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x100) == 0x100 && (innerShadowSides & 0x1000) != 0x1000)
                {
                    // Every corner but bottom-right rounded: the right strip runs from
                    // cornerRadius to the bottom because its lower end is plain.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawGradientRect(canvas, shadowRadius + cornerRadius, 0, 0, 0, centerColors, centerPositions,
                        Shader.TileMode.CLAMP, new RectF(0, cornerRadius, shadowRadius + cornerRadius, height
                            - cornerRadius));
                    drawCornerGradient(canvas, shadowRadius + cornerRadius, cornerRadius, shadowRadius + cornerRadius,
                        centerColors, centerPositions, Shader.TileMode.CLAMP, new RectF(0, 0, (shadowRadius
                            + cornerRadius) * 2, cornerRadius * 2), 180);
                    drawCornerGradient(canvas, shadowRadius + cornerRadius, height - cornerRadius, shadowRadius
                        + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP, new RectF(0, height
                        - cornerRadius * 2, (shadowRadius + cornerRadius) * 2, height), 90);
                    drawCornerGradient(canvas, viewWidth - (shadowRadius + cornerRadius), cornerRadius,
                        shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                        new RectF(viewWidth - (shadowRadius + cornerRadius) * 2.0F, 0, viewWidth, cornerRadius * 2),
                        270);
                    // Right strip from below the top-right arc to the bottom edge.
                    drawGradientRect(canvas, viewWidth - (shadowRadius + cornerRadius), 0, viewWidth, 0, centerColors,
                        centerPositions, Shader.TileMode.CLAMP, new RectF(viewWidth - (shadowRadius + cornerRadius),
                            cornerRadius, viewWidth, height));
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x100) != 0x100 && (innerShadowSides & 0x1000) == 0x1000)
                {
                    // Every corner but top-right rounded: the right strip runs from the top to
                    // height - cornerRadius.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawGradientRect(canvas, shadowRadius + cornerRadius, 0, 0, 0, centerColors, centerPositions,
                        Shader.TileMode.CLAMP, new RectF(0, cornerRadius, shadowRadius + cornerRadius, height
                            - cornerRadius));
                    drawCornerGradient(canvas, shadowRadius + cornerRadius, cornerRadius, shadowRadius + cornerRadius,
                        centerColors, centerPositions, Shader.TileMode.CLAMP, new RectF(0, 0, (shadowRadius
                            + cornerRadius) * 2, cornerRadius * 2), 180);
                    drawCornerGradient(canvas, shadowRadius + cornerRadius, height - cornerRadius, shadowRadius
                        + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP, new RectF(0, height
                        - cornerRadius * 2, (shadowRadius + cornerRadius) * 2, height), 90);
                    drawGradientRect(canvas, viewWidth - (shadowRadius + cornerRadius), 0, viewWidth, 0, centerColors,
                        centerPositions, Shader.TileMode.CLAMP, new RectF(viewWidth - (shadowRadius + cornerRadius),
                            0, viewWidth, height - cornerRadius));
                    // Bottom-right arc closing the right strip.
                    drawCornerGradient(canvas, viewWidth - (shadowRadius + cornerRadius), height - cornerRadius,
                        shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                        new RectF(viewWidth - (shadowRadius + cornerRadius) * 2.0F, height - cornerRadius * 2,
                            viewWidth, height), 0);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) != 0x10
                    && (innerShadowSides & 0x100) != 0x100 && (innerShadowSides & 0x1000) == 0x1000)
                {
                    // Bottom-right rounded only: the left side is a plain strip drawn with the
                    // 0-to-1 stops, shadowRadius wide and full height.
                    drawGradientRect(canvas, shadowRadius, 0, 0, 0, colors, positions, Shader.TileMode.CLAMP, new RectF(
                        0, 0, shadowRadius, height));
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    // Right strip from the top to height - cornerRadius.
                    drawGradientRect(canvas, viewWidth - (shadowRadius + cornerRadius), 0, viewWidth, 0, centerColors,
                        centerPositions, Shader.TileMode.CLAMP, new RectF(viewWidth - (shadowRadius + cornerRadius),
                            0, viewWidth, height - cornerRadius));
                    // Bottom-right arc.
                    drawCornerGradient(canvas, viewWidth - (shadowRadius + cornerRadius), height - cornerRadius,
                        shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                        new RectF(viewWidth - (shadowRadius + cornerRadius) * 2.0F, height - cornerRadius * 2,
                            viewWidth, height), 0);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) != 0x10
                    && (innerShadowSides & 0x100) == 0x100 && (innerShadowSides & 0x1000) != 0x1000)
                {
                    // Top-right rounded only: plain left strip.
                    drawGradientRect(canvas, shadowRadius, 0, 0, 0, colors, positions, Shader.TileMode.CLAMP, new RectF(
                        0, 0, shadowRadius, height));
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    // Top-right arc, then the right strip from cornerRadius down to the bottom.
                    drawCornerGradient(canvas, viewWidth - (shadowRadius + cornerRadius), cornerRadius,
                        shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                        new RectF(viewWidth - (shadowRadius + cornerRadius) * 2.0F, 0, viewWidth, cornerRadius * 2),
                        270);
                    drawGradientRect(canvas, viewWidth - (shadowRadius + cornerRadius), 0, viewWidth, 0, centerColors,
                        centerPositions, Shader.TileMode.CLAMP, new RectF(viewWidth - (shadowRadius + cornerRadius),
                            cornerRadius, viewWidth, height));
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) != 0x10
                    && (innerShadowSides & 0x100) == 0x100 && (innerShadowSides & 0x1000) == 0x1000)
                {
                    // Both right corners rounded, left side plain.
                    drawGradientRect(canvas, shadowRadius, 0, 0, 0, colors, positions, Shader.TileMode.CLAMP, new RectF(
                        0, 0, shadowRadius, height));
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawCornerGradient(canvas, viewWidth - (shadowRadius + cornerRadius), cornerRadius,
                        shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                        new RectF(viewWidth - (shadowRadius + cornerRadius) * 2.0F, 0, viewWidth, cornerRadius * 2),
                        270);
                    // Right strip trimmed by cornerRadius at both ends.
                    drawGradientRect(canvas, viewWidth - (shadowRadius + cornerRadius), 0, viewWidth, 0, centerColors,
                        centerPositions, Shader.TileMode.CLAMP, new RectF(viewWidth - (shadowRadius + cornerRadius),
                            cornerRadius, viewWidth, height - cornerRadius));
                    drawCornerGradient(canvas, viewWidth - (shadowRadius + cornerRadius), height - cornerRadius,
                        shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                        new RectF(viewWidth - (shadowRadius + cornerRadius) * 2.0F, height - cornerRadius * 2,
                            viewWidth, height), 0);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) != 0x10
                    && (innerShadowSides & 0x100) == 0x100 && (innerShadowSides & 0x1000) == 0x1000)
                {
                    // Top-left, top-right and bottom-right rounded: the left strip runs from
                    // cornerRadius to the bottom because its lower end is plain.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawGradientRect(canvas, shadowRadius + cornerRadius, 0, 0, 0, centerColors, centerPositions,
                        Shader.TileMode.CLAMP, new RectF(0, cornerRadius, shadowRadius + cornerRadius, height));
                    drawCornerGradient(canvas, shadowRadius + cornerRadius, cornerRadius, shadowRadius + cornerRadius,
                        centerColors, centerPositions, Shader.TileMode.CLAMP, new RectF(0, 0, (shadowRadius
                            + cornerRadius) * 2, cornerRadius * 2), 180);
                    drawCornerGradient(canvas, viewWidth - (shadowRadius + cornerRadius), cornerRadius,
                        shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                        new RectF(viewWidth - (shadowRadius + cornerRadius) * 2.0F, 0, viewWidth, cornerRadius * 2),
                        270);
                    // Right strip between its two arcs.
                    drawGradientRect(canvas, viewWidth - (shadowRadius + cornerRadius), 0, viewWidth, 0, centerColors,
                        centerPositions, Shader.TileMode.CLAMP, new RectF(viewWidth - (shadowRadius + cornerRadius),
                            cornerRadius, viewWidth, height - cornerRadius));
                    drawCornerGradient(canvas, viewWidth - (shadowRadius + cornerRadius), height - cornerRadius,
                        shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                        new RectF(viewWidth - (shadowRadius + cornerRadius) * 2.0F, height - cornerRadius * 2,
                            viewWidth, height), 0);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x100) == 0x100 && (innerShadowSides & 0x1000) == 0x1000)
                {
                    // Bottom-left, top-right and bottom-right rounded: the left strip runs from
                    // the top to height - cornerRadius.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawGradientRect(canvas, shadowRadius + cornerRadius, 0, 0, 0, centerColors, centerPositions,
                        Shader.TileMode.CLAMP, new RectF(0, 0, shadowRadius + cornerRadius, height - cornerRadius));
                    drawCornerGradient(canvas, shadowRadius + cornerRadius, height - cornerRadius, shadowRadius
                        + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP, new RectF(0, height
                        - cornerRadius * 2, (shadowRadius + cornerRadius) * 2, height), 90);
                    drawCornerGradient(canvas, viewWidth - (shadowRadius + cornerRadius), cornerRadius,
                        shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                        new RectF(viewWidth - (shadowRadius + cornerRadius) * 2.0F, 0, viewWidth, cornerRadius * 2),
                        270);
                    // Right strip between the top-right and bottom-right arcs.
                    drawGradientRect(canvas, viewWidth - (shadowRadius + cornerRadius), 0, viewWidth, 0, centerColors,
                        centerPositions, Shader.TileMode.CLAMP, new RectF(viewWidth - (shadowRadius + cornerRadius),
                            cornerRadius, viewWidth, height - cornerRadius));
                    drawCornerGradient(canvas, viewWidth - (shadowRadius + cornerRadius), height - cornerRadius,
                        shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                        new RectF(viewWidth - (shadowRadius + cornerRadius) * 2.0F, height - cornerRadius * 2,
                            viewWidth, height), 0);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x100) != 0x100 && (innerShadowSides & 0x1000) == 0x1000)
                {
                    // Both bottom corners rounded: each strip runs from the top and ends in its
                    // bottom arc.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawGradientRect(canvas, shadowRadius + cornerRadius, 0, 0, 0, centerColors, centerPositions,
                        Shader.TileMode.CLAMP, new RectF(0, 0, shadowRadius + cornerRadius, height - cornerRadius));
                    drawCornerGradient(canvas, shadowRadius + cornerRadius, height - cornerRadius, shadowRadius
                        + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP, new RectF(0, height
                        - cornerRadius * 2, (shadowRadius + cornerRadius) * 2, height), 90);
                    // Right strip from the top to height - cornerRadius.
                    drawGradientRect(canvas, viewWidth - (shadowRadius + cornerRadius), 0, viewWidth, 0, centerColors,
                        centerPositions, Shader.TileMode.CLAMP, new RectF(viewWidth - (shadowRadius + cornerRadius),
                            0, viewWidth, height - cornerRadius));
                    drawCornerGradient(canvas, viewWidth - (shadowRadius + cornerRadius), height - cornerRadius,
                        shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                        new RectF(viewWidth - (shadowRadius + cornerRadius) * 2.0F, height - cornerRadius * 2,
                            viewWidth, height), 0);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x100) == 0x100 && (innerShadowSides & 0x1000) != 0x1000)
                {
                    // Bottom-left and top-right rounded: the left strip ends at its bottom arc,
                    // and the right strip starts below its top arc.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawGradientRect(canvas, shadowRadius + cornerRadius, 0, 0, 0, centerColors, centerPositions,
                        Shader.TileMode.CLAMP, new RectF(0, 0, shadowRadius + cornerRadius, height - cornerRadius));
                    drawCornerGradient(canvas, shadowRadius + cornerRadius, height - cornerRadius, shadowRadius
                        + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP, new RectF(0, height
                        - cornerRadius * 2, (shadowRadius + cornerRadius) * 2, height), 90);
                    drawCornerGradient(canvas, viewWidth - (shadowRadius + cornerRadius), cornerRadius,
                        shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                        new RectF(viewWidth - (shadowRadius + cornerRadius) * 2.0F, 0, viewWidth, cornerRadius * 2),
                        270);
                    // Right strip from cornerRadius to the bottom edge.
                    drawGradientRect(canvas, viewWidth - (shadowRadius + cornerRadius), 0, viewWidth, 0, centerColors,
                        centerPositions, Shader.TileMode.CLAMP, new RectF(viewWidth - (shadowRadius + cornerRadius),
                            cornerRadius, viewWidth, height));
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) != 0x10
                    && (innerShadowSides & 0x100) == 0x100 && (innerShadowSides & 0x1000) != 0x1000)
                {
                    // Both top corners rounded: each strip starts below its top arc and runs to
                    // the bottom.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawGradientRect(canvas, shadowRadius + cornerRadius, 0, 0, 0, centerColors, centerPositions,
                        Shader.TileMode.CLAMP, new RectF(0, cornerRadius, shadowRadius + cornerRadius, height));
                    drawCornerGradient(canvas, shadowRadius + cornerRadius, cornerRadius, shadowRadius + cornerRadius,
                        centerColors, centerPositions, Shader.TileMode.CLAMP, new RectF(0, 0, (shadowRadius
                            + cornerRadius) * 2, cornerRadius * 2), 180);
                    drawCornerGradient(canvas, viewWidth - (shadowRadius + cornerRadius), cornerRadius,
                        shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                        new RectF(viewWidth - (shadowRadius + cornerRadius) * 2.0F, 0, viewWidth, cornerRadius * 2),
                        270);
                    // Right strip from cornerRadius to the bottom edge.
                    drawGradientRect(canvas, viewWidth - (shadowRadius + cornerRadius), 0, viewWidth, 0, centerColors,
                        centerPositions, Shader.TileMode.CLAMP, new RectF(viewWidth - (shadowRadius + cornerRadius),
                            cornerRadius, viewWidth, height));
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) != 0x10
                    && (innerShadowSides & 0x100) != 0x100 && (innerShadowSides & 0x1000) == 0x1000)
                {
                    // Top-left and bottom-right rounded: the left strip runs from cornerRadius
                    // down, and the right strip from the top to height - cornerRadius.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawGradientRect(canvas, shadowRadius + cornerRadius, 0, 0, 0, centerColors, centerPositions,
                        Shader.TileMode.CLAMP, new RectF(0, cornerRadius, shadowRadius + cornerRadius, height));
                    drawCornerGradient(canvas, shadowRadius + cornerRadius, cornerRadius, shadowRadius + cornerRadius,
                        centerColors, centerPositions, Shader.TileMode.CLAMP, new RectF(0, 0, (shadowRadius
                            + cornerRadius) * 2, cornerRadius * 2), 180);
                    // Right strip ending above the bottom-right arc.
                    drawGradientRect(canvas, viewWidth - (shadowRadius + cornerRadius), 0, viewWidth, 0, centerColors,
                        centerPositions, Shader.TileMode.CLAMP, new RectF(viewWidth - (shadowRadius + cornerRadius),
                            0, viewWidth, height - cornerRadius));
                    drawCornerGradient(canvas, viewWidth - (shadowRadius + cornerRadius), height - cornerRadius,
                        shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                        new RectF(viewWidth - (shadowRadius + cornerRadius) * 2.0F, height - cornerRadius * 2,
                            viewWidth, height), 0);
                }
                else
                {
                    // No corner bit set: two plain full-height strips with the 0-to-1 stops, as in
                    // square mode.
                    drawGradientRect(canvas, shadowRadius, 0, 0, 0, colors, positions, Shader.TileMode.CLAMP, new RectF(
                        0, 0, shadowRadius, height));
                    drawGradientRect(canvas, viewWidth - shadowRadius, 0, viewWidth, 0, colors, positions,
                        Shader.TileMode.CLAMP, new RectF(viewWidth - shadowRadius, 0, viewWidth, height));
                }
            }
            else if ((shadowSide & 0x1) == 0x1 && (shadowSide & 0x100) != 0x100
                && (shadowSide & 0x10) != 0x10 && (shadowSide & 0x1000) == 0x1000)
            {
                // Left and bottom shaded. The top-left (0x1), bottom-left (0x10) and bottom-right
                // (0x1000) bits are read; 0x100 is ignored because the top-right corner touches no
                // shaded side. At bottom-left, where both shaded sides meet, a rounded corner
                // takes shadowRadius + cornerRadius from each strip and a square one takes
                // shadowRadius.
                if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x1000) == 0x1000)
                {
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    // Left strip from cornerRadius, below the top-left arc, to height -
                    // (shadowRadius + cornerRadius), above the bottom-left ring. Example: height
                    // 200 with 20 and 10 gives y 10..170.
                    drawGradientRect(canvas, shadowRadius + cornerRadius, 0, 0, 0, centerColors, centerPositions,
                        Shader.TileMode.CLAMP, new RectF(0, cornerRadius, shadowRadius + cornerRadius,
                            height - (shadowRadius + cornerRadius)));
                    // Top-left arc, the same wedge drawTopLeftEdge draws.
                    drawCornerGradient(canvas, shadowRadius + cornerRadius, cornerRadius, shadowRadius + cornerRadius,
                        centerColors, centerPositions, Shader.TileMode.CLAMP, new RectF(0, 0, (shadowRadius
                            + cornerRadius) * 2, cornerRadius * 2), 180);
                    // Bottom strip from x = shadowRadius + cornerRadius to viewWidth -
                    // cornerRadius.
                    drawGradientRect(canvas, 0, height - (shadowRadius + cornerRadius), 0, height, centerColors,
                        centerPositions, Shader.TileMode.CLAMP, new RectF(shadowRadius + cornerRadius,
                            height - (shadowRadius + cornerRadius), viewWidth - cornerRadius, height));
                    // Full bottom-left ring, the same as drawBottomLeftCorner.
                    drawCornerGradient(canvas, shadowRadius + cornerRadius, height - (shadowRadius + cornerRadius),
                        shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                        new RectF(0, height - (shadowRadius + cornerRadius) * 2, (shadowRadius + cornerRadius) * 2,
                            height), 90);
                    // Bottom-right arc, the same wedge drawRightSide draws, with the shadow below
                    // only.
                    drawCornerGradient(canvas, viewWidth - cornerRadius, height - (shadowRadius + cornerRadius),
                        shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                        new RectF(viewWidth - cornerRadius * 2, height - (shadowRadius + cornerRadius) * 2.0F,
                            viewWidth, height), 0);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) != 0x10
                    && (innerShadowSides & 0x1000) != 0x1000)
                {
                    // Top-left rounded only: the left strip and its arc are rounded, while the
                    // bottom band and the bottom-left corner are square and use edge stops.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    // The left strip stops at height - shadowRadius, where the square corner piece
                    // begins.
                    drawGradientRect(canvas, shadowRadius + cornerRadius, 0, 0, 0, centerColors, centerPositions,
                        Shader.TileMode.CLAMP, new RectF(0, cornerRadius, shadowRadius + cornerRadius,
                            height - shadowRadius));
                    drawCornerGradient(canvas, shadowRadius + cornerRadius, cornerRadius, shadowRadius + cornerRadius,
                        centerColors, centerPositions, Shader.TileMode.CLAMP, new RectF(0, 0, (shadowRadius
                            + cornerRadius) * 2, cornerRadius * 2), 180);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Bottom strip from x = shadowRadius to the right edge, fading from height -
                    // shadowRadius to height.
                    drawGradientRect(canvas, 0, height - shadowRadius, 0, height, edgeColors, edgePositions,
                        Shader.TileMode.CLAMP, new RectF(shadowRadius, height - shadowRadius, viewWidth, height));
                    // Square bottom-left piece centred at (shadowRadius, height - shadowRadius).
                    drawCornerGradient(canvas, shadowRadius, height - shadowRadius, shadowRadius, edgeColors,
                        edgePositions, Shader.TileMode.CLAMP, new RectF(0, height - shadowRadius * 2,
                            shadowRadius * 2, height), 90);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x1000) != 0x1000)
                {
                    // Bottom-left rounded only: the left strip is plain, 0-to-1 stops and
                    // shadowRadius wide, ending cornerRadius + shadowRadius above the bottom,
                    // where the ring begins.
                    drawGradientRect(canvas, shadowRadius, 0, 0, 0, colors, positions, Shader.TileMode.CLAMP, new RectF(
                        0, 0, shadowRadius, height - (cornerRadius + shadowRadius)));
                    // The bottom strip is also plain and starts cornerRadius + shadowRadius from
                    // the left edge.
                    drawGradientRect(canvas, 0, height - shadowRadius, 0, height, colors, positions,
                        Shader.TileMode.CLAMP, new RectF(cornerRadius + shadowRadius, height - shadowRadius,
                            viewWidth, height));
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    // Full bottom-left ring drawn with the centre stops between the two plain
                    // strips.
                    drawCornerGradient(canvas, shadowRadius + cornerRadius, height - (shadowRadius + cornerRadius),
                        shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                        new RectF(0, height - (shadowRadius + cornerRadius) * 2, (shadowRadius + cornerRadius) * 2,
                            height), 90);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) != 0x10
                    && (innerShadowSides & 0x1000) == 0x1000)
                {
                    // Bottom-right rounded only: the left strip, the bottom strip and the
                    // bottom-left wedge are plain square-mode pieces.
                    drawGradientRect(canvas, shadowRadius, 0, 0, 0, colors, positions, Shader.TileMode.CLAMP, new RectF(
                        0, 0, shadowRadius, height - shadowRadius));
                    // The bottom strip stops cornerRadius short of the right edge, where the
                    // rounded arc goes.
                    drawGradientRect(canvas, 0, height - shadowRadius, 0, height, colors, positions,
                        Shader.TileMode.CLAMP, new RectF(shadowRadius, height - shadowRadius,
                            viewWidth - cornerRadius, height));
                    drawCornerGradient(canvas, shadowRadius, height - shadowRadius, shadowRadius, colors, positions,
                        Shader.TileMode.CLAMP, new RectF(0, height - shadowRadius * 2, shadowRadius * 2, height), 90);
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    // Bottom-right arc with the shadow below only, drawn with the centre stops.
                    drawCornerGradient(canvas, viewWidth - cornerRadius, height - (shadowRadius + cornerRadius),
                        shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                        new RectF(viewWidth - cornerRadius * 2, height - (shadowRadius + cornerRadius) * 2.0F,
                            viewWidth, height), 0);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) != 0x10
                    && (innerShadowSides & 0x1000) == 0x1000)
                {
                    // Top-left and bottom-right rounded: rounded left strip and top-left arc, a
                    // square bottom-left corner with edge stops, and the bottom strip ending at
                    // viewWidth - cornerRadius.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawGradientRect(canvas, shadowRadius + cornerRadius, 0, 0, 0, centerColors, centerPositions,
                        Shader.TileMode.CLAMP, new RectF(0, cornerRadius, shadowRadius + cornerRadius,
                            height - shadowRadius));
                    drawCornerGradient(canvas, shadowRadius + cornerRadius, cornerRadius, shadowRadius + cornerRadius,
                        centerColors, centerPositions, Shader.TileMode.CLAMP, new RectF(0, 0, (shadowRadius
                            + cornerRadius) * 2, cornerRadius * 2), 180);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Edge-stop bottom strip from x = shadowRadius to viewWidth - cornerRadius.
                    drawGradientRect(canvas, 0, height - shadowRadius, 0, height, edgeColors, edgePositions,
                        Shader.TileMode.CLAMP, new RectF(shadowRadius, height - shadowRadius,
                            viewWidth - cornerRadius, height));
                    drawCornerGradient(canvas, shadowRadius, height - shadowRadius, shadowRadius, edgeColors,
                        edgePositions, Shader.TileMode.CLAMP, new RectF(0, height - shadowRadius * 2,
                            shadowRadius * 2, height), 90);
                    // The centre stops are built again under new names; the values match those
                    // built at the start of this branch.
                    float[] cornerPositions = buildCenterPositions();
                    int[] cornerColors = buildCenterColors();
                    // Bottom-right arc closing the bottom strip.
                    drawCornerGradient(canvas, viewWidth - cornerRadius, height - (shadowRadius + cornerRadius),
                        shadowRadius + cornerRadius, cornerColors, cornerPositions, Shader.TileMode.CLAMP,
                        new RectF(viewWidth - cornerRadius * 2, height - (shadowRadius + cornerRadius) * 2.0F,
                            viewWidth, height), 0);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x1000) != 0x1000)
                {
                    // Top-left and bottom-left rounded: the bottom strip runs from the ring to the
                    // right edge.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawGradientRect(canvas, shadowRadius + cornerRadius, 0, 0, 0, centerColors, centerPositions,
                        Shader.TileMode.CLAMP, new RectF(0, cornerRadius, shadowRadius + cornerRadius,
                            height - (shadowRadius + cornerRadius)));
                    drawCornerGradient(canvas, shadowRadius + cornerRadius, cornerRadius, shadowRadius + cornerRadius,
                        centerColors, centerPositions, Shader.TileMode.CLAMP, new RectF(0, 0, (shadowRadius
                            + cornerRadius) * 2, cornerRadius * 2), 180);
                    // Bottom strip from shadowRadius + cornerRadius to viewWidth.
                    drawGradientRect(canvas, 0, height - (shadowRadius + cornerRadius), 0, height, centerColors,
                        centerPositions, Shader.TileMode.CLAMP, new RectF(shadowRadius + cornerRadius,
                            height - (shadowRadius + cornerRadius), viewWidth, height));
                    drawCornerGradient(canvas, shadowRadius + cornerRadius, height - (shadowRadius + cornerRadius),
                        shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                        new RectF(0, height - (shadowRadius + cornerRadius) * 2, (shadowRadius + cornerRadius) * 2,
                            height), 90);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x1000) == 0x1000)
                {
                    // Bottom-left and bottom-right rounded: the left strip starts at the top
                    // because its upper end is plain.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawGradientRect(canvas, shadowRadius + cornerRadius, 0, 0, 0, centerColors, centerPositions,
                        Shader.TileMode.CLAMP, new RectF(0, 0, shadowRadius + cornerRadius,
                            height - (shadowRadius + cornerRadius)));
                    // Bottom strip between the ring and the bottom-right arc.
                    drawGradientRect(canvas, 0, height - (shadowRadius + cornerRadius), 0, height, centerColors,
                        centerPositions, Shader.TileMode.CLAMP, new RectF(shadowRadius + cornerRadius,
                            height - (shadowRadius + cornerRadius), viewWidth - cornerRadius, height));
                    drawCornerGradient(canvas, shadowRadius + cornerRadius, height - (shadowRadius + cornerRadius),
                        shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                        new RectF(0, height - (shadowRadius + cornerRadius) * 2, (shadowRadius + cornerRadius) * 2,
                            height), 90);
                    drawCornerGradient(canvas, viewWidth - cornerRadius, height - (shadowRadius + cornerRadius),
                        shadowRadius + cornerRadius, centerColors, centerPositions, Shader.TileMode.CLAMP,
                        new RectF(viewWidth - cornerRadius * 2, height - (shadowRadius + cornerRadius) * 2.0F,
                            viewWidth, height), 0);
                }
                else
                {
                    // None of the read bits is set: square left-and-bottom drawing with the 0-to-1
                    // stops.
                    drawGradientRect(canvas, shadowRadius, 0, 0, 0, colors, positions, Shader.TileMode.CLAMP, new RectF(
                        0, 0, shadowRadius, height - shadowRadius));
                    drawGradientRect(canvas, 0, height - shadowRadius, 0, height, colors, positions,
                        Shader.TileMode.CLAMP, new RectF(shadowRadius, height - shadowRadius, viewWidth, height));
                    drawCornerGradient(canvas, shadowRadius, height - shadowRadius, shadowRadius, colors, positions,
                        Shader.TileMode.CLAMP, new RectF(0, height - shadowRadius * 2, shadowRadius * 2, height), 90);
                }
            }
            else if ((shadowSide & 0x1) != 0x1 && (shadowSide & 0x100) == 0x100
                && (shadowSide & 0x10) == 0x10 && (shadowSide & 0x1000) != 0x1000)
            {
                // Right and top shaded. The top-left (0x1), top-right (0x100) and bottom-right
                // (0x1000) bits are read, and with none set nothing is drawn. At top-right, where
                // both shaded sides meet, a rounded corner takes shadowRadius + cornerRadius from
                // each strip and a square one takes shadowRadius.
                if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x100) == 0x100
                    && (innerShadowSides & 0x1000) == 0x1000)
                {
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    // Top-left arc with the shadow above only.
                    drawTopLeftSideCorner(canvas, centerColors, centerPositions);
                    // Top strip from cornerRadius to viewWidth - (shadowRadius + cornerRadius),
                    // between the top-left arc and the top-right ring. Example: width 300 with 20
                    // and 10 gives x 10..270.
                    drawTopGradient(canvas, centerColors, centerPositions, cornerRadius,
                        viewWidth - (shadowRadius + cornerRadius), shadowRadius + cornerRadius);
                    // Full top-right ring where both shaded sides meet.
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                    // Right strip from shadowRadius + cornerRadius to height - cornerRadius.
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - (shadowRadius + cornerRadius),
                        shadowRadius + cornerRadius, viewWidth, height - cornerRadius);
                    // Bottom-right arc closing the right strip.
                    drawBottomSide(canvas, centerColors, centerPositions);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x100) == 0x100
                    && (innerShadowSides & 0x1000) != 0x1000)
                {
                    // Top-left and top-right rounded: the right strip runs to the bottom edge.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopLeftSideCorner(canvas, centerColors, centerPositions);
                    drawTopGradient(canvas, centerColors, centerPositions, cornerRadius,
                        viewWidth - (shadowRadius + cornerRadius), shadowRadius + cornerRadius);
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                    // Right strip from below the ring to the bottom.
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - (shadowRadius + cornerRadius),
                        shadowRadius + cornerRadius, viewWidth, height);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x100) != 0x100
                    && (innerShadowSides & 0x1000) == 0x1000)
                {
                    // Top-left and bottom-right rounded, top-right square: the top strip stops and
                    // the right strip starts shadowRadius from that corner.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopLeftSideCorner(canvas, centerColors, centerPositions);
                    drawTopGradient(canvas, centerColors, centerPositions, cornerRadius, viewWidth - shadowRadius,
                        shadowRadius + cornerRadius);
                    // Right strip from shadowRadius down to the bottom-right arc.
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - (shadowRadius + cornerRadius),
                        shadowRadius, viewWidth, height - cornerRadius);
                    drawBottomSide(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Square top-right piece, the same wedge drawTopRightInnerCorner draws.
                    drawCornerGradient(canvas, viewWidth - shadowRadius, shadowRadius, shadowRadius, edgeColors,
                        edgePositions, Shader.TileMode.CLAMP, new RectF(viewWidth - shadowRadius * 2, 0, viewWidth,
                            shadowRadius * 2), 270);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x100) == 0x100
                    && (innerShadowSides & 0x1000) == 0x1000)
                {
                    // Top-right and bottom-right rounded: the top strip starts at x = 0 because
                    // the top-left end is plain.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    // Top strip up to the ring at top-right.
                    drawTopGradient(canvas, centerColors, centerPositions, 0, viewWidth - (shadowRadius + cornerRadius),
                        shadowRadius + cornerRadius);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - (shadowRadius + cornerRadius),
                        shadowRadius + cornerRadius, viewWidth, height - cornerRadius);
                    drawBottomSide(canvas, centerColors, centerPositions);
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x100) != 0x100
                    && (innerShadowSides & 0x1000) != 0x1000)
                {
                    // Top-left rounded only: square top-right corner, and the right strip runs to
                    // the bottom.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopLeftSideCorner(canvas, centerColors, centerPositions);
                    drawTopGradient(canvas, centerColors, centerPositions, cornerRadius, viewWidth - shadowRadius,
                        shadowRadius + cornerRadius);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - (cornerRadius + shadowRadius),
                        shadowRadius, viewWidth, height);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Square top-right piece with edge stops.
                    drawCornerGradient(canvas, viewWidth - shadowRadius, shadowRadius, shadowRadius, edgeColors,
                        edgePositions, Shader.TileMode.CLAMP, new RectF(viewWidth - shadowRadius * 2, 0, viewWidth,
                            shadowRadius * 2), 270);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x100) == 0x100
                    && (innerShadowSides & 0x1000) != 0x1000)
                {
                    // Top-right rounded only: full ring at top-right, with both strips running to
                    // the far edges.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopGradient(canvas, centerColors, centerPositions, 0, viewWidth - (shadowRadius + cornerRadius),
                        shadowRadius + cornerRadius);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - (shadowRadius + cornerRadius),
                        shadowRadius + cornerRadius, viewWidth, height);
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x100) != 0x100
                    && (innerShadowSides & 0x1000) == 0x1000)
                {
                    // Bottom-right rounded only: square top-right corner, and the right strip ends
                    // in the bottom-right arc.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopGradient(canvas, centerColors, centerPositions, 0, viewWidth - shadowRadius,
                        shadowRadius + cornerRadius);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - (shadowRadius + cornerRadius),
                        shadowRadius, viewWidth, height - cornerRadius);
                    drawBottomSide(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Square top-right piece with edge stops.
                    drawCornerGradient(canvas, viewWidth - shadowRadius, shadowRadius, shadowRadius, edgeColors,
                        edgePositions, Shader.TileMode.CLAMP, new RectF(viewWidth - shadowRadius * 2, 0, viewWidth,
                            shadowRadius * 2), 270);
                }
            }
            else if ((shadowSide & 0x1) != 0x1 && (shadowSide & 0x100) != 0x100
                && (shadowSide & 0x10) == 0x10 && (shadowSide & 0x1000) == 0x1000)
            {
                // Top and bottom shaded. All four bits are read; each rounded corner adds a
                // one-sided arc and trims its strip by cornerRadius. The bands never meet, so no
                // corner uses a full ring or a square piece. With none of the four bits set
                // nothing is drawn.
                if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x100) == 0x100
                    && (innerShadowSides & 0x1000) == 0x1000 && (innerShadowSides & 0x10) == 0x10)
                {
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    // Top-left arc with the shadow above.
                    drawTopLeftSideCorner(canvas, centerColors, centerPositions);
                    // Top strip from cornerRadius to viewWidth - cornerRadius.
                    drawTopGradient(canvas, centerColors, centerPositions, cornerRadius, viewWidth - cornerRadius,
                        shadowRadius + cornerRadius);
                    drawTopRightEdge(canvas, centerColors, centerPositions);
                    // Bottom-left arc with the shadow below.
                    drawLeftEdgeShadow(canvas, centerColors, centerPositions);
                    // Bottom strip between the bottom arcs, with its top at height - cornerRadius
                    // - shadowRadius. Example: 300 x 200 with 20 and 10 gives rect (10, 170, 290,
                    // 200).
                    drawBottomGradient(canvas, centerColors, centerPositions, cornerRadius, height - cornerRadius
                        - shadowRadius, viewWidth - cornerRadius, height);
                    // Bottom-right arc.
                    drawRightSide(canvas, centerColors, centerPositions);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x100) == 0x100
                    && (innerShadowSides & 0x1000) == 0x1000 && (innerShadowSides & 0x10) == 0x10)
                {
                    // Every corner but top-left: the top strip starts at x = 0.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopGradient(canvas, centerColors, centerPositions, 0, viewWidth - cornerRadius,
                        shadowRadius + cornerRadius);
                    drawTopRightEdge(canvas, centerColors, centerPositions);
                    drawLeftEdgeShadow(canvas, centerColors, centerPositions);
                    drawBottomGradient(canvas, centerColors, centerPositions, cornerRadius, height - cornerRadius
                        - shadowRadius, viewWidth - cornerRadius, height);
                    drawRightSide(canvas, centerColors, centerPositions);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x100) != 0x100
                    && (innerShadowSides & 0x1000) == 0x1000 && (innerShadowSides & 0x10) == 0x10)
                {
                    // Every corner but top-right: the top strip runs to the right edge.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopLeftSideCorner(canvas, centerColors, centerPositions);
                    drawTopGradient(canvas, centerColors, centerPositions, cornerRadius, viewWidth,
                        shadowRadius + cornerRadius);
                    drawLeftEdgeShadow(canvas, centerColors, centerPositions);
                    drawBottomGradient(canvas, centerColors, centerPositions, cornerRadius, height - cornerRadius
                        - shadowRadius, viewWidth - cornerRadius, height);
                    drawRightSide(canvas, centerColors, centerPositions);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x100) == 0x100
                    && (innerShadowSides & 0x1000) != 0x1000 && (innerShadowSides & 0x10) == 0x10)
                {
                    // Every corner but bottom-right: the bottom strip runs to the right edge.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopLeftSideCorner(canvas, centerColors, centerPositions);
                    drawTopGradient(canvas, centerColors, centerPositions, cornerRadius, viewWidth - cornerRadius,
                        shadowRadius + cornerRadius);
                    drawTopRightEdge(canvas, centerColors, centerPositions);
                    drawLeftEdgeShadow(canvas, centerColors, centerPositions);
                    drawBottomGradient(canvas, centerColors, centerPositions, cornerRadius, height - cornerRadius
                        - shadowRadius, viewWidth, height);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x100) == 0x100
                    && (innerShadowSides & 0x1000) == 0x1000 && (innerShadowSides & 0x10) != 0x10)
                {
                    // Every corner but bottom-left: the bottom strip starts at x = 0.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopLeftSideCorner(canvas, centerColors, centerPositions);
                    drawTopGradient(canvas, centerColors, centerPositions, cornerRadius, viewWidth - cornerRadius,
                        shadowRadius + cornerRadius);
                    drawTopRightEdge(canvas, centerColors, centerPositions);
                    drawBottomGradient(canvas, centerColors, centerPositions, 0, height - cornerRadius
                        - shadowRadius, viewWidth - cornerRadius, height);
                    drawRightSide(canvas, centerColors, centerPositions);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x100) != 0x100
                    && (innerShadowSides & 0x1000) == 0x1000 && (innerShadowSides & 0x10) == 0x10)
                {
                    // Bottom corners only: a full-width top strip, and a bottom strip between the
                    // two bottom arcs.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopGradient(canvas, centerColors, centerPositions, 0, viewWidth, shadowRadius + cornerRadius);
                    drawLeftEdgeShadow(canvas, centerColors, centerPositions);
                    drawBottomGradient(canvas, centerColors, centerPositions, cornerRadius, height - cornerRadius
                        - shadowRadius, viewWidth - cornerRadius, height);
                    drawRightSide(canvas, centerColors, centerPositions);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x100) == 0x100
                    && (innerShadowSides & 0x1000) != 0x1000 && (innerShadowSides & 0x10) == 0x10)
                {
                    // Top-right and bottom-left: the top strip stops at viewWidth - cornerRadius,
                    // and the bottom strip starts at cornerRadius.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopGradient(canvas, centerColors, centerPositions, 0, viewWidth - cornerRadius,
                        shadowRadius + cornerRadius);
                    drawTopRightEdge(canvas, centerColors, centerPositions);
                    drawLeftEdgeShadow(canvas, centerColors, centerPositions);
                    drawBottomGradient(canvas, centerColors, centerPositions, cornerRadius, height - cornerRadius
                        - shadowRadius, viewWidth, height);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x100) == 0x100
                    && (innerShadowSides & 0x1000) == 0x1000 && (innerShadowSides & 0x10) != 0x10)
                {
                    // Both right corners: both strips start at x = 0 and stop at viewWidth -
                    // cornerRadius.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopGradient(canvas, centerColors, centerPositions, 0, viewWidth - cornerRadius,
                        shadowRadius + cornerRadius);
                    drawTopRightEdge(canvas, centerColors, centerPositions);
                    drawBottomGradient(canvas, centerColors, centerPositions, 0, height - cornerRadius
                        - shadowRadius, viewWidth - cornerRadius, height);
                    drawRightSide(canvas, centerColors, centerPositions);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x100) != 0x100
                    && (innerShadowSides & 0x1000) != 0x1000 && (innerShadowSides & 0x10) == 0x10)
                {
                    // Both left corners: both strips start at cornerRadius and run to the right
                    // edge.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopLeftSideCorner(canvas, centerColors, centerPositions);
                    drawTopGradient(canvas, centerColors, centerPositions, cornerRadius, viewWidth,
                        shadowRadius + cornerRadius);
                    drawLeftEdgeShadow(canvas, centerColors, centerPositions);
                    drawBottomGradient(canvas, centerColors, centerPositions, cornerRadius, height - cornerRadius
                        - shadowRadius, viewWidth, height);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x100) != 0x100
                    && (innerShadowSides & 0x1000) == 0x1000 && (innerShadowSides & 0x10) != 0x10)
                {
                    // Top-left and bottom-right: the top strip runs from cornerRadius to the edge,
                    // and the bottom strip from 0 to viewWidth - cornerRadius.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopLeftSideCorner(canvas, centerColors, centerPositions);
                    drawTopGradient(canvas, centerColors, centerPositions, cornerRadius, viewWidth,
                        shadowRadius + cornerRadius);
                    drawBottomGradient(canvas, centerColors, centerPositions, 0, height - cornerRadius
                        - shadowRadius, viewWidth - cornerRadius, height);
                    drawRightSide(canvas, centerColors, centerPositions);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x100) == 0x100
                    && (innerShadowSides & 0x1000) != 0x1000 && (innerShadowSides & 0x10) != 0x10)
                {
                    // Both top corners: the bottom strip is full width.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopLeftSideCorner(canvas, centerColors, centerPositions);
                    drawTopGradient(canvas, centerColors, centerPositions, cornerRadius, viewWidth - cornerRadius,
                        shadowRadius + cornerRadius);
                    drawTopRightEdge(canvas, centerColors, centerPositions);
                    drawBottomGradient(canvas, centerColors, centerPositions, 0, height - cornerRadius
                        - shadowRadius, viewWidth, height);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x100) != 0x100
                    && (innerShadowSides & 0x1000) != 0x1000 && (innerShadowSides & 0x10) == 0x10)
                {
                    // Bottom-left only: a full-width top strip, and a bottom strip from
                    // cornerRadius.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopGradient(canvas, centerColors, centerPositions, 0, viewWidth, shadowRadius + cornerRadius);
                    drawLeftEdgeShadow(canvas, centerColors, centerPositions);
                    drawBottomGradient(canvas, centerColors, centerPositions, cornerRadius, height - cornerRadius
                        - shadowRadius, viewWidth, height);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x100) != 0x100
                    && (innerShadowSides & 0x1000) == 0x1000 && (innerShadowSides & 0x10) != 0x10)
                {
                    // Bottom-right only: a full-width top strip, and a bottom strip up to
                    // viewWidth - cornerRadius.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopGradient(canvas, centerColors, centerPositions, 0, viewWidth, shadowRadius + cornerRadius);
                    drawBottomGradient(canvas, centerColors, centerPositions, 0, height - cornerRadius
                        - shadowRadius, viewWidth - cornerRadius, height);
                    drawRightSide(canvas, centerColors, centerPositions);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x100) != 0x100
                    && (innerShadowSides & 0x1000) != 0x1000 && (innerShadowSides & 0x10) != 0x10)
                {
                    // Top-left only: a full-width bottom strip.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopLeftSideCorner(canvas, centerColors, centerPositions);
                    drawTopGradient(canvas, centerColors, centerPositions, cornerRadius, viewWidth,
                        shadowRadius + cornerRadius);
                    drawBottomGradient(canvas, centerColors, centerPositions, 0, height - cornerRadius
                        - shadowRadius, viewWidth, height);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x100) == 0x100
                    && (innerShadowSides & 0x1000) != 0x1000 && (innerShadowSides & 0x10) != 0x10)
                {
                    // Top-right only: the top strip ends cornerRadius short of the right edge, and
                    // the bottom strip is full width.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopGradient(canvas, centerColors, centerPositions, 0, viewWidth - cornerRadius,
                        shadowRadius + cornerRadius);
                    drawTopRightEdge(canvas, centerColors, centerPositions);
                    drawBottomGradient(canvas, centerColors, centerPositions, 0, height - cornerRadius
                        - shadowRadius, viewWidth, height);
                }
            }
            else if ((shadowSide & 0x1) != 0x1 && (shadowSide & 0x100) == 0x100
                && (shadowSide & 0x10) != 0x10 && (shadowSide & 0x1000) == 0x1000)
            {
                // Right and bottom shaded. The top-right (0x100), bottom-right (0x1000) and
                // bottom-left (0x10) bits are read, and with none set nothing is drawn. At
                // bottom-right, where both shaded sides meet, a rounded corner takes shadowRadius
                // + cornerRadius from each strip; a square one takes shadowRadius and gets an
                // edge-stop piece.
                if ((innerShadowSides & 0x100) == 0x100 && (innerShadowSides & 0x1000) == 0x1000
                    && (innerShadowSides & 0x10) == 0x10)
                {
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopSide(canvas, centerColors, centerPositions);
                    // Right strip from cornerRadius to height - cornerRadius - shadowRadius, above
                    // the bottom-right ring. Example: height 200 with 20 and 10 gives y 10..170.
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        cornerRadius, viewWidth, height - cornerRadius - shadowRadius);
                    // Full bottom-right ring.
                    drawBottomRightCorner(canvas, centerColors, centerPositions);
                    // Bottom strip from cornerRadius to viewWidth - shadowRadius - cornerRadius.
                    drawBottomGradient(canvas, centerColors, centerPositions, cornerRadius, height - shadowRadius
                        - cornerRadius, viewWidth - shadowRadius - cornerRadius, height);
                    // Bottom-left arc with the shadow below.
                    drawLeftEdgeShadow(canvas, centerColors, centerPositions);
                }
                else if ((innerShadowSides & 0x100) == 0x100 && (innerShadowSides & 0x1000) != 0x1000
                    && (innerShadowSides & 0x10) != 0x10)
                {
                    // Top-right rounded only: square bottom-right corner.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopSide(canvas, centerColors, centerPositions);
                    // The right strip stops at height - shadowRadius, where the square piece
                    // begins.
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        cornerRadius, viewWidth, height - shadowRadius);
                    // The bottom strip's top is at height - shadowRadius. The gradient above that
                    // line would be transparent, so only the fading part is painted.
                    drawBottomGradient(canvas, centerColors, centerPositions, 0, height - shadowRadius,
                        viewWidth - shadowRadius, height);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Square bottom-right piece centred at (viewWidth - shadowRadius, height -
                    // shadowRadius).
                    drawBottomRightInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x100) != 0x100 && (innerShadowSides & 0x1000) == 0x1000
                    && (innerShadowSides & 0x10) != 0x10)
                {
                    // Bottom-right rounded only: the right strip runs from the top to the ring,
                    // and the bottom strip from x = 0 to the ring.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        0, viewWidth, height - cornerRadius - shadowRadius);
                    drawBottomRightCorner(canvas, centerColors, centerPositions);
                    drawBottomGradient(canvas, centerColors, centerPositions, 0, height - shadowRadius
                        - cornerRadius, viewWidth - shadowRadius - cornerRadius, height);
                }
                else if ((innerShadowSides & 0x100) != 0x100 && (innerShadowSides & 0x1000) != 0x1000
                    && (innerShadowSides & 0x10) == 0x10)
                {
                    // Bottom-left rounded only: square bottom-right corner, and the bottom strip
                    // starts at cornerRadius after the left arc.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        0, viewWidth, height - shadowRadius);
                    drawBottomGradient(canvas, centerColors, centerPositions, cornerRadius, height - shadowRadius
                        - cornerRadius, viewWidth - shadowRadius, height);
                    drawLeftEdgeShadow(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Square bottom-right piece with edge stops.
                    drawBottomRightInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x100) == 0x100 && (innerShadowSides & 0x1000) == 0x1000
                    && (innerShadowSides & 0x10) != 0x10)
                {
                    // Top-right and bottom-right rounded: the bottom strip starts at x = 0 because
                    // the bottom-left end is plain.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopSide(canvas, centerColors, centerPositions);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        cornerRadius, viewWidth, height - cornerRadius - shadowRadius);
                    drawBottomRightCorner(canvas, centerColors, centerPositions);
                    drawBottomGradient(canvas, centerColors, centerPositions, 0, height - shadowRadius
                        - cornerRadius, viewWidth - shadowRadius - cornerRadius, height);
                }
                else if ((innerShadowSides & 0x100) == 0x100 && (innerShadowSides & 0x1000) != 0x1000
                    && (innerShadowSides & 0x10) == 0x10)
                {
                    // Top-right and bottom-left rounded, bottom-right square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopSide(canvas, centerColors, centerPositions);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        cornerRadius, viewWidth, height - shadowRadius);
                    drawBottomGradient(canvas, centerColors, centerPositions, cornerRadius, height - shadowRadius
                        - cornerRadius, viewWidth - shadowRadius, height);
                    drawLeftEdgeShadow(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Square bottom-right piece with edge stops.
                    drawBottomRightInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x100) != 0x100 && (innerShadowSides & 0x1000) == 0x1000
                    && (innerShadowSides & 0x10) == 0x10)
                {
                    // Bottom-right and bottom-left rounded: the right strip starts at the top
                    // because the top-right end is plain.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        0, viewWidth, height - cornerRadius - shadowRadius);
                    drawBottomRightCorner(canvas, centerColors, centerPositions);
                    drawBottomGradient(canvas, centerColors, centerPositions, cornerRadius, height - shadowRadius
                        - cornerRadius, viewWidth - shadowRadius - cornerRadius, height);
                    drawLeftEdgeShadow(canvas, centerColors, centerPositions);
                }
            }
            else if ((shadowSide & 0x1) == 0x1 && (shadowSide & 0x100) == 0x100
                && (shadowSide & 0x10) == 0x10 && (shadowSide & 0x1000) != 0x1000)
            {
                // Left, top and right shaded. All four bits are read. The top-left and top-right
                // corners each join two shaded sides, so each becomes a full ring when its bit is
                // set and a square edge-stop piece when it is clear. The bottom corners touch one
                // shaded side each and become one-sided arcs or plain strip ends. With none set
                // nothing is drawn.
                if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x1000) == 0x1000 && (innerShadowSides & 0x100) == 0x100)
                {
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    // Left strip from below the top-left ring to above the bottom-left arc,
                    // shadowRadius + cornerRadius..height - cornerRadius.
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                        shadowRadius + cornerRadius, height - cornerRadius);
                    // Top-left ring.
                    drawTopLeftCorner(canvas, centerColors, centerPositions);
                    // Top strip between the two rings. Example: width 300 with 20 and 10 gives x
                    // 30..270.
                    drawTopGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                        viewWidth - (shadowRadius + cornerRadius), shadowRadius + cornerRadius);
                    // Bottom-left arc with the shadow to the left.
                    drawBottomEdgeShadow(canvas, centerColors, centerPositions);
                    // Top-right ring.
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                    // Right strip, mirroring the left one.
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        shadowRadius + cornerRadius, viewWidth, height - cornerRadius);
                    // Bottom-right arc closing the right strip.
                    drawBottomSide(canvas, centerColors, centerPositions);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) != 0x10
                    && (innerShadowSides & 0x1000) != 0x1000 && (innerShadowSides & 0x100) != 0x100)
                {
                    // Top-left rounded only. The top-right corner is square, so the top strip
                    // stops at viewWidth - shadowRadius and the right strip starts at
                    // shadowRadius; both lower ends run to the bottom.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                        shadowRadius + cornerRadius, height);
                    drawTopLeftCorner(canvas, centerColors, centerPositions);
                    drawTopGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                        viewWidth - shadowRadius, shadowRadius + cornerRadius);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        shadowRadius, viewWidth, height);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Square top-right piece with edge stops.
                    drawTopRightInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x1000) != 0x1000 && (innerShadowSides & 0x100) != 0x100)
                {
                    // Bottom-left rounded only: both top corners are square, so all three strips
                    // start or stop shadowRadius from them.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    // The left strip ends cornerRadius above the bottom, where the bottom-left arc
                    // begins.
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius, shadowRadius + cornerRadius,
                        height - cornerRadius);
                    drawBottomEdgeShadow(canvas, centerColors, centerPositions);
                    drawTopGradient(canvas, centerColors, centerPositions, shadowRadius, viewWidth - shadowRadius,
                        shadowRadius + cornerRadius);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        shadowRadius, viewWidth, height);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawTopRightInnerCorner(canvas, edgeColors, edgePositions);
                    // Both square top pieces are drawn last.
                    drawTopLeftInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) != 0x10
                    && (innerShadowSides & 0x1000) == 0x1000 && (innerShadowSides & 0x100) != 0x100)
                {
                    // Bottom-right rounded only: both top corners square, and the right strip ends
                    // at height - cornerRadius for the bottom-right arc.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius, shadowRadius + cornerRadius,
                        height);
                    drawTopGradient(canvas, centerColors, centerPositions, shadowRadius, viewWidth - shadowRadius,
                        shadowRadius + cornerRadius);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        shadowRadius, viewWidth, height - cornerRadius);
                    drawBottomSide(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawTopRightInnerCorner(canvas, edgeColors, edgePositions);
                    // Square top-left piece, the second of the two.
                    drawTopLeftInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) != 0x10
                    && (innerShadowSides & 0x1000) != 0x1000 && (innerShadowSides & 0x100) == 0x100)
                {
                    // Top-right rounded only: square top-left corner and a full top-right ring.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    // The left strip runs from shadowRadius to the bottom.
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius, shadowRadius + cornerRadius,
                        height);
                    // The top strip runs from shadowRadius to the top-right ring.
                    drawTopGradient(canvas, centerColors, centerPositions, shadowRadius, viewWidth - shadowRadius
                        - cornerRadius, shadowRadius + cornerRadius);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        shadowRadius + cornerRadius, viewWidth, height);
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Square top-left piece with edge stops.
                    drawTopLeftInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x1000) != 0x1000 && (innerShadowSides & 0x100) != 0x100)
                {
                    // Top-left and bottom-left rounded, top-right square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    // Left strip between the top-left ring and the bottom-left arc.
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                        shadowRadius + cornerRadius, height - cornerRadius);
                    drawTopGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                        viewWidth - shadowRadius, shadowRadius + cornerRadius);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        shadowRadius, viewWidth, height);
                    drawTopLeftCorner(canvas, centerColors, centerPositions);
                    drawBottomEdgeShadow(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Square top-right piece.
                    drawTopRightInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) != 0x10
                    && (innerShadowSides & 0x1000) == 0x1000 && (innerShadowSides & 0x100) != 0x100)
                {
                    // Top-left and bottom-right rounded, top-right square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                        shadowRadius + cornerRadius, height);
                    drawTopGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                        viewWidth - shadowRadius, shadowRadius + cornerRadius);
                    // Right strip from shadowRadius down to the bottom-right arc.
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        shadowRadius, viewWidth, height - cornerRadius);
                    drawTopLeftCorner(canvas, centerColors, centerPositions);
                    drawBottomSide(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Square top-right piece.
                    drawTopRightInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) != 0x10
                    && (innerShadowSides & 0x1000) != 0x1000 && (innerShadowSides & 0x100) == 0x100)
                {
                    // Both top corners rounded with plain bottom ends, so both vertical strips run
                    // to the bottom edge.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                        shadowRadius + cornerRadius, height);
                    drawTopGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                        viewWidth - shadowRadius - cornerRadius, shadowRadius + cornerRadius);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        shadowRadius + cornerRadius, viewWidth, height);
                    drawTopLeftCorner(canvas, centerColors, centerPositions);
                    // The second full ring, at top-right.
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x1000) == 0x1000 && (innerShadowSides & 0x100) != 0x100)
                {
                    // Both bottom corners rounded, both top corners square: all three strips begin
                    // shadowRadius from the top corners.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius, shadowRadius + cornerRadius,
                        height - cornerRadius);
                    drawTopGradient(canvas, centerColors, centerPositions, shadowRadius, viewWidth - shadowRadius,
                        shadowRadius + cornerRadius);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        shadowRadius, viewWidth, height - cornerRadius);
                    drawBottomEdgeShadow(canvas, centerColors, centerPositions);
                    drawBottomSide(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawTopRightInnerCorner(canvas, edgeColors, edgePositions);
                    // Both square top pieces.
                    drawTopLeftInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x1000) != 0x1000 && (innerShadowSides & 0x100) == 0x100)
                {
                    // Bottom-left and top-right rounded, top-left square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius, shadowRadius + cornerRadius,
                        height - cornerRadius);
                    drawTopGradient(canvas, centerColors, centerPositions, shadowRadius, viewWidth - shadowRadius
                        - cornerRadius, shadowRadius + cornerRadius);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        shadowRadius + cornerRadius, viewWidth, height);
                    drawBottomEdgeShadow(canvas, centerColors, centerPositions);
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Square top-left piece with edge stops.
                    drawTopLeftInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) != 0x10
                    && (innerShadowSides & 0x1000) == 0x1000 && (innerShadowSides & 0x100) == 0x100)
                {
                    // Top-right and bottom-right rounded, top-left square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    // The left rect is (0, shadowRadius, shadowRadius, height), only shadowRadius
                    // wide. The gradient right of x = shadowRadius is transparent, so this paints
                    // the same as a strip shadowRadius + cornerRadius wide.
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius, shadowRadius, height);
                    drawTopGradient(canvas, centerColors, centerPositions, shadowRadius, viewWidth - shadowRadius
                        - cornerRadius, shadowRadius + cornerRadius);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        shadowRadius + cornerRadius, viewWidth, height - cornerRadius);
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                    drawBottomSide(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Square top-left piece.
                    drawTopLeftInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x1000) == 0x1000 && (innerShadowSides & 0x100) != 0x100)
                {
                    // Every corner but top-right rounded.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                        shadowRadius + cornerRadius, height - cornerRadius);
                    drawTopLeftCorner(canvas, centerColors, centerPositions);
                    drawTopGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                        viewWidth - shadowRadius, shadowRadius + cornerRadius);
                    drawBottomEdgeShadow(canvas, centerColors, centerPositions);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        shadowRadius, viewWidth, height - cornerRadius);
                    drawBottomSide(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Square top-right piece with edge stops.
                    drawTopRightInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x1000) != 0x1000 && (innerShadowSides & 0x100) == 0x100)
                {
                    // Every corner but bottom-right rounded: the right strip runs to the bottom
                    // edge.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                        shadowRadius + cornerRadius, height - cornerRadius);
                    drawTopLeftCorner(canvas, centerColors, centerPositions);
                    drawTopGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                        viewWidth - shadowRadius - cornerRadius, shadowRadius + cornerRadius);
                    drawBottomEdgeShadow(canvas, centerColors, centerPositions);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        shadowRadius + cornerRadius, viewWidth, height);
                    // Top-right ring.
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) != 0x10
                    && (innerShadowSides & 0x1000) == 0x1000 && (innerShadowSides & 0x100) == 0x100)
                {
                    // Every corner but bottom-left rounded: the left strip runs to the bottom
                    // edge.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                        shadowRadius + cornerRadius, height);
                    drawTopLeftCorner(canvas, centerColors, centerPositions);
                    drawTopGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                        viewWidth - shadowRadius - cornerRadius, shadowRadius + cornerRadius);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        shadowRadius + cornerRadius, viewWidth, height - cornerRadius);
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                    // Bottom-right arc closing the right strip.
                    drawBottomSide(canvas, centerColors, centerPositions);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x1000) == 0x1000 && (innerShadowSides & 0x100) == 0x100)
                {
                    // Every corner but top-left rounded.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius, shadowRadius + cornerRadius,
                        height - cornerRadius);
                    drawTopGradient(canvas, centerColors, centerPositions, shadowRadius, viewWidth - shadowRadius
                        - cornerRadius, shadowRadius + cornerRadius);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        shadowRadius + cornerRadius, viewWidth, height - cornerRadius);
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                    drawBottomSide(canvas, centerColors, centerPositions);
                    drawBottomEdgeShadow(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Square top-left piece with edge stops.
                    drawTopLeftInnerCorner(canvas, edgeColors, edgePositions);
                }
            }
            else if ((shadowSide & 0x1) == 0x1 && (shadowSide & 0x100) != 0x100
                && (shadowSide & 0x10) == 0x10 && (shadowSide & 0x1000) == 0x1000)
            {
                // Left, top and bottom shaded. All four bits are read. The top-left and
                // bottom-left corners each join two shaded sides and become full rings or square
                // edge-stop pieces; the top-right and bottom-right corners touch one shaded side
                // each and become one-sided arcs or plain strip ends. With none set nothing is
                // drawn.
                if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x1000) == 0x1000 && (innerShadowSides & 0x100) == 0x100)
                {
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    // Left strip between the two left rings. Example: height 200 with 20 and 10
                    // gives y 30..170.
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                        shadowRadius + cornerRadius, height - (shadowRadius + cornerRadius));
                    // Top-left ring.
                    drawTopLeftCorner(canvas, centerColors, centerPositions);
                    // Top strip from the top-left ring to viewWidth - cornerRadius.
                    drawTopGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                        viewWidth - cornerRadius, shadowRadius + cornerRadius);
                    // Bottom-left ring.
                    drawBottomLeftCorner(canvas, centerColors, centerPositions);
                    // Bottom strip from the bottom-left ring to viewWidth - cornerRadius.
                    drawBottomGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius, height
                        - shadowRadius - cornerRadius, viewWidth - cornerRadius, height);
                    // Bottom-right arc with the shadow below.
                    drawRightSide(canvas, centerColors, centerPositions);
                    drawTopRightEdge(canvas, centerColors, centerPositions);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) != 0x10
                    && (innerShadowSides & 0x1000) != 0x1000 && (innerShadowSides & 0x100) != 0x100)
                {
                    // Top-left rounded only: square bottom-left corner, and both horizontal strips
                    // run to the right edge.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    // The left strip stops at height - shadowRadius, where the square piece
                    // begins.
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                        shadowRadius + cornerRadius, height - shadowRadius);
                    drawTopLeftCorner(canvas, centerColors, centerPositions);
                    drawTopGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius, viewWidth,
                        shadowRadius + cornerRadius);
                    // The bottom strip's top is at height - shadowRadius, so only the fading part
                    // of its gradient is painted.
                    drawBottomGradient(canvas, centerColors, centerPositions, shadowRadius, height - shadowRadius,
                        viewWidth, height);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Square bottom-left piece with edge stops.
                    drawBottomLeftInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x1000) != 0x1000 && (innerShadowSides & 0x100) != 0x100)
                {
                    // Bottom-left rounded only: square top-left corner.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    // The left strip runs from shadowRadius down to the bottom-left ring.
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius, shadowRadius + cornerRadius,
                        height - shadowRadius - cornerRadius);
                    drawTopGradient(canvas, centerColors, centerPositions, shadowRadius, viewWidth,
                        shadowRadius + cornerRadius);
                    drawBottomGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius, height
                        - shadowRadius - cornerRadius, viewWidth, height);
                    drawBottomLeftCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Square top-left piece.
                    drawTopLeftInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) != 0x10
                    && (innerShadowSides & 0x1000) == 0x1000 && (innerShadowSides & 0x100) != 0x100)
                {
                    // Bottom-right rounded only: both left corners square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius, shadowRadius + cornerRadius,
                        height - shadowRadius);
                    drawTopGradient(canvas, centerColors, centerPositions, shadowRadius, viewWidth,
                        shadowRadius + cornerRadius);
                    // The bottom strip runs from shadowRadius to viewWidth - cornerRadius, ending
                    // at the bottom-right arc.
                    drawBottomGradient(canvas, centerColors, centerPositions, shadowRadius, height - shadowRadius
                        - cornerRadius, viewWidth - cornerRadius, height);
                    drawRightSide(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawTopLeftInnerCorner(canvas, edgeColors, edgePositions);
                    // The two square pieces, top-left then bottom-left.
                    drawBottomLeftInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) != 0x10
                    && (innerShadowSides & 0x1000) != 0x1000 && (innerShadowSides & 0x100) == 0x100)
                {
                    // Top-right rounded only: both left corners square, and the top strip stops
                    // cornerRadius short of the right edge.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius, shadowRadius + cornerRadius,
                        height - shadowRadius);
                    drawTopGradient(canvas, centerColors, centerPositions, shadowRadius, viewWidth - cornerRadius,
                        shadowRadius + cornerRadius);
                    drawBottomGradient(canvas, centerColors, centerPositions, shadowRadius, height - shadowRadius
                        - cornerRadius, viewWidth, height);
                    drawTopRightEdge(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawTopLeftInnerCorner(canvas, edgeColors, edgePositions);
                    // Square bottom-left piece, the second of the pair.
                    drawBottomLeftInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x1000) != 0x1000 && (innerShadowSides & 0x100) != 0x100)
                {
                    // Top-left and bottom-left rounded: full rings at both left corners, and both
                    // horizontal strips run to the right edge.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                        shadowRadius + cornerRadius, height - (shadowRadius + cornerRadius));
                    drawTopLeftCorner(canvas, centerColors, centerPositions);
                    drawTopGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius, viewWidth,
                        shadowRadius + cornerRadius);
                    drawBottomLeftCorner(canvas, centerColors, centerPositions);
                    drawBottomGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius, height
                        - shadowRadius - cornerRadius, viewWidth, height);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) != 0x10
                    && (innerShadowSides & 0x1000) == 0x1000 && (innerShadowSides & 0x100) != 0x100)
                {
                    // Top-left and bottom-right rounded, bottom-left square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                        shadowRadius + cornerRadius, height - shadowRadius);
                    drawTopLeftCorner(canvas, centerColors, centerPositions);
                    drawTopGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius, viewWidth,
                        shadowRadius + cornerRadius);
                    drawRightSide(canvas, centerColors, centerPositions);
                    drawBottomGradient(canvas, centerColors, centerPositions, shadowRadius, height - shadowRadius
                        - cornerRadius, viewWidth - cornerRadius, height);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Square bottom-left piece.
                    drawBottomLeftInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) != 0x10
                    && (innerShadowSides & 0x1000) != 0x1000 && (innerShadowSides & 0x100) == 0x100)
                {
                    // Top-left and top-right rounded, bottom-left square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                        shadowRadius + cornerRadius, height - shadowRadius);
                    drawTopLeftCorner(canvas, centerColors, centerPositions);
                    drawTopGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                        viewWidth - cornerRadius, shadowRadius + cornerRadius);
                    drawBottomGradient(canvas, centerColors, centerPositions, shadowRadius, height - shadowRadius
                        - cornerRadius, viewWidth, height);
                    drawTopRightEdge(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Square bottom-left piece.
                    drawBottomLeftInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x1000) == 0x1000 && (innerShadowSides & 0x100) != 0x100)
                {
                    // Bottom-left and bottom-right rounded, top-left square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius, shadowRadius + cornerRadius,
                        height - shadowRadius - cornerRadius);
                    drawTopGradient(canvas, centerColors, centerPositions, shadowRadius, viewWidth,
                        shadowRadius + cornerRadius);
                    drawBottomGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius, height
                        - shadowRadius - cornerRadius, viewWidth - cornerRadius, height);
                    drawBottomLeftCorner(canvas, centerColors, centerPositions);
                    drawRightSide(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Square top-left piece.
                    drawTopLeftInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x1000) != 0x1000 && (innerShadowSides & 0x100) == 0x100)
                {
                    // Bottom-left and top-right rounded, top-left square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius, shadowRadius + cornerRadius,
                        height - shadowRadius - cornerRadius);
                    drawTopGradient(canvas, centerColors, centerPositions, shadowRadius, viewWidth - cornerRadius,
                        shadowRadius + cornerRadius);
                    drawBottomGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius, height
                        - shadowRadius - cornerRadius, viewWidth, height);
                    drawBottomLeftCorner(canvas, centerColors, centerPositions);
                    drawTopRightEdge(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Square top-left piece.
                    drawTopLeftInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) != 0x10
                    && (innerShadowSides & 0x1000) == 0x1000 && (innerShadowSides & 0x100) == 0x100)
                {
                    // Bottom-right and top-right rounded, both left corners square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius, shadowRadius + cornerRadius,
                        height - shadowRadius);
                    drawTopGradient(canvas, centerColors, centerPositions, shadowRadius, viewWidth - cornerRadius,
                        shadowRadius + cornerRadius);
                    drawBottomGradient(canvas, centerColors, centerPositions, shadowRadius, height - shadowRadius
                        - cornerRadius, viewWidth - cornerRadius, height);
                    drawRightSide(canvas, centerColors, centerPositions);
                    drawTopRightEdge(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawTopLeftInnerCorner(canvas, edgeColors, edgePositions);
                    // Second square piece, at bottom-left.
                    drawBottomLeftInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x1000) == 0x1000 && (innerShadowSides & 0x100) != 0x100)
                {
                    // Top-left, bottom-left and bottom-right rounded: the top strip runs to the
                    // right edge.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                        shadowRadius + cornerRadius, height - (shadowRadius + cornerRadius));
                    drawTopLeftCorner(canvas, centerColors, centerPositions);
                    drawTopGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius, viewWidth,
                        shadowRadius + cornerRadius);
                    drawBottomLeftCorner(canvas, centerColors, centerPositions);
                    drawBottomGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius, height
                        - shadowRadius - cornerRadius, viewWidth - cornerRadius, height);
                    drawRightSide(canvas, centerColors, centerPositions);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x1000) != 0x1000 && (innerShadowSides & 0x100) == 0x100)
                {
                    // Top-left, bottom-left and top-right rounded: the bottom strip runs to the
                    // right edge.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                        shadowRadius + cornerRadius, height - (shadowRadius + cornerRadius));
                    drawTopLeftCorner(canvas, centerColors, centerPositions);
                    drawTopGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                        viewWidth - cornerRadius, shadowRadius + cornerRadius);
                    drawBottomLeftCorner(canvas, centerColors, centerPositions);
                    drawBottomGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius, height
                        - shadowRadius - cornerRadius, viewWidth, height);
                    drawTopRightEdge(canvas, centerColors, centerPositions);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) != 0x10
                    && (innerShadowSides & 0x1000) == 0x1000 && (innerShadowSides & 0x100) == 0x100)
                {
                    // Top-left, bottom-right and top-right rounded, bottom-left square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                        shadowRadius + cornerRadius, height - shadowRadius);
                    drawTopLeftCorner(canvas, centerColors, centerPositions);
                    drawTopGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                        viewWidth - cornerRadius, shadowRadius + cornerRadius);
                    drawBottomGradient(canvas, centerColors, centerPositions, shadowRadius, height - shadowRadius
                        - cornerRadius, viewWidth - cornerRadius, height);
                    drawTopRightEdge(canvas, centerColors, centerPositions);
                    drawRightSide(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Square bottom-left piece.
                    drawBottomLeftInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x1000) == 0x1000 && (innerShadowSides & 0x100) == 0x100)
                {
                    // Bottom-left, bottom-right and top-right rounded, top-left square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius, shadowRadius + cornerRadius,
                        height - shadowRadius - cornerRadius);
                    drawTopGradient(canvas, centerColors, centerPositions, shadowRadius, viewWidth - cornerRadius,
                        shadowRadius + cornerRadius);
                    drawBottomGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius, height
                        - shadowRadius - cornerRadius, viewWidth - cornerRadius, height);
                    drawTopRightEdge(canvas, centerColors, centerPositions);
                    drawRightSide(canvas, centerColors, centerPositions);
                    drawBottomLeftCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Square top-left piece.
                    drawTopLeftInnerCorner(canvas, edgeColors, edgePositions);
                }
            }
            else if ((shadowSide & 0x1) == 0x1 && (shadowSide & 0x100) == 0x100
                && (shadowSide & 0x10) != 0x10 && (shadowSide & 0x1000) == 0x1000)
            {
                // Left, right and bottom shaded. All four bits are read. The bottom corners each
                // join two shaded sides and become full rings or square edge-stop pieces; the top
                // corners touch one shaded side each and become one-sided arcs or plain strip
                // ends. With none set nothing is drawn.
                if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x1000) == 0x1000 && (innerShadowSides & 0x100) == 0x100)
                {
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    // Left strip from cornerRadius, below the top-left arc, to the bottom-left
                    // ring.
                    drawLeftGradient(canvas, centerColors, centerPositions, cornerRadius, shadowRadius + cornerRadius,
                        height - (shadowRadius + cornerRadius));
                    // Top-left arc with the shadow to the left.
                    drawTopLeftEdge(canvas, centerColors, centerPositions);
                    // Bottom-left ring.
                    drawBottomLeftCorner(canvas, centerColors, centerPositions);
                    // Bottom strip between the two bottom rings. Example: width 300 with 20 and 10
                    // gives x 30..270.
                    drawBottomGradient(canvas, centerColors, centerPositions, cornerRadius + shadowRadius, height
                        - shadowRadius - cornerRadius, viewWidth - cornerRadius - shadowRadius, height);
                    drawTopSide(canvas, centerColors, centerPositions);
                    // Right strip from cornerRadius to the bottom-right ring.
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        cornerRadius, viewWidth, height - cornerRadius - shadowRadius);
                    // Bottom-right ring.
                    drawBottomRightCorner(canvas, centerColors, centerPositions);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) != 0x10
                    && (innerShadowSides & 0x1000) != 0x1000 && (innerShadowSides & 0x100) != 0x100)
                {
                    // Top-left rounded only: both bottom corners square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftGradient(canvas, centerColors, centerPositions, cornerRadius, shadowRadius + cornerRadius,
                        height - shadowRadius);
                    drawTopLeftEdge(canvas, centerColors, centerPositions);
                    // The bottom strip runs from shadowRadius to viewWidth - shadowRadius, between
                    // the two square pieces.
                    drawBottomGradient(canvas, centerColors, centerPositions, shadowRadius, height - shadowRadius
                        - cornerRadius, viewWidth - shadowRadius, height);
                    // The right strip runs from the plain top edge to height - shadowRadius.
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        0, viewWidth, height - shadowRadius);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawBottomLeftInnerCorner(canvas, edgeColors, edgePositions);
                    // Square bottom-right piece, the second of the pair.
                    drawBottomRightInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x1000) != 0x1000 && (innerShadowSides & 0x100) != 0x100)
                {
                    // Bottom-left rounded only: the left strip runs from the top to the ring, and
                    // the bottom-right corner is square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftGradient(canvas, centerColors, centerPositions, 0, shadowRadius + cornerRadius,
                        height - shadowRadius - cornerRadius);
                    drawBottomLeftCorner(canvas, centerColors, centerPositions);
                    drawBottomGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius, height
                        - shadowRadius - cornerRadius, viewWidth - shadowRadius, height);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        0, viewWidth, height - shadowRadius);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Square bottom-right piece.
                    drawBottomRightInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) != 0x10
                    && (innerShadowSides & 0x1000) == 0x1000 && (innerShadowSides & 0x100) != 0x100)
                {
                    // Bottom-right rounded only: bottom-left square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftGradient(canvas, centerColors, centerPositions, 0, shadowRadius + cornerRadius,
                        height - shadowRadius);
                    drawBottomGradient(canvas, centerColors, centerPositions, shadowRadius, height - shadowRadius
                        - cornerRadius, viewWidth - shadowRadius - cornerRadius, height);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        0, viewWidth, height - shadowRadius - cornerRadius);
                    drawBottomRightCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Square bottom-left piece.
                    drawBottomLeftInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) != 0x10
                    && (innerShadowSides & 0x1000) != 0x1000 && (innerShadowSides & 0x100) == 0x100)
                {
                    // Top-right rounded only: both bottom corners square, and the right strip
                    // starts at cornerRadius.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftGradient(canvas, centerColors, centerPositions, 0, shadowRadius + cornerRadius,
                        height - shadowRadius);
                    drawBottomGradient(canvas, centerColors, centerPositions, shadowRadius, height - shadowRadius
                        - cornerRadius, viewWidth - shadowRadius, height);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        cornerRadius, viewWidth, height - shadowRadius);
                    drawTopSide(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawBottomLeftInnerCorner(canvas, edgeColors, edgePositions);
                    // Second square piece, at bottom-right.
                    drawBottomRightInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x1000) != 0x1000 && (innerShadowSides & 0x100) != 0x100)
                {
                    // Top-left and bottom-left rounded, bottom-right square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftGradient(canvas, centerColors, centerPositions, cornerRadius, shadowRadius + cornerRadius,
                        height - (shadowRadius + cornerRadius));
                    drawTopLeftEdge(canvas, centerColors, centerPositions);
                    drawBottomLeftCorner(canvas, centerColors, centerPositions);
                    drawBottomGradient(canvas, centerColors, centerPositions, cornerRadius + shadowRadius, height
                        - shadowRadius - cornerRadius, viewWidth - shadowRadius, height);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        0, viewWidth, height - shadowRadius);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Square bottom-right piece.
                    drawBottomRightInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) != 0x10
                    && (innerShadowSides & 0x1000) == 0x1000 && (innerShadowSides & 0x100) != 0x100)
                {
                    // Top-left and bottom-right rounded, bottom-left square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftGradient(canvas, centerColors, centerPositions, cornerRadius, shadowRadius + cornerRadius,
                        height - shadowRadius);
                    drawTopLeftEdge(canvas, centerColors, centerPositions);
                    drawBottomGradient(canvas, centerColors, centerPositions, shadowRadius, height - shadowRadius
                        - cornerRadius, viewWidth - shadowRadius - cornerRadius, height);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        0, viewWidth, height - shadowRadius - cornerRadius);
                    drawBottomRightCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Square bottom-left piece.
                    drawBottomLeftInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) != 0x10
                    && (innerShadowSides & 0x1000) != 0x1000 && (innerShadowSides & 0x100) == 0x100)
                {
                    // Top-left and top-right rounded, both bottom corners square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftGradient(canvas, centerColors, centerPositions, cornerRadius, shadowRadius + cornerRadius,
                        height - shadowRadius);
                    drawTopLeftEdge(canvas, centerColors, centerPositions);
                    drawBottomGradient(canvas, centerColors, centerPositions, shadowRadius, height - shadowRadius
                        - cornerRadius, viewWidth - shadowRadius, height);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        cornerRadius, viewWidth, height - shadowRadius);
                    drawTopSide(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawBottomLeftInnerCorner(canvas, edgeColors, edgePositions);
                    // Second square piece, at bottom-right.
                    drawBottomRightInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x1000) == 0x1000 && (innerShadowSides & 0x100) != 0x100)
                {
                    // Both bottom corners rounded: full rings at each, and both vertical strips
                    // start at the top.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftGradient(canvas, centerColors, centerPositions, 0, shadowRadius + cornerRadius,
                        height - (shadowRadius + cornerRadius));
                    drawBottomGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius, height
                        - shadowRadius - cornerRadius, viewWidth - shadowRadius - cornerRadius, height);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        0, viewWidth, height - shadowRadius - cornerRadius);
                    drawBottomLeftCorner(canvas, centerColors, centerPositions);
                    drawBottomRightCorner(canvas, centerColors, centerPositions);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x1000) != 0x1000 && (innerShadowSides & 0x100) == 0x100)
                {
                    // Bottom-left and top-right rounded, bottom-right square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftGradient(canvas, centerColors, centerPositions, 0, shadowRadius + cornerRadius,
                        height - (shadowRadius + cornerRadius));
                    drawBottomGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius, height
                        - shadowRadius - cornerRadius, viewWidth - shadowRadius, height);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        cornerRadius, viewWidth, height - shadowRadius);
                    drawBottomLeftCorner(canvas, centerColors, centerPositions);
                    drawTopSide(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Square bottom-right piece.
                    drawBottomRightInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) != 0x10
                    && (innerShadowSides & 0x1000) == 0x1000 && (innerShadowSides & 0x100) == 0x100)
                {
                    // Bottom-right and top-right rounded, bottom-left square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftGradient(canvas, centerColors, centerPositions, 0, shadowRadius + cornerRadius,
                        height - shadowRadius);
                    drawBottomGradient(canvas, centerColors, centerPositions, shadowRadius, height - shadowRadius
                        - cornerRadius, viewWidth - shadowRadius - cornerRadius, height);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        cornerRadius, viewWidth, height - shadowRadius - cornerRadius);
                    drawTopSide(canvas, centerColors, centerPositions);
                    drawBottomRightCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Square bottom-left piece.
                    drawBottomLeftInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x1000) == 0x1000 && (innerShadowSides & 0x100) != 0x100)
                {
                    // Top-left, bottom-left and bottom-right rounded: the right strip starts at
                    // the top.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftGradient(canvas, centerColors, centerPositions, cornerRadius, shadowRadius + cornerRadius,
                        height - (shadowRadius + cornerRadius));
                    drawTopLeftEdge(canvas, centerColors, centerPositions);
                    drawBottomLeftCorner(canvas, centerColors, centerPositions);
                    drawBottomGradient(canvas, centerColors, centerPositions, cornerRadius + shadowRadius, height
                        - shadowRadius - cornerRadius, viewWidth - cornerRadius - shadowRadius, height);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        0, viewWidth, height - cornerRadius - shadowRadius);
                    drawBottomRightCorner(canvas, centerColors, centerPositions);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x1000) != 0x1000 && (innerShadowSides & 0x100) == 0x100)
                {
                    // Top-left, bottom-left and top-right rounded, bottom-right square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftGradient(canvas, centerColors, centerPositions, cornerRadius, shadowRadius + cornerRadius,
                        height - (shadowRadius + cornerRadius));
                    drawTopLeftEdge(canvas, centerColors, centerPositions);
                    drawBottomLeftCorner(canvas, centerColors, centerPositions);
                    drawBottomGradient(canvas, centerColors, centerPositions, cornerRadius + shadowRadius, height
                        - shadowRadius - cornerRadius, viewWidth - shadowRadius, height);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        cornerRadius, viewWidth, height - shadowRadius);
                    drawTopSide(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Square bottom-right piece.
                    drawBottomRightInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) != 0x10
                    && (innerShadowSides & 0x1000) == 0x1000 && (innerShadowSides & 0x100) == 0x100)
                {
                    // Top-left, bottom-right and top-right rounded, bottom-left square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftGradient(canvas, centerColors, centerPositions, cornerRadius, shadowRadius + cornerRadius,
                        height - shadowRadius);
                    drawTopLeftEdge(canvas, centerColors, centerPositions);
                    drawBottomGradient(canvas, centerColors, centerPositions, shadowRadius, height - shadowRadius
                        - cornerRadius, viewWidth - cornerRadius - shadowRadius, height);
                    drawTopSide(canvas, centerColors, centerPositions);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        cornerRadius, viewWidth, height - cornerRadius - shadowRadius);
                    drawBottomRightCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Square bottom-left piece.
                    drawBottomLeftInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x1000) == 0x1000 && (innerShadowSides & 0x100) == 0x100)
                {
                    // Bottom-left, bottom-right and top-right rounded: the left strip starts at
                    // the top.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawLeftGradient(canvas, centerColors, centerPositions, 0, shadowRadius + cornerRadius,
                        height - (shadowRadius + cornerRadius));
                    drawBottomLeftCorner(canvas, centerColors, centerPositions);
                    drawBottomGradient(canvas, centerColors, centerPositions, cornerRadius + shadowRadius, height
                        - shadowRadius - cornerRadius, viewWidth - cornerRadius - shadowRadius, height);
                    drawTopSide(canvas, centerColors, centerPositions);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        cornerRadius, viewWidth, height - cornerRadius - shadowRadius);
                    drawBottomRightCorner(canvas, centerColors, centerPositions);
                }
            }
            else if ((shadowSide & 0x1) != 0x1 && (shadowSide & 0x100) == 0x100
                && (shadowSide & 0x10) == 0x10 && (shadowSide & 0x1000) == 0x1000)
            {
                // Right, top and bottom shaded. All four bits are read. The right-hand corners
                // each join two shaded sides and become full rings or square edge-stop pieces; the
                // left-hand corners touch one shaded side each and become one-sided arcs or plain
                // strip ends. With none set nothing is drawn.
                if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x1000) == 0x1000 && (innerShadowSides & 0x100) == 0x100)
                {
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    // Top-left arc with the shadow above.
                    drawTopLeftSideCorner(canvas, centerColors, centerPositions);
                    // Top strip from cornerRadius to the top-right ring.
                    drawTopGradient(canvas, centerColors, centerPositions, cornerRadius,
                        viewWidth - (shadowRadius + cornerRadius), shadowRadius + cornerRadius);
                    // Bottom-left arc with the shadow below.
                    drawLeftEdgeShadow(canvas, centerColors, centerPositions);
                    // Top-right ring.
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                    // Right strip between the two right-hand rings. Example: height 200 with 20
                    // and 10 gives y 30..170.
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        shadowRadius + cornerRadius, viewWidth, height - cornerRadius - shadowRadius);
                    // Bottom-right ring.
                    drawBottomRightCorner(canvas, centerColors, centerPositions);
                    // Bottom strip from cornerRadius to the bottom-right ring.
                    drawBottomGradient(canvas, centerColors, centerPositions, cornerRadius, height - shadowRadius
                        - cornerRadius, viewWidth - cornerRadius - shadowRadius, height);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) != 0x10
                    && (innerShadowSides & 0x1000) != 0x1000 && (innerShadowSides & 0x100) != 0x100)
                {
                    // Top-left rounded only: both right-hand corners square, so the right strip
                    // runs from shadowRadius to height - shadowRadius.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopLeftSideCorner(canvas, centerColors, centerPositions);
                    drawTopGradient(canvas, centerColors, centerPositions, cornerRadius, viewWidth - shadowRadius,
                        shadowRadius + cornerRadius);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        shadowRadius, viewWidth, height - shadowRadius);
                    // Bottom strip from the plain left edge to viewWidth - shadowRadius.
                    drawBottomGradient(canvas, centerColors, centerPositions, 0, height - shadowRadius
                        - cornerRadius, viewWidth - shadowRadius, height);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawBottomRightInnerCorner(canvas, edgeColors, edgePositions);
                    // Second square piece, at top-right.
                    drawTopRightInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x1000) != 0x1000 && (innerShadowSides & 0x100) != 0x100)
                {
                    // Bottom-left rounded only: both right-hand corners square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopGradient(canvas, centerColors, centerPositions, 0, viewWidth - shadowRadius,
                        shadowRadius + cornerRadius);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        shadowRadius, viewWidth, height - shadowRadius);
                    drawBottomGradient(canvas, centerColors, centerPositions, cornerRadius, height - shadowRadius
                        - cornerRadius, viewWidth - shadowRadius, height);
                    drawLeftEdgeShadow(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawBottomRightInnerCorner(canvas, edgeColors, edgePositions);
                    // Square top-right piece.
                    drawTopRightInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) != 0x10
                    && (innerShadowSides & 0x1000) == 0x1000 && (innerShadowSides & 0x100) != 0x100)
                {
                    // Bottom-right rounded only: top-right square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopGradient(canvas, centerColors, centerPositions, 0, viewWidth - shadowRadius,
                        shadowRadius + cornerRadius);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        shadowRadius, viewWidth, height - shadowRadius - cornerRadius);
                    drawBottomGradient(canvas, centerColors, centerPositions, 0, height - shadowRadius
                        - cornerRadius, viewWidth - shadowRadius - cornerRadius, height);
                    drawBottomRightCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Square top-right piece.
                    drawTopRightInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) != 0x10
                    && (innerShadowSides & 0x1000) != 0x1000 && (innerShadowSides & 0x100) == 0x100)
                {
                    // Top-right rounded only: bottom-right square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopGradient(canvas, centerColors, centerPositions, 0, viewWidth - shadowRadius
                        - cornerRadius, shadowRadius + cornerRadius);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        shadowRadius + cornerRadius, viewWidth, height - shadowRadius);
                    drawBottomGradient(canvas, centerColors, centerPositions, 0, height - shadowRadius
                        - cornerRadius, viewWidth - shadowRadius, height);
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Square bottom-right piece.
                    drawBottomRightInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x1000) != 0x1000 && (innerShadowSides & 0x100) != 0x100)
                {
                    // Top-left and bottom-left rounded, both right-hand corners square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopGradient(canvas, centerColors, centerPositions, cornerRadius, viewWidth - shadowRadius,
                        shadowRadius + cornerRadius);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        shadowRadius, viewWidth, height - shadowRadius);
                    drawBottomGradient(canvas, centerColors, centerPositions, cornerRadius, height - shadowRadius
                        - cornerRadius, viewWidth - shadowRadius, height);
                    drawTopLeftSideCorner(canvas, centerColors, centerPositions);
                    drawLeftEdgeShadow(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawBottomRightInnerCorner(canvas, edgeColors, edgePositions);
                    // Second square piece, at top-right.
                    drawTopRightInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) != 0x10
                    && (innerShadowSides & 0x1000) == 0x1000 && (innerShadowSides & 0x100) != 0x100)
                {
                    // Top-left and bottom-right rounded, top-right square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopGradient(canvas, centerColors, centerPositions, cornerRadius, viewWidth - shadowRadius,
                        shadowRadius + cornerRadius);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        shadowRadius, viewWidth, height - shadowRadius - cornerRadius);
                    drawBottomGradient(canvas, centerColors, centerPositions, 0, height - shadowRadius
                        - cornerRadius, viewWidth - shadowRadius - cornerRadius, height);
                    drawTopLeftSideCorner(canvas, centerColors, centerPositions);
                    drawBottomRightCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Square top-right piece.
                    drawTopRightInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) != 0x10
                    && (innerShadowSides & 0x1000) != 0x1000 && (innerShadowSides & 0x100) == 0x100)
                {
                    // Top-left and top-right rounded, bottom-right square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopGradient(canvas, centerColors, centerPositions, cornerRadius, viewWidth - shadowRadius
                        - cornerRadius, shadowRadius + cornerRadius);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        shadowRadius + cornerRadius, viewWidth, height - shadowRadius);
                    drawBottomGradient(canvas, centerColors, centerPositions, 0, height - shadowRadius
                        - cornerRadius, viewWidth - shadowRadius, height);
                    drawTopLeftSideCorner(canvas, centerColors, centerPositions);
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Square bottom-right piece.
                    drawBottomRightInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x1000) == 0x1000 && (innerShadowSides & 0x100) != 0x100)
                {
                    // Bottom-left and bottom-right rounded, top-right square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopGradient(canvas, centerColors, centerPositions, 0, viewWidth - shadowRadius,
                        shadowRadius + cornerRadius);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        shadowRadius, viewWidth, height - shadowRadius - cornerRadius);
                    drawBottomGradient(canvas, centerColors, centerPositions, cornerRadius, height - shadowRadius
                        - cornerRadius, viewWidth - shadowRadius - cornerRadius, height);
                    drawBottomRightCorner(canvas, centerColors, centerPositions);
                    drawLeftEdgeShadow(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Square top-right piece.
                    drawTopRightInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x1000) != 0x1000 && (innerShadowSides & 0x100) == 0x100)
                {
                    // Bottom-left and top-right rounded, bottom-right square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopGradient(canvas, centerColors, centerPositions, 0, viewWidth - shadowRadius
                        - cornerRadius, shadowRadius + cornerRadius);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        shadowRadius + cornerRadius, viewWidth, height - shadowRadius);
                    drawBottomGradient(canvas, centerColors, centerPositions, cornerRadius, height - shadowRadius
                        - cornerRadius, viewWidth - shadowRadius, height);
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                    drawLeftEdgeShadow(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Square bottom-right piece.
                    drawBottomRightInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) != 0x10
                    && (innerShadowSides & 0x1000) == 0x1000 && (innerShadowSides & 0x100) == 0x100)
                {
                    // Both right-hand corners rounded with plain left ends: both horizontal strips
                    // start at x = 0.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopGradient(canvas, centerColors, centerPositions, 0, viewWidth - shadowRadius
                        - cornerRadius, shadowRadius + cornerRadius);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        shadowRadius + cornerRadius, viewWidth, height - shadowRadius - cornerRadius);
                    drawBottomGradient(canvas, centerColors, centerPositions, 0, height - shadowRadius
                        - cornerRadius, viewWidth - shadowRadius - cornerRadius, height);
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                    drawBottomRightCorner(canvas, centerColors, centerPositions);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x1000) == 0x1000 && (innerShadowSides & 0x100) != 0x100)
                {
                    // Top-left, bottom-left and bottom-right rounded, top-right square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopLeftSideCorner(canvas, centerColors, centerPositions);
                    drawTopGradient(canvas, centerColors, centerPositions, cornerRadius, viewWidth - shadowRadius,
                        shadowRadius + cornerRadius);
                    drawLeftEdgeShadow(canvas, centerColors, centerPositions);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        shadowRadius, viewWidth, height - cornerRadius - shadowRadius);
                    drawBottomRightCorner(canvas, centerColors, centerPositions);
                    drawBottomGradient(canvas, centerColors, centerPositions, cornerRadius, height - shadowRadius
                        - cornerRadius, viewWidth - cornerRadius - shadowRadius, height);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Square top-right piece.
                    drawTopRightInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x1000) != 0x1000 && (innerShadowSides & 0x100) == 0x100)
                {
                    // Top-left, bottom-left and top-right rounded, bottom-right square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopLeftSideCorner(canvas, centerColors, centerPositions);
                    drawTopGradient(canvas, centerColors, centerPositions, cornerRadius,
                        viewWidth - (shadowRadius + cornerRadius), shadowRadius + cornerRadius);
                    drawLeftEdgeShadow(canvas, centerColors, centerPositions);
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        shadowRadius + cornerRadius, viewWidth, height - shadowRadius);
                    drawBottomGradient(canvas, centerColors, centerPositions, cornerRadius, height - shadowRadius
                        - cornerRadius, viewWidth - shadowRadius, height);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Square bottom-right piece.
                    drawBottomRightInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) != 0x10
                    && (innerShadowSides & 0x1000) == 0x1000 && (innerShadowSides & 0x100) == 0x100)
                {
                    // Top-left, bottom-right and top-right rounded: the bottom strip starts at x =
                    // 0.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopLeftSideCorner(canvas, centerColors, centerPositions);
                    drawTopGradient(canvas, centerColors, centerPositions, cornerRadius,
                        viewWidth - (shadowRadius + cornerRadius), shadowRadius + cornerRadius);
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        shadowRadius + cornerRadius, viewWidth, height - cornerRadius - shadowRadius);
                    drawBottomRightCorner(canvas, centerColors, centerPositions);
                    drawBottomGradient(canvas, centerColors, centerPositions, 0, height - shadowRadius
                        - cornerRadius, viewWidth - cornerRadius - shadowRadius, height);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x1000) == 0x1000 && (innerShadowSides & 0x100) == 0x100)
                {
                    // Bottom-left, bottom-right and top-right rounded: the top strip starts at x =
                    // 0.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopGradient(canvas, centerColors, centerPositions, 0,
                        viewWidth - (shadowRadius + cornerRadius), shadowRadius + cornerRadius);
                    drawLeftEdgeShadow(canvas, centerColors, centerPositions);
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        shadowRadius + cornerRadius, viewWidth, height - cornerRadius - shadowRadius);
                    drawBottomRightCorner(canvas, centerColors, centerPositions);
                    drawBottomGradient(canvas, centerColors, centerPositions, cornerRadius, height - shadowRadius
                        - cornerRadius, viewWidth - cornerRadius - shadowRadius, height);
                }
            }
            else if ((shadowSide & 0x1) == 0x1 && (shadowSide & 0x100) == 0x100
                && (shadowSide & 0x10) == 0x10 && (shadowSide & 0x1000) == 0x1000)
            {
                // All four sides shaded. All four bits are read, and every corner joins two shaded
                // sides. In each branch below, a rounded corner gets a full ring and stops both
                // adjacent strips shadowRadius + cornerRadius from it; a square corner gets an
                // edge-stop piece and stops them shadowRadius from it. With none set nothing is
                // drawn.
                if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x1000) == 0x1000 && (innerShadowSides & 0x100) == 0x100)
                {
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    // Top-left ring.
                    drawTopLeftCorner(canvas, centerColors, centerPositions);
                    // Top strip between the two top rings. Example: width 300 with 20 and 10 gives
                    // x 30..270.
                    drawTopGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                        viewWidth - (shadowRadius + cornerRadius), shadowRadius + cornerRadius);
                    // Left strip between the two left rings, y 30..170 on a 200 px height.
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                        shadowRadius + cornerRadius, height - shadowRadius - cornerRadius);
                    // Bottom-left ring.
                    drawBottomLeftCorner(canvas, centerColors, centerPositions);
                    // Bottom strip between the two bottom rings.
                    drawBottomGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius, height
                        - shadowRadius - cornerRadius, viewWidth - cornerRadius - shadowRadius, height);
                    // Bottom-right ring.
                    drawBottomRightCorner(canvas, centerColors, centerPositions);
                    // Right strip between the two right-hand rings.
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        shadowRadius + cornerRadius, viewWidth, height - cornerRadius - shadowRadius);
                    // Top-right ring, the last of the four.
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) != 0x10
                    && (innerShadowSides & 0x1000) != 0x1000 && (innerShadowSides & 0x100) != 0x100)
                {
                    // Top-left rounded only; the other three corners square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopLeftCorner(canvas, centerColors, centerPositions);
                    drawTopGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                        viewWidth - shadowRadius, shadowRadius + cornerRadius);
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                        shadowRadius + cornerRadius, height - shadowRadius);
                    // The bottom strip spans shadowRadius..viewWidth - shadowRadius between two
                    // square pieces, with its top at height - shadowRadius.
                    drawBottomGradient(canvas, centerColors, centerPositions, shadowRadius, height - shadowRadius,
                        viewWidth - shadowRadius, height);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        shadowRadius, viewWidth, height - shadowRadius);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawBottomLeftInnerCorner(canvas, edgeColors, edgePositions);
                    drawBottomRightInnerCorner(canvas, edgeColors, edgePositions);
                    // Three square pieces: bottom-left, bottom-right and top-right.
                    drawTopRightInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x1000) != 0x1000 && (innerShadowSides & 0x100) != 0x100)
                {
                    // Bottom-left rounded only; the other three corners square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawBottomLeftCorner(canvas, centerColors, centerPositions);
                    drawTopGradient(canvas, centerColors, centerPositions, shadowRadius, viewWidth - shadowRadius,
                        shadowRadius + cornerRadius);
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius, shadowRadius + cornerRadius,
                        height - shadowRadius - cornerRadius);
                    drawBottomGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius, height
                        - shadowRadius, viewWidth - shadowRadius, height);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        shadowRadius, viewWidth, height - shadowRadius);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawTopLeftInnerCorner(canvas, edgeColors, edgePositions);
                    drawBottomRightInnerCorner(canvas, edgeColors, edgePositions);
                    // Three square pieces: top-left, bottom-right and top-right.
                    drawTopRightInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) != 0x10
                    && (innerShadowSides & 0x1000) == 0x1000 && (innerShadowSides & 0x100) != 0x100)
                {
                    // Bottom-right rounded only; the other three corners square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawBottomRightCorner(canvas, centerColors, centerPositions);
                    drawTopGradient(canvas, centerColors, centerPositions, shadowRadius, viewWidth - shadowRadius,
                        shadowRadius + cornerRadius);
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius, shadowRadius + cornerRadius,
                        height - shadowRadius);
                    drawBottomGradient(canvas, centerColors, centerPositions, shadowRadius, height - shadowRadius,
                        viewWidth - shadowRadius - cornerRadius, height);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        shadowRadius, viewWidth, height - shadowRadius - cornerRadius);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawTopLeftInnerCorner(canvas, edgeColors, edgePositions);
                    drawBottomLeftInnerCorner(canvas, edgeColors, edgePositions);
                    // Three square pieces: top-left, bottom-left and top-right.
                    drawTopRightInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) != 0x10
                    && (innerShadowSides & 0x1000) != 0x1000 && (innerShadowSides & 0x100) == 0x100)
                {
                    // Top-right rounded only; the other three corners square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                    drawTopGradient(canvas, centerColors, centerPositions, shadowRadius, viewWidth - shadowRadius
                        - cornerRadius, shadowRadius + cornerRadius);
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius, shadowRadius + cornerRadius,
                        height - shadowRadius);
                    drawBottomGradient(canvas, centerColors, centerPositions, shadowRadius, height - shadowRadius,
                        viewWidth - shadowRadius, height);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        shadowRadius + cornerRadius, viewWidth, height - shadowRadius);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawTopLeftInnerCorner(canvas, edgeColors, edgePositions);
                    drawBottomLeftInnerCorner(canvas, edgeColors, edgePositions);
                    // Three square pieces: top-left, bottom-left and bottom-right.
                    drawBottomRightInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x1000) != 0x1000 && (innerShadowSides & 0x100) != 0x100)
                {
                    // Top-left and bottom-left rounded, both right-hand corners square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopLeftCorner(canvas, centerColors, centerPositions);
                    drawTopGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                        viewWidth - shadowRadius, shadowRadius + cornerRadius);
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                        shadowRadius + cornerRadius, height - shadowRadius - cornerRadius);
                    drawBottomLeftCorner(canvas, centerColors, centerPositions);
                    drawBottomGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius, height
                        - shadowRadius - cornerRadius, viewWidth - shadowRadius, height);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        shadowRadius, viewWidth, height - shadowRadius);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawTopRightInnerCorner(canvas, edgeColors, edgePositions);
                    // Square pieces at top-right and bottom-right.
                    drawBottomRightInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) != 0x10
                    && (innerShadowSides & 0x1000) == 0x1000 && (innerShadowSides & 0x100) != 0x100)
                {
                    // Top-left and bottom-right rounded, top-right and bottom-left square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopLeftCorner(canvas, centerColors, centerPositions);
                    drawBottomRightCorner(canvas, centerColors, centerPositions);
                    drawTopGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                        viewWidth - shadowRadius, shadowRadius + cornerRadius);
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                        shadowRadius + cornerRadius, height - shadowRadius);
                    drawBottomGradient(canvas, centerColors, centerPositions, shadowRadius, height - shadowRadius
                        - cornerRadius, viewWidth - shadowRadius - cornerRadius, height);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        shadowRadius, viewWidth, height - shadowRadius - cornerRadius);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawTopRightInnerCorner(canvas, edgeColors, edgePositions);
                    // Square pieces at top-right and bottom-left.
                    drawBottomLeftInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) != 0x10
                    && (innerShadowSides & 0x1000) != 0x1000 && (innerShadowSides & 0x100) == 0x100)
                {
                    // Both top corners rounded, both bottom corners square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopLeftCorner(canvas, centerColors, centerPositions);
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                    drawTopGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                        viewWidth - shadowRadius - cornerRadius, shadowRadius + cornerRadius);
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                        shadowRadius + cornerRadius, height - shadowRadius);
                    drawBottomGradient(canvas, centerColors, centerPositions, shadowRadius, height - shadowRadius
                        - cornerRadius, viewWidth - shadowRadius, height);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        shadowRadius + cornerRadius, viewWidth, height - shadowRadius);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawBottomRightInnerCorner(canvas, edgeColors, edgePositions);
                    // Square pieces at both bottom corners.
                    drawBottomLeftInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x1000) == 0x1000 && (innerShadowSides & 0x100) != 0x100)
                {
                    // Both bottom corners rounded, both top corners square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawBottomRightCorner(canvas, centerColors, centerPositions);
                    drawBottomLeftCorner(canvas, centerColors, centerPositions);
                    drawTopGradient(canvas, centerColors, centerPositions, shadowRadius, viewWidth - shadowRadius,
                        shadowRadius + cornerRadius);
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius, shadowRadius + cornerRadius,
                        height - shadowRadius - cornerRadius);
                    drawBottomGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius, height
                        - shadowRadius - cornerRadius, viewWidth - shadowRadius - cornerRadius, height);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        shadowRadius, viewWidth, height - shadowRadius - cornerRadius);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawTopLeftInnerCorner(canvas, edgeColors, edgePositions);
                    // Square pieces at both top corners.
                    drawTopRightInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x1000) != 0x1000 && (innerShadowSides & 0x100) == 0x100)
                {
                    // Top-right and bottom-left rounded, top-left and bottom-right square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                    drawBottomLeftCorner(canvas, centerColors, centerPositions);
                    drawTopGradient(canvas, centerColors, centerPositions, shadowRadius, viewWidth - shadowRadius
                        - cornerRadius, shadowRadius + cornerRadius);
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius, shadowRadius + cornerRadius,
                        height - shadowRadius - cornerRadius);
                    drawBottomGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius, height
                        - shadowRadius - cornerRadius, viewWidth - shadowRadius, height);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        shadowRadius + cornerRadius, viewWidth, height - shadowRadius);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawTopLeftInnerCorner(canvas, edgeColors, edgePositions);
                    // Square pieces at top-left and bottom-right.
                    drawBottomRightInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) != 0x10
                    && (innerShadowSides & 0x1000) == 0x1000 && (innerShadowSides & 0x100) == 0x100)
                {
                    // Both right-hand corners rounded, both left-hand corners square.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                    drawBottomRightCorner(canvas, centerColors, centerPositions);
                    drawTopGradient(canvas, centerColors, centerPositions, shadowRadius, viewWidth - shadowRadius
                        - cornerRadius, shadowRadius + cornerRadius);
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius, shadowRadius + cornerRadius,
                        height - shadowRadius);
                    drawBottomGradient(canvas, centerColors, centerPositions, shadowRadius, height - shadowRadius
                        - cornerRadius, viewWidth - shadowRadius - cornerRadius, height);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        shadowRadius + cornerRadius, viewWidth, height - shadowRadius - cornerRadius);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    drawTopLeftInnerCorner(canvas, edgeColors, edgePositions);
                    // Square pieces at both left-hand corners.
                    drawBottomLeftInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x1000) == 0x1000 && (innerShadowSides & 0x100) != 0x100)
                {
                    // Every corner but top-right rounded.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopLeftCorner(canvas, centerColors, centerPositions);
                    drawTopGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                        viewWidth - shadowRadius, shadowRadius + cornerRadius);
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                        shadowRadius + cornerRadius, height - shadowRadius - cornerRadius);
                    drawBottomLeftCorner(canvas, centerColors, centerPositions);
                    drawBottomGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius, height
                        - shadowRadius - cornerRadius, viewWidth - cornerRadius - shadowRadius, height);
                    drawBottomRightCorner(canvas, centerColors, centerPositions);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        shadowRadius, viewWidth, height - cornerRadius - shadowRadius);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Square top-right piece.
                    drawTopRightInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x1000) != 0x1000 && (innerShadowSides & 0x100) == 0x100)
                {
                    // Every corner but bottom-right rounded.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopLeftCorner(canvas, centerColors, centerPositions);
                    drawTopGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                        viewWidth - shadowRadius - cornerRadius, shadowRadius + cornerRadius);
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                        shadowRadius + cornerRadius, height - shadowRadius - cornerRadius);
                    drawBottomLeftCorner(canvas, centerColors, centerPositions);
                    drawBottomGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius, height
                        - shadowRadius - cornerRadius, viewWidth - shadowRadius, height);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        shadowRadius + cornerRadius, viewWidth, height - shadowRadius);
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Square bottom-right piece.
                    drawBottomRightInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) == 0x1 && (innerShadowSides & 0x10) != 0x10
                    && (innerShadowSides & 0x1000) == 0x1000 && (innerShadowSides & 0x100) == 0x100)
                {
                    // Every corner but bottom-left rounded.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawTopLeftCorner(canvas, centerColors, centerPositions);
                    drawTopGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                        viewWidth - shadowRadius - cornerRadius, shadowRadius + cornerRadius);
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius,
                        shadowRadius + cornerRadius, height - shadowRadius);
                    drawBottomGradient(canvas, centerColors, centerPositions, shadowRadius, height - shadowRadius
                        - cornerRadius, viewWidth - shadowRadius - cornerRadius, height);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        shadowRadius + cornerRadius, viewWidth, height - shadowRadius - cornerRadius);
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                    drawBottomRightCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Square bottom-left piece.
                    drawBottomLeftInnerCorner(canvas, edgeColors, edgePositions);
                }
                else if ((innerShadowSides & 0x1) != 0x1 && (innerShadowSides & 0x10) == 0x10
                    && (innerShadowSides & 0x1000) == 0x1000 && (innerShadowSides & 0x100) == 0x100)
                {
                    // Every corner but top-left rounded.
                    float[] centerPositions = buildCenterPositions();
                    int[] centerColors = buildCenterColors();
                    drawBottomLeftCorner(canvas, centerColors, centerPositions);
                    drawTopGradient(canvas, centerColors, centerPositions, shadowRadius, viewWidth - shadowRadius
                        - cornerRadius, shadowRadius + cornerRadius);
                    drawLeftGradient(canvas, centerColors, centerPositions, shadowRadius, shadowRadius + cornerRadius,
                        height - shadowRadius - cornerRadius);
                    drawBottomGradient(canvas, centerColors, centerPositions, shadowRadius + cornerRadius, height
                        - shadowRadius - cornerRadius, viewWidth - shadowRadius - cornerRadius, height);
                    drawRightGradient(canvas, centerColors, centerPositions, viewWidth - shadowRadius - cornerRadius,
                        shadowRadius + cornerRadius, viewWidth, height - shadowRadius - cornerRadius);
                    drawTopRightCorner(canvas, centerColors, centerPositions);
                    drawBottomRightCorner(canvas, centerColors, centerPositions);
                    float[] edgePositions = buildEdgePositions();
                    int[] edgeColors = buildEdgeColors();
                    // Square top-left piece.
                    drawTopLeftInnerCorner(canvas, edgeColors, edgePositions);
                }
            }
        }
    }
}
