package app.http;

import java.util.List;

import app.report.model.ReportPayload;

/**
 * Result of an SDK request, delivered on the main thread.
 */
public interface SyncMarker {
    void onSuccess(String result);

    void onError(Exception e);

    /** A POST that carried reports failed; they are handed back. */
    void onReportFailed(Exception e, List<ReportPayload> payloads);
}
