// Stand-in for the Pgyer SDK's Features enum (library not served here): the SDK features that can
// be switched on, each with an index and a key.
package com.pgyer.pgyersdk.pgyerenum;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum Features {
    APP_LAUNCH_TIME("app_launch_time"),
    APP_PAGE_CATON("app_page_caton"),
    CHECK_UPDATE("check_update");

    public static final List<Features> ALL = Collections.unmodifiableList(Arrays.asList(values()));

    private final String key;

    Features(String key) {
        this.key = key;
    }

    public int getIndex() {
        return ordinal();
    }

    public String getKey() {
        return key;
    }

    /** The feature with this key, or null. */
    public static Features fromKey(String key) {
        for (Features f : values()) {
            if (f.key.equals(key)) {
                return f;
            }
        }
        return null;
    }
}
