/*
 * Checks the lunar calendar screen for one chosen date and for a day inside a leap month. choose
 * opens the date selector popup, sets its year, month and day pickers, and confirms. The test then
 * reads the date texts and the fortune dialog from the activity's binding. findCell walks the day
 * grid to find a cell by the text it starts with, so a day can be tapped directly.
 */
package com.caldatra.spirit.normal

import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import com.caldatra.base.PassedChecks
import com.caldatra.base.start
import com.caldatra.spirit.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Lunar calendar: a chosen day shows its lunar date, zodiac, weekday and stem-branch. */
@RunWith(RobolectricTestRunner::class)
class CalendarTest {
    @Before
    fun signApp() = PassedChecks.signApp()

    /**
     * The month picker is 1-based here: 2 selects February. The new date is applied only after the
     * sure button is pressed and the looper is idled.
     */
    private fun choose(activity: CalendarActivity, year: Int, month: Int, day: Int) {
        activity.binding.selectorButton.performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        popup.findViewById<NumberPicker>(R.id.selector_year).value = year
        popup.findViewById<NumberPicker>(R.id.selector_month).value = month
        popup.findViewById<NumberPicker>(R.id.selector_day).value = day
        popup.findViewById<Button>(R.id.selector_sure).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun lunarNewYear2024IsFirstDayOfDragonYear() {
        val activity = start(CalendarActivity::class.java)
        choose(activity, 2024, 2, 10)
        with(activity.binding) {
            assertEquals("2024年 2月", yearText.text.toString())
            // 10 February 2024 fell on a Saturday.
            assertEquals("星期六", weekText.text.toString())
            assertEquals("10", dayText.text.toString())
            assertEquals("正月初一", lunarText.text.toString())
            assertTrue(zodiacText.text.toString(), zodiacText.text.startsWith("龙年 正月"))
            assertTrue(stemBranchText.text.toString(), stemBranchText.text.startsWith("甲辰年 丙寅月 甲辰日"))
            // A 甲辰 day clashes with 戌, so the text must end with "● 冲狗".
            assertTrue(stemBranchText.text.toString(), stemBranchText.text.endsWith("● 冲狗"))
            // 辰 days: 青龙 at 辰, so the lucky hours are 寅 辰 巳 申 酉 亥.
            assertEquals("吉时： 寅 辰 巳 申 酉 亥  凶时： 子 丑 卯 午 未 戌", timeText.text.toString())
            // This button opens the dialog whose god-direction text is read below.
            jiXiongButton.performClick()
        }
        val gods = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.caixi_god_tv)
        // The two directions are joined by a newline in a single TextView.
        assertEquals("喜神：东北\n财神：东北", gods.text.toString())
    }

    @Test
    fun tappedDayOfLeapMonthShowsRunPrefix() {
        val activity = start(CalendarActivity::class.java)
        // 2023 has a leap second month, beginning on 22 March.
        choose(activity, 2023, 3, 1)
        // Day cells hold the solar day number, a newline, then more text. The newline in the
        // prefix stops "22" from matching a longer number.
        val cell = findCell(activity.binding.calendarContainer, "22\n")
        cell.performClick()
        // Choosing 1 March brings 22 March into the shown month, and tapping it shows the first
        // day of the leap second month.
        assertEquals("闰二月初一", activity.binding.lunarText.text.toString())
        assertEquals("兔年 闰二月小", activity.binding.zodiacText.text.toString())
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose text starts with
     * the prefix. A subtree without a match throws. runCatching swallows that throw, so the loop
     * moves on to the next child.
     */
    private fun findCell(root: android.view.View, prefix: String): TextView {
        if (root is TextView && root.text.startsWith(prefix)) return root
        if (root is android.view.ViewGroup) {
            for (i in 0 until root.childCount) {
                runCatching { return findCell(root.getChildAt(i), prefix) }
            }
        }
        // Reached when neither this view nor any of its children matched. The caller, or a parent
        // level, catches this.
        throw AssertionError("no day $prefix")
    }
}
