/*
 * Builds and animates the reward popup shown after a box is opened. When goodsType is 1 it shows a
 * gem count with one picture and one pair of texts; any other value shows a "×N" card count with
 * another set. show() opens the window and plays a 200 ms scale-and-fade entrance. dismiss() plays
 * the reverse and closes the window only when that animation ends. The close and get buttons only
 * forward to the two listeners registered through the setters, so the caller decides whether to
 * close.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obnotro.app.room.R;

import app.storage.ClickThrottle;

public class BoxOpenDialog extends Dialog implements View.OnClickListener {
    
    private View mContentView;
    private View mDialogView;
    /**
     * Main-looper handler whose pending callbacks are all removed once the exit animation ends, so
     * nothing posted to it outlives the window.
     */
    public  Handler  timeHandler = new Handler(Looper.getMainLooper());
    
    /**
     * True from the start of the exit animation until its end callback, so repeated dismiss calls
     * start only one animation.
     */
    private boolean isDismissing;
    public  int     goodsNum;
    public  int     goodsType;
    
    private OnPositiveClickListener mOnPositiveClickListener;
    private OnNegativeClickListener mOnNegativeClickListener;
    
    /**
     * Both fields are assigned before init() because init() reads goodsType and goodsNum to pick
     * and fill the views.
     */
    public BoxOpenDialog(@NonNull Context context, int goodsType, int goodsNum) {
        super(context);
        this.goodsNum = goodsNum;
        this.goodsType = goodsType;
        init();
    }
    
    
    private void init() {
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_box_open, null, false);
        setContentView(mContentView);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);
        mDialogView = mContentView.findViewById(R.id.ll_dialog);
        // Tapping close does not dismiss the dialog; it only calls the negative listener, which
        // has to be set before the dialog is shown because it is called without a null check.
        mContentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnNegativeClickListener.onClick();
            }
        });
        // Same rule for the get button: it only calls the positive listener, which must be set
        // beforehand.
        mContentView.findViewById(R.id.ll_get).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnPositiveClickListener.onClick();
            }
        });
        
        ImageView iv_get_pic = mContentView.findViewById(R.id.iv_get_pic);
        TextView  tv_content = mContentView.findViewById(R.id.tv_content);
        TextView  tv_get_text = mContentView.findViewById(R.id.tv_get_text);
        TextView  tv_diamonds_num = mContentView.findViewById(R.id.tv_diamonds_num);
        TextView  tv_cards_num = mContentView.findViewById(R.id.tv_cards_num);
        
        // Example: goodsType 1 with goodsNum 30 shows the gem row with "30"; goodsType 2 with
        // goodsNum 3 hides that row and shows "×3" in the card row.
        if (goodsType == 1) { // 游戏宝石
            mContentView.findViewById(R.id.ll_diamonds).setVisibility(View.VISIBLE);
            mContentView.findViewById(R.id.ll_cards).setVisibility(View.GONE);
            iv_get_pic.setBackgroundResource(R.drawable.icon_greedy_game_20);
            tv_get_text.setText(getContext().getText(R.string.str_play_game));
            tv_content.setText(getContext().getText(R.string.str_play_tp_battle_earn_gems));
            tv_diamonds_num.setText(goodsNum + "");
        }
        else { // 免费视频券
            mContentView.findViewById(R.id.ll_diamonds).setVisibility(View.GONE);
            mContentView.findViewById(R.id.ll_cards).setVisibility(View.VISIBLE);
            iv_get_pic.setBackgroundResource(R.drawable.iv_live_freecard_left_white);
            tv_get_text.setText(getContext().getText(R.string.str_find_girls));
            tv_content.setText(getContext().getText(R.string.str_free_video_with_girls));
            tv_cards_num.setText("×" + goodsNum);
        }
        
    }
    
    /**
     * Routing the plain dismiss() here also sends Dialog.cancel(), which back presses and outside
     * touches use, through the exit animation.
     */
    @Override
    public void dismiss() {
        dismiss(null);
    }
    
    @Override
    public void show() {
        try {
            // && binds tighter than ||, so this returns when the dialog is already showing, or
            // when the context is an Activity that is finishing.
            if (isShowing() || getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
                return;
            }
            // A context that is not an Activity always passes; an Activity context passes only if
            // it is not destroyed.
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
                // The scale runs on the inner panel, pivoted at its centre, and the fade runs on
                // the whole content view; both last 200 ms, so they finish together.
                mDialogView.startAnimation(scaleAnimation);
                Animation animation = new AlphaAnimation(0f, 1f);
                animation.setDuration(200);
                mContentView.startAnimation(animation);
                
            }
        }
        catch (Exception e) {
            // Any failure while showing is printed and swallowed, and the dialog simply stays
            // hidden.
            e.printStackTrace();
        }
    }
    
    public void dismiss(Runnable finalAction) {
        // A call made while the exit animation is running returns at once, and its finalAction is
        // never run.
        if (this.isDismissing) return;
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
        // The animation returned by DialogAnimations.scaleAndFade runs on the content view, and its end, not the scale's,
        // performs the real dismiss.
        mContentView.startAnimation(animation);
        
        
        // The listener is attached after startAnimation; this still works because the animation
        // only advances on later frames of the main thread.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            
            }
            
            @Override
            public void onAnimationEnd(Animation animation) {
                // Order at the end: the flag is reset, the window is really closed, posted
                // callbacks are cleared, and only then does finalAction run, with the dialog
                // already gone.
                isDismissing = false;
                BoxOpenDialog.super.dismiss();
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
    
    public void setOnNegativeClickListener(OnNegativeClickListener onNegativeClickListener) {
        mOnNegativeClickListener = onNegativeClickListener;
    }
    
    public void setOnPositiveClickListener(OnPositiveClickListener onPositiveClickListener) {
        mOnPositiveClickListener = onPositiveClickListener;
    }
    
    public interface OnNegativeClickListener {
        void onClick();
    }
    
    public interface OnPositiveClickListener {
        void onClick();
    }
}
