/*
 * Opens the length, weight and relative name screens through their router paths with startRoute,
 * then checks results after keypad presses or a typed relation chain. As in the other calculator
 * tests, spinner changes are followed by idling the main looper before the result is read. The
 * last test checks that a second decimal point is ignored and that an unknown relation gives the
 * not-found text.
 */
package com.caldatra.spirit.calculate

import android.app.Activity
import android.view.View
import com.caldatra.base.PassedChecks
import com.caldatra.base.startRoute
import com.caldatra.spirit.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Length, weight and relative names, opened by the routes their list entries name. */
@RunWith(RobolectricTestRunner::class)
class ConversionMoreTest {
    @Before
    fun signApp() = PassedChecks.signApp()

    private fun Activity.press(vararg ids: Int) = ids.forEach { findViewById<View>(it).performClick() }

    @Test
    fun lengthAndWeightConvertTheKeyedNumber() {
        // With the default units, 1 gives 1000.
        val length = startRoute("/spirit/LengthConversionActivity", LengthConversionActivity::class.java)
        length.press(R.id.btn_1)
        assertEquals("1000", length.binding.tvResult.text.toString())
        length.binding.spSelect2.setSelection(14, false) // 尺
        ShadowLooper.idleMainLooper()
        // Moving the second spinner to 尺 turns the same input into 3000, three 尺 for each default
        // output unit.
        assertEquals("3000", length.binding.tvResult.text.toString())

        val weight = startRoute("/spirit/WeightConversionActivity", WeightConversionActivity::class.java)
        weight.press(R.id.btn_2)
        weight.binding.spSelect2.setSelection(6, false) // 斤
        ShadowLooper.idleMainLooper()
        // 2 of the default input unit shown in 斤 gives 4, two 斤 per input unit.
        assertEquals("4", weight.binding.tvResult.text.toString())
    }

    @Test
    fun relativeNameOfAChain() {
        val relative = startRoute("/spirit/RelativeActivity", RelativeActivity::class.java)
        relative.binding.etRelation.setText("爸爸的妈妈")
        relative.binding.btnQuery.performClick()
        // The chain is read link by link, father then his mother, which gives 奶奶.
        assertEquals("奶奶", relative.binding.tvResult.text.toString())
        // the father's wife is the mother, so her brother is 舅舅
        val calculator = startRoute("/spirit/RelativesCallCalculatorActivity", RelativesCallCalculatorActivity::class.java)
        calculator.binding.etRelation.setText("爸爸的老婆的哥哥")
        calculator.binding.btnQuery.performClick()
        assertEquals("舅舅", calculator.binding.tvResult.text.toString())
    }

    @Test
    fun refusedInput() {
        val length = startRoute("/spirit/LengthConversionActivity", LengthConversionActivity::class.java)
        // The second decimal point is ignored, so the keys 1 . . 5 leave 1.5 and the result
        // follows it as 1500.
        length.press(R.id.btn_1, R.id.btn_pt, R.id.btn_pt, R.id.btn_5)
        assertEquals("1.5", length.binding.tvInput.text.toString())
        assertEquals("1500", length.binding.tvResult.text.toString())
        val relative = startRoute("/spirit/RelativeActivity", RelativeActivity::class.java)
        relative.binding.etRelation.setText("爸爸的朋友")
        relative.binding.btnQuery.performClick()
        // A chain with a link the screen has no name for gives the not-found text instead of a
        // partial answer.
        assertEquals("未找到该称呼", relative.binding.tvResult.text.toString())
    }
}
