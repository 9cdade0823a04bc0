package com.caldatra.base.utils;

import android.content.SharedPreferences;

import org.litepal.LitePalApplication;

/**
 * The stored app-check flag; 1 makes every start and resume run the process check.
 */
public class AppCheckUtils {
    private static final String NAME = "app_check";
    private static final String KEY_CHECK = "check";
    private static AppCheckUtils instance;

    private AppCheckUtils() {
    }

    public static synchronized AppCheckUtils getInstance() {
        if (instance == null) {
            instance = new AppCheckUtils();
        }
        return instance;
    }

    /** The stored flag, 0 when none was stored. */
    public int getCheck() {
        SharedPreferences sp = LitePalApplication.getContext().getSharedPreferences(NAME, 0);
        return sp.getInt(KEY_CHECK, 0);
    }
}
