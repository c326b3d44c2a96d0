package com.dallavan.match.common.room;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Shows html text with its <img> tags as the placeholder drawable at a fixed size
 * (the room's price and chat lines put a diamond or picture icon inline this way).
 */
public class EasyImageGetter implements Html.ImageGetter {
    private int placeHolder;
    private int size;
    private boolean asyncLoad = true;
    private TextView textView;

    public EasyImageGetter setPlaceHolder(int placeHolder) {
        this.placeHolder = placeHolder;
        return this;
    }

    public EasyImageGetter setSize(int size) {
        this.size = size;
        return this;
    }

    public EasyImageGetter setAsyncLoad(boolean asyncLoad) {
        this.asyncLoad = asyncLoad;
        return this;
    }

    public void loadHtml(String html, TextView textView) {
        this.textView = textView;
        textView.setText(Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY, this, null));
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable drawable = placeHolder == 0 ? null : ContextCompat.getDrawable(textView.getContext(), placeHolder);
        if (drawable != null) {
            int side = size > 0 ? size : drawable.getIntrinsicHeight();
            drawable.setBounds(0, 0, side, side);
        }
        return drawable;
    }
}
