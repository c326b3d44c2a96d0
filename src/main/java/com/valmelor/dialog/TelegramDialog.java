/*
 * Shows a horizontal list of award entries from a task-info bean and a button that opens the
 * bean's link in a messenger app. The caller must pass the bean through setData before the dialog
 * starts. onStart then sizes the window, and either closes the dialog when there is no bean or
 * builds the list and the click handler. A click records the tap in key-value storage, announces
 * it on the EventBus, closes the dialog and launches the link, logging each failed launch as an
 * analytics event.
 */
package com.valmelor.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellanix.framework.list.SingleItemAdapter;
import com.wellanix.framework.list.ViewBindingRecyclerHolder;
import com.valmelor.adapter.TelegramListAdapter;
import com.valmelor.data.bean.TagTaskInfoBean;
import com.valmelor.util.UIUtils;
import com.qualerex.chatplay.R;
import com.qualerex.chatplay.databinding.ItemTelegramListBinding;
import com.qualerex.chatplay.databinding.TelegramDialogLayoutBinding;

import ui.ThemedDialog;

import analytics.Analytics;

import base.DialogTags;

import app.util.KeyValue;

import app.storage.MmkvStore;

import org.greenrobot.eventbus.EventBus;

public class TelegramDialog extends DialogTags {
    private TelegramDialogLayoutBinding binding;
    /**
     * Set only by setData and held in memory alone, so it is null in a fragment the system has
     * recreated.
     */
    private TagTaskInfoBean tagTaskInfoBean;

    /**
     * Runs on every onStart, so the show event is logged and a fresh adapter is built each time
     * the dialog returns to the foreground.
     */
    private void initView() {
        Analytics.instance.logEvent("TelegramDialogShow");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        SingleItemAdapter<TagTaskInfoBean.Bean, ViewBindingRecyclerHolder<ItemTelegramListBinding>> adapter = new TelegramListAdapter(getContext());
        binding.recyclerView.setAdapter(adapter);
        adapter.setDataSource(tagTaskInfoBean.taskInfo.awardList);

        binding.tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored flag and the posted event come before any launch attempt, so they
                // record the tap even when no app can open the link.
                MmkvStore.putBoolean("TG_HadClick",true);
                EventBus.getDefault().post(new KeyValue<>("HadClick_TG"));

                Analytics.instance.logEvent("TelegramDialogClick");

                // Try the Telegram app first, then fall back to any handler for the link
                try{
                    // Dismissing first means the dialog closes whichever of the two launches runs.
                    dismiss();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Pinning the package makes startActivity throw when that app is not
                    // installed, which sends control to the fallback.
                    intent.setPackage("org.telegram.messenger");
                    intent.setData(Uri.parse(tagTaskInfoBean.taskInfo.tgUrl));
                    startActivity(intent);
                }catch (Exception e){
                    Analytics.instance.logEvent("TelegramDialogClickError_Old");
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(tagTaskInfoBean.taskInfo.tgUrl));
                        startActivity(intent);
                    }catch (Exception ee) {
                        // Both launches failed; only this event is logged and the user sees
                        // nothing.
                        Analytics.instance.logEvent("TelegramDialogClickError_New");
                    }
                }
            }
        });
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new ThemedDialog(getContext(), R.style.Theme_None_Dialog);
        binding = TelegramDialogLayoutBinding.inflate(LayoutInflater.from(getContext()));
        dialog.setContentView(binding.getRoot());
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (null != dialog ) {
            // Width is 320 dp converted to pixels; height follows the content.
            dialog.getWindow().setLayout(UIUtils.dp2px(getContext(), 320), WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // A recreated dialog never receives setData, so it has nothing to show and closes.
        if (tagTaskInfoBean == null) {
            dismiss();
            return;
        }
        initView();
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Returns empty extras, so a view model made by the default factory gets none of the
        // application, saved-state or argument entries the fragment would otherwise supply.
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * Must be called before the dialog starts, because onStart reads this bean.
     */
    public void setData(TagTaskInfoBean tagTaskInfoBean) {
        this.tagTaskInfoBean = tagTaskInfoBean;
    }
}
