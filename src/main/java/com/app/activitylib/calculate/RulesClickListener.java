/*
 * Shows the timer rules by inflating the rules layout over the dialog's content and wiring its
 * image to close it again.
 */
package com.app.activitylib.calculate;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.activitylib.R;

public final class RulesClickListener implements View.OnClickListener {
    public final CalculateTimeDialog dialog;

    public RulesClickListener(CalculateTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Log.e("tag", "11111");
        View rulesView = LayoutInflater.from(dialog.context).inflate(R.layout.dialog_calculate_rule, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // addContentView stacks the view at full size on top of the existing content, and each
        // click adds a new copy.
        dialog.addContentView(rulesView, layoutParams);
        ImageView im_rule = rulesView.findViewById(R.id.iv_rules_pop);
        // Closing removes this exact copy through RulesCloseListener.
        im_rule.setOnClickListener(new RulesCloseListener(rulesView));
    }
}
