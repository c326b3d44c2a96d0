/*
 * A draggable floating card that shows the signed-in user's avatar, a matching or inviting label,
 * an elapsed-time text, a loading image and a looping SVGA effect. The init block builds the card
 * and starts the SVGA effect. Callers then drive the text through startWait and timeInterval, and
 * reset it with clearInfo. onTouchEvent moves the card with translationX and translationY, kept
 * inside the screen. A touch released without any movement is reported to OnHandUpListener as a
 * tap.
 */
package com.obnotro.app.room.rook_pk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.logproducer.AppContextHolder
import app.image.DisplayUtils
import app.image.ImageLoader
import app.image.RtlUtils
import com.dallavan.match.common.widget.RadiusImageView
import com.opensource.svgaplayer.SVGAImageView
import com.obnotro.app.room.R
import kotlinx.coroutines.getRegisterBean
import media.svga.SvgaLoader
import kotlin.math.abs

class RoomPkWaitView @JvmOverloads constructor(
    private val mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(mContext, attrs, defStyleAttr) {
    private val tvTime: TextView
    private val tvMode: TextView
    private val ivLoading: ImageView
    private val ivState: SVGAImageView

    /**
     * Screen size is read once, at construction, and every drag is bounded by these values.
     */
    private val screenWidth = DisplayUtils.getScreenWidth(mContext)
    private val screenHeight = DisplayUtils.getScreenHeight(mContext)

    init {
        // The layout is inflated without a parent, so the XML root's layout params are not applied
        // and addView gives it this FrameLayout's defaults.
        val view = LayoutInflater.from(mContext).inflate(R.layout.room_pk_drag_wait_layout, null)
        tvTime = view.findViewById(R.id.room_pk_wait_time)
        tvMode = view.findViewById(R.id.room_pk_wait_mode)
        ivLoading = view.findViewById(R.id.room_pk_wait_loading)
        val rivCover = view.findViewById<RadiusImageView>(R.id.room_pk_wait_cover)
        // Falls back to an empty string when there is no registered user or no head image.
        val headImg =
            getRegisterBean(AppContextHolder.appContext)?.userInfo?.headImg ?: ""
        ImageLoader.loadPicPlaceholder(rivCover, headImg)
        ivState = view.findViewById(R.id.room_pk_state_p)
        addView(view)
        SvgaLoader.playAsset("room_pk_small_effect.svga", ivState
        )
    }

    /**
     * Resets both texts and stops the animations. The SVGA effect started in init is cleared here,
     * and startWait does not restart it.
     */
    fun clearInfo() {
        ivLoading.clearAnimation()
        tvTime.text = ""
        tvMode.text = ""
        ivState.clearAnimation()
        ivState.clear()
    }

    //上一次触摸的坐标
    private var mLastY = 0
    private var mLastX = 0
    /**
     * Any nonzero move sets this, so a gesture counts as a tap only if the finger never shifts by
     * a pixel.
     */
    private var hasMove = false
    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        //获取相对屏幕的坐标，即以屏幕左上角为原点
        val rawX = event.rawX.toInt()
        val rawY = event.rawY.toInt()

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
            }
            MotionEvent.ACTION_MOVE -> {
                // 拖动的距离
                val tranX = rawX - mLastX
                val tranY = rawY - mLastY
                if (abs(tranX) > 0 || abs(tranY) > 0) {
                    hasMove = true
                    // Candidate translation before clamping; for example, translationX 700 plus a
                    // 200 px drag gives l = 900.
                    val l = translationX.toInt() + tranX
                    val t = translationY.toInt() + tranY

                    /**
                     * 设置不能出界
                     */
                    var x = 0
                    var y = 0
                    // In RTL the card can only sit to the left of its origin, so translationX
                    // stays in [-(screenWidth - width), 0].
                    if (RtlUtils.isRtlLayout(AppContextHolder.appContext)) {
                        if (l < 0) {
                            x = -l
                            if (x > screenWidth - width) {
                                x = screenWidth - width
                            }
                        }
                        translationX = -x.toFloat()
                    } else {
                        // In LTR translationX stays in [0, screenWidth - width]. With screenWidth
                        // 1080 and width 300, l = 900 is capped to 780, and any negative l becomes
                        // 0.
                        if (l > 0) {
                            x = l
                            if (x > screenWidth - width) {
                                x = screenWidth - width
                            }
                        }
                        translationX = x.toFloat()
                    }
                    // Vertical translation is kept in [0, screenHeight - height] regardless of
                    // layout direction.
                    if (t > 0) {
                        y = t
                        if (y > screenHeight - height) {
                            y = screenHeight - height
                        }
                    }
                    translationY = y.toFloat()
                }
            }
            MotionEvent.ACTION_UP -> {
                // A release with no movement is treated as a tap. The flag is then cleared for the
                // next gesture.
                if (!hasMove) onHandUpListener?.handUp()
                hasMove = false
            }
        }

        mLastX = rawX
        mLastY = rawY
        // Consuming every event, including DOWN, is what lets this view receive the later MOVE and
        // UP events.
        return true
    }

    fun startWait(pStatus: Int) {
        // Status 0 shows the matching label; any other value shows the inviting label.
        tvMode.text = if (pStatus == 0) mContext.getString(R.string.str_matching__) else mContext.getString(
            R.string.str_inviting__
        )
        startLoading(mContext, ivLoading)
    }

    fun timeInterval(interval: String?) {
        // A null interval clears the time text.
        tvTime.text = interval ?: ""
    }

    private var onHandUpListener: OnHandUpListener? = null

    fun getOnHandUpListener(): OnHandUpListener? {
        return onHandUpListener
    }

    fun setOnHandUpListener(onHandUpListener: OnHandUpListener?) {
        this.onHandUpListener = onHandUpListener
    }

    interface OnHandUpListener {
        fun handUp()
    }
}
