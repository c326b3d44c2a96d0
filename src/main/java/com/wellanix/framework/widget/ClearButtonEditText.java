/*
 * Text field that shows a clear icon as its right compound drawable while it has text and focus,
 * and empties itself when the icon area is tapped. A text watcher and a focus listener, both
 * installed by every constructor, decide when the icon shows and call the static updateClearIcon,
 * which draws whatever displayedDrawable holds at that moment. setClearButtonVisible only swaps
 * that field, so its effect appears at the next text or focus change.
 */
package com.wellanix.framework.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.wellanix.framework.R;

/**
 * @Description EditText, 可点击的清除按钮
 */
public class ClearButtonEditText extends EditText {

    public Drawable displayedDrawable;
    public Drawable clearDrawable;

    public ClearTextWatcher textWatcher = new ClearTextWatcher();

    private class ClearTextWatcher implements TextWatcher {
        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            // Typing into a disabled or unfocusable field hides the icon, even while the field has
            // text.
            if ((s.length() > 0) && hasFocus() && isEnabled() && isFocusable()) {
                updateClearIcon(ClearButtonEditText.this, true);
            } else {
                updateClearIcon(ClearButtonEditText.this, false);
            }
        }

        @Override
        public final void afterTextChanged(Editable s) {

        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The hit area is three icon widths measured in from the right edge: a 40px icon on a
        // 600px view makes any release with x above 480 clear the text.
        final int resWidth = 3;
        if (getCompoundDrawables()[2] != null
                && event.getAction() == MotionEvent.ACTION_UP) {//有设置且有效
            Rect rect = getCompoundDrawables()[2].getBounds();
            int x = (int) event.getX();
            //如果点击了删除图标
            if (x > getWidth() - rect.width() * resWidth) {
                this.setText("");
                // The release is turned into a cancel before it is passed on, so the superclass
                // handles it as an aborted gesture rather than a finished tap.
                event.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        return super.onTouchEvent(event);
    }

    //更新清楚文字按钮的图标
    public static void updateClearIcon(ClearButtonEditText editText, boolean visible) {
        if (visible) {
            // The other three sides are passed as null, so any left, top or bottom drawable is
            // dropped whenever the icon is toggled. After setClearButtonVisible(false),
            // displayedDrawable is null and the right side stays empty too.
            editText.setCompoundDrawables(null, null, editText.displayedDrawable, null);
        } else {
            editText.setCompoundDrawables(null, null, null, null);
        }
    }

    public ClearButtonEditText(Context context) {
        super(context);
        initClearIcon(context);
        addTextChangedListener(textWatcher);
    }

    public ClearButtonEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClearIcon(context);
        addTextChangedListener(textWatcher);
    }

    public ClearButtonEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClearIcon(context);
        addTextChangedListener(textWatcher);
    }

    public final void initClearIcon(Context context) {
        //加载默认的清除图标, 大小与文字大小一致
        clearDrawable = displayedDrawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_btn_clear);
        int width = (int) getTextSize();
        // The bounds are a square the size of the text in pixels, so 42px text gives a 42x42 icon.
        // setCompoundDrawables draws with the bounds already set on the drawable, so they must be
        // set here.
        displayedDrawable.setBounds(0, 0, width, width);
        // This listener takes the view's single focus-listener slot. A later
        // setOnFocusChangeListener call from outside would replace it and stop the icon from
        // updating on focus.
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && (getText().length() > 0)) {
                    updateClearIcon(ClearButtonEditText.this, true);
                } else {
                    updateClearIcon(ClearButtonEditText.this, false);
                }
            }
        });
    }

    /**
     * Only chooses which drawable the next update shows; nothing is redrawn here.
     */
    public void setClearButtonVisible(boolean show) {
        if (show) {
            displayedDrawable = clearDrawable;
        } else {
            displayedDrawable = null;
        }
    }
}
