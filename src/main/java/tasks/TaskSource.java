package tasks;

/**
 * Hands out the Task2 that callers start, cancel or poll.
 */
public interface TaskSource {

    Task2 getTask();


}
