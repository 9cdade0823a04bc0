// Stand-in for the support library's ActivityCompat (support-v4 is not served here). arouter-api
// 1.5.2 opens every routed screen through it; an Android build rewrites that call to androidx with
// Jetifier. Only the member ARouter calls for the app's routes, handed to androidx.core.
package android.support.v4.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

public class ActivityCompat {
    public static void startActivity(Context context, Intent intent, Bundle options) {
        ContextCompat.startActivity(context, intent, options);
    }
}
