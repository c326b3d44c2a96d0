/*
 * Dialog fragment for editing a short piece of text, seeded with an optional title and current
 * value that are set before it starts. onStart sets the window to 300 dp wide, then initView fills
 * the fields, installs input filters and wires the buttons. Confirm passes non-empty text to the
 * EditDialogListener and closes the dialog; empty text shows a toast and keeps it open.
 */
package com.valmelor.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmelor.util.NoNumbersFilter;
import com.valmelor.util.ToolUtils;
import com.valmelor.util.UIUtils;
import com.qualerex.chatplay.R;
import com.qualerex.chatplay.databinding.EditTextLayoutBinding;

import base.DialogTags;

import ui.ThemedDialog;

public class EditTextDialog extends DialogTags {

    private EditTextLayoutBinding binding;
    private EditDialogListener listener;
    private String mTitle,mName;

    /**
     * Runs on every start, so when mName is set the edit box is reset to it each time and anything
     * typed earlier is replaced.
     */
    private void initView() {
        if (!TextUtils.isEmpty(mTitle)) {
            binding.title.setText(mTitle);
        }

        if (!TextUtils.isEmpty(mName)) {
            binding.editContent.setText(mName);
        }

        // NoNumbersFilter runs first, then the 16-character cap; setFilters replaces any filters
        // declared in the layout.
        InputFilter[] filters = new InputFilter[2];
        filters[0] = new NoNumbersFilter();
        filters[1] = new InputFilter.LengthFilter(16); // 最大长度限制为16
        binding.editContent.setFilters(filters);
        binding.dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        binding.dialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty string is rejected, so text made of spaces counts as content; a
                // listener must be set before this button is tapped.
                if (!TextUtils.isEmpty(binding.editContent.getText().toString())) {
                    listener.confirm(binding.editContent.getText().toString());
                    dismiss();
                } else {
                    // 提示语
                    ToolUtils.showToast(getActivity(),"Please enter content!");
                }
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        ThemedDialog dialog = new ThemedDialog(getContext(), R.style.DialogStyleCardsRule);
        binding = EditTextLayoutBinding.inflate(LayoutInflater.from(getContext()));
        dialog.setContentView(binding.getRoot());
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(UIUtils.dp2px(getContext(), 300), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        initView();
    }

    public void setListener(EditDialogListener listener) {
        this.listener = listener;
    }

    public interface EditDialogListener {
        void confirm(String content);
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setName(String name) {
        this.mName = name;
    }
}
