/*
 * Removes the rules overlay it was given from its parent; a repeated tap finds no parent and does
 * nothing.
 */
package com.app.activitylib.calculate;

import android.view.View;
import android.view.ViewGroup;

public final class RulesCloseListener implements View.OnClickListener {
    public final View rulesView;

    public RulesCloseListener(View rulesView) {
        this.rulesView = rulesView;
    }

    @Override
    public final void onClick(View v) {
        if (rulesView.getParent() != null) {
            ((ViewGroup) rulesView.getParent()).removeView(rulesView);
        }
    }
}
