package com.dallavan.match.common.room;

import android.content.SharedPreferences;

import java.lang.reflect.Method;

/**
 * SharedPreferences.Editor.apply(), looked up once, for the stores that write through it
 * (ActivityPreferences); null where the editor has no apply().
 */
public final class PreferenceApplyHelper {
    public static final Method applyMethod = findApply();

    private PreferenceApplyHelper() {
    }

    private static Method findApply() {
        try {
            return SharedPreferences.Editor.class.getMethod("apply");
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
