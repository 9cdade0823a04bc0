package app.window;

import android.view.Window;

import update.UpdateChecker;

/**
 * Wraps the launch activity's window callback; the first time the window gains focus (its first
 * frame is up) the launch time is reported.
 */
public class WindowCallbackWrapper extends androidx.appcompat.view.WindowCallbackWrapper {
    public WindowCallbackWrapper(Window.Callback wrapped) {
        super(wrapped);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            UpdateChecker.getInstance().reportAppStartTime(System.currentTimeMillis());
        }
    }
}
