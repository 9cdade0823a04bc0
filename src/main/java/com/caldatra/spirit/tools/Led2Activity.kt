/*
 * Shows a full-screen text banner whose text, text color, size and background color all come from
 * the launching intent's extras. initView first makes the status bar transparent with dark icons
 * so the banner can draw under it, then applies the extras to tvLed.
 */
package com.caldatra.spirit.tools

import android.graphics.Color
import android.view.View
import android.view.WindowManager
import com.caldatra.base.BaseVBNoSensorActivity
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityLed2Binding

class Led2Activity : BaseVBNoSensorActivity<ActivityLed2Binding>(R.layout.activity_led2) {

    override fun initView() {
        //状态栏透明
        setStatusBarTransparent()
        binding.tvLed.setText(intent.getStringExtra("nr"))
        // Both color extras must be strings Color.parseColor accepts, such as #FF0000, or it
        // throws; a missing dx extra gives text size 120.
        binding.tvLed.setTextColor(Color.parseColor(intent.getStringExtra("wzys")))
        binding.tvLed.setTextSize(intent.getIntExtra("dx", 120).toFloat())
        binding.tvLed.setBackgroundColor(Color.parseColor(intent.getStringExtra("bjys")))
    }

    //状态栏透明
    fun setStatusBarTransparent() {
        val window = window
        window.clearFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
    }
}
