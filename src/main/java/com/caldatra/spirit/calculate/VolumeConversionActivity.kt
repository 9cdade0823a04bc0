/*
 * Converts a volume typed on an on-screen keypad from one unit to another, each chosen in a
 * spinner, and shows the typed value and the result. Keypad clicks and spinner selections change
 * the input string or one of the two unit names, then call convert and updateDisplay in that
 * order. convert first turns the input into cubic metres by the source unit, then turns cubic
 * metres into the target unit with BigDecimal. The two companion arrays are parallel: a spinner
 * position indexes both, and the Chinese names are the keys that convert's branches match.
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

/**
 * 体积单位转换
 */
@Route(path = "/spirit/VolumeConversionActivity")
class VolumeConversionActivity : BaseVBActivity<ActivityValueConversionBinding>(R.layout.activity_value_conversion),
    View.OnClickListener, AdapterView.OnItemSelectedListener{

    /**
     * Amount in cubic metres, written by the first branch table in convert and read by the second.
     */
    private var baseValue: BigDecimal? = null
    private val buttonList = mutableListOf<Button>()
    /**
     * Source and target unit names; they must equal entries of unitNames exactly, because convert
     * matches on them, and the defaults agree with spinner positions 0 and 1.
     */
    private var firstValue = "立方米"
    private var secondValue = "立方分米"
    /**
     * Typed digits kept as text, with "0" standing for empty so that BigDecimal parsing in convert
     * never sees an empty string.
     */
    private var inputValue = "0"
    private var outputValue = "0"

    companion object {
        @JvmField
        val unitNames = arrayOf("立方米", "立方分米", "立方厘米", "立方毫米", "公石", "升", "分升", "厘升", "毫升", "立方英尺", "立方英寸", "立方码", "亩英尺")
        @JvmField
        val supportedUnits = arrayOf("m³", "dm³", "cm³", "mm³", "hl", "l", "dl", "cl", "ml", "ft³", "in³", "yd³", "af³")
    }

    /**
     * Drops the last character; input emptied this way returns to "0", so "7" becomes "0", not "".
     */
    private fun backSpace() {
        if (inputValue.isEmpty()) {
            return
        }
        inputValue = inputValue.substring(0, inputValue.length - 1)
        if (inputValue.isEmpty()) {
            inputValue = "0"
        }
        convert()
        updateDisplay()
    }

    /**
     * Wires twelve keypad buttons plus the delete icon to onClick, then fills both spinners from
     * one shared adapter.
     */
    override fun initView() {
        initData()
        initTitle()
        buttonList.add(findViewById(R.id.btn_0))
        buttonList.add( findViewById(R.id.btn_1))
        buttonList.add( findViewById(R.id.btn_2))
        buttonList.add( findViewById(R.id.btn_3))
        buttonList.add( findViewById(R.id.btn_4))
        buttonList.add( findViewById(R.id.btn_5))
        buttonList.add( findViewById(R.id.btn_6))
        buttonList.add( findViewById(R.id.btn_7))
        buttonList.add( findViewById(R.id.btn_8))
        buttonList.add( findViewById(R.id.btn_9))
        buttonList.add( findViewById(R.id.btn_pt))
        buttonList.add( findViewById(R.id.btn_clr))
        buttonList.forEach {
            it.setOnClickListener(this)
        }
        binding.ivDel.setOnClickListener(this)
        // One map per unit, keyed "name" and "unit" to match the adapter's from-array; index i
        // pairs the two companion arrays, so they must stay the same length and order.
        val sizeData = ArrayList<HashMap<String, String>>()
        for (i in unitNames.indices) {
            val item = HashMap<String, String>()
            item["name"] = unitNames[i]
            item["unit"] = supportedUnits[i]
            sizeData.add(item)
        }
        val adapter = SimpleAdapter(this,
            sizeData,
            R.layout.item_value_conversion,
            arrayOf("name", "unit"),
            intArrayOf(R.id.tv_name, R.id.tv_unit))
        //设置下拉列表的适配器
        binding.spSelect1.adapter = adapter
        //第二个下拉列表使用同一个适配器
        binding.spSelect2.adapter = adapter
        //从列表中选取需要转换的单位
        binding.spSelect1.setSelection(0)
        // Initial selections match the default firstValue and secondValue.
        binding.spSelect2.setSelection(1)
        //添加事件Spinner事件监听
        binding.spSelect1.onItemSelectedListener = this
        binding.spSelect2.onItemSelectedListener = this
    }

    // 清空
    private fun clearInput() {
        outputValue = "0"
        inputValue = "0"
        updateDisplay()
    }

    private fun updateDisplay() {
        binding.tvInput.text = inputValue
        binding.tvResult.text = outputValue
    }

    // 先换算为立方米，再换算为目标单位
    private fun convert() {
        // The keypad only yields digits and at most one point, so the text parses; a trailing
        // point such as "5." is accepted by BigDecimal.
        val inputValueVal = BigDecimal(inputValue)
        when(firstValue) {
            "立方米"->{
                baseValue = inputValueVal
            }

            "立方分米"->{
                // Division keeps 20 decimal places, rounding half up; for example 1500 dm³ gives
                // 1.5 m³.
                baseValue = inputValueVal.divide(BigDecimal("1.0E3"),20,BigDecimal.ROUND_HALF_UP)
            }
            "立方厘米"->{
                baseValue = inputValueVal.divide(BigDecimal("1.0E6"),20,BigDecimal.ROUND_HALF_UP)
            }

            "立方毫米"->{
                baseValue = inputValueVal.divide(BigDecimal("1.0E9"),20,BigDecimal.ROUND_HALF_UP)
            }

            "公石"->{
                baseValue = inputValueVal.divide(BigDecimal(10),20,BigDecimal.ROUND_HALF_UP)
            }

            "升"->{
                baseValue = inputValueVal.divide(BigDecimal("1.0E3"),20,BigDecimal.ROUND_HALF_UP)
            }

            "分升"->{
                baseValue = inputValueVal.divide(BigDecimal("1.0E4"),20,BigDecimal.ROUND_HALF_UP)
            }

            "厘升"->{
                baseValue = inputValueVal.divide(BigDecimal("1.0E5"),20,BigDecimal.ROUND_HALF_UP)
            }
            "毫升"->{
                baseValue = inputValueVal.divide(BigDecimal("1.0E6"),20,BigDecimal.ROUND_HALF_UP)
            }
            "亩英尺"->{
                // Imperial factors are cubic metres per unit, so multiplying goes to the base; for
                // example 2 ft³ gives 0.056633693184 m³.
                baseValue = inputValueVal.multiply(BigDecimal("1233.48183754752"))
            }

            "立方码"->{
                baseValue = inputValueVal.multiply(BigDecimal(0.764554857984))
            }

            "立方英寸"->{
                baseValue = inputValueVal.multiply(BigDecimal(1.6387064e-05))
            }

            "立方英尺"->{
                baseValue = inputValueVal.multiply(BigDecimal(0.028316846592))
            }
        }

        // Mirrors the first table: metric targets multiply by the same power of ten, imperial
        // targets divide by the same factor; for example 1 m³ to 升 gives 1000.
        var baseResult: BigDecimal? = BigDecimal(0)
        when(secondValue) {
            "立方米"->{
                baseResult = baseValue
            }

            "立方分米"->{
                baseResult = baseValue!!.multiply(BigDecimal("1.0E3"))
            }
            "立方厘米"->{
                baseResult = baseValue!!.multiply(BigDecimal("1.0E6"))
            }

            "立方毫米"->{
                baseResult = baseValue!!.multiply(BigDecimal("1.0E9"))
            }

            "公石"->{
                baseResult = baseValue!!.multiply(BigDecimal(10))
            }

            "升"->{
                baseResult = baseValue!!.multiply(BigDecimal("1.0E3"))
            }

            "分升"->{
                baseResult = baseValue!!.multiply(BigDecimal("1.0E4"))
            }

            "厘升"->{
                baseResult = baseValue!!.multiply(BigDecimal("1.0E5"))
            }
            "毫升"->{
                baseResult = baseValue!!.multiply(BigDecimal("1.0E6"))
            }

            "亩英尺"->{
                baseResult = baseValue!!.divide(BigDecimal("1233.48183754752"),20,BigDecimal.ROUND_HALF_UP)
            }

            "立方码"->{
                baseResult = baseValue!!.divide(BigDecimal(0.764554857984) ,20,BigDecimal.ROUND_HALF_UP)
            }

            "立方英寸"->{
                baseResult = baseValue!!.divide(BigDecimal(1.6387064e-05) ,20,BigDecimal.ROUND_HALF_UP)
            }

            "立方英尺"->{
                baseResult = baseValue!!.divide(BigDecimal(0.028316846592) ,20,BigDecimal.ROUND_HALF_UP)
            }
        }
        // Passing through Double strips the long BigDecimal scale; a trailing ".0" is removed so
        // 1000.0 shows as "1000", while exponent forms such as "1.0E9" are left as they are.
        var result = baseResult!!.toDouble().toString()
        if (result.substring(result.length -2) == ".0") {
            result = result.substring(0, result.length -2)
        }
        outputValue = result
    }

    override fun onClick(v: View) {
        // Delete and clear always run; other keys only act while the input is shorter than 20
        // characters.
        if ((v.id == R.id.iv_del|| v.id == R.id.btn_clr || inputValue.length < 20)) {
            // The key's label is the character to add; the delete icon has no text, so it gets "".
            val value = if (v.id != R.id.iv_del) (v as TextView).text.toString() else ""
            when (v.id) {
                R.id.btn_clr -> clearInput()
                R.id.iv_del -> backSpace()
                R.id.btn_pt -> {
                    // A second point is ignored, and convert is skipped because the number's value
                    // is unchanged.
                    if (inputValue.indexOf(".") == -1) inputValue += "."
                    updateDisplay()
                }
                else -> {
                    // A lone "0" is replaced rather than extended: "0" plus "5" gives "5", while
                    // "0." plus "5" gives "0.5".
                    inputValue = if (inputValue != "0")
                        inputValue + value
                    else
                        value
                    convert()
                    updateDisplay()
                }
            }
        }
    }

    /**
     * Hides the unit text inside the spinner's shown item, sets the matching unit label and name
     * for whichever spinner changed, then recomputes with the new pair.
     */
    @SuppressLint("ResourceAsColor")
    override fun onItemSelected(adapterView: AdapterView<*>, view: View, position: Int, id: Long) {
        //修改显示单位的文本值
        val tv: TextView = adapterView.findViewById<TextView>(R.id.tv_unit)
        tv.visibility = View.GONE
        if (adapterView.id == R.id.sp_select1){
            binding.tvUnit1.text = supportedUnits[position]
            firstValue = unitNames[position]
            convert()
            updateDisplay()
        }else{
            binding.tvUnit2.text = supportedUnits[position]
            secondValue = unitNames[position]
            convert()
            updateDisplay()
        }
    }

    /**
     * Left empty, so the last chosen units stay in effect.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

}
