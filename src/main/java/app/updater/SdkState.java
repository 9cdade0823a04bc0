/*
 * Holds process-wide SDK settings in static fields, which the SdkInitializer constructor fills for
 * other code to read. Feature switches live in featureEnabled, one slot per Features index, where
 * 1 means enabled. initialize must run after PrefsHelper is set up and SdkInitializer.appContext
 * is assigned.
 */
package app.updater;

import android.text.TextUtils;

import com.pgyer.pgyersdk.pgyerenum.Features;

import java.util.List;

import app.callback.UncaughtExceptionListener;

import app.util.ExceptionSerializer;
import app.util.Logger;
import app.util.PrefsHelper;

public class SdkState {
    public static String clientId;
    public static String deviceId;
    public static String apiKey = "";
    public static String frontJsKey = "";
    public static String channelKey = "";
    public static int fpsThreshold = 10; //fps阈值
    /**
     * One slot for each entry in Features.ALL; every slot starts at 0, meaning disabled.
     */
    public static int[] featureEnabled = new int[Features.ALL.size()];
    /**
     * 5 × 60 × 1000 = 300,000 milliseconds.
     */
    public static long intervalMillis = 5 * 60 * 1000;
    public static long lastSyncTime;
    public static UncaughtExceptionListener config;

    public static UncaughtExceptionListener getConfig() {
        return config;
    }

    public static void setFpsThreshold(int fpsThreshold) {
        SdkState.fpsThreshold = fpsThreshold;
    }

    public static void setLastSyncTime(long lastSyncTime) {
        SdkState.lastSyncTime = lastSyncTime;
    }

    public static void setApiKey(String apiKey) {
        SdkState.apiKey = apiKey;
    }

    public static void enableFeatures(List<String> features) {
        for (String item : features) {
            // Only turns flags on; nothing in this class turns one off, and a repeated key just
            // sets 1 again.
            featureEnabled[Features.fromKey(item).getIndex()] = 1;
        }
    }

    public static void setFrontJsKey(String frontJsKey) {
        SdkState.frontJsKey = frontJsKey;
    }

    public static long getLastSyncTime() {
        return lastSyncTime;
    }

    public static void setChannelKey(String channelKey) {
        SdkState.channelKey = channelKey;
    }

    public static boolean isFeatureEnabled(Features feature) {
        return featureEnabled[feature.getIndex()] == 1;
    }

    public static void initialize() {
        String id = PrefsHelper.getString("key_name_clientID_new");
        // The client id is generated once and saved in preferences, so later launches reuse the
        // stored value.
        if (!TextUtils.isEmpty(id)) {
            clientId = id;
        } else {
            clientId = ExceptionSerializer.generateClientId(SdkInitializer.appContext);
            PrefsHelper.putString("key_name_clientID_new", clientId);
        }

        Logger.info("clientID----000----->>>>" + clientId);


        deviceId = ExceptionSerializer.getDeviceId();

        // These two features are switched on whatever list is later passed to enableFeatures.
        featureEnabled[Features.APP_LAUNCH_TIME.getIndex()] = 1;
        featureEnabled[Features.APP_PAGE_CATON.getIndex()] = 1;
    }
}
