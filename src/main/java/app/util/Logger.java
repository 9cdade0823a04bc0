/*
 * Thin static wrappers over android.util.Log. print (debug) and the one-argument info log under
 * TAG, and the two-argument methods log under the caller's tag. i and d are aliases of info and
 * debug at the same levels.
 */
package app.util;

import android.util.Log;

/**
 * The SDK's log: android.util.Log under the tag given, or "PGY_SDK".
 */
public class Logger {
    public static final String TAG = "PGY_SDK";

    public static void print(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
