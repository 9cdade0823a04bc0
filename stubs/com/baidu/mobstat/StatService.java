// Stand-in for Baidu MTJ's StatService (library not served here): analytics are not collected
// here, so start() only notes in the log that it was called.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {
    public static void start(Context context) {
        Log.d("StatService", "analytics not collected: " + context.getPackageName());
    }
}
