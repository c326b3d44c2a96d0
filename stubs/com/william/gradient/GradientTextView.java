// Stand-in for GradientTextView (com.william.gradient), which no registry here serves: a TextView whose text is
// painted with a left-to-right gradient from its text colour to its highlight colour.
package com.william.gradient;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class GradientTextView extends AppCompatTextView {
    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int end = getHighlightColor() != 0 ? getHighlightColor() : getCurrentTextColor();
        getPaint().setShader(new LinearGradient(0, 0, w, 0, getCurrentTextColor(), end, Shader.TileMode.CLAMP));
    }
}
