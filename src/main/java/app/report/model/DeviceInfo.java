/*
 * Device and app details for a report. Each setter stores the value and mirrors it into the
 * JsonModel map under a fixed key, and only keys written that way reach the JSON. Several keys
 * differ from the field names, such as appversion, appversioncode, deviceID and ostype.
 */
package app.report.model;

public class DeviceInfo extends JsonModel {

    /**
     * This default is absent from the JSON until setOsType is called, because only setters write
     * to the map.
     */
    private String osType = "android";
    private String appVersion;
    private String model;
    private int network;
    private String brand;
    private Long freeRam;
    private String name;
    private Long freeDiskSpace;
    private boolean isPortrait;
    private String appName;
    private boolean isRoot;
    private Integer appVersionCode;
    private String deviceId;

    public void setModel(String model) {
        this.model = model;
        put("model", this.model);
    }

    /**
     * The long is boxed to a Long through getFreeDiskSpace, a type that putJsonValue keeps.
     */
    public void setFreeDiskSpace(long freeDiskSpace) {
        this.freeDiskSpace = freeDiskSpace;
        put("freeDiskSpace", getFreeDiskSpace());
    }

    /**
     * Stored as an Integer through getNetwork, so it serializes as a number.
     */
    public void setNetwork(int network) {
        this.network = network;
        put("network", getNetwork());
    }

    /**
     * A null code stays in the map but is dropped by putJsonValue, so the key is then absent from
     * the JSON.
     */
    public void setAppVersionCode(Integer appVersionCode) {
        this.appVersionCode = appVersionCode;
        put("appversioncode", this.appVersionCode);
    }

    public void setPortrait(boolean portrait) {
        isPortrait = portrait;
        put("isPortrait", this.isPortrait);
    }

    public Integer getNetwork() {
        return network;
    }

    public void setName(String name) {
        this.name = name;
        put("name", this.name);
    }

    public String getAppName() {
        return appName;
    }

    public void setFreeRam(long freeRam) {
        this.freeRam = freeRam;
        put("freeRam", getFreeRam());
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        put("appversion", this.appVersion);
    }

    public void setAppName(String appName) {
        this.appName = appName;
        put("appname", this.appName);
    }

    public void setRoot(boolean root) {
        isRoot = root;
        put("isRoot", this.isRoot);
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        put("deviceID", this.deviceId);
    }

    public void setBrand(String brand) {
        this.brand = brand;
        put("brand", this.brand);
    }

    public Long getFreeDiskSpace() {
        return freeDiskSpace;
    }

    public Long getFreeRam() {
        return freeRam;
    }

    public void setOsType(String osType) {
        this.osType = osType;
        put("ostype", this.osType);
    }

    /**
     * These five setters write only to the map; no field or getter keeps their values.
     */
    public void setOsVersion(String osVersion) {
        put("osversion", osVersion);
    }

    public void setLanguage(String language) {
        put("language", language);
    }

    public void setAppId(String appId) {
        put("appid", appId);
    }

    public void setTimeZone(String timeZone) {
        put("timezone", timeZone);
    }

    public void setPackageName(String packageName) {
        put("packagename", packageName);
    }
}
