package kotlin.reflect;

/**
 * The program's string decoder as LoginResponse calls it (on the sign placeholder). No hidden
 * string is decoded in this project: the text is returned unchanged.
 */
public final class StringCipher {

    private StringCipher() {
    }

    public static String decode(String text) {
        return text;
    }
}
