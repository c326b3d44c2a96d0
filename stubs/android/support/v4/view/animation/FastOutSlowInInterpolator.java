// Stand-in for the old Android support library's FastOutSlowInInterpolator, which SmartRefreshLayout's
// refresh-header-material 2.1.0 AAR (built against the support library) creates; it is androidx's.
package android.support.v4.view.animation;

public class FastOutSlowInInterpolator extends androidx.interpolator.view.animation.FastOutSlowInInterpolator {
}
