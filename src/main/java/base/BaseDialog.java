package base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment at the bottom of the screen, full width: its content view comes from
 * configureContentViewRes(), the subclass sets it up in configureDialog, and it may set the
 * window's height and the dialog's style.
 */
public abstract class BaseDialog extends DialogFragment {
    private int dialogHeight = WindowManager.LayoutParams.WRAP_CONTENT;
    private int customStyle;

    public void setDialogHeight(int height) {
        dialogHeight = height;
    }

    public void setCustomStyle(int style) {
        customStyle = style;
    }

    public abstract int configureContentViewRes();

    public void configureDialog(Dialog dialog, View mContentView) {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = customStyle == 0 ? new Dialog(requireContext()) : new Dialog(requireContext(), customStyle);
        View content = View.inflate(requireContext(), configureContentViewRes(), null);
        dialog.setContentView(content);
        configureDialog(dialog, content);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, dialogHeight);
        }
    }
}
