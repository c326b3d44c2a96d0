/*
 * Forwards table invalidation to the j_2 it was built with, watching the given table names. On any
 * change it runs that j_2's u runnable, which marks the value stale and schedules a recompute.
 */
package androidx.room;

import java.util.Set;

public final class k_2 extends InvalidationTracker.c_2 {
    public final j_2 b;

    public k_2(j_2 liveData, String[] tableNames) {
        super(tableNames);
        this.b = liveData;
    }

    // Runs the live data's invalidation callback on the main thread.
    @Override
    public final void a(Set<String> tables) {
        k.a_2 executor = k.a_2.t();
        Runnable notifyRunnable = this.b.u;
        // u runs inline when u() reports true and is otherwise passed to v(); the set of changed
        // tables is not inspected.
        if (executor.u()) {
            notifyRunnable.run();
        } else {
            executor.v(notifyRunnable);
        }

    }
}
