/*
 * Draws a bubble level by turning each orientation reading into a bubble position inside a round
 * panel in levelView. The listener maps two reading values, limited by tiltLimit, to x and y
 * offsets from the panel's center. It moves the bubble only when the result stays within the panel
 * circle. The listener is registered in onResume and removed in onPause, so readings arrive only
 * while the screen is in front.
 */
package com.caldatra.spirit.tools

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorListener
import android.hardware.SensorManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityLevelBinding
import kotlin.math.pow
import kotlin.math.sqrt

@Route(path = "/spirit/LevelActivity")
class LevelActivity : BaseVBActivity<ActivityLevelBinding>(R.layout.activity_level){

    private var sensorManager:SensorManager? = null
    private var tiltLimit = 45 // 最大倾角限制

   override fun initView(){
       setupStatusBar()
       //获取传感器管理实例
       sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager

       initTitle()

       initBackButton()
    }

    // 传感器监听器
    private val sensorListener = object : SensorListener {
        override fun onSensorChanged(sensor: Int, values: FloatArray) {
            if (sensor == Sensor.TYPE_ACCELEROMETER) {
                val ax = values[1].toDouble()
                val ay = values[2].toDouble()

                var dx = 0.0
                // With tiltLimit 45, a panel 300 wide and a bubble 50 wide, the half travel is
                // 125: ay 0 puts the bubble at panelX+125 (centered), ay 45 at panelX, and ay -45
                // at panelX+250, which is also where readings below -45 pin it.
                if (Math.abs(ay) <= getTiltLimit()) {
                    val centerX = binding.levelView.panelX + (binding.levelView.panel.width - binding.levelView.bubble.width) / 2.0 -
                            (binding.levelView.panel.width - binding.levelView.bubble.width) / 2.0 * ay / getTiltLimit()
                    dx = centerX
                } else if (ay < -getTiltLimit()) {
                    dx = binding.levelView.panelX + binding.levelView.panel.width - binding.levelView.bubble.width.toDouble()
                }

                var dy = 0.0
                // The y axis has the opposite sign: positive ax moves the bubble down, and
                // readings above the limit pin it to the bottom edge.
                if (Math.abs(ax) <= getTiltLimit()) {
                    val centerY = binding.levelView.panelY + (binding.levelView.panel.height - binding.levelView.bubble.height) / 2.0 +
                            (binding.levelView.panel.height - binding.levelView.bubble.height) / 2.0 * ax / getTiltLimit()
                    dy = centerY
                } else if (ax > getTiltLimit()) {
                    dy = binding.levelView.panelY + binding.levelView.panel.height - binding.levelView.bubble.height.toDouble()
                }

                // A position outside the circle is dropped, so the bubble keeps its last drawn
                // spot, but the view is redrawn either way.
                if (isInsideCircle(dx, dy)) {
                    binding.levelView.bubbleX = dx.toInt()
                    binding.levelView.bubbleY = dy.toInt()
                }

                binding.levelView.postInvalidate()
            }
        }

        override fun onAccuracyChanged(sensor: Int, accuracy: Int) {}

        private fun isInsideCircle(x: Double, y: Double): Boolean {
            val distance = sqrt(
                ((x + binding.levelView.bubble.width / 2.0) - (binding.levelView.panelX + binding.levelView.panel.width / 2.0)).pow(2) +
                        ((y + binding.levelView.bubble.height / 2.0) - (binding.levelView.panelY + binding.levelView.panel.height / 2.0)).pow(2)
            )
            // The allowed radius uses widths only, treating the panel as a circle: for widths 300
            // and 50, the bubble center may be at most 125 from the panel center.
            return distance <= binding.levelView.panel.width / 2.0 - binding.levelView.bubble.width / 2.0
        }
    }

    fun getTiltLimit(): Int {
        return tiltLimit
    }

    override fun onPause() {
        // 取消传感器的注册
         sensorManager?.unregisterListener(sensorListener)

        super.onPause()
    }

    override fun onResume() {
        sensorManager?.registerListener(sensorListener, SensorManager.SENSOR_ORIENTATION)

        super.onResume()
    }

}
