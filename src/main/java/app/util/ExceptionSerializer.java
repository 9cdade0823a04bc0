package app.util;

import android.util.Log;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.io.StringWriter;
import java.util.UUID;

import android.content.Context;

import app.report.model.ErrorInfo;
import app.updater.SdkInitializer;
import app.updater.SdkUtils;

/**
 * Keys, ids and throwables turned into report fields.
 */
public class ExceptionSerializer {
    private static final ExceptionSerializer instance = new ExceptionSerializer();

    public static ExceptionSerializer getInstance() {
        return instance;
    }

    /** A key must be given and not blank. */
    public boolean isValidKey(String key) {
        return key != null && key.trim().length() > 0;
    }

    /** The throwable as report fields: err, trace, and the file and line it was thrown at. */
    public ErrorInfo describe(Throwable throwable) {
        ErrorInfo info = new ErrorInfo();
        info.setErr(throwable.toString());
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        info.setTrace(trace.toString());
        StackTraceElement[] stack = throwable.getStackTrace();
        Throwable cause = throwable.getCause();
        if (stack.length == 0 && cause != null) {
            stack = cause.getStackTrace();
        }
        if (stack.length > 0) {
            info.setFile(stack[0].getFileName());
            info.setLine(stack[0].getLineNumber());
        }
        return info;
    }

    /** Appends the text of the file at path to out. */
    public void readFile(StringBuffer out, String path) throws IOException {
        out.append(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
    }

    public JSONObject serialize(Throwable throwable) {
        return describe(throwable).toJsonObject();
    }

    public static void reportNotStarted() {
        Log.e("PGY_SDK", "SDK not started: build SdkInitializer.InitBuilder with a context and call init() first");
    }

    /** A new random id for this installation. */
    public static String generateClientId(Context context) {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getDeviceId() {
        return SdkUtils.getDeviceId(SdkInitializer.appContext);
    }
}
