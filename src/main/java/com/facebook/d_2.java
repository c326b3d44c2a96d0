package com.facebook;

import com.wellanix.framework.rx.thread.HandlerRegistry;

/**
 * Holds the handler that MYApplication registers under code 34592.
 */
public final class d_2 {
    public static final HandlerRegistry.ResultCallback<Object> x = new HandlerRegistry.ResultCallback<Object>() {
    };

    private d_2() {
    }
}
