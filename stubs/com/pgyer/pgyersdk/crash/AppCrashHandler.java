// Stand-in for the Pgyer SDK's AppCrashHandler (library not served here): init() sets the folder
// crash reports are written to (AppConfig.filePath, under the app's files) and starts the SDK's
// crash reporting (CrashReporter: sends the reports left from earlier runs, installs its handler).
package com.pgyer.pgyersdk.crash;

import java.io.File;

import app.config.AppConfig;
import app.crash.CrashReporter;
import app.updater.SdkInitializer;

public class AppCrashHandler {
    public static synchronized void init() {
        AppConfig.filePath = new File(SdkInitializer.appContext.getFilesDir(), "pgyer_crash").getPath();
        CrashReporter.getInstance().autoSend();
    }
}
