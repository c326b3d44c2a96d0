/*
 * Shows a countdown before a box can be opened and closes itself when the countdown reaches zero.
 * The constructor turns seconds into milliseconds, shows the formatted clock, and starts a tick on
 * the main handler that runs once a second. Because the tick starts in init() and not in show(),
 * the countdown runs from construction. The exit animation's end removes all handler callbacks,
 * which stops the tick once the window closes.
 */
package com.obnotro.app.room.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.DialogAnimations;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obnotro.app.room.R;

import okio.AppUtils;

import app.storage.ClickThrottle;

public class BoxOpenTimeDialog extends Dialog implements View.OnClickListener {
    
    private View mContentView;
    private View mDialogView;
    public  Handler  timeHandler = new Handler(Looper.getMainLooper());
    
    /**
     * Remaining time in milliseconds; a countTime of 90 becomes 90000.
     */
    private long time;
    private boolean isDismissing;
    
    public BoxOpenTimeDialog(@NonNull Context context, long countTime) {
        super(context);
        this.time = countTime * 1000L;
        try {
            init();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void init() {
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_openbox_time, null, false);
        setContentView(mContentView);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);
        mDialogView = mContentView.findViewById(R.id.ll_dialog);
        
        mContentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    
        mContentView.findViewById(R.id.tv_gotit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        
        TextView tv_time = mContentView.findViewById(R.id.tv_time);
        tv_time.setText(AppUtils.formatClock(time));
        
        // Each run subtracts 1000, redraws, and either dismisses or posts itself again. With
        // countTime 3 the clock goes 3000, 2000, 1000, 0, and dismiss() is called on the third
        // tick. Zero or negative input reaches ≤0 on the first tick.
        timeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
               
                BoxOpenTimeDialog.this.time -= 1000;
                tv_time.setText(AppUtils.formatClock(time));
                // At zero or below, no new tick is posted, so the loop ends even when dismiss()
                // returns early.
                if (time <= 0) {
                    dismiss();
                }
                else {
                    timeHandler.postDelayed(this, 1000);
                }
            }
        },1000);
        
        
    }
    
    @Override
    public void dismiss() {
        dismiss(null);
    }
    
    @Override
    public void show() {
        try {
            if (isShowing() || getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
                return;
            }
            if (!(getContext() instanceof Activity) || !((Activity) getContext()).isDestroyed()) {
                super.show();
                //入场动画
                Animation scaleAnimation = new ScaleAnimation(
                0.8f, 1f,
                0.8f, 1f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
                scaleAnimation.setDuration(200);
                mDialogView.startAnimation(scaleAnimation);
                Animation animation = new AlphaAnimation(0f, 1f);
                animation.setDuration(200);
                mContentView.startAnimation(animation);
                
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void dismiss(Runnable finalAction) {
        // The check also returns when the dialog is not showing, so a countdown that ends before
        // show() closes nothing and leaves no tick pending.
        if (this.isDismissing || !isShowing()) return;
        this.isDismissing = true;
        
        ScaleAnimation scaleAnimation = new ScaleAnimation(
        1.0f, 0.8f,
        1.0f, 0.8f,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        0.5f);
        scaleAnimation.setDuration(200);
        Animation animation = DialogAnimations.scaleAndFade(mDialogView, scaleAnimation, 1.0F, 0.0F);
        animation.setDuration(200);
        mContentView.startAnimation(animation);
        
        
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            
            }
            
            @Override
            public void onAnimationEnd(Animation animation) {
                isDismissing = false;
                BoxOpenTimeDialog.super.dismiss();
                // Removes any tick still queued, so the clock cannot be redrawn after the window
                // has closed.
                timeHandler.removeCallbacksAndMessages(null);
                if (finalAction != null) {
                    finalAction.run();
                }
                
            }
            
            @Override
            public void onAnimationRepeat(Animation animation) {
            
            }
        });
    }
    
    @Override
    public void onClick(View v) {
        if (ClickThrottle.isRapidRepeat()) return;
        
    }
    
    
}
