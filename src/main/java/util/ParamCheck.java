package util;

/** Null checks of the code's own values (what Kotlin's Intrinsics.checkNotNull does). */
public final class ParamCheck {
    private ParamCheck() {
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
