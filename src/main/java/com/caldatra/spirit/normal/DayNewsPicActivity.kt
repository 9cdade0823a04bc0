/*
 * Loads one image with Glide as a Bitmap and shows it in imageView. A loading dialog is shown from
 * the start of the request until it succeeds or fails. The address is passed through
 * AppConfig.server before loading. Disk caching is off, while the memory cache stays on.
 */
package com.caldatra.spirit.normal

import app.config.AppConfig
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityDayNewsPicBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

@Route(path = "/spirit/DayNewsPicActivity")
class DayNewsPicActivity : BaseVBActivity<ActivityDayNewsPicBinding>(R.layout.activity_day_news_pic) {

    private var tag = "DayNewsPicActivity"

    override fun initView() {
        setupStatusBar()
        initTitle()
        initBackButton()
        // The loading dialog is hidden in the bitmap-ready and load-failed callbacks below.
        showLoadingDialog(this)
        // DiskCacheStrategy.NONE writes nothing to disk, so each new process fetches the image
        // again. skipMemoryCache(false) keeps the in-memory cache, so reopening within the same
        // process can be served without a request.
        Glide.with(this).asBitmap().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.NONE)
            .load(AppConfig.server("https://api.03c3.cn/zb")).into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    dismissLoadingDialog()
                    // The dialog is dismissed before the bitmap is set, so the dialog never covers
                    // the finished image.
                    binding.imageView.setImageBitmap(resource)
                }

                // A failure only removes the dialog: imageView stays empty and no message is
                // shown.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    dismissLoadingDialog()
                }
            })
    }
}
