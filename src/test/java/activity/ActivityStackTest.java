/*
 * Drives two plain activities through Robolectric with ActivityStackCallbacks registered on the
 * application, and checks the shared ActivityStack singleton. Once both are set up, the second is
 * on top and the app is in the foreground. After both stop and the second is destroyed, the first
 * is current again and the app counts as in the background. finishAll then finishes the first and
 * leaves the stack empty.
 */
package activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import e3.ActivityStackCallbacks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.qualerex.chatplay.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The lifecycle callbacks keep the stack's top activity and foreground count. */
@RunWith(AppTestRunner.class)
public class ActivityStackTest {

    @Test
    public void followsTheActivitiesLifecycle() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityStack stack = ActivityStack.getInstance();
        app.registerActivityLifecycleCallbacks(new ActivityStackCallbacks(stack));

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        assertSame(second.get(), stack.getTopActivity());
        assertFalse(stack.isInBackground());

        first.pause().stop();
        second.pause().stop().destroy();
        assertSame(first.get(), stack.getCurrentActivity());
        assertTrue(stack.isInBackground());

        stack.finishAll();
        assertTrue(first.get().isFinishing());
        assertTrue(stack.isEmpty());
    }
}
