/*
 * Fixed-width failure dialog fragment that shows its inflated layout and adds no behaviour of its
 * own. onCreateDialog wraps the view binding in a themed dialog. onStart sets the window to 320 dp
 * wide with wrapped height, then calls an empty initView.
 */
package com.valmelor.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmelor.util.UIUtils;
import com.qualerex.chatplay.R;
import com.qualerex.chatplay.databinding.GetCardFailDialogLayoutBinding;

import base.DialogTags;

import ui.ThemedDialog;

public class GetCardFailDialog extends DialogTags {

    private GetCardFailDialogLayoutBinding binding;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        ThemedDialog dialog = new ThemedDialog(getContext(), R.style.DialogStyleCardsRule);
        binding = GetCardFailDialogLayoutBinding.inflate(LayoutInflater.from(getContext()));
        dialog.setContentView(binding.getRoot());
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(UIUtils.dp2px(getContext(), 320), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        initView();
    }

    /**
     * Empty, so no view in the layout gets a handler here.
     */
    private void initView() {

    }
}
