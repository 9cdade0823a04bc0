package com.caldatra.base.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Process

class HookUtil {
    companion object {
        /**
         * The check behind the name: true when the package manager's record of this app matches
         * the running process (same uid, same code path), false when the app runs inside a hooking
         * container (a host app that loads it under its own uid or from a copied path).
         * Callers end the app when this is false.
         */
        fun isHook(context: Context): Boolean {
            val info = try {
                context.packageManager.getApplicationInfo(context.packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                return false
            }
            return info.uid == Process.myUid() && info.sourceDir == context.packageCodePath
        }
    }
}
