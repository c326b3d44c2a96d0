/*
 * Three lifecycle states for a task: pending, running, finished.
 */
package com.dordeno.xiaoying.common;

public enum ExAsyncTask$Status {
    PENDING,
    RUNNING,
    FINISHED
}
