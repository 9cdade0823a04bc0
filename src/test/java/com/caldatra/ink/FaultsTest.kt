/*
 * Checks the title rows of tool screens that start with their start checks satisfied. The date
 * calculator must show its tool-list name as its title. Each screen in a list that includes the
 * shared title row must show a non-empty title equal to the activity's title, and a visible back
 * button. OpenGL ES 2.0 is reported first because one of these screens uses GPUImage.
 */
package com.caldatra.ink

import android.widget.TextView
import com.caldatra.base.PassedChecks
import com.caldatra.spirit.calculate.DateCalculatorActivity
import android.view.View
import com.caldatra.base.reportOpenGlEs2
import com.caldatra.base.start
import com.caldatra.spirit.gpuimage.MagicImageActivity
import com.caldatra.spirit.network.WifiScanActivity
import com.caldatra.spirit.normal.DayNewsPicActivity
import com.caldatra.spirit.picture.DoodleActivity
import com.caldatra.spirit.picture.DrawActivity
import com.caldatra.spirit.picture.RotateActivity
import com.caldatra.spirit.tools.PhoneAttributionActivity
import com.caldatra.spirit.webview.BaiduHotWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Faults seen from the app's start (issues 19, 23); the other checks sit in the tests of their screens. */
@RunWith(RobolectricTestRunner::class)
class FaultsTest {
    @Before
    fun signApp() = PassedChecks.signApp()

    @Test
    fun aToolScreenIsTitledWithItsNameInTheToolList() {
        val controller = Robolectric.buildActivity(DateCalculatorActivity::class.java)
        controller.get().verifyUtil = PassedChecks.AnsweringVerifyUtil()
        val screen = controller.setup().get()
        // The expected text is the name the tool list gives this screen.
        assertEquals("日期计算器", screen.findViewById<TextView>(R.id.title_tv).text.toString())
    }

    @Test
    fun screensThatAskForATitleRowShowTheirNameAndBackButton() {
        val screens = listOf(DayNewsPicActivity::class.java, DoodleActivity::class.java, DrawActivity::class.java,
            RotateActivity::class.java, MagicImageActivity::class.java, WifiScanActivity::class.java,
            PhoneAttributionActivity::class.java, BaiduHotWebViewActivity::class.java)
        reportOpenGlEs2() // the filter screen's GPUImage asks for it
        // All the screens are started before any is checked; start idles the main looper after
        // each one.
        for (screen in screens.map { start(it) }) {
            val title = screen.findViewById<TextView>(R.id.title_tv)
            // The screen's simple class name is the failure message, so a failing screen is named
            // in the report.
            assertTrue(screen.javaClass.simpleName, title.isShown && title.text.isNotEmpty() && title.text == screen.title)
            assertTrue(screen.javaClass.simpleName, screen.findViewById<View>(R.id.back_btn).isShown)
        }
    }
}
