/*
 * Top-level report: the type, the message, session and client identifiers, and the routes and
 * URLs. It also holds nested ReportData, DeviceInfo and ViewPort models that serialize as JSON
 * objects. Use toJsonString to send it, because only that method writes a String userData.
 */
package app.report.model;

public class ReportPayload extends JsonModel {

    private int type;
    private ReportData data;
    private String messageId;
    private String token;
    private ViewPort viewPort;
    private DeviceInfo deviceData;

    private String refererRoute;
    private String sessionId;
    private String currentRoute;
    private String clientId;
    private String refererUrl;
    private String userAgent;
    private String version;
    private String currentUrl;

    private Object userData;

    public void setDeviceData(DeviceInfo deviceData) {
        this.deviceData = deviceData;
        put("deviceData", this.deviceData);
    }

    /**
     * A String is inserted raw and must already be JSON; a JsonModel nests as an object; any other
     * type is dropped.
     */
    public void setUserData(Object userData) {
        this.userData = userData;
        put("userData", this.userData);
    }

    /**
     * Stored as a boxed Integer, so once set the type is always present in the JSON.
     */
    public void setType(int type) {
        this.type = type;
        put("type", this.type);
    }

    public void setData(ReportData data) {
        this.data = data;
        put("data", this.data);
    }

    public void setViewPort(ViewPort viewPort) {
        this.viewPort = viewPort;
        put("viewPort", this.viewPort);
    }

    public void setVersion(String version) {
        this.version = version;
        put("version", this.version);
    }

    public ReportData getData() {
        return data;
    }

    public void setRefererRoute(String refererRoute) {
        this.refererRoute = refererRoute;
        put("refererRoute", this.refererRoute);
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        put("userAgent", this.userAgent);
    }

    public ViewPort getViewPort() {
        return viewPort;
    }

    public DeviceInfo getDeviceData() {
        return deviceData;
    }

    public void setRefererUrl(String refererUrl) {
        this.refererUrl = refererUrl;
        // These keys end in capitals (refererURL, clientID, currentURL, messageID, sessionID),
        // unlike the field names.
        put("refererURL", this.refererUrl);
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
        put("clientID", this.clientId);
    }

    public void setCurrentRoute(String currentRoute) {
        this.currentRoute = currentRoute;
        put("currentRoute", this.currentRoute);
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
        put("currentURL", currentUrl);
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
        put("messageID", this.messageId);
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        put("sessionID", this.sessionId);
    }

    public void setToken(String token) {
        this.token = token;
        put("token", this.token);
    }
}
