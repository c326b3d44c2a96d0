// Stand-in for the plug-in framework's activity registry (the program that loads plug-ins isn't here): it keeps the
// activities that BasePluginFragmentActivity registers in onCreate, weakly, so a finished one can go.
package pluginsupport;

import androidx.fragment.app.FragmentActivity;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class PluginActivityRegistry {
    public static final Set<FragmentActivity> activities = Collections.newSetFromMap(new WeakHashMap<>());

    public static void register(FragmentActivity activity) {
        activities.add(activity);
    }
}
