package com.caldatra.base

import android.app.ActivityManager
import android.content.Intent
import android.content.pm.ConfigurationInfo
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Creates, starts and resumes a screen, its start checks answered by the test's own set-up, then idles the main looper. */
fun <T : BaseActivity> start(cls: Class<T>, intent: Intent? = null): T {
    val controller = Robolectric.buildActivity(cls, intent)
    controller.get().verifyUtil = PassedChecks.AnsweringVerifyUtil()
    return controller.setup().get().also { ShadowLooper.idleMainLooper() }
}

/** Starts the screen that the ARouter [path] names, checked to be [cls]. */
fun <T : BaseActivity> startRoute(path: String, cls: Class<T>): T {
    val postcard = ARouter.getInstance().build(path)
    LogisticsCenter.completion(postcard)
    assertEquals(cls, postcard.destination)
    return start(cls)
}

/** Idles the main looper until [done], failing after [tries] rounds of 25 ms. */
fun waitFor(what: String, tries: Int = 200, done: () -> Boolean) {
    for (i in 0 until tries) {
        ShadowLooper.idleMainLooper()
        if (done()) return
        Thread.sleep(25)
    }
    throw AssertionError("timed out waiting for $what")
}

/** Reports OpenGL ES 2.0, as a device does: GPUImage asks for it, Robolectric reports none (drawing itself needs a GPU). */
fun reportOpenGlEs2() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager::class.java))
    .setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
