package util;

import kotlin.jvm.internal.Intrinsics;

/**
 * The Kotlin null checks under the name the shrunk code calls them by (kotlin.jvm.internal.Intrinsics).
 */
public final class ParamCheck {
    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNull(Object value, String name) {
        Intrinsics.checkNotNull(value, name);
    }

    public static void checkParam(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void throwUninitialized(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }
}
