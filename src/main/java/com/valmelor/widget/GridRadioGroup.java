package com.valmelor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * The report screen's group of reason buttons; one may be checked at a time.
 */
public class GridRadioGroup extends RadioGroup {
    public GridRadioGroup(Context context) {
        super(context);
    }

    public GridRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
