/*
 * Loads the light wallpaper categories from the network and shows them in a list. initData shows a
 * loading dialog and subscribes to lightCategory on the io scheduler, handling results on the main
 * thread. Each response string is parsed into a map, its "res" entry is turned into a
 * LightCategoryRes, and that object's list goes to the adapter. The dialog is dismissed on
 * completion, on error or on a parse failure, and the stored subscription is disposed in
 * onDestroy.
 */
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
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

@Route(path = "/spirit/LightWallpaperActivity")
class LightWallpaperActivity : BaseVBActivity<ActivityWallpaperBinding>(R.layout.activity_wallpaper) {
    private val tag = LightWallpaperActivity::class.java.simpleName
    private var dataMap = HashMap<String, Any>()
    private val adapter = LightWallListViewAdapter()
    private var disposable: Disposable? = null


    override fun initData() {
        initTitle()
        initView()
        // Keeps up to 9999 off-screen item views cached instead of sending them to the recycled
        // pool.
        binding.recyclerView.setItemViewCacheSize(9999)

        showLoadingDialog(this)
        binding.recyclerView.adapter = adapter
        ApiHolder.serviceLocatorApi?.lightCategory
            ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : Observer<String> {
                override fun onNext(s: String) {
                    try {
                        dataMap = Gson().fromJson(s, object : TypeToken<HashMap<String?, Any?>?>() {}.type)
                        val res = dataMap["res"]
                        // Parsing into HashMap leaves "res" as a generic map, so it is turned back
                        // into JSON and parsed again as the typed bean.
                        val model =
                            Gson().fromJson(Gson().toJson(res), object : TypeToken<LightCategoryRes?>() {}.type)
                                as LightCategoryRes
                        adapter.setNewInstance(model.list)
                        LogUtils.d(tag, "model model" + model.list)
                    } catch (e: Exception) {
                        // A bad body only ends the loading dialog; the adapter keeps its earlier
                        // contents.
                        LogUtils.d(tag, "lightCategory parse failed: $e")
                        dismissLoadingDialog()
                    }
                }

                override fun onError(e: Throwable) {
                    dismissLoadingDialog()
                }

                override fun onComplete() {
                    dismissLoadingDialog()
                }

                override fun onSubscribe(d: Disposable) {
                    // The subscription is kept so onDestroy can cancel a request that is still
                    // running.
                    disposable = d
                }
            })

    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }


}
