/*
 * Mirrors the activity lifecycle into an ActivityStack: created and resumed activities are added,
 * destroyed ones removed, and count tracks activities started but not yet stopped. Start and stop
 * are also forwarded to the IActivityService that ServiceLocator returns, so that service sees the
 * same events in the same order.
 */
package e3;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import activity.ActivityStack;
import com.dallavan.service.activity.IActivityService;
import locator.ServiceLocator;

/**
 * Keeps {@link ActivityStack} in step with the activities' lifecycle, and moves the room game's
 * views along to the started activity (IActivityService).
 */
public class ActivityStackCallbacks implements Application.ActivityLifecycleCallbacks {

    private final ActivityStack stack;

    public ActivityStackCallbacks(ActivityStack stack) {
        this.stack = stack;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        stack.addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Paired with the decrement in onActivityStopped, so count equals starts minus stops; zero
        // means every started activity has since stopped.
        stack.count++;
        ServiceLocator.get(IActivityService.class).onActivityStart(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Adding on resume as well as on create means addActivity is called more than once for the
        // same activity.
        stack.addActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        stack.count--;
        ServiceLocator.get(IActivityService.class).onActivityStop(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        stack.removeActivity(activity);
    }
}
