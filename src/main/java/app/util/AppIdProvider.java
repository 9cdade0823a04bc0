package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the SDK's settings from the manifest's application meta-data.
 */
public class AppIdProvider {
    private static Bundle metaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Null when the key is absent. */
    public static String getMetaString(String key, Context context) {
        Bundle data = metaData(context);
        Object value = data == null ? null : data.get(key);
        return value == null ? null : String.valueOf(value);
    }

    /** 0 when the key is absent. */
    public static int getMetaInt(String key, Context context) {
        Bundle data = metaData(context);
        return data == null ? 0 : data.getInt(key);
    }

    /** False when the key is absent. */
    public static boolean getMetaBoolean(String key, Context context) {
        Bundle data = metaData(context);
        return data != null && data.getBoolean(key);
    }

    /** The application id, i.e. the package name. */
    public static String getAppId(Context context) {
        return context.getPackageName();
    }
}
