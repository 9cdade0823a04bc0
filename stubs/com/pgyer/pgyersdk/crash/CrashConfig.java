// Stand-in for the Pgyer SDK's CrashConfig (library not served here): whether the app is
// restarted after a crash (off, the SDK's default).
package com.pgyer.pgyersdk.crash;

public class CrashConfig {
    private static boolean restartOnCrash = false;

    public static boolean isRestartOnCrash() {
        return restartOnCrash;
    }
}
