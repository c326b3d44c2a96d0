/*
 * Gets and sets a view's alpha through the transition alpha methods, and falls back to plain alpha
 * once the platform throws NoSuchMethodError. The flag lives in the companion, so one failure in
 * either method turns on the fallback for both methods and for every instance.
 */
package app.transition

import android.annotation.SuppressLint
import android.view.View
import kotlin.jvm.internal.n_2

open class ViewAlphaHelper : n_2() {
    @SuppressLint("NewApi")
    open fun getViewAlpha(view: View): Float {
        if (transitionSupported) {
            try {
                return view.getTransitionAlpha()
            } catch (e: NoSuchMethodError) {
                transitionSupported = false
            }
        }
        return view.getAlpha()
    }

    @SuppressLint("NewApi")
    open fun setViewAlpha(view: View, alpha: Float) {
        if (transitionSupported) {
            try {
                view.setTransitionAlpha(alpha)
                return
            } catch (e: NoSuchMethodError) {
                transitionSupported = false
            }
        }
        view.setAlpha(alpha)
    }

    companion object {
        // Cleared once the platform turns out to lack the transition alpha methods.
        @JvmField
        var transitionSupported = true
    }
}
