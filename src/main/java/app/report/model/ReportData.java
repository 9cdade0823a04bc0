/*
 * Report body that pairs an int message with an ErrorInfo detail, which serializes as a nested
 * object.
 */
package app.report.model;

public class ReportData extends JsonModel {

    private ErrorInfo detail;
    private int message;

    public void setDetail(ErrorInfo detail) {
        this.detail = detail;
        // Passing null keeps a null in the map, which putJsonValue then drops.
        put("detail", this.detail);
    }

    public void setMessage(int message) {
        this.message = message;
        put("message", this.message);
    }

    public ErrorInfo getDetail() {
        return detail;
    }

    public int getMessage() {
        return message;
    }
}
