/*
 * Shows a single hot-list web page in a Tencent X5 WebView, reached through the router path on the
 * class. initData only logs the address and title. initView sets up the back button, title and
 * status bar before initWebView. initWebView allows the X5 core to download without Wi-Fi, starts
 * the X5 environment, applies settings including mixed content, sets video parameters when
 * possible, and loads url. A custom client is then installed. Back handling and teardown are the
 * same as in the Panda activity: the toolbar button walks page history, and the hardware key does
 * not.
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
import com.caldatra.base.widget.utils.LogUtils
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * 今日头条热榜
 */
@Route(path = "/spirit/ToutiaoHotWebViewActivity")
class ToutiaoHotWebViewActivity :
    BaseVBActivity<ActivityNewWebviewX5Binding>(R.layout.activity_new_webview_x5) {

    private var url = AppConfig.server("https://api.toutiaoapi.com/feoffline/hotspot_and_local/html/hot_list/index.html")

    companion object {
        private val TAG = ToutiaoHotWebViewActivity::class.java.simpleName

        // Goes back one page while history exists and only calls onBackPressed once canGoBack is
        // false.
        private fun handleBackClick(aty: ToutiaoHotWebViewActivity, view: View) {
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
        // Nothing is prepared here; the values are only written to the log, and the actual load
        // happens later in initView.
        LogUtils.i(TAG, "initData: $url")
        LogUtils.i(TAG, "initData: $title")
    }

    override fun initView() {
        initBackButton()
        initTitle()
        setupStatusBar()
        initWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // This is set before initX5Environment, so the permission to fetch the core over non-Wi-Fi
        // networks is already in place when initialization starts.
        QbSdk.setDownloadWithoutWifi(true)
        // 初始化X5浏览器内核
        QbSdk.initX5Environment(this, ToutiaoX5InitCallback())

        // 设置WebView参数
        binding.commonWebView.settings.blockNetworkImage = false
        binding.commonWebView.settings.layoutAlgorithm =
            WebSettings.LayoutAlgorithm.SINGLE_COLUMN // 排版适应屏幕,内容将自动缩放

        val webSettings = binding.commonWebView.settings
        webSettings.setGeolocationEnabled(true)
        webSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/")
        // The value 0 matches the platform's MIXED_CONTENT_ALWAYS_ALLOW, so HTTP resources may
        // load inside an HTTPS page.
        webSettings.mixedContentMode = 0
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
            // This block is reached only when the X5 extension is present; the bundle asks
            // setVideoParams to keep playback out of standard full screen.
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
        binding.commonWebView.setWebViewClient(ToutiaoWebViewClient())
    }

    /**
     * Both callbacks are empty, so init completion and whether the X5 core was used are ignored,
     * and nothing waits on them.
     */
    private class ToutiaoX5InitCallback : QbSdk.PreInitCallback {
        override fun onViewInitFinished(isX5Core: Boolean) {
        }

        override fun onCoreInitFinished() {
        }
    }

    /**
     * Every override only forwards to super, so page events behave as in a plain WebViewClient.
     * Being inner, each instance holds a reference to this activity.
     */
    inner class ToutiaoWebViewClient : WebViewClient() {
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
     * Destroys the WebView before the base class teardown runs.
     */
    override fun onDestroy() {
        binding.commonWebView.destroy()
        super.onDestroy()
    }


    /**
     * Handles only the first back event (repeatCount 0) and calls onBackPressed without consulting
     * page history; repeats and other keys reach the default handler.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
