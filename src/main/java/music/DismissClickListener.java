/*
 * Click listener that dismisses the MusicPopupWindow it holds; the popup attaches it to its
 * empty-area view.
 */
package music;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final MusicPopupWindow popup;

    public DismissClickListener(MusicPopupWindow popupWindow) {
        this.popup = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        this.popup.dismiss();
    }
}
