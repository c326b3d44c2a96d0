package com.facebook;

import com.wellanix.framework.rx.thread.HandlerRegistry;

/**
 * Holds the handler that MYApplication registers under code 34592.
 */
public final class Handler34592 {
    public static final HandlerRegistry.ResultCallback<Object> INSTANCE = new HandlerRegistry.ResultCallback<Object>() {
    };

    private Handler34592() {
    }
}
