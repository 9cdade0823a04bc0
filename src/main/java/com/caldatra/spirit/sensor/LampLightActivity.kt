/*
 * Turns the camera flash into a torch while this screen is open. Camera work runs as messages on a
 * main-looper Handler, and CAMERA_OPEN is always sent before PREVIEW, so the camera exists before
 * it is configured. Opening starts from initData if the camera permission is already granted,
 * otherwise from onRequestPermissionsResult. Tapping the image switches between PREVIEW and
 * STOPPREVIEW according to the shared `on` flag. A screen-bright wake lock is held from onResume
 * to onPause, and onStop releases the camera and finishes the activity.
 */
package com.caldatra.spirit.sensor

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.PowerManager
import android.view.View
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.caldatra.base.BaseVBActivity
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityLampLightBinding

class LampLightActivity : BaseVBActivity<ActivityLampLightBinding?>(R.layout.activity_lamp_light), View.OnClickListener {

    companion object {
        /**
         * Message codes read by handler. Messages on one looper run in the order they are sent,
         * which is what keeps open before preview.
         */
        private const val CAMERA_OPEN = 1011
        private const val PREVIEW = 1012
        private const val STOPPREVIEW = 1013
    }

    //灯的开关状态、相机
    private var on = true
    /**
     * Set by CAMERA_OPEN and set back to null after release in onStop or onDestroy, so each
     * release happens once.
     */
    private var camera: Camera? = null
    private var wakeLock: PowerManager.WakeLock? = null//电源锁,休眠关闭手电筒
    private var pattern: LongArray = longArrayOf(100,200)//震动模式
    override fun initData() {
        binding!!.lightImage.setOnClickListener(this@LampLightActivity)
        // Without the permission, opening waits for the result callback with request code 1. With
        // it, the torch is lit at once.
        if (ContextCompat.checkSelfPermission(this@LampLightActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // 1 是自己定义的请求code
            ActivityCompat.requestPermissions(this@LampLightActivity, arrayOf(Manifest.permission.CAMERA), 1)
        } else {
            // PREVIEW reads camera with !!, so CAMERA_OPEN must be queued ahead of it.
            handler.sendEmptyMessage(CAMERA_OPEN)
            handler.sendEmptyMessage(PREVIEW)
        }
        setupStatusBar()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.light_image -> {
                // `on` is true while the torch is lit. A tap stops it and shows the off image; the
                // next tap relights it and clears the image.
                if (on) {
                    handler.sendEmptyMessage(STOPPREVIEW)
                    binding!!.lightImage.setImageResource(R.drawable.light_off)
                } else {
                    handler.sendEmptyMessage(PREVIEW)
                    binding!!.lightImage.setImageDrawable(null)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread and can show Toasts and
     * change `on` without locking.
     */
    var handler: Handler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                CAMERA_OPEN -> {
                    // 打开相机
                    camera = Camera.open()
                }
                PREVIEW -> {
                    val parameters: Camera.Parameters = camera!!.getParameters()
                    //获取当前闪光灯列表
                    //是否支持闪光灯
                    if (parameters.getSupportedFlashModes()?.contains(Camera.Parameters.FLASH_MODE_TORCH) == true) {
                        parameters.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                    } else {
                        Toast.makeText(
                            applicationContext,
                            "此设备不支持闪光灯模式",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // Both branches reach this point, so the preview starts and `on` becomes true
                    // even when torch mode was not set.
                    camera!!.setParameters(parameters)
                    camera!!.startPreview()
                    on = true
                }
                STOPPREVIEW -> {
                    // The check makes a repeated stop, or a stop after the camera was released, do
                    // nothing.
                    if (on && camera != null) {
                        val parameters: Camera.Parameters = camera!!.getParameters()
                        parameters.flashMode = Camera.Parameters.FLASH_MODE_OFF
                        camera!!.parameters = parameters
                        camera!!.stopPreview()
                        on = false
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only one permission was asked for, so only the first result is checked.
        if (requestCode == 1 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            handler.sendEmptyMessage(CAMERA_OPEN)
            handler.sendEmptyMessage(PREVIEW)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (camera != null) {
            camera!!.release() // 释放
            camera = null
        }
        // Sends an intent carrying the app-widget update action string when the screen is
        // destroyed.
        sendBroadcast(Intent("android.appwidget.action.APPWIDGET_UPDATE"))
    }

    override fun onPause() {
        super.onPause()
        // A new lock is created in every onResume, so each visible period acquires and releases
        // its own lock.
        if (wakeLock != null) {
            wakeLock!!.release() // 释放cpu
        }
    }

    @SuppressLint("InvalidWakeLockTag")
    override fun onResume() {
        super.onResume()
        val pm: PowerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on at full brightness. ON_AFTER_RELEASE keeps
        // it lit for a short time after release.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK or PowerManager.ON_AFTER_RELEASE, "test")
        if (wakeLock != null) {
            wakeLock!!.acquire() // 获取cpu
        }
    }

    override fun onStop() {
        super.onStop()
        if (camera != null) {
            camera!!.release()
            camera = null
        }
        // Because the camera is released here and the activity finishes, leaving the screen turns
        // the torch off. Using it again needs a new launch.
        finish()
    }
}
