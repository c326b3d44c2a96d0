/*
 * Holds the shared PK mode constants plus helpers for the duration label and two view animations.
 */
package com.obnotro.app.room.rook_pk

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation

import app.image.DisplayUtils

import com.obnotro.app.room.R

import okio.AppUtils

/**
 * 经典模式
 */
const val CLASSIC_MODE = 0

/**
 * 收益模式
 */
const val EARNING_MODE = 2


/**
 * 获取 pk 时长的显示文本
 */
fun getPkState(mode: Int, duration: Long): String {
    // The text comes from AppUtils.formatSecondsOrMinutes applied to duration alone.
    return AppUtils.formatSecondsOrMinutes(duration)
}

fun startLoading(context: Context, view: View) {
    val operatingAnim: Animation =
        AnimationUtils.loadAnimation(context, R.anim.ludo_match_loading)
    // A linear interpolator keeps the loaded animation's rate constant from start to end.
    operatingAnim.interpolator = LinearInterpolator()
    view.startAnimation(operatingAnim)
}

fun startTranslateShow(context: Context, view: View) {
    val width = DisplayUtils.getScreenWidth(context)
    val animationTime: Long = 400
    // The view starts one full screen width to the left and slides to its own position in 400 ms,
    // so it enters from the left edge.
    val translation = TranslateAnimation(-width.toFloat(), 0.0f, 0.0f, 0.0f)
    translation.duration = animationTime
    view.startAnimation(translation)
    translation.startNow()
}
