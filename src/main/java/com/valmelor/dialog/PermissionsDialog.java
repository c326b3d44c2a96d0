/*
 * Shows a bottom-anchored, full-width dialog with one allow button. Pressing it asks for all app
 * permissions through PermissionRequester, then closes the dialog. onCreateDialog inflates the
 * binding, and onStart sizes the window and wires the button.
 */
package com.valmelor.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.permission.PermissionRequester;

import com.qualerex.chatplay.R;
import com.qualerex.chatplay.databinding.PermissionsDialogLauoytBinding;

import ui.ThemedDialog;

import base.DialogTags;

import androidx.lifecycle.viewmodel.CreationExtras;

public class PermissionsDialog extends DialogTags {

    private PermissionsDialogLauoytBinding binding;

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        ThemedDialog dialog = new ThemedDialog(getContext(),R.style.ActionSheetDialogStyle);

        binding = PermissionsDialogLauoytBinding.inflate(LayoutInflater.from(getContext()));

        dialog.setContentView(binding.getRoot());
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Same bottom-sheet window setup as the payment dialog, done here because the window
            // exists only after creation.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Runs after onCreateDialog, so binding is already inflated when the listener is attached.
        initView();
    }

    private void checkPermission() {
        PermissionRequester.requestAll(getActivity());
    }


    private void initView() {

        binding.allow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes right after the request call returns and does not handle the
                // permission result itself.
                checkPermission();
                dismiss();
            }
        });
    }

    /**
     * Gives default ViewModel factories no creation extras.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

}
