package com.caldatra.spirit.photo

import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.bean.wall.LightCategoryRes
import com.caldatra.base.widget.utils.LogUtils
import com.caldatra.spirit.R
import com.caldatra.spirit.adapter.LightWallListViewAdapter
import com.caldatra.spirit.databinding.ActivityWallpaperBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.network.ApiHolder
import o00Oo0o0.o000000O
import o00Oo0oO.OooOOO_2
import o00Oo0oo.OooOo
import o00o00o0.o000000

@Route(path = "/spirit/LightWallpaperActivity")
class LightWallpaperActivity : BaseVBActivity<ActivityWallpaperBinding>(R.layout.activity_wallpaper) {
    private val tag = LightWallpaperActivity::class.java.simpleName
    private var dataMap = HashMap<String, Any>()
    private val adapter = LightWallListViewAdapter()


    override fun initData() {
        initWindow()
        initTitle()
        initListener()
        initView()
        // A cache this large keeps nearly every item view bound rather than recycled, trading
        // memory for scroll smoothness.
        binding.recyclerView.setItemViewCacheSize(9999)

        showLoadingDialog(this)
        binding.recyclerView.adapter = adapter
        ApiHolder.serviceLocatorApi?.lightCategory
            ?.subscribeOn(o000000.OooO0O0())?.observeOn(OooOOO_2.OooO00o())
            ?.subscribe(object : o000000O<String> {
                override fun onNext(s: String) {
                    try {
                        // The body is parsed to a map first, and only the "res" subtree is then
                        // re-serialized and read as LightCategoryRes.
                        dataMap = Gson().fromJson(s, object : TypeToken<HashMap<String?, Any?>?>() {}.type)
                        val res = dataMap["res"]
                        val model =
                            Gson().fromJson(Gson().toJson(res), object : TypeToken<LightCategoryRes?>() {}.type)
                                as LightCategoryRes
                        adapter.OooooOo(model.list)
                        LogUtils.d(tag, "model model" + model.list)
                    } catch (e: Exception) {
                        hideLoadingDialog()
                    }
                }

                override fun onError(e: Throwable) {
                    hideLoadingDialog()
                }

                override fun onComplete() {
                    hideLoadingDialog()
                }

                override fun onSubscribe(d: OooOo) {
                }
            })

    }


}
