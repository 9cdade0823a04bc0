/*
 * Shows the strength of the magnetic field as a bar and as text. The activity listens to both the
 * accelerometer and the magnetic sensor, but onSensorChanged acts only on magnetic-field events.
 * Each event sets the bar width from the field magnitude and shows the rounded x, y and z values.
 */
package com.caldatra.spirit.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityMagneticBinding

import kotlin.math.sqrt

/**
 * 磁力计
 */
@Route(path = "/spirit/MagneticActivity")
class MagneticActivity : BaseVBActivity<ActivityMagneticBinding?>(R.layout.activity_magnetic), SensorEventListener {

    override fun initData() {
        initTitle()
        val sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // A delay of 0 is SENSOR_DELAY_FASTEST. Accelerometer events arrive as well and are
        // dropped by the type check in onSensorChanged.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), 0) // 为加速度监听者注册一个监听器，本类为加速度的监听者
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), 0) // 为磁场监听者注册一个监听器，本类为磁场的监听者
        setupStatusBar()
    }

    override fun onSensorChanged(sensorEvent: SensorEvent) {
        if (sensorEvent.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) { // 获取改变后的传感器的值
            val mValues = sensorEvent.values.clone()
            // Magnitude is sqrt(x²+y²+z²). For example, readings of (30, 40, 0) give 50 μT.
            val length = sqrt((mValues[0] * mValues[0] + mValues[1] * mValues[1] + mValues[2] * mValues[2]).toDouble()).toFloat()
            // A field of 200 μT fills the frame width. For example, 50 μT in an 800 px frame gives
            // a 200 px bar; stronger fields make the bar wider than the frame.
            val barLength = (length / 200 * binding!!.frame.width).toInt()
            val layoutParams = binding!!.bar.layoutParams // 更新layout参数
            layoutParams.width = barLength
            binding!!.bar.layoutParams = layoutParams
            // Math.round returns an integer and toFloat turns it back, so 30.6 is shown as "x=
            // 31.0".
            binding!!.textX.text = "x= " + Math.round(mValues[0]).toFloat()
            binding!!.textY.text = "y= " + Math.round(mValues[1]).toFloat()
            binding!!.textZ.text = "z= " + Math.round(mValues[2]).toFloat()
            binding!!.textStrength.text = "磁力强度:" + length.toInt() + "(μT)"
        }
    }

    override fun onDestroy() {
        (getSystemService(Context.SENSOR_SERVICE) as SensorManager).unregisterListener(this)
        super.onDestroy()
    }

    override fun onAccuracyChanged(sensor: Sensor, i: Int) {}
}
