/*
 * Shows a full-screen LED scroller configured only by intent extras. The extras are content "nr",
 * text colour "wzys", size "dx" (default 120), speed "sd" (default 12) and background colour
 * "bjys". The two colour extras are strings parsed with Color.parseColor, such as "#FF0000".
 */
package com.caldatra.spirit.tools

import android.graphics.Color
import android.view.View
import android.view.WindowManager
import com.caldatra.base.BaseVBNoSensorActivity
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityLed1Binding

class Led1Activity : BaseVBNoSensorActivity<ActivityLed1Binding>(R.layout.activity_led1) {

    override fun initData() {
        // The window is set up before the view is filled in, so the transparent status bar applies
        // from the first frame.
        initWindow()
        binding!!.ledView.setContent(intent.getStringExtra("nr"))
        binding!!.ledView.setTextColor(Color.parseColor(intent.getStringExtra("wzys")))
        binding!!.ledView.setTextSize(intent.getIntExtra("dx",120))
        binding!!.ledView.setTextSpeed(intent.getIntExtra("sd",12))
        binding!!.ledView.setBackgroundColor(Color.parseColor(intent.getStringExtra("bjys")))
    }

    // Transparent status bar drawn over the layout, with dark status bar icons
    fun initWindow() {
        // The translucent flag has to be cleared, and system bar backgrounds drawn, for the
        // statusBarColor assignment below to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }
}
