/*
 * Counts down on the main looper. start resets left and calls onStart and onTick(count) at once. A
 * Runnable then reposts itself every interval, decrementing left each time.
 */
package com.caldatra.base.utils;

import android.os.Handler;
import android.os.Looper;

/** Counts from count down to 0 on the main thread, one step every interval ms. */
public class CountDownTimer {
    private final int count;
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int left;

    public interface OnTimerCallBack {
        void onStart();

        void onTick(int millisUntilFinished);

        void onFinish();
    }

    public CountDownTimer(int count, long interval) {
        this.count = count;
        this.interval = interval;
    }

    public void start(OnTimerCallBack callBack) {
        left = count;
        callBack.onStart();
        callBack.onTick(left);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With count 3, the ticks are 3 at start, then 2 and 1 after one and two
                // intervals, and onFinish comes after three intervals. A count of 1 or less
                // finishes after the first interval.
                left--;
                if (left > 0) {
                    callBack.onTick(left);
                    handler.postDelayed(this, interval);
                } else {
                    callBack.onFinish();
                }
            }
        }, interval);
    }
}
