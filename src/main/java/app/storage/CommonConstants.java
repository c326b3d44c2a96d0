/*
 * Shared constants: a default int that other code reads to make sure this class is initialized,
 * and a reflective handle to SharedPreferences.Editor.apply.
 */
package app.storage;

import android.content.SharedPreferences;

import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 通用常量类。
 * 用于存放项目中使用的通用常量。
 */

public final class CommonConstants {

    public final static int defaultInt;

    static {
        defaultInt = 0;
        new ConcurrentHashMap<>();
    }

    /**
     * The nested holder delays the reflective lookup until applyMethod is first used; if apply is
     * not found, applyMethod is left null.
     */
    public static final class ApplyMethodHolder {
        public static final Method applyMethod;
        static {
            Method result = null;
            try {
                result = SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException unused) {
            }
            applyMethod = result;
        }
    }
}
