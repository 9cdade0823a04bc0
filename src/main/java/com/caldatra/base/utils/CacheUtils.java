/*
 * Clears all application cache off the main thread through an AsyncTask, then calls an optional
 * listener once the work is done. The listener field is read only when the task finishes, so a
 * listener set after cleanAllCache but before the task ends still fires.
 */
package com.caldatra.base.utils;

import app.listener.ActionListener;

import android.os.AsyncTask;

import com.caldatra.base.LeanCloudApp;

/**
     * 清除缓存工具类
     */
public class CacheUtils {

    private ActionListener cacheListener;

    /**
     * 清理缓存
     */
    public void cleanAllCache() {
        new ClearCacheTask().execute();
    }

    public class ClearCacheTask extends AsyncTask<Void, Void, Void> {

        @Override
        public Void doInBackground(Void... params) {
            // Runs on a worker thread and uses the application instance rather than any activity
            // context.
            DataCleanManager.clearAllCache(LeanCloudApp.getInstance());
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (cacheListener != null) {
                cacheListener.onAction();
            }
        }
    }

    public ActionListener getCacheListener() {
        return cacheListener;
    }

    public void setCacheListener(ActionListener cacheListener) {
        this.cacheListener = cacheListener;
    }
}
