/*
 * Holds integer identifiers for three dimension resources as compile-time constants.
 */
package com.caldatra;

public final class R$dimen {

    private R$dimen() {
    }

    public static final int activity_horizontal_margin = 2131165266;
    public static final int activity_vertical_margin = 2131165267;
    public static final int calendar_view_canvas_size = 2131165288;
}
