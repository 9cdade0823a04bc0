/*
 * Screen measurement helpers built on DisplayMetrics, plus a call that hides the soft keyboard for
 * the focused view.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;

public class DisplayUtils {
    public static DisplayMetrics metrics = new DisplayMetrics();

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dp * density + 0.5f);
    }

    public static int getDensityDpi(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The dpi is read from the activity's default display through the window manager, not from
        // resources.
        return (int) (float) metrics.densityDpi;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 为当前焦点视图隐藏软键盘
     */
    public static void hideKeyboard(Activity act, Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing is hidden when no view has focus, because the window token comes from the
        // focused view.
        if (inputMethodManager.isActive()) {
            if (act.getCurrentFocus() == null) {
                return;
            }
            inputMethodManager.hideSoftInputFromWindow(act.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static float dpiToScale(int dpi) {
        // 240 dpi maps to 1.0. For example, 480 gives 2.0 and 160 gives about 0.667.
        return dpi / (float)240;
    }
}
