/*
 * Builds and shows a custom toast: a layout with an icon picked by ToastType and a message, pinned
 * to the top and spanning the screen width. createCustomToast builds the Toast, and
 * showToastWithType shows it and stores it in the shared static currentToast. The other show
 * methods resolve text or a context and funnel into showToastWithType with a short duration and
 * the notice style. Failures while showing are caught rather than passed to callers.
 */
package com.dordeno.vivashow.library.commonutils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.logproducer.AppContextHolder;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public final class ToastUtils {

    /**
     * Selects the icon only; SUCCESS and FAILED get their own drawables, and every other value,
     * including null, gets the notice drawable.
     */
    public enum ToastType {
        SUCCESS,
        FAILED,
        NOTIFICATION
    }

    /**
     * Holds the most recently shown toast; each successful showToastWithType call replaces it.
     */
    public static Toast currentToast;

    /**
     * Inflates with a null parent, so the root layout params come from the toast window rather
     * than a container.
     */
    public static Toast createCustomToast(Context context, String message, ToastType toastType) {
        View toastView = LayoutInflater.from(context).inflate(R.layout.vidstatus_base_layout_custom_toast, null);
        ImageView icon = (ImageView) toastView.findViewById(R.id.imageLeft);
        if (toastType == ToastType.SUCCESS) {
            icon.setImageResource(R.drawable.vidstatus_base_toast_success_n);
        } else if (toastType == ToastType.FAILED) {
            icon.setImageResource(R.drawable.vidstatus_base_toast_failed_n);
        } else {
            icon.setImageResource(R.drawable.vidstatus_base_toast_notice_n);
        }
        ((TextView) toastView.findViewById(R.id.pay_txt)).setText(message);

        int identifier = AppContextHolder.appContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            AppContextHolder.appContext.getResources().getDimensionPixelSize(identifier);
        }
        Toast toast = new Toast(context);
        // Top gravity plus FILL_HORIZONTAL with zero offsets makes the toast span the full width
        // at the top edge.
        toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        toast.setView(toastView);
        toast.setDuration(Toast.LENGTH_SHORT);
        // Replace the toast's window animation through the hidden TN params
        try {
            // Reads the private fields mTN and mParams by reflection; if either is missing, the
            // exception is caught and the toast keeps its default animation.
            Field tnField = toast.getClass().getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(toast);
            Field paramsField = tn.getClass().getDeclaredField("mParams");
            if (paramsField != null) {
                paramsField.setAccessible(true);
                Object params = paramsField.get(tn);
                if (params != null && (params instanceof WindowManager.LayoutParams)) {
                    ((WindowManager.LayoutParams) params).windowAnimations = -1;
                }
                WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) paramsField.get(tn);
                // Assigns the custom_toast style, replacing the -1 written just above.
                layoutParams.windowAnimations = R.style.custom_toast;
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return toast;
    }

    /**
     * Resolves the string through the application context, so the caller needs no context of its
     * own.
     */
    public static void showResToast(int resId) {
        showAppNotificationToast(AppContextHolder.appContext.getString(resId));
    }

    /**
     * A null context is ignored, and any exception, such as an unknown resource id, is caught and
     * printed.
     */
    public static void showResToastSafe(Context context, int resId) {
        if (context == null) {
            return;
        }
        try {
            showNotificationToast(context, context.getString(resId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showToastWithType(Context context, String message, int toastDuration, ToastType toastType) {
        // Null or empty messages and a null context show nothing and leave currentToast unchanged.
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Thread thread = Thread.currentThread();
        try {
            // Prefers the application context so the toast does not keep a caller's activity
            // alive; it falls back to the given context when that is null.
            Context appContext = context.getApplicationContext();
            currentToast = createCustomToast(appContext != null ? appContext : context, message, toastType);
            // Overrides the LENGTH_SHORT set in createCustomToast with the caller's duration.
            currentToast.setDuration(toastDuration);
            currentToast.show();
        } catch (Exception ignored) {}
        new WeakReference<>(thread);
    }

    public static void showAppNotificationToast(String message) {
        showNotificationToast(AppContextHolder.appContext, message);
    }

    public static void showNotificationToast(Context context, String message) {
        showToastWithType(context, message, Toast.LENGTH_SHORT, ToastType.NOTIFICATION);
    }
}
