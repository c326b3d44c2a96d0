/*
 * Collects OkHttp logging lines into one buffer and writes them to Logcat as a single entry. Lines
 * that look like a JSON object or array are unescaped first, then broken into lines indented by
 * bracket depth. The buffer is cleared on a POST request line and printed when the response end
 * line arrives.
 */
package app.network;

import android.util.Log;

import json.JsonUtils;
import okhttp3.logging.HttpLoggingInterceptor;
import zc.AppConfig;

public final class JsonLogger implements HttpLoggingInterceptor.Logger {

    /**
     * Cleared only by a line starting with "--> POST"; every other line is appended to what is
     * already held.
     */
    public StringBuffer logBuffer = new StringBuffer();
    public AppConfig.Logger      logger;

    public JsonLogger(AppConfig.Logger logger) {
        this.logger = logger;
    }

    @Override
    public void log(String message) {
        // Clearing before appending leaves the request line as the first line of the new entry.
        if (message.startsWith("--> POST")) {
            logBuffer.setLength(0);
        }
        // 打印json日志
        if ((message.startsWith("{") && message.endsWith("}"))
                || (message.startsWith("[") && message.endsWith("]"))) {
            // Reached only when the first and last characters are a matching brace or bracket
            // pair.
            message = unescape(message);
            message = formatJson(message);
        }
        logBuffer.append(message + "\n");
        // 请求或者响应结束，打印整条日志
        if (message.startsWith("<-- END HTTP")) {
            // The printed entry includes this end line, appended just above.
            Log.d("okHttp", logBuffer.toString());
        }
    }

    // 还原 \\uxxxx 及 \t \r \n \f 转义
    private static String unescape(String text) {
        int length = text.length();
        StringBuffer buffer = new StringBuffer(length);
        int index = 0;
        while (index < length) {
            char ch = text.charAt(index++);
            if (ch != '\\') {
                buffer.append(ch);
                continue;
            }
            // A backslash also consumes the next character; a backslash as the last character
            // makes charAt throw StringIndexOutOfBoundsException.
            ch = text.charAt(index++);
            if (ch == 'u') {
                int value = 0;
                for (int n = 0; n < 4; n++) {
                    char digit = text.charAt(index++);
                    switch (digit) {
                        case '0':
                        case '1':
                        case '2':
                        case '3':
                        case '4':
                        case '5':
                        case '6':
                        case '7':
                        case '8':
                        case '9':
                            value = (value << 4) + digit - '0';
                            break;
                        case 'A':
                        case 'B':
                        case 'C':
                        case 'D':
                        case 'E':
                        case 'F':
                            value = (value << 4) + 10 + digit - 'A';
                            break;
                        case 'a':
                        case 'b':
                        case 'c':
                        case 'd':
                        case 'e':
                        case 'f':
                            value = (value << 4) + 10 + digit - 'a';
                            break;
                        default:
                            // Any non-hex digit abandons the whole line with an exception thrown
                            // out of log.
                            throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");
                    }
                }
                buffer.append((char) value);
                continue;
            }
            if (ch == 't') {
                ch = '\t';
            } else if (ch == 'r') {
                ch = '\r';
            } else if (ch == 'n') {
                ch = '\n';
            } else if (ch == 'f') {
                ch = '\f';
            }
            // Other escaped characters keep only themselves, so \" becomes " and \\ becomes \.
            buffer.append(ch);
        }
        return buffer.toString();
    }

    // 按括号层级换行缩进
    private static String formatJson(String json) {
        if (json == null || "".equals(json)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // Holds the previous character, so a comma right after a backslash does not start a new
        // line.
        char last = '\0';
        int level = 0;
        for (int i = 0; i < json.length(); i++) {
            char ch = json.charAt(i);
            switch (ch) {
                // Example: {"a":1,"b":[2,3]} becomes { / "a":1, / "b":[ at depth 1, then 2, / 3 at
                // depth 2, then ] at depth 1 and } at depth 0, each on its own line.
                case '{':
                case '[':
                    builder.append(ch);
                    builder.append('\n');
                    level++;
                    JsonUtils.appendIndent(builder, level);
                    break;
                // The depth drops before indenting, so a closing bracket lines up with the line
                // that opened it.
                case '}':
                case ']':
                    builder.append('\n');
                    level--;
                    JsonUtils.appendIndent(builder, level);
                    builder.append(ch);
                    break;
                case ',':
                    builder.append(ch);
                    // Quotes are not tracked, so a comma inside a string value also breaks the
                    // line.
                    if (last != '\\') {
                        builder.append('\n');
                        JsonUtils.appendIndent(builder, level);
                    }
                    break;
                default:
                    builder.append(ch);
                    break;
            }
            last = ch;
        }
        return builder.toString();
    }
}
