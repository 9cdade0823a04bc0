package app.config;

/**
 * Settings of the update/report SDK. The hosts are fields so a local replacement server can be
 * put in their place.
 */
public class AppConfig {
    public static String sdkVersion = "4.2.0";
    /** Whether ActivityTracker's ready callback may start an update check. */
    public static boolean checkUpdateEnabled = true;
    /** GET: the latest version for the app key, answered as {"code":0,"data":{...}}. */
    public static String updateUrl = "https://update-collector.example/check";
    /** POST: a JSON array of reports. */
    public static String reportUrl = "https://crash-collector.example/";
    /** Folder of the crash reports not yet sent; null until the crash handler is set up. */
    public static String filePath;

    /**
     * url with its scheme and host replaced by the system property caldatra.server (the base URL of
     * a local replacement server), path and query kept; url itself when the property is not set.
     */
    public static String server(String url) {
        String base = System.getProperty("caldatra.server");
        if (base == null || base.isEmpty()) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return base.replaceAll("/+$", "") + (path < 0 ? "/" : url.substring(path));
    }
}
