/*
 * Fills in the loan form on the rate screen, picks the start date through its picker popup and
 * reads back repayment rows. A helper enters the amount in 万元, the rate and the term, then sets
 * the date with the three number pickers and confirms. Another helper lays the list out so that a
 * row's views exist, then joins its six text fields into one line for comparison. The tests cover
 * the annuity and equal-principal schedules, and the messages for a missing rate or amount.
 */
package com.caldatra.spirit.develop

import android.view.View
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import com.caldatra.base.PassedChecks
import com.caldatra.base.start
import com.caldatra.spirit.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Loan schedule: 10 万元 at 4.9 % over one year, equal principal and annuity, from a December start. */
@RunWith(RobolectricTestRunner::class)
class RatesTest {
    @Before
    fun signApp() = PassedChecks.signApp()

    private fun enterLoan(activity: CaculateRatesActivity) {
        // The amount is in 万元, so 10 means a principal of 100000.
        activity.binding.rtAmount.setText("10")
        activity.binding.rtRate.setText("4.9")
        activity.binding.rtYearInt.setText("1")
        // Start date through the date popup: 2024-12-15.
        activity.binding.rtDate.performClick()
        // The date field opens a popup window, and its pickers are set directly before confirming.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        popup.findViewById<NumberPicker>(R.id.selector_year).value = 2024
        popup.findViewById<NumberPicker>(R.id.selector_month).value = 12
        popup.findViewById<NumberPicker>(R.id.selector_day).value = 15
        popup.findViewById<Button>(R.id.selector_sure).performClick()
        assertEquals("2024-12-15", activity.binding.rtDate.text.toString())
    }

    private fun row(activity: CaculateRatesActivity, position: Int): String {
        // Idling first applies adapter updates posted by the button click.
        ShadowLooper.idleMainLooper()
        val list = activity.binding.rvList
        // The list is measured 1080 wide and up to 20000 high, so all twelve rows get laid out and
        // the holder lookup for any row is not null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        val item = list.findViewHolderForAdapterPosition(position)!!.itemView
        return listOf(R.id.rates_date_tv, R.id.rates_payment_tv, R.id.rates_principal_tv, R.id.rates_interest_tv,
            R.id.rates_remaining_tv, R.id.rates_total_tv).joinToString(" | ") { item.findViewById<TextView>(it).text }
    }

    @Test
    fun annuityScheduleOfTenWanAtFourPointNine() {
        val activity = start(CaculateRatesActivity::class.java)
        enterLoan(activity)
        activity.binding.btnAnnuity.performClick()
        // One year of monthly payments gives 12 rows.
        assertEquals(12, activity.binding.rvList.adapter!!.itemCount)
        // The monthly rate is 4.9 % / 12, so the first interest is 100000 × 0.049 / 12 ≈ 408.33.
        // The annuity formula gives about 8556.17 a month, leaving 8147.83 of principal. The total
        // is twelve times the unrounded payment, 102673.99, not twelve times the rounded 8556.17.
        assertEquals("第1期 2024年12月15日 | 月供: 8556.17 | 本金: 8147.83 | 利息: 408.33 | 剩余本金: 91852.17 | 还款总额: 102673.99",
            row(activity, 0))
        // December is month 12 of its own year; the next row opens the next year.
        assertEquals("第2期 2025年1月15日", row(activity, 1).substringBefore(" |"))
        // the last payment clears the loan
        assertEquals("第12期 2025年11月15日 | 月供: 8556.17 | 本金: 8521.37 | 利息: 34.80 | 剩余本金: 0.00",
            row(activity, 11).substringBefore(" | 还款总额"))
    }

    @Test
    fun equalPrincipalScheduleOfTenWanAtFourPointNine() {
        val activity = start(CaculateRatesActivity::class.java)
        enterLoan(activity)
        activity.binding.btnEqualPrincipal.performClick()
        assertEquals(12, activity.binding.rvList.adapter!!.itemCount)
        // Equal principal repays 100000 / 12 ≈ 8333.33 each month, plus 408.33 interest in the
        // first month, which makes 8741.67. Total interest is 408.33 × (12 + 11 + … + 1) / 12 ≈
        // 2654.17.
        assertEquals("第1期 2024年12月15日 | 月供: 8741.67 | 本金: 8333.33 | 利息: 408.33 | 剩余本金: 91666.67 | 还款总额: 102654.17",
            row(activity, 0))
        // The twelfth row falls eleven months after the start, across the year boundary, as in the
        // annuity schedule.
        assertEquals("第12期 2025年11月15日", row(activity, 11).substringBefore(" |"))
    }

    @Test
    fun emptyRateAsksForTheRate() {
        val activity = start(CaculateRatesActivity::class.java)
        activity.binding.rtAmount.setText("10")
        activity.binding.rtYearInt.setText("1")
        activity.binding.btnEqualPrincipal.performClick()
        assertEquals("请输入贷款年利率", ShadowToast.getTextOfLatestToast())
        // The adapter is already set before any calculation, and a refused input leaves it with no
        // rows.
        assertEquals(0, activity.binding.rvList.adapter!!.itemCount)
    }

    @Test
    fun emptyAmountAsksForTheAmount() {
        val activity = start(CaculateRatesActivity::class.java)
        activity.binding.rtRate.setText("4.9")
        activity.binding.rtYearInt.setText("1")
        activity.binding.btnAnnuity.performClick()
        // A missing amount is caught before any rows are produced, with its own message.
        assertEquals("请输入贷款金额", ShadowToast.getTextOfLatestToast())
        assertEquals(0, activity.binding.rvList.adapter!!.itemCount)
    }
}
