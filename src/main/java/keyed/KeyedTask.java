package keyed;

import rx.RxFlowable;

/**
 * Flowable tagged with a key that is fixed once at construction.
 */
public abstract class KeyedTask<K, T> extends RxFlowable<T> {

    public final K key;

    public KeyedTask(K key) {
        this.key = key;
    }
}
