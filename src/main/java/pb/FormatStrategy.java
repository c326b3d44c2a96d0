package pb;

/**
 * Writes one log line in its own format to its own output (Logcat, a CSV file, ...).
 */
public interface FormatStrategy {
    void log(int priority, String tag, String message);
}
