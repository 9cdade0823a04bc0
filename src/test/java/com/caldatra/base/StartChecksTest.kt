/*
 * Shows that BaseActivity's start checks still act, using a minimal subclass. With the default
 * VerifyUtil, the activity finishes and its process is killed. With
 * PassedChecks.AnsweringVerifyUtil, it stays. Both tests first install the signed package through
 * signApp, so the verifier is the only difference.
 */
package com.caldatra.base

import android.os.Bundle
import android.os.Process
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowProcess

/** The start checks of BaseActivity stay in force: only a test's own set-up can satisfy them. */
@RunWith(RobolectricTestRunner::class)
class StartChecksTest {
    class CheckedActivity : BaseActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate so that the AppCompat base class has an
            // AppCompat theme when it builds its window.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    @Before
    fun signApp() = PassedChecks.signApp()

    @Test
    fun standInVerifyUtilRefusesTheStart() {
        val activity = Robolectric.buildActivity(CheckedActivity::class.java).setup().get()
        assertTrue(activity.isFinishing)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }

    @Test
    fun matchingAnswersLetTheActivityStay() {
        val controller = Robolectric.buildActivity(CheckedActivity::class.java)
        // setup() runs the lifecycle in which the checks act, so the verifier is replaced before
        // setup() is called.
        controller.get().verifyUtil = PassedChecks.AnsweringVerifyUtil()
        val activity = controller.setup().get()
        assertFalse(activity.isFinishing)
        assertFalse(ShadowProcess.wasKilled(Process.myPid()))
    }
}
