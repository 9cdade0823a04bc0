/*
 * Starts two independent counters when the screen opens. A CountDownTimer built with 30 and 1000
 * writes each tick value into countText and writes 0 when it finishes. countDownView is started
 * separately, with isCountDown set to false first.
 */
package com.caldatra.spirit.normal

import com.caldatra.base.BaseVBActivity
import com.caldatra.base.utils.CountDownTimer
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityCountDownBinding

class CountDownActivity : BaseVBActivity<ActivityCountDownBinding>(R.layout.activity_count_down) {

    private var countDownTimer: CountDownTimer? = null

    override fun initView() {
        initTitle()
        setupStatusBar()
        countDownTimer = CountDownTimer(30, 1000).also {
            it.start(object : CountDownTimer.OnTimerCallBack {
                override fun onStart() {

                }

                // The tick value is shown as given, with no unit conversion.
                override fun onTick(millisUntilFinished: Int) {
                    binding.countText.text = "$millisUntilFinished"
                }

                override fun onFinish() {
                    binding.countText.text = "0"

                }
            })
        }
        binding.countDownView.apply {
            // Set before start() so the view runs in non-countdown mode from its first tick.
            isCountDown = false
            start()
        }
    }
}
