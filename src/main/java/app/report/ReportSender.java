/*
 * Singleton that posts each report in its own request through UpdateChecker. When that post fails,
 * it hands the returned payloads to ReportStore.save, so ReportStore.init sends them at the next
 * start. Success and onError are ignored.
 */
package app.report;

import java.util.Collections;
import java.util.List;

import app.config.AppConfig;
import app.http.SyncMarker;
import app.report.model.ReportPayload;
import update.UpdateChecker;

/**
 * Posts each report to AppConfig.reportUrl at once; one that fails is kept in ReportStore for the
 * next start.
 */
public class ReportSender {
    private static final ReportSender instance = new ReportSender();

    public static ReportSender getInstance() {
        return instance;
    }

    public void send(ReportPayload payload) {
        // Passes the payload as a one-element list with no body text, the reverse of
        // ReportStore.init, which sends stored text.
        UpdateChecker.getInstance().postRequest(AppConfig.reportUrl, null,
                Collections.singletonList(payload), new SyncMarker() {
                    @Override
                    public void onSuccess(String result) {
                    }

                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onReportFailed(Exception e, List<ReportPayload> payloads) {
                        for (ReportPayload p : payloads) {
                            ReportStore.save(p);
                        }
                    }
                });
    }
}
