/*
 * Alert dialog shown after some permission is permanently denied, offering the app's system
 * settings page or refusal. Its request comes from the argument bundle, and the caller sets its
 * PermissionResultCallback directly before calling showDialog. The settings button starts the
 * settings activity from the parent fragment using the request code, so the return lands in that
 * fragment's onActivityResult. Refusing or cancelling reports all of the request's permissions as
 * denied.
 */
package app.permission2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dallavan.match.common.R;

import java.util.Arrays;

import app.permission2.PermissionProxyFragment.PermissionResultCallback;

public class PermissionRationaleDialog extends DialogFragment {
    /**
     * Rebuilt in onCreateDialog, and the button listeners and onCancel read it, so they depend on
     * the dialog having been created.
     */
    public PermissionArguments request;
    public PermissionResultCallback callback;
    /**
     * Set in onSaveInstanceState and never cleared.
     */
    public boolean saved = false;

    /**
     * Returns without showing when the manager or tag is null, once state is saved, or on API 26+
     * when manager.isStateSaved() holds.
     */
    public final void showDialog(final FragmentManager manager, final String tag) {
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (manager.isStateSaved()) {
                return;
            }
        }
        if (saved) {
            return;
        }
        if (tag == null) {
            return;
        }
        // DialogFragment.show commits a fragment transaction, which throws IllegalStateException
        // once the host has saved its state; the checks above avoid reaching it then.
        show(manager, tag);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        this.request = new PermissionArguments(getArguments(), 0);
        View view = getActivity().getLayoutInflater().inflate(R.layout.layout_permission_setting_rational_dialog, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyDialogTheme);
        builder.setCancelable(false);
        builder.setView(view);
        builder.setPositiveButton(R.string.str_setting, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // Starting from the parent fragment routes the return to that fragment's
                // onActivityResult, and passing the request's code lets it recognize the return.
                final int requestCode = request.requestCode;
                getParentFragment().startActivityForResult(
                        new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(
                                Uri.fromParts("package", getActivity().getPackageName(), null)),
                        requestCode);
            }
        });
        int i = R.string.str_refuse;
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // Refusing reports every requested permission as denied; with no callback, the
                // click only dismisses the dialog.
                PermissionResultCallback listener = callback;
                if (listener != null) {
                    listener.onPermissionsDenied(request.requestCode, Arrays.asList(request.permissions));
                }
            }
        };
        builder.setNegativeButton(i, onClickListener);
        return builder.create();
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Cancelling counts as refusal and reports the same denial before the base handling runs.
        PermissionResultCallback listener = this.callback;
        if (listener != null) {
            listener.onPermissionsDenied(this.request.requestCode, Arrays.asList(this.request.permissions));
        }
        super.onCancel(dialog);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        saved = true;
        super.onSaveInstanceState(outState);
    }
}
