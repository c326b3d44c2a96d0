package pb;

import log.LogAdapter;

/**
 * LogHelper's console output through a format strategy; logs every line unless a subclass says
 * otherwise.
 */
public class ConsoleLogAdapter implements LogAdapter {
    private final FormatStrategy formatStrategy;

    public ConsoleLogAdapter(FormatStrategy formatStrategy) {
        this.formatStrategy = formatStrategy;
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        return true;
    }

    @Override
    public void log(int priority, String tag, String message) {
        formatStrategy.log(priority, tag, message);
    }
}
