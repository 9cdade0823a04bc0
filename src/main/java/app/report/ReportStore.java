/*
 * Keeps pending reports as the text of one JSON array under KEY, so PrefsHelper.init must run
 * first. save appends to that array. init takes the whole array, clears the key and posts it, and
 * on error merges it back ahead of anything saved meanwhile. Locking on the class keeps these
 * read-modify-write steps apart.
 */
package app.report;

import android.text.TextUtils;

import java.util.List;

import app.config.AppConfig;
import app.http.SyncMarker;
import app.report.model.ReportPayload;
import app.util.PrefsHelper;
import update.UpdateChecker;

/**
 * Reports kept for later (page views, failed sends) as one JSON array in the SDK's preferences;
 * init() posts them in one request and keeps them if that fails.
 */
public class ReportStore {
    static final String KEY = "key_name_reports";

    public static synchronized void save(ReportPayload payload) {
        String stored = PrefsHelper.getString(KEY);
        String json = payload.toJsonString();
        // Appending works on the text: "[a]" plus b becomes "[a,b]" by dropping the closing
        // bracket.
        PrefsHelper.putString(KEY, TextUtils.isEmpty(stored) ? "[" + json + "]"
                : stored.substring(0, stored.length() - 1) + "," + json + "]");
    }

    public static synchronized void init() {
        final String stored = PrefsHelper.getString(KEY);
        if (TextUtils.isEmpty(stored)) {
            return;
        }
        // Cleared before sending, so reports saved during the request start a fresh array.
        PrefsHelper.putString(KEY, "");
        UpdateChecker.getInstance().postRequest(AppConfig.reportUrl, stored, null, new SyncMarker() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onError(Exception e) {
                synchronized (ReportStore.class) {
                    String now = PrefsHelper.getString(KEY);
                    // Stored "[a,b]" and now "[c]" merge to "[a,b,c]".
                    PrefsHelper.putString(KEY, TextUtils.isEmpty(now) ? stored
                            : stored.substring(0, stored.length() - 1) + "," + now.substring(1));
                }
            }

            @Override
            public void onReportFailed(Exception e, List<ReportPayload> payloads) {
            }
        });
    }
}
