/*
 * Discards any task the executor rejects: nothing is thrown and the submitter is never told.
 */
package com.dordeno.mobile.component.oss;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class SilentRejectionHandler implements RejectedExecutionHandler {
    @Override
    public final void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
    }
}
