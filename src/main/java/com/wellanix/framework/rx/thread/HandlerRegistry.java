/*
 * Keeps a map from int codes to result callbacks, with a shared instance held by the nested Holder
 * class and an add method that returns the registry so calls can be chained.
 */
package com.wellanix.framework.rx.thread;

import androidx.collection.ArrayMap;

public final class HandlerRegistry {

    public static final class Holder {
        public static HandlerRegistry instance = new HandlerRegistry();
    }

    public interface ResultCallback<T> {

    }

    public ArrayMap<Integer, ResultCallback<Object>> handlers;

    public HandlerRegistry() {
        handlers = new ArrayMap<>();
    }

    public final HandlerRegistry addHandler(int resIdOrCode, ResultCallback<Object> handler) {
        // A repeated code replaces the callback stored earlier for it.
        handlers.put(resIdOrCode, handler);
        return this;
    }

}
