/*
 * Wraps the Window.Callback of one activity's window in a WindowCallbackWrapper, reading and
 * replacing the private mCallback field of Window through reflection. The activity and window stay
 * in static fields until clear() sets both to null. ActivityTracker hooks when the launch class is
 * created with the launch-time feature on, and clears when that class is destroyed.
 */
package app.monitor;

import android.app.Activity;
import android.view.Window;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.util.Logger;

import app.window.WindowCallbackWrapper;

public class WindowCallbackHook {


    public static Activity currentActivity;
    public static Window currentWindow;

    //移除原有挂载
    public static void clear() {
        try {
            currentWindow = null;
            currentActivity = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hookWindowCallback(Activity activity) {
        currentActivity = activity;
        try {
            Method declaredMethod = Activity.class.getDeclaredMethod("getWindow");
            currentWindow = (Window) declaredMethod.invoke(currentActivity);
            Logger.warn("mListenerInfo-->>", currentWindow.toString());
            //用包装类替换Window原有的mCallback
            Field field = Class.forName("android.view.Window").getDeclaredField("mCallback");
            field.setAccessible(true);
            Window.Callback callback = (Window.Callback) field.get(currentWindow);
            WindowCallbackWrapper callbackWrapper = new WindowCallbackWrapper(callback);
            // A reflection failure before this set is only printed, which leaves the window's
            // original callback in place.
            field.set(currentWindow, callbackWrapper);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
