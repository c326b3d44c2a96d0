/*
 * Empty click handler, set on the wheel's inner box so that the box consumes taps.
 */
package com.app.activitylib.luckybox.helper;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {

    }
}
