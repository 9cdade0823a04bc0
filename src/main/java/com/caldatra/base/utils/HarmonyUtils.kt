package com.caldatra.base.utils

class HarmonyUtils {
    companion object {
        /**
         * The HarmonyOS version from the system property hw_sc.build.platform.version, or "-1" on
         * any other system. The "-1" is always the same literal, so BaseActivity's == holds.
         */
        fun getHarmonyOsVersion(): String {
            val version = try {
                Class.forName("android.os.SystemProperties")
                    .getMethod("get", String::class.java, String::class.java)
                    .invoke(null, "hw_sc.build.platform.version", "") as String
            } catch (e: Exception) {
                ""
            }
            return if (version.isEmpty()) "-1" else version
        }
    }
}
