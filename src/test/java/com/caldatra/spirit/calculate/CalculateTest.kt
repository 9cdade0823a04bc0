/*
 * Checks the calculator screens by pressing their keypad buttons or typing into their fields, then
 * reading the result views. Spinner changes are followed by idling the main looper, so the
 * listeners that recompute the result have run. Each converter is started fresh, so its default
 * units decide the expected figures. Invalid or incomplete input is checked for the message or the
 * refusal the screen shows.
 */
package com.caldatra.spirit.calculate

import android.app.Activity
import android.view.View
import com.caldatra.base.PassedChecks
import com.caldatra.base.start
import com.caldatra.spirit.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The calculators compute their result from keys pressed or text typed. */
@RunWith(RobolectricTestRunner::class)
class CalculateTest {
    @Before
    fun signApp() = PassedChecks.signApp()

    /**
     * Clicks the given view ids one after another on this activity, the way a user presses keys on
     * the screen's own keypad.
     */
    private fun Activity.press(vararg ids: Int) = ids.forEach { findViewById<View>(it).performClick() }

    @Test
    fun unitConvertersConvertTheKeyedNumber() {
        val area = start(AreaConversionActivity::class.java)
        area.press(R.id.btn_1, R.id.btn_pt, R.id.btn_5)
        // 1.5 with the default units gives 1500000, a factor of 1,000,000.
        assertEquals("1500000", area.binding.tvResult.text.toString())
        area.binding.spSelect1.setSelection(6, false) // 公顷
        ShadowLooper.idleMainLooper()
        // Switching the first spinner to 公顷 drops the factor to 10,000, so 1.5 becomes 15000.
        assertEquals("15000", area.binding.tvResult.text.toString())

        val speed = start(SpeedConversionActivity::class.java)
        speed.press(R.id.btn_1, R.id.btn_0)
        // 10 gives 36, a factor of 3.6, and a trailing ".0" is removed because the screen may
        // format the value as a double.
        assertEquals("36", speed.binding.tvResult.text.toString().removeSuffix(".0"))

        val time = start(TimeConversionActivity::class.java)
        time.press(R.id.btn_2)
        // 2 gives 120 with the default units, a factor of 60.
        assertEquals("120", time.binding.tvResult.text.toString())

        val volume = start(VolumeConversionActivity::class.java)
        volume.press(R.id.btn_2)
        assertEquals("2000", volume.binding.tvResult.text.toString())

        val temperature = start(TemperatureConversionActivity::class.java)
        temperature.press(R.id.btn_1, R.id.btn_0, R.id.btn_0)
        // With the defaults, 100 gives 212, matching 100 × 9/5 + 32.
        assertEquals("212", temperature.binding.outputDisplay.text.toString())
        temperature.binding.inputSpinner.setSelection(2, false) // 开氏度
        ShadowLooper.idleMainLooper()
        // With Kelvin input, 100 K gives (100 − 273.15) × 9/5 + 32 = −279.67, compared within a
        // tolerance because of floating point.
        assertEquals(-279.67, temperature.binding.outputDisplay.text.toString().toDouble(), 1e-9)
        // 273.15 K is exactly 0 °C
        val kelvin = start(TemperatureConversionActivity::class.java)
        kelvin.binding.inputSpinner.setSelection(2, false)
        kelvin.binding.outputSpinner.setSelection(0, false)
        ShadowLooper.idleMainLooper()
        // The units are chosen before the digits are keyed, so the result is computed for Kelvin
        // to the first output unit.
        kelvin.press(R.id.btn_2, R.id.btn_7, R.id.btn_3, R.id.btn_pt, R.id.btn_1, R.id.btn_5)
        assertEquals("0", kelvin.binding.outputDisplay.text.toString())
    }

    @Test
    fun amountInCapitals() {
        val words = start(WordFigureConversionActivity::class.java)
        words.press(R.id.btn_1, R.id.btn_2, R.id.btn_pt, R.id.btn_5)
        // 12.5 is written as 壹拾贰元伍角整, ending in 整.
        assertEquals("壹拾贰元伍角整", words.binding.tvResult.text.toString())
        // a zero 角 between 元 and 分 is written
        val cents = start(WordFigureConversionActivity::class.java)
        cents.press(R.id.btn_1, R.id.btn_pt, R.id.btn_0, R.id.btn_5)
        // 1.05 has no 角, so the 零 must be kept between 元 and 伍分.
        assertEquals("壹元零伍分整", cents.binding.tvResult.text.toString())
    }

    @Test
    fun calculatorWorksLeftToRight() {
        val calc = start(CalcActivity::class.java)
        calc.press(R.id.btn_2, R.id.btn_add, R.id.btn_3, R.id.btn_multiply, R.id.btn_4, R.id.btn_equal)
        // 2 + 3 is applied before × 4, so the screen shows 20.0 and not the 14 that operator
        // precedence would give.
        assertEquals("20.0", calc.binding.tvResult.text.toString())
        // tv_init clears the previous calculation, so 1 ÷ 0 starts fresh and must show the
        // division-by-zero text instead of a number.
        calc.press(R.id.tv_init, R.id.btn_1, R.id.btn_divide, R.id.btn_0, R.id.btn_equal)
        assertEquals("除零错误", calc.binding.tvResult.text.toString())
    }

    @Test
    fun bmiOf170cmAnd65kg() {
        val input = start(BMICalculateActivity::class.java)
        input.binding.etAge.setText("30")
        input.binding.etHeight.setText("170")
        input.binding.etWeight.setText("65")
        input.binding.btnCalculate.performClick()
        // Calculating starts the result screen, and that intent is replayed to build it with the
        // same values.
        val next = shadowOf(input).nextStartedActivity
        assertEquals(BMIResultActivity::class.java.name, next.component!!.className)
        val result = start(BMIResultActivity::class.java, next)
        assertEquals("170.00cm", result.binding.tvHeight.text.toString())
        // 65 / 1.70² = 65 / 2.89 ≈ 22.49.
        assertEquals("22.49", result.binding.tvBmi.text.toString())
        // The weight range is 18.5 × 2.89 ≈ 53.46 to 24 × 2.89 = 69.36, for the given height.
        assertEquals("53.46 ~ 69.36kg", result.binding.tvWeightRange.text.toString())
    }

    @Test
    fun dateCalculatorAddsDays() {
        val date = start(DateCalculatorActivity::class.java)
        date.binding.tvBaseDate.text = "2024-12-25"
        date.binding.etDays.setText("10")
        // Setting the days field recomputes at once: 6 days reach the end of December and 4 more
        // land in January of the next year.
        assertEquals("10天后为：2025-01-04", date.binding.tvAddedDate.text.toString())
        date.binding.tvStartDate.text = "2024-01-01"
        date.binding.tvEndDate.text = "2024-03-01"
        date.calculateDateDiff()
        // The difference is computed on demand: January's 31 days plus 29 days of a leap-year
        // February make 60, shown as a double.
        assertEquals("日期相差：60.0天", date.binding.tvDateDiff.text.toString())
    }

    @Test
    fun anEditLeavingAHeightOfZeroIsRefused() {
        val input = start(BMICalculateActivity::class.java)
        input.binding.etHeight.setText("10")
        // Deleting the leading 1 would leave "0", and the field keeps "10" rather than accept a
        // zero height.
        input.binding.etHeight.text!!.delete(0, 1)
        assertEquals("10", input.binding.etHeight.text.toString())
    }

    @Test
    fun emptyEntryShowsTheMessage() {
        val input = start(BMICalculateActivity::class.java)
        input.binding.etHeight.setText("170")
        input.binding.btnCalculate.performClick()
        // With age and weight empty, the calculation stops at the message and starts no result
        // screen.
        assertEquals("请填写完整的参数", ShadowToast.getTextOfLatestToast())
        val date = start(DateCalculatorActivity::class.java)
        date.binding.etDays.setText("")
        // An empty day count hides the result line instead of showing a stale or zero result.
        assertEquals(View.GONE, date.binding.tvAddedDate.visibility)
    }
}
