package com.wellanix.framework.rx.thread;

import ud.q_2;

public final class HandlerRegistry {

    /**
     * The shared instance is created when Holder is first accessed.
     */
    public static final class Holder {
        public static HandlerRegistry instance = new HandlerRegistry();
    }

    public interface ResultCallback<T> {

    }

    public o.a_2<Integer, ResultCallback<q_2>> handlers;

    public HandlerRegistry() {
        handlers = new o.a_2<>();
    }

    /**
     * Returns this so registrations can be chained.
     */
    public final HandlerRegistry addHandler(int resIdOrCode, ResultCallback<q_2> handler) {
        handlers.put(resIdOrCode, handler);
        return this;
    }

}
