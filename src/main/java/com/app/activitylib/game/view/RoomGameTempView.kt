/*
 * A small draggable floating thumbnail. The bean constructor loads the game thumbnail into a 40dp
 * ImageView, places it at the screen's trailing edge about halfway down, then calls hide() on
 * itself. onTouchEvent moves the view by the finger's raw-coordinate delta and keeps it on screen.
 * A release with no movement counts as a tap and is reported through onHandUpListener. lastX,
 * lastY and moved carry state from one touch event to the next.
 */
package com.app.activitylib.game.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.app.activitylib.game.GameParamsBean

import app.logproducer.AppContextHolder
import kotlin.math.abs
import kotlinx.coroutines.hide
import app.image.DisplayUtils
import app.image.ImageLoader
import app.image.RtlUtils

@SuppressLint("ViewConstructor")
class RoomGameTempView : FrameLayout {

    private val thumbView: ImageView
    var onHandUpListener: OnHandUpListener? = null
    /**
     * Gap kept between the thumbnail and the screen edge when it is first placed.
     */
    private val margin: Int = DisplayUtils.dp(10)
    private val context: Context
    /**
     * The screen size is read once at construction and is later used as the drag bounds; it is not
     * read again afterwards.
     */
    private val screenWidth: Int
    private val screenHeight: Int

    /**
     * Updated after every event, including ACTION_DOWN, so the first ACTION_MOVE delta is measured
     * from the touch-down point.
     */
    private var lastX = 0
    private var lastY = 0
    /**
     * Any nonzero delta sets this, so even a one-pixel shift makes the release count as a drag
     * rather than a tap.
     */
    private var moved = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        this.context = context
        this.screenWidth = DisplayUtils.getScreenWidth(context)
        this.screenHeight = DisplayUtils.getScreenHeight(context)
        thumbView = ImageView(context)
    }

    constructor(context: Context, bean: GameParamsBean) : this(context) {
        // 图片
        ImageLoader.loadPicPlaceholder(thumbView, bean.thumbnail)
        val size = DisplayUtils.dp(40)
        layoutParams = ViewGroup.LayoutParams(size, size)
        thumbView.layoutParams = ViewGroup.LayoutParams(size, size)
        addView(thumbView)
        // The view starts at the left, so the offset pushes it to the trailing side. With
        // screenWidth 1080, size 120 and margin 30, LTR gives 1080-120-30 = 930, and RTL gives
        // -930.
        translationX =
            if (RtlUtils.isRtlLayout(AppContextHolder.context)) (-DisplayUtils.getScreenWidth(context) + size + margin).toFloat() else (DisplayUtils.getScreenWidth(
                context
            ) - size - margin).toFloat()
        // Category 100 is raised by dp(50) from the middle. For example, with a 2340px screen, shr
        // 1 gives 1170, and this branch gives 1170 - dp(50).
        if (bean.category == 100) {
            translationY = (DisplayUtils.getScreenHeight(context) shr 1) - DisplayUtils.dp(50).toFloat()
        } else {
            translationY = (DisplayUtils.getScreenHeight(context) shr 1).toFloat()
        }
        this.hide()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The super result is ignored, and the method always returns true, so this view consumes
        // the whole gesture.
        super.onTouchEvent(event)
        val rawX = event.rawX.toInt()
        val rawY = event.rawY.toInt()
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                val dx = rawX - this.lastX
                val dy = rawY - this.lastY
                if (abs(dx) > 0 || abs(dy) > 0) {
                    var finalX: Float = (translationX.toInt() + dx).toFloat()
                    // Clamps Y to the range 0 to screenHeight - height. With screenHeight 2340 and
                    // height 120, a target of 2300 becomes 2220 and a target of -15 becomes 0.
                    val finalY: Float =
                        (translationY.toInt() + dy).toFloat().let { if (it > 0) if (it > screenHeight - height) (screenHeight - height).toFloat() else it else 0.toFloat() }
                    // In RTL the view sits on the mirrored side, so the offset is clamped on its negated value
                    finalX = if (RtlUtils.isRtlLayout(AppContextHolder.context)) {
                        (-finalX).let { if (it > 0) if (it > screenWidth - width) (screenWidth - width).toFloat() else it else 0.toFloat() }
                    } else {
                        (finalX).let { if (finalX > 0) if (finalX > screenWidth - width) (screenWidth - width).toFloat() else it else 0.toFloat() }
                    }
                    // The clamped magnitude gets its sign back in RTL, so the view stays between
                    // its mirrored edge and the screen edge.
                    translationX = if (RtlUtils.isRtlLayout(AppContextHolder.context)) -finalX else finalX
                    translationY = finalY
                    moved = true
                }
            }

            MotionEvent.ACTION_UP -> {
                // Only a gesture with no movement fires handUp. The flag is then cleared for the
                // next gesture.
                if (!moved) {
                    onHandUpListener?.handUp()
                }
                moved = false
            }
        }
        this.lastX = rawX
        this.lastY = rawY
        return true
    }

    interface OnHandUpListener {
        fun handUp()
    }
}
