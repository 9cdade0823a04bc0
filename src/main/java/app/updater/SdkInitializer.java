/*
 * Starts the SDK once per process: InitBuilder collects a context, keys and feature keys, and
 * init() runs the constructor only if nothing has started yet. The constructor fills the static
 * SdkState and falls back to manifest meta-data for missing keys. It stops with a toast when a key
 * fails validation; otherwise it merges feature keys, syncs server time and registers. sdkStarted
 * blocks repeated init calls even after a failed key check. initialized gates the update checks
 * and becomes true only after every step passes.
 */
package app.updater;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.pgyer.pgyersdk.pgyerenum.Features;

import java.util.ArrayList;
import java.util.List;

import app.callback.UpdateCheckListener;
import app.callback.UpdateListener;

import app.util.AppIdProvider;
import app.util.ExceptionSerializer;
import app.util.PrefsHelper;

import app.manager.UpdateManager;

import app.report.ReportCallback;

import update.UpdateChecker;

import app.monitor.SdkRegister;

import app.config.AppConfig;

public class SdkInitializer {
    public static Context appContext;
    public static ReportCallback apiClient;
    public static boolean sdkStarted;
    /**
     * Feature keys queued before startup; the constructor merges them into the builder's list and
     * then clears this list.
     */
    public static List<String> pendingFeatures = new ArrayList();
    public static boolean initialized = false;

    public SdkInitializer(InitBuilder initBuilder) {
        // Must be set first: PrefsHelper.init needs the context, and SdkState.initialize reads
        // SdkInitializer.appContext when it generates a client id.
        appContext = initBuilder.context;
        PrefsHelper.init(appContext);
        SdkState.initialize();
        // Set before the keys are checked, so a rejected key still counts as started and a later
        // init() will not retry.
        sdkStarted = true;

        String apiKey = initBuilder.apiKey;
        // An explicit builder key wins; null falls back to the manifest meta-data entry. The front
        // key below follows the same rule.
        if (initBuilder.apiKey == null) {
            apiKey = AppIdProvider.getMetaString("PGYER_API_KEY", appContext);
        }
        if (!ExceptionSerializer.getInstance().isValidKey(apiKey)) {
            Toast.makeText(appContext, "Apikey error or null，error code 10001", Toast.LENGTH_LONG).show();
            return;
        }
        String frontKey = initBuilder.frontJsKey;
        if (initBuilder.frontJsKey == null) {
            frontKey = AppIdProvider.getMetaString("PGYER_FRONTJS_KEY", appContext);
        }
        if (!ExceptionSerializer.getInstance().isValidKey(frontKey)) {
            Toast.makeText(appContext, "token error or null，error code 10003", Toast.LENGTH_LONG).show();
            return;
        }
        SdkState.setApiKey(apiKey);
        SdkState.setFrontJsKey(frontKey);
        int fpsThreshold = AppIdProvider.getMetaInt("PGYER_FPS_THRESHOLD", appContext);
        SdkState.setFpsThreshold(fpsThreshold);

        //初始化渠道相关
        String channelKey = AppIdProvider.getMetaString("PGYER_CHALNNEL_KEY", appContext);
        if (!TextUtils.isEmpty(channelKey)) {
            SdkState.setChannelKey(channelKey);
        }

        List<String> features = initBuilder.features;
        boolean isUpdate = AppIdProvider.getMetaBoolean("PGYER_FEATURE_CHECK_UNPDATE", appContext);
        if (isUpdate) {
            String feature = Features.CHECK_UPDATE.getKey();
            // Duplicates are skipped, so a key requested both by meta-data and by the builder is
            // added once.
            if (!features.contains(feature)) {
                features.add(feature);
            }
        }
        if (pendingFeatures.size() > 0) {
            for (String feature : pendingFeatures) {
                if (!features.contains(feature)) {
                    features.add(feature);
                }
            }
        }
        // Cleared only when both keys pass; an early return above leaves the queued keys in place.
        pendingFeatures.clear();
        if (features.size() > 0) {
            SdkState.enableFeatures(features);
        }
        UpdateChecker.getInstance().syncServerTime();
        SdkRegister.register();
        initialized = true;
    }

    /**
     * 是否已经启动
     */
    public static boolean isStarted() {
        return sdkStarted;
    }

    /**
     * 检测更新
     *
     * @param activity 当前activity
     */
    public static void checkForUpdate(Activity activity, UpdateCheckListener updateCheckListener) {
        // Checks initialized, not sdkStarted, so after a rejected key this reports not-started and
        // does nothing.
        if (!initialized) {
            ExceptionSerializer.reportNotStarted();
            return;
        }
        UpdateManager.getInstance().checkUpdate(activity, updateCheckListener);
    }

    /**
     * 检测更新
     *
     * @param activity 当前activity
     */
    public static void checkForUpdateCallback(Activity activity, UpdateListener updateListener) {
        if (!initialized) {
            ExceptionSerializer.reportNotStarted();
            return;
        }
        UpdateManager.getInstance().checkUpdateWithCallback(activity, updateListener);
    }


    public static String getSdkVersion() {
        return AppConfig.sdkVersion;
    }

    public static class InitBuilder {
        public String apiKey;
        public String frontJsKey;
        public Context context;
        public List<String> features = new ArrayList();

        public InitBuilder() {

        }

        public InitBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public InitBuilder init() {
            if (!SdkInitializer.isStarted()) {
                // The app start time is recorded only on the first call and before the constructor
                // runs.
                UpdateChecker.getInstance().setAppStartTime(System.currentTimeMillis());
                new SdkInitializer(this);
            }
            return this;
        }
    }
}
