/*
 * Reads one application meta-data entry through the package manager; String.valueOf turns numeric
 * or boolean entries into text as well.
 */
package com.caldatra.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 读取清单 application 节点下的 meta-data（构建时的占位符）
 */
public class ManifestUtils {

    /**
     * @return 名为 key 的 meta-data 值，没有时为空串
     */
    public static String getApplicationPlaceholders(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing bundle or key falls through to the empty-string return, just as a missing
            // package does.
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
