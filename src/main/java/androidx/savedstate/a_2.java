/*
 * Lifecycle observer that mirrors start and stop into the f flag of the b_2 it holds. ON_START
 * sets f to true, ON_STOP sets it to false, and every other event leaves f unchanged.
 */
package androidx.savedstate;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

public final class a_2 implements LifecycleEventObserver {
    public final b_2 a;

    public a_2(b_2 registry) {
        this.a = registry;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        b_2 registry;
        b_2 target;
        registry = this.a;
        // Throws if a null registry was passed to the constructor.
        Intrinsics.checkNotNull(registry, "this$0");
        boolean started = false;
        if (event == Lifecycle.Event.ON_START) {
            target = registry;
            started = true;
        } else if (event != Lifecycle.Event.ON_STOP) {
            return;
        } else {
            target = registry;
        }
        target.f = started;
    }
}
