/*
 * Thin wrappers over LogHelper.println that only choose the priority: log and logError write
 * ERROR, logInfo INFO, logWarning WARN.
 */
package logging;

import android.util.Log;

import log.LogHelper;

/**
 * Error, warning and info lines, written through {@link LogHelper}'s adapters.
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void log(String message) {
        // The tag is empty, not null, so CsvLogFormat writes "PRETTY_LOGGER-" as the tag.
        LogHelper.println(Log.ERROR, "", message);
    }

    public static void log(String tag, String message) {
        LogHelper.println(Log.ERROR, tag, message);
    }

    public static void logError(String tag, String message) {
        LogHelper.println(Log.ERROR, tag, message);
    }

    public static void logInfo(String tag, String message) {
        LogHelper.println(Log.INFO, tag, message);
    }

    public static void logWarning(String message) {
        LogHelper.println(Log.WARN, "", message);
    }
}
