/*
 * Fixed-width rules dialog fragment whose only action is a button that dismisses it.
 * onCreateDialog inflates the view binding into a themed dialog, and onStart sets the window to
 * 320 dp wide with wrapped height before attaching the button handler. That handler relies on the
 * binding created in onCreateDialog.
 */
package com.valmelor.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmelor.util.UIUtils;
import com.qualerex.chatplay.R;
import com.qualerex.chatplay.databinding.CardsRuleDialogLayoutBinding;

import base.DialogTags;

import ui.ThemedDialog;

public class CardsRuleDialog extends DialogTags {

    private CardsRuleDialogLayoutBinding binding;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        ThemedDialog dialog = new ThemedDialog(getContext(), R.style.DialogStyleCardsRule);
        binding = CardsRuleDialogLayoutBinding.inflate(LayoutInflater.from(getContext()));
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
        // Called on every start, so the same dismiss handler is set again each time.
        initView();
    }

    private void initView() {
        binding.gotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               dismiss();
            }
        });
    }
}
