/*
 * An AlertDialog that can only be built through its Builder. The caller fills the Builder's public
 * fields, and create() copies them onto a new dialog. The title and message are always set, even
 * when they are null. Each button is added only when its text is non-null, and its listener may be
 * null, in which case a tap just dismisses the dialog.
 */
package com.dallavan.match.common.room;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** A two-button confirmation with a title and a message, filled through its Builder's fields. */
public class IosAlertDialog extends AlertDialog {

    /**
     * Protected, so code outside the package and its subclasses must go through Builder.create().
     */
    protected IosAlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        public String title;
        public String message;
        public String positiveText;
        public String negativeText;
        public DialogInterface.OnClickListener positiveListener;
        public DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Every call returns a new dialog, and the Builder can be reused.
         */
        public IosAlertDialog create() {
            IosAlertDialog dialog = new IosAlertDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(message);
            if (positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            }
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            }
            return dialog;
        }
    }
}
