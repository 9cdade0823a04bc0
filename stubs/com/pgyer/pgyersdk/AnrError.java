// Stand-in for the Pgyer SDK's AnrError (library not served here): an Error whose cause chain
// holds the stack traces of the main thread (create) or of the threads named with a prefix
// (createWithPrefix), like ANR-WatchDog's ANRError.
package com.pgyer.pgyersdk;

import android.os.Looper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnrError extends Error {
    public final long duration;

    private AnrError(ThreadStack threads, long duration) {
        super("Application Not Responding for at least " + duration + " ms.", threads);
        this.duration = duration;
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    public static AnrError create(long duration) {
        Thread main = Looper.getMainLooper().getThread();
        return new AnrError(new ThreadStack(main.getName() + " (state = " + main.getState() + ")",
                main.getStackTrace(), null), duration);
    }

    /** Main thread first, then every thread whose name starts with the prefix (all, without their
     * stack traces, when logThreadsWithoutStackTrace; else only those that have one). */
    public static AnrError createWithPrefix(long duration, String prefix, boolean logThreadsWithoutStackTrace) {
        Thread main = Looper.getMainLooper().getThread();
        List<Thread> threads = new ArrayList<>();
        Map<Thread, StackTraceElement[]> all = Thread.getAllStackTraces();
        for (Map.Entry<Thread, StackTraceElement[]> e : all.entrySet()) {
            Thread t = e.getKey();
            if (t != main && t.getName().startsWith(prefix)
                    && (logThreadsWithoutStackTrace || e.getValue().length > 0)) {
                threads.add(t);
            }
        }
        ThreadStack chain = null;
        for (int i = threads.size() - 1; i >= 0; i--) {
            Thread t = threads.get(i);
            chain = new ThreadStack(t.getName() + " (state = " + t.getState() + ")", all.get(t), chain);
        }
        chain = new ThreadStack(main.getName() + " (state = " + main.getState() + ")", main.getStackTrace(), chain);
        return new AnrError(chain, duration);
    }

    private static class ThreadStack extends Throwable implements Serializable {
        ThreadStack(String name, StackTraceElement[] stack, ThreadStack next) {
            super(name, next);
            setStackTrace(stack);
        }

        @Override
        public synchronized Throwable fillInStackTrace() {
            return this;
        }
    }
}
