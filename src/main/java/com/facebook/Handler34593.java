package com.facebook;

import com.wellanix.framework.rx.thread.HandlerRegistry;

/**
 * Holds the handler that MYApplication registers under code 34593.
 */
public final class Handler34593 {
    public static final HandlerRegistry.ResultCallback<Object> INSTANCE = new HandlerRegistry.ResultCallback<Object>() {
    };

    private Handler34593() {
    }
}
