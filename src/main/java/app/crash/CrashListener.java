/*
 * Callback that CrashObservable.dispatchCrash invokes with the crashing thread and its throwable.
 */
package app.crash;

public interface CrashListener {
    void onCrash(Thread thread, Throwable ex);
}
