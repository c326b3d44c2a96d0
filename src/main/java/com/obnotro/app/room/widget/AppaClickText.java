/*
 * A clickable text span that forwards a click to OnItemClickListener.onMentionClickListener and
 * drops it when ClickThrottle.isRapidRepeat() reports true; it draws its text in color_FFF0BD with
 * no underline.
 */
package com.obnotro.app.room.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.obnotro.app.room.R;

import app.storage.ClickThrottle;

public class AppaClickText extends ClickableSpan {
    private Context context;
    private OnItemClickListener onItemClickListener;

    public AppaClickText(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (ClickThrottle.isRapidRepeat()) {
            return;
        }
        if (onItemClickListener != null) {
            onItemClickListener.onMentionClickListener();
        }

    }

    @Override
    public void updateDrawState(@NonNull TextPaint paint) {
        // Super runs first, so its link colour and underline are set before they are overridden
        // here; the colour is read through the context passed to the constructor.
        super.updateDrawState(paint);
        paint.setColor(context.getResources().getColor(R.color.color_FFF0BD));
        paint.setUnderlineText(false);
    }

    public interface OnItemClickListener {
        public void onMentionClickListener();
    }
}
