/*
 * Derives scaled sizes from screen density and GlobalValues.scaleFactor. Scale factors below 1 are
 * ignored, so zoom can only shrink these values.
 */
package app.util;

import app.common.GlobalValues;

import android.app.Activity;

// 屏幕相关
public class ScreenUtils {
    public static float getScaledHalfWidth(Activity act) {
        // Integer division halves the dpi before conversion. For example, 480 dpi becomes 240 and
        // gives 1.0, and at scaleFactor 2 the result is 0.5.
        float scaledWidth = DisplayUtils.dpiToScale(DisplayUtils.getDensityDpi(act) / 2);
        if (GlobalValues.scaleFactor < 1) {
            return scaledWidth;
        }
        return scaledWidth / GlobalValues.scaleFactor;
    }

    public static int getScaledHeight() {
        if (GlobalValues.scaleFactor < 1) {
            return GlobalValues.baseHeight;
        }
        // For example, baseHeight 1000 with scaleFactor 3 gives floor(333.33) = 333.
        return (int)Math.floor((float)GlobalValues.baseHeight / GlobalValues.scaleFactor);
    }
}
