// Stand-in for the Pgyer SDK's AppCrashHandler (library not served here): init() installs, once,
// a default uncaught-exception handler that logs the crash and passes it on to the previous one.
package com.pgyer.pgyersdk.crash;

import android.util.Log;

public class AppCrashHandler implements Thread.UncaughtExceptionHandler {
    private static AppCrashHandler installed;
    private final Thread.UncaughtExceptionHandler previous;

    private AppCrashHandler(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    public static synchronized void init() {
        if (installed == null) {
            installed = new AppCrashHandler(Thread.getDefaultUncaughtExceptionHandler());
            Thread.setDefaultUncaughtExceptionHandler(installed);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e("PGY_AppCrashHandler", "crash in " + thread.getName(), ex);
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
