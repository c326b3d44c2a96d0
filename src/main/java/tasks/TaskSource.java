package tasks;

/**
 * Hands out the Task that callers start, cancel or poll.
 */
public interface TaskSource {

    Task getTask();


}
