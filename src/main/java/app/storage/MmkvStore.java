/*
 * Thin static wrappers over the default MMKV instance, plus a flag that caches whether the old
 * SharedPreferences data has been imported.
 */
package app.storage;

import com.tencent.mmkv.MMKV;

public final class MmkvStore {
    public static String getString(String key, String defValue) {
        return MMKV.defaultMMKV().getString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        MMKV.defaultMMKV().putBoolean(key, value);
    }

    public static void putInt(String key, int value) {
        MMKV.defaultMMKV().putInt(key, value);
    }

    public static void putString(String key, String value) {
        MMKV.defaultMMKV().putString(key, value);
    }

    /**
     * Null means this process has not checked yet; RoomGuideStore reads and sets it while holding
     * the lock on this class.
     */
    public static volatile Boolean sharePrefImported;
}
