/*
 * Shows a full-screen view whose background steps through a fixed sequence of colours, one step
 * per tap, and closes the screen after the last step. clickCount holds the current step.
 */
package com.caldatra.spirit.tools

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityScreenBinding

@Route(path = "/spirit/ScreenActivity")
class ScreenActivity : BaseVBActivity<ActivityScreenBinding>(R.layout.activity_screen) {
private var clickCount = 0

    private fun setupFullScreen() {
        val window = window ?: return
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.decorView.apply {
            systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    )
        }
        val lp = window.attributes
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        window.attributes = lp
    }

    override fun initData() {
        setupFullScreen()
        // The checks run from 3 down to 0 so each tap advances only one step; in ascending order a
        // single tap would cascade through every step. Tap one sets 0xFF00FF01, tap two sets
        // 0xFF0000FE, tap three sets white, and tap four finishes.
        binding.screenView.setOnClickListener {
            if (clickCount == 3) {
                finish()
            }
            if (clickCount == 2) {
                binding.screenView.setBackgroundColor(Color.WHITE)
                clickCount++
            }

            if (clickCount == 1) {
                binding.screenView.setBackgroundColor(0xFF0000FE.toInt())
                clickCount++
            }

            if (clickCount == 0) {
               binding.screenView.setBackgroundColor(0xFF00FF01.toInt())
                clickCount++
            }

        }
    }
}
