package com.caldatra.ink

import android.widget.TextView
import com.caldatra.base.PassedChecks
import com.caldatra.spirit.calculate.DateCalculatorActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Faults seen from the app's start (issue 19); the other checks sit in the tests of their screens. */
@RunWith(RobolectricTestRunner::class)
class FaultsTest {
    @Before
    fun signApp() = PassedChecks.signApp()

    @Test
    fun aToolScreenIsTitledWithItsNameInTheToolList() {
        val controller = Robolectric.buildActivity(DateCalculatorActivity::class.java)
        controller.get().verifyUtil = PassedChecks.AnsweringVerifyUtil()
        val screen = controller.setup().get()
        assertEquals("日期计算器", screen.findViewById<TextView>(R.id.title_tv).text.toString())
    }
}
