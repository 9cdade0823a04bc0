/*
 * Shows a web page full screen in a WebView, with a title bar and a button that adds or removes
 * the current tool from the saved "my tools" list. Callers go through start, which packs the
 * title, url and orientation into the intent; initData reads them back, locks the orientation,
 * then builds the title, the favorite button and the WebView in that order. Both WebView callbacks
 * write to the shared progress bar, and the title callback may reload the launch url once. On
 * destroy the web data is cleared before the WebView is destroyed.
 */
package com.caldatra.base.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBNoSensorActivity
import com.caldatra.base.R
import com.caldatra.base.databinding.ActivityWikiFullWebviewBinding
import com.caldatra.base.model.SensorEntity
import com.caldatra.base.utils.SensorUtils
import com.caldatra.base.utils.ShareMyToolUtils
import com.caldatra.base.utils.TextUtil
import com.caldatra.base.widget.color.ColorImageView
import com.caldatra.base.widget.utils.LogUtils

@Route(path = "/base/WikiFullWebViewActivity")
class WikiFullWebViewActivity :
    BaseVBNoSensorActivity<ActivityWikiFullWebviewBinding>(R.layout.activity_wiki_full_webview) {

    companion object {
        private val TAG = WikiFullWebViewActivity::class.java.simpleName

        /**
         * The url is trimmed of spaces and control characters and must then be longer than one
         * character, so " a " (trimmed to "a", length 1) starts nothing. Direction 1 means
         * portrait and any other value landscape.
         */
        fun start(mContext: Context, title: String?, url: String, direction: Int) {
            //如果url为空的时候，不跳转
            if ((url.trim { it <= ' ' } as CharSequence?)?.length ?: 0 > 1) {
                val intent = Intent()
                intent.setClass(mContext, WikiFullWebViewActivity::class.java)
                intent.putExtra("web_view_extra_title", title)
                intent.putExtra("web_view_extra_url", url)
                intent.putExtra("web_view_extra_direction", direction)
                mContext.startActivity(intent)
            }
        }
    }

    /**
     * Set from the intent in initData; onReceivedTitle reloads this value, not the page that
     * failed.
     */
    private var url: String? = null
    private var title: String? = null
    private var direction = 0
    /**
     * Follows the button state: set from isInMyTools at setup, then flipped on each click.
     */
    private var favorite = false
    /**
     * Limits the error-title reload to one per activity instance, so a page whose title keeps
     * matching cannot reload forever.
     */
    private var reloadedOnError = false

    /**
     * 判断是否在我的工具内
     */
    override fun isInMyTools(): Boolean {
        //获取列表
        val instance = ShareMyToolUtils.getInstance()
        // A missing ShareMyToolUtils instance gives a null list, which makes the method return
        // false below.
        val sensorEntities: MutableList<SensorEntity>? = if (instance != null) {
            instance.myTools
        } else null
        //获取当前工具
        val sensorEntity = SensorUtils.getInstance().sensorEntity
        //列表没有初始化完毕，返回false
        if (null == sensorEntity) return false
        // With no current tool, an empty name or no list, the answer is false.
        if (TextUtil.isEmpty(sensorEntity.name)) {
            return false
        }
        if (null == sensorEntities) return false
        //列表中寻找是否是同一个数据项
        var sameWorld: SensorEntity? = null
        val size = sensorEntities.size
        for (i in 0 until size) {
            // A saved entry matches only when both name and aroute are equal, ignoring case; a
            // match on name alone does not count.
            if (sensorEntity.name.equals(sensorEntities[i].name, ignoreCase = true) &&
                sensorEntity.aroute.equals(sensorEntities[i].aroute, ignoreCase = true)
            ) {
                sameWorld = sensorEntity
            }
        }
        return sameWorld != null
    }

    /**
     * 从我的工具列表内移除
     */
    override fun removeFromMyTools() {
        //获取列表
        val instance = ShareMyToolUtils.getInstance()
        // Same lookup as isInMyTools, but it also stops when aroute is null.
        val sensorEntities: MutableList<SensorEntity>? = if (instance != null) {
            instance.myTools
        } else null
        //获取当前工具
        val sensorEntity = SensorUtils.getInstance().sensorEntity
        //列表没有初始化完毕，直接返回
        if (null == sensorEntity) return
        if (TextUtil.isEmpty(sensorEntity.name)) {
            return
        }
        if (null == sensorEntity.aroute) return
        if (null == sensorEntities) return
        //列表中寻找是否是同一个数据项
        var same: SensorEntity? = null
        val size = sensorEntities.size
        // Each match overwrites the last, so if the list holds duplicates only the last matching
        // entry is removed.
        for (i in 0 until size) {
            if (sensorEntity.name.equals(sensorEntities[i].name, ignoreCase = true) &&
                sensorEntity.aroute.equals(sensorEntities[i].aroute, ignoreCase = true)
            ) {
                same = sensorEntities[i]
            }
        }
        // With no match the list is left as is, yet it is still written back below.
        if (null != same) {
            sensorEntities.remove(same)
        }
        //写入缓存
        ShareMyToolUtils.getInstance()?.myTools = sensorEntities
    }

    /**
     * 右侧按钮初始化（增加，删除，是否属于我的工具的自定义工具）
     */
    override fun initFavoriteButton() {
        // Reads the saved list once here; later clicks change favorite without reading it again.
        favorite = isInMyTools()
        //获取自定义工具中的图片（收藏/取消收藏）
        val rightBtn = findViewById<ColorImageView>(R.id.right_btn)
        rightBtn.resume(true)
        rightBtn.visibility = View.VISIBLE
        //如果favorite为true，则显示 "favorite"
        if (favorite) {
            rightBtn.colorDrawable = "favorite"
        } else {
            rightBtn.colorDrawable = "favorite_border"
        }
        //设置点击事件：切换收藏状态
        rightBtn.setOnClickListener {
            // The toggle is chosen by the drawable name shown, not by the favorite field, so the
            // icon decides which way the click goes.
            if (rightBtn.colorDrawable == "favorite") {
                rightBtn.colorDrawable = "favorite_border"
                favorite = false
                removeFromMyTools()
            } else {
                favorite = true
                rightBtn.colorDrawable = "favorite"
                addToMyTools()
            }
        }
    }

    /**
     * The extras are read under the same keys start writes them with.
     */
    override fun initData() {
        url = intent.getStringExtra("web_view_extra_url")
        LogUtils.i(TAG, "initData: $url")
        title = intent.getStringExtra("web_view_extra_title")
        direction = intent.getIntExtra("web_view_extra_direction", 0) // 默认为手机横屏
        LogUtils.i(TAG, "initData: $title")
        // Only 1 gives portrait; 0, the default when the extra is missing, gives landscape.
        requestedOrientation =
            if (direction == 1) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        // showTitle and initWebView read the title and url set above, so they run after.
        showTitle()
        // 初始化右侧收藏的图片
        initFavoriteButton()
        initWebView()
    }

    private fun showTitle() {
        binding.titleLayout.visibility = View.VISIBLE
        binding.titleView.text = title
    }

    /**
     * Removes the WebView database files by name and clears history and form data; onDestroy calls
     * it while the view still exists.
     */
    fun clearWebData() {
        deleteDatabase("WebView.db")
        deleteDatabase("WebViewCache.db")
        binding.commonWebView.clearHistory()
        binding.commonWebView.clearFormData()
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun initWebView() {
        // The clients are set before loadUrl below, so the first page already reports progress and
        // titles to them.
        binding.commonWebView.webViewClient = MyWebViewClient()
        binding.commonWebView.webChromeClient = MyWebChromeClient()
        //赋值
        val settings: WebSettings = binding.commonWebView.settings
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.domStorageEnabled = true
        settings.allowFileAccess = true
        // Pages are always fetched from the network, never from the cache.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
// 允许覆盖滚动条
        binding.commonWebView.setVerticalScrollbarOverlay(true)
//这个属性可以提高手机版对网页的支持
        settings.useWideViewPort = true
//适应屏幕
        settings.loadWithOverviewMode = true
//控制缩放
        settings.builtInZoomControls = true
        settings.setSupportZoom(false)
        binding.commonWebView.settings.defaultTextEncodingName = "utf-8"
        binding.commonWebView.settings.domStorageEnabled = true
        // safeBrowsingEnabled exists only from API 26, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //开启安全浏览
            binding.commonWebView.settings.safeBrowsingEnabled = true
        }
        //隐藏缩放按钮
        binding.commonWebView.settings.displayZoomControls = false
        binding.commonWebView.setInitialScale(100)
        // With no url extra nothing is loaded and the view stays blank.
        url?.let { binding.commonWebView.loadUrl(it) }
    }

    /**
     * Clearing runs before destroy because it goes through the WebView, and super runs last.
     */
    override fun onDestroy() {
        clearWebData()
        binding.commonWebView.destroy()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the first back press goes to onBackPressed; the repeats from a held key go to the
        // default handling.
        return if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            onBackPressed()
            true
        } else super.onKeyDown(keyCode, event)
    }

    // 右侧按钮点击，此页面不做处理
    fun handleRightButton(view: View?) {}

    internal inner class MyWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // The bar is shown for every navigation and hidden again by onProgressChanged.
            binding.progressBar.visibility = View.VISIBLE
            // Below API 26 the client loads the url itself and reports it handled; from 26 on it
            // returns false and the WebView loads it in place.
            return if (Build.VERSION.SDK_INT < 26) {
                view.loadUrl(url)
                true
            } else {
                false
            }
        }

        override fun onPageFinished(view: WebView, url: String) {}
        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {
        }
    }

    internal inner class MyWebChromeClient : WebChromeClient() {
        override fun onJsAlert(
            view: WebView,
            url: String,
            message: String,
            result: JsResult
        ): Boolean {
            // Cancelling tells the page the alert is done without showing a dialog; returning true
            // stops the default dialog too.
            result.cancel() //处理弹窗
            return true
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            binding.progressBar.progress = newProgress
            // The bar hides at 96 or more, so a page that stops at 95 keeps it visible.
            if (newProgress > 95) {
                binding.progressBar.visibility = View.GONE
            }
            super.onProgressChanged(view, newProgress)
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            // A page title containing "404", "500", "502", "503" or "Error" makes the view reload
            // the url the activity was started with, once only, not the page that produced the title. For
            // example, the title "Error 404" reloads the launch url.
            if (title.contains("404") || title.contains("500") || title.contains("502") || title.contains(
                    "503"
                ) || title.contains("Error")
            ) {
                if (reloadedOnError) return
                reloadedOnError = true
                view.loadUrl(url!!)
            }
        }
    }
}
