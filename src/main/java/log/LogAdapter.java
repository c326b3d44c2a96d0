package log;

/**
 * One output of {@link LogHelper} (console, file, ...).
 */
public interface LogAdapter {

    boolean isLoggable(int priority, String tag);

    void log(int priority, String tag, String message);
}
