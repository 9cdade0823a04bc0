/*
 * Temperature converter screen driven by an on-screen keypad. Keys edit the decimal string
 * inValue, and each change calls convert, which parses it, maps the input unit to Celsius and then
 * Celsius to the output unit, storing the result text in outValue. refreshDisplay then copies both
 * strings to the views. Two spinners share one adapter built from the parallel name and unit
 * arrays, and picking an item sets inUnit or outUnit. initView must run first, since it fills btns
 * and registers every listener.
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
import com.caldatra.spirit.databinding.ActivityValueConversionTemperatureBinding
import java.math.BigDecimal

@Route(path = "/spirit/TemperatureConversionActivity")
class TemperatureConversionActivity :
    BaseVBActivity<ActivityValueConversionTemperatureBinding>(R.layout.activity_value_conversion_temperature),
    View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Both arrays are parallel: a spinner position indexes the same unit in each. convert matches
     * on the name strings, so those strings must equal its when branches exactly.
     */
    companion object {
        @JvmField
        val temperatureNames = arrayOf(
            "摄氏度",
            "华氏度",
            "开尔文",
            "兰氏度",
            "列氏度"
        )

        @JvmField
        val temperatureUnits = arrayOf(
            "°C",
            "°F",
            "K",
            "°R",
            "°Re"
        )
    }

    /**
     * Celsius value from the most recent convert call. If inUnit matches no branch, the value from
     * the previous call is reused.
     */
    @JvmField
    var celsius: BigDecimal? = null

    @JvmField
    val btns: MutableList<Button> = ArrayList()
    /**
     * These defaults match spinner positions 0 and 1 selected in initView.
     */
    @JvmField
    var inUnit = "摄氏度"
    @JvmField
    var outUnit = "华氏度"
    /**
     * Keypad text, parsed by BigDecimal in every convert call, so it must always be a parseable
     * number. "0" is the empty state.
     */
    @JvmField
    var inValue = "0"
    @JvmField
    var outValue = "0"

    override fun initView() {
        initTitle()
        setupStatusBar()
        btns.add(this.findViewById(R.id.btn_0))
        btns.add(this.findViewById(R.id.btn_1))
        btns.add(this.findViewById(R.id.btn_2))
        btns.add(this.findViewById(R.id.btn_3))
        btns.add(this.findViewById(R.id.btn_4))
        btns.add(this.findViewById(R.id.btn_5))
        btns.add(this.findViewById(R.id.btn_6))
        btns.add(this.findViewById(R.id.btn_7))
        btns.add(this.findViewById(R.id.btn_8))
        btns.add(this.findViewById(R.id.btn_9))
        btns.add(this.findViewById(R.id.btn_pt))
        btns.add(this.findViewById(R.id.btn_clr))
        btns.add(this.findViewById(R.id.btn_negate))
        for (btn in btns) {
            btn.setOnClickListener(this)
        }
        binding.ivDel.setOnClickListener(this)

        val data: MutableList<MutableMap<String, String?>> = ArrayList()
        for (i in temperatureNames.indices) {
            val map: MutableMap<String, String?> = HashMap()
            map["name"] = temperatureNames[i]
            map["unit"] = temperatureUnits[i]
            data.add(map)
        }

        val adapter = SimpleAdapter(
            this,
            data,
            R.layout.item_value_conversion,
            arrayOf("name", "unit"),
            intArrayOf(R.id.tv_name, R.id.tv_unit)
        )

        binding.inputSpinner.setAdapter(adapter)
        binding.outputSpinner.setAdapter(adapter)
        // With inValue "0", the first conversion gives 0 °C to °F: 0/5*9+32 = 32.0, shown as "32".
        binding.inputSpinner.setSelection(0)
        binding.outputSpinner.setSelection(1)
        binding.inputSpinner.onItemSelectedListener = this
        binding.outputSpinner.onItemSelectedListener = this
        convert()
        refreshDisplay()
    }

    override fun onClick(v: View) {
        // The 20-character cap only blocks digits and the point. Delete, clear and negate still
        // work at the cap.
        if (v.id != R.id.iv_del && v.id != R.id.btn_clr && v.id != R.id.btn_negate) {
            if (inValue.length >= 20) {
                return
            }
        }

        var str = ""
        if (v.id != R.id.iv_del) {
            str = (v as TextView).text.toString()
        }

        when (v.id) {
            R.id.btn_clr -> clearAll()
            // For a non-positive two-character value such as "-5", removing the last character
            // would leave "-", which BigDecimal cannot parse, so the value is reset to "0". "0."
            // also resets this way.
            R.id.iv_del -> if (inValue.toDouble() <= 0.0) {
                if (inValue.length == 2) {
                    inValue = "0"
                    convert()
                    refreshDisplay()
                } else {
                    deleteLastDigit()
                }
            } else {
                deleteLastDigit()
            }

            R.id.btn_negate -> {
                // Zero matches neither branch, so it is never given a minus sign.
                if (inValue.toDouble() > 0.0) {
                    inValue = "-$inValue"
                } else if (inValue.toDouble() < 0.0) {
                    inValue = inValue.substring(1)
                }
                convert()
                refreshDisplay()
            }

            // The numeric value does not change, so no conversion is run and only the display is
            // refreshed.
            R.id.btn_pt -> {
                if (inValue.indexOf(".") == -1) {
                    inValue += "."
                }
                refreshDisplay()
            }

            else -> {
                // A lone "0" is replaced rather than extended, so pressing 7 gives "7", not "07".
                inValue = if (inValue != "0") {
                    inValue + str
                } else {
                    str
                }
                convert()
                refreshDisplay()
            }
        }
    }

    @SuppressLint("ResourceAsColor")
    override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // Hides the unit text in the spinner's own item view, leaving the unit label shown beside
        // the display.
        val unitView = parent.findViewById<TextView>(R.id.tv_unit)
        unitView.setVisibility(View.GONE)
        // The spinner with id input_spinner sets the input unit. Any other spinner sets the output
        // unit.
        if (parent.id == R.id.input_spinner) {
            binding.inputUnitView.text = temperatureUnits[position]
            inUnit = temperatureNames[position]
            convert()
            refreshDisplay()
        } else {
            binding.outputUnitView.text = temperatureUnits[position]
            outUnit = temperatureNames[position]
            convert()
            refreshDisplay()
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    fun clearAll() {
        outValue = "0"
        inValue = "0"
        convert()
        refreshDisplay()
    }

    /**
     * Removing the only character leaves an empty string, which becomes "0" so convert can still
     * parse it.
     */
    fun deleteLastDigit() {
        if (inValue.length != 0) {
            inValue = inValue.substring(0, inValue.length - 1)
            if (inValue.length == 0) {
                inValue = "0"
            }
            convert()
            refreshDisplay()
        }
    }

    fun refreshDisplay() {
        binding.inputDisplay.text = inValue
        binding.outputDisplay.text = outValue
    }

    // Converts the input to Celsius first, then from Celsius to the output unit.
    fun convert() {
        // Example: 212 °F becomes (212-32)/9*5 = 100 °C. Each division keeps 20 decimal places
        // with rounding mode 4, which is half-up.
        val inputValue = BigDecimal(inValue)

        when (inUnit) {
            "摄氏度" -> celsius = inputValue
            "华氏度" -> celsius = inputValue.subtract(BigDecimal(32))
                .divide(BigDecimal(9), 20, 4).multiply(BigDecimal(5))

            "开尔文" -> celsius = inputValue.subtract(BigDecimal("273.15"))
            "兰氏度" -> celsius = inputValue.multiply(BigDecimal(5))
                .divide(BigDecimal(9), 20, 4).subtract(BigDecimal("273.15"))

            "列氏度" -> celsius = inputValue.divide(BigDecimal(0.8), 20, 4)
        }

        // The default of zero is replaced whenever outUnit matches a branch.
        var outputValue: BigDecimal? = BigDecimal(0)
        when (outUnit) {
            "摄氏度" -> outputValue = celsius
            "华氏度" -> outputValue = celsius!!.divide(BigDecimal(5), 20, 4)
                .multiply(BigDecimal(9)).add(BigDecimal(32))

            "开尔文" -> outputValue = celsius!!.add(BigDecimal("273.15"))
            "兰氏度" -> outputValue = celsius!!.add(BigDecimal("273.15"))
                .multiply(BigDecimal(9)).divide(BigDecimal(5), 20, 4)

            "列氏度" -> outputValue = celsius!!.multiply(BigDecimal(0.8))
        }

        // The result passes through Double before printing, so 100.0 becomes "100". Values that
        // Double prints in exponent form keep that form and do not end in ".0".
        var string = outputValue!!.toDouble().toString()
        if (string.substring(string.length - 2) == ".0") {
            string = string.substring(0, string.length - 2)
        }

        outValue = string
    }
}
