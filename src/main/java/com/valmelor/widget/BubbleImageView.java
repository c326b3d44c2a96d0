package com.valmelor.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Picture of an image or video chat item, clipped to a rounded bubble.
 */
public class BubbleImageView extends AppCompatImageView {
    public BubbleImageView(Context context) {
        this(context, null);
    }

    public BubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RadiusImageView.clipRound(this, 10);
    }
}
