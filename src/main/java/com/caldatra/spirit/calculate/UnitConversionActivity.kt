package com.caldatra.spirit.calculate

import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.SimpleAdapter
import android.widget.TextView
import com.caldatra.base.BaseVBActivity
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityValueConversionBinding
import java.math.BigDecimal

/**
 * The unit converters whose units differ only by a factor: unitNames, unitSymbols and factors are
 * parallel (a spinner position indexes all three), factors[i] being unit i in the base unit.
 * Positions 0 and 1 are the starting source and target units.
 */
abstract class UnitConversionActivity(
    private val unitNames: Array<String>,
    private val unitSymbols: Array<String>,
    private val factors: Array<String>
) : BaseVBActivity<ActivityValueConversionBinding>(R.layout.activity_value_conversion),
    View.OnClickListener, AdapterView.OnItemSelectedListener {

    private var from = 0
    private var to = 1
    // Always a string BigDecimal can parse: "0" rather than empty.
    private var inputText = "0"
    private var resultText = "0"

    override fun initView() {
        initTitle()
        val ids = intArrayOf(R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5,
            R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9, R.id.btn_pt, R.id.btn_clr)
        for (id in ids) findViewById<Button>(id).setOnClickListener(this)
        binding.ivDel.setOnClickListener(this)

        val data = ArrayList<HashMap<String, String>>()
        for (i in unitNames.indices) {
            data.add(hashMapOf("name" to unitNames[i], "unit" to unitSymbols[i]))
        }
        val adapter = SimpleAdapter(this, data, R.layout.item_value_conversion,
            arrayOf("name", "unit"), intArrayOf(R.id.tv_name, R.id.tv_unit))
        binding.spSelect1.adapter = adapter
        binding.spSelect2.adapter = adapter
        binding.spSelect1.setSelection(0)
        binding.spSelect2.setSelection(1)
        binding.spSelect1.onItemSelectedListener = this
        binding.spSelect2.onItemSelectedListener = this
    }

    private fun updateDisplay() {
        binding.tvInput.text = inputText
        binding.tvResult.text = resultText
    }

    /** input × factor of the source unit ÷ factor of the target unit, 20 decimal places; "1000.0" shows as "1000". */
    private fun convert() {
        val result = BigDecimal(inputText).multiply(BigDecimal(factors[from]))
            .divide(BigDecimal(factors[to]), 20, BigDecimal.ROUND_HALF_UP)
        resultText = result.toDouble().toString().removeSuffix(".0")
    }

    override fun onClick(v: View) {
        // At 20 characters only clear and delete still work.
        if (inputText.length >= 20 && v.id != R.id.iv_del && v.id != R.id.btn_clr) return
        when (v.id) {
            R.id.btn_clr -> {
                inputText = "0"
                resultText = "0"
            }
            R.id.iv_del -> {
                inputText = inputText.dropLast(1).ifEmpty { "0" }
                convert()
            }
            // A second point is refused; the result waits for the next digit.
            R.id.btn_pt -> if (!inputText.contains(".")) inputText += "."
            else -> {
                // A lone "0" is replaced rather than extended.
                val digit = (v as TextView).text.toString()
                inputText = if (inputText == "0") digit else inputText + digit
                convert()
            }
        }
        updateDisplay()
    }

    override fun onItemSelected(adapterView: AdapterView<*>, view: View, position: Int, id: Long) {
        // The symbol shows beside the number, not in the closed spinner.
        adapterView.findViewById<TextView>(R.id.tv_unit).visibility = View.GONE
        if (adapterView.id == R.id.sp_select1) {
            binding.tvUnit1.text = unitSymbols[position]
            from = position
        } else {
            binding.tvUnit2.text = unitSymbols[position]
            to = position
        }
        convert()
        updateDisplay()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
