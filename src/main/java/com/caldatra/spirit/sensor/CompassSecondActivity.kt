/*
 * Drives a custom compass view from the orientation-sensor azimuth and labels it with one of eight
 * direction names. It uses two listeners. directionListener is on the orientation sensor; initData
 * registers it on every resume and onPause removes it. OrientationListener is on the game rotation
 * vector; it is registered once in initView and removed only in onDestroy. The angles
 * OrientationListener computes stay local to its method, so only directionListener changes the
 * screen.
 */
package com.caldatra.spirit.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Vibrator
import androidx.appcompat.widget.LinearLayoutCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityCompassSecondBinding

@Route(path = "/spirit/CompassSecondActivity")
class CompassSecondActivity : BaseVBActivity<ActivityCompassSecondBinding>(R.layout.activity_compass_second) {

    private var sensorManager: SensorManager? = null
    /**
     * The instance is kept so that onDestroy can unregister the same object that was registered.
     */
    private var orientationListener: SensorEventListener? = null//方向变化监听者
    /**
     * Separate reference used only for registering and removing directionListener across resume
     * and pause.
     */
    private var resumedSensorManager: SensorManager? = null//传感器管理者
    private var vibrator: Vibrator? = null//震动器
    /**
     * Latest direction name, "UNKNOWN" until the first orientation event.
     */
    private var direction = "UNKNOWN"//当前方向名称
    /**
     * Eight names, clockwise from north, each covering a 45-degree sector.
     */
    private val directions = arrayOf(
        "北", "东北", "东", "东南", "南", "西南", "西", "西北"
    )//方向名数组


    override fun initView() {
        setupStatusBar()
        // 根据屏幕的宽高，动态的设置指南针背景的宽高
        val lp = LinearLayoutCompat.LayoutParams(
            resources.displayMetrics.widthPixels,
            resources.displayMetrics.widthPixels
        )
        // Screen width is used for both sides, so the compass view is a square as wide as the
        // display.
        binding.compassView.layoutParams = lp
        //1、注册方向监听，震动监听
        //获得传感器管理者
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager?
        var sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
        //获得震动服务管理者
        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator?
        // 方向检测器
        orientationListener = OrientationListener()
        // The !! throws if the sensor service is unavailable. This listener keeps running through
        // pauses until onDestroy.
        sensorManager!!.registerListener(
            orientationListener,
            sensorManager!!.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR),
            SensorManager.SENSOR_DELAY_NORMAL
        )
    }

    //注册方向改变监听的方法
    override fun initData() {
        //1、获取sensorManager服务
        resumedSensorManager =
            getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        if (resumedSensorManager != null) {
            //2、查找到指定的传感器
            val sensor = resumedSensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION)
            //3、注册
            resumedSensorManager?.registerListener(directionListener, sensor, SensorManager.SENSOR_DELAY_FASTEST)
        }
    }

    /**
     * The name index centres each 45-degree sector on its direction. Example: azimuth 350 gives
     * (372.5).toInt() = 372, 372 % 360 = 12, 12 / 45 = 0, which is north. Azimuth 30 gives 52 / 45
     * = 1, which is northeast.
     */
    private val directionListener: SensorEventListener = object : SensorEventListener {
        //方向变化（方向时间、精度）
        override fun onSensorChanged(sensorEvent: SensorEvent) {
            // 获得环境方向
            val direction = sensorEvent.values[0]
            // 设置方向
            binding.compassView.setDirectionAngle(direction)
            // 获得方向的中文名称
            this@CompassSecondActivity.direction =
                directions[(direction + 22.5f).toInt() % 360 / 45]
            // 显示方向的中文名称
            binding.tvDirection.text = this@CompassSecondActivity.direction
        }

        // Accuracy changes are ignored.
        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
    }

    //在暂停的时候取消方向变化监听
    override fun onPause() {
        super.onPause()
        // Only the direction listener is removed here; the rotation-vector listener stays
        // registered while paused.
        resumedSensorManager?.unregisterListener(directionListener)
    }

    //在恢复的时候，需要重新注册监听
    override fun onResume() {
        super.onResume()
        // Re-registers directionListener through initData, pairing with the removal in onPause.
        initData()
    }

    //在销毁的时候取消方向检测器的监听
    override fun onDestroy() {
        // Pairs with the one-time registration in initView.
        sensorManager?.unregisterListener(orientationListener)
        super.onDestroy()
    }

    //方向检测器
    class OrientationListener : SensorEventListener{
        //方向改变后的事件
        override fun onSensorChanged(sensorEvent: SensorEvent) {
            // 用来存储所获得的旋转矩阵
            val R = FloatArray(16)
            // 将获得的矢量值，转换为旋转矩阵
            SensorManager.getRotationMatrixFromVector(R, sensorEvent.values)
            // 用来存储所获得的方向变化的矩阵
            val values = FloatArray(16)
            // 根据旋转矩阵，重新确定方向的矩阵（其实是重新映射坐标的关系，由于手机的横置、竖置因素）
            SensorManager.remapCoordinateSystem(
                R,
                SensorManager.AXIS_X, SensorManager.AXIS_Z,
                values
            )
            // 用来存储方位角、倾斜角、旋转角
            val orientation = FloatArray(3)
            // 根据坐标变化，获得方位角、倾斜角、旋转角
            SensorManager.getOrientation(values, orientation)
            // 转换为角度值
            for (i in 0..2) {
                // Before this loop, the rotation vector is turned into a 4x4 matrix and remapped
                // so the device Z axis stands in for Y, as when the phone is held upright. It is
                // then read as azimuth, pitch and roll in radians. The loop converts the three
                // angles to degrees in place, but the array is local and is discarded when the
                // method returns.
                orientation[i] = Math.toDegrees(
                    orientation[i].toDouble()
                ).toFloat()
            }
        }

        /**
         * Accuracy changes are ignored.
         */
        override fun onAccuracyChanged(sensor: Sensor, p1: Int) {

        }
    }

}
