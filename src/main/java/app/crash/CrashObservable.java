/*
 * Keeps CrashListeners in registration order and calls each of them, in that order, when
 * dispatchCrash runs.
 */
package app.crash;

import java.util.ArrayList;
import java.util.List;

public class CrashObservable {
    private List<CrashListener> listeners;

    public CrashObservable() {
        listeners = new ArrayList<>();
    }

    public void dispatchCrash(Thread thread, Throwable ex) {
        for (CrashListener listener : listeners) {
            listener.onCrash(thread, ex);
        }
    }

    public void addListener(CrashListener crashListener) {
        // Duplicates, compared with equals, are ignored, so a listener is called at most once per
        // crash.
        if (!listeners.contains(crashListener)) {
            listeners.add(crashListener);
        }
    }
}
