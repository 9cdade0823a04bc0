/*
 * Protractor tool screen that sets up a background image, a camera button, a title-bar favourite
 * button and a back button, with no sensor input. The camera button asks for camera permission on
 * every tap. Once permission is granted, it switches a camera preview behind the protractor on or
 * off and swaps the button and background images to match. The preview view is paused with the
 * activity and resumed in onPostResume.
 */
package com.caldatra.spirit.sensor

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.utils.PermissionsUtils
import com.caldatra.base.utils.ToastUitls
import com.caldatra.base.widget.color.ColorImageView
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivitySecondProtractorBinding
import com.hjq.permissions.OnPermissionCallback as PermissionCallback

@Route(path = "/spirit/ProtractorSecondActivity")
class ProtractorSecondActivity :
    BaseVBActivity<ActivitySecondProtractorBinding>(R.layout.activity_second_protractor) {
    private var isFavorite: Boolean = false
    /**
     * Reads the stored favourite state once and sets the icon to match. Each click then changes
     * the icon, the flag and the tools-list membership together.
     */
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
                    // The icon's current drawable name decides the direction. The icon and
                    // isFavorite stay in step only because both change in the same branch.
                    if (colorDrawable == "favorite") {
                        colorDrawable = "favorite_border"
                        isFavorite = false
                        removeFromMyTools()
                    } else {
                        colorDrawable = "favorite"
                        isFavorite = true
                        addToMyTools()
                    }
                }
            }
        }
    }

    override fun initView() {
        // Starts hidden with the first set of images, so the first granted tap shows the preview.
        binding.cameraView.visibility = View.INVISIBLE
        binding.cameraBtn.setImageResource(R.drawable.common_btn_camera1)
        binding.protractorBg.setBackgroundResource(R.drawable.toolbox_bg_protractor1)
        binding.cameraBtn.setOnClickListener { requestCameraPermission() }
        initTitleBar()
        binding.backBtn.setOnClickListener { closePage() }
    }


    private fun toggleCamera() {
        // Any visibility other than VISIBLE, including GONE, counts as hidden and leads to opening
        // the camera and starting the preview.
        when (binding.cameraView.visibility) {
            View.VISIBLE -> {
                binding.cameraView.visibility = View.INVISIBLE
                binding.cameraBtn.setImageResource(R.drawable.common_btn_camera1)
                binding.protractorBg.setBackgroundResource(R.drawable.toolbox_bg_protractor1)
            }
            else -> {
                binding.cameraView.visibility = View.VISIBLE
                binding.cameraBtn.setImageResource(R.drawable.common_btn_camera2)
                binding.protractorBg.setBackgroundResource(R.drawable.toolbox_bg_protractor2)
                binding.cameraView.openCamera()
                binding.cameraView.startPreview()
            }
        }
    }

    /**
     * Hiding the preview also goes through this request, so a refused permission leaves the
     * preview as it is.
     */
    private fun requestCameraPermission() = PermissionsUtils.getCamera(this)
        .request(object : PermissionCallback {
            override fun onDenied(permissions: List<String>, isAll: Boolean) {
                super.onDenied(permissions, isAll)
                ToastUitls.showShortToast(this@ProtractorSecondActivity, "本操作需要相机权限")
            }

            override fun onGranted(permissions: List<String>, isAll: Boolean) {
                // A partial grant is handled like a denial: a toast is shown and nothing is
                // switched.
                if (!isAll) {
                    ToastUitls.showShortToast(this@ProtractorSecondActivity, "本操作需要相机权限")
                } else {
                    toggleCamera()
                }
            }
        })


    private fun closePage() {
        finish()
    }

    override fun onPause() {
        if (binding.cameraView != null) {
            binding.cameraView.onPause()
        }
        super.onPause()

    }

    /**
     * Resumes the preview after the activity's own resume work has run.
     */
    override fun onPostResume() {

        if (binding.cameraView != null) {
            binding.cameraView.onResume()
        }
        super.onPostResume()
    }
}
