package com.caldatra.spirit.widget

import android.content.Context
import android.hardware.Camera
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.caldatra.spirit.R

/**
 * Live camera picture (legacy Camera API) of the mirror, magnifier, plumb and protractor screens; the layout's
 * cameraViewFacing picks the back (default) or the front camera.
 */
@Suppress("DEPRECATION")
class CameraView(context: Context, attrs: AttributeSet? = null) : SurfaceView(context, attrs),
    SurfaceHolder.Callback {
    private val facing: Int
    /** The open camera, null while closed. */
    var camera: Camera? = null
        private set
    /** Set once a preview was asked for; onResume starts it again after onPause. */
    private var previewWanted = false

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CameraView)
        facing = if (a.getInt(R.styleable.CameraView_cameraViewFacing, 0) == 1)
            Camera.CameraInfo.CAMERA_FACING_FRONT else Camera.CameraInfo.CAMERA_FACING_BACK
        a.recycle()
        holder.addCallback(this)
    }

    fun openCamera() {
        if (camera != null) return
        val info = Camera.CameraInfo()
        for (id in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(id, info)
            if (info.facing == facing) {
                camera = Camera.open(id).apply { setDisplayOrientation(90) }
                return
            }
        }
    }

    fun startPreview() {
        previewWanted = true
        camera?.apply {
            setPreviewDisplay(holder)
            startPreview()
        }
    }

    fun onPause() {
        camera?.apply {
            stopPreview()
            release()
        }
        camera = null
    }

    fun onResume() {
        if (previewWanted) {
            openCamera()
            startPreview()
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        if (previewWanted) startPreview()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        camera?.stopPreview()
    }
}
