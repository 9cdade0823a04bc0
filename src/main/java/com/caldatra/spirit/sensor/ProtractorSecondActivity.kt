package com.caldatra.spirit.sensor

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.utils.PermissionsUtils
import com.caldatra.base.utils.ToastUitls
import com.caldatra.base.widget.color.ColorImageView
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivitySecondProtractorBinding
import permissions.PermissionCallback

@Route(path = "/spirit/ProtractorSecondActivity")
class ProtractorSecondActivity :
    BaseVBActivity<ActivitySecondProtractorBinding>(R.layout.activity_second_protractor) {
    private var isFavorite: Boolean = false
    override fun initTitleBar() {
        isFavorite = queryFavorite()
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
                    // The drawable name is the favorite state, and isFavorite and the stored
                    // favorite are updated to match it.
                    if (colorDrawable == "favorite") {
                        colorDrawable = "favorite_border"
                        isFavorite = false
                        removeFavorite()
                    } else {
                        colorDrawable = "favorite"
                        isFavorite = true
                        addFavorite()
                    }
                }
            }
        }
    }

    override fun initView() {
        getBinding().cameraView.visibility = View.INVISIBLE
        getBinding().cameraBtn.setImageResource(R.drawable.common_btn_camera1)
        getBinding().protractorBg.setBackgroundResource(R.drawable.toolbox_bg_protractor1)
        // Permission is requested on every tap. The camera toggles only from the grant callback.
        getBinding().cameraBtn.setOnClickListener { requestCameraPermission() }
        initTitleBar()
        getBinding().backBtn.setOnClickListener { closePage() }
    }


    private fun toggleCamera() {
        // Visibility holds the toggle state. It starts INVISIBLE from initView, so the first
        // granted tap shows the view and opens the camera.
        when (getBinding().cameraView.visibility) {
            View.VISIBLE -> {
                getBinding().cameraView.visibility = View.INVISIBLE
                getBinding().cameraBtn.setImageResource(R.drawable.common_btn_camera1)
                getBinding().protractorBg.setBackgroundResource(R.drawable.toolbox_bg_protractor1)
            }
            else -> {
                getBinding().cameraView.visibility = View.VISIBLE
                getBinding().cameraBtn.setImageResource(R.drawable.common_btn_camera2)
                getBinding().protractorBg.setBackgroundResource(R.drawable.toolbox_bg_protractor2)
                getBinding().cameraView.openCamera()
                getBinding().cameraView.startPreview()
            }
        }
    }

    private fun requestCameraPermission() = PermissionsUtils.getCamera(this)
        .request(object : PermissionCallback {
            override fun onDenied(permissions: List<String>, isAll: Boolean) {
                super.onDenied(permissions, isAll)
                ToastUitls.showShortToast(this@ProtractorSecondActivity, "本操作需要相机权限")
            }

            override fun onGranted(permissions: List<String>, isAll: Boolean) {
                // A partial grant gets the same toast as a denial and doesn't toggle the camera.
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
        // The camera view is paused before super.onPause and resumed in onPostResume, once the
        // activity's own resume has finished.
        if (getBinding().cameraView != null) {
            getBinding().cameraView.onPause()
        }
        super.onPause()

    }

    override fun onPostResume() {

        if (getBinding().cameraView != null) {
            getBinding().cameraView.onResume()
        }
        super.onPostResume()
    }
}
