/*
 * Turns each log call into one CSV line and hands it to a DiskLogStrategy. The Builder supplies
 * the Date that is reused for every line, the date format, the strategy and the base tag.
 */
package pb;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One CSV line a log: time in millis, formatted date, level, tag, message; handed to the disk
 * strategy.
 */
public class CsvLogFormat implements FormatStrategy {
    public static final String NEW_LINE = System.getProperty("line.separator");
    private static final String SEPARATOR = ",";
    private static final String[] LEVELS = {"", "", "VERBOSE", "DEBUG", "INFO", "WARN", "ERROR", "ASSERT"};

    private final Date date;
    private final SimpleDateFormat dateFormat;
    private final DiskLogStrategy logStrategy;
    private final String tag;

    public CsvLogFormat(Builder builder) {
        date = builder.date;
        dateFormat = builder.dateFormat;
        logStrategy = builder.logStrategy;
        tag = builder.tag;
    }

    @Override
    public void log(int priority, String onceTag, String message) {
        date.setTime(System.currentTimeMillis());
        // Priority indexes LEVELS: Log.DEBUG (3) gives "DEBUG", 0 and 1 give an empty level, and
        // anything outside 0..7 gives "UNKNOWN".
        String level = priority >= 0 && priority < LEVELS.length ? LEVELS[priority] : "UNKNOWN";
        // With base tag "PRETTY_LOGGER" and onceTag "Net", the tag column is "PRETTY_LOGGER-Net".
        // Replacing line separators with " <br> " keeps each log on a single CSV line.
        String line = date.getTime() + SEPARATOR + dateFormat.format(date) + SEPARATOR + level
                + SEPARATOR + (onceTag == null ? tag : tag + "-" + onceTag) + SEPARATOR
                + message.replace(NEW_LINE, " <br> ") + NEW_LINE;
        logStrategy.log(priority, tag, line);
    }

    public static class Builder {
        public Date date;
        public SimpleDateFormat dateFormat;
        public DiskLogStrategy logStrategy;
        public String tag = "PRETTY_LOGGER";
    }
}
