/*
 * Empty click handler. Setting it makes the wheel's outer layout clickable, so that layout
 * consumes taps.
 */
package com.app.activitylib.luckybox.helper;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {

    }
}
