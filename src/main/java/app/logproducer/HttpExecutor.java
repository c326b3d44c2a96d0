/*
 * Holds a shared cached thread pool that creates threads on demand and reuses idle ones.
 */
package app.logproducer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HttpExecutor {
    public static final ExecutorService executor = Executors.newCachedThreadPool();
}
