/*
 * Shows ambient light. initData registers one listener on the default light sensor at normal rate,
 * and onDestroy unregisters it. Each reading in lux picks an icon through LightLevelIcons and is
 * shown as text.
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
import com.caldatra.spirit.databinding.ActivityLightBinding

import lightlevel.LightLevelIcons

@Route(path = "/spirit/LightActivity")
class LightActivity : BaseVBActivity<ActivityLightBinding?>(R.layout.activity_light) {
    private var sensorManager: SensorManager? = null
    private var lightSensor: Sensor? = null
    /**
     * Held in a field so the same instance passed to registerListener can be passed to
     * unregisterListener.
     */
    private val sensorListener = SensorListener2()

    override fun initData() {
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        //获取光线传感器
        lightSensor = sensorManager!!.getDefaultSensor(Sensor.TYPE_LIGHT)
        //注册传感器，注册监听器
        sensorManager!!.registerListener(sensorListener, lightSensor, SensorManager.SENSOR_DELAY_NORMAL)
        setupStatusBar()
    }

    inner class SensorListener2 : SensorEventListener {
        override fun onSensorChanged(sensorEvent: SensorEvent) {
            //获取精度
            val accuracy = sensorEvent.accuracy
            //获取传感器的数值(此时传入的参数是光线传感器)
            val values = sensorEvent.values[0]
            // toInt truncates, so 12.7 lux passes 12 to iconFor, while the text still shows 12.7.
            binding!!.lightIcon.setImageResource(LightLevelIcons.iconFor(values.toInt()))//变化图标
            binding!!.lightText.text = "光线强度： $values lux"
        }

        override fun onAccuracyChanged(sensor: Sensor, i: Int) {}
    }

    override fun onDestroy() {
        // The safe call covers the case where initData never set sensorManager.
        sensorManager?.unregisterListener(sensorListener)
        super.onDestroy()
    }

}
