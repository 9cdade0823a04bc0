/*
 * Shows the back camera's preview through a GPUImage view with the chosen filter applied, and
 * saves filtered snapshots. The camera is created only once the camera and storage permissions are
 * all granted. onResume and onPause then open and release it. Picking a filter sets it on the view
 * and keeps an adjuster for it, which the dialog's slider drives.
 */
package com.caldatra.spirit.gpuimage

import android.hardware.Camera
import android.media.MediaScannerConnection
import android.opengl.GLSurfaceView
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.utils.FileUtil
import com.caldatra.base.utils.PermissionsUtils
import com.caldatra.base.utils.ToastUitls
import com.caldatra.base.utils.Utils
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityGpuCameraBinding
import camera.CameraLoader
import camera.DefaultCameraLoader
import com.hjq.permissions.OnPermissionCallback as PermissionCallback
import dialog.TipsDialog
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.util.GPUImageFilterTools
import jp.co.cyberagent.android.gpuimage.util.Rotation
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 滤镜相机（魔法相机）：后置摄像头的画面经 GPUImage 加上所选滤镜显示，拍照保存加了滤镜的画面
 */
@Route(path = "/spirit/GpuCameraActivity")
class GpuCameraActivity : BaseVBActivity<ActivityGpuCameraBinding>(R.layout.activity_gpu_camera) {
    /**
     * Stays null until the permissions are granted, so the onResume and onPause calls before that
     * do nothing.
     */
    private var camera: CameraLoader? = null
    private val filterTools = GPUImageFilterTools()
    /**
     * Stays null until a filter is chosen, so a slider move before then only triggers a re-render.
     */
    private var filterAdjuster: GPUImageFilterTools.FilterAdjuster? = null

    override fun initView() {
        initTitle()
        initBackButton()
        setupStatusBar()
        binding.filterBtn.setOnClickListener { chooseFilter() }
        binding.photoBtn.setOnClickListener { takePhoto() }
        // If only some of the permissions are granted, the app shows a toast and does not start
        // the camera.
        PermissionsUtils.getCameraStorage(this).request(object : PermissionCallback {
            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                super.onDenied(permissions, never)
                ToastUitls.showShortToast(this@GpuCameraActivity, "需要读写和拍照权限")
            }

            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                if (!all) {
                    ToastUitls.showShortToast(this@GpuCameraActivity, "需要读写和拍照权限")
                } else {
                    startCamera()
                }
            }
        })
    }

    private fun startCamera() {
        // Each preview frame goes straight into the GPUImage view. The view is rotated to match
        // the camera's orientation so that the picture stands upright.
        camera = DefaultCameraLoader(this, Camera.CameraInfo.CAMERA_FACING_BACK).apply {
            setOnPreviewFrameListener { data, width, height -> binding.gpuImageView.updatePreviewFrame(data, width, height) }
            binding.gpuImageView.gpuImage.setRotation(Rotation.fromInt(getCameraOrientation()), false, false)
        }
        // Continuous rendering redraws the view for each incoming frame.
        binding.gpuImageView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY)
        resumeCamera()
    }

    /** Opens the camera once the view has its size, the preview size is chosen from it. */
    private fun resumeCamera() {
        binding.gpuImageView.post { camera?.onResume(binding.gpuImageView.width, binding.gpuImageView.height) }
    }

    private fun chooseFilter() {
        filterTools.showDialog(this, object : GPUImageFilterTools.OnFilterChosenListener {
            override fun onAdjust(value: Int) {
                filterAdjuster?.adjust(value)
                binding.gpuImageView.requestRender()
            }

            override fun onFilterChosen(filter: GPUImageFilter) {
                binding.gpuImageView.filter = filter
                filterAdjuster = GPUImageFilterTools.FilterAdjuster(filter)
            }
        }, 0)
    }

    /** Saves the filtered picture on screen; capture waits for the GL thread, so it runs off the UI thread. */
    private fun takePhoto() {
        showLoadingDialog(this)
        Thread {
            // Files go into the app's "滤镜相机" folder, named after the moment of capture, for
            // example "Camera-2020-01-31-14-05-09.png".
            val path = Utils.SaveImage(binding.gpuImageView.capture(), FileUtil.getDirName(this) + "/滤镜相机/",
                "Camera-" + SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(Date()) + ".png")
            // The loading dialog stays up until the media scanner has registered the file. Its
            // callback does not run on the UI thread, hence runOnUiThread.
            MediaScannerConnection.scanFile(this, arrayOf(path), arrayOf("image/*")) { _, _ ->
                runOnUiThread {
                    dismissLoadingDialog()
                    TipsDialog.create(this).setTitle("保存成功").setMessage("已保存到$path")
                        .setColor(resources.getColor(R.color.success)).show()
                }
            }
        }.start()
    }

    override fun onResume() {
        super.onResume()
        resumeCamera()
    }

    override fun onPause() {
        super.onPause()
        // The camera is released on pause and reopened by resumeCamera on the next onResume.
        camera?.onPause()
    }

    override fun onDestroy() {
        filterTools.cleanup()
        super.onDestroy()
    }
}
