/*
 * Shows the camera preview in cameraView and maps the seek bar to camera zoom through zoom. The
 * camera opens only after the camera permission is granted, and then the current bar position is
 * applied. onResume applies it again after cameraView.onResume. zoom does nothing while there is
 * no camera or when the camera has no zoom support.
 */
package com.caldatra.spirit.sensor

import android.widget.SeekBar
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.utils.PermissionsUtils
import com.caldatra.base.utils.ToastUitls
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityZoomBinding
import com.hjq.permissions.OnPermissionCallback as PermissionCallback

/**
 * 放大镜：后置摄像头预览，拖动滑块设置相机变焦（滑块的百分比对应相机的最大变焦）
 */
@Route(path = "/spirit/ZoomActivity")
class ZoomActivity : BaseVBActivity<ActivityZoomBinding>(R.layout.activity_zoom) {

    override fun initView() {
        initTitle()
        initBackButton()
        setupStatusBar()
        binding.zoomBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Each bar move sets the zoom at once; before the camera opens, the call just returns.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = zoom(progress)
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        PermissionsUtils.getCamera(this).request(object : PermissionCallback {
            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                super.onDenied(permissions, never)
                ToastUitls.showShortToast(this@ZoomActivity, "本操作需要相机权限")
            }

            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                if (!all) {
                    ToastUitls.showShortToast(this@ZoomActivity, "本操作需要相机权限")
                } else {
                    // The camera is opened before the preview starts, and zoom comes last because
                    // it needs a camera.
                    binding.cameraView.openCamera()
                    binding.cameraView.startPreview()
                    zoom(binding.zoomBar.progress)
                }
            }
        })
    }

    /** Sets the camera's zoom to percent of its largest zoom. */
    private fun zoom(percent: Int) {
        val camera = binding.cameraView.camera ?: return
        val parameters = camera.parameters
        if (!parameters.isZoomSupported) return
        // Integer math rounds down: maxZoom 30 at 50 percent gives 15, and 100 percent gives
        // maxZoom.
        parameters.zoom = parameters.maxZoom * percent / 100
        // The change takes effect only when the parameters are set back on the camera.
        camera.parameters = parameters
    }

    override fun onPause() {
        super.onPause()
        binding.cameraView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.cameraView.onResume()
        // Puts the bar's zoom back on the camera after resuming.
        zoom(binding.zoomBar.progress)
    }
}
