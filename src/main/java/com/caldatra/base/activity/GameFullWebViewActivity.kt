/*
 * Runs a web game full screen in a WebView locked to portrait or landscape by an intent extra. The
 * companion launch method trims the URL for a blank check and starts the screen only when more
 * than one character remains. initData then reads the extras, fixes the orientation, wires the
 * reload button, and configures the WebView before loading. GameWebChromeClient drives the
 * progress bar, suppresses page alerts, and reloads the launch URL once if the page title looks
 * like an error.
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

import com.caldatra.base.BaseVBNoSensorActivity
import com.caldatra.base.R
import com.caldatra.base.databinding.ActivityGameFullWebviewBinding

/**
 * 游戏的全屏webView
 *
 */
class GameFullWebViewActivity :
    BaseVBNoSensorActivity<ActivityGameFullWebviewBinding>(R.layout.activity_game_full_webview) {

    private var title: String? = null
    private var url: String? = null
    /**
     * 1 forces portrait; any other value, including the default 0 when the extra is missing,
     * forces landscape.
     */
    private var direction = 0
    /**
     * Stays true once set, which keeps a page whose title keeps matching from reloading over and
     * over.
     */
    private var errorReloaded = false

    private fun initIntent() {
        url = intent.getStringExtra("web_view_extra_url")
        title = intent.getStringExtra("web_view_extra_title")
        direction = intent.getIntExtra("web_view_extra_direction", 0)
        if (direction == 1) {
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT //强制改为竖屏
        } else {
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE // 强制改为横屏
        }
        binding.rightButton.setOnClickListener {
            reloadPage(
                this,
                it
            )
        }
    }

    override fun initData() {
        // initIntent must run first, because setupWebView loads the url that it fills in.
        initIntent()
        setupWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webView.webChromeClient = GameWebChromeClient()
        val webSetting: WebSettings = binding.webView.settings
        webSetting.javaScriptEnabled = true
        webSetting.javaScriptCanOpenWindowsAutomatically = true
        webSetting.domStorageEnabled = true
        webSetting.allowFileAccess = true
        // Every load goes to the network rather than the cache, so a reload fetches the game
        // again.
        webSetting.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webView.setVerticalScrollbarOverlay(true)

        // 缩放操作
        webSetting.useWideViewPort = true //将图片调整到适合webView的大小
        webSetting.loadWithOverviewMode = true // 缩放至屏幕的大小
        webSetting.builtInZoomControls = true
        webSetting.setSupportZoom(false)

        binding.webView.settings.defaultTextEncodingName = "utf-8" // 设置编码
        binding.webView.settings.domStorageEnabled = true // 开启 DOM storage API 功能
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.webView.settings.safeBrowsingEnabled = true
        }
        binding.webView.settings.displayZoomControls = false // 隐藏缩放控件
        binding.webView.setInitialScale(100) // 缩放尺寸 100为不缩放

        // All settings are applied before this load, so the first page already runs with them.
        if (url != null) {
            binding.webView.loadUrl(url!!)
        }
    }


    fun handleRightButton(view: View?) {

    }

    override fun onDestroy() {
        binding.webView.destroy()
        super.onDestroy()
    }


    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK
            && event.repeatCount == 0
        ) {
            onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    /**
     * WebChromeClient是辅助WebView处理JavaScript的对话框，网站图标，网站title，加载进度等
     */
    private inner class GameWebChromeClient : WebChromeClient() {
        override fun onJsAlert(
            view: WebView,
            url: String,
            message: String,
            result: JsResult
        ): Boolean {
            // Cancelling the result and returning true means no dialog is shown and the page's
            // alert call returns at once.
            result.cancel()
            return true
        }

        override fun onProgressChanged(
            view: WebView,
            progress: Int
        ) {
            binding.progressBar.progress = progress
            // The bar is hidden above 95 percent, and this client never shows it again, so later
            // navigations run without it.
            if (progress > 95) {
                binding.progressBar.visibility = View.GONE
            }
            super.onProgressChanged(view, progress)
        }

        override fun onReceivedTitle(
            view: WebView,
            title: String
        ) {
            super.onReceivedTitle(view, title)
            // A title containing any of these substrings anywhere reloads the URL from the launch
            // intent, at most once per screen.
            if (title.contains("404") || title.contains("500") || title.contains("502") || title.contains(
                    "503"
                ) || title.contains("Error")
            ) { // 标题显示出错时重新加载
                if (!errorReloaded) {
                    errorReloaded = true
                    // url here is the activity's field, not a callback parameter, so the reload
                    // targets the launch address even after the page has navigated elsewhere.
                    view.loadUrl(url!!)
                }
            }
        }
    }

    companion object {
        val TAG = GameFullWebViewActivity::class.java.simpleName

        private fun reloadPage(activity: GameFullWebViewActivity, view: View) {
            activity.binding.webView.reload()
        }

        fun launch(mContext: Context, title: String?, url: String, direction: Int) {
            val stb = url
            val len = stb.length
            // st scans forward past leading characters at or below the space code, then len2 scans
            // back past trailing ones, as String.trim does. For "  ab " st stops at 2 and len2 at
            // 3, giving "ab"; an empty or all-blank URL ends with st one past len2 and an empty
            // result.
            var st = 0
            var len2 = len - 1
            var checkAgain = false


            var skip = false
            while (if (skip) {
                    false
                } else {
                    st <= len2
                }
            ) {
                val c: Char = stb[if (!checkAgain) st else len2]
                if (!checkAgain) {
                    val firstNotnot =
                        c <= ' '
                    if (!firstNotnot) {
                        checkAgain = true
                    } else {
                        st++
                    }
                } else {
                    val endnot =
                        c <= ' '
                    if (!endnot) {
                        skip = true
                    } else {
                        len2--
                    }
                }
            }
            val stbLeft = stb.subSequence(st, len2 + 1).toString()
            // Only a trimmed length above one starts the activity, so a single visible character
            // launches nothing; the extra still carries the untrimmed url.
            if (stbLeft.length > 1) {
                val intent = Intent()
                intent.setClass(mContext, GameFullWebViewActivity::class.java)
                intent.putExtra("web_view_extra_title", title)
                intent.putExtra("web_view_extra_url", url)
                intent.putExtra(
                    "web_view_extra_direction",
                    direction
                ) // 值为1时竖屏，否则横屏
                mContext.startActivity(intent)
            }
            return
        }
    }

}
