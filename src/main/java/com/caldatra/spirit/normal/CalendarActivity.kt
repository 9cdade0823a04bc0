/*
 * Shows a month calendar and, for one selected date, that date's lunar details, stem-branch text,
 * good and bad signs and good and bad hours. The selected year, month and day are shared state.
 * Initial setup, both callback overloads and transmitPeriod each set them and then call
 * showCalendarInfo. showCalendarInfo reads that date's TodayInfo from
 * CalendarChinese.getDayMapInfo(), keyed only by the two-digit day. The skipCallback flag ties
 * transmitPeriod to the next parameterless callback, so that callback does not overwrite the
 * picked day. selectSure replaces the CalendarView and reattaches both listeners.
 */
package com.caldatra.spirit.normal

import android.text.format.Time
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.utils.CalendarLookup
import com.caldatra.base.utils.calender.CalendarChineseSimply
import com.caldatra.base.utils.calender.DateStemBranchUtils
import com.caldatra.base.widget.calendarchange.CalendarSelector
import com.caldatra.base.widget.dialogue.CaixiGodDialog
import com.caldatra.base.widget.listener.OnCommonDialogListener
import com.caldatra.base.widget.utils.LogUtils
import com.caldatra.base.widget.view.CalendarSettingDialog
import com.caldatra.calendar.CalendarChinese
import com.caldatra.calendar.CalendarView
import com.caldatra.calendar.CalendarViewMonthOnShow
import com.caldatra.calendar.CalendarViewMonthOnSingleClicked
import com.caldatra.calendar.bean.TodayInfo
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityCalendarLayoutBinding
import com.blankj.utilcode.util.SpanUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.TimeZone

@Route(path = "/spirit/CalendarActivity")
class CalendarActivity : BaseVBActivity<ActivityCalendarLayoutBinding>(R.layout.activity_calendar_layout), CalendarViewMonthOnSingleClicked, CalendarViewMonthOnShow,
    OnCommonDialogListener, CalendarSelector.ICalendarSelectorCallBack {

    private val tag = CalendarActivity::class.java.simpleName
    private var calendarView: CalendarView? = null
    private var selector: CalendarSelector? = null
    private var settingDialog : CalendarSettingDialog? = null

    /**
     * Lookup value for the last shown day, read when jiXiongButton is clicked. If an exception
     * happens before it is reassigned, it keeps the previous day's value.
     */
    private var jiXiong: String? = null

    /**
     * Device date when the screen opened, with a 1-based month. callback() goes back to it when
     * the shown month is the opening month.
     */
    private var initYear  = 0
    private var initMonth = 0
    private var initDay   = 0

    /**
     * Date whose details are shown, with a 1-based month. Calendar.MONTH and ShowBydateChanged
     * both use 0-based months.
     */
    private var selectedYear  = 0
    private var selectedMonth = 0
    private var selectedDay   = 0

    /**
     * True means the parameterless callback runs normally. transmitPeriod sets it false, and that
     * callback then returns early once and sets it back to true.
     */
    private var skipCallback = true

    override fun initView() {
        setupStatusBar()
        initCalendar()
    }

    /**
     * Records today as both the initial and the selected date, puts a new CalendarView into the
     * container, renders the details and wires the three buttons.
     */
    private fun initCalendar() {
        val calendar = Calendar.getInstance()
        binding.apply {
            initYear = calendar[Calendar.YEAR]
            selectedYear = initYear
            // Calendar.MONTH is 0-based, so March gives 2 + 1 = 3.
            initMonth = calendar[Calendar.MONTH] + 1
            selectedMonth = initMonth
            initDay = calendar[Calendar.DAY_OF_MONTH]
            selectedDay = initDay

            LogUtils.i(tag, "showCalendarInfo init=$initYear,$initMonth,$initDay")
            calendarView = CalendarView(this@CalendarActivity)
            calendarContainer.addView(calendarView)
            calendarView?.setCalendarViewMonthOnSingleClicked(this@CalendarActivity)
            calendarView?.setCalendarViewMonthOnShow(this@CalendarActivity)
            showCalendarInfo()

            // The selector is created up front. The click handler recreates it only if it is null.
            selector = CalendarSelector(this@CalendarActivity, selectedYear, selectedMonth, selectedDay, this@CalendarActivity)
            selectorButton.setOnClickListener {
                if (selector == null) {
                    selector = CalendarSelector(this@CalendarActivity, selectedYear, selectedMonth, selectedDay, this@CalendarActivity)
                }
                // Pushes the date currently shown into the popup, because calendar clicks may have
                // changed it since the popup was built.
                selector?.setmSelectedYear(selectedYear)
                selector?.setmSelectedMonth(selectedMonth)
                selector?.setmSelectedDay(selectedDay)
                selector?.show(binding.selectorAnchor)
            }

            todayButton.setOnClickListener { calendarView?.showToday() }
            settingButton.setOnClickListener {
                // The setting dialog is built once, on first click, and reused; onDestroy
                // dismisses it.
                if (settingDialog == null) {
                    settingDialog = CalendarSettingDialog(this@CalendarActivity).also {
                        it.setCommonDialogListener(this@CalendarActivity)
                    }
                }
                settingDialog?.show()
            }
        }
    }

    /**
     * Pads to two digits to match the day-map keys: 7 gives "07", 12 gives "12".
     */
    private fun padTwoDigits(num: Int) = if (num < 10) "0$num" else "$num"
    
    /**
     * Opens nothing when the shown day had no lookup value.
     */
    private fun showCaixiGodDialog(jiStr: String?) {
        if (jiStr == null) return
        CaixiGodDialog(this, jiStr).show()
    }
    
    /**
     * Looks up only the selected day in whatever month the day map currently holds. With no entry
     * for that day, it logs and leaves every field unchanged.
     */
    private fun showCalendarInfo(){
        LogUtils.i(tag, "showCalendarInfo =$selectedYear,$selectedMonth,$selectedDay")
        val dayMapInfo = CalendarChinese.getDayMapInfo()
        val todayInfo = dayMapInfo[padTwoDigits(selectedDay)] as TodayInfo?
        if (todayInfo == null) {
            LogUtils.i(tag, "showCalendarInfo todayInfo = null")
            return
        }
        with(binding){
            yearText.text = "${todayInfo.getsYear()}年 ${todayInfo.getsMonth()}月"
            // In January and February, a lunar 11th or 12th month still belongs to the previous lunar year.
            val lunarMonthName = "${todayInfo.yinmonth}"
            // Example: selectedMonth 1 with a lunar month containing 腊 and selectedYear 2024 gives
            // zodiacYear 2023.
            val zodiacYear = if (selectedMonth <= 2 && (lunarMonthName.contains("十") || lunarMonthName.contains("冬") || lunarMonthName.contains("腊"))) selectedYear - 1 else selectedYear
            zodiacText.text = "${CalendarChineseSimply.getChineseZodiac(zodiacYear)}年 ${todayInfo.getlMonthName()}"
            weekText.text = "星期${todayInfo.week}"
            dayText.text = "${todayInfo.getsDay()}"
            // An isleap value of 0 means a normal month; any other value adds the 闰 prefix.
            lunarText.text = if (todayInfo.isleap == 0) "${todayInfo.yinmonth}${todayInfo.getlDayName()}" else "闰${todayInfo.yinmonth}${todayInfo.getlDayName()}"
            val stemUse = "${todayInfo.wxDay}${todayInfo.xin_su}${todayInfo.ji_xiong} ● 冲${todayInfo.chong_animal}"

            // The current time is formatted in GMT+08, and only its time-of-day part is used
            // below.
            val date = Date(System.currentTimeMillis())
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT+08")
            val time = simpleDateFormat.format(date)

            yiText.text = todayInfo.yi
            jiText.text = todayInfo.ji

            // substring(10) keeps " HH:mm:ss" with its leading space. The date 2024-03-05 at
            // 14:30:00 gives "2024-03-05 14:30:00": the date comes from the selection and the time
            // from now.
            val calendarStr = "${selectedYear}-${padTwoDigits(selectedMonth)}-${padTwoDigits(selectedDay)}" + time.substring(10, time.length)
            var stemBranchTmp = ""

            // Any exception during parsing or lookup is swallowed. stemBranchText, timeText and
            // jiXiong then keep their earlier state.
            try {
                val stemBranch = DateStemBranchUtils.SimpleCalStemBranch(calendarStr)
                LogUtils.d(tag, "stemBranch xx $stemBranch")
                stemBranchText.text = stemBranch.subtitle + "  " + stemUse
                // The link, with 日 removed and trimmed, is the key into the getJiXiong map. A null
                // link gives an empty key.
                stemBranchTmp = stemBranch.link?.replace("日", "")?.trim() ?: ""
                jiXiong = CalendarLookup.getJiXiong()[stemBranchTmp]
                jiXiong?.let { showJiXiongTimes(it) }
            } catch (e: Exception) {
            }
            // Set again on every refresh; the click reads the jiXiong field at click time.
            jiXiongButton.setOnClickListener{ showCaixiGodDialog(jiXiong) }
        }
    }

    /**
     * Builds the text of good and bad hours and colours the current shichen in red within it.
     */
    private fun showJiXiongTimes(jiXiong: String) {
        with(binding) {
            val time = Time()
            time.setToNow()
            val hour = time.hour
            // Element 0 is used as the good hours and element 1 as the bad hours.
            val jxArray = CalendarLookup.getJiXiongStringArray(jiXiong)
            val jiTime = jxArray[0]
            val xiongTime = jxArray[1]
            val shiChen = CalendarLookup.getShichengName(hour)
            var s = "吉时： $jiTime" + resources.getString(R.string.xiong_time) + xiongTime
            s = s.replace("\\[".toRegex(), "")
            s = s.replace("\\]".toRegex(), "")
            s = s.replace(",".toRegex(), "")
            // strip leading and trailing characters <= ' '
            var end: Int
            var start = 0
            end = s.length - 1
            var ck: Boolean
            var ck2: Boolean
            ck2 = false
            // Two-phase trim. Phase one advances start past characters with code <= 32. Once it
            // meets a visible character, phase two moves end back the same way. An all-blank
            // string ends with start > end, giving "".
            while (start <= end) {
                ck = s[if (!ck2) start else end].toInt() <= 32
                if (!ck2) {
                    if (!ck) {
                        ck2 = true
                    } else {
                        start++
                    }
                } else {
                    if (!ck) {
                        break
                    }
                    end--
                }
            }
            val shiChenStr = s.subSequence(start, end + 1).toString()
            // If the current shichen name is not found, timeText keeps its old content.
            val index = shiChenStr.indexOf(shiChen)
            if (index < 0)
                return
            val preStr = shiChenStr.substring(0, index)
            // Only one character is highlighted: the one at the match index.
            val currentStr = shiChenStr.substring(index, index + 1)
            val nextStr = shiChenStr.substring(index + 1)
            // Text before and after the match is drawn in main_view_color and the single character
            // in svg_red; create() applies the result to timeText.
            SpanUtils.with(timeText).append(preStr).setForegroundColor(resources.getColor(R.color.main_view_color)).append(currentStr).setForegroundColor(resources.getColor(com.caldatra.base.R.color.svg_red)).append(nextStr).setForegroundColor(resources.getColor(R.color.main_view_color)).create()
        }
    }

    /**
     * Takes the clicked date as strings under sYear, sMonth and sDay. A missing key leaves that
     * part unchanged, and a non-numeric value throws NumberFormatException.
     */
    override fun callback(selectedDay: HashMap<String, String>) {
        selectedDay["sYear"]?.let { selectedYear = it.toInt() }
        selectedDay["sMonth"]?.let { selectedMonth = it.toInt() }
        selectedDay["sDay"]?.let { this.selectedDay = it.toInt() }
        LogUtils.i(tag, "callback clickyear selectedDay=$selectedYear,$selectedMonth,${this.selectedDay}")
        showCalendarInfo()
    }

    override fun onDestroy() {
        settingDialog?.dismiss()
        super.onDestroy()
    }

    override fun callback() {
        // transmitPeriod clears the flag so that the month-shown callback following it is ignored once
        if (!skipCallback) {
            skipCallback = true
            return
        }
        // Uses the day-01 entry to learn which year and month the map now holds. Without that
        // entry, nothing changes.
        val dayMapInfo = CalendarChinese.getDayMapInfo()
        if (dayMapInfo[padTwoDigits(1)] == null) return
        val aNull: Any = (dayMapInfo[padTwoDigits(1)] as TodayInfo?)?.getsYear() ?: ""
        val aNull2: Any = (dayMapInfo[padTwoDigits(1)] as TodayInfo?)?.getsMonth() ?: ""
        // Example: opened on 2024-03-15. Showing April selects 2024-04-01, and returning to March
        // restores the 15th.
        if (aNull != initYear || aNull2 != initMonth) {
            selectedDay = 1
            (dayMapInfo[padTwoDigits(1)] as TodayInfo?)?.apply {
                selectedYear = this.getsYear()
                selectedMonth = this.getsMonth()
            }
        } else {
            //显示初始存储的日期
            selectedDay = initDay
            selectedYear = initYear
            selectedMonth = initMonth
        }

        LogUtils.i(tag, "showCalendarInfo callback init=${selectedYear},${selectedMonth},${selectedDay}  ${(dayMapInfo[padTwoDigits(1)] as TodayInfo?)?.getsMonth()}")
        showCalendarInfo()
    }

    /**
     * Swaps in a fresh CalendarView with both listeners attached. The selected date and the shown
     * details stay as they are.
     */
    override fun selectSure() {
        binding.calendarContainer.removeAllViews()
        calendarView = CalendarView(this)
        binding.calendarContainer.addView(calendarView)
        calendarView?.setCalendarViewMonthOnSingleClicked(this)
        calendarView?.setCalendarViewMonthOnShow(this)
    }

    override fun selectCancel() {

    }

    /**
     * Strips the suffixes before parsing, so "2024年" gives 2024. A missing key throws.
     */
    override fun transmitPeriod(result: HashMap<String, String>) {
        val year: Int? = result["year"]!!.replace("年", "").toInt()
        val month: Int? = result["month"]!!.replace("月", "").toInt()
        val day: Int? = result["day"]!!.replace("日", "").toInt()
        //显示选择日期界面
        if (year != null && month != null && day != null) {
            // Month is passed 0-based, so 5月 becomes 4.
            calendarView?.ShowBydateChanged(year, month - 1, day)
            selectedYear = year
            selectedMonth = month
            selectedDay = day
        }


        // Makes the next parameterless callback return early instead of resetting the day to 1 or
        // to the initial day.
        if (skipCallback) {
            skipCallback = false
        }
        LogUtils.i(tag, "showCalendarInfo transmitPeriod =$selectedYear,$selectedMonth,$selectedDay")
        showCalendarInfo()
    }
}
