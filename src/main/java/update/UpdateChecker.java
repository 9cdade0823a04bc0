/*
 * Sends network and report traffic for the SDK through a lazily created singleton, running each
 * HttpRequestTask on RequestExecutor's pool. App start time is recorded by setAppStartTime and
 * then reported once by reportAppStartTime as the elapsed difference. Update checks end in
 * parseUpdateJson, which hands a model to any listener it was given; with no listener, it shows a
 * forced-update page or a system notification. reportError forwards errors through ReportSender or
 * postRequest. syncServerTime stores the gap between local time and the server's time in SdkState.
 */
package update;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.report.model.ErrorInfo;
import app.report.model.ReportData;
import app.report.model.ReportPayload;

import app.callback.UpdateListener;
import app.callback.UpdateCheckListener;

import app.model.CheckSoftModel;

import app.monitor.ActivityTracker;

import app.updater.SdkState;
import app.updater.SdkUtils;

import app.util.Logger;
import app.util.PageMonitor;
import app.util.ReportFactory;
import app.util.JsonUtils;
import app.util.StringUtils;

import app.report.ReportSender;

import app.http.SyncMarker;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateChecker {

    /**
     * Matches a run of digits and dots, one whitespace character, then digits. For example, the
     * text "0.25 1000" matches as a whole, and group() returns all of it.
     */
    public String patternText = "([\\d.]+)\\s(\\d+)";
    public Pattern timePattern = Pattern.compile(patternText);
    public static UpdateChecker instance;
    /**
     * Stays true until the first reportAppStartTime call, so the start time is reported at most
     * once per instance.
     */
    public boolean startPending = true;
    /* apk启动开始时间 */
    public long appStartTime;
    /**
     * Holds the timestamp given to the first reportAppStartTime call.
     */
    public long appStartedTime;

    /**
     * Creates the instance lazily, checking it again under a lock on the class.
     */
    public static UpdateChecker getInstance() {
        if (instance == null) {
            synchronized (UpdateChecker.class) {
                if (instance == null) {
                    instance = new UpdateChecker();
                }
            }
        }
        return instance;
    }

    /**
     * Only the first call reports; later calls do nothing. setAppStartTime must run first and use
     * the same time base, otherwise appStartTime is 0 and the raw timestamp is reported. For
     * example, a start of 1000 and a first draw at 1850 report 850 as the load value.
     */
    public void reportAppStartTime(long appWin2FirstDrawTime){
        if(startPending){
            startPending = false;
            appStartedTime = appWin2FirstDrawTime;
            long appStartExpendTime = appStartedTime - appStartTime;//应用启动耗时(ms)

            Log.i("SDK_HttpRequest", "appStartExpendTime:" + appStartExpendTime);
            //1.上报APP启动耗时
            ReportData reportData = new ReportData();
            // Uses message code 1282, then wraps it with the same 1280 value that BlockDetector
            // passes to createPayload.
            reportData.setMessage(1282);
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.setLoad((float) appStartExpendTime);
            reportData.setDetail(errorInfo);

            ReportPayload payload = ReportFactory.createPayload(1280, reportData);
            ReportSender.getInstance().send(payload);
        }
    }

    /**
     * With a null listener, a successful response takes parseUpdateJson's UI path: the
     * forced-update page or a notification.
     */
    public void checkUpdate(final Activity context) {
        checkSoftwareUpdate(context, null);
    }

    /**
     * A network error calls onUpdateFailed when a listener is given. A response is parsed with
     * only the update listener, so that listener is told of success only when a newer build
     * exists.
     */
    public void checkSoftwareUpdate(final Activity context, final UpdateListener listener){
        String url = ReportFactory.getUpdateUrl();
        new StringBuilder().append("start new versions network request =").append(url);


        HttpRequestTask request = new HttpRequestTask(url, "GET", new SyncMarker() {
            @Override
            public void onSuccess(String result) {
                parseUpdateJson(result, listener, null);
            }

            @Override
            public void onError(Exception e) {
                if (listener != null) {
                    listener.onUpdateFailed("request is fail and callback is not null");
                }
            }

            @Override
            public void onReportFailed(Exception e, List<ReportPayload> payloads) {
            }
        });
        RequestExecutor.getInstance().execute(request);
    }

    /**
     * Uses the five-argument HttpRequestTask constructor, which takes the data list and the
     * literal "POST", and runs it on the same shared pool.
     */
    public void postRequest(String url, String method, List<ReportPayload> data, SyncMarker marker) {
        HttpRequestTask request = new HttpRequestTask(url, method, "POST", data, marker);
        RequestExecutor.getInstance().execute(request);
    }

    /**
     * Works like checkSoftwareUpdate, but the UpdateCheckListener gets onCheckFailed on a network
     * error. On a parsed response it gets the model whether or not a new build exists.
     */
    public void checkUpdateWithListener(final Activity context, final UpdateCheckListener listener){

        String url = ReportFactory.getUpdateUrl();
        new StringBuilder().append("start new versions network request =").append(url);


        HttpRequestTask request = new HttpRequestTask(url, "GET", new SyncMarker() {
            @Override
            public void onSuccess(String result) {
                parseUpdateJson(result, null,listener);
            }

            @Override
            public void onError(Exception e) {
                if (listener != null) {
                    listener.onCheckFailed("request is fail and callback is not null");
                }
            }

            @Override
            public void onReportFailed(Exception e, List<ReportPayload> payloads) {
            }
        });
        RequestExecutor.getInstance().execute(request);
    }

    //主动上报
    public void reportError(String msg,Throwable throwable) {
        // With a null msg, a payload is built from the throwable and sent only when
        // createErrorPayload returns one. Any exception is logged and swallowed, so reporting
        // never throws into the caller.
        try {
            if (msg == null) {
                ReportPayload payload = ReportFactory.createErrorPayload(throwable);
                if (payload != null){
                    Logger.d("SDK_HttpRequest", "生成一条报错信息：" + JsonUtils.toJson(payload));
                    ReportSender.getInstance().send(payload);
                }
            } else {
                Logger.d("SDK_HttpRequest", "上报奔溃日志-->>：" + msg);
                getInstance().postRequest("https://crash-collector.example/", msg, null,null);
            }
        } catch (Exception e) {
            Log.e("SDK_HttpRequest", "Exception=" + e.getMessage());
        }

    }

    /**
     * Reads the server reply. When code is not 0, both listeners get its message. Otherwise the
     * data field is read as a second JSON object. Every key except buildShortcutUrl is required; a
     * missing or mistyped key raises JSONException, and the catch below passes its message to
     * whichever listeners were given.
     */
    @SuppressLint("WrongConstant")
    public final void parseUpdateJson(String result, UpdateListener updateListener,UpdateCheckListener checkListener) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            if (code != 0) {
                if (checkListener != null) {
                    checkListener.onCheckFailed(jsonObject.getString("message"));
                }
                if (updateListener != null) {
                    updateListener.onUpdateMessage(jsonObject.getString("message"));
                }
                new StringBuilder().append("checkSoftwareUpdate request Faile message= ").append(jsonObject.getString("message"));
            } else {
                String data = jsonObject.getString("data");
                JSONObject mData = new JSONObject(data);
                boolean needForceUpdate = mData.getBoolean("needForceUpdate");
                boolean buildHaveNewVersion = mData.getBoolean("buildHaveNewVersion");
                String downloadURL = mData.getString("downloadURL");
                String buildUpdateDescription = mData.getString("buildUpdateDescription");
                String buildVersionNo = mData.getString("buildVersionNo");
                // The only optional field; it stays empty when absent, so later link choices fall
                // back to downloadURL.
                String buildShortcutUrl = "";
                if (mData.has("buildShortcutUrl")) {
                    buildShortcutUrl =  mData.getString("buildShortcutUrl");
                }
                int buildBuildVersion = mData.getInt("buildBuildVersion");
                String forceUpdateVersion = mData.getString("forceUpdateVersion");
                String forceUpdateVersionNo = mData.getString("forceUpdateVersionNo");
                String buildVersion = mData.getString("buildVersion");

                // When any listener is given, the model is delivered and the method returns here.
                // The forced-update page and notification are reached only when both listeners are
                // null.
                if(checkListener != null || updateListener != null){
                    CheckSoftModel model = new CheckSoftModel();
                    model.setNeedForceUpdate(needForceUpdate);
                    model.setBuildHaveNewVersion(buildHaveNewVersion);
                    model.setDownloadURL(downloadURL);
                    model.setBuildUpdateDescription(buildUpdateDescription);
                    model.setBuildVersionNo(buildVersionNo);
                    model.setBuildShortcutUrl(buildShortcutUrl);
                    model.setBuildBuildVersion(buildBuildVersion);
                    model.setForceUpdateVersion(forceUpdateVersion);
                    model.setForceUpdateVersionNo(forceUpdateVersionNo);
                    model.setBuildVersion(buildVersion);

                    if(checkListener != null){
                        checkListener.onCheckSuccess(model);
                    }
                    if(updateListener != null){
                        // The update listener hears of success only for a new build; otherwise it
                        // gets the message "No new version".
                        if(buildHaveNewVersion){
                            updateListener.onUpdateSuccess(model);
                        }else{
                            updateListener.onUpdateMessage("No new version");
                        }
                    }
                    return;
                }

                //强制更新
                if (needForceUpdate) {
                    // The forced-update page is given buildShortcutUrl as its download link, or
                    // downloadURL when no shortcut link is sent, and the tracker is then flagged
                    // for forced update.
                    PageMonitor.getInstance().setDownloadUrl(TextUtils.isEmpty(buildShortcutUrl) ? downloadURL : buildShortcutUrl);
                    PageMonitor.getInstance().setUpdateDescription(buildUpdateDescription);
                    PageMonitor.getInstance().setVersionNo(buildVersionNo);

                    // The page is shown over the activity that ActivityTracker reports as current,
                    // after the three setters above have run.
                    PageMonitor.getInstance().show(ActivityTracker.getInstance().getCurrentActivity());
                    // Inside this branch needForceUpdate is always true, so this always turns
                    // monitoring on.
                    ActivityTracker.getInstance().setMonitorEnabled(needForceUpdate);
                } else{
                    // When an update is not forced, a notification appears only if a newer build
                    // exists. Tapping it opens the same link the forced path would use, through
                    // ACTION_VIEW.
                    if(buildHaveNewVersion){
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(TextUtils.isEmpty(buildShortcutUrl) ? downloadURL : buildShortcutUrl));
                        PendingIntent pendingIntent ;
                        // From Android 12 onward a PendingIntent must state whether it is mutable,
                        // so FLAG_IMMUTABLE is passed there; older versions get no flags.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            pendingIntent = PendingIntent.getActivity(ActivityTracker.getInstance().getCurrentActivity(),
                                    0, intent, PendingIntent.FLAG_IMMUTABLE);
                        }else{
                            pendingIntent = PendingIntent.getActivity(ActivityTracker.getInstance().getCurrentActivity(),
                                    0, intent, 0);
                        }
                        Notification notifyDefault ;
                        NotificationManager manager = null;
                        // From Android O onward a notification needs a channel. Channel "1" is
                        // created with high importance before the builder is tied to it, and
                        // creating a channel that already exists does not add a second one.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            NotificationChannel mChannel = null;
                            mChannel = new NotificationChannel("1", "channel_name", NotificationManager.IMPORTANCE_HIGH);
                            manager = (NotificationManager) ActivityTracker.getInstance().getCurrentActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                            manager.createNotificationChannel(mChannel);
                            Notification.Builder builder = new Notification.Builder(ActivityTracker.getInstance().getCurrentActivity(), "1");
                            builder.setTicker("Update Ticker")
                                    .setContentTitle("版本更新")
                                    .setContentText(buildUpdateDescription)
                                    .setSmallIcon(android.R.mipmap.sym_def_app_icon)
                                    .setAutoCancel(true)
                                    .setLargeIcon(SdkUtils.getAppIconBitmap())
                                    .setContentIntent(pendingIntent)
                                    .setChannelId("1");
                            notifyDefault = builder.build();
                        }else{
                            // Before Android O no channel exists, so the older builder constructor
                            // and getNotification are used, and auto-cancel is not set.
                            Notification.Builder builder = new Notification.Builder(ActivityTracker.getInstance().getCurrentActivity());
                            builder.setTicker("Update Ticker")
                                    .setContentTitle("版本更新")
                                    .setContentText(buildUpdateDescription)
                                    .setSmallIcon(android.R.mipmap.sym_def_app_icon)
                                    .setContentIntent(pendingIntent)
                                    .setLargeIcon(SdkUtils.getAppIconBitmap());
                            manager = createNotificationManager();
                            notifyDefault = builder.getNotification();
                        }
                        // The fixed id 1 means a later update notice replaces an earlier one
                        // instead of stacking.
                        manager.notify(1, notifyDefault);
                    }
                }
            }

        } catch (JSONException e) {
            // Reached when the reply is not valid JSON or a required key is missing or of the
            // wrong type.
            Log.e("SDK_HttpRequest", "JSONException e=" + e.getMessage());
            if(updateListener != null){
                updateListener.onUpdateFailed(e.getMessage());
            }
            if(checkListener != null){
                checkListener.onCheckFailed(e.getMessage());
            }
        }
    }

    /**
     * Gets the notification service from the activity that ActivityTracker currently reports.
     */
    public final NotificationManager createNotificationManager() {
        return (NotificationManager) (ActivityTracker.getInstance().getCurrentActivity().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Call this before reportAppStartTime, in the same time unit as the value that call will
     * receive.
     */
    public void setAppStartTime(long appStartTime){
        this.appStartTime = appStartTime;
    }

    /**
     * Requests the server time, takes the first "decimal whitespace integer" match from the reply,
     * and stores the local clock minus the server clock, in milliseconds, through
     * SdkState.setLastSyncTime. A failed request, no match, or unparsable parts leave
     * setLastSyncTime uncalled.
     */
    public void syncServerTime(){
        HttpRequestTask request = new HttpRequestTask("http://time-collector.example/","GET", new SyncMarker() {
            @Override
            public void onSuccess(String result) {
                // Local time is taken as soon as the reply arrives, before parsing, so the parsing
                // time does not widen the measured gap.
                long localTime = System.currentTimeMillis();
                new StringBuilder().append("result===").append(result);
                Matcher matcher = timePattern.matcher(result);
                String timeString = null;
                // Only the first match is used. If nothing matches, timeString stays null and the
                // empty check below stops processing.
                if (matcher.find()) {
                    timeString = matcher.group();
                }
                if (!TextUtils.isEmpty(timeString)) {
                    Logger.print("时间--->>" + timeString.length());
                    // Given the pattern, a match holds exactly one whitespace character, so these
                    // two checks pass only when that character is a plain space rather than, say,
                    // a tab.
                    if (timeString.contains(" ")) {
                        if (StringUtils.countOccurrences(timeString, " ") == 1) {
                            String[] timeParts = timeString.split(" ");
                            String lastStr = timeParts[1];
                            Logger.i("lastStr===22===",lastStr);
                            // The pattern also accepts text that is not a number, such as "1.2.3",
                            // on which Double.valueOf would throw NumberFormatException. The null
                            // checks guard the two parses below.
                            if (StringUtils.toDouble(timeParts[0]) != null && StringUtils.toLong(lastStr) != null) {
                                double ms = Double.valueOf(timeParts[0]);
                                long second = Long.valueOf(lastStr);
                                Logger.d("SDK_HttpRequest", "ms===" + ms + "second===" + second);

                                // Adds the two parts and converts seconds to milliseconds. For
                                // example, "0.25 1000" gives floor(1000.25 × 1000) = 1000250.
                                long ServerTime = (long) Math.floor((ms + second)*1000.00);
                                Logger.d("SDK_HttpRequest", "ServerTime===" + ServerTime);

                                long Mistiming = localTime - ServerTime;
                                Logger.d("SDK_HttpRequest", "Mistiming===" + Mistiming);
                                // Gaps smaller in size than SdkState.intervalMillis count as no
                                // gap. For example, local 1000400 against server 1000250 gives
                                // 150, which is stored as 0 whenever intervalMillis exceeds 150.
                                if(Math.abs(Mistiming) < SdkState.intervalMillis){
                                    Mistiming = 0;
                                }
                                SdkState.setLastSyncTime(Mistiming);
                            }
                        }
                    }
                }

            }

            @Override
            public void onError(Exception e) {
                // A failed request is only logged, and no gap is stored.
                Logger.d("SDK_HttpRequest", "show delog fail");
            }

            @Override
            public void onReportFailed(Exception e, List<ReportPayload> reportPayloadList) {

            }
        });
        RequestExecutor.getInstance().execute(request);

    }
}
