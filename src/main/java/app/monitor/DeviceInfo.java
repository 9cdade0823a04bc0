/*
 * Process-wide singleton holding one snapshot of screen and device properties, plus three page
 * strings that ActivityTracker rewrites as activities are created and started. collect() fills the
 * snapshot objects in place, so callers holding the returned ViewPort or report DeviceInfo see
 * later refreshes.
 */
package app.monitor;

import android.os.Build;

import app.report.model.ViewPort;

import app.updater.SdkInitializer;
import app.updater.SdkUtils;

import app.util.AppIdProvider;

public class DeviceInfo {
    public ViewPort screenInfo = new ViewPort();
    public static volatile DeviceInfo instance;
    /**
     * Fully qualified because the report model type shares this class's simple name.
     */
    public app.report.model.DeviceInfo deviceInfo = new app.report.model.DeviceInfo();
    public String currentPage;
    public String pageName;
    public String launchPage;

    /**
     * Double-checked locking on the volatile field creates one instance even when the first call
     * comes from several threads at once.
     */
    public static DeviceInfo getInstance() {
        if (instance == null) {
            synchronized (DeviceInfo.class) {
                if (instance == null) {
                    instance = new DeviceInfo();
                }
            }
        }
        return instance;
    }

    public void collect() {
        // Resetting to empty means the first activity start records no previous page name.
        pageName = "";
        // Display metrics are fetched three times from the application context: height and width
        // in pixels, then density as the scale.
        screenInfo.setHeight(SdkUtils.getDisplayMetrics(SdkInitializer.appContext).heightPixels);
        screenInfo.setWidth(SdkUtils.getDisplayMetrics(SdkInitializer.appContext).widthPixels);
        screenInfo.setScale(SdkUtils.getDisplayMetrics(SdkInitializer.appContext).density);
        deviceInfo.setOsVersion(SdkUtils.getOsVersion(SdkInitializer.appContext));
        deviceInfo.setModel(SdkUtils.getModel());
        deviceInfo.setBrand(Build.BRAND);
        deviceInfo.setAppVersion(SdkUtils.getAppVersion());
        deviceInfo.setName(SdkUtils.getDeviceName());
        deviceInfo.setDeviceId(SdkUtils.getDeviceId(SdkInitializer.appContext));
        deviceInfo.setLanguage(SdkUtils.getLanguage());
        deviceInfo.setNetwork(SdkUtils.getNetworkType(SdkInitializer.appContext));
        deviceInfo.setAppId(AppIdProvider.getAppId(SdkInitializer.appContext));
        deviceInfo.setTimeZone(SdkUtils.getTimeZone(SdkInitializer.appContext));
        deviceInfo.setPackageName(SdkUtils.getPackageName(SdkInitializer.appContext));
        // The OS type is a constant, not read from the device.
        deviceInfo.setOsType("Android");
    }

    public ViewPort getScreenInfo() {
        return screenInfo;
    }

    public app.report.model.DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public String getPageName() {
        return pageName;
    }

    public String getLaunchPage() {
        return launchPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setLaunchPage(String launchPage) {
        this.launchPage = launchPage;
    }
}
