package com.caldatra.base

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Bundle
import android.os.Process
import com.caldatra.verify.VerifyUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import java.security.MessageDigest

/** The start checks of BaseActivity stay in force: only a test's own set-up can satisfy them. */
@RunWith(RobolectricTestRunner::class)
class StartChecksTest {
    class CheckedActivity : BaseActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    private val certificate = byteArrayOf(0x30, 0x0A, 0x01, 0x7F, 0x42)

    /** Answers as the native library would for this test's certificate and keys. */
    inner class AnsweringVerifyUtil : VerifyUtil() {
        override fun getMd5FromC(context: Context, appKey: String, appSecret: String) = appKey.substring(0, 9) + "…"

        override fun getVerifyCodeFromC(context: Context, appKey: String, appSecret: String) =
            MessageDigest.getInstance("SHA1").digest(certificate).joinToString("") { "%02X".format(it) }
    }

    @Before
    fun signApp() {
        // A device always reports the app's signing certificate; Robolectric's package has none.
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getPackageInfo(app.packageName, 0)
        info.signatures = arrayOf(Signature(certificate))
        shadowOf(app.packageManager).installPackage(info)
        assertEquals(1, app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_SIGNATURES).signatures!!.size)
    }

    @Test
    fun standInVerifyUtilRefusesTheStart() {
        val activity = Robolectric.buildActivity(CheckedActivity::class.java).setup().get()
        assertTrue(activity.isFinishing)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }

    @Test
    fun matchingAnswersLetTheActivityStay() {
        val controller = Robolectric.buildActivity(CheckedActivity::class.java)
        controller.get().verifyUtil = AnsweringVerifyUtil()
        val activity = controller.setup().get()
        assertFalse(activity.isFinishing)
        assertFalse(ShadowProcess.wasKilled(Process.myPid()))
    }
}
