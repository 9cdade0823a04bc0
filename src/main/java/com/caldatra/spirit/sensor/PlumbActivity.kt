/*
 * Plumb-line tool that turns accelerometer readings into the rotation of a pointer image, with an
 * optional camera preview shown behind it. initView registers the activity as the accelerometer
 * listener and onDestroy unregisters it, so sensor callbacks arrive between those two calls. Each
 * reading becomes an angle that drives a short rotate animation. The angle field remembers where
 * the last animation ended, so the next one starts from there. The camera button asks for camera
 * permission on every tap and, when granted, switches the preview and the matching button and
 * background images between two states.
 */
package com.caldatra.spirit.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.utils.PermissionsUtils
import com.caldatra.base.utils.ToastUitls
import com.caldatra.base.widget.color.ColorImageView
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityPlumbBinding
import com.hjq.permissions.OnPermissionCallback as PermissionCallback

@Route(path = "/spirit/PlumbActivity")
class PlumbActivity : BaseVBActivity<ActivityPlumbBinding>(R.layout.activity_plumb),
    SensorEventListener {

    private var sensorManager: SensorManager? = null
    /**
     * End angle in degrees of the last pointer animation, used as the start of the next one;
     * starts at 0.
     */
    private var angle: Float = 0f
    private var isFavorite: Boolean = false

    fun initTitleBar() {
        isFavorite = isInMyTools()
        findViewById<ColorImageView>(R.id.right_btn).apply {
            resume(true)
            visibility = View.VISIBLE
            if (isFavorite) {
                setColorDrawable("favorite")
            } else {
                setColorDrawable("favorite_border")
            }
            setOnClickListener { v ->
                run {
                    // The current drawable name, not isFavorite, decides which way the toggle
                    // goes.
                    if (colorDrawable == "favorite") {
                        colorDrawable = "favorite_border"
                        isFavorite = false
                        removeFromMyTools()
                    } else {
                        isFavorite = true
                        colorDrawable = "favorite"
                        addToMyTools()
                    }
                }
            }
        }
    }

    override fun initView() {
        // The preview starts hidden, so the first granted tap shows it.
        binding.cameraView.visibility = View.INVISIBLE
        binding.cameraBtn.setImageResource(R.drawable.common_btn_camera1)
        binding.plumbBg.setBackgroundResource(R.drawable.toolbox_bg_plumb1)
        binding.cameraBtn.setOnClickListener { requestCameraPermission() }
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        // Registered here and only released in onDestroy, so readings keep arriving while the
        // activity is paused.
        sensorManager!!.registerListener(
            this, sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_NORMAL
        )
        initTitleBar()
        binding.backBtn.setOnClickListener {  closePage() }
    }


    private fun toggleCamera() {
        // Visibility is the only record of the toggle state. The images and background are swapped
        // to match it, and the camera is opened and previewed only when the preview is being
        // shown.
        when (binding.cameraView.visibility) {
            View.VISIBLE -> {
                binding.cameraView.visibility = View.INVISIBLE
                binding.cameraBtn.setImageResource(R.drawable.common_btn_camera1)
                binding.plumbBg.setBackgroundResource(R.drawable.toolbox_bg_plumb1)
            }
            else -> {
                binding.cameraView.visibility = View.VISIBLE
                binding.cameraBtn.setImageResource(R.drawable.common_btn_camera2)
                binding.plumbBg.setBackgroundResource(
                    R.drawable.toolbox_bg_plumb2
                )
                binding.cameraView.openCamera()
                binding.cameraView.startPreview()
            }
        }
    }

    /**
     * Each tap goes through the permission request, so hiding the preview also needs the
     * permission to be granted.
     */
    private fun requestCameraPermission()  = PermissionsUtils.getCamera(this)
        .request(object : PermissionCallback {
            override fun onDenied(permissions: List<String>, isAll: Boolean) {
                super.onDenied(permissions, isAll)
                ToastUitls.showShortToast(this@PlumbActivity, "本操作需要相机权限")
            }

            override fun onGranted(permissions: List<String>, isAll: Boolean) {
                if (!isAll) {
                    ToastUitls.showShortToast(this@PlumbActivity, "本操作需要相机权限")
                } else {
                    toggleCamera()
                }
            }
        })


    private fun closePage() {
        finish()
    }

    override fun onDestroy() {
        sensorManager!!.unregisterListener(this)
        super.onDestroy()
    }

    override fun onPause() {
        // The preview view is paused with the activity and resumed in onPostResume, after the
        // activity's own resume has finished.
        if (binding.cameraView != null) {
            binding.cameraView.onPause()
        }
        super.onPause()

    }

    override fun onPostResume() {

        if (binding.cameraView != null) {
            binding.cameraView.onResume()
        }
        super.onPostResume()
    }

    override fun onSensorChanged(sensorEvent: SensorEvent) {
        if (sensorEvent.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            val values: FloatArray = sensorEvent.values
            //取x,y轴的加速度
            val x: Float = values.get(0)
            val y: Float = values.get(1)
            // Cosine of the angle between the device's y axis and gravity as projected onto the
            // x-y plane.
            var cos: Double = y / Math.sqrt((x * x + y * y).toDouble())
            // Clamped because float rounding can push the ratio just past ±1, where acos would
            // return NaN.
            if (cos > 1.0) {
                cos = 1.0
            } else if (cos < -1.0) {
                cos = -1.0
            }
            var rad: Double = Math.acos(cos)
            // acos only gives 0 to π, so a negative x moves the result to the other half of the
            // circle, giving a full 0 to 2π range.
            if (x < 0) {
                rad = 2.0 * Math.PI - rad
            }
            // Display rotation counts quarter turns from 0 to 3, so each step subtracts 90 degrees
            // to follow the screen orientation.
            rad -= Math.PI / 2 * windowManager.defaultDisplay.rotation
            var degress: Float = (rad * 180 / Math.PI).toFloat()
            // Example with display rotation 0: x 0 and y 9.8 give 0 degrees; x 9.8 and y 0 give
            // 90; x -9.8 and y 0 give 270, which is clamped here to 180.
            if (degress > 180f) {
                degress = 180f
            }
            val w: Int = binding.plumbPointer.width
            val h: Int = binding.plumbPointer.height
            // A new animation starts only when degress exceeds the stored angle by more than 0.1.
            // Smaller or negative differences leave the pointer where it is.
            if (degress - this.angle > 0.1) {
                // The pointer turns to degress minus 90, so a reading of 90 maps to 0. The pivot
                // is given in pixels at the view's right edge, halfway down.
                val animation: Animation = RotateAnimation(
                    this.angle,
                    (degress - 90),
                    w.toFloat(),
                    (h / 2).toFloat()
                )
                this.angle = degress - 90
                // 设置动画时间
                animation.duration = 200
                binding.plumbPointer.startAnimation(animation)
            }

        }
    }

    override fun onAccuracyChanged(sensor: Sensor, i: Int) {
    }
}
