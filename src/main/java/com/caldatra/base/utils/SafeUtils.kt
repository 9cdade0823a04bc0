/*
 * Looks for signs of a hook framework and returns true at the first hit. It checks four things in
 * turn: known manager apps are installed, known classes can be loaded, marked names appear on the
 * current call stack, or marked names appear in this process's memory map. The checks share no
 * state apart from the three fixed name lists.
 */
package com.caldatra.base.utils

import android.content.Context
import android.content.pm.PackageManager
import java.io.File

class SafeUtils {
    companion object {
        private val HOOK_PACKAGES = arrayOf(
            "de.robv.android.xposed.installer", "org.lsposed.manager",
            "org.meowcat.edxposed.manager", "com.saurik.substrate"
        )
        private val HOOK_CLASSES = arrayOf(
            "de.robv.android.xposed.XposedBridge", "de.robv.android.xposed.XposedHelpers"
        )
        private val HOOK_MARKS = arrayOf("XposedBridge", "de.robv.android.xposed", "com.saurik.substrate", "frida")

        /**
         * true when a hook framework is found: its manager app installed, its classes loadable,
         * its frames on the current stack, or its libraries mapped into this process.
         */
        fun isHook(context: Context): Boolean {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, so
            // reaching the return means the package is present.
            for (name in HOOK_PACKAGES) {
                try {
                    context.packageManager.getPackageInfo(name, 0)
                    return true
                } catch (e: PackageManager.NameNotFoundException) {
                }
            }
            for (name in HOOK_CLASSES) {
                try {
                    // Passing false loads the class without initialising it, and the system class
                    // loader is asked, not the app's.
                    Class.forName(name, false, ClassLoader.getSystemClassLoader())
                    return true
                } catch (e: ClassNotFoundException) {
                }
            }
            // A fresh Throwable captures the current call stack; a frame whose class name contains
            // any mark, such as de.robv.android.xposed, counts as a hit.
            if (Throwable().stackTrace.any { f -> HOOK_MARKS.any { f.className.contains(it) } }) return true
            val maps = File("/proc/self/maps")
            if (maps.canRead()) {
                try {
                    // The return inside the lambda leaves isHook itself with true; read errors are
                    // swallowed, so the check then falls through to false.
                    maps.useLines { lines -> if (lines.any { l -> HOOK_MARKS.any { l.contains(it) } }) return true }
                } catch (e: Exception) {
                }
            }
            return false
        }
    }
}
