/*
 * Loads a fixed ranking board page in an X5 WebView. initView sets up the title row, then
 * initPageContent starts the X5 environment and configures the WebView settings. It also passes
 * video options when the X5 extension is present, loads the page and installs BaiduPageClient. The
 * title back button walks web history before leaving, while the hardware back key leaves at once;
 * onDestroy releases the WebView.
 */
package com.caldatra.spirit.webview

import app.config.AppConfig
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.R
import com.caldatra.base.databinding.ActivityNewWebviewX5Binding
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

@Route(path = "/spirit/BaiduHotWebViewActivity")
class BaiduHotWebViewActivity : BaseVBActivity<ActivityNewWebviewX5Binding>(R.layout.activity_new_webview_x5) {

    /**
     * The board address goes through AppConfig.server before initPageContent loads it.
     */
    private var boardUrl = AppConfig.server("https://top.baidu.com/board")

    override fun initTitle() {
        super.initTitle() // the screen's label in the title row
        // Shows the back button and routes its taps to handleBackClick, which tries web history
        // first.
        findViewById<View>(R.id.back_btn).visibility = View.VISIBLE
        findViewById<View>(R.id.back_btn).setOnClickListener { handleBackClick() }
    }

    override fun initView() {
        initTitle()
        initPageContent()
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun initPageContent() {
        // Both callbacks are empty, so nothing below waits for X5 initialization to finish.
        var cb = object : QbSdk.PreInitCallback {
            override fun onCoreInitFinished() {
            }

            override fun onViewInitFinished(isX5Core: Boolean) {
            }
        }
        QbSdk.initX5Environment(this, cb)

        binding.commonWebView.settings.blockNetworkImage = false
        binding.commonWebView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        binding.commonWebView.settings.apply {
            mixedContentMode = 0
            setGeolocationEnabled(true)
            setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/")
            setAppCacheEnabled(true)
            defaultTextEncodingName = "utf-8"
            databaseEnabled = true
            setJavaScriptEnabled(true)
            javaScriptCanOpenWindowsAutomatically = true
            allowFileAccess = true
            domStorageEnabled = true
            loadWithOverviewMode = true
            setSupportMultipleWindows(false)
            javaScriptCanOpenWindowsAutomatically = true
        }

        // x5WebViewExtension is null when X5 is not active, so the video options are sent only
        // when it is.
        if (binding.commonWebView.x5WebViewExtension != null) {
            val data = Bundle().apply {
                putBoolean("standardFullScreen", false)
                putBoolean("supportLiteWnd", true)
                putInt("DefaultVideoScreen", 1)
            }
            binding.commonWebView.x5WebViewExtension.invokeMiscMethod("setVideoParams", data)
        }
        binding.commonWebView.loadUrl(boardUrl)
        binding.commonWebView.webViewClient = BaiduPageClient()
    }

    /**
     * e.g. after following two links, two taps return to the board and a third leaves the screen.
     */
    private fun handleBackClick() {
        if (binding.commonWebView.canGoBack()) {
            binding.commonWebView.goBack()
        } else {
            onBackPressed()
        }
    }

    override fun onDestroy() {
        // The WebView is destroyed before the activity's own teardown runs.
        binding.commonWebView.destroy()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the first key-down of a press counts, and auto-repeats go to super. Unlike the
        // title button, this leaves through onBackPressed without stepping back through web
        // history.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.repeatCount == 0) {
            onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Nothing to load here, because the page is loaded in initView.
     */
    override fun initData() {
    }

    /**
     * Every override only calls super, so this behaves like a plain WebViewClient.
     */
    inner class BaiduPageClient: WebViewClient() {
        override fun onPageCommitVisible(view: WebView?, url: String?) {
            super.onPageCommitVisible(view, url)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }
    }

    companion object {
        private val TAG: String = BaiduHotWebViewActivity::class.java.simpleName
    }
}
