/*
 * Rolls a ball view around a container as the phone tilts, using the accelerometer. Container and
 * ball sizes are read once, the first time the window gains focus, and sensor events that arrive
 * earlier are ignored through initialized. Each event scales the x and y acceleration by 3, adds
 * it to the ball position and clamps the result so the ball stays fully inside the container. The
 * listener is registered on restart and resume and removed on pause and destroy.
 */
package com.caldatra.spirit.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityGravityBinding

//迷宫小球
@Route(path = "/spirit/GravityBallActitity")
class GravityBallActitity : BaseVBActivity<ActivityGravityBinding>(R.layout.activity_gravity){

    companion object

    private var sensorManager: SensorManager? = null
    private var accelerometer: Sensor? = null
    /**
     * Gates sensor handling until the view sizes are known; it is set once and never cleared.
     */
    private var initialized = false

    private var containerWidth = 0// container的宽度
    private var ballWidth = 0// ball的宽度
    private var containerHeight = 0// container的高度
    private var ballHeight = 0// ball的高度
    /**
     * Top-left position of the ball in container pixels. init clamps it through moveBall(0, 0)
     * before it is first drawn.
     */
    private var ballX = 100f
    private var ballY = 100f


    override fun initView() {
        setupStatusBar()
        //初始化传感器
        //全获取管理器
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager?
        //获取加速度传感器
        accelerometer = sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    }

    //取消注册
    private fun unregisterSensor() {
        sensorManager!!.unregisterListener(sensorListener)
    }

    //注册
    private fun registerSensor() {
        // SENSOR_DELAY_GAME sets the event rate, and so sets how often the ball moves.
        sensorManager!!.registerListener(sensorListener,//传感器事件变化监听
            accelerometer,//那个传感器
            SensorManager.SENSOR_DELAY_GAME)//传感器刷新频率（速度）
    }

    //移动小球
    fun moveBall(xx: Float, yy: Float) {
        // Position accumulates across events and is then clamped. Example: container 1000 wide,
        // ball 100 wide, ballX 880 and xx 50 give 930, which is clamped to 900; any negative
        // position becomes 0.
        ballX += xx
        ballY += yy
        val nextX1 = ballX
        val nextY1 = ballY
        if (nextX1 < 0) {
            ballX = 0f
        }
        if (nextY1 < 0) {
            ballY = 0f
        }
        if (ballX > containerWidth - ballWidth) {
            ballX = (containerWidth - ballWidth).toFloat()
        }
        if (ballY > containerHeight - ballHeight) {
            ballY = (containerHeight - ballHeight).toFloat()
        }
        //移动小球(小球要移动的目的地x ，小球要移动的目的地y )
        binding.ball.moveTo(ballX.toInt(), ballY.toInt())
    }

    /**
     * Views have zero width and height until layout, and layout is done by the time the window
     * first gains focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && !initialized) {
            init()//获取container和ball的宽度
            initialized = true
        }
    }

    private fun init(){
        // The container is looked up by id, while the ball comes from the binding.
        val container: View = findViewById(R.id.ball_container)
        containerWidth = container.width
        containerHeight = container.height
        ballWidth = binding.ball.width
        ballHeight = binding.ball.height
        //初始化小球 的位置
        moveBall(0f, 0f)
    }

    override fun onRestart() {
        super.onRestart()
        registerSensor()
    }

    override fun onResume() {
        super.onResume()
        // Registers the same listener object that onPause removes.
        registerSensor()
    }

    override fun onPause() {
        super.onPause()
        //取消注册
        unregisterSensor()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterSensor()
    }

    //传感器事件变化监听
    private var sensorListener: SensorEventListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            if (!initialized) {
                return
            }
            // 小球从上往下掉落时，x、y轴的加速度始终为0，z轴的加速度始终为10
            // 一旦倾斜设备，x、y、z轴方向上都有加速度（z轴可正可负）
            val xx = -event.values[0] * 3
            val yy = event.values[1] * 3
            val zz = event.values[2]
            moveBall(xx, yy)
        }

        // Accuracy changes are ignored.
        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
    }
}
