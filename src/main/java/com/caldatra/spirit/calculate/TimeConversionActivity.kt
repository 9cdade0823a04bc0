/*
 * Converts a typed time value between nine units and shows both the input and the result. Keypad
 * and delete clicks edit the input string in onClick, then rerun convertValue and updateDisplay.
 * Spinner selections set fromUnit or toUnit and rerun the same pair. The activity's fields carry
 * all state between these calls: convertValue reads input and both unit names, then writes result
 * and output. initView must run first to wire the buttons, spinners and listeners.
 */
package com.caldatra.spirit.calculate

import android.annotation.SuppressLint
import android.icu.math.BigDecimal
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.SimpleAdapter
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityValueConversionBinding

/**
 * 时间单位换算
 */

@Route(path = "/spirit/TimeConversionActivity")
class TimeConversionActivity : BaseVBActivity<ActivityValueConversionBinding>(R.layout.activity_value_conversion), View.OnClickListener, AdapterView.OnItemSelectedListener {


    /**
     * Both unit fields must equal an entry of unitNames exactly, because convertValue matches
     * these literal strings; the defaults match spinner positions 3 and 4.
     */
    var fromUnit = "小时"
    var toUnit = "分钟"
    /**
     * Kept as a numeric string, never empty, because convertValue parses it with BigDecimal.
     */
    var input = "0"
    var output = "0"
    /**
     * Holds the value in hours from the first step of the last conversion.
     */
    var result: BigDecimal? = null
    /**
     * Twelve views (digits, point and clear) that all share this activity as their click listener.
     */
    val buttons = ArrayList<Button>()

    fun deleteLastDigit() {
        if (input.isEmpty()) return
        input = input.substring(0, input.length - 1)
        // Falls back to "0" so the parse still gets a number; for example "7" becomes "0".
        if (input.isEmpty()) input = "0"
        convertValue()
        updateDisplay()
    }

    override fun initView() {
        setupStatusBar()
        initTitle()
        initBackButton()

        buttons.add(findViewById(R.id.btn_0))
        buttons.add(findViewById(R.id.btn_1))
        buttons.add(findViewById(R.id.btn_2))
        buttons.add(findViewById(R.id.btn_3))
        buttons.add(findViewById(R.id.btn_4))
        buttons.add(findViewById(R.id.btn_5))
        buttons.add(findViewById(R.id.btn_6))
        buttons.add(findViewById(R.id.btn_7))
        buttons.add(findViewById(R.id.btn_8))
        buttons.add(findViewById(R.id.btn_9))
        buttons.add(findViewById(R.id.btn_pt))
        buttons.add(findViewById(R.id.btn_clr))

        for (button in buttons) {
            button.setOnClickListener(this)
        }
        binding.ivDel.setOnClickListener(this)

        // Each row carries a unit name and its symbol under the keys that SimpleAdapter binds to
        // tv_name and tv_unit.
        val data = ArrayList<HashMap<String, String>>()
        for (i in unitNames.indices) {
            val temp = HashMap<String, String>()
            temp["name"] = unitNames[i]
            temp["unit"] = unitSymbols[i]
            data.add(temp)
        }
        val adapter = SimpleAdapter(
            this, data, R.layout.item_value_conversion,
            arrayOf("name", "unit"),
            intArrayOf(R.id.tv_name, R.id.tv_unit)
        )

        // Both spinners share one adapter, so a position means the same unit in either.
        binding.spSelect1.adapter = adapter
        binding.spSelect2.adapter = adapter
        binding.spSelect1.setSelection(3)
        binding.spSelect2.setSelection(4)

        binding.spSelect1.onItemSelectedListener = this
        binding.spSelect2.onItemSelectedListener = this

    }

    /**
     * Resets the strings without calling convertValue, so result keeps its old hours value until
     * the next conversion.
     */
    fun clearAll() {
        output = "0"
        input = "0"
        updateDisplay()
    }

    fun updateDisplay() {
        binding.tvInput.text = input
        binding.tvResult.text = output
    }

    /**
     * Converts in two steps, first input to hours and then hours to the target unit. For example,
     * 2 days becomes 48 hours, then 2880 minutes. Every division keeps 20 decimal places, plus the
     * divisor's exponent for milliseconds, microseconds and picoseconds, with half-up rounding.
     */
    fun convertValue() {
        val original = BigDecimal(input)
        when (fromUnit) {
            "年" -> result = original.multiply(BigDecimal(8760))
            "周" -> result = original.multiply(BigDecimal(168))
            "天" -> result = original.multiply(BigDecimal(24))
            "小时" -> result = original
            "分钟" -> result = original.divide(BigDecimal(60), 20, BigDecimal.ROUND_HALF_UP)
            "秒" -> result = original.divide(BigDecimal(3600), 20, BigDecimal.ROUND_HALF_UP)
            "毫秒" -> result = original.divide(
                BigDecimal("3.6E6"),
                20 + 6,
                BigDecimal.ROUND_HALF_UP
            )
            "微秒" -> result = original.divide(
                BigDecimal("3.6E9"),
                20 + 9,
                BigDecimal.ROUND_HALF_UP
            )
            "皮秒" -> result = original.divide(
                BigDecimal("3.6E15"),
                20 + 15,
                BigDecimal.ROUND_HALF_UP
            )
            else -> {}
        }

        // The second step scales hours to the target unit; for example, 1.5 hours to seconds
        // multiplies by 3600 to give 5400.
        var converted: BigDecimal? = BigDecimal(0)
        when (toUnit) {
            "年" -> converted = result!!.divide(BigDecimal(8760), 20, BigDecimal.ROUND_HALF_UP)
            "周" -> converted = result!!.divide(BigDecimal(168), 20, BigDecimal.ROUND_HALF_UP)
            "天" -> converted = result!!.divide(BigDecimal(24), 20, BigDecimal.ROUND_HALF_UP)
            "小时" -> converted = result
            "分钟" -> converted = result!!.multiply(BigDecimal(60))
            "秒" -> converted = result!!.multiply(BigDecimal(3600))
            "毫秒" -> converted = result!!.multiply(BigDecimal("3.6E6"))
            "微秒" -> converted = result!!.multiply(BigDecimal("3.6E9"))
            "皮秒" -> converted = result!!.multiply(BigDecimal("3.6E15"))
            else -> {}
        }

        // The value passes through a double for display, so precision beyond a double is lost and
        // large values can show in exponent form, such as 3.6E15. A trailing ".0" is cut, so
        // 2880.0 shows as "2880".
        var outputValue = converted!!.toDouble().toString()
        if (outputValue.substring(outputValue.length - 2) == ".0") {
            outputValue = outputValue.substring(0, outputValue.length - 2)
        }
        output = outputValue
    }

    override fun onClick(v: View) {
        // Digits and the point stop at 20 characters, but delete and clear still work at the
        // limit.
        if ((v.id != R.id.iv_del && v.id != R.id.btn_clr) && input.length >= 20) return
        var num = ""
        if (v.id != R.id.iv_del) {
            // The button's own label is the text appended, so each digit button's text must be its
            // digit.
            num = (v as TextView).text.toString()
        }
        when (v.id) {
            R.id.btn_clr -> clearAll()
            R.id.iv_del -> deleteLastDigit()
            R.id.btn_pt -> {
                // Allows only one decimal point, and skips conversion because a trailing point
                // does not change the value.
                if (input.indexOf(".") == -1) input += "."
                updateDisplay()
            }
            else -> {
                // Replaces a lone "0" instead of appending, so pressing 7 gives "7", not "07".
                input = if (input != "0") input + num else num
                convertValue()
                updateDisplay()
            }
        }
    }

    @SuppressLint("ResourceAsColor")
    override fun onItemSelected(
        parent: AdapterView<*>,
        view: View,
        position: Int,
        id: Long
    ) {
        (parent.findViewById(R.id.tv_unit) as TextView).setVisibility(View.GONE)
        // The parent's id picks the spinner: sp_select1 sets the source unit and its label, and
        // any other spinner sets the target.
        if (parent.id == R.id.sp_select1) {
            binding.tvUnit1.text = unitSymbols[position]
            fromUnit = unitNames[position]
            convertValue()
            updateDisplay()
        } else {
            binding.tvUnit2.text = unitSymbols[position]
            toUnit = unitNames[position]
            convertValue()
            updateDisplay()
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    companion object {
        /**
         * Both arrays are parallel by index, so one spinner position selects the name and symbol
         * together.
         */
        val unitNames = arrayOf("年", "周", "天", "小时", "分钟", "秒", "毫秒", "微秒", "皮秒")
        val unitSymbols = arrayOf("y", "wk", "d", "h", "min", "s", "ms", "μs", "ps")
    }
}
