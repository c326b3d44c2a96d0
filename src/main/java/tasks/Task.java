package tasks;

/**
 * A unit of work that can be started and cancelled, and whose completion can be polled.
 */
public interface Task2 {
    void start();
    void cancel();
    boolean isDone();
}
