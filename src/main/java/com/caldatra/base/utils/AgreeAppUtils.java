/*
 * Lazily created singleton that keeps the agreement flag in a SharedWrapper store named after this
 * class, under the key agree_app. getAgree answers 0 until setAgree has stored a value.
 */
package com.caldatra.base.utils;

import com.caldatra.base.LeanCloudApp;

/**
 * 用户协议：agree 为 1 表示已同意，0 表示未同意
 */
public class AgreeAppUtils {
    private String TAG = AgreeAppUtils.class.getSimpleName();
    private static AgreeAppUtils instance;
    private static SharedWrapper sharedWrapper;
    private static String agree = "agree_app";

    public AgreeAppUtils() {
        sharedWrapper = new SharedWrapper(LeanCloudApp.getInstance(), TAG);
    }

    /**
     * Double-checked, so concurrent first calls build one instance; the second null test runs
     * under the class lock.
     */
    public static AgreeAppUtils getInstance() {
        if (instance == null) {
            synchronized (AgreeAppUtils.class) {
                if (instance == null) {
                    instance = new AgreeAppUtils();
                }
            }
        }
        return instance;
    }

    public int getAgree() {
        return sharedWrapper.getInt(agree, 0);
    }

    public void setAgree(int iagree) {
        sharedWrapper.setInt(agree, iagree);
    }
}
