/*
 * Collects sex, age, height and weight and opens BMIResultActivity with the height and weight. The
 * two sex panels act as a toggle that swaps tints and icons and flips isFemale. The height and
 * weight fields carry DecimalInputFilter, which rejects any edit whose resulting text fails
 * numberRegex. The calculate button requires all three fields and an age of at least 14 before
 * starting the result screen.
 */
package com.caldatra.spirit.calculate

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.view.View
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityBmiCalculateBinding

@Route(path = "/spirit/BMICalculateActivity")
class BMICalculateActivity: BaseVBActivity<ActivityBmiCalculateBinding>(R.layout.activity_bmi_calculate), View.OnClickListener {

    /**
     * Changed only by the sex panels and not put into the bundle sent to the result screen.
     */
    var isFemale: Boolean = false

    /**
     * Allows one to three digits with no leading zero, then an optional point with up to two
     * decimals: "175", "62.5" and "80." match, while "0.5" and "1000" do not.
     */
    private val numberRegex = "[1-9][0-9]{0,2}(\\.[0-9]{0,2}){0,1}".toRegex()

    override fun initView() {
        setupStatusBar()
        initTitle()
        initBackButton()

        binding.llSex1.setOnClickListener(this)
        binding.llSex2.setOnClickListener(this)
        binding.btnCalculate.setOnClickListener(this)

        binding.etHeight.filters = arrayOf(DecimalInputFilter())
        binding.etWeight.filters = arrayOf(DecimalInputFilter())
    }

    private fun getNumberRegex(): Regex {
        return numberRegex
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Tapping the panel that is already selected does nothing because of the isFemale
            // guard.
            R.id.ll_sex_1 -> {
                if (isFemale) {
                    binding.tvSex.text = "性别(男)"
                    binding.llSex1.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFD9EBFF"))
                    binding.ivMan.setImageResource(R.drawable.man_1)
                    binding.llSex2.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFF5F5F5"))
                    binding.ivWoman.setImageResource(R.drawable.woman_0)
                    isFemale = false
                }
            }
            R.id.ll_sex_2 -> {
                if (!isFemale) {
                    binding.tvSex.text = "性别(女)"
                    binding.llSex1.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFF5F5F5"))
                    binding.ivMan.setImageResource(R.drawable.man_0)
                    binding.llSex2.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFFEE0E0"))
                    binding.ivWoman.setImageResource(R.drawable.woman_1)
                    isFemale = true
                }
            }
            R.id.btn_calculate -> {
                val age = binding.etAge.text.toString()
                val height = binding.etHeight.text.toString()
                val weight = binding.etWeight.text.toString()
                // Empty strings are checked first, so the age toInt below never sees an empty
                // field.
                if (age == "" || height == "" || weight == "") {
                    Toast.makeText(this, "请填写完整的参数", Toast.LENGTH_SHORT).show()
                } else if (age.toInt() < 14) {
                    Toast.makeText(this, "14周岁以下暂不提供BMI计算服务", Toast.LENGTH_SHORT).show()
                } else{
                    // 跳转页面
                    val intent = Intent()
                    val bundle = Bundle()
                    intent.setClass(this, BMIResultActivity::class.java)
                    // Only height and weight are passed, as doubles under the keys "height" and
                    // "weight".
                    bundle.putDouble("height", height.toDouble())
                    bundle.putDouble("weight", weight.toDouble())
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * 自定义输入框过滤器
     */
    inner class DecimalInputFilter : InputFilter {
        /**
         * For example, with "17" in the field, typing "5" at the end gives "175" and is kept,
         * while typing "0" at the start gives "017" and is dropped.
         */
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence {
            // The check runs on the text as it would be after the change, at the cursor position.
            val str = "" + dest.subSequence(0, dstart) + source.subSequence(start, end) + dest.subSequence(dend, dest.length)

            // Empty text is accepted so the field can be cleared completely.
            if (str.isEmpty() || str.matches(getNumberRegex())) {
                return source
            } else {
                // Returning the replaced range drops the change and leaves the field as it
                // was.
                return dest.subSequence(dstart, dend)
            }
        }
    }

}
