package app.report;

/**
 * Receives each page report as JSON text.
 */
public interface ReportCallback {
    void onReport(String json);
}
