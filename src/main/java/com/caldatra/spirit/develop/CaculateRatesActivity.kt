/*
 * Builds a month-by-month loan repayment schedule from the rate, amount, term and start-date
 * fields, in two modes: equal principal per month or a fixed annuity payment. Each of the two
 * button handlers validates the input, loads the shared loan fields, rebuilds scheduleMap keyed by
 * month index, copies it into scheduleList and then notifies the adapter that displays that list.
 * The start date comes from a calendar popup whose callback, transmitPeriod, writes the chosen
 * date into the date text and the selected* fields. Those fields seed the popup the next time it
 * opens. The amount is entered in units of 10,000 and the rate in percent.
 */
package com.caldatra.spirit.develop

import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.DayInfo as RatesInfo
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.adapter.CaculateRatesInfoAdapter
import com.caldatra.base.utils.ToastUitls
import com.caldatra.base.widget.calendarchange.CalendarSelectorSolar
import com.caldatra.base.widget.edittext.InputFilterUtils
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityCaculateRatesBinding
import java.util.Calendar
import kotlin.math.pow

@Route(path = "/spirit/CaculateRatesActivity")
class CaculateRatesActivity : BaseVBActivity<ActivityCaculateRatesBinding>(R.layout.activity_caculate_rates), CalendarSelectorSolar.ICalendarSelectorCallBack {
    override fun initView() {
        setupStatusBar();
        initTitle()
        initBackButton()

        // These defaults only fill the fields before the first button press; each press overwrites
        // them from the inputs.
        principal = 1000000.0 // 默认贷款总额，单位：元
        val cal: Calendar = Calendar.getInstance()
        selectedYear = cal.get(Calendar.YEAR);//得到年
        selectedMonth = cal.get(Calendar.MONTH) + 1;//得到月，因为从0开始的，所以要加1
        selectedDay = cal.get(Calendar.DAY_OF_MONTH);//得到天
        annualRate = 0.05
        monthlyRate =  annualRate / 12.0
        years = 30.0
        totalMonths = years * 12.0
        firstMonthInterest = remainingPrincipal * monthlyRate
        monthlyPrincipal = remainingPrincipal / totalMonths
        firstMonthPayment = firstMonthInterest + monthlyPrincipal

        // prepaid is never assigned in this class and stays 0.0, so this equals principal.
        remainingPrincipal = principal - prepaid
        if (!scheduleList.isEmpty()) {
            scheduleList.clear()
        }
        // The adapter holds this exact list instance, so the handlers clear and refill it rather
        // than replace it.
        infoAdapter = CaculateRatesInfoAdapter(this, scheduleList)
        binding.also {
            it.rvList.layoutManager = LinearLayoutManager(this)
            it.rvList.adapter = infoAdapter
        }
        // 格式化日期
        binding.rtDate.text = "$selectedYear-$selectedMonth-$selectedDay"
        // The rate field takes at most 3 characters, e.g. 4.9, plus the filter from
        // InputFilterUtils.
        val myFilter: InputFilter = InputFilter.LengthFilter(3)
        binding.rtRate.filters = arrayOf(myFilter, InputFilterUtils.getInputFilter(this))

        // The term field takes at most 2 characters; validateInput further limits it to 1..30
        // years.
        val myFilter1: InputFilter = InputFilter.LengthFilter(2)
        binding.rtYearInt.filters = arrayOf(myFilter1, InputFilterUtils.getInputFilter(this))

        initCalendarSelector()
        binding.btnEqualPrincipal.setOnClickListener { v: View ->
            if (!validateInput()) {
                return@setOnClickListener
            }
            val rateStr: String = binding.rtRate.text.toString()
            val loanAmountStr: String = binding.rtAmount.text.toString()
            val yearsStr: String = binding.rtYearInt.text.toString()
            val startDateStr: String = binding.rtDate.text.toString()
            // The destructuring needs at least three parts, which the date text written by
            // initView and transmitPeriod always has.
            val (startYearStr, startMonthStr, startDayStr) = Regex("-").split(startDateStr, 0).toTypedArray()
            // An amount of 100 gives 1,000,000, and a rate of 5 gives 0.05 a year and about
            // 0.0041667 a month.
            principal = loanAmountStr.toDouble() * 10000
            annualRate = rateStr.toDouble() / 100
            monthlyRate = annualRate / 12
            years = yearsStr.toDouble()
            totalMonths = years * 12
            firstMonthInterest = remainingPrincipal * monthlyRate
            monthlyPrincipal = remainingPrincipal / totalMonths
            firstMonthPayment = firstMonthInterest + monthlyPrincipal
            remainingPrincipal = principal - prepaid
            if (!scheduleList.isEmpty()) {
                scheduleList.clear()
            }

            scheduleMap.clear()
            // totalMonths is a Double, so the loop produces rows 0 to totalMonths − 1; for
            // example, 30 years give 360 rows.
            var month = 0
            while (month < totalMonths) {
                // Example with P=1,000,000 at 5% over 360 months and prepaid 0: each month repays
                // 2,777.78 of principal. Month 0 interest is 1,000,000 × 0.0041667 ≈
                // 4,166.7, and the total repayment is 361 × 4,166.67 / 2 + 1,000,000 ≈ 1,752,083.
                // The row date adds the index to the start month: starting in month 5, row 3 gives
                // month 8 of the same year and row 8 gives 13, which becomes month 1 of the next
                // year.
                val info = RatesInfo(
                    month,
                    principal,
                    // 总还款额 = (总月数 + 1) * 本金 * 月利率 / 2 + 本金
                    (1 + totalMonths) * principal * monthlyRate / 2 + principal,
                    annualRate,
                    monthlyRate,
                    years,
                    totalMonths,
                    (principal - remainingPrincipal / totalMonths * month) * monthlyRate,
                    remainingPrincipal / totalMonths,
                    (principal - remainingPrincipal / totalMonths * month) * monthlyRate + remainingPrincipal / totalMonths,
                    principal - remainingPrincipal / totalMonths * (month + 1),
                    remainingPrincipal / totalMonths * (month + 1),
                    (startMonthStr.toInt() + month - 1) / 12 + startYearStr.toInt(),
                    (startMonthStr.toInt() + month - 1) % 12 + 1,
                    startDayStr.toInt()
                )
                // Keying by month index means rerunning a calculation replaces rows instead of
                // adding to them.
                scheduleMap[month] = info
                month++
            }
            if (!scheduleList.isEmpty()) {
                scheduleList.clear()
            }
            for (key in scheduleMap.keys) {
                scheduleList.add(scheduleMap[key]!!)
            }
            // All rows are redrawn, because the whole list was replaced.
            infoAdapter?.notifyDataSetChanged()
        }

        // The annuity handler reads and validates the inputs exactly as the equal-principal
        // handler does; only the per-row amounts differ.
        binding.btnAnnuity.setOnClickListener { v: View ->
            if (!validateInput()) {
                return@setOnClickListener
            }
            val rateStr: String = binding.rtRate.text.toString()
            val loanAmountStr: String = binding.rtAmount.text.toString()
            val yearsStr: String = binding.rtYearInt.text.toString()
            val startDateStr: String = binding.rtDate.text.toString()
            val (startYearStr, startMonthStr, startDayStr) = Regex("-").split(startDateStr, 0).toTypedArray()
            principal = loanAmountStr.toDouble() * 10000
            annualRate = rateStr.toDouble() / 100
            monthlyRate = annualRate / 12
            years = yearsStr.toDouble()
            totalMonths = years * 12
            firstMonthInterest = remainingPrincipal * monthlyRate
            monthlyPrincipal = remainingPrincipal / totalMonths
            firstMonthPayment = firstMonthInterest + monthlyPrincipal
            remainingPrincipal = principal - prepaid
            if (!scheduleList.isEmpty()) {
                scheduleList.clear()
            }

            scheduleMap.clear()
            var month = 0
            while (month < totalMonths) {
                // This is the fixed payment P·r·(1+r)^n / ((1+r)^n − 1). For P=1,000,000,
                // r=0.05/12 and n=360 it is about 5,368.22. validateInput rejects a zero rate, so
                // neither divisor is zero.
                val payment = principal * monthlyRate * (1 + monthlyRate).pow(totalMonths) / ((1 + monthlyRate).pow(totalMonths) - 1)
                // This is the balance left after k payments; at k=0 it equals P. So month 0
                // interest is about 4,166.67 and its principal share is about 5,368.22 − 4,166.67
                // = 1,201.55.
                val balanceBefore = principal * (1 + monthlyRate).pow(month) - payment * ((1 + monthlyRate).pow(month) - 1) / monthlyRate
                // This is the same formula at k+1, so the last row, where k+1 = n, comes to about
                // zero apart from floating-point rounding.
                val balanceAfter = principal * (1 + monthlyRate).pow(month + 1) - payment * ((1 + monthlyRate).pow(month + 1) - 1) / monthlyRate
                val info = RatesInfo(
                    month,
                    principal,
                    // 总还款额 = 本金 * 月利率 * （1 + 月利率）^^总月数 / ((1 + 月利率)^^总月数 - 1) * 总月数
                    principal * (annualRate / 12) * (1 + annualRate / 12).pow(totalMonths) / ((1 + annualRate / 12).pow(totalMonths) - 1) * totalMonths,
                    annualRate,
                    monthlyRate,
                    years,
                    totalMonths,
                    balanceBefore * monthlyRate,
                    payment - balanceBefore * monthlyRate,
                    principal * monthlyRate * (1 + monthlyRate).pow(totalMonths) / ((1 + monthlyRate).pow(totalMonths) - 1),
                    balanceAfter,
                    principal - balanceAfter,
                    (startMonthStr.toInt() + month - 1) / 12 + startYearStr.toInt(),
                    (startMonthStr.toInt() + month - 1) % 12 + 1,
                    startDayStr.toInt()
                )
                scheduleMap[month] = info
                month++
            }
            if (!scheduleList.isEmpty()) {
                scheduleList.clear()
            }
            for (key in scheduleMap.keys) {
                scheduleList.add(scheduleMap[key]!!)
            }
            infoAdapter?.notifyDataSetChanged()
        }
    }

    private var infoAdapter: CaculateRatesInfoAdapter? = null
    /**
     * A scratch buffer that both handlers clear and refill before copying it into scheduleList.
     */
    private val scheduleMap = HashMap<Int, RatesInfo>()
    private val scheduleList = ArrayList<RatesInfo>()
    private var principal = 0.0 // 贷款总额，单位：元
    private var annualRate = 0.0 // 年利率
    private var monthlyRate = 0.0 // 月利率
    private var years = 0.0 // 贷款年限
    private var totalMonths = 0.0 // 总月数
    private var monthlyPrincipal = 0.0 // 每月本金
    private var remainingPrincipal = 0.0 // 剩余本金
    private var firstMonthInterest = 0.0 // 首月利息
    private var firstMonthPayment = 0.0 // 第一个月的还款额
    private var prepaid = 0.0 // 已还本金

    /**
     * Creates the selector if needed, then always resets it to the current selection so the popup
     * opens on the last chosen date.
     */
    fun showCalendar(view: View?) {
        if (calendarSelector == null) {
            calendarSelector = CalendarSelectorSolar(this, selectedYear, selectedMonth, selectedDay, this)
        }
        calendarSelector?.setmSelectedYear(selectedYear)
        calendarSelector?.setmSelectedMonth(selectedMonth)
        calendarSelector?.setmSelectedDay(selectedDay)
        calendarSelector?.show(binding.calendarAnchor)
    }
    /**
     * Accepts a rate that is nonzero and below 10 percent, a term of 1 to 30 years and any
     * non-empty amount. It returns false after showing a toast for the first rule that fails.
     */
    private fun validateInput(): Boolean {
        if (TextUtils.isEmpty(binding.rtRate.text)) {
            ToastUitls.showShortToast(this, "请输入贷款年利率")
            return false
        }
        if (TextUtils.isEmpty(binding.rtRate.text.toString())) {
            ToastUitls.showShortToast(this, "请输入贷款年利率")
            return false
        }
        if (binding.rtRate.text.toString().toDouble() == 0.0) {
            ToastUitls.showShortToast(this, "请输入正确贷款年利率")
            return false
        }
        if (binding.rtRate.text.toString().toDouble() >= 10) {
            ToastUitls.showShortToast(this, "请输入正确贷款年利率")
            return false
        }
        if (TextUtils.isEmpty(binding.rtYearInt.text)) {
            ToastUitls.showShortToast(this, "请输入贷款年限")
            return false
        }
        if (TextUtils.isEmpty(binding.rtYearInt.text.toString())) {
            ToastUitls.showShortToast(this, "请输入贷款年限")
            return false
        }
        if (binding.rtYearInt.text.toString().toLong() == 0L) {
            ToastUitls.showShortToast(this, "请输入正确贷款年限")
            return false
        }
        if (binding.rtYearInt.text.toString().toLong() > 30) {
            ToastUitls.showShortToast(this, "请输入正确贷款年限")
            return false
        }
        if (TextUtils.isEmpty(binding.rtAmount.text)) {
            ToastUitls.showShortToast(this, "请输入贷款金额")
            return false
        }

        return true
    }
    private var calendarSelector: CalendarSelectorSolar? = null

    /**
     * The month is 1-based, unlike Calendar.MONTH. The fields start at today's date and are
     * updated by transmitPeriod.
     */
    private var selectedYear = 0
    private var selectedMonth = 0
    private var selectedDay = 0
    /**
     * The selector is built once here; the date text itself acts as the button that opens it.
     */
    private fun initCalendarSelector() {
        calendarSelector = CalendarSelectorSolar(this, selectedYear, selectedMonth, selectedDay, this)
        binding.rtDate.setOnClickListener {
            showCalendar(it)
        }
    }

    /**
     * Each value carries a year, month or day suffix character, which is stripped before parsing.
     * For example, a month value of 5 followed by the month character becomes 5. All three keys
     * must be present, or the !! throws.
     */
    override fun transmitPeriod(result: HashMap<String, String>) {
        val year = result["year"]!!.replace("年", "").toInt()
        val month = result["month"]!!.replace("月", "").toInt()
        val day = result["day"]!!.replace("日", "").toInt()
        binding.rtDate.text = "$year-$month-$day"
        selectedYear = year
        selectedMonth = month
        selectedDay = day
    }
}
