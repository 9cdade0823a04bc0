/*
 * Runs a speed unit converter screen in which keypad buttons build a decimal input string and two
 * spinners pick the source and target units. Each digit, delete or unit change calls convert,
 * which turns inputText into metres per second in baseValue and then into the target unit, and
 * updateDisplay shows both strings. The unit names held in fromUnit and toUnit act as keys in
 * convert's when branches, so they must match entries of unitNames.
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
import java.util.ArrayList
import java.util.HashMap

@Route(path = "/spirit/SpeedConversionActivity")
class SpeedConversionActivity : BaseVBActivity<ActivityValueConversionBinding>(R.layout.activity_value_conversion), View.OnClickListener,
    AdapterView.OnItemSelectedListener {

    var inputText = "0"
    var fromUnit = "米/秒"
    var toUnit = "千米/小时"
    var resultText = "0"
    /**
     * Intermediate value in metres per second, written by the first when in convert and read by
     * the second.
     */
    var baseValue: BigDecimal? = null
    val buttons: MutableList<Button> = ArrayList()

    companion object {
        // unitNames and unitSymbols are parallel by index; a spinner position picks one entry from
        // each.
        private val unitNames = arrayOf("米/秒", "千米/小时", "千米/秒", "海里/小时", "英里/小时", "英寸/秒", "英尺/秒", "光速", "马赫")
        private val unitSymbols = arrayOf("m/s", "km/h", "km/s", "kn", "mph", "ips", "fps", "c", "Ma")
    }

    override fun initView() {   // 页面逻辑
        initTitle()

        buttons.add(findViewById<Button>(R.id.btn_0))
        buttons.add(findViewById<Button>(R.id.btn_1))
        buttons.add(findViewById<Button>(R.id.btn_2))
        buttons.add(findViewById<Button>(R.id.btn_3))
        buttons.add(findViewById<Button>(R.id.btn_4))
        buttons.add(findViewById<Button>(R.id.btn_5))
        buttons.add(findViewById<Button>(R.id.btn_6))
        buttons.add(findViewById<Button>(R.id.btn_7))
        buttons.add(findViewById<Button>(R.id.btn_8))
        buttons.add(findViewById<Button>(R.id.btn_9))
        buttons.add(findViewById<Button>(R.id.btn_pt))
        buttons.add(findViewById<Button>(R.id.btn_clr))
        for (button in buttons) button.setOnClickListener(this)
        binding.ivDel.setOnClickListener(this)

        val data: MutableList<MutableMap<String?, String?>?> = ArrayList()
        for (i in unitNames.indices) {
            val item: MutableMap<String?, String?> = HashMap<String?, String?>()
            item.put("name", unitNames[i])
            item.put("unit", unitSymbols[i])
            data.add(item)
        }
        // One adapter serves both spinners; each row shows a name and its symbol.
        val adapter = SimpleAdapter(this, data, R.layout.item_value_conversion, arrayOf("name", "unit"), intArrayOf(R.id.tv_name, R.id.tv_unit))
        binding.spSelect1.setAdapter(adapter)
        binding.spSelect2.setAdapter(adapter)
        // Positions 0 and 1 match the initial fromUnit and toUnit values.
        binding.spSelect1.setSelection(0)
        binding.spSelect2.setSelection(1)
        binding.spSelect1.setOnItemSelectedListener(this)
        binding.spSelect2.setOnItemSelectedListener(this)
    }

    /**
     * Resets both strings to "0" without calling convert, since a zero input gives a zero result.
     */
    fun clear() {
        resultText = "0"
        inputText = resultText
        updateDisplay()
    }

    fun backspace() {
        if (inputText.length == 0) return
        // Drops the last character; deleting the only digit leaves "0" rather than an empty
        // string.
        inputText = inputText.substring(0, inputText.length - 1)
        if (inputText.length == 0) inputText = "0"
        convert()
        updateDisplay()
    }

    private fun updateDisplay() {
        binding.tvInput.setText(inputText)
        binding.tvResult.setText(resultText)
    }

    private fun convert() {
        // Normalise the input to metres per second first
        val input = BigDecimal(inputText)
        // Divisions use scale 20 with rounding mode 4 (half up); for example 36 km/h gives 36 /
        // 3.6 = 10 m/s.
        when (fromUnit) {
            "米/秒" -> baseValue = input
            "千米/小时" -> baseValue = input.divide(BigDecimal(3.6), 20, 4)
            "千米/秒" -> baseValue = input.divide(BigDecimal(0.001), 20, 4)
            "海里/小时" -> baseValue = input.divide(BigDecimal(1.9438444924406046), 20, 4)
            "英里/小时" -> baseValue = input.multiply(BigDecimal(0.44704))
            "英寸/秒" -> baseValue = input.multiply(BigDecimal(0.0254))
            "英尺/秒" -> baseValue = input.multiply(BigDecimal(0.3048))
            "光速" -> baseValue = input.multiply(BigDecimal(299792458))
            "马赫" -> baseValue = input.multiply(BigDecimal(340.3))
        }

        var result = BigDecimal(0)
        // Converts the metres-per-second value into the target unit, inverting the operation used
        // for that unit above.
        when (toUnit) {
            "米/秒" -> result = baseValue!!
            "千米/小时" -> result = baseValue!!.multiply(BigDecimal(3.6))
            "千米/秒" -> result = baseValue!!.multiply(BigDecimal(0.001))
            "海里/小时" -> result = baseValue!!.multiply(BigDecimal(1.9438444924406046))
            "英里/小时" -> result = baseValue!!.divide(BigDecimal(0.44704), 20, 4)
            "英寸/秒" -> result = baseValue!!.divide(BigDecimal(0.0254), 20, 4)
            "英尺/秒" -> result = baseValue!!.divide(BigDecimal(0.3048), 20, 4)
            "光速" -> result = baseValue!!.divide(BigDecimal(299792458), 20, 4)
            "马赫" -> result = baseValue!!.divide(BigDecimal(340.3), 20, 4)
        }

        // For example, a result of 10 becomes "10.0" and the ".0" suffix is stripped to give "10";
        // other decimals stay unchanged.
        var resStr = result.toDouble().toString()
        val suffix = resStr.substring(resStr.length - 2)
        if (suffix == ".0") resStr = resStr.substring(0, resStr.length - 2)
        resultText = resStr
    }

    override fun onClick(v: View) {
        // Digit and point keys stop at 20 characters, while delete and clear still work.
        if (v.id != R.id.iv_del && v.id != R.id.btn_clr && inputText.length >= 20) return
        // Key labels supply the appended text, and the delete view gets an empty symbol without a
        // cast.
        val symbol = if (v.id == R.id.iv_del) "" else (v as TextView).getText().toString()
        if (v.id == R.id.btn_clr) clear()
        else if (v.id == R.id.iv_del) backspace()
        else if (v.id == R.id.btn_pt) {
            // Allows at most one decimal point and does not convert, so the result refreshes on
            // the next digit.
            if (!inputText.contains(".")) inputText += "."
            updateDisplay()
        } else {
            // A lone "0" is replaced, so "0" then "5" gives "5", while "0." then "5" gives "0.5".
            inputText = if (inputText == "0") symbol else "$inputText$symbol"
            convert()
            updateDisplay()
        }
    }

    @SuppressLint("ResourceAsColor")
    override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // Hides the symbol column inside the spinner, because the symbol is shown in tvUnit1 or
        // tvUnit2 instead.
        parent.findViewById<TextView>(R.id.tv_unit).setVisibility(View.GONE)
        // One listener serves both spinners, so the spinner id decides whether the source or
        // target unit changes.
        if (parent.getId() == R.id.sp_select1) {
            binding.tvUnit1.setText(unitSymbols[position])
            fromUnit = unitNames[position]
            convert()
            updateDisplay()
        } else {
            binding.tvUnit2.setText(unitSymbols[position])
            toUnit = unitNames[position]
            convert()
            updateDisplay()
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
