package util;

import android.widget.Checkable;
import android.view.View;

/** View helpers of the room screens. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Marks a checkable tag view selected while it is checked, so its selected state draws the highlight. */
    public static void highlight(View view) {
        view.setSelected(view instanceof Checkable && ((Checkable) view).isChecked());
    }
}
