/*
 * Shows a live camera preview through a GPUImage view, so the screen works as a mirror. Opening
 * the screen first asks for camera and storage permission. Only when every requested permission is
 * granted does initCamera build the camera loader, send each preview frame to the view and set
 * rotation and flipping from the camera's orientation. The camera field stays null until then, so
 * the pause and resume hooks do nothing before a grant, and resume waits for the view to be laid
 * out so the loader gets a real width and height.
 */
package com.caldatra.spirit.sensor

import android.opengl.GLSurfaceView
import android.view.View
import androidx.core.view.ViewCompat
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.utils.PermissionsUtils
import com.caldatra.base.utils.ToastUitls
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityGoodMirrorBinding
import jp.co.cyberagent.android.gpuimage.util.Rotation
import com.hjq.permissions.OnPermissionCallback as PermissionCallback
import camera.CameraLoader
import camera.DefaultCameraLoader

class MirrorGoodActivity : BaseVBActivity<ActivityGoodMirrorBinding>(R.layout.activity_good_mirror) {
    private val tag = MirrorGoodActivity::class.java.simpleName

    /**
     * Null until all permissions are granted, which is why every lifecycle hook uses a safe call
     * on it.
     */
    private var camera: CameraLoader? = null

    override fun initView() {
        setupStatusBar()
        //标题栏处理
        initTitle()
        requestCameraPermission()
    }

    private fun initCamera() {
        // 设置摄像头
        camera = DefaultCameraLoader(this)
        // Each frame the loader delivers is pushed straight into the view, together with its width
        // and height.
        camera?.setOnPreviewFrameListener { data, width, height ->
            binding.gpuImageView.updatePreviewFrame(data, width, height)
        }
        // 设置设备方向
        binding.gpuImageView.setRatio(0f)
        // Must run after camera is assigned above, because updateRotation dereferences it with !!.
        updateRotation()
        binding.gpuImageView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY)
    }

    private fun requestCameraPermission() = PermissionsUtils.getCameraStorage(this)
        .request(object : PermissionCallback {
            override fun onDenied(permissions: List<String>, isAll: Boolean) {
                super.onDenied(permissions, isAll)
                ToastUitls.showShortToast(this@MirrorGoodActivity, "需要读写和拍照权限")
            }

            override fun onGranted(permissions: List<String>, isAll: Boolean) {
                // isAll false means only some permissions were granted, and that is handled like a
                // denial.
                if (!isAll) {
                    ToastUitls.showShortToast(this@MirrorGoodActivity, "需要读写和拍照权限")
                } else {
                    initCamera()
                }
            }
        })


    /**
     * Any value other than 90, 180 or 270, including negative values or 360, falls back to no
     * rotation.
     */
    private fun toRotation(orientation: Int): Rotation {
        return when (orientation) {
            90 -> Rotation.ROTATION_90
            180 -> Rotation.ROTATION_180
            270 -> Rotation.ROTATION_270
            else -> Rotation.NORMAL
        }
    }

    private fun updateRotation() {
        // 计算图片显示角度和是否翻转
        val rotation = toRotation(camera!!.getCameraOrientation())
        val flipHorizontal: Boolean
        val flipVertical: Boolean
        // Front camera: orientation 0 or 180 flips horizontally only, and 90 or 270 flips
        // vertically only. For example, 270 gives ROTATION_270 with a vertical flip. Back camera
        // output is never flipped.
        if (camera!!.isFrontCamera()) {
            flipHorizontal = rotation == Rotation.NORMAL || rotation == Rotation.ROTATION_180
            flipVertical = !flipHorizontal
        } else {
            flipHorizontal = false
            flipVertical = false
        }
        // 根据拍摄方向对图片进行翻转
        binding.gpuImageView.getGPUImage().setRotation(rotation, flipHorizontal, flipVertical)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        camera?.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The loader needs the view's final size, so if layout is still pending, resume waits for
        // the next layout pass.
        if (ViewCompat.isLaidOut(binding.gpuImageView) &&
            !binding.gpuImageView.isLayoutRequested()
        ) {
            camera?.apply {
               onResume(binding.gpuImageView.getWidth(),binding.gpuImageView.getHeight())
            }
        } else {
            binding.gpuImageView.addOnLayoutChangeListener(object :View.OnLayoutChangeListener{
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing itself first means the delayed resume runs once per onResume call,
                    // not on every later layout change.
                    binding.gpuImageView.removeOnLayoutChangeListener(this)
                    camera?.apply { onResume(binding.gpuImageView.getWidth(),binding.gpuImageView.getHeight()) }
                }

            })
        }
    }
}
