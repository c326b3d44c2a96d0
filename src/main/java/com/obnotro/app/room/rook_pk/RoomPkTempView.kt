/*
 * Shows a small draggable PK summary with both rooms' covers and poll counts, and lets the user
 * move it around the screen or tap it. setRoomPkInfoMsg splits the PK info into this room and the
 * other room by the current room id, then fills the two sides. onTouchEvent moves the view by
 * changing its translation, clamped so it stays within the screen size read at construction. A
 * press that ends without any movement is reported as a tap through OnHandUpListener. mLastX,
 * mLastY and hasMove carry state from one touch event to the next.
 */
package com.obnotro.app.room.rook_pk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import app.image.DisplayUtils
import app.image.ImageLoader
import app.image.RtlUtils

import com.dallavan.match.common.widget.RadiusImageView
import com.dallavan.match.message.pojo.RoomPkInfoMsg
import com.opensource.svgaplayer.SVGAImageView
import com.obnotro.app.room.R
import com.obnotro.app.room.room.RoomManager

import app.logproducer.AppContextHolder

import media.svga.SvgaLoader

/**
* 缩小的时间 拖拽的提示
*/
class RoomPkTempView : FrameLayout {

    private val mContext: Context
    /**
     * Screen size is read once here and used as the drag limits.
     */
    private val screenWidth: Int
    private val screenHeight: Int
    private val ivSelf: RadiusImageView
    private val ivOther: RadiusImageView
    private val tvSelf: TextView
    private val tvOther: TextView
    private val rl_left: RelativeLayout
    private val rl_Right: RelativeLayout
    var onHandUpListener: OnHandUpListener? = null
    /**
     * Raw screen coordinates of the previous touch event, used to compute each move delta.
     */
    private var mLastX = 0
    private var mLastY = 0
    /**
     * Set by any move in the current gesture; at ACTION_UP it decides whether the gesture was a
     * tap.
     */
    private var hasMove = false

    @JvmOverloads
    constructor(
            context: Context,
            attrs: AttributeSet? = null,
            defStyle: Int = 0
    ) : super(context, attrs, defStyle) {
        mContext = context
        screenWidth = DisplayUtils.getScreenWidth(context)
        screenHeight = DisplayUtils.getScreenHeight(context)
        val inflate = LayoutInflater.from(context).inflate(R.layout.room_pk_drag_temp_layout, null)
        ivSelf = inflate.findViewById(R.id.room_pk_temp_self_cover)
        ivOther = inflate.findViewById(R.id.room_pk_temp_other_cover)
        tvSelf = inflate.findViewById(R.id.room_pk_temp_self_poll)
        tvOther = inflate.findViewById(R.id.room_pk_temp_other_poll)
        rl_left = inflate.findViewById(R.id.left_bg)
        rl_Right = inflate.findViewById(R.id.right_bg)
        val stateView: SVGAImageView = inflate.findViewById(R.id.room_pk_state_p)
        addView(inflate)
        // The small state effect starts playing as soon as the view is built, before any PK data
        // arrives.
        SvgaLoader.playAsset("room_pk_small_effect.svga", stateView)
    }

    fun setRoomPkInfoMsg(pkInfoBean: RoomPkInfoMsg) {
        val selfBean = pkInfoBean.getSelfRoomBean(RoomManager.getInstance().myRoomId)
        val otherBean = pkInfoBean.getOtherRoomBean(RoomManager.getInstance().myRoomId)
        // Messages of type 2323 only refresh the poll counts; any other type also reloads both
        // covers and both side backgrounds.
        if (pkInfoBean.msgType == 2323) {
            // A missing room falls back to 0 polls, and to an empty cover in the branch below.
            setPkState(selfBean?.poll ?: 0L, otherBean?.poll ?: 0L)
        } else {
            ImageLoader.loadPicPlaceholder(ivOther, otherBean?.cover ?: "")
            ImageLoader.loadPicPlaceholder(ivSelf, selfBean?.cover ?: "")
            setPkState(selfBean?.poll ?: 0L, otherBean?.poll ?: 0L)
            // The two sides always get opposite drawables: when isRed is true the left takes the
            // first one and the right the second, and the reverse otherwise.
            rl_left.setBackgroundResource(if (pkInfoBean.isRed()) R.drawable.shape_10r_l_ff00bf_ff0084 else R.drawable.shape_10r_r_1359ff_082dff)
            rl_Right.setBackgroundResource(if (!pkInfoBean.isRed()) R.drawable.shape_10r_l_ff00bf_ff0084 else R.drawable.shape_10r_r_1359ff_082dff)
        }
    }

    private fun setPkState(selfPoll: Long, otherPoll: Long) {
        tvSelf.text = selfPoll.toString()
        tvOther.text = otherPoll.toString()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning true below claims the whole gesture, so this view keeps receiving MOVE and UP
        // after DOWN.
        super.onTouchEvent(event)
        val x = event.rawX.toInt()
        val y = event.rawY.toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
            }
            MotionEvent.ACTION_MOVE -> {
                // mLastX and mLastY are updated at the end of every event, including DOWN, so the
                // first move is measured from the press point.
                val dx = x - mLastX
                val dy = y - mLastY
                if (Math.abs(dx) > 0 || Math.abs(dy) > 0) {
                    // 计算偏移量，刷新视图
                    val l = this.translationX.toInt() + dx
                    val t = this.translationY.toInt() + dy
                    // In RTL layouts translationX stays between -(screenWidth - width) and 0; with
                    // a 1080 screen and a width of 300, l = -900 gives xTran 780 and a translation
                    // of -780, while any l of 0 or more gives 0.
                    if (RtlUtils.isRtlLayout(AppContextHolder.context)) {
                        var xTran = 0f   // 偏移量
                        // 左右不能出界
                        if (l < 0) {
                            xTran = if (-l > screenWidth - getWidth()) {
                                (screenWidth - getWidth()).toFloat()
                            } else {
                                (-l).toFloat()
                            }
                        }
                        setTranslationX(-xTran)
                    } else {
                        // In LTR layouts translationX stays between 0 and screenWidth - width;
                        // with a 1080 screen and a width of 300, l = 900 is clamped to 780 and l =
                        // -50 to 0.
                        var xTran = 0f   // 偏移量
                        // 左右不能出界
                        if (l > 0) {
                            if (l > screenWidth - getWidth()) {
                                xTran = (screenWidth - getWidth()).toFloat()
                            } else {
                                xTran = l.toFloat()
                            }
                        }
                        setTranslationX(xTran)
                    }

                    // Vertical translation is clamped the same way, to the range 0 through
                    // screenHeight - height.
                    var yTran = 0f   // 偏移量
                    // 上下不能出界
                    if (t > 0) {
                        if (t > screenHeight - getHeight()) {
                            yTran = (screenHeight - getHeight()).toFloat()
                        } else {
                            yTran = t.toFloat()
                        }
                    }
                    setTranslationY(yTran)
                    hasMove = true
                }
            }
            MotionEvent.ACTION_UP -> {
                // Only a press with no movement counts as a tap, and the flag is then cleared for
                // the next gesture.
                if (!hasMove) {
                   onHandUpListener?.let {
                       it.handUp()
                   }
                }
                hasMove = false
            }
            else -> {
            }
        }
        // These are stored after every action, so the next MOVE delta is relative to this event.
        mLastX = x
        mLastY = y
        return true
    }

    interface OnHandUpListener{

        fun handUp()

    }

}
