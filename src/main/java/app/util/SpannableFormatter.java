/*
 * Formats a CharSequence the way String.format does, but keeps spans. Each placeholder is found by
 * regex and replaced in place in a SpannableStringBuilder, so the template's styling around it
 * survives. For %s, a Spanned argument is inserted with its own spans. Other arguments go through
 * String.format with the default locale.
 */
package app.util;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SpannableFormatter {

    // 前三项分别为: 占位符号 格式化字符串 占位符类型
    public static final Pattern PLACEHOLDER_PATTERN
            = Pattern.compile("%([0-9]+\\$|<?)([^a-zA-z%]*)([[a-zA-Z%]&&[^tT]]|[tT][a-zA-Z])");

    public static SpannedString format(CharSequence format, Object... args) {
        var formatOriginal = format;
        var locale = Locale.getDefault();
        if (formatOriginal instanceof Spanned) {
            var anchor = new SpannableString(formatOriginal);
            for (var span : anchor.getSpans(0, anchor.length(), ForegroundColorSpan.class)) {
                // The OR with 0xFF000000 sets full alpha, so 0x00FF0000 becomes 0xFFFF0000; the
                // new span keeps the old span's range and flags.
                anchor.setSpan(new ForegroundColorSpan(span.getForegroundColor() | 0xFF000000),
                        anchor.getSpanStart(span), anchor.getSpanEnd(span), anchor.getSpanFlags(span));
                anchor.removeSpan(span);
            }
            formatOriginal = anchor;
        }

        var builder = new SpannableStringBuilder(formatOriginal);
        var index = -1;
        var offset = 0;
        while (offset < builder.length()) {
            // A new matcher is made on each pass because the builder's text changed with the last
            // replacement.
            var matcher = PLACEHOLDER_PATTERN.matcher(builder);
            if (matcher.find(offset)) {

                var start = matcher.start();
                var end = matcher.end();
                var placeholder = matcher.group(1);
                var flags = matcher.group(2);
                var type = matcher.group(3);

                var replacement = switch (type) {
                    case "%" -> "%";
                    case "n" -> "\n";
                    default -> {
                        // A plain placeholder takes the next argument, "<" reuses the last one,
                        // and "2$" maps to args[1].
                        var argIndex = switch (Objects.requireNonNull(placeholder)) {
                            case "" -> ++index;
                            case "<" -> index;
                            default -> Integer.parseInt(placeholder.substring(0, placeholder.length() - 1)) - 1;
                        };
                        var argument = args[argIndex];
                        if (type.equals("s") && argument instanceof Spanned) {
                            yield (Spanned) argument;
                        } else {
                            yield String.format(locale, "%" + flags + type, argument);
                        }
                    }
                };

                builder.replace(start, end, replacement);
                // Scanning resumes after the inserted text, so a % inside an argument is never
                // read as a placeholder. For example, %s at 0 replaced by "ab" resumes at 2.
                offset = start + replacement.length();

            } else {
                break;
            }
        }
        return new SpannedString(builder);
    }
}
