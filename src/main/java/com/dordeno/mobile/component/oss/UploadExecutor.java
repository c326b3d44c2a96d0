/*
 * Runs upload jobs on at most one worker thread, so queued jobs execute one after another. Threads
 * come from the nested factory, which names them per pool and makes them non-daemon at normal
 * priority. Tasks the executor rejects are dropped by SilentRejectionHandler.
 */
package com.dordeno.mobile.component.oss;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class UploadExecutor extends ThreadPoolExecutor {
    public UploadExecutor() {
        super(1, 1, 60, TimeUnit.SECONDS, new UploadBlockQueue(), new UploadThreadFactory(), new SilentRejectionHandler());
        // Lets the single core thread exit after 60 idle seconds; a new one is made on the next
        // submit.
        allowCoreThreadTimeOut(true);
    }

    public static final class UploadThreadFactory implements ThreadFactory {
        public static final AtomicInteger poolCounter = new AtomicInteger(1);

        public final ThreadGroup group;

        public final AtomicInteger threadCounter = new AtomicInteger(1);

        public final String namePrefix;

        public UploadThreadFactory() {
            SecurityManager s = System.getSecurityManager();
            group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
            namePrefix = "oss_upload_Pool - " + poolCounter.getAndIncrement() + " - thread - ";

        }

        @Override
        public final Thread newThread(Runnable r) {
            // Names look like "oss_upload_Pool - 1 - thread - 1", and a stack size of 0 leaves the
            // choice to the JVM.
            Thread t = new Thread(group, r, namePrefix + threadCounter.getAndIncrement(), 0L);
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    }
}
