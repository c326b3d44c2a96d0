package va;

import android.content.Context;

import java.util.Locale;

/**
 * The language that requests carry: the app's current locale.
 */
public final class LanguageUtil {

    private LanguageUtil() {
    }

    public static String getLanguage(Context context) {
        Locale locale = context == null ? Locale.getDefault()
                : context.getResources().getConfiguration().getLocales().get(0);
        return locale.getLanguage();
    }
}
