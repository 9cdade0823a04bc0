// Stand-in for the Pgyer SDK's DefaultCrashListener (library not served here): writes the crash as
// an error report (ReportFactory's JSON) into the crash folder, where CrashReporter sends it from.
package com.pgyer.pgyersdk.crash;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import app.crash.CrashListener;
import app.report.model.ReportPayload;
import app.util.FileUtil;
import app.util.ReportFactory;

public class DefaultCrashListener implements CrashListener {
    @Override
    public void onCrash(Thread thread, Throwable ex) {
        ReportPayload report = ReportFactory.createErrorPayload(ex);
        File file = new File(FileUtil.getCrashDir(), "crash_" + System.currentTimeMillis() + ".json");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(report.toJsonString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e("PGY_DefaultCrashListener", "crash report not written", e);
        }
    }
}
