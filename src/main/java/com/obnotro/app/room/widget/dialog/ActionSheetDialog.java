/*
 * builder creates the Dialog and a vertical list whose only row at first is cancel. Each
 * addSheetItem then inserts its row just above cancel, so cancel stays last. builder must be
 * called before any other method, because setCancelable, addSheetItem and show all use the dialog
 * and list it creates.
 */
package com.obnotro.app.room.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotro.app.room.R;

/**
 * A sheet of choices at the bottom of the screen, with a cancel row under them. Items are numbered
 * from 1 in the order they are added; a tap closes the sheet and tells the item's listener.
 */
public class ActionSheetDialog {

    public enum SheetItemColor {
        /**
         * Each color is a hex string that addSheetItem parses with Color.parseColor.
         */
        Blue("#037BFF"), Red("#FD4A2E");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout content;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        // Converts 14 dp to pixels. At density 2.0 the padding is 28 px.
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        TextView cancel = row(context.getString(android.R.string.cancel), Color.GRAY, pad);
        // Cancel only closes the sheet and has no listener.
        cancel.setOnClickListener(v -> dialog.dismiss());
        content.addView(cancel);
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String title, SheetItemColor color, OnSheetItemClickListener listener) {
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        // The child count before insertion, cancel included, is both the item's number and one
        // more than its index. The first item gets number 1 at index 0, the second gets 2 at index
        // 1, and both stay above cancel.
        int which = content.getChildCount();
        // A null color falls back to Blue.
        TextView item = row(title, Color.parseColor((color == null ? SheetItemColor.Blue : color).getName()), pad);
        item.setOnClickListener(v -> {
            // The sheet closes before the listener runs, and it still closes when no listener was
            // given.
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(which);
            }
        });
        content.addView(item, which - 1);
        return this;
    }

    public void show() {
        dialog.show();
    }

    private TextView row(String text, int color, int pad) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextColor(color);
        // The size is in sp, the unit used by setTextSize(float).
        row.setTextSize(16);
        row.setGravity(Gravity.CENTER);
        row.setPadding(pad, pad, pad, pad);
        return row;
    }
}
