/*
 * Singleton front for the update checks that passes the activity and listener straight to
 * UpdateChecker's shared instance and keeps no state of its own. checkUpdate takes an
 * UpdateCheckListener and checkUpdateWithCallback takes an UpdateListener.
 */
package app.manager;

import android.app.Activity;

import app.callback.UpdateCheckListener;
import app.callback.UpdateListener;
import update.UpdateChecker;

/**
 * Entry point of the update checks; the request and its parsing are UpdateChecker's.
 */
public class UpdateManager {
    private static final UpdateManager instance = new UpdateManager();

    public static UpdateManager getInstance() {
        return instance;
    }

    public void checkUpdate(Activity activity, UpdateCheckListener listener) {
        UpdateChecker.getInstance().checkUpdateWithListener(activity, listener);
    }

    public void checkUpdateWithCallback(Activity activity, UpdateListener listener) {
        UpdateChecker.getInstance().checkSoftwareUpdate(activity, listener);
    }
}
