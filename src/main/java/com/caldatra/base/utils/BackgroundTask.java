package com.caldatra.base.utils;

import android.app.Activity;

/** Runs doInBackground() on a worker thread, then onPostExecute() on the activity's main thread. */
public abstract class BackgroundTask {
    private final Activity activity;

    public BackgroundTask(Activity activity) {
        this.activity = activity;
    }

    public abstract void doInBackground();

    public void onPostExecute() {
    }

    public void execute() {
        new Thread(() -> {
            doInBackground();
            activity.runOnUiThread(this::onPostExecute);
        }).start();
    }
}
