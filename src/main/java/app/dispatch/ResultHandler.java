package app.dispatch;

import com.wellanix.framework.rx.thread.HandlerRegistry;

/**
 * The handler that MYApplication registers under code 34617.
 */
public enum ResultHandler implements HandlerRegistry.ResultCallback<Object> {
    INSTANCE
}
