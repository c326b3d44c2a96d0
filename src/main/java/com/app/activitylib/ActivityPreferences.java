/*
 * Reads and writes typed values in the private SharedPreferences file "activity_preference"
 * through one shared instance from InstanceHolder. Both methods open that file lazily from
 * AppContextHolder.context on first use and keep it in the preferences field, so nothing is read
 * or written until that context is set. The runtime type of the default or stored value picks the
 * typed getter or putter: strings, ints, booleans, floats, longs and sets. Writes go through
 * apply() when PreferenceApplyHelper exposes it, else through commit().
 */
package com.app.activitylib;

import android.content.Context;
import android.content.SharedPreferences;

import com.dallavan.match.common.room.PreferenceApplyHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

import app.logproducer.AppContextHolder;

public final class ActivityPreferences {
    public SharedPreferences preferences;

    /**
     * Nested holder class: the JVM creates the instance the first time InstanceHolder is touched.
     */
    public static final class InstanceHolder {
        public static final ActivityPreferences instance = new ActivityPreferences();
    }

    /**
     * Returns null, not defaultValue, when no context was available to open the file. A null or
     * unsupported defaultValue throws IllegalArgumentException. A stored value whose type differs
     * from the default's makes the typed getter throw ClassCastException, as SharedPreferences
     * does.
     */
    public final Object getPreference(String key, Object defaultValue) {
        Object value = null;
        if (this.preferences == null) {
            Context context = AppContextHolder.context;
            if (this.preferences == null && context != null) {
                this.preferences = context.getSharedPreferences("activity_preference", Context.MODE_PRIVATE);
            }
        }

        SharedPreferences preferences = this.preferences;
        if (preferences != null) {
            if (defaultValue instanceof String) {
                value = preferences.getString(key, (String) defaultValue);
            } else if (defaultValue instanceof Integer) {
                value = preferences.getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Boolean) {
                value = preferences.getBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Float) {
                value = preferences.getFloat(key, (Float) defaultValue);
            } else if (defaultValue instanceof Long) {
                value = preferences.getLong(key, (Long) defaultValue);
            } else {
                if (!(defaultValue instanceof Set)) {
                    throw new IllegalArgumentException("SharedPreferences 不支持该类型 Object = " + (defaultValue != null ? defaultValue.getClass() : value));
                }

                value = preferences.getStringSet(key, (Set) defaultValue);
            }
        }
        return value;
    }

    public final void putPreference(String key, Object value) {
        if (this.preferences == null) {
            Context context = AppContextHolder.context;
            if (this.preferences == null && context != null) {
                this.preferences = context.getSharedPreferences("activity_preference", Context.MODE_PRIVATE);
            }
        }

        SharedPreferences preferences = this.preferences;
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Set) {
                editor.putStringSet(key, (Set) value);
            } else if (value == null) {
                editor.putString(key, "");
            } else {
                editor.putString(key, value.toString());
            }

            // Prefers the asynchronous apply() when available, else falls back to commit()
            Method applyMethod = PreferenceApplyHelper.applyMethod;

            // Any failure of the reflective apply call is swallowed and falls through to commit(),
            // so the edit is still written, synchronously.
            try {
                if (PreferenceApplyHelper.applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            editor.commit();
        }
    }

}
