/*
 * Click listener that dismisses the given TipsDialog; the dialog's close icon uses it.
 */
package com.dallavan.match.common.room;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final TipsDialog dialog;

    public DismissClickListener(TipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
