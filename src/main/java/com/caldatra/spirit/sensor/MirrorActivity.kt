/*
 * Works as a mirror. On creation it asks for the camera permission through PermissionsUtils. When
 * every permission is granted it opens cameraView and starts the preview; otherwise it shows a
 * toast. onPause and onResume are passed on to cameraView so the preview follows the activity
 * lifecycle.
 */
package com.caldatra.spirit.sensor

import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.utils.PermissionsUtils
import com.caldatra.base.utils.ToastUitls
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityMirrorBinding

import com.hjq.permissions.OnPermissionCallback as PermissionCallback

/**
 * 照镜子：先检测相机权限，授权后打开摄像头预览
 */
@Route(path = "/spirit/MirrorActivity")
class MirrorActivity : BaseVBActivity<ActivityMirrorBinding?>(R.layout.activity_mirror) {

    override fun initData() {
        initTitle()
        setupStatusBar()

        val permissionCallback = object : PermissionCallback {
            // A refusal shows the same message as a partial grant. isPermanent is only passed on
            // to super.
            override fun onDenied(permissions: MutableList<String>, isPermanent: Boolean) {
                super.onDenied(permissions, isPermanent)
                ToastUitls.showShortToast(this@MirrorActivity, "本操作需要相机权限")
            }

            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                // allGranted is false when part of the request was refused. In that case the
                // preview is not started.
                if (!allGranted) {
                    ToastUitls.showShortToast(this@MirrorActivity, "本操作需要相机权限")
                } else {
                    startCameraPreview()
                }
            }
        }
        PermissionsUtils.getCamera(this).request(permissionCallback)
    }

    /**
     * Opens the camera before starting the preview, which uses it.
     */
    fun startCameraPreview() {
        binding!!.cameraView.openCamera()
        binding!!.cameraView.startPreview()
    }

    override fun onPause() {
        super.onPause()
        binding!!.cameraView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding!!.cameraView.onResume()
    }
}
