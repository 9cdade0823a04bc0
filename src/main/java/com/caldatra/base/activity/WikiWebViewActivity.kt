/*
 * Shows a web page in a WebView and offers a favorite toggle that adds or removes the entity held
 * by SensorUtils in the list kept by ShareMyToolUtils. The companion start method packs title, URL
 * and direction into intent extras. initData reads them back, sets the orientation, shows the
 * title bar, then configures the WebView and loads the URL. The two inner clients drive the
 * progress bar and retry the intent URL once when a page title looks like an error. onDestroy
 * clears WebView storage before destroying the view.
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
import com.caldatra.base.databinding.ActivityWikiWebviewBinding
import com.caldatra.base.model.SensorEntity
import com.caldatra.base.utils.SensorUtils
import com.caldatra.base.utils.ShareMyToolUtils
import com.caldatra.base.utils.TextUtil
import com.caldatra.base.widget.color.ColorImageView
import com.caldatra.base.widget.utils.LogUtils

/**
 * Browser screen that loads a URL passed in through the intent.
 *
 * WebView databases, history and form data are cleared when the screen is destroyed.
 */
@Route(path = "/base/WikiWebViewActivity")
class WikiWebViewActivity : BaseVBNoSensorActivity<ActivityWikiWebviewBinding>(R.layout.activity_wiki_webview) {
    /**
     * Filled from the intent in initData and null if that extra is missing, in which case
     * setupWebView loads nothing; ProgressWebChromeClient also reads it for its retry.
     */
    var url: String? = null
    @JvmField var title: String? = null
    /**
     * In initData, 1 selects portrait and any other value, including the default 0, selects
     * landscape.
     */
    var direction = 0
    /**
     * Set from isInMyTools in initView and flipped on each click of the right button, alongside
     * the button's drawable name.
     */
    var favorite = false

    fun showTitle() {
        binding.titleView.visibility = View.VISIBLE
        binding.titleText.text = title
    }

    /**
     * Clears SQLite-backed WebView storage for this app instance.
     */
    fun clearWebData() {
        deleteDatabase("WebView.db")
        deleteDatabase("WebViewCache.db")
        val webView = binding.commonWebView
        // onDestroy calls this before destroy(), so the view is still live while its history and
        // form data are cleared.
        webView!!.clearHistory()
        webView.clearFormData()
    }

    /**
     * Builds [WebView] with cache and interaction settings, then loads [url] when non-null.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView() {
        val webView = binding.commonWebView
        // Both clients are inner classes, so they can reach this activity's binding and url.
        webView!!.webViewClient = PageWebViewClient()
        webView.webChromeClient = ProgressWebChromeClient()
        val webSetting = webView.settings
        webSetting.javaScriptEnabled = true
        webSetting.javaScriptCanOpenWindowsAutomatically = true
        webSetting.domStorageEnabled = true
        webSetting.allowFileAccess = true
        // LOAD_NO_CACHE makes each load fetch from the network rather than reuse cached responses.
        webSetting.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.setVerticalScrollbarOverlay(true)
        webSetting.useWideViewPort = true //scale
        webSetting.loadWithOverviewMode = true
        webSetting.builtInZoomControls = true
        webSetting.setSupportZoom(false)
        webView.settings.defaultTextEncodingName = "utf-8" //Set the encoding format
        webView.settings.domStorageEnabled = true
        if (Build.VERSION.SDK_INT >= 26) {
            webView.settings.safeBrowsingEnabled = true
        }
        webView.settings.displayZoomControls = false
        webView.setInitialScale(100)
        // With no URL extra the view stays blank.
        if (null != url) {
            webView.loadUrl(url!!)
        }
    }

    override fun isInMyTools(): Boolean {
            val shareUtils = ShareMyToolUtils.getInstance()
            var myTools: List<SensorEntity>? = null
            if (null != shareUtils) myTools = shareUtils.myTools
            // Returns false early when there is no entity, its name is empty, or no list is
            // stored.
            val sensorEntity = SensorUtils.getInstance().sensorEntity ?: return false
            if (TextUtil.isEmpty(sensorEntity.name)) return false
            if (myTools == null) return false
            var isCollected: SensorEntity? = null
            for (i in myTools.indices) {
                // A match needs both name and aroute equal ignoring case, so "Compass" matches
                // "compass" only if the aroute strings also match; the loop never breaks, so only
                // whether any entry matched counts.
                if (sensorEntity.name.equals(myTools[i].name, ignoreCase = true) && sensorEntity.aroute.equals(myTools[i].aroute, ignoreCase = true)) {
                    isCollected = sensorEntity
                }
            }
            return isCollected != null
    }

    override fun removeFromMyTools() {
        val shareUtils = ShareMyToolUtils.getInstance()
        var myTools: MutableList<SensorEntity>? = null
        if (null != shareUtils) myTools = shareUtils.myTools
        val sensorEntity = SensorUtils.getInstance().sensorEntity
        if (sensorEntity == null) return
        if (TextUtil.isEmpty(sensorEntity.name)) return
        // Unlike isInMyTools, a null aroute ends the removal here.
        if (sensorEntity.aroute == null) return
        if (myTools == null) return
        var isCollectedSensorEntity: SensorEntity? = null
        for (i in myTools.indices) {
            if (sensorEntity.name.equals(myTools[i].name, ignoreCase = true) && sensorEntity.aroute.equals(myTools[i].aroute, ignoreCase = true)) {
                // Keeps the last matching element, so if the list holds duplicates one call
                // removes only that one.
                isCollectedSensorEntity = myTools[i]
            }
        }
        if (isCollectedSensorEntity != null) {
            myTools.remove(isCollectedSensorEntity)
        }
        val shareUtils2 = ShareMyToolUtils.getInstance()
        // The list is stored again even when no entry matched.
        shareUtils2?.setMyTools(myTools)
    }

    override fun initView() {
        // Stored state is read only once, here; after that the icon and favorite follow clicks.
        favorite = isInMyTools()
        val rightBtn = findViewById<ColorImageView>(R.id.right_btn)
        rightBtn.resume(true)
        rightBtn.visibility = View.VISIBLE
        if (favorite) {
            rightBtn.colorDrawable = "favorite"
        } else {
            rightBtn.colorDrawable = "favorite_border"
        }
        // The branch tests the drawable name, not favorite; each branch updates both so they stay
        // in step.
        rightBtn.setOnClickListener { _: View? ->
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

    inner class ProgressWebChromeClient : WebChromeClient() {
        private var reloadedOnError = false

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            binding!!.progressBar.progress = newProgress
            // At 96 or more the bar is hidden; PageWebViewClient shows it again when it intercepts
            // a new navigation.
            if (newProgress > 95) {
                binding.progressBar.visibility = View.GONE
            }
            super.onProgressChanged(view, newProgress)
        }

        /**
         * Cancels JavaScript alerts instead of showing a dialog.
         */
        override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
            // cancel() ends the alert so the page's script can go on, and returning true tells the
            // WebView no dialog is needed.
            result.cancel()
            return true
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            // Reload the original URL once when the page title reports an error
            if (!reloadedOnError && (title.contains("404") || title.contains("500") || title.contains("502") || title.contains("503") || title.contains("Error"))) {
                // The flag lives in the single client that setupWebView creates, so at most one
                // retry happens per screen: a first title such as "404 Not Found" reloads, a later
                // one does not.
                reloadedOnError = true
                // Reloads the URL from the intent, not the page that reported the error.
                view.loadUrl(url!!)
            }
        }
    }

    inner class PageWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            binding!!.progressBar.visibility = View.VISIBLE
            // Below API 26 the link is loaded into this view explicitly and true is returned; from
            // 26 up, false lets the WebView load it itself.
            if (Build.VERSION.SDK_INT < 26) {
                view.loadUrl(url)
                return true
            }
            return false
        }

        override fun onPageFinished(view: WebView, url: String) {
        }

        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        }
    }

    override fun initData() {
        // These extra keys must match the ones written by start.
        url = intent.getStringExtra("web_view_extra_url")
        LogUtils.i(TAG, "initData: $url")
        title = intent.getStringExtra("web_view_extra_title")
        direction = intent.getIntExtra("web_view_extra_direction", 0)
        LogUtils.i(TAG, "initData: $title")
        // For example start(ctx, "Help", url, 1) gives portrait; passing 0 or 2 gives landscape.
        requestedOrientation = if (direction == 1) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        // showTitle reads title and setupWebView loads url, so both run after the intent is read.
        showTitle()
        setupWebView()
    }

    /**
     * Data is cleared before destroy() because clearing history needs a live view; the super call
     * comes last.
     */
    public override fun onDestroy() {
        clearWebData()
        binding.commonWebView.destroy()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // repeatCount 0 handles only the first press, so holding Back does not call onBackPressed
        // repeatedly.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    fun handleRightButton(view: View) {
        // Intentionally empty
    }

    companion object {
        /**
         * Tag for the log lines written in initData.
         */
        val TAG = WikiWebViewActivity::class.java.simpleName

        /**
         * Starts [WikiWebViewActivity] with title, url and orientation.
         *
         * Nothing is started unless [url] is longer than one character after trimming whitespace.
         */
        fun start(mContext: Context, title: String?, url: String, direction: Int) {
            // Whitespace is trimmed first, so " a " becomes "a" with length 1 and nothing starts,
            // while "ab" starts the screen.
            if (url.trim { it <= ' ' }.length > 1) {
                val intent = Intent()
                intent.setClass(mContext, WikiWebViewActivity::class.java)
                intent.putExtra("web_view_extra_title", title)
                intent.putExtra("web_view_extra_url", url)
                intent.putExtra("web_view_extra_direction", direction)
                mContext.startActivity(intent)
            }
        }
    }
}
