/*
 * Fans each message out to the adapters added so far. println turns a Throwable into its stack
 * trace and anything else into String.valueOf text, so null becomes "null". It then asks each
 * adapter whether it accepts the priority and tag. The named helpers only fix the priority. The
 * adapter list is copy-on-write, so addAdapter can run while another thread is looping over it.
 */
package log;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sends each line to every added adapter that accepts its priority and tag; with no adapter
 * added, nothing is written.
 */
public final class LogHelper {

    private static final List<LogAdapter> adapters = new CopyOnWriteArrayList<>();

    private LogHelper() {
    }

    public static void addAdapter(LogAdapter adapter) {
        adapters.add(adapter);
    }

    public static void println(int priority, String tag, Object message) {
        String text = message instanceof Throwable
                ? Log.getStackTraceString((Throwable) message) : String.valueOf(message);
        for (LogAdapter adapter : adapters) {
            if (adapter.isLoggable(priority, tag)) {
                adapter.log(priority, tag, text);
            }
        }
    }

    public static void log(String tag, Object message) {
        println(Log.INFO, tag, message);
    }

    public static void debug(String tag, Object message) {
        println(Log.DEBUG, tag, message);
    }

    public static void logDebug(String tag, Object message) {
        println(Log.DEBUG, tag, message);
    }

    public static void error(String tag, Object message) {
        println(Log.ERROR, tag, message);
    }

    public static void logError(String tag, Object message) {
        println(Log.ERROR, tag, message);
    }
}
