// Stand-in for AndroidAutoSize's AutoSizeCompat (library not served here): rescales a Resources'
// display metrics so that the screen width measures designWidth dp, as the library does.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    /**
     * The width comes from the system's own metrics, so repeated calls give the same result. The
     * font scale of the system metrics is kept.
     */
    public static void autoConvertDensityBaseOnWidth(Resources resources, float designWidth) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        float density = system.widthPixels / designWidth;
        float scaledDensity = density * (system.scaledDensity / system.density);
        DisplayMetrics metrics = resources.getDisplayMetrics();
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
