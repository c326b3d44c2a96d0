/*
 * Dialog fragment announcing a number of free call cards and sending the user onward when they tap
 * next. The count comes from the constructor and survives recreation through the saved state
 * bundle. Creating the dialog also asks HomeHelper to refresh the card count with an empty
 * callback. Navigation on next happens only when a ClickDone listener is set. It switches
 * HomeActivity's tab or finishes the host and posts goRecommend, then posts further EventBus
 * events, one of them after a delay.
 */
package com.valmelor.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallavan.match.common.user.UserGlobals;
import com.valmelor.activity.HomeActivity;
import com.valmelor.util.HomeHelper;
import com.valmelor.util.UIUtils;
import com.qualerex.chatplay.R;
import com.qualerex.chatplay.databinding.FreeCardDialogBinding;

import base.DialogTags;

import org.greenrobot.eventbus.EventBus;

import app.util.KeyValue;

import app.storage.MmkvStore;

import ui.ThemedDialog;

public class FreeCardDialog extends DialogTags {

    private FreeCardDialogBinding binding;
    private int num;
    public FreeCardDialog() {
    }
    /**
     * The no-argument constructor leaves num at 0 until onCreateDialog restores it from saved
     * state.
     */
    public FreeCardDialog(int num) {
        this.num=num;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("num", num);
    }
    public interface ClickDone{
        void click();
    }
    public ClickDone clickDone;
    public Handler handler=new Handler(Looper.getMainLooper());
    private void initView() {
        // For example, num 3 shows "Free Call Cards X3".
        binding.tvCardnum.setText("Free Call Cards X" + num);
        binding.next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed first whether or not a ClickDone is set; without one,
                // the tap only closes it.
                dismiss();
                if (clickDone!=null){
                    clickDone.click();
                    if (getActivity() instanceof HomeActivity) {
                        ((HomeActivity) getActivity()).setChoice(1);
                        dismiss();
                    } else {
                        // Outside HomeActivity the host activity is finished and goRecommend is
                        // posted for subscribers.
                        getActivity().finish();
                        KeyValue<String> event = new KeyValue<>("goRecommend");
                        EventBus.getDefault().post(event);
                        dismiss();
                    }
                    // In both branches ViewPage0 is posted at once, and showAnchorPopularGuide
                    // follows one second later on the main-looper handler.
                    KeyValue<String> event;
                    event = new KeyValue<>("ViewPage0");
                    EventBus.getDefault().post(event);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyValue<String> event = new KeyValue<>("showAnchorPopularGuide");
                            EventBus.getDefault().post(event);
                        }
                    },1000L);
                }
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Keeps the constructor's num when the saved bundle has no "num" key.
            num = savedInstanceState.getInt("num", num);
        }
        ThemedDialog dialog = new ThemedDialog(getContext(), R.style.DialogStyleCardsRule);
        binding = FreeCardDialogBinding.inflate(LayoutInflater.from(getContext()));
        dialog.setContentView(binding.getRoot());
        //刷新卡片数量
        HomeHelper.getCardNum(new Runnable() {
            @Override
            public void run() {
            }
        });
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(UIUtils.dp2px(getContext(), 320), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Runs on every start: sets freeCardDialogShown and stores localBuyVip as true.
        UserGlobals.freeCardDialogShown=true;
        initView();
        MmkvStore.putBoolean("localBuyVip",true);
    }

    public void setClickDoneListener(ClickDone clickDoneListener) {
        this.clickDone = clickDoneListener;
    }
}
