package com.caldatra.base.utils;

/** Stored ruler calibration factor of the second ruler, kept apart from the first. */
public class AppConfig2Utils extends AppConfigUtils {
    private static AppConfig2Utils instance;

    private AppConfig2Utils() {
        super("ruler2_config");
    }

    public static synchronized AppConfig2Utils getInstance() {
        if (instance == null) instance = new AppConfig2Utils();
        return instance;
    }
}
