/*
 * Drags a view by setting its translation to follow the finger's raw screen position, but only
 * while the moved bounds stay inside the screen. Down saves the start point and current
 * translation and stops the parent intercepting touches. Each move adds the finger's offset to
 * that saved translation. Up releases the parent and reports through the callback whether anything
 * moved.
 */
package com.obnotro.app.room.room.call

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.logproducer.AppContextHolder
import app.image.DisplayUtils
import kotlin.math.abs

class MoveTouchListener : View.OnTouchListener {
    private var curX = 0f
    private var curY = 0f
    private var startX = 0f
    private var startY = 0f
    private var tranX = 0f
    private var tranY = 0f
    var callBack: MoveTouchCallBack? = null

    /**
     * Set true only when a move is applied, and reset on down and after up.
     */
    var hasMove = false

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val parent = view.parent as ViewGroup
                parent.requestDisallowInterceptTouchEvent(true)
                startX = event.rawX
                startY = event.rawY
                tranX = view.translationX
                tranY = view.translationY
                hasMove = false
            }

            MotionEvent.ACTION_MOVE -> {
                // Fires on every move event, even when the bounds check rejects it.
                callBack?.actionMove()
                curX = event.rawX
                curY = event.rawY
                if (abs(curX - startX) > 0 || abs(curY - startY) > 0) {
                    val moveX = tranX + curX - startX
                    val moveY = tranY + curY - startY
                    // A move that leaves the screen is dropped, not clamped: left 100 with moveX
                    // -120 gives -20, so the view stays put.
                    if (view.left + moveX > 0 && view.right + moveX < DisplayUtils.getScreenWidth(
                            AppContextHolder.context
                        ) && view.top + moveY > 0 && view.bottom + moveY < DisplayUtils.getScreenHeight(
                            AppContextHolder.context
                        )
                    ) {
                        view.translationX = moveX
                        view.translationY = moveY
                        hasMove = true
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                val parent = view.parent as ViewGroup
                parent.requestDisallowInterceptTouchEvent(false)

                callBack?.actionUp(hasMove, view.translationX, view.translationY)
                hasMove = false
            }

            else -> {}
        }
        // Returning true for every event keeps this view receiving the rest of the gesture.
        return true
    }

    interface MoveTouchCallBack {
        fun actionUp(hasMove: Boolean, translationX: Float, translationY: Float)
        fun actionMove()
    }
}
