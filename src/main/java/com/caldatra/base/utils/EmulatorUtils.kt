/*
 * Offers two separate emulator checks. isEmulator compares Build fields, re-evaluated on each
 * read. checkEmulator probes the ro.kernel.qemu property, QEMU device files and the network
 * operator name. Neither calls the other, so a caller picks which signals count.
 */
package com.caldatra.base.utils

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import java.io.File

class EmulatorUtils {
    companion object {
        /**
         * The existence of any one of these paths makes checkEmulator return true.
         */
        private val QEMU_FILES = arrayOf(
            "/dev/socket/qemud", "/dev/qemu_pipe", "/system/lib/libc_malloc_debug_qemu.so",
            "/sys/qemu_trace", "/system/bin/qemu-props"
        )

        /** Build values that emulator images carry (generic fingerprints, SDK models, goldfish/ranchu). */
        val isEmulator: Boolean
            get() = Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                    || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                    || Build.MODEL.contains("Android SDK built for")
                    || Build.MANUFACTURER.contains("Genymotion")
                    || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                    || Build.PRODUCT == "google_sdk" || Build.PRODUCT.startsWith("sdk_gphone")
                    || Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu"

        /** Traces of the emulator's kernel, its files and its default network operator "Android". */
        fun checkEmulator(context: Context): Boolean {
            // SystemProperties is a hidden class, reached by reflection. Any failure yields "", so
            // the check falls through to the file and operator tests.
            val qemu = try {
                Class.forName("android.os.SystemProperties")
                    .getMethod("get", String::class.java, String::class.java)
                    .invoke(null, "ro.kernel.qemu", "") as String
            } catch (e: Exception) {
                ""
            }
            if (qemu == "1") return true
            if (QEMU_FILES.any { File(it).exists() }) return true
            // A missing telephony service or operator name gives null, and the case-insensitive
            // equals then returns false.
            val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            return "Android".equals(telephony?.networkOperatorName, ignoreCase = true)
        }
    }
}
