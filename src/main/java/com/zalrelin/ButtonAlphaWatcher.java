/*
 * Text watcher that dims a given view to half opacity while the watched text is empty and restores
 * full opacity once it holds any character.
 */
package com.zalrelin;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public final class ButtonAlphaWatcher implements TextWatcher {
    public final TextView textView;

    public ButtonAlphaWatcher(TextView tv) {
        textView = tv;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace counts as content here, so a single space makes the view fully opaque.
        if (s.toString().length() > 0) {
            textView.setAlpha(1.0f);
        } else {
            textView.setAlpha(0.5f);
        }
    }
}
