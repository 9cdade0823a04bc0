package com.caldatra.base

import android.content.Context
import android.content.pm.Signature
import com.caldatra.verify.VerifyUtil
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.security.MessageDigest

/** A test's (or a try's) own set-up that satisfies BaseActivity's start checks. */
object PassedChecks {
    private val certificate = byteArrayOf(0x30, 0x0A, 0x01, 0x7F, 0x42)

    /** A device always reports the app's signing certificate; Robolectric's package has none.
     * Also pauses Robolectric's Choreographer: the SDK's frame monitor (monitor.BlockDetector) posts a
     * frame callback from every frame, and an unpaused Choreographer advances the clock for each, so idling
     * the main looper would never end. */
    fun signApp() {
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getPackageInfo(app.packageName, 0)
        info.signatures = arrayOf(Signature(certificate))
        shadowOf(app.packageManager).installPackage(info)
    }

    /** Answers as the native library would for this certificate and these keys. */
    class AnsweringVerifyUtil : VerifyUtil() {
        override fun getMd5FromC(context: Context, appKey: String, appSecret: String) = appKey.substring(0, 9) + "…"

        override fun getVerifyCodeFromC(context: Context, appKey: String, appSecret: String) =
            MessageDigest.getInstance("SHA1").digest(certificate).joinToString("") { "%02X".format(it) }
    }
}
