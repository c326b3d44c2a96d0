// Stand-in for the plug-in framework's activity registry (the program that loads plug-ins isn't here): it keeps the
// activities that BasePluginFragmentActivity registers in onCreate.
package pluginsupport;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class PluginActivityRegistry {
    public static final List<FragmentActivity> activities = new ArrayList<>();

    public static void register(FragmentActivity activity) {
        activities.add(activity);
    }
}
