/*
 * Opens a caller-chosen URL with a caller-chosen title in an X5 WebView. It is started through
 * launch, which packs both into intent extras. initData reads the extras, loads the URL and puts
 * the title in the title row. initView wires the back and refresh buttons and configures the
 * WebView the same way as the board screen. The title back button usually walks web history first,
 * while the hardware back key always leaves at once.
 */
package com.caldatra.spirit.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.R
import com.caldatra.base.databinding.ActivityNewWebviewX5NoadBinding
import com.caldatra.base.widget.utils.LogUtils
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebViewClient

@Route(path = "/spirit/NoAdWebViewActivity")
class NoAdWebViewActivity : BaseVBActivity<ActivityNewWebviewX5NoadBinding>(R.layout.activity_new_webview_x5_noad) {


    /**
     * Both fields stay null until initData reads the intent; the title may also be null because
     * launch accepts one.
     */
    private var pageTitle: String? = null
    private var pageUrl: String? = null

    /**
     * Does not call super; the title text is set separately by initTitleContent once pageTitle is
     * known.
     */
    override fun initTitle() {
        findViewById<View>(R.id.back_btn).visibility = View.VISIBLE
        findViewById<View>(R.id.back_btn).setOnClickListener { handleBackClick() }
        binding.refresh.setOnClickListener { handleReloadClick() }
    }

    private fun initTitleContent() {
        (findViewById<View>(R.id.title_tv) as TextView).apply {
            visibility = View.VISIBLE
            // A null pageTitle leaves the text empty.
            text = pageTitle
        }
    }

    override fun initData() {
        pageUrl = intent.getStringExtra(EXTRA_URL)
        LogUtils.i(TAG, "initData: $pageUrl")
        pageTitle = intent.getStringExtra(EXTRA_TITLE)
        LogUtils.i(TAG, "initData: $pageTitle")
        // Loads the extra as it is; the load in initPageContent happens only if pageUrl was
        // already set by then.
        binding.commonWebView.loadUrl(pageUrl)
        initTitleContent()
    }

    override fun initView() {
        initTitle()
        initPageContent()
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun initPageContent() {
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

        if (binding.commonWebView.x5WebViewExtension != null) {
            val data = Bundle().apply {
                putBoolean("standardFullScreen", false)
                putBoolean("supportLiteWnd", true)
                putInt("DefaultVideoScreen", 1)
            }
            binding.commonWebView.x5WebViewExtension.invokeMiscMethod("setVideoParams", data)
        }
        // Skipped while pageUrl is null, so this load depends on initData having run first.
        if (pageUrl != null) binding.commonWebView.loadUrl(pageUrl)
        // A plain client, with no hooks added for this screen.
        binding.commonWebView.webViewClient = WebViewClient()
    }

    private fun handleReloadClick() {
        binding.commonWebView.reload()
    }

    private fun handleBackClick() {
        // Pages whose title contains this label leave the screen at once, skipping web history.
        if (pageTitle?.contains("小霸王游戏机") == true) {
            this.onBackPressed()
        } else {
            if (binding.commonWebView.canGoBack()) {
                binding.commonWebView.goBack()
            } else {
                onBackPressed()
            }
        }
    }

    override fun onDestroy() {
        binding.commonWebView.destroy()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the first key-down of a press counts; it leaves without stepping back through web
        // history.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.repeatCount == 0) {
            onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        private val TAG: String = NoAdWebViewActivity::class.java.simpleName

        /**
         * launch and initData share these keys; launch writes the direction extra, but this class
         * never reads it.
         */
        private const val EXTRA_TITLE = "web_view_extra_title"
        private const val EXTRA_URL = "web_view_extra_url"
        private const val EXTRA_DIRECTION = "web_view_extra_direction"
        fun launch(mContext: Context, title: String?, url: String, direction: Int) {

            // Only open URLs that are longer than one character once trimmed
            val res = url.trim { it <= ' ' }.length > 1
            if (res) {
                val intent = Intent().apply {
                    setClass(mContext, NoAdWebViewActivity::class.java)
                    putExtra(EXTRA_TITLE, title)
                    putExtra(EXTRA_URL, url)
                    putExtra(EXTRA_DIRECTION, direction)
                }

                mContext.startActivity(intent)
            }
        }
    }
}
