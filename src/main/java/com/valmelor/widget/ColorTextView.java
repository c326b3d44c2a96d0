package com.valmelor.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text in the accent colour of price and coin labels (recharge rows, payment dialog, home
 * counter); the layouts give text and size, callers set the text and may set a shader on its paint.
 */
public class ColorTextView extends AppCompatTextView {
    public ColorTextView(Context context) {
        this(context, null);
    }

    public ColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
