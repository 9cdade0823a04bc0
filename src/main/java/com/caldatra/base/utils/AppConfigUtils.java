/*
 * Both rulers share the app_config preferences file and differ only in key: this class uses
 * ruler_config and AppConfig2Utils passes ruler2_config.
 */
package com.caldatra.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.caldatra.base.LeanCloudApp;

/** Stored ruler calibration factor of the first ruler (1.0 = uncorrected). */
public class AppConfigUtils {
    private static AppConfigUtils instance;
    private final String key;

    protected AppConfigUtils(String key) {
        this.key = key;
    }

    private SharedPreferences sp() {
        return LeanCloudApp.getInstance().getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public static synchronized AppConfigUtils getInstance() {
        if (instance == null) instance = new AppConfigUtils("ruler_config");
        return instance;
    }

    public float getRulerConfig() {
        // Answers 1.0 when no factor has been stored under this key.
        return sp().getFloat(key, 1.0f);
    }

    public void setRulerConfig(float value) {
        // apply writes to disk asynchronously, but a read right after already sees the new value
        // in memory.
        sp().edit().putFloat(key, value).apply();
    }
}
