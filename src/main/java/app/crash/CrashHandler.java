/*
 * Installed as the process-wide uncaught exception handler. On a crash it reads the restart
 * setting, notifies the CrashObservable's listeners, then either hands the crash to the handler it
 * replaced or schedules a relaunch of the current activity, and finally ends the process. When
 * AppConfig.filePath is null it skips the listeners and only forwards the crash to the previous
 * handler and to the one held in SdkState.
 */
package app.crash;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.pgyer.pgyersdk.crash.CrashConfig;

import app.monitor.ActivityTracker;
import app.updater.SdkInitializer;
import app.updater.SdkState;

import app.util.Logger;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static String TAG = "PGY_ExceptionHandler";
    /**
     * The default handler in place before this one was installed; crashes go to it whenever no
     * restart is scheduled.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    private boolean restartOnCrash = false;

    private CrashObservable observable;

    public CrashHandler(Thread.UncaughtExceptionHandler defaultHandler, CrashObservable observable) {
        this.defaultHandler = defaultHandler;
        this.observable = observable;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        // Read on every crash, so a change made to CrashConfig after installation still takes
        // effect.
        restartOnCrash = CrashConfig.isRestartOnCrash();

        if (app.config.AppConfig.filePath == null) {// 错误保存的路径设置不对
            Logger.d(TAG, "file path is error");
            defaultHandler.uncaughtException(thread, ex);
        } else {
            observable.dispatchCrash(thread, ex);
            if (!restartOnCrash) {
                defaultHandler.uncaughtException(thread, ex);
            } else {
                //restart
                Intent intent = new Intent(SdkInitializer.appContext, ActivityTracker.getInstance().getCurrentActivity().getClass());
                // Required because the activity is started from the application context rather
                // than from an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("crash", true);
                PendingIntent restartIntent = PendingIntent.getActivity(SdkInitializer.appContext, 0, intent, PendingIntent.FLAG_ONE_SHOT);
                AlarmManager mgr = (AlarmManager) SdkInitializer.appContext.getSystemService(Context.ALARM_SERVICE);
                // The RTC alarm fires one second after now; FLAG_ONE_SHOT lets the pending intent
                // be used only once.
                mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent);
            }


            // 2.kill myself
            Process.killProcess(Process.myPid());
            // Ends the VM with exit status 10 after the process kill request.
            System.exit(10);
        }

        // 3. pass the crash on to the handler kept in SdkState
        if (SdkState.getConfig() != null) {
            // Reached only from the null-path branch, since the other branch ends the process
            // above.
            SdkState.getConfig().uncaughtException(thread, ex);
        }
    }
}
