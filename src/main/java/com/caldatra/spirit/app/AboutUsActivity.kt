package com.caldatra.spirit.app

import android.graphics.BitmapFactory
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.activity.CommonWebViewOnlyActivity
import com.caldatra.base.widget.view.CommonDialog
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityAboutUsLayoutBinding
import config.VerifyConfig
import com.caldatra.base.R as BaseR

@Route(path = "/spirit/AboutUsActivity")
class AboutUsActivity: BaseVBActivity<ActivityAboutUsLayoutBinding>(R.layout.activity_about_us_layout) {

    val TAG = AboutUsActivity::class.java.simpleName
    val itemList = mutableListOf<String>()
    var commonDialog: CommonDialog? = null
    override fun initView() {
        initTitle()
        setupStatusBar()
        // The drawable is decoded to a Bitmap here because missView takes a Bitmap, not a resource
        // id.
        val bitmap = BitmapFactory.decodeResource(resources,R.drawable.night)
        binding.missView.setBitmap(bitmap)
        binding.commonTitleCollect.titleTv.visibility = View.VISIBLE
        binding.commonTitleCollect.titleTv.setText(BaseR.string.about_us)
        binding.commonTitleCollect.titleTv.setTextColor(resources.getColor(R.color.white))
        // Joins the app name, a space and the version from VerifyConfig, for example "AppName
        // 2.1.0".
        binding.versionTv.text = getString(R.string.app_name) + " " + VerifyConfig.getVersionName(this)
        binding.bottomLayout.text = getString(BaseR.string.copyright)
        binding.officalBtn.setOnClickListener {
            // Opens the download page in the shared WebView screen, with a localised title.
            CommonWebViewOnlyActivity.start(this,getString(BaseR.string.get_offical_version),"https://downloads.example/app")
        }
        binding.settingBtn.setOnClickListener {
            ARouter.getInstance().build("/spirit/ThemeSettingActivity").navigation()
        }
        binding.permissionBtn.setOnClickListener {
            ARouter.getInstance().build("/spirit/PermissionListActivity").navigation()
        }
        binding.feedbackBtn.setOnClickListener {
            ARouter.getInstance().build("/spirit/FeedBackActivity").navigation()
        }
        binding.helpBtn.setOnClickListener {
            ARouter.getInstance().build("/spirit/FeedBackActivity").navigation()
        }
        binding.helpBtn.setOnClickListener {
            ARouter.getInstance().build("/spirit/HelpBookActivity").navigation()
        }
        binding.updateBtn.setOnClickListener {
              ARouter.getInstance().build("/spirit/UpdateNoticeActivity").navigation()
        }
        // Fades newYearTv to full opacity over 10 seconds, starting from whatever alpha the layout
        // gives it. Passing a null listener clears any listener left over from an earlier
        // animation.
        binding.newYearTv.animate().alpha(1.0f).setDuration(10000).setListener(null)
        binding.userAgree.setOnClickListener {
            // AgreementActivity loads the user agreement for any title that does not contain the
            // privacy-agreement string.
            ARouter.getInstance().build("/spirit/AgreementActivity").withString("title","用户协议").navigation()
        }
        binding.privateAgree.setOnClickListener {
            // This title contains the privacy-agreement string, so AgreementActivity loads
            // privacy_agreement instead.
            ARouter.getInstance().build("/spirit/AgreementActivity").withString("title","隐私协议").navigation()
        }

    }

    override fun onDestroy() {
        // Dismisses the dialog only while it is showing. The null-safe call covers the case where
        // no dialog was ever created.
        if (commonDialog?.isShowing == true){
            commonDialog?.dismiss()
        }
        super.onDestroy()
    }

    companion object

}
