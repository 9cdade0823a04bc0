/*
 * Converts an area typed on an on-screen keypad from one unit to another and shows both numbers.
 * The digit, point, clear and delete buttons edit inputText, and two spinners that share one
 * adapter set fromUnit and toUnit. Each edit or selection calls convertValue, which scales the
 * input to square metres in baseValue and then scales that into the target unit. updateDisplay
 * then copies inputText and resultText to the screen. The two unit arrays are parallel, so one
 * spinner position indexes both the name used by the conversion switches and the symbol shown
 * beside the value.
 */
package com.caldatra.spirit.calculate

import android.annotation.SuppressLint
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.SimpleAdapter
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityValueConversionBinding
import java.math.BigDecimal

@Route(path = "/spirit/AreaConversionActivity")
class AreaConversionActivity: BaseVBActivity<ActivityValueConversionBinding>(R.layout.activity_value_conversion), View.OnClickListener,
    AdapterView.OnItemSelectedListener {
    /**
     * Names double as the keys matched by both when blocks in convertValue; their order must match
     * unitSymbols, and positions 0 and 1 are the defaults chosen in initView.
     */
    private val unitNames: Array<String> = arrayOf(
        "平方千米",
        "平方米",
        "平方分米",
        "平方厘米",
        "平方毫米",
        "平方微米",
        "公顷",
        "公亩",
        "英亩",
        "平方英里",
        "平方码",
        "平方英尺",
        "平方英寸",
        "平方竿",
        "顷",
        "亩",
        "平方尺",
        "平方寸",
        "平方公里"
    )
    /**
     * Symbols at the same index as unitNames, shown in each spinner row and beside the input and
     * result.
     */
    private val unitSymbols: Array<String> = arrayOf(
        "km\u00B2",
        "m\u00B2",
        "dm\u00B2",
        "cm\u00B2",
        "mm\u00B2",
        "\u03BCm\u00B2",
        "ha",
        "a",
        "ac",
        "mile\u00B2",
        "yd\u00B2",
        "ft\u00B2",
        "in\u00B2",
        "rd\u00B2",
        "qing",
        "mu",
        "chi\u00B2",
        "cun\u00B2",
        "gongli\u00B2"
    )
    /**
     * Input expressed in square metres, written by the fromUnit switch and read with !! by the
     * toUnit switch, so it is null until the first conversion runs.
     */
    private var baseValue: BigDecimal? = null
    /**
     * These two defaults equal unitNames[0] and unitNames[1], the spinner positions selected in
     * initView.
     */
    private var fromUnit: String = "平方千米"
    private var toUnit: String = "平方米"
    /**
     * "0" stands for an empty entry, so the next digit replaces it instead of being appended.
     */
    private var inputText: String = "0"
    private var resultText: String = "0"
    private val numberButtons = mutableListOf<Button>()


    override fun initView() {
        setupStatusBar()
        initTitle()
        initBackButton()

        // The clear button is registered with the digits so it shares onClick; the delete image is
        // registered separately below.
        numberButtons.add(findViewById(R.id.btn_0))
        numberButtons.add(findViewById(R.id.btn_1))
        numberButtons.add(findViewById(R.id.btn_2))
        numberButtons.add(findViewById(R.id.btn_3))
        numberButtons.add(findViewById(R.id.btn_4))
        numberButtons.add(findViewById(R.id.btn_5))
        numberButtons.add(findViewById(R.id.btn_6))
        numberButtons.add(findViewById(R.id.btn_7))
        numberButtons.add(findViewById(R.id.btn_8))
        numberButtons.add(findViewById(R.id.btn_9))
        numberButtons.add(findViewById(R.id.btn_pt))
        numberButtons.add(findViewById(R.id.btn_clr))
        for (button: Button in numberButtons) {
            button.setOnClickListener(this)
        }
        binding.ivDel.setOnClickListener(this)

        // One map per unit, keyed "name" and "unit" to match the from-array handed to
        // SimpleAdapter.
        val list: ArrayList<HashMap<String, String>> = ArrayList<HashMap<String, String>>()

        for (i in this.unitNames.indices) {
            val item: HashMap<String, String> = HashMap<String, String>()
            item["name"] = this.unitNames[i]
            item["unit"] = this.unitSymbols[i]
            list.add(item)
        }
        val adapter: SimpleAdapter = SimpleAdapter(
            this,
            list,
            R.layout.item_value_conversion,
            arrayOf("name", "unit"),
            intArrayOf(R.id.tv_name, R.id.tv_unit)
        )
        binding.spSelect1.adapter = adapter
        binding.spSelect2.adapter = adapter
        binding.spSelect1.setSelection(0)
        binding.spSelect2.setSelection(1)
        binding.spSelect1.onItemSelectedListener = this
        binding.spSelect2.onItemSelectedListener = this
    }

    /**
     * Sets the result to "0" directly rather than calling convertValue.
     */
    private fun clearInput() {
        this.resultText = "0"
        this.inputText = "0"
        this.updateDisplay()
    }

    private fun updateDisplay() {
        binding.tvInput.text = inputText
        binding.tvResult.text = resultText
    }

    /**
     * Deleting the last remaining character falls back to "0", so "12" becomes "1" and "5" becomes
     * "0", and BigDecimal always has text to parse.
     */
    private fun deleteLastDigit() {
        if (this.inputText.isEmpty()) return

        this.inputText = this.inputText.substring(0, this.inputText.length - 1)
        if (this.inputText.isEmpty()) {
            this.inputText = "0"
        }

        this.convertValue()
        this.updateDisplay()
    }

    /**
     * Two steps through square metres: for 2 平方千米 to 公顷, baseValue = 2 × 1.0E6 = 2000000, then
     * 2000000 / 1.0E4 = 200, shown as "200".
     */
    private fun convertValue() {
        val value: BigDecimal = BigDecimal(this.inputText)
        when (this.fromUnit) {
            "亩" -> {
                // The factor is the reciprocal of the 0.0015 used when converting square metres
                // into 亩, taken to 50 digits and then passed through a double.
                this.baseValue = value.multiply(
                    BigDecimal(BigDecimal(1).divide(BigDecimal(0.0015), 50, BigDecimal.ROUND_DOWN).toDouble())
                )
            }
            "顷" -> {
                this.baseValue = value.multiply(
                    BigDecimal(BigDecimal(1).divide(BigDecimal(0.000015), 50, BigDecimal.ROUND_DOWN).toDouble())
                )
            }
            "公亩" -> {
                this.baseValue = value.multiply(BigDecimal("1.0E2"))
            }

            "公顷" -> {
                this.baseValue = value.multiply(BigDecimal("1.0E4"))
            }

            "英亩" -> {
                this.baseValue = value.multiply(BigDecimal(4046.856))
            }

            "平方寸" -> {
                this.baseValue = value.multiply(
                    BigDecimal(BigDecimal(1).divide(BigDecimal(900), 50, BigDecimal.ROUND_DOWN).toDouble())
                )
            }

            "平方尺" -> {
                this.baseValue = value.multiply(
                    BigDecimal(BigDecimal(1).divide(BigDecimal(9), 50, BigDecimal.ROUND_DOWN).toDouble())
                )
            }

            "平方码" -> {
                this.baseValue = value.multiply(BigDecimal(0.83612736))
            }

            "平方竿" -> {
                this.baseValue = value.multiply(BigDecimal(25.29285264))
            }

            "平方米" -> {
                this.baseValue = value
            }

            "平方分米" -> {
                // Divisions get a scale of 20 with HALF_UP rounding, while multiplications keep
                // full precision.
                this.baseValue = value.divide(BigDecimal("1.0E2"), 20, BigDecimal.ROUND_HALF_UP)
            }

            "平方公里" -> {
                this.baseValue = value.multiply(BigDecimal("1.0E6"))
            }

            "平方千米" -> {
                this.baseValue = value.multiply(BigDecimal("1.0E6"))
            }

            "平方厘米" -> {
                this.baseValue = value.divide(BigDecimal("1.0E4"), 20, BigDecimal.ROUND_HALF_UP)
            }

            "平方微米" -> {
                this.baseValue = value.divide(BigDecimal("1.0E12"), 20, BigDecimal.ROUND_HALF_UP)
            }

            "平方毫米" -> {
                this.baseValue = value.divide(BigDecimal("1.0E6"), 20, BigDecimal.ROUND_HALF_UP)
            }

            "平方英寸" -> {
                this.baseValue = value.multiply(BigDecimal(0.00064516))
            }

            "平方英尺" -> {
                this.baseValue = value.multiply(BigDecimal(0.09290304))
            }

            "平方英里" -> {
                this.baseValue = value.multiply(BigDecimal(2589988.110336))
            }
        }

        // Starts at zero and is replaced by whichever toUnit branch matches.
        var result: BigDecimal? = BigDecimal(0)
        when (this.toUnit) {
            "亩" -> {
                result = this.baseValue!!.multiply(BigDecimal(0.0015))
            }
            "顷" -> {
                result = this.baseValue!!.multiply(BigDecimal(0.000015))
            }
            "公亩" -> {
                result = this.baseValue!!.divide(
                    BigDecimal("1.0E2"),
                    20,
                    BigDecimal.ROUND_HALF_UP
                )
            }

            "公顷" -> {
                result = this.baseValue!!.divide(
                    BigDecimal("1.0E4"),
                    20,
                    BigDecimal.ROUND_HALF_UP
                )
            }

            "英亩" -> {
                // BigDecimal division by a value like this needs an explicit scale, because an
                // unbounded quotient would throw; 20 decimal places are kept.
                result = this.baseValue!!.divide(BigDecimal(4046.856), 20, BigDecimal.ROUND_HALF_UP)
            }

            "平方寸" -> {
                result = this.baseValue!!.multiply(BigDecimal(900))
            }

            "平方尺" -> {
                result = this.baseValue!!.multiply(BigDecimal(9))
            }

            "平方码" -> {
                result = this.baseValue!!.divide(BigDecimal(0.83612736), 20, BigDecimal.ROUND_HALF_UP)
            }

            "平方竿" -> {
                result = this.baseValue!!.divide(BigDecimal(25.29285264), 20, BigDecimal.ROUND_HALF_UP)
            }

            "平方米" -> {
                result = this.baseValue
            }

            "平方分米" -> {
                result = this.baseValue!!.multiply(
                    BigDecimal("1.0E2")
                )
            }

            "平方公里" -> {
                result = this.baseValue!!.divide(BigDecimal("1.0E6"), 20, BigDecimal.ROUND_HALF_UP)
            }

            "平方千米" -> {
                result = this.baseValue!!.divide(BigDecimal("1.0E6"), 20, BigDecimal.ROUND_HALF_UP)
            }

            "平方厘米" -> {
                result = this.baseValue!!.multiply(BigDecimal("1.0E4"))
            }

            "平方微米" -> {
                result = this.baseValue!!.multiply(BigDecimal("1.0E12"))
            }

            "平方毫米" -> {
                result = this.baseValue!!.multiply(BigDecimal("1.0E6"))
            }

            "平方英寸" -> {
                result = this.baseValue!!.divide(BigDecimal(0.00064516), 20, BigDecimal.ROUND_HALF_UP)
            }

            "平方英尺" -> {
                result = this.baseValue!!.divide(BigDecimal(0.09290304), 20, BigDecimal.ROUND_HALF_UP)
            }

            "平方英里" -> {
                result = this.baseValue!!.divide(
                    BigDecimal(2589988.110336),
                    20,
                    BigDecimal.ROUND_HALF_UP
                )
            }
        }
        // The text comes from Double.toString, so very large or small values appear in exponent
        // form. "200.0" loses its ".0" and becomes "200", while "1.0E12" ends in "12" and stays as
        // it is.
        var resultStr = result!!.toDouble().toString()
        if (resultStr.substring(resultStr.length-2) == ".0") {
            resultStr = resultStr.substring(0, resultStr.length - 2)
        }
        this.resultText = resultStr
    }

    /**
     * Once the input has 20 characters, only delete and clear still act.
     */
    override fun onClick(v: View) {
        if (inputText.length >= 20 && (v.id != R.id.iv_del && v.id != R.id.btn_clr)) {
            return
        }

        // The delete control is an image view, not a TextView, so only the other views are cast to
        // read their label.
        val numStr = if (v.id != R.id.iv_del) (v as TextView).text.toString() else ""

        when (v.id) {
            R.id.btn_clr -> {
                this.clearInput()
            }
            R.id.iv_del -> {
                this.deleteLastDigit()
            }
            // Adds at most one point, and skips convertValue because the value is unchanged.
            R.id.btn_pt -> {
                if (this.inputText.indexOf(".") == -1) {
                    this.inputText += "."
                }
                this.updateDisplay()
            }
            else -> {
                // A leading "0" is replaced: "0" then "7" gives "7", while "0." then "5" gives
                // "0.5".
                this.inputText = if (this.inputText != "0") (this.inputText + numStr) else numStr
                this.convertValue()
                this.updateDisplay()
            }
        }
    }

    /**
     * Both spinners share this listener. It hides the tv_unit view found inside the spinner so the
     * closed spinner shows only the name, then recomputes with the new unit.
     */
    @SuppressLint("ResourceAsColor")
    override fun onItemSelected(adapterView: AdapterView<*>, view: View, position: Int, id: Long) {
        (adapterView.findViewById(R.id.tv_unit) as TextView).visibility = View.GONE
        // The spinner's id tells whether the source or the target unit changed.
        if (adapterView.id == R.id.sp_select1) {
            binding.tvUnit1.text = this.unitSymbols[position]
            this.fromUnit = this.unitNames[position]
            this.convertValue()
            this.updateDisplay()
        } else {
            binding.tvUnit2.text = this.unitSymbols[position]
            this.toUnit = this.unitNames[position]
            this.convertValue()
            this.updateDisplay()
        }
    }

    /**
     * Both spinners always hold a selection, so nothing is done here.
     */
    override fun onNothingSelected(view: AdapterView<*>) {
    }

}
