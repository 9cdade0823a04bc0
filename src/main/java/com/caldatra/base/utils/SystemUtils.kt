package com.caldatra.base.utils

import android.app.Activity
import android.content.Context
import android.os.Process

class SystemUtils {
    companion object {
        /**
         * Called when a start check fails: ends the app. An activity is finished first; then the
         * process is killed (never System.exit).
         */
        fun checkAppProcess(context: Context) {
            if (context is Activity) {
                context.finish()
            }
            Process.killProcess(Process.myPid())
        }
    }
}
