// Stand-in for LitePal's LitePalApplication (library not served here): an Application that keeps
// itself as the process-wide context for getContext(); LitePal's database set-up is not part of it.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {
    static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    /** The application context; throws while no LitePalApplication has been created. */
    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("LitePalApplication has not been created");
        }
        return sContext;
    }
}
