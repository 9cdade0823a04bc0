/*
 * Fuses accelerometer and magnetometer readings into a device orientation and shows two of the
 * angles on levelOrienView and two text labels. Each sensor event overwrites the saved copy of
 * that sensor's values. The rotation matrix and orientation angles are then recomputed from both
 * saved copies. Listeners are registered in onResume and removed in onPause and again in onStop.
 */
package com.caldatra.spirit.tools

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityLevelSecondBinding

@Route(path = "/spirit/LevelSecondActivity")
class LevelSecondActivity : BaseVBActivity<ActivityLevelSecondBinding>(R.layout.activity_level_second), SensorEventListener {

    private var sensorManager: SensorManager? = null

    /**
     * 预备工作
     */
    override fun initView() {
        setupStatusBar()
        initTitle()
        initBackButton()
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    /**
     * 接受事件的变量
     */
    private var accelValues: FloatArray = FloatArray(3)
    private var magneticValues: FloatArray = FloatArray(3)
    private val rotationMatrix: FloatArray = FloatArray(9)
    private val orientationAngles: FloatArray = FloatArray(3)

    private var accelerometer: Sensor? = null
    private var magnetometer: Sensor? = null

    fun showAngles(azimuth: Float, roll: Float, pitch: Float) {
        binding.levelOrienView.setAngle(azimuth.toDouble(),roll.toDouble())
        // Radians become whole degrees by truncation, so 0.5236 shows as 30° and -0.9° shows as
        // 0°.
        binding.tvAzimuth.text = "${Math.toDegrees(azimuth.toDouble()).toInt()}°"
        binding.tvRoll.text = "${Math.toDegrees(roll.toDouble()).toInt()}°"
    }

    override fun onPause() {
        sensorManager?.unregisterListener(this)

        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        magnetometer = sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        sensorManager?.registerListener(
            this,
            accelerometer,
            SensorManager.SENSOR_DELAY_NORMAL)
        //这是另一个传感器
        sensorManager?.registerListener(
            this,
            magnetometer,
            SensorManager.SENSOR_DELAY_NORMAL)

    }
    // Get readings from accelerometer and magnetometer.
    override fun onSensorChanged(event: SensorEvent) {
        when (event.sensor.type) {
            // The values array is copied because the framework may reuse the event object after
            // this call returns.
            Sensor.TYPE_ACCELEROMETER ->
                accelValues = event.values.clone()
            Sensor.TYPE_MAGNETIC_FIELD ->
                magneticValues = event.values.clone()
            else ->  {  }
        }

        // 根据加速度和地磁数据计算旋转矩阵
        SensorManager.getRotationMatrix(rotationMatrix, null, accelValues, magneticValues)

        //通过旋转矩阵获取方向角
        SensorManager.getOrientation(rotationMatrix, orientationAngles)

        // The getRotationMatrix result is not checked. getOrientation fills azimuth, pitch and
        // roll in radians. Below, the roll is negated and passed as showAngles' azimuth, pitch is
        // passed as its roll, and azimuth as its pitch, which showAngles does not read.
        val y = orientationAngles[1]
        val x = orientationAngles[0]
        val z = -orientationAngles[2]

        showAngles(z, y, x)
    }

    /**
     * 精度变化 暂时没处理
     * @param sensor Sensor
     * @param accuracy Int
     */
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int){
    }

    override fun onStop() {
        sensorManager?.unregisterListener(this)
        super.onStop()
    }

}
