package com.caldatra.spirit.normal

import android.graphics.Bitmap
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityDayNewsPicBinding
import com.bumptech.glide.Glide
import o000O0o.Oooo000
import o000OoO.oo0o0Oo_2
import o0000OO.OooO0OO

@Route(path = "/spirit/DayNewsPicActivity")
class DayNewsPicActivity : BaseVBActivity<ActivityDayNewsPicBinding>(R.layout.activity_day_news_pic) {

    private var tag = "DayNewsPicActivity"

    override fun initView() {
        initWindow()
        initToolbar()
        initStatusBar()
        initListener()
        // The loading dialog is hidden only in the bitmap-ready callback below.
        showLoadingDialog(this)
        Glide.with(this).asBitmap().OooooO0(false).OooO0oo(OooO0OO.OooO0O0)
            .load("https://api.03c3.cn/zb").into(object : oo0o0Oo_2<Bitmap>() {
                override fun OooO0o0(resource: Bitmap, transition: Oooo000<in Bitmap>?) {
                    hideLoadingDialog()
                    binding.imageView.setImageBitmap(resource)
                }
            })
    }
}
