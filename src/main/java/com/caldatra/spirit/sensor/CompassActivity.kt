/*
 * Shows a compass pointer that turns against the device heading from the orientation sensor, along
 * with the heading in whole degrees. initView sizes the status-bar spacer and gets the
 * SensorManager. onResume registers this activity as the listener and onPause removes it, so
 * events arrive only while the screen is in front. Each event animates from lastAngle along the
 * shorter turn and then stores the new angle, which is the only state kept between events.
 */
package com.caldatra.spirit.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityCompassBinding
import config.VerifyConfig

//指南针
@Route(path = "/spirit/CompassActivity")
class CompassActivity : BaseVBActivity<ActivityCompassBinding>(R.layout.activity_compass),
    SensorEventListener {

    private var sensorManager: SensorManager? = null//传感器管理者
    /**
     * Holds the pointer rotation, which is the negated heading, so the next animation starts where
     * the last one ended.
     */
    private var lastAngle: Float = 0f//最近一次旋转的角度

    override fun initView() {
        //获取statusBar高度
        val statusBarHeight = VerifyConfig.getStatusBarHeight(this)
        //给statusBar预留位置
        val statusBarView = binding.statusBar
        // This cast only works while the status-bar view's parent is a ConstraintLayout; any other
        // parent throws ClassCastException here.
        val params = statusBarView.layoutParams as ConstraintLayout.LayoutParams
        params.height = statusBarHeight
        statusBarView.layoutParams = params
        //获取传感器管理服务
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager?
    }

    /**
     * 监听传感器方向改变时
     *
     * @param event 获取到的对应的事件
     * */
    override fun onSensorChanged(event: SensorEvent) {
        //通过type来区分传感器类型
        if (event.sensor.type == Sensor.TYPE_ORIENTATION) {
            //获取绕z轴偏转的角度
            val values = event.values
            // values[0] is the azimuth in degrees, from 0 to 360.
            val degree = values[0]
            // 取最短方向的旋转差值
            var delta = (-degree - lastAngle) % 360f
            // Kotlin's % keeps the sign of the dividend, so delta starts in (-360, 360) and is
            // folded into [-180, 180]. Example: lastAngle -350 (heading 350) and new heading 10
            // give (-10 + 350) % 360 = 340, folded to -20, a short turn across north.
            if (delta > 180f) delta -= 360f else if (delta < -180f) delta += 360f
            //生成相对位置的动画
            val rotateAnimation =
                RotateAnimation(lastAngle, lastAngle + delta, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f)
            // 旋转时间
            rotateAnimation.setDuration(100)
            // 启动动画
            binding.ivPointer.startAnimation(rotateAnimation)
            // 设置上一次的角度，以后做动画的起始条件
            lastAngle = -degree
            // The shown heading is truncated, so 359.7 displays as 359°.
            binding.tvDegree.text = degree.toInt().toString() + "°"
        }
    }

    /**
     * Accuracy changes are ignored.
     */
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {

    }

    override fun onPause() {
        //在界面关闭的时候取消监听
        sensorManager?.unregisterListener(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Registration is skipped when the sensor service could not be obtained in initView.
        sensorManager?.let {
            //注册监听方向
            sensorManager?.registerListener(this,
                it.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_GAME)
        }
    }
}
