/*
 * Stores simple settings in one private SharedPreferences file reached through the application
 * instance. save picks the typed put from the value's runtime class. get picks the typed getter
 * from the default's class, so a key must be read with a default of the type it was saved as, or
 * SharedPreferences throws ClassCastException.
 */
package com.caldatra.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.caldatra.base.LeanCloudApp;

/**
 * 简单设置的存取（SharedPreferences），值的类型由默认值 / 所存的值决定
 */
public class SPUtil {
    private static final String NAME = "sp_util";

    private static SharedPreferences prefs() {
        return LeanCloudApp.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = prefs();
        if (defaultValue instanceof Integer) return sp.getInt(key, (Integer) defaultValue);
        if (defaultValue instanceof Boolean) return sp.getBoolean(key, (Boolean) defaultValue);
        if (defaultValue instanceof Float) return sp.getFloat(key, (Float) defaultValue);
        if (defaultValue instanceof Long) return sp.getLong(key, (Long) defaultValue);
        // Any other default, including null, reads as a String; a Double, for instance, is saved
        // and read back through toString.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void save(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else editor.putString(key, value == null ? null : value.toString());
        // apply writes to disk in the background, but the new value is visible to get at once.
        editor.apply();
    }
}
