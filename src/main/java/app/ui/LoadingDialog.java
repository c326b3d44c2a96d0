/*
 * A full-screen, transparent, non-cancelable loading dialog that shows an endlessly spinning
 * image. getInstance keeps one static dialog, built with the first context it is given. hide
 * dismisses that dialog and clears the field, so the next getInstance builds a new one. onCreate
 * sets up the window and the animation, and Dialog runs it before onStart, which starts the spin.
 * show does nothing when its context is a finishing or destroyed Activity, and it swallows any
 * exception raised while showing.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.dallavan.match.common.R;

public final class LoadingDialog extends Dialog {

    public ImageView loadingImage;
    public AnimationSet spinAnimation;

    public static LoadingDialog instance;

    /**
     * Later calls return the existing dialog and ignore their context until hide() resets
     * instance.
     */
    public static LoadingDialog getInstance(Context context) {
        if (instance == null) {
            instance = new LoadingDialog(context);
        }
        return instance;
    }

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    public void hide() {
        if (instance != null && isShowing()) {
            try {
                if (isShowing()) {
                    dismiss();
                }
            } catch (Exception e) {
                // 捕获异常
            }
        }
        super.hide();
        instance = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        loadingImage.startAnimation(spinAnimation);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this order matters.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setDimAmount(0.0f);
        setContentView(R.layout.loading_view_layout);
        // The back key and taps outside the dialog do not cancel it.
        setCancelable(false);
        loadingImage = findViewById(R.id.ivLoading);

        // Passing true makes the rotation use the set's linear interpolator, so it turns at a
        // constant speed.
        spinAnimation = new AnimationSet(true);
        Animation rotationAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // -1 is Animation.INFINITE, so the image keeps spinning; each 0–359° turn lasts 1500 ms.
        rotationAnimation.setRepeatCount(-1);
        rotationAnimation.setStartOffset(0);
        rotationAnimation.setDuration(1500l);
        spinAnimation.setInterpolator(new LinearInterpolator());
        spinAnimation.addAnimation(rotationAnimation);
    }

    @Override
    public void show() {
        try {
            Context context = getContext();
            if (context instanceof Activity) {
                if (((Activity) context).isDestroyed() || ((Activity) context).isFinishing()) {
                    return;
                }
            }
            super.show();
        } catch (Exception e) {
            // 捕获异常
        }
    }
}
