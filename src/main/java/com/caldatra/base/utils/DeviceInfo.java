/*
 * Reads the secure-settings ANDROID_ID as a device token and turns a null result into an empty
 * string.
 */
package com.caldatra.base.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备标识
 */
public class DeviceInfo {

    /**
     * @return 设备的 ANDROID_ID，取不到时为空串
     */
    public static String getDeviceToken(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
