/*
 * Click handler that closes the GiftPopView it was given; GiftPopView attaches it to its
 * background image.
 */
package app.gift;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final GiftPopView dialog;

    public DismissClickListener(GiftPopView dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
