package app.gift.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Camdy ImageView from Facebook Hierarchy
 */
public class CamdyImageView extends SimpleDraweeView {

    public CamdyImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CamdyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CamdyImageView(Context context) {
        super(context);
    }

    /**
     * Sets the border around the view.
     *
     * @param color The color for the border
     * @param width The width of the border
     */
    public void setBorder(int color, float width) {
        // Without existing params, a border also makes the image a circle. Existing params keep
        // their shape and only gain the border.
        GenericDraweeHierarchy hierarchy = getHierarchy();
        RoundingParams roundingParams = hierarchy.getRoundingParams();
        if (roundingParams == null) {
            roundingParams = RoundingParams.asCircle();
        }
        roundingParams.setBorder(color, width);
        // Written back so the hierarchy applies the changed params.
        hierarchy.setRoundingParams(roundingParams);
    }

    /**
     * Assigns the rounded corners for the given image.
     */
    public void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        GenericDraweeHierarchy hierarchy = getHierarchy();
        RoundingParams roundingParams = hierarchy.getRoundingParams();
        if (roundingParams == null) {
            roundingParams = RoundingParams.fromCornersRadii(topLeft, topRight, bottomRight, bottomLeft);
        } else {
            // Existing params keep their border and circle flag; only the radii change.
            roundingParams.setCornersRadii(topLeft, topRight, bottomRight, bottomLeft);
        }
        hierarchy.setRoundingParams(roundingParams);
    }

    /**
     * Sets whether or not the image should be displayed as a circle.
     */
    public void setOval(boolean isOval) {
        GenericDraweeHierarchy hierarchy = getHierarchy();
        RoundingParams roundingParams = hierarchy.getRoundingParams();
        // With no prior params, asking for no oval yields plain params with no circle and no
        // radii.
        if (roundingParams == null) {
            roundingParams = RoundingParams.asCircle();
            if (!isOval) {
                roundingParams.setRoundAsCircle(false);
            }
        } else {
            roundingParams.setRoundAsCircle(isOval);
        }
        hierarchy.setRoundingParams(roundingParams);
    }

    /**
     * Sets the same rounded radius for every corner.
     */
    public void setCornerRadii(float radius) {
        setCornerRadii(radius, radius, radius, radius);
    }
}
