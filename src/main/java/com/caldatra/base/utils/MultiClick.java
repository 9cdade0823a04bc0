package com.caldatra.base.utils;

import android.os.SystemClock;

/** Counts taps: onClick() runs when a tap follows the previous one within 300 ms (a double tap). */
public abstract class MultiClick {
    private static final long INTERVAL_MS = 300;
    private long lastTap;

    public void onMultiClick() {
        long now = SystemClock.uptimeMillis();
        if (lastTap != 0 && now - lastTap <= INTERVAL_MS) {
            lastTap = 0;
            onClick();
        } else {
            lastTap = now;
        }
    }

    public abstract void onClick();
}
