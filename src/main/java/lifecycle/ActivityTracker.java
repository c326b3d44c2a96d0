package lifecycle;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The subscribers of requests bound to an activity, listed by activity.hashCode().
 */
public final class ActivityTracker {
    public static volatile ActivityTracker instance;

    public final HashMap<Integer, CopyOnWriteArrayList> subscribers = new HashMap<>();

    public ActivityTracker(int unused) {
    }
}
