package com.caldatra.base

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.view.Choreographer
import com.caldatra.verify.VerifyUtil
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.security.MessageDigest

/** A test's (or a try's) own set-up that satisfies BaseActivity's start checks. */
object PassedChecks {
    private val certificate = byteArrayOf(0x30, 0x0A, 0x01, 0x7F, 0x42)

    /** A device always reports the app's signing certificate; Robolectric's package has none.
     * Also drops the frame callbacks pending at the start: the SDK's frame monitor (monitor.BlockDetector)
     * posts one from every frame, and Robolectric's Choreographer advances its clock for each, so idling the
     * main looper would never end (on a device frames wait for the display). */
    fun signApp() {
        val token = Choreographer::class.java.getDeclaredField("FRAME_CALLBACK_TOKEN").apply { isAccessible = true }.get(null)
        Choreographer::class.java.getMethod("removeCallbacks", Int::class.java, Runnable::class.java, Any::class.java)
            .invoke(Choreographer.getInstance(), 1 /* CALLBACK_ANIMATION */, null, token)
        val app = RuntimeEnvironment.getApplication()
        // with its declared screens, which keep their labels (titles)
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES)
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
