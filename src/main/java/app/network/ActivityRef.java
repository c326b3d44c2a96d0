package app.network;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class ActivityRef<T> implements ud.g_2<T, T> {

    /**
     * Held weakly, so a pending request does not keep the activity from being collected. get()
     * returns null once it is collected, or when null was passed.
     */
    public final WeakReference<Activity> activity;

    public ActivityRef(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }
}
