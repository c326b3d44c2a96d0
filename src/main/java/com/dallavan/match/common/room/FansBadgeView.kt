/*
 * A badge view that shows a fan level number and a name over a background chosen by level. The
 * constructors inflate one layout, keep its root, level and name views, and then call hide().
 * setFansLevel then either calls hide() for invalid input, or calls show(), fills both texts and
 * sets the root background.
 */
package com.dallavan.match.common.room

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dallavan.match.common.R
import kotlinx.coroutines.show
import kotlinx.coroutines.hide

class FansBadgeView  : ConstraintLayout {
    constructor(context: Context) : this(context, null) {

    }
    private var rootLayout: ConstraintLayout? = null
    private var levelText: TextView? = null
    private var nameText: TextView? = null
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.fans_badge_view, this, false)
        rootLayout =view.findViewById<ConstraintLayout?>(R.id.ll_root)
        levelText =view.findViewById<TextView>(R.id.tv_level)
        nameText =view.findViewById<TextView>(R.id.tv_name)
        addView(view)
        hide()
    }
    fun setFansLevel(level:Int,nName:String?) {
        // Level 0 still shows; only a negative level or a null name takes the hide path.
        if (level < 0 ||nName==null) {
            hide()
            return
        }
        show()
        nameText?.text = nName
        levelText?.text = level.toString()
        // Buckets of five with an inclusive upper bound: level 12 is past 10 and takes the 15
        // background, and anything above 45 uses the 50 one.
        val levelBg = if (level <= 5) {
            R.drawable.app_fans_level_5bg
        } else if (level <= 10) {
            R.drawable.app_fans_level_10bg
        } else if (level <= 15) {
            R.drawable.app_fans_level_15bg
        } else if (level <= 20) {
            R.drawable.app_fans_level_20bg
        } else if (level <= 25) {
            R.drawable.app_fans_level_25bg
        } else if (level <= 30) {
            R.drawable.app_fans_level_30bg
        } else if (level <= 35) {
            R.drawable.app_fans_level_35bg
        } else if (level <= 40) {
            R.drawable.app_fans_level_40bg
        } else if (level <= 45) {
            R.drawable.app_fans_level_45bg
        } else {
            R.drawable.app_fans_level_50bg
        }
        rootLayout?.setBackgroundResource(levelBg)
    }
}
