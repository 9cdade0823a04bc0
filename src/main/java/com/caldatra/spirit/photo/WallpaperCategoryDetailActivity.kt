/*
 * Shows the albums of one wallpaper category, chosen by the id extra that
 * WallpaperCategoryActivity puts on the intent. initView shows a loading dialog and requests the
 * category path for that id. It parses the response down to res.category, then converts that list
 * into AlbumBean items for the adapter. A request error or a parse failure shows a short toast,
 * and the finally block closes the dialog in every case.
 */
package com.caldatra.spirit.photo

import com.caldatra.base.BaseVBActivity
import com.caldatra.base.adapter.AlbumWallListViewAdapter
import com.caldatra.base.bean.wall.AlbumWallPagerRes
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityWallpaperBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.caldatra.base.utils.ToastUitls
import android.util.Log
import app.config.AppConfig
import callback.HttpCallback
import request.HttpClient

/**
 * Same layout and parsing as WallpaperCategoryActivity, for the category named by the "id" extra.
 */
class WallpaperCategoryDetailActivity :
    BaseVBActivity<ActivityWallpaperBinding>(R.layout.activity_wallpaper) {

    private val tag: String = WallpaperCategoryDetailActivity::class.java.simpleName
    private var responseMap: HashMap<String, Any?> = hashMapOf()
    private var categoryMap: HashMap<String, Any?> = hashMapOf()
    private var categoryList: ArrayList<HashMap<String, Any?>> = arrayListOf()
    private val albumAdapter: AlbumWallListViewAdapter = AlbumWallListViewAdapter()


    /**
     * 壁纸类列表
     */
    override fun initView() {
        setupStatusBar()
        initTitle()
        binding.recyclerView.setItemViewCacheSize(9999)
        binding.recyclerView.adapter = albumAdapter
        showLoadingDialog(this)

        // The id is appended as a path segment. If the extra is missing, getStringExtra returns
        // null and the path ends in the text null.
        HttpClient.create(this, AppConfig.server("http://service.picasso.adesk.com/v1/vertical/category/" + intent.getStringExtra("id")))
            .addHeader("Charset", "UTF-8")
            .setCallback(object : HttpCallback() {
                override fun onResult(response: String?, error: Exception?) {
                    try {
                        // An error returns early, but the finally block still closes the dialog.
                        if (error != null) {
                            Log.e(tag, "request failed", error)
                            showLoadFailed()
                            return
                        }
                        // If a level such as res or category is absent, Gson yields null for it
                        // and the assignment to a non-null property throws, which lands in the
                        // catch.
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
                        ) as ArrayList<HashMap<String, Any?>>
                        // The list of maps is serialised back to JSON and read as AlbumBean
                        // objects, so the adapter receives typed items.
                        albumAdapter.setList(Gson().fromJson<List<AlbumWallPagerRes.AlbumBean?>>(Gson().toJson(categoryList), object : TypeToken<List<AlbumWallPagerRes.AlbumBean?>>() {}.type))
                    } catch (e: java.lang.Exception) {
                        // parse failures are logged and reported; the dialog is closed below
                        Log.e(tag, "parse failed", e)
                        showLoadFailed()
                    } finally {
                        dismissLoadingDialog()
                    }
                }
            })
            .start()
    }

    private fun showLoadFailed() {
        ToastUitls.showShortToast(this, "加载失败")
    }
}
