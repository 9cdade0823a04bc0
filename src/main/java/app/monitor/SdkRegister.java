/*
 * Starts the monitors in a fixed order from register(): crash handler, device snapshot, activity
 * tracker, frame monitor when its feature is on, ANR watchdog, then report storage. It also holds
 * static state that the tracker reads: registerStatus, the class of the first created activity,
 * and the ANR timeout that the watchdog's delay adjuster consults.
 */
package app.monitor;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.pgyer.pgyersdk.AnrError;
import com.pgyer.pgyersdk.crash.AppCrashHandler;
import com.pgyer.pgyersdk.pgyerenum.Features;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import app.report.model.ReportPayload;

import app.updater.AnrWatchdog;
import app.updater.SdkInitializer;
import app.updater.SdkState;

import monitor.BlockDetector;

import app.report.ReportSender;
import app.report.ReportStore;

import app.util.ExceptionSerializer;
import app.util.JsonUtils;
import app.util.Logger;
import app.util.ReportFactory;

import app.config.AppConfig;

import update.UpdateChecker;

/**
 * 监控类的统一管理
 */
public class SdkRegister {
    public static String registerStatus;
    public static AnrWatchdog anrWatchdog;
    /**
     * Read through getAnrTimeout() each time the adjuster runs, so changing this static value
     * affects later adjustments.
     */
    public static int anrTimeoutMs = 5000; // 自定义ANR超时时间（默认5000ms）

    public static int getAnrTimeout() {
        return anrTimeoutMs;
    }
    public static void register() {
        // Cleared so that the tracker's first onActivityCreated can store the launch class here.
        registerStatus = "";
        AppCrashHandler.init();
        DeviceInfo.getInstance().collect();
        // Only Exception is caught; the Error thrown for a non-Application context passes out of
        // register(), and the later steps are skipped.
        try {
            registerActivityTracker();
        } catch (Exception e) {
            Log.e("PGY_" + SdkRegister.class.getSimpleName(), e.getMessage());
        }
        registerFreezeMonitor();
        startAnrWatchdog();
        ReportStore.init();
    }

    public static void registerFreezeMonitor() {
        if (!SdkState.isFeatureEnabled(Features.APP_PAGE_CATON)) {
            return;
        }
        BlockDetector.startFrameMonitor();
    }

    public static String getRegisterStatus() {
        return registerStatus;
    }

    public static void registerActivityTracker() {
        // The cast below needs an Application, because activity lifecycle callbacks are registered
        // on it.
        if (!(SdkInitializer.appContext instanceof Application)) {
            throw new Error("PGYER SDK init activity manager throw a Error");
        }
        ActivityTracker.ActivityReadyCallback callback = new ActivityTracker.ActivityReadyCallback() {
            @Override
            public void onActivityReady(Activity activity) {
                // Each created activity triggers an update check only when both the config switch
                // and the CHECK_UPDATE feature are on.
                if (!AppConfig.checkUpdateEnabled) {
                    return;
                }
                if (!SdkState.isFeatureEnabled(Features.CHECK_UPDATE)) {
                    return;
                }
                UpdateChecker.getInstance().checkUpdate(activity);
            }
        };
        ActivityTracker.init((Application) SdkInitializer.appContext, callback);
    }

    public static void startAnrWatchdog() {
        anrWatchdog = new AnrWatchdog(1000) // 设置ANR陷阱
                .setAnrListener(new AnrWatchdog.AnrListener() {
                    @Override
                    public void onAnr(AnrError error) {
                        Logger.warn("ANR-Watchdog", "Detected Application Not Responding!");
                        // Make sure the error is serializable
                        try {
                            // Writing to a throwaway in-memory stream only proves the error is
                            // serializable; a NotSerializableException is an IOException and ends
                            // up rethrown as a RuntimeException.
                            ObjectOutputStream objectOutputStream = new ObjectOutputStream(new ByteArrayOutputStream());
                            objectOutputStream.writeObject(error);
                            Logger.info("ANR-Watchdog", "Error was successfully serialized" + ExceptionSerializer.getInstance().serialize(error).toString());
                            ReportPayload data = ReportFactory.createAnrReport(error);
                            // A null report from the factory sends nothing.
                            if (data != null) {
                                Logger.debug("ANR-Watchdog", "生成一条ANR报错信息：" + JsonUtils.toJson(data));
                                ReportSender.getInstance().send(data);
                            }
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                    }
                })// 设置ANR拦截器
                .setDelayAdjuster(new AnrWatchdog.DelayAdjuster() {
                    @Override
                    public long adjust(long originDelay) {
                        // E.g. with the 5000 ms timeout, an origin delay of 1000 gives 4000 and
                        // logs, while 6000 gives -1000 and is returned without logging.
                        long newDelay = getAnrTimeout() - originDelay;
                        if (newDelay > 0) {
                            Logger.error("ANR-Watchdog", "Intercepted ANR that is too short (" + originDelay + " ms), postponing for " + newDelay + " ms.");
                        }
                        return newDelay;
                    }
                });
        anrWatchdog.start();
    }

}
