/*
 * Shows the wallpaper category list and opens a category's detail screen when one is tapped.
 * initView binds the adapter and click handler, shows a loading dialog, then starts two requests.
 * An RxJava call parses its categories and fills the adapter. An HttpClient call parses its
 * categories into categoryList. Each request closes the loading dialog when it ends, fails or
 * cannot be parsed.
 */
package com.caldatra.spirit.photo

import app.network.ApiHolder
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.adapter.AlbumWallListViewAdapter
import com.caldatra.base.bean.wall.CategoryResBean
import com.caldatra.base.widget.utils.LogUtils
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityWallpaperBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.config.AppConfig
import callback.HttpCallback
import request.HttpClient
import android.content.Intent
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class WallpaperCategoryActivity : BaseVBActivity<ActivityWallpaperBinding>(R.layout.activity_wallpaper) {
    private val tag: String = WallpaperCategoryActivity::class.java.simpleName
    /**
     * These three fields are written only by the HttpClient callback and hold the top-level
     * response, its res object and the res.category array as Gson-parsed maps. They start empty,
     * and each one keeps its last value if its parse step throws, because it is assigned only
     * after fromJson returns.
     */
    private var responseMap: HashMap<String, Any?> = hashMapOf()
    private var categoryMap: HashMap<String, Any?> = hashMapOf()
    private var categoryList: ArrayList<HashMap<String, Any?>> = arrayListOf()


    private val albumAdapter: AlbumWallListViewAdapter = AlbumWallListViewAdapter()

    override fun initView() {
        setupStatusBar()
        initTitle()
        binding.recyclerView.setItemViewCacheSize(9999)
        binding.recyclerView.adapter = albumAdapter
        // 点击类别打开该类别的详情
        albumAdapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(this, WallpaperCategoryDetailActivity::class.java).putExtra("id", albumAdapter.getItem(position)?.id))
        }
        // The dialog is shown before either request starts because both callbacks close it.
        showLoadingDialog(this)

        // The call runs on the IO scheduler and delivers on the main thread, so onNext can update
        // the adapter directly. If serviceLocatorApi is null, the safe calls skip the whole chain
        // and this path sends no dismiss.
        ApiHolder.serviceLocatorApi?.getCategories()?.subscribeOn(Schedulers.io())?.observeOn(
            AndroidSchedulers.mainThread())?.subscribe(object : Observer<String> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onError(e: Throwable) {
                dismissLoadingDialog()
            }

            override fun onComplete() {
                dismissLoadingDialog()
            }

            override fun onNext(s: String) {
                try {
                    val resultMap: HashMap<String, Any?> = Gson().fromJson(
                        s,
                        object : TypeToken<HashMap<String?, Any?>?>() {}.type
                    )
                    // The first parse turns nested objects into plain maps, so res is serialised
                    // back to JSON and read as CategoryResBean. For a body like
                    // {"res":{"category":[...]}}, the bean's category list is what the adapter
                    // shows.
                    val responseAlbum: CategoryResBean = Gson().fromJson(
                        Gson().toJson(resultMap.get("res")),
                        object : TypeToken<CategoryResBean?>() {}.type
                    )
                    LogUtils.d(tag, "model model res" + responseAlbum)
                    albumAdapter.setList(responseAlbum.category)
                } catch (e: java.lang.Exception) {
                    dismissLoadingDialog()
                }
            }

        })

        // This second request walks the response down through res to category. Each level is
        // serialised again so that the next fromJson can read it with a map or list type.
        HttpClient.create(this, AppConfig.server("http://service.picasso.adesk.com/v1/vertical/category"))
            .addHeader("Charset", "UTF-8")
            .setCallback(object : HttpCallback() {
                override fun onResult(response: String?, error: Exception?) {
                    try {
                        responseMap = Gson().fromJson(
                            response,
                            object : TypeToken<HashMap<String?, Any?>?>() {}.type
                        )
                        categoryMap = Gson().fromJson(
                            Gson().toJson(responseMap.get("res")),
                            object : TypeToken<HashMap<String?, Any?>?>() {}.type
                        )
                        categoryList = Gson().fromJson(
                            Gson().toJson(categoryMap.get("category")),
                            object : TypeToken<ArrayList<HashMap<String?, Any?>?>?>() {}.type
                        )
                    } catch (e: java.lang.Exception) {
                        // parse failures are ignored; the dialog is closed below
                    } finally {
                        dismissLoadingDialog()
                    }
                }
            })
            .start()
    }
}
