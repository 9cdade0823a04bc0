/*
 * Static helpers that read device, system and app facts for the reports and the update notice. The
 * methods without a Context argument read SdkInitializer.appContext, so it must be set before they
 * are called.
 */
package app.updater;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Device and app facts for the reports and the update notice.
 */
public class SdkUtils {
    /** The app's icon drawn into a bitmap. */
    public static Bitmap getAppIconBitmap() {
        Drawable icon = SdkInitializer.appContext.getApplicationInfo().loadIcon(SdkInitializer.appContext.getPackageManager());
        // A drawable without an intrinsic size reports -1. Clamping to at least 1 pixel keeps
        // createBitmap from rejecting the size.
        int w = Math.max(1, icon.getIntrinsicWidth());
        int h = Math.max(1, icon.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, because the drawable paints only inside them.
        icon.setBounds(0, 0, w, h);
        icon.draw(canvas);
        return bitmap;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /** versionName of the app, "" when unknown. */
    public static String getAppVersion() {
        try {
            Context context = SdkInitializer.appContext;
            // Flag 0 asks for no extra package data. The app queries its own package, but the
            // checked NameNotFoundException must still be caught.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getDeviceName() {
        return Build.DEVICE;
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /** ConnectivityManager's type of the active network, -1 when offline. */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager, no active network or a network not yet connected all give -1. Otherwise
        // the result is a ConnectivityManager TYPE_ constant, such as TYPE_MOBILE (0) or TYPE_WIFI
        // (1).
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? -1 : info.getType();
    }

    public static String getTimeZone(Context context) {
        return TimeZone.getDefault().getID();
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getActivityName(Activity activity) {
        // The fully qualified class name, package included.
        return activity.getClass().getName();
    }
}
