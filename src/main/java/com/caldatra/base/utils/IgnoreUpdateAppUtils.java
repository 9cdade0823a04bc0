/*
 * Keeps one version string in encrypted preferences under the key "ignore_update", reached through
 * a lazily created shared instance. Until setVersion stores something, getVersion reports the
 * app's current version name.
 */
package com.caldatra.base.utils;

import com.caldatra.base.LeanCloudApp;

import config.VerifyConfig;

public class IgnoreUpdateAppUtils {
    private String TAG = IgnoreUpdateAppUtils.class.getSimpleName();
    private static IgnoreUpdateAppUtils instance;
    private static SharedWrapper sharedWrapper;
    private static String version = "ignore_update";

    public IgnoreUpdateAppUtils() {
        sharedWrapper = new SharedWrapper(LeanCloudApp.getInstance(), TAG);
    }

    public static IgnoreUpdateAppUtils getInstance() {
        if (instance == null) {
            synchronized (IgnoreUpdateAppUtils.class) {
                if (instance == null) {
                    instance = new IgnoreUpdateAppUtils();
                }
            }
        }
        return instance;
    }

    public String getVersion() {
        // An empty stored value also falls back to the current version name, because SharedWrapper
        // returns the default in that case.
        return sharedWrapper.getString(version, VerifyConfig.getVersionName(LeanCloudApp.getInstance()));
    }

    public void setVersion(String iversion) {
        sharedWrapper.setString(version, iversion);
    }
}
