/*
 * Writes one logcat line per call: an optional bracketed thread name, then methodCount caller
 * frames, then the message. The caller's frames are found by walking a fresh stack trace past
 * LogHelper and the classes directly in LogFormat's own package, then skipping methodOffset more.
 * Settings are copied once from a Builder, whose public fields start as thread info on, two
 * frames, offset zero and the tag PRETTY_LOGGER.
 */
package pb;

import android.util.Log;

import log.LogHelper;

/**
 * Logcat output: the tag is the configured prefix plus the caller's tag; with showThreadInfo the
 * thread name leads the line, and methodCount caller frames (after methodOffset) follow it.
 */
public class LogFormat implements FormatStrategy {
    private final boolean showThreadInfo;
    private final int methodCount;
    private final int methodOffset;
    private final String tag;

    private LogFormat(Builder builder) {
        showThreadInfo = builder.showThreadInfo;
        methodCount = builder.methodCount;
        methodOffset = builder.methodOffset;
        tag = builder.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Returns the index of the first frame outside the logging code; frame 0 is log itself. With
     * own "pb.LogFormat", pkg is "pb.": "pb.LogFormat" and "pb.LogFormat$Builder" are skipped, but
     * "pb.x.Y" is not, because a dot follows the prefix. Returns trace.length when every frame is
     * skipped, and then no frames are printed.
     */
    private static int callerStart(StackTraceElement[] trace) {
        String own = LogFormat.class.getName();
        String pkg = own.substring(0, own.lastIndexOf('.') + 1);
        int i = 0;
        while (i < trace.length && (trace[i].getClassName().equals(LogHelper.class.getName())
                || trace[i].getClassName().startsWith(pkg)
                && trace[i].getClassName().indexOf('.', pkg.length()) < 0)) {
            i++;
        }
        return i;
    }

    @Override
    public void log(int priority, String onceTag, String message) {
        StringBuilder line = new StringBuilder();
        if (showThreadInfo) {
            line.append('[').append(Thread.currentThread().getName()).append("] ");
        }
        StackTraceElement[] trace = new Throwable().getStackTrace();
        int start = callerStart(trace) + methodOffset;
        for (int i = 0; i < methodCount && start + i < trace.length; i++) {
            StackTraceElement e = trace[start + i];
            line.append(e.getClassName()).append('.').append(e.getMethodName())
                    .append(" (").append(e.getFileName()).append(':').append(e.getLineNumber()).append(") ");
        }
        line.append(message);
        // A null onceTag logs under the tag alone; otherwise the two are joined by a dash, so
        // "PRETTY_LOGGER" and "Net" give "PRETTY_LOGGER-Net".
        Log.println(priority, onceTag == null ? tag : tag + "-" + onceTag, line.toString());
    }

    public static class Builder {
        public boolean showThreadInfo = true;
        public int methodCount = 2;
        public int methodOffset = 0;
        public String tag = "PRETTY_LOGGER";

        public LogFormat build() {
            return new LogFormat(this);
        }
    }
}
