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

    public enum ToastType {
        SUCCESS,
        FAILED,
        NOTIFICATION
    }

    /**
     * Holds only the most recent toast built by showToastWithType. Each call replaces it, and
     * nothing here clears it.
     */
    public static Toast currentToast;

    /**
     * Builds a full-width toast pinned to the top of the screen. Any type other than SUCCESS or
     * FAILED, including null, gets the notice icon. The duration set here is replaced by
     * showToastWithType.
     */
    public static Toast createCustomToast(Context context, String str, ToastType toastType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.vidstatus_base_layout_custom_toast, null);
        ImageView icon = (ImageView) inflate.findViewById(R.id.imageLeft);
        if (toastType == ToastType.SUCCESS) {
            icon.setImageResource(R.drawable.vidstatus_base_toast_success_n);
        } else if (toastType == ToastType.FAILED) {
            icon.setImageResource(R.drawable.vidstatus_base_toast_failed_n);
        } else {
            icon.setImageResource(R.drawable.vidstatus_base_toast_notice_n);
        }
        ((TextView) inflate.findViewById(R.id.pay_txt)).setText(str);

        int identifier = AppContextHolder.appContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            AppContextHolder.appContext.getResources().getDimensionPixelSize(identifier);
        }
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        toast.setView(inflate);
        toast.setDuration(Toast.LENGTH_SHORT);
        // Replace the toast's window animation through the hidden TN params
        try {
            // If either hidden field is missing, the exception is logged and the toast keeps the
            // platform's default window animation.
            Field declaredField = toast.getClass().getDeclaredField("mTN");
            declaredField.setAccessible(true);
            Object obj = declaredField.get(toast);
            Field declaredField2 = obj.getClass().getDeclaredField("mParams");
            if (declaredField2 != null) {
                declaredField2.setAccessible(true);
                Object obj2 = declaredField2.get(obj);
                if (obj2 != null && (obj2 instanceof WindowManager.LayoutParams)) {
                    ((WindowManager.LayoutParams) obj2).windowAnimations = -1;
                }
                WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) declaredField2.get(obj);
                // This style is assigned last, so it is the animation the toast window ends up
                // with.
                layoutParams.windowAnimations = R.style.custom_toast;
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
        }
        return toast;
    }

    /**
     * Resolves against the application context. Unlike showResToastSafe, a bad resId throws here.
     */
    public static void showResToast(int resId) {
        showAppNotificationToast(AppContextHolder.appContext.getString(resId));
    }

    /**
     * A null context is ignored. A failing resource lookup is caught and logged instead of thrown.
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

    /**
     * Returns silently for a null context or null/empty text. Any exception while building or
     * showing the toast is swallowed.
     */
    public static void showToastWithType(Context context, String str, int toastDuration, ToastType toastType) {
        if (context == null || TextUtils.isEmpty(str)) {
            return;
        }
        Thread thread = Thread.currentThread();
        try {
            Context appContext = context.getApplicationContext();
            currentToast = createCustomToast(appContext != null ? appContext : context, str, toastType);
            currentToast.setDuration(toastDuration);
            currentToast.show();
        } catch (Exception ignored) {}
        new WeakReference<>(thread);
    }

    public static void showAppNotificationToast(String str) {
        showNotificationToast(AppContextHolder.appContext, str);
    }

    public static void showNotificationToast(Context context, String str) {
        showToastWithType(context, str, Toast.LENGTH_SHORT, ToastType.NOTIFICATION);
    }
}
