/*
 * Keeps a static list of live activities in insertion order, whose last entry is the top.
 * addActivity moves a re-added activity to the end, and every top-activity accessor returns that
 * last entry, or null when the list is empty. count is a plain public field that this class only
 * reads, in isInBackground, so whatever tracks starts and stops must keep it up to date.
 */
package activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's live activities, oldest first, kept by {@link e3.ActivityStackCallbacks}.
 * count is the number of started (visible) activities; 0 means the app is in the background.
 */
public final class ActivityStack {

    /**
     * Static and public, so the list is shared by all callers rather than held by the single
     * instance; it is a plain ArrayList with no locking.
     */
    public static final List<Activity> activities = new ArrayList<>();

    private static final ActivityStack instance = new ActivityStack();

    public int count;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        // Removing first keeps each activity in the list at most once and moves an existing one to
        // the top; for example, [A, B] plus A gives [B, A].
        activities.remove(activity);
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public Activity topActivity() {
        return getTopActivity();
    }

    public Activity getCurrentActivity() {
        return getTopActivity();
    }

    public Activity currentActivity() {
        return getTopActivity();
    }

    public boolean isEmpty() {
        return activities.isEmpty();
    }

    public boolean isInBackground() {
        // A negative count also reads as being in the background.
        return count <= 0;
    }

    /** True when there is no live top activity to show anything on. */
    public boolean isUnavailable() {
        Activity top = getTopActivity();
        // A finishing or destroyed top counts as unavailable even while it is still in the list.
        return top == null || top.isFinishing() || top.isDestroyed();
    }

    public boolean isBusy() {
        return isUnavailable();
    }

    public void finishActivity(Class<?> cls) {
        // Iterates a copy because removing from activities inside a for-each over it would throw
        // ConcurrentModificationException; equals on the class matches only exactly cls, not its
        // subclasses.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    public void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // The list is cleared here rather than waiting for each finished activity to be removed
        // later.
        activities.clear();
    }
}
