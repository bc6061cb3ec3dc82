/*
 * Both methods use the same private file, share_data, and each picks the typed accessor from a
 * runtime type, so a key must be read with a default of the type it was written with.
 */
package com.talnetra.threejzwork.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** SharedPreferences by the type of the value or of the default. */
public class SPUtils {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type, such as Float or Double, is stored as its toString text, so it can
            // only be read back with a String or null default.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply makes the value readable at once from memory while the disk write finishes in the
        // background.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        // A type mismatch throws ClassCastException: put(key, 5L) followed by get(key, 0) fails
        // because the stored Long is not an Integer.
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // Any other default, null included, is cast to String, so a Double default throws
        // ClassCastException here.
        return sp.getString(key, (String) defaultValue);
    }
}
