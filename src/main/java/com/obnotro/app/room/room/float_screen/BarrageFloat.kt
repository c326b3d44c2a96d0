/*
 * Shows a one-off barrage banner on top of an activity. The constructor attaches a BarrageView to
 * the window's decor view, 100dp below the top. It then slides the banner in from the right edge,
 * holds it, slides it out to the left and detaches it. The whole sequence is chained through
 * animation listeners, so constructing the object is all a caller does.
 */
package com.obnotro.app.room.room.float_screen

import android.app.Activity
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import app.image.DisplayUtils
import app.image.ThreadUtils
import com.dallavan.match.message.pojo.ComFloatBean

class BarrageFloat(val curActivity: Activity, val bean: ComFloatBean) {
    private val decorView: ViewGroup = curActivity.window.decorView as ViewGroup
    internal val barrageView = BarrageView(curActivity, bean)

    init {
        try {
            val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.topMargin = DisplayUtils.dp(100)
            barrageView.layoutParams = lp
            decorView.addView(barrageView)
            // Both animations run 400ms linearly. fillAfter keeps the view at each animation's end
            // position, so after outAnim it stays off screen to the left until it is removed.
            val outAnim= TranslateAnimation(0f,-DisplayUtils.getScreenWidth(curActivity).toFloat(),0f,0f).apply {
                duration=400
                fillAfter=true
                interpolator=LinearInterpolator()
            }
            // Starts one full screen width to the right, fully off screen, and ends at the view's
            // laid-out position.
            val inAnim=TranslateAnimation(
                DisplayUtils.getScreenWidth(curActivity).toFloat(),
                0f,
                0f,
                0f).apply {
                duration=400
                fillAfter=true
                interpolator=LinearInterpolator()
            }
            inAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {

                }

                override fun onAnimationEnd(animation: Animation?) {
                    // keep the barrage on screen for 3 seconds, then slide it out
                    ThreadUtils.runOnMainDelayed({ restartBarrageAnimation(this@BarrageFloat, outAnim) },3000)
                }

                override fun onAnimationStart(animation: Animation?) {
                }
            })
            outAnim.setAnimationListener(object : Animation.AnimationListener{
                override fun onAnimationEnd(animation: Animation?) {
                   // Detaching after the slide-out finishes is what takes the banner off the decor
                   // view; until then it stays attached, only translated away.
                   decorView.removeView(barrageView)
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }

                override fun onAnimationStart(animation: Animation?) {

                }
            })
            barrageView.startAnimation(inAnim)
        }catch (e:Exception){
        }
    }

    private fun restartBarrageAnimation(bf:BarrageFloat, animation:TranslateAnimation){
        // Clearing the finished slide-in before starting the slide-out keeps the two animations
        // from both applying to the view.
        bf.barrageView.clearAnimation()
        bf.barrageView.startAnimation(animation)
    }

}
