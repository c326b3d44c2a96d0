/*
 * Prompts the user to update the app and opens the app's store page when the update button is
 * pressed. The constructor flag decides whether the prompt can be closed: when it is set, onStart
 * hides the close button and makes the dialog non-cancelable, so nothing inside the dialog closes
 * it. show first removes any fragment already held under the same tag, then shows this one.
 */
package com.valmelor.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.dallavan.match.common.user.AppConfigLookup;
import com.valmelor.util.UIUtils;
import com.qualerex.chatplay.R;
import com.qualerex.chatplay.databinding.DialogUpdateBinding;

import ui.ThemedDialog;

import base.DialogTags;

public class UpdateDialog extends DialogTags {
    public DialogUpdateBinding binding;
    /**
     * Read on every onStart; true removes every way of closing the dialog from inside it.
     */
    private boolean isMust;

    public UpdateDialog(boolean isMust){
        this.isMust = isMust;
    }

    private void initView(){

    }

    private void viewClick(){
        binding.tvUpdated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // An empty or missing config value falls back to the fixed package id on the
                    // next line.
                    String apkPkg = AppConfigLookup.getConfigValue("apkPageName");
                    Uri uri = Uri.parse("market://details?id=" + (TextUtils.isEmpty(apkPkg) ? "com.qualerex.chatplay" : apkPkg));
                    Intent googleMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // Pinned to the store app's package; if that app is absent startActivity
                    // throws, the catch below ignores it, and the tap does nothing.
                    googleMarket.setPackage("com.android.vending");
                    googleMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(googleMarket);
                }catch (Exception e){

                }
            }
        });
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike dismiss, this does not throw when the host's state has already been
                // saved.
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new ThemedDialog(getContext(), R.style.Theme_None_Dialog);
        binding = DialogUpdateBinding.inflate(LayoutInflater.from(getContext()));
        dialog.setContentView(binding.getRoot());
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (null != dialog ) {
            dialog.getWindow().setLayout(UIUtils.dp2px(getContext(), 320), WindowManager.LayoutParams.WRAP_CONTENT);
        }
        initView();
        viewClick();
        if (isMust){
            binding.ivClose.setVisibility(View.GONE);
            // Non-cancelable means neither the back key nor a tap outside the window closes the
            // dialog.
            setCancelable(false);
        }
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // Drop a previous instance with the same tag before showing again
        Fragment remove = manager.findFragmentByTag(tag);
        if (remove != null) {
            FragmentTransaction remove1 = manager.beginTransaction();
            remove1.remove(remove);
            // commit only queues the removal, so it runs ahead of the show's own queued
            // transaction rather than at once.
            remove1.commit();
        }
        try {
            super.show(manager, tag);
        } catch (IllegalStateException illegalStateException) {
            illegalStateException.printStackTrace();
        }
    }
}
