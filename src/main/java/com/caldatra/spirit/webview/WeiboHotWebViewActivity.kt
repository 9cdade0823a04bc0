/*
 * Shows a single hot-list page in a Tencent X5 WebView opened through the router path on the
 * class. initView sets up the back button, title and status bar, then initWebView. initWebView
 * starts the X5 environment without waiting for its callback, applies storage, encoding and
 * mixed-content settings, sets video parameters when the X5 extension exists, loads url and
 * installs a pass-through client. The toolbar back button steps through page history first. The
 * hardware back key exits directly. The WebView is destroyed before the base class teardown.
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

/**
 * 微博热榜
 */
@Route(path = "/spirit/WeiboHotWebViewActivity")
class WeiboHotWebViewActivity :
    BaseVBActivity<ActivityNewWebviewX5Binding>(R.layout.activity_new_webview_x5) {


    /**
     * Built once through AppConfig.server when the activity is created and loaded by initWebView.
     */
    private var url = AppConfig.server("https://s.weibo.com/top/summary")


    companion object {
        private val TAG = WeiboHotWebViewActivity::class.java.simpleName

        // When the WebView has history, a tap goes back one page; onBackPressed is reached only
        // after canGoBack returns false.
        private fun handleBackClick(aty: WeiboHotWebViewActivity, view: View) {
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


    /**
     * Left empty; all setup and the page load happen in initView.
     */
    override fun initData() {
    }

    /**
     * initWebView is called last, so the load starts only after the surrounding controls are
     * configured.
     */
    override fun initView() {
        initBackButton()
        initTitle()
        setupStatusBar()
        initWebView()
    }

    /**
     * Configuration continues immediately after initX5Environment; the settings are applied to
     * whichever core the view has at that moment.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // 初始化X5浏览器内核
        QbSdk.initX5Environment(this, WeiboX5InitCallback())

        // 设置WebView参数
        binding.commonWebView.settings.blockNetworkImage = false
        binding.commonWebView.settings.layoutAlgorithm =
            WebSettings.LayoutAlgorithm.SINGLE_COLUMN // 排版适应屏幕,内容将自动缩放

        val webSettings = binding.commonWebView.settings
        // 设置混合内容模式，允许加载混合 HTTP 和 HTTPS 内容（0 表示 MIXED_CONTENT_ALWAYS_ALLOW）
        webSettings.mixedContentMode = 0
        // 启用地理位置 API 支持
        webSettings.setGeolocationEnabled(true)
        // 设置地理位置数据库路径
        webSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/")
        // 启用应用缓存（HTML5 应用缓存）
        webSettings.setAppCacheEnabled(true)
        // 设置默认字符编码为 UTF-8
        webSettings.defaultTextEncodingName = "utf-8"
        // 启用数据库存储 API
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

        // X5视频播放设置
        if (binding.commonWebView.x5WebViewExtension != null) {
            // Only built when the X5 extension is non-null; on a view without it, no video
            // parameters are passed.
            val data = Bundle()
            data.putBoolean("standardFullScreen", false)
            // 支持在当前页面的视频元素内直接播放视频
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
        binding.commonWebView.setWebViewClient(WeiboWebViewClient())
    }

    /**
     * Both init callbacks are empty, so X5 completion and the isX5Core result go unused.
     */
    private class WeiboX5InitCallback : QbSdk.PreInitCallback {
        override fun onViewInitFinished(isX5Core: Boolean) {
        }

        override fun onCoreInitFinished() {
        }
    }

    /**
     * Each override just calls super, leaving page handling identical to the default client; as an
     * inner class it keeps a reference to the activity.
     */
    inner class WeiboWebViewClient : WebViewClient() {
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


    /**
     * Releases the WebView before the base class finishes destroying the activity.
     */
    override fun onDestroy() {
        binding.commonWebView.destroy()
        super.onDestroy()
    }

    /**
     * The first back event (repeatCount 0) goes straight to onBackPressed, skipping the canGoBack
     * check the toolbar button makes; held-key repeats and other keys use the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
