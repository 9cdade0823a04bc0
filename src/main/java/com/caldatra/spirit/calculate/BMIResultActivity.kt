/*
 * Reads height in centimetres and weight from the launching intent's extras, then computes BMI as
 * weight divided by the square of height in metres. It uses the BMI to pick one of four band
 * images and shows the weight range for BMI 18.5 to 24 at that height.
 */
package com.caldatra.spirit.calculate

import android.view.View
import com.caldatra.base.BaseVBActivity
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityBmiResultBinding
import java.math.BigDecimal

/**
 * BMI计算结果类
 *
 */
class BMIResultActivity : BaseVBActivity<ActivityBmiResultBinding>(R.layout.activity_bmi_result),
    View.OnClickListener {
    var weight = 0.0 // 体重
    var height = 0.0 // 身高
    var bmi = 0.0
    var weightMin = 0.0
    var weightMax = 0.0
    override fun onClick(v: View) {
        when (v.id) {
            else -> {}
        }
    }

    override fun initData()
    {
        setupStatusBar()
        initTitle()
        // A missing extras bundle or key leaves height and weight at 0.0.
        val extras = intent.extras
        if (extras != null) {
            height = extras.getDouble("height")!!
            weight = extras.getDouble("weight")!!
        }

        binding.tvHeight.text = String.format("%.2fcm", height)

        // BMI is rounded to two decimals, half up. For example, 70 / (1.75 × 1.75 = 3.0625) =
        // 22.857… gives 22.86.
        bmi = BigDecimal(weight).divide(BigDecimal(height / 100).multiply(BigDecimal(height / 100)), 2, BigDecimal.ROUND_HALF_UP).toDouble()
        binding.tvBmi.text = bmi.toString()

        // 根据bmi修改会图片
        if (bmi < 18.5) { // bmi小于18.5，偏瘦
            binding.ivBmi.setImageResource(R.drawable.bmi_0)
        } else {
            // Banding uses the already-rounded value, so a raw 24.004 becomes 24.00 and falls in
            // this band.
            if (bmi!! >= 18.5 && bmi!! <= 24) { // bmi在18.5-24，健康
                binding.ivBmi.setImageResource(R.drawable.bmi_1)
            } else if (bmi > 24 && bmi <= 28) { // bmi大于24，偏胖
                binding.ivBmi.setImageResource(R.drawable.bmi_2)
            } else { // bmi大于28，肥胖
                binding.ivBmi.setImageResource(R.drawable.bmi_3)
            }
        }
        // Both range limits invert the BMI formula (limit × metres²) without rounding; only the
        // format below rounds them. For example, 175 cm gives 56.65625 and 73.5, shown as "56.66 ~
        // 73.50kg".
        weightMin = BigDecimal(18.5).multiply(BigDecimal(height/100).multiply(BigDecimal(height/100))).toDouble()
        weightMax = BigDecimal(24.0).multiply(BigDecimal(height/100).multiply(BigDecimal(height/100))).toDouble()
        binding.tvWeightRange.text = String.format("%.2f ~ %.2fkg",weightMin ,weightMax)
    }

}
