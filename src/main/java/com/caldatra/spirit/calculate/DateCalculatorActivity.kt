/*
 * Lets the user pick dates and shows two results: the day count between a start and an end date,
 * and the date a typed number of days after a base date. Each picker opens at today and writes the
 * choice as a yyyy-MM-dd string into a text view. The start and end pickers then recompute the
 * difference; the base picker and every edit of the day count recompute the added date. Each
 * result view is shown only when its calculation succeeds and is hidden when parsing or conversion
 * fails.
 */
package com.caldatra.spirit.calculate

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityDateCalculatorBinding
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

@Route(path = "/spirit/DateCalculatorActivity")
class DateCalculatorActivity : BaseVBActivity<ActivityDateCalculatorBinding>(R.layout.activity_date_calculator) {
    override fun initData() {
        initTitle()
        initBackButton()
        setupStatusBar()

        binding.btnStartDate.setOnClickListener{
            val instance = Calendar.getInstance()
            val curYear = instance.get(Calendar.YEAR)
            val curMonth = instance.get(Calendar.MONTH)
            val curDay = instance.get(Calendar.DAY_OF_MONTH)
            // DatePickerDialog reports zero-based months, hence the +1. DecimalFormat("00") pads
            // to two digits, so monthOfYear 2 and dayOfMonth 5 give "-03-05".
            val dp = DatePickerDialog(
                this,
                { view, year, monthOfYear, dayOfMonth ->
                    val format: NumberFormat = DecimalFormat("00")
                    binding.tvStartDate.text = (
                            format.format(year) + "-" + format.format(monthOfYear + 1)
                                    + "-" + format.format(dayOfMonth))
                    calculateDateDiff()
                },
                curYear,
                curMonth,
                curDay
            )
            dp.show()
        }
        binding.btnEndDate.setOnClickListener{
            val instance = Calendar.getInstance()
            val curYear = instance.get(Calendar.YEAR)
            val curMonth = instance.get(Calendar.MONTH)
            val curDay = instance.get(Calendar.DAY_OF_MONTH)
            // Same as the start picker, but it writes the end date; both then feed
            // calculateDateDiff.
            val dp = DatePickerDialog(
                this,
                { view, year, monthOfYear, dayOfMonth ->
                    val format: NumberFormat = DecimalFormat("00")
                    binding.tvEndDate.setText(
                        format.format(year) + "-" + format.format(monthOfYear + 1)
                                + "-" + format.format(dayOfMonth)
                    )
                    calculateDateDiff()
                },
                curYear,
                curMonth,
                curDay
            )
            dp.show()
        }
        binding.btnBaseDate.setOnClickListener{
            val instance = Calendar.getInstance()
            val curYear = instance.get(Calendar.YEAR)
            val curMonth = instance.get(Calendar.MONTH)
            val curDay = instance.get(Calendar.DAY_OF_MONTH)
            // The base date only drives calculateAddedDate, which also needs a day count in
            // etDays.
            val dp = DatePickerDialog(
                this,
                { view, year, monthOfYear, dayOfMonth ->
                val format: NumberFormat = DecimalFormat("00")
                    binding.tvBaseDate.setText(
                        format.format(year) + "-" + format.format(monthOfYear + 1)
                                + "-" + format.format(dayOfMonth)
                    )
                    calculateAddedDate()
                },
                curYear,
                curMonth,
                curDay
            )
            dp.show()
        }
        // onTextChanged fires on every keystroke, so the added date updates while typing. An empty
        // or non-integer field makes toInt throw, which hides the result.
        binding.etDays.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {
                calculateAddedDate()
            }

            override fun afterTextChanged(s: Editable) {
            }

        })
    }

    @SuppressLint("SetTextI18n")
    fun calculateAddedDate() {
        // Text that is not a yyyy-MM-dd date, such as the view's content before any date is
        // picked, throws ParseException here and hides the result.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        try {
            val date: Date = format.parse(binding.tvBaseDate.text.toString())
            val instance = Calendar.getInstance()
            instance.time = date
            // Adding to DAY_OF_YEAR carries into months and years. For example, 01-30 plus 3 days
            // gives 02-02, and a negative count moves backwards.
            instance.add(Calendar.DAY_OF_YEAR, binding.etDays.text.toString().toInt())
            val result = format.format(instance.time)
            binding.tvAddedDate.visibility = View.VISIBLE
            binding.tvAddedDate.text =
                binding.etDays.text.toString() + "天后为：" + result
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            binding.tvAddedDate.visibility = View.GONE
        }
    }

    fun calculateDateDiff() {
        try
        {
            // A failed parse is only logged and leaves its date null. Assigning null to a
            // calendar's time then throws, and the outer catch hides the difference until both
            // dates are valid.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            var date: Date? = null
            var date2: Date? = null
            try {
                date = simpleDateFormat.parse(binding.tvStartDate.text.toString())
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            try {
                date2 = simpleDateFormat.parse(binding.tvEndDate.text.toString())
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            val cal_st = GregorianCalendar()
            val cal_ed = GregorianCalendar()
            cal_st.time = date
            cal_ed.time = date2
            // Division by 86,400,000 ms is rounded to the nearest day. For example, 259,200,000 ms
            // gives 3, shown as "3.0". An end date before the start gives a negative count.
            val dayCount = Math.round((cal_ed.timeInMillis - cal_st.timeInMillis) / (1000.0 * 60 * 60 * 24)).toDouble()
            // The difference view appears only after both dates have parsed and the count has been
            // computed.
            binding.tvDateDiff.visibility = View.VISIBLE
            binding.tvDateDiff.text = "日期相差：${dayCount}天"
        } catch (e: Exception) {
            binding.tvDateDiff.visibility = View.GONE
        }
    }
}
