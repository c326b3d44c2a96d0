package util;

/** Null checks the decompiled Kotlin lambdas call (the Kotlin Intrinsics checks under another name). */
public final class ParamCheck {
    private ParamCheck() {
    }

    public static void checkNotNull(Object value) {
        if (value == null) throw new NullPointerException();
    }

    public static void checkNotNull(Object value, String name) {
        if (value == null) throw new NullPointerException(name + " must not be null");
    }

    public static void checkParam(Object value, String name) {
        if (value == null) throw new NullPointerException("Parameter " + name + " must not be null");
    }

    public static void throwUninitialized(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }
}
