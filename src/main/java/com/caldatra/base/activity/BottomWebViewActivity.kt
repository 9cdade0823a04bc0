/*
 * Shows a WebView for a URL and title passed as intent extras, with a title bar and a progress
 * bar. onCreate runs init, which reads the extras, fills the title, wipes stored web data, then
 * applies settings and finally loads the URL. onDestroy wipes the data again before destroying the
 * view. ProgressChromeClient drives the progress bar, suppresses JavaScript alerts and blanks
 * pages whose title looks like an error.
 */
package com.caldatra.base.activity

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.R
import com.caldatra.base.databinding.ActivityBottomWebviewBinding
import com.caldatra.base.widget.utils.LogUtils

class BottomWebViewActivity : BaseVBActivity<ActivityBottomWebviewBinding>(R.layout.activity_bottom_webview) {
    companion object {
        val TAG = BottomWebViewActivity::class.java.simpleName
    }

    /**
     * Both stay null until initData runs; a null url means nothing is loaded, and a null title
     * leaves the title text empty.
     */
    private var url: String? = null
    private var title: String? = null

    /**
     * Removes the WebView database files from the app's storage and clears the view's back history
     * and form data, so earlier pages leave nothing behind.
     */
    private fun clearWebData() {
        deleteDatabase("WebView.db")
        deleteDatabase("WebViewCache.db")
        binding.commonWebView.clearHistory()
        binding.commonWebView.clearFormData()
    }

    override fun initView() {
        // 标题功能支持
        binding.titleBar.titleText.visibility = View.VISIBLE
        binding.titleBar.titleText.text = title
    }

    override fun initData() {
        url = intent.getStringExtra("web_view_extra_url")//获取原有从intent返回String类数据
        LogUtils.i(TAG, "initData: $url")
        title = intent.getStringExtra("web_view_extra_title")//获取原有从intent返回String类数据
        LogUtils.i(TAG, "initData: $title")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        // Order matters: initView reads title, so initData must fill it first.
        initData()
        initView()

        clearWebData()
        loadWebSettings()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadWebSettings() {
        binding.commonWebView.webChromeClient = ProgressChromeClient()
        binding.commonWebView.settings.javaScriptEnabled = true
        binding.commonWebView.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.commonWebView.settings.domStorageEnabled = true
        binding.commonWebView.settings.allowFileAccess = true
        binding.commonWebView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.commonWebView.setVerticalScrollbarOverlay(true)
        binding.commonWebView.settings.useWideViewPort = true
        //缩放至屏幕大小
        binding.commonWebView.settings.loadWithOverviewMode = true
        binding.commonWebView.settings.builtInZoomControls = true
        binding.commonWebView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        binding.commonWebView.settings.setSupportZoom(true)
        binding.commonWebView.settings.defaultTextEncodingName = "utf-8"
        binding.commonWebView.settings.domStorageEnabled = true

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.commonWebView.settings.safeBrowsingEnabled = true
        }
        //禁用放大放小按钮
        binding.commonWebView.settings.displayZoomControls = false

        // Starts the page at 100 percent zoom.
        binding.commonWebView.setInitialScale(100)

        if (url != null) {
            binding.commonWebView.loadUrl(url!!)
        }
    }

    override fun onDestroy() {
        // Clearing has to come before destroy, because the WebView cannot be used once destroyed.
        clearWebData()
        binding.commonWebView.destroy()
        super.onDestroy()
    }



    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // 接管系统返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private inner class ProgressChromeClient : WebChromeClient() {
        override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
            // Cancelling and returning true dismisses every alert without showing a dialog, so
            // page scripts carry on as if it had been closed.
            result.cancel()
            return true
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            binding.progressBar.progress = newProgress
            // Hides once progress passes 95, so 96 hides it while 95 does not; nothing here makes
            // the bar visible again.
            if (newProgress > 95) {
                binding.progressBar.visibility = View.GONE
            }
            super.onProgressChanged(view, newProgress)
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            // Plain case-sensitive substring test, so any title containing 404, 500 or Error, even
            // on a normal page, is replaced by a blank page.
            if (title.contains("404") || title.contains("500") || title.contains("Error")) {
                // 加载错误页面
                view.loadUrl("about:blank")
            }
        }
    }

    fun handleRightButton(view: View) {

    }
}
