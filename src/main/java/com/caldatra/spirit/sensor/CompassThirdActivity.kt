/*
 * Rotates a compass image against the orientation-sensor azimuth. initView registers the listener
 * at the fastest rate, and only onDestroy unregisters it, so events keep arriving while the screen
 * is paused. Each event animates straight from lastAngle to the negated heading over 200 ms, with
 * no shortest-turn folding. Crossing north, such as heading 359 to 1, therefore spins from -359 to
 * -1, through 358 degrees.
 */
package com.caldatra.spirit.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import com.caldatra.base.BaseVBActivity
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityThirdCompassBinding

class CompassThirdActivity :
    BaseVBActivity<ActivityThirdCompassBinding>(R.layout.activity_third_compass), SensorEventListener {

    /**
     * Negated heading from the previous event; it is the start angle of the next animation.
     */
    private var lastAngle: Float = 0f//最近一次旋转的角度
    override fun initView() {
        setupStatusBar()
        //获取传感器管理服务
        val sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        //注册监听方向
        sensorManager.registerListener(this,
            sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
            SensorManager.SENSOR_DELAY_FASTEST)

    }

    override fun onDestroy() {
        (getSystemService(SENSOR_SERVICE) as SensorManager).unregisterListener(this)
        super.onDestroy()
    }

    override fun onSensorChanged(event: SensorEvent) {
        //通过type来区分传感器类型
        if (event.sensor.type == Sensor.TYPE_ORIENTATION) {
            //获取绕z轴偏转的角度
            val values = event.values
            // Azimuth in degrees, 0 to 360.
            val degree = values[0]
            //生成相对位置的动画
            val rotateAnimation =
                RotateAnimation(lastAngle, -degree, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f)
            // 旋转时间
            rotateAnimation.setDuration(200)
            // 启动动画
            binding.ivCompass.startAnimation(rotateAnimation)
            // 设置上一次的角度，以后做动画的起始条件
            lastAngle = -degree
        }
    }

    /**
     * 监听传感器精度改变时
     *
     * @param sensor   传感器
     * @param accuracy 精度
     * */
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
}
