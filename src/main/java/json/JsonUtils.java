/*
 * Holds a zero constant and a helper that indents a StringBuilder with tabs.
 */
package json;

import com.google.gson.Gson;

public final class JsonUtils {
    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
        new Gson();
    }

    public static void appendIndent(StringBuilder sb, int indent) {
        // Zero or negative indent appends nothing.
        for (int i = 0; i < indent; i++) {
            sb.append('\t');
        }
    }
}
