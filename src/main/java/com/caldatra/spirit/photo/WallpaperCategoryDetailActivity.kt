package com.caldatra.spirit.photo

import com.caldatra.base.BaseVBActivity
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityWallpaperBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import o000o0Oo.o00Oo0
import o000o0o0.o00000O_2

/**
 * Same layout and parsing as WallpaperCategoryActivity, but no adapter is set on the list.
 */
class WallpaperCategoryDetailActivity :
    BaseVBActivity<ActivityWallpaperBinding>(R.layout.activity_wallpaper) {

    private val tag: String = WallpaperCategoryDetailActivity::class.java.simpleName
    private var responseMap: HashMap<String, Any?> = hashMapOf()
    private var categoryMap: HashMap<String, Any?> = hashMapOf()
    private var categoryList: ArrayList<HashMap<String, Any?>> = arrayListOf()


    /**
     * 壁纸类列表
     */
    override fun loadCategories() {
        initTheme()
        initStatusBar()
        initTitleBar()
        initLayoutManager()//壁纸类别
        wallViewBinding.recyclerView.setItemViewCacheSize(9999)
        showLoadingDialog(this)

        o00Oo0.OooOoOO(this, "http://service.picasso.adesk.com/v1/vertical/category/类别ID")
            .OooOoO("Charset", "UTF-8")
            .Oooo0o(object : o00000O_2() {
                override fun OooO0O0(response: String, error: Exception) {
                    try {
                        // Each level is re-serialised and re-parsed so nested objects become
                        // HashMap: "res" gives categoryMap, its "category" array gives
                        // categoryList.
                        responseMap = Gson().fromJson(
                            response,
                            object : TypeToken<HashMap<String?, Any?>?>() {}.type
                        )
                        categoryMap = Gson().fromJson(
                            Gson().toJson(responseMap.get("res")),
                            object : TypeToken<HashMap<String?, Any?>?>() {}.type
                        )
                        // Generics are erased, so this cast checks nothing at runtime.
                        categoryList = Gson().fromJson(
                            Gson().toJson(categoryMap.get("category")),
                            object : TypeToken<ArrayList<HashMap<String?, Any?>?>?>() {}.type
                        ) as ArrayList<HashMap<String, Any?>>
                    } catch (e: java.lang.Exception) {
                        // parse failures are ignored; the dialog is closed below
                    } finally {
                        // Closes the dialog after success and after a parse failure alike.
                        hideLoadingDialog()
                    }
                }
            })
            .OooOoo()
    }
}
