package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own preferences file; init() must run before the other members.
 */
public class PrefsHelper {
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("pgyer_sdk", Context.MODE_PRIVATE);
    }

    /** "" when unset. */
    public static String getString(String key) {
        return prefs.getString(key, "");
    }

    public static void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
