/*
 * Shows a single web page in a Tencent X5 WebView and is reached through the router path on the
 * class. initView sets up the back button, title and status bar. initWebView then starts the X5
 * environment, applies the settings, passes video parameters when the X5 extension exists, and
 * loads url. The toolbar back button steps back through page history before leaving. The hardware
 * back key goes straight to onBackPressed. onDestroy tears the WebView down before the base class
 * does.
 */
package com.caldatra.spirit.webview

import app.config.AppConfig
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.R
import com.caldatra.base.databinding.ActivityNewWebviewX5Binding
import com.caldatra.base.widget.utils.LogUtils
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebViewClient

@Route(path = "/spirit/PandaWebViewActivity")
class PandaWebViewActivity :
    BaseVBActivity<ActivityNewWebviewX5Binding>(R.layout.activity_new_webview_x5) {

    private var url = AppConfig.server("https://dlpanda.com/zh-CN")

    companion object {
        private val TAG = PandaWebViewActivity::class.java.simpleName

        // Steps back one page while the WebView has history; only when canGoBack is false does the
        // click fall through to onBackPressed, so repeated taps walk back through visited pages
        // before closing.
        private fun handleBackClick(aty: PandaWebViewActivity, view: View) {
            if (aty.binding.commonWebView.canGoBack()) {
                aty.binding.commonWebView.goBack()
            } else {
                aty.onBackPressed()
            }
        }
    }

    override fun initBackButton() {
        findViewById<View>(R.id.back_btn).visibility = View.VISIBLE
        findViewById<View>(R.id.back_btn).setOnClickListener { view ->
            handleBackClick(this, view)
        }
    }


    override fun initData() {
    }

    /**
     * initWebView runs last, so the page load is issued only after the back button, title and
     * status bar are in place.
     */
    override fun initView() {
        initBackButton()
        initTitle()
        setupStatusBar()
        initWebView()
    }

    /**
     * The X5 init callback is not awaited: settings, video parameters and the load are all applied
     * right after initX5Environment returns.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // 初始化X5浏览器内核
        QbSdk.initX5Environment(this, PandaX5InitCallback())

        // 设置WebView参数
        binding.commonWebView.settings.blockNetworkImage = false
        binding.commonWebView.settings.layoutAlgorithm =
            WebSettings.LayoutAlgorithm.SINGLE_COLUMN // 排版适应屏幕,内容将自动缩放

        val webSettings = binding.commonWebView.settings
        webSettings.setGeolocationEnabled(true)
        webSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/")
        webSettings.setAppCacheEnabled(true)
        webSettings.defaultTextEncodingName = "utf-8"
        webSettings.databaseEnabled = true

        // WebView基本设置
        webSettings.apply {
            javaScriptEnabled = true // 启用JavaScript
            javaScriptCanOpenWindowsAutomatically = true // 允许JavaScript打开新窗口
            allowFileAccess = true // 允许访问文件
            domStorageEnabled = true // 启用DOM存储API
            loadWithOverviewMode = true // 加载页面适应屏幕
            setSupportMultipleWindows(false) // 禁止打开新窗口
            javaScriptCanOpenWindowsAutomatically = true
        }

        // X5视频播放设置 - 嵌入式播放
        if (binding.commonWebView.x5WebViewExtension != null) {
            // This block runs only when the view exposes the X5 extension; otherwise it is skipped
            // and no video parameters are set.
            val data = Bundle()
            data.putBoolean("standardFullScreen", false)
            // 支持内联播放
            data.putBoolean("supportLiteWnd", true)
            data.putInt("DefaultVideoScreen", 1)
            binding.commonWebView.x5WebViewExtension.invokeMiscMethod(
                "setVideoParams",
                data
            )
        }

        // 加载URL
        binding.commonWebView.loadUrl(url)

        // 设置WebView客户端
        binding.commonWebView.setWebViewClient(WebViewClient())
    }

    /**
     * Logs both init stages; the isX5Core flag is not inspected.
     */
    private class PandaX5InitCallback : QbSdk.PreInitCallback {
        override fun onViewInitFinished(isX5Core: Boolean) {
            LogUtils.i(TAG, "onViewInitFinished: is x5")
        }

        override fun onCoreInitFinished() {
            LogUtils.i(TAG, "onCoreInitFinished: ")
        }
    }


    /**
     * Destroys the WebView first, then lets the base class run its own teardown.
     */
    override fun onDestroy() {
        binding.commonWebView.destroy()
        super.onDestroy()
    }


    /**
     * Acts only on the first back event (repeatCount 0) and calls onBackPressed without checking
     * canGoBack, so the key leaves even when page history exists; repeats and other keys go to the
     * default handler.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
