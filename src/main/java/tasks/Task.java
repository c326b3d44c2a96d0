/*
 * Lifecycle contract for a unit of work: start, cancel and a completion check.
 */
package tasks;

public interface Task {
    void start();
    void cancel();
    boolean isDone();
}
