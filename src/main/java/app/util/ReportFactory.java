package app.util;

import android.net.Uri;

import com.pgyer.pgyersdk.AnrError;

import java.util.UUID;

import app.config.AppConfig;
import app.monitor.DeviceInfo;
import app.report.model.ErrorInfo;
import app.report.model.ReportData;
import app.report.model.ReportPayload;
import app.updater.Md5Util;
import app.updater.SdkState;
import app.updater.SdkUtils;

/**
 * Builds the reports (type and message numbers below; 1024/1025/1026 and 1280/1281/1282 are the
 * callers') and the update-check address.
 */
public class ReportFactory {
    public static final int TYPE_PAGE = 512;
    public static final int MESSAGE_PAGE_VIEW = 513;
    public static final int TYPE_ERROR = 768;
    public static final int MESSAGE_ERROR = 769;
    public static final int MESSAGE_ANR = 770;
    /** One id per process, sent with every report. */
    public static final String SESSION_ID = UUID.randomUUID().toString();

    /** AppConfig.updateUrl with the app key, channel and installed version. */
    public static String getUpdateUrl() {
        return Uri.parse(AppConfig.updateUrl).buildUpon()
                .appendQueryParameter("_api_key", SdkState.apiKey)
                .appendQueryParameter("channelKey", SdkState.channelKey)
                .appendQueryParameter("buildVersion", SdkUtils.getAppVersion())
                .build().toString();
    }

    /** A report of the given type around data, with the client, device, screen and pages. */
    public static ReportPayload createPayload(int type, ReportData data) {
        DeviceInfo device = DeviceInfo.getInstance();
        ReportPayload payload = new ReportPayload();
        payload.setType(type);
        payload.setData(data);
        payload.setMessageId(UUID.randomUUID().toString());
        payload.setSessionId(SESSION_ID);
        payload.setClientId(SdkState.clientId);
        payload.setToken(SdkState.frontJsKey);
        payload.setVersion(AppConfig.sdkVersion);
        payload.setDeviceData(device.getDeviceInfo());
        payload.setViewPort(device.getScreenInfo());
        payload.setCurrentUrl(device.getCurrentPage());
        payload.setRefererUrl(device.getPageName());
        return payload;
    }

    /** A page-view report of the current page (and the page before it) lasting durationMs. */
    public static ReportPayload createPageReport(long durationMs) {
        ErrorInfo info = new ErrorInfo();
        info.setView(durationMs);
        ReportPayload payload = createPayload(TYPE_PAGE, data(MESSAGE_PAGE_VIEW, info));
        DeviceInfo device = DeviceInfo.getInstance();
        payload.setCurrentRoute(encode(device.getCurrentPage()));
        payload.setRefererRoute(encode(device.getPageName()));
        return payload;
    }

    /** Null for a null throwable. */
    public static ReportPayload createErrorPayload(Throwable throwable) {
        if (throwable == null) {
            return null;
        }
        return createPayload(TYPE_ERROR, data(MESSAGE_ERROR, ExceptionSerializer.getInstance().describe(throwable)));
    }

    /** Null for a null error. */
    public static ReportPayload createAnrReport(AnrError error) {
        if (error == null) {
            return null;
        }
        return createPayload(TYPE_ERROR, data(MESSAGE_ANR, ExceptionSerializer.getInstance().describe(error)));
    }

    /** Md5 of a page name; "" for none. */
    public static String encode(String text) {
        return Md5Util.md5(text);
    }

    private static ReportData data(int message, ErrorInfo detail) {
        ReportData data = new ReportData();
        data.setMessage(message);
        data.setDetail(detail);
        return data;
    }
}
