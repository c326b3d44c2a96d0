/*
 * Prompts the user to take a seat in the room and turns the seat button into an EventBus string
 * event. The event is chosen from the room's mic mode and the user's role, and the dialog then
 * closes. show() registers the dialog with EventBus after the window opens, and dismiss(Runnable)
 * unregisters it before the exit animation starts, so it is subscribed only while visible.
 * Entrance and exit use the same 200 ms scale-and-fade scheme, and the window closes when the exit
 * animation ends.
 */
package com.obnotro.app.room.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallavan.service.data.EventBusBaseData;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.RoomManager;

import app.storage.ClickThrottle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class BoxOpenSeatTipsDialog extends Dialog implements View.OnClickListener {
    
    private View mContentView;
    private View mDialogView;
    /**
     * Declared for posting delayed work, but nothing in this class posts to it or clears it.
     */
    public  Handler  timeHandler = new Handler(Looper.getMainLooper());
    
    private boolean isDismissing;
    
    /**
     * Only this constructor catches and prints failures from init(); the other two let them
     * propagate to the caller.
     */
    public BoxOpenSeatTipsDialog(@NonNull Context context) {
        super(context);
        try {
            init();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public BoxOpenSeatTipsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }
    
    public BoxOpenSeatTipsDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }
    
    private void init() {
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_openbox_seattips, null, false);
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
    
        // Mode 0 posts "applyOnSeat" for everyone. Any other mode posts "applyOnSeat" for the
        // owner or an admin and "showApplyer" for all other users.
        mContentView.findViewById(R.id.tv_seat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RoomManager.getInstance().getRoomData().INT_TAKE_MICRO_MODE == 0) { //自由上麦
                    EventBus.getDefault().post("applyOnSeat");
                }
                else {
                    if (RoomManager.getInstance().getRoomData().isOwnerOrAdmin()) {
                        EventBus.getDefault().post("applyOnSeat");
                    }
                    else {
                        EventBus.getDefault().post("showApplyer");
                    }
                }
                // The dialog closes after the event is posted, whichever branch ran.
                dismiss();
            }
        });
        
        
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
                // The isRegistered check is needed because EventBus throws when the same
                // subscriber is registered twice, which could happen if show() ran again.
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
                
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
            // A failed show undoes what it has done so far: the registration is removed and the
            // window is closed directly, without the exit animation.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            super.dismiss();
        }
    }
    
    public void dismiss(Runnable finalAction) {
        if (this.isDismissing) return;
        
        // Unregistering happens only on the first call, before the flag is set; repeated calls
        // return above without touching EventBus.
        EventBus.getDefault().unregister(this);
        
        this.isDismissing = true;
        
        ScaleAnimation scaleAnimation = new ScaleAnimation(
        1.0f, 0.8f,
        1.0f, 0.8f,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        0.5f);
        scaleAnimation.setDuration(200);
        // The animation returned by DialogAnimations.scaleAndFade runs on the content view, and its end performs the real
        // dismiss.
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
                BoxOpenSeatTipsDialog.super.dismiss();
                if (finalAction != null) {
                    finalAction.run();
                }
            }
            
            @Override
            public void onAnimationRepeat(Animation animation) {
            
            }
        });
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(EventBusBaseData eventBusBaseData) {
    }
    
    @Override
    public void onClick(View v) {
        if (ClickThrottle.isRapidRepeat()) return;
        
    }
}
