package app.dispatch;

import com.wellanix.framework.rx.thread.HandlerRegistry;

/**
 * The handler that MYApplication registers under code 4997.
 */
public enum EventHandler implements HandlerRegistry.ResultCallback<Object> {
    INSTANCE
}
