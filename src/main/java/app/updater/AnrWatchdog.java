/*
 * Runs as a background thread that posts a reset task to the main looper, sleeps for the timeout,
 * and treats a still-nonzero lastTickTime on waking as a main thread stall. lastTickTime and
 * anrReported are shared by two threads: the watchdog thread adds each sleep to lastTickTime, and
 * the main thread clears both in tickRunnable. Each blocked stretch is reported at most once
 * through the AnrListener. A report is skipped when a debugger is attached, and put off when the
 * DelayAdjuster asks for more waiting.
 */
package app.updater;

import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.pgyer.pgyersdk.AnrError;

import app.util.Logger;

/**
 * 用定时向主线程发消息的办法来检测主线程是否空闲，做ANR卡顿检测
 */
public class AnrWatchdog extends Thread {

    /**
     * Default reaction rethrows the error on the watchdog thread; run catches only
     * InterruptedException, so the error escapes run and ends the thread.
     */
    public static final AnrListener DEFAULT_ANR_LISTENER = new AnrListener() {
        @Override
        public void onAnr(AnrError error) {
            throw error;
        }
    };
    public static final InterruptionListener LOG_INTERRUPT_LISTENER = new InterruptionListener() {
        @Override
        public void onInterrupted(InterruptedException exception) {
            Log.w("ANRWatchdog", "Interrupted: " + exception.getMessage());
        }
    };
    /**
     * Returning 0 means no extra wait, so a detected stall is reported on the first check.
     */
    public static final DelayAdjuster NO_DELAY_ADJUSTER = new DelayAdjuster() {
        @Override
        public long adjust(long elapsedMillis) {
            return 0L;
        }
    };
    /**
     * Length of each normal sleep in milliseconds, and so the blocked time at which the first
     * report happens.
     */
    public final int timeoutMillis;
    /**
     * Bound to the main looper, so tickRunnable runs only once the main thread gets through the
     * messages queued ahead of it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AnrListener anrListener = DEFAULT_ANR_LISTENER;
    public DelayAdjuster delayAdjuster = NO_DELAY_ADJUSTER;
    public InterruptionListener interruptionListener = LOG_INTERRUPT_LISTENER;

    public String contextMessage = "";
    public boolean reportAll = false;
    public boolean ignoreDebugger = false;

    /**
     * Milliseconds waited since the pending tick was posted; 0 means the tick has run and a new
     * one may be posted.
     */
    public volatile long lastTickTime = 0L;
    /**
     * Set once a stall has been handled so the same stall is not reported again; only the main
     * thread's tick clears it.
     */
    public volatile boolean anrReported = false;

    public final Runnable tickRunnable = new Runnable() {
        public void run() {
            AnrWatchdog.this.lastTickTime = 0L;
            AnrWatchdog.this.anrReported = false;
        }
    };

    public AnrWatchdog(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public AnrWatchdog setAnrListener(AnrListener anrListener) {
        // Passing null restores the default listener that throws the error.
        this.anrListener = anrListener == null ? DEFAULT_ANR_LISTENER : anrListener;
        return this;
    }

    public AnrWatchdog setDelayAdjuster(DelayAdjuster delayAdjuster) {
        this.delayAdjuster = delayAdjuster == null ? NO_DELAY_ADJUSTER : delayAdjuster;
        return this;
    }

    @Override
    public void run() {
        setName("|ANR-WatchDog|");
        long SLEEP_TIME_MILS = timeoutMillis;
        while (!isInterrupted()) {
            // A new tick is posted only after the previous one has run; while the main thread
            // stays blocked, the wait keeps adding up instead. Example with timeoutMillis 5000:
            // blocked for three rounds gives 5000, 10000, then 15000.
            boolean needPost = lastTickTime == 0L;
            lastTickTime += SLEEP_TIME_MILS;
            if (needPost) {
                mainHandler.post(tickRunnable);
            }
            try {
                Thread.sleep(SLEEP_TIME_MILS);
            } catch (InterruptedException e) {
                interruptionListener.onInterrupted(e);
                return;
            }

            // 此处运行到这就认为可能发生了ANR,其实为什么要的判断下Debugger，在调试的时候，在断点，停留的时候，也会阻塞主线程
            if (lastTickTime != 0L && !anrReported) {
                Logger.debug("ANRWatchdog", "-----22------->>>>>>>>>>");
                // Keeps a breakpoint pause from counting as a stall; anrReported is still set
                // below, so this stretch is not checked again until the tick runs.
                if (ignoreDebugger == false && (Debug.isDebuggerConnected() || Debug.waitingForDebugger())) {
                    Log.w("ANRWatchdog", "An ANR was detected but ignored because the debugger is connected (you can prevent this with setIgnoreDebugger(true))");
                } else {
                    // The adjuster gets the total blocked time and may return a positive extra
                    // wait. The loop then sleeps that long without marking the stall reported, and
                    // that sleep length stays in use until a report resets it.
                    SLEEP_TIME_MILS = delayAdjuster.adjust(lastTickTime);
                    if (SLEEP_TIME_MILS > 0L) {
                        Logger.debug("ANRWatchdog", "-----33------->>>>>>>>>>");
                        continue;
                    }

                    // 此处就认为是正常的ANR
                    AnrError anr;
                    // A non-empty context message selects the prefixed error, which also carries
                    // the reportAll flag.
                    if (!TextUtils.isEmpty(contextMessage)) {
                        Logger.debug("ANRWatchdog", "-----44------->>>>>>>>>>");
                        //报告 ANR错误 信息
                        anr = AnrError.createWithPrefix(lastTickTime, contextMessage, reportAll);
                    } else {
                        Logger.debug("ANRWatchdog", "-----55------->>>>>>>>>>");
                        anr = AnrError.create(lastTickTime);
                    }
                    anrListener.onAnr(anr);

                    // Returns to the normal sleep length after any adjusted waits.
                    SLEEP_TIME_MILS = timeoutMillis;
                }
                anrReported = true;
            }
        }
    }

    public interface InterruptionListener {
        void onInterrupted(InterruptedException e);
    }

    public interface DelayAdjuster {
        /**
         * Receives the accumulated blocked milliseconds; a positive result becomes the next sleep
         * length, and zero or less reports the stall now.
         */
        long adjust(long lastTickTime);
    }

    public interface AnrListener {
        void onAnr(AnrError error);
    }
}
