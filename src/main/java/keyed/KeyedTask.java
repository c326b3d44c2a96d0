/*
 * Abstract Flowable that carries a final key set at construction.
 */
package keyed;

import io.reactivex.Flowable;

public abstract class KeyedTask<K, T> extends Flowable<T> {

    public final K key;

    public KeyedTask(K key) {
        this.key = key;
    }
}
