package com.facebook;

import com.wellanix.framework.rx.thread.HandlerRegistry;

/**
 * Holds the handler that MYApplication registers under code 34593.
 */
public final class e_2 {
    public static final HandlerRegistry.ResultCallback<Object> B = new HandlerRegistry.ResultCallback<Object>() {
    };

    private e_2() {
    }
}
