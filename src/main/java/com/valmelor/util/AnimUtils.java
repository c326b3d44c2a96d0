/*
 * Loads the bottom push-in and push-out animations from resources for callers to apply to views.
 */
package com.valmelor.util;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.valmelor.R;

public class AnimUtils {
    public static Animation getInAnimation(Context mContext) {
        // The cast throws ClassCastException unless the resource's root element is a translate
        // animation.
        TranslateAnimation translateAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(mContext, R.anim.anim_bottom_push_in);
        return translateAnimation;
    }

    public static AnimationSet getOutAnimation(Context mContext) {
        // Likewise, this resource must have a set as its root.
        AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(mContext, R.anim.anim_bottom_push_out);
        return animationSet;
    }

}
