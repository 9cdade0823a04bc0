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
}
