/*
 * Builder collects items and style, and build creates a PopMenu whose rows are all made once, in
 * the constructor. The menu list is never rebuilt, so items added to the builder afterwards do not
 * appear. Clicks report the item and its index, both captured when the row was made, to whatever
 * listener is set at the moment of the tap.
 */
package com.obnotro.app.room.room.micropop;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obnotro.app.room.room.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The seat menu: one row per ActionItem (its text), shown under the tapped seat. A tap on a row
 * goes to the item click listener.
 */
public class PopMenu {
    private final PopupWindow popupWindow;
    private final LinearLayout container;
    private final List<ActionItem> items;
    private OnItemClickListener<ActionItem> onItemClickListener;

    /**
     * items is the builder's own list, not a copy, so each PopMenu built from one Builder shares
     * it.
     */
    private PopMenu(Builder builder) {
        Activity activity = builder.activity;
        items = builder.items;
        container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.backgroundColor);
        background.setCornerRadius(builder.cornerRadius);
        container.setBackground(background);
        // A 12dp unit: each row gets 12dp of padding at the top and bottom, twice that at the
        // sides, and 12dp between its icon and its text.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                activity.getResources().getDisplayMetrics());
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            final ActionItem item = items.get(i);
            TextView row = new TextView(activity);
            row.setText(item.getText());
            row.setTextColor(builder.textColor);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding * 2, padding, padding * 2, padding);
            // A resource id of 0 means the item has no icon, so none is set.
            if (item.getResId() != 0) {
                row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getResId(), 0, 0, 0);
                row.setCompoundDrawablePadding(padding);
            }
            // onItemClickListener is read at click time, so setOnItemClickListener works after
            // build; taps do nothing while it is null.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClickListener(item, position);
                    }
                }
            });
            container.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Passing focusable true makes the window take focus, so touches and back presses reach it
        // first.
        popupWindow = new PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // When cancelable (the default), a touch outside the window dismisses it.
        popupWindow.setOutsideTouchable(builder.cancelable);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void show(View anchor) {
        // Shows the menu just below the anchor, aligned to its left edge.
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void setOnItemClickListener(OnItemClickListener<ActionItem> listener) {
        this.onItemClickListener = listener;
    }

    public static class Builder {
        private final Activity activity;
        private final List<ActionItem> items = new ArrayList<>();
        private int backgroundColor;
        private int textColor;
        /**
         * Defaults to true; the colours and the corner radius stay 0 unless they are set.
         */
        private boolean cancelable = true;
        private int cornerRadius;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * Items are appended, so calling addData twice joins both lists in order.
         */
        public Builder addData(List<ActionItem> data) {
            items.addAll(data);
            return this;
        }

        public Builder setBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder setTextColor(int color) {
            textColor = color;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCornerRadius(int radius) {
            cornerRadius = radius;
            return this;
        }

        /**
         * Each call creates a new window and rows but keeps using the same item list.
         */
        public PopMenu build() {
            return new PopMenu(this);
        }
    }
}
