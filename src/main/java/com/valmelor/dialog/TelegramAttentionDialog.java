/*
 * Shows a horizontal list of task entries and a button that closes the dialog. The list comes from
 * setData, which must be called before the dialog starts, because onStart passes the stored list
 * to a new TelegramListAdapter. Each start also resets the stored "TG_HadClick" flag to false and
 * reports a screen view.
 */
package com.valmelor.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valmelor.adapter.TelegramListAdapter;
import com.valmelor.data.bean.TagTaskInfoBean;
import com.valmelor.util.UIUtils;
import com.qualerex.chatplay.R;
import com.qualerex.chatplay.databinding.TelegramattentionDialogLayoutBinding;

import ui.ThemedDialog;

import analytics.Analytics;

import java.util.List;

import base.DialogTags;

import app.storage.MmkvStore;

public class TelegramAttentionDialog extends DialogTags {

    private   List<TagTaskInfoBean.Bean> tagTaskInfoBean;

    private TelegramattentionDialogLayoutBinding binding;

    private void initView() {
        // This runs on every start, so the flag is cleared each time the dialog comes back to the
        // foreground, not only when it first opens.
        MmkvStore.putBoolean("TG_HadClick",false);
        Analytics.tracker.trackScreen("TelegramAttentionDialog");
        // A new adapter is created on each start, replacing any earlier one. It receives whatever
        // list setData last stored, which is null if setData was never called.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        TelegramListAdapter adapter = new TelegramListAdapter(getContext());
        binding.recyclerView.setAdapter(adapter);
        adapter.setDataSource(tagTaskInfoBean);

        binding.tvGo.setOnClickListener(new View.OnClickListener() {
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
        binding = TelegramattentionDialogLayoutBinding.inflate(LayoutInflater.from(getContext()));
        dialog.setContentView(binding.getRoot());
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Narrower than the sign-in dialogs: 320 dp wide, converted to pixels, with the height
            // following the content.
            dialog.getWindow().setLayout(UIUtils.dp2px(getContext(), 320.0), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        initView();

    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * Keeps a reference to the caller's list. The adapter only receives it at the next start.
     */
    public void  setData( List<TagTaskInfoBean.Bean>  data){
        this.tagTaskInfoBean= data;
    }
}
