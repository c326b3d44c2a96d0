/*
 * Base for per-type message post-processing; register maps an integer type to a class, replacing
 * any earlier entry.
 */
package app.socket3;

import android.util.SparseArray;

public abstract class MessageMapper<T> {
    public SparseArray<Class<?>> typeMap = new SparseArray<>();

    public final void register(int type, Class<?> cls) {
        this.typeMap.put(type, cls);
    }

    public abstract Object postProcess(T message);
}
