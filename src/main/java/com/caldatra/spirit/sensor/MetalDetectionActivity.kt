/*
 * Acts as a metal detector by reading the magnetic field. Each magnetic event computes the field
 * magnitude, rounds it to two decimals, and compares it with an 80 μT threshold. Below the
 * threshold, the status says no metal was found and the progress bar shows the reading as a share
 * of the threshold. At or above it, the status reports metal, the bar is full, and the phone
 * vibrates. The listener is registered at the end of initData and removed in onDestroy.
 */
package com.caldatra.spirit.sensor

import android.content.Context
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Vibrator

import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.R as BaseR
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityMetalDetectionBinding

import java.math.BigDecimal

/**
 * 金属检测器
 * 主要是检测周围是否有金属物
 */
@Route(path = "/spirit/MetalDetectionActivity")
class MetalDetectionActivity : BaseVBActivity<ActivityMetalDetectionBinding?>(R.layout.activity_metal_detection), SensorEventListener {
    private var sensorManager: SensorManager? = null
    /**
     * Set to 80.0 on every magnetic event before it is compared, so this starting value is never
     * used.
     */
    private var metalThreshold = 0.0
    private val TAG = "MetalDetector"

    override fun initData() {
        initTitle()

        setupStatusBar()
        initDetector()

        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        sensorManager!!.registerListener(this, sensorManager!!.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL)
    }

    override fun onDestroy() {
        // sensorManager stays null if initData did not run.
        if (sensorManager != null) {
            sensorManager!!.unregisterListener(this)
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSensorChanged(sensorEvent: SensorEvent) {
        if (sensorEvent.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) { //通过onSensorChanged获取传感器的值
            val values = sensorEvent.values
            val x = values[0]
            val y = values[1]
            val z = values[2]
            val magnetic = Math.sqrt((x * x + y * y + z * z).toDouble())
            val bd = BigDecimal(magnetic)
            // Rounds to two places with HALF_UP. For example, 12.3456 becomes 12.35.
            val magnetic2 = bd.setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
            binding!!.textX.text = "$x μT"
            binding!!.textY.text = "$y μT"
            binding!!.textZ.text = "$z μT"
            binding!!.textValue.text = "$magnetic2 μT"
            metalThreshold = 80.0
            // The comparison is strict, so a reading of exactly 80.00 counts as metal found.
            if (magnetic2 < metalThreshold) {
                binding!!.textStatus.setTextColor(resources.getColor(BaseR.color.svg_green))
                binding!!.textStatus.text = "未探测到金属"
                // For example, 60 μT gives 60/80*100 = 75. toInt drops the fraction, so 79.99 μT
                // gives 99.
                val probability = (magnetic2 / metalThreshold * 100).toInt()
                binding!!.progressBar.setReachBarColor(resources.getColor(BaseR.color.svg_green))
                binding!!.progressBar.setProgress(probability)
            } else {
                //解析颜色“#00ff00”绿色
                binding!!.textStatus.setTextColor(Color.parseColor("#00ff00"))
                binding!!.textStatus.text = "探测到金属"
                binding!!.progressBar.setReachBarColor(Color.parseColor("#00ff00"))
                binding!!.progressBar.setProgress(100)

                //震动100ms
                val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                getSystemService(Context.VIBRATOR_SERVICE)
                // Vibrates 100 ms on every event at or above the threshold, so the buzzing repeats
                // at the sensor rate while the field stays strong.
                vibrator.vibrate(100L)
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, i: Int) {}
    fun initDetector() {
    }
}
