/*
 * Shows a sign-in success message with the awarded coin count and a continue button that closes
 * it. The count has to be passed in through getData before the dialog starts, because onStart
 * copies it into the layout.
 */
package com.valmelor.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.valmelor.util.UIUtils;
import com.qualerex.chatplay.R;
import com.qualerex.chatplay.databinding.SignSuccessDialogLayoutBinding;

import ui.ThemedDialog;

import base.DialogTags;

public class SignSuccessDialog extends DialogTags {
    private SignSuccessDialogLayoutBinding binding;
    private String mCoins;

    private void initView() {
        // A null or empty count leaves the layout's own text. Otherwise a value such as 30 shows
        // as "+30", with no space after the plus.
        if (!TextUtils.isEmpty(mCoins)) {
            binding.coinsNumber.setText(new StringBuilder("+").append(mCoins).toString());
        }

        binding.continueTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new ThemedDialog(getContext(), R.style.DimAmountFalse);
        binding = SignSuccessDialogLayoutBinding.inflate(LayoutInflater.from(getContext()));
        dialog.setContentView(binding.getRoot());
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(UIUtils.dp2px(getContext(), 340.0), ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Runs on every start, so a value passed to getData later is picked up the next time the
        // dialog starts.
        initView();

    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * Stores the count that initView displays. Call it before showing the dialog.
     */
    public void getData(String coins) {
        mCoins = coins;
    }
}
