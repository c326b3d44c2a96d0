/*
 * Base activity whose onCreate runs init, which styles the status bar and then inflates the layout
 * from getLayoutId; the afterInject and onDataStart hooks run and FLAG_SECURE is added only when
 * that inflation succeeds. When isUseTransparencyBar returns true, which is the default, content
 * is laid out under a transparent status bar and dark icons are tried through MIUI reflection,
 * then Meizu reflection, then the standard light-status-bar flag. Otherwise the bar gets a fixed
 * color resource. A listener can take over the back key, and killAll ends the whole process.
 */
package com.dallavan.match.common.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.dallavan.match.common.R;

import activity.ActivityStack;

import java.lang.reflect.Field;

public abstract class BaseActivity extends AppCompatActivity {
    public Context mContext;
    /**
     * Assigned in onCreate before init, so it is set even when inflation fails and mContext stays
     * null.
     */
    public Activity mActivity = null;
    /**
     * Null leaves the back key to the default handling in onKeyDown.
     */
    public OnKeyBackDownListener onKeyBackDownDeal = null;

    /**
     * Must run after super.onCreate, since it uses the window and resources; the bar styling
     * always comes before setRealContentView.
     */
    private void init() {
        if (isUseTransparencyBar()) {
            Window window = getWindow();
            // FLAG_TRANSLUCENT_STATUS is cleared so the bar color set
            // below applies.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Content is drawn behind the
            // status bar.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for
            // setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // Dark status bar icons on MIUI
            boolean miuiDarkMode = false;
            Window miuiWindow = getWindow();
            if (miuiWindow != null) {
                Class<?> windowClass = miuiWindow.getClass();
                try {
                    // On builds without this class, forName throws ClassNotFoundException, the
                    // catch below leaves miuiDarkMode false, and the Meizu path runs instead.
                    Class<?> layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    int darkModeFlag = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParamsClass);
                    windowClass.getMethod("setExtraFlags", Integer.TYPE, Integer.TYPE).invoke(miuiWindow, Integer.valueOf(darkModeFlag), Integer.valueOf(darkModeFlag));
                    try {
                        // This replaces
                        // the earlier flags, so LAYOUT_STABLE is dropped. A failure here does
                        // not undo the MIUI flag.
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    } catch (Exception ignored) {
                    }
                    // Reached only if the reflective invoke returned normally; the outcome of the
                    // inner try does not change it.
                    miuiDarkMode = true;
                } catch (Exception ignored) {
                }
            }
            if (!miuiDarkMode) {
                // Dark status bar icons on Meizu, else through the system UI flags
                boolean meizuDarkMode = false;
                Window meizuWindow = getWindow();
                if (meizuWindow != null) {
                    try {
                        WindowManager.LayoutParams attributes = meizuWindow.getAttributes();
                        Field darkIconFlagField = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                        Field meizuFlagsField = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                        darkIconFlagField.setAccessible(true);
                        meizuFlagsField.setAccessible(true);
                        // ORing the static constant, read with getInt(null), into the window's
                        // current meizuFlags keeps any bits already set there, and setAttributes
                        // then applies the changed params.
                        meizuFlagsField.setInt(attributes, darkIconFlagField.getInt(null) | meizuFlagsField.getInt(attributes));
                        meizuWindow.setAttributes(attributes);
                        // Any reflection failure, such as NoSuchFieldException on builds that lack
                        // these fields, skips this line and leaves meizuDarkMode false.
                        meizuDarkMode = true;
                    } catch (Exception ignored) {
                    }
                }
                if (!meizuDarkMode) {
                    // The same flags as above. This is the only dark-icon path when neither
                    // reflection route succeeded.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            }
        } else {
            // This solid-color branch changes neither the system UI flags nor the icon color.
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_E22A40));
        }
        // If inflation fails, the error is logged, the activity finishes and mContext stays null.
        // onCreate then skips the hooks.
        try {
            setRealContentView();
            this.mContext = this;
        } catch (Exception e) {
            Log.e("BaseActivity", "setRealContentView failed", e);
            finish();
        }
    }

    public void afterInject() {
    }

    /**
     * Asks ActivityStack to finish its activities, then kills this process by its own pid;
     * System.exit(0) follows as a further exit call.
     */
    public void killAll() {
        ActivityStack.getInstance().finishAll();
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    /**
     * Subclasses return false to use the color-resource branch of init instead.
     */
    public boolean isUseTransparencyBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.mActivity = this;
        init();
        if (this.mContext == null) {
            return;
        }
        // When setup succeeded, afterInject, onDataStart and then FLAG_SECURE run in that order,
        // so the flag is added only after both hooks.
        afterInject();
        onDataStart();
        // FLAG_SECURE: no screenshots or screen recording
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onDataStart() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        OnKeyBackDownListener onKeyBackDownListener = this.onKeyBackDownDeal;
        // When a listener is set, its return value decides whether the event is
        // consumed, and super is not called.
        if (onKeyBackDownListener != null && keyCode == KeyEvent.KEYCODE_BACK) {
            return onKeyBackDownListener.onKeyBackDown();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    /**
     * A 0 id skips setContentView without throwing, so init still sets mContext and the hooks run
     * with no layout set here.
     */
    public void setRealContentView() {
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
    }

    /**
     * Passing null restores the default back-key handling.
     */
    public void setOnKeyBackDownDeal(OnKeyBackDownListener onKeyBackDownListener) {
        this.onKeyBackDownDeal = onKeyBackDownListener;
    }

    @Override
    public void finish() {
        super.finish();
    }

    public abstract int getLayoutId();

    /**
     * FLAG_TRANSLUCENT_STATUS is added and then cleared right away, so the net result matches the
     * first steps of init's transparent branch, without the dark-icon setup.
     */
    public void setTransparentBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Focus is requested before the keyboard is asked for; if the input method service is
     * unavailable, nothing is shown.
     */
    public void showSoftInput(EditText editText) {
        editText.setFocusable(true);
        editText.requestFocus();
        editText.setFocusableInTouchMode(true);
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(editText, 0);
        }
    }

    public interface OnKeyBackDownListener {
        /**
         * Return true to consume the back press; false makes onKeyDown return false without
         * calling super.
         */
        boolean onKeyBackDown();
    }
}
