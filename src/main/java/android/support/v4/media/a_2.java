package android.support.v4.media;

/** The program's outlined string concatenation (not the support library's). */
public final class a_2 {
    public static String d(String a, String b, String c, String d) {
        return a + b + c + d;
    }
}
