package android.support.v4.media.session;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

/** The program's dialog animation helper (not the support library's). */
public final class DialogAnimations {
    /** The scale animation together with a fade from one alpha to the other. */
    public static Animation scaleAndFade(View view, Animation scale, float fromAlpha, float toAlpha) {
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(scale);
        set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
        return set;
    }
}
