/*
 * Holds a single instance created eagerly in the static block; holder and its executor stay null
 * until something assigns them.
 */
package app.executor;

import java.util.concurrent.ThreadPoolExecutor;

public final class TaskExecutorHolder {

    public static TaskExecutorHolder INSTANCE;

    public ExecutorState holder;

    static {
        INSTANCE = new TaskExecutorHolder();
    }

    /**
     * An inner, non-static class: creating one needs an enclosing instance, for example
     * INSTANCE.new ExecutorState().
     */
    public final class ExecutorState {
        public ThreadPoolExecutor executor;
    }
}
