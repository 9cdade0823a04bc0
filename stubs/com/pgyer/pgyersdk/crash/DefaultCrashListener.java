// Stand-in for the Pgyer SDK's DefaultCrashListener (library not served here): logs the crash.
package com.pgyer.pgyersdk.crash;

import android.util.Log;

import app.crash.CrashListener;

public class DefaultCrashListener implements CrashListener {
    @Override
    public void onCrash(Thread thread, Throwable ex) {
        Log.e("PGY_DefaultCrashListener", "crash in " + thread.getName(), ex);
    }
}
