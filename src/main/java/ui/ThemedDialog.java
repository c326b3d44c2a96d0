package ui;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/**
 * The dialogs' window: a plain dialog that takes its theme (a dialog style of res/values) at creation.
 */
public class ThemedDialog extends AppCompatDialog {

    public ThemedDialog(Context context, int theme) {
        super(context, theme);
    }
}
