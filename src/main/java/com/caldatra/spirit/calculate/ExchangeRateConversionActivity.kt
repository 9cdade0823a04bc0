/*
 * Keeps a typed amount in inputText and converts it with the rate for the chosen pair of
 * currencies. Choosing either currency clears the rate and asks the server again. Each key press
 * recomputes resultText from inputText and the current rate, and updateDisplay then writes both
 * values to the screen. An answer that arrives after the pair has changed is ignored, so the rate
 * always belongs to the pair that is currently shown.
 */
package com.caldatra.spirit.calculate

import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.SimpleAdapter
import android.widget.TextView
import app.net.GsonHolder
import app.network.ApiHttpUtils
import callback.HttpCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.utils.ToastUitls
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityValueConversionBinding
import com.google.gson.JsonObject
import request.HttpClient
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 汇率转换：两种币种间的汇率由服务给出（GET {baseUrl}exchangeRate?from=&to=），金额按汇率换算，保留两位小数
 */
@Route(path = "/spirit/ExchangeRateConversionActivity")
class ExchangeRateConversionActivity : BaseVBActivity<ActivityValueConversionBinding>(R.layout.activity_value_conversion),
    View.OnClickListener, AdapterView.OnItemSelectedListener {
    /**
     * Parallel to currencyCodes: a spinner position indexes both arrays.
     */
    private val currencyNames = arrayOf("人民币", "美元", "欧元", "英镑", "日元", "港币")
    private val currencyCodes = arrayOf("CNY", "USD", "EUR", "GBP", "JPY", "HKD")
    private var fromCurrency = "USD"
    private var toCurrency = "CNY"
    /** Units of toCurrency for one fromCurrency; null until the server answers for the chosen pair. */
    private var rate: BigDecimal? = null
    /**
     * Kept parseable by BigDecimal at every step: clear and delete fall back to "0" rather than an
     * empty string.
     */
    private var inputText = "0"
    private var resultText = "0"

    override fun initView() {
        setupStatusBar()
        initTitle()
        initBackButton()
        for (id in intArrayOf(R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6,
                R.id.btn_7, R.id.btn_8, R.id.btn_9, R.id.btn_pt, R.id.btn_clr)) {
            findViewById<Button>(id).setOnClickListener(this)
        }
        binding.ivDel.setOnClickListener(this)

        val list = currencyNames.indices.map { hashMapOf("name" to currencyNames[it], "unit" to currencyCodes[it]) }
        val adapter = SimpleAdapter(this, list, R.layout.item_value_conversion, arrayOf("name", "unit"),
            intArrayOf(R.id.tv_name, R.id.tv_unit))
        binding.spSelect1.adapter = adapter
        binding.spSelect2.adapter = adapter
        // Positions 1 and 0 are 美元 and 人民币, the fromCurrency and toCurrency defaults.
        binding.spSelect1.setSelection(1)
        binding.spSelect2.setSelection(0)
        binding.spSelect1.onItemSelectedListener = this
        binding.spSelect2.onItemSelectedListener = this
    }

    /**
     * The rate is cleared and the screen shows 0 before the request goes out, so the previous
     * pair's rate is never applied to the new pair.
     */
    private fun requestRate() {
        rate = null
        convertValue()
        updateDisplay()
        // The pair is captured here so that the callback can tell whether it is still current.
        val from = fromCurrency
        val to = toCurrency
        HttpClient.create(this, ApiHttpUtils.baseUrl + "exchangeRate?from=$from&to=$to").setCallback(object : HttpCallback() {
            override fun onResult(response: String?, error: Exception?) {
                // An answer for a pair no longer chosen is dropped.
                if (isFinishing || from != fromCurrency || to != toCurrency) return
                if (response == null) {
                    ToastUitls.showShortToast(this@ExchangeRateConversionActivity, "汇率获取失败")
                    return
                }
                // The rate is read from the field data.rate of the JSON object as a BigDecimal, so
                // it keeps its full precision.
                rate = GsonHolder.gson.fromJson(response, JsonObject::class.java)
                    .getAsJsonObject("data").get("rate").asBigDecimal
                convertValue()
                updateDisplay()
            }
        }).start()
    }

    private fun convertValue() {
        // The amount is multiplied by the rate and rounded half up to two places. For example,
        // "12.5" at a rate of 7.1234 gives 89.0425, which shows as "89.04". Without a rate the
        // result is "0".
        resultText = rate?.let { BigDecimal(inputText).multiply(it).setScale(2, RoundingMode.HALF_UP).toPlainString() } ?: "0"
    }

    private fun updateDisplay() {
        binding.tvInput.text = inputText
        binding.tvResult.text = resultText
    }

    override fun onClick(v: View) {
        // At 20 characters only clear and delete still work.
        if (inputText.length >= 20 && v.id != R.id.iv_del && v.id != R.id.btn_clr) return
        when (v.id) {
            R.id.btn_clr -> inputText = "0"
            // Deleting the only character leaves "0", which BigDecimal reads.
            R.id.iv_del -> inputText = inputText.dropLast(1).ifEmpty { "0" }
            R.id.btn_pt -> if (!inputText.contains(".")) inputText += "."
            else -> {
                val digit = (v as TextView).text.toString()
                // A lone "0" is replaced rather than extended. "0." is not equal to "0", so digits
                // after the point are appended.
                inputText = if (inputText != "0") inputText + digit else digit
            }
        }
        convertValue()
        updateDisplay()
    }

    /**
     * Either spinner updates its unit label and its side of the pair, then fetches a fresh rate.
     */
    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
        if (adapterView.id == R.id.sp_select1) {
            binding.tvUnit1.text = currencyCodes[position]
            fromCurrency = currencyCodes[position]
        } else {
            binding.tvUnit2.text = currencyCodes[position]
            toCurrency = currencyCodes[position]
        }
        requestRate()
    }

    override fun onNothingSelected(view: AdapterView<*>) {
    }
}
