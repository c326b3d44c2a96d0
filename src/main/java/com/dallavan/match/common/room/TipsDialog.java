/*
 * Builds and shows a styled tips dialog with an optional title, message and up to three buttons.
 * Builder fields are set directly. create then inflates the layout, hides each part whose text
 * (and, for buttons, listener) is null, and wires clicks to the listeners with code 1 for confirm
 * and 0 for cancel. show sizes the window to 72% of the screen width each time the dialog appears.
 */
package com.dallavan.match.common.room;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallavan.match.common.R;

public final class TipsDialog extends Dialog {
    public TipsDialog(Context context) {
        super(context, R.style.tamipro_custom_dialog);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // The window animation is set at construction, before any show.
            params.windowAnimations = R.style.tamipro_custom_dialog_tips_anim;
        }
    }

    @Override
    public final void show() {
        // A second show while the dialog is visible does nothing.
        if (isShowing()) {
            return;
        }
        // Any exception from showing is printed and swallowed, so callers never see it.
        try {
            super.show();
            Window window = getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // Width is truncated: a 1080 px wide screen gives (int) 777.6 = 777.
                params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.72D);
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each create makes a new dialog from the current field values, so one Builder can create
     * several.
     */
    public static final class Builder {
        public Context context;
        public String title;
        public String content;
        public String confirmText;
        public String cancelText;
        public String neutralText;
        public DialogInterface.OnClickListener confirmListener;
        public DialogInterface.OnClickListener cancelListener;
        public DialogInterface.OnClickListener neutralListener;
        public boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Returns the dialog without showing it; call show on the result.
         */
        public final TipsDialog create() {
            final TipsDialog dialog = new TipsDialog(this.context);
            final View root = LayoutInflater.from(this.context)
                    .inflate(R.layout.tamipro_new_tips_dialog, null);
            // The content view fills the dialog's window, whose width show sets.
            dialog.addContentView(root, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Unless cancelable is cleared, touching outside or pressing back cancels the dialog.
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.setCancelable(cancelable);

            TextView tvTitle = root.findViewById(R.id.tv_custom_tips_title);
            TextView tvContent = root.findViewById(R.id.tv_custom_tips_content);
            TextView tvConfirm = root.findViewById(R.id.tv_custom_tips_confirm);
            TextView tvCancel = root.findViewById(R.id.tv_custom_tips_cancel);
            TextView tvNeutral = root.findViewById(R.id.tv_custom_tips_neutral);
            ImageView mClose = root.findViewById(R.id.custom_tips_close);
            // A null title hides its view, but an empty string still shows an empty one.
            if (title != null) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(this.title);
            } else {
                tvTitle.setVisibility(View.GONE);
            }

            if (content != null) {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(this.content);
            } else {
                tvContent.setVisibility(View.GONE);
            }

            // A button appears only when both its text and its listener are set; text alone leaves
            // it hidden.
            if (confirmText != null && confirmListener != null) {
                tvConfirm.setVisibility(View.VISIBLE);
                tvConfirm.setText(this.confirmText);
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click doesn't dismiss the dialog, so the listener must do that if
                        // needed. The codes here are 1, 0 and 2, not DialogInterface's button
                        // constants.
                        confirmListener.onClick(dialog, 1);
                    }
                });
            } else {
                tvConfirm.setVisibility(View.GONE);
            }

            if (cancelText != null && cancelListener != null) {
                tvCancel.setVisibility(View.VISIBLE);
                tvCancel.setText(this.cancelText);
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelListener.onClick(dialog, 0);
                    }
                });
            } else {
                tvCancel.setVisibility(View.GONE);
            }
            // The third choice (the lucky wheel's "again") gets 2.
            if (neutralText != null && neutralListener != null) {
                tvNeutral.setVisibility(View.VISIBLE);
                tvNeutral.setText(this.neutralText);
                tvNeutral.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        neutralListener.onClick(dialog, 2);
                    }
                });
            } else {
                tvNeutral.setVisibility(View.GONE);
            }
            // The close icon stays hidden, but it dismisses the dialog if it is made visible.
            mClose.setVisibility(View.GONE);
            mClose.setOnClickListener(new DismissClickListener(dialog));
            return dialog;
        }
    }
}
