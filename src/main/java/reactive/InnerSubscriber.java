/*
 * Declares how a parent receives items, errors and completion from each InnerQueuedSubscriber,
 * plus a drain step.
 */
package reactive;

import io.reactivex.internal.subscribers.InnerQueuedSubscriber;

public interface InnerSubscriber<T> {
    void innerNext(InnerQueuedSubscriber<T> value, T v);
    void innerError(InnerQueuedSubscriber<T> inner, Throwable e);
    void innerComplete(InnerQueuedSubscriber<T> inner);
    void drain();
}
