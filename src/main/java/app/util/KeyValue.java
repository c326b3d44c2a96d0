/*
 * Pairs a fixed string key with a value that can be changed and may start as null.
 */
package app.util;

public final class KeyValue<T> {

    public final String key;
    public T    value;

    public KeyValue(String key) {
        this.key = key;
    }

    public KeyValue(String key, T value) {
        this.key = key;
        this.value = value;
    }
}
