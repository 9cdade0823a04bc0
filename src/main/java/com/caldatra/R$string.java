/*
 * Holds integer identifiers for two string resources as constants.
 */
package com.caldatra;

public final class R$string {

    private R$string() {
    }

    public static final int app_name = 2131886149;
    public static final int versionName = 2131886787;
}
