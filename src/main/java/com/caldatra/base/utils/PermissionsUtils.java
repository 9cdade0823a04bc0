/*
 * Builds XXPermissions requests, one per feature, each naming the runtime permissions that feature
 * needs. Callers finish each one with request(callback).
 */
package com.caldatra.base.utils;

import android.Manifest;
import android.content.Context;

import com.hjq.permissions.XXPermissions;

/** Permission requests the tools make, ready to request(callback). */
public class PermissionsUtils {
    /**
     * Storage read and write are always asked for together.
     */
    public static XXPermissions getWriteStorage(Context context) {
        return XXPermissions.with(context).permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static XXPermissions getCamera(Context context) {
        return XXPermissions.with(context).permission(Manifest.permission.CAMERA);
    }

    /**
     * The camera and audio variants add the same storage pair as getWriteStorage.
     */
    public static XXPermissions getCameraStorage(Context context) {
        return XXPermissions.with(context).permission(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static XXPermissions getCallPhone(Context context) {
        return XXPermissions.with(context).permission(Manifest.permission.CALL_PHONE);
    }

    public static XXPermissions getRecordAudioStorage(Context context) {
        return XXPermissions.with(context).permission(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Named for Wi-Fi state, but it asks only for fine location, which Android requires before
     * apps can see Wi-Fi scan results.
     */
    public static XXPermissions getWifiState(Context context) {
        return XXPermissions.with(context).permission(Manifest.permission.ACCESS_FINE_LOCATION);
    }
}
