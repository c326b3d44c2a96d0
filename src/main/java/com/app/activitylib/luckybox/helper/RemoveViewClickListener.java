/*
 * Click handler that removes the view given at construction from the helper's container. The
 * clicked view argument is not used.
 */
package com.app.activitylib.luckybox.helper;

import android.view.View;

public final class RemoveViewClickListener implements View.OnClickListener {

    public final View view;
    public final LuckyViewHelper helper;

    public RemoveViewClickListener(LuckyViewHelper helper, View view) {
        this.helper = helper;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        // container must be non-null by click time, because this call makes no check.
        helper.container.removeView(this.view);

    }
}
