/*
 * Turns activity lifecycle events into page reports and foreground/background reports. The
 * constructor registers an inner listener on the Application. Its callbacks update DeviceInfo's
 * page strings, count started activities, and keep entries keyed by activity.toString() so that
 * each stop can be matched to its start. When the count falls to 0, a background record is sent
 * and the time is kept; the next start then sends a foreground record with the hidden time instead
 * of a page-start record. Creation also runs the ready callback and, for the first activity's
 * class, hooks its window callback.
 */
package app.monitor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.pgyer.pgyersdk.pgyerenum.Features;

import java.util.HashMap;
import java.util.Map;

import app.report.model.ErrorInfo;
import app.report.model.FileEntry;
import app.report.model.ReportData;
import app.report.model.ReportPayload;

import app.updater.SdkInitializer;
import app.updater.SdkState;
import app.updater.SdkUtils;

import app.util.JsonUtils;
import app.util.Logger;
import app.util.PageMonitor;
import app.util.ReportFactory;

import app.report.ReportSender;
import app.report.ReportStore;

public class ActivityTracker {
    @SuppressLint("StaticFieldLeak")
    public static volatile ActivityTracker instance;
    public static String TAG = "PGY_PgyerActivityManager";
    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped; reaching 0 means no
     * activity is started, which is the signal for going to the background.
     */
    public int activeCount = 0;
    public boolean launchRecorded = false;
    /**
     * Starts true so that the very first start is handled as a page start; only a drop of
     * activeCount to 0 sets it false.
     */
    public boolean foregroundReported = true;
    public long lastSwitchTimeValue;
    public ActivityLifecycleListener lifecycleListener;
    //监控用
    public boolean monitorEnabled = false;
    //页面列表
    public Map<String, FileEntry> activityEntries = new HashMap<>();
    public Activity currentActivity;
    public static ActivityReadyCallback readyCallback;

    public ActivityTracker(Application application) {
        lifecycleListener = new ActivityLifecycleListener();
        application.registerActivityLifecycleCallbacks(lifecycleListener);
    }

    public static void init(Application application, ActivityReadyCallback callback) {
        // Double-checked locking on the volatile instance: only the first call stores the
        // callback, builds the tracker and registers the listener, and later calls do nothing
        // whatever callback they pass.
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    readyCallback = callback;
                    instance = new ActivityTracker(application);
                }
            }
        }
    }

    public static ActivityTracker getInstance() {
        if (instance == null) {
            // Thrown as an Error, so callers that catch Exception will not intercept it; init must
            // run first.
            throw new Error("PGYER Analytic SDK init PgyerActivityManager is error.");
        }
        return instance;
    }


    public void setMonitorEnabled(boolean enabled) {
        this.monitorEnabled = enabled;
    }

    public boolean isMonitorEnabled() {
        return monitorEnabled;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public interface ActivityReadyCallback {
        void onActivityReady(Activity activity);
    }


    public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            Logger.debug("activityState-->>", "onActivityCreated:" + activity.toString());
            Logger.debug(TAG, "当前activity=" + activity.getLocalClassName());
            currentActivity = activity;
            // launchRecorded makes only the first activity created after this tracker was built
            // write its class name into SdkRegister.registerStatus.
            if (!launchRecorded) {
                launchRecorded = true;
                SdkRegister.registerStatus = activity.getComponentName().getClassName();
            }
            //监控用
            if (isMonitorEnabled()) {
                PageMonitor.getInstance().onPageStart(activity);
            }
            // Runs for every created activity, and the callback is dereferenced directly, so init
            // must have received a non-null one.
            readyCallback.onActivityReady(currentActivity);
            // The launch page is filled once, from the first created activity, and kept
            // afterwards.
            if (TextUtils.isEmpty(DeviceInfo.getInstance().getLaunchPage())) {
                DeviceInfo.getInstance().setLaunchPage(SdkUtils.getActivityName(activity));
            }
            String registerStatus = activity.getComponentName().getClassName();
            // A later creation of the same class as the first activity matches too, so its window
            // callback is hooked again when the launch-time feature is on.
            if (registerStatus.equals(SdkRegister.getRegisterStatus())) {
                Logger.info("launchComponentName->>", registerStatus);
                if (SdkState.isFeatureEnabled(Features.APP_LAUNCH_TIME)) {
                    WindowCallbackHook.hookWindowCallback(activity);
                }
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            Logger.debug("activityState-->>", "onActivityDestroyed:" + activity.getComponentName().getClassName());
            Logger.debug(TAG, " current activity destroyed=" + activity.getLocalClassName());
            Logger.debug("currentActivity-->>", "onActivityDestroyed:" + currentActivity.toString());
            // The static hook references are dropped only when an activity of the launch class is
            // destroyed.
            if (activity.getComponentName().getClassName().equals(SdkRegister.getRegisterStatus())) {
                WindowCallbackHook.clear();
            }
            if (isMonitorEnabled()) {
                PageMonitor.getInstance().onPageStop(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Logger.debug("activityState-->>", "onActivityPaused:" + activity.toString());
            Logger.debug(TAG, " current activity paused=" + activity.getLocalClassName());
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Logger.debug("activityState-->>", "onActivityResumed:" + activity.toString());
            // Resuming also updates currentActivity, so returning to an existing activity makes it
            // current without a new create.
            currentActivity = activity;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            Logger.debug("activityState-->>", "onActivitySaveInstanceState:" + activity.toString());
        }

        @Override
        public void onActivityStarted(Activity activity) {
            Logger.debug("activityState-->>", "onActivityStarted:" + activity.toString());
            String url = activity.toString();
            // Shifts the page strings: with A then B started, A's start leaves pageName empty as
            // collect() reset it and sets currentPage to A's string; B's start copies A's string
            // into pageName and sets currentPage to B's.
            if (!TextUtils.isEmpty(DeviceInfo.getInstance().getCurrentPage())) {
                DeviceInfo.getInstance().setPageName(DeviceInfo.getInstance().getCurrentPage());
            }
            DeviceInfo.getInstance().setCurrentPage(url);
            activeCount++;
            //没发现前台事件,则发送切换到前台的事件
            if (!foregroundReported) {
                // Return from the background: a record with the hidden time is sent and no page
                // entry is made, so this activity's later stop sends no duration record.
                foregroundReported = true;
                //构建一条切回前台的数据,带上在后台停留的时长
                ReportData reportData = new ReportData();
                reportData.setMessage(1025);
                ErrorInfo errorInfo = new ErrorInfo();
                // E.g. going to the background at 10,000 ms and starting at 13,500 ms gives a
                // hidden time of 3,500 as a float.
                errorInfo.setHide((float) (System.currentTimeMillis() - getLastSwitchTime()));
                reportData.setDetail(errorInfo);
                ReportPayload jData = ReportFactory.createPayload(1024, reportData);
                Logger.debug(TAG, "生成一条APP切到前台展示数据：" + JsonUtils.toJson(jData));
                ReportSender.getInstance().send(jData);
            } else {
                // A duration of 0 marks the page-start record; its message id is stored in the
                // entry so that the stop record can reuse it.
                ReportPayload jData = ReportFactory.createPageReport(0);
                Logger.debug(TAG, "生成一条Activity显示开始数据：" + JsonUtils.toJson(jData));
                if (SdkInitializer.apiClient != null) {
                    SdkInitializer.apiClient.onReport(JsonUtils.toJson(jData));
                }
                // Saved through ReportStore whether or not an API client is set; the client only
                // gets a JSON copy.
                ReportStore.save(jData);
                if (!TextUtils.isEmpty(DeviceInfo.getInstance().getPageName())) {
                    activityEntries.put(url, new FileEntry(url, DeviceInfo.getInstance().getPageName(), System.currentTimeMillis(), jData.getMessageId()));
                } else {
                    activityEntries.put(url, new FileEntry(url, System.currentTimeMillis(), jData.getMessageId()));
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            String url = activity.toString();
            Logger.debug("activityState-->>", "onActivityStopped:" + url);
            Logger.debug(TAG, " current activity stop=" + activity.getLocalClassName());
            activeCount--;
            //监听到没有activity存在,则上报切换到后台的数据
            if (activeCount == 0) {
                foregroundReported = false;
                lastSwitchTimeValue = System.currentTimeMillis();
                //构建一条切回后台的数据
                ReportData reportData = new ReportData();
                reportData.setMessage(1026);
                reportData.setDetail(new ErrorInfo());
                ReportPayload jData = ReportFactory.createPayload(1024, reportData);
                Logger.debug(TAG, "生成一条APP切到后台隐藏数据" + JsonUtils.toJson(jData));
                ReportSender.getInstance().send(jData);

            }
            FileEntry entry = activityEntries.get(url);
            if (entry != null) {
                // Duration is the stop time minus the entry time, e.g. started at 1,000 ms and
                // stopped at 4,200 ms gives 3,200.
                ReportPayload jData = ReportFactory.createPageReport(System.currentTimeMillis() - entry.getTime());
                String pageName = entry.getName();
                if (!TextUtils.isEmpty(pageName)) {
                    jData.setCurrentUrl(pageName);
                    jData.setCurrentRoute(ReportFactory.encode(pageName));
                }
                // An empty path sets both referer fields to null, so the record carries no
                // referer.
                if (!TextUtils.isEmpty(entry.getPath())) {
                    String pagePath = entry.getPath();
                    jData.setRefererUrl(pagePath);
                    jData.setRefererRoute(ReportFactory.encode(pagePath));
                } else {
                    jData.setRefererUrl(null);
                    jData.setRefererRoute(null);
                }
                // Reusing the start record's message id pairs the start and duration records.
                jData.setMessageId(entry.getTag());
                Logger.debug(TAG, "生成一条Activity页面展示时间数据：" + JsonUtils.toJson(jData));
                if (SdkInitializer.apiClient != null) {
                    SdkInitializer.apiClient.onReport(JsonUtils.toJson(jData));
                }
                ReportStore.save(jData);
                // Removing the entry means a second stop without a new start sends nothing.
                activityEntries.remove(url);
            }
        }
    }

    private long getLastSwitchTime() {
        return lastSwitchTimeValue;
    }
}
