package kotlin.reflect;

import android.util.Log;

/**
 * Logs the method that calls mark(), to follow the live-room video steps in the log.
 */
public class DebugTrace {
    public static void mark() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        if (stack.length > 1) {
            Log.d("DebugTrace", stack[1].getClassName() + "." + stack[1].getMethodName());
        }
    }
}
