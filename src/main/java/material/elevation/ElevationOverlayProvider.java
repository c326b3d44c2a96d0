/*
 * Reads the overlay switch, the overlay color, the surface color and the display density once, at
 * construction. It then tints only colors that match the surface, mixing in more of the overlay
 * color the higher the elevation. Any other color, or any color when the feature is off, comes
 * back unchanged.
 */
package material.elevation;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.google.android.material.R;

import kotlin.reflect.ColorHelper;

import theme.AttrResolver;

import graphics.ColorUtils;

public final class ElevationOverlayProvider {
    public final boolean elevationOverlayEnabled;
    public final int elevationOverlayColor;
    public final int surfaceColor;
    public final float displayDensity;

    public ElevationOverlayProvider(@NonNull Context context) {
        TypedValue elevationOverlayEnabledAttr = AttrResolver.resolve(context, R.attr.elevationOverlayEnabled);
        // True only if the attribute resolves to a boolean whose value is true; a missing or
        // non-boolean attribute turns overlays off.
        this.elevationOverlayEnabled =
                elevationOverlayEnabledAttr != null
                        && elevationOverlayEnabledAttr.type == TypedValue.TYPE_INT_BOOLEAN
                        && elevationOverlayEnabledAttr.data != 0;
        this.elevationOverlayColor = ColorHelper.getThemeColor(context, R.attr.elevationOverlayColor);
        this.surfaceColor = ColorHelper.getThemeColor(context, R.attr.colorSurface);
        this.displayDensity = context.getResources().getDisplayMetrics().density;
    }

    @ColorInt
    public int blendWithOverlay(@ColorInt int color, float elevation) {
        if (elevationOverlayEnabled && isThemeSurfaceColor(color)) {
            float overlayAlphaFraction = calculateOverlayAlphaFraction(elevation);
            int alpha = Color.alpha(color);
            // The color is made opaque before layering and then gets its alpha back: for example,
            // a surface color at alpha 128 is blended as if opaque and returned with alpha 128.
            color = ColorHelper.layer(ColorUtils.setAlphaComponent(color, 255), elevationOverlayColor, overlayAlphaFraction);
            return ColorUtils.setAlphaComponent(color, alpha);
        }
        return color;
    }

    private boolean isThemeSurfaceColor(@ColorInt int color) {
        // Alpha is ignored in the match, so a translucent surface color still gets the overlay.
        return ColorUtils.setAlphaComponent(color, 255) == surfaceColor;
    }

    private float calculateOverlayAlphaFraction(float elevation) {
        if (displayDensity <= 0 || elevation <= 0) {
            return 0F;
        }
        // Example with elevation 16 at density 2: log1p(8) ≈ 2.197, times 4.5 plus 2 ≈ 11.89,
        // divided by 100 ≈ 0.119. The min caps the fraction at 1.
        return Math.min(((float) Math.log1p(elevation / displayDensity) * 4.5F + 2F) / 100F, 1F);
    }
}
