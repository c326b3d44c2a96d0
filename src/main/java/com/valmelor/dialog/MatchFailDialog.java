/*
 * Shows a dialog fixed at 320dp wide with a single button that reports taps to the listener. The
 * layout is inflated in onCreateDialog, and onStart then sizes the window and attaches the click
 * handler, so the binding already exists by that point. The button does not dismiss the dialog
 * itself; closing it is left to the listener.
 */
package com.valmelor.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.valmelor.util.UIUtils;
import com.qualerex.chatplay.databinding.MatchFailLayoutBinding;

import ui.ThemedDialog;

import base.DialogTags;

public class MatchFailDialog extends DialogTags {
    private MatchFailLayoutBinding binding;

    private DialogListener listener;


    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new ThemedDialog(getContext(), 2131952266);
        dialog.setContentView((binding = MatchFailLayoutBinding.inflate(LayoutInflater.from(getContext()))).getRoot());
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(UIUtils.dp2px(getContext(), 320), LinearLayout.LayoutParams.WRAP_CONTENT);

        }
        initView();
    }

    private void initView() {
        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check here, so setListener must be called before the button can
                // be tapped.
                listener.confirm();
            }
        });
    }


    public interface DialogListener {
        void confirm();
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }
}
