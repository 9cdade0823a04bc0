/*
 * Shows one web page in a WebView whose address and title arrive as intent extras, written by the
 * companion start method and read back in initData. initView reads those extras, fills the title
 * bar, prepares the ad filter and loads the page, then installs the clients. Requests judged as
 * ads get an empty response, listed app schemes are handed to other apps, and image or link taps
 * open option dialogs. A page's file-input request parks its callback in filePathCallback and
 * launches a system image picker, and onActivityResult hands the picked URIs back through
 * handleFileChooserResult. Back, forward, reload and stop act on the WebView's own history, and
 * lifecycle events are forwarded to it.
 */
package com.caldatra.base.activity

import android.annotation.TargetApi
import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import com.caldatra.base.BaseVBActivity
import com.caldatra.base.R
import com.caldatra.base.databinding.ActivityCommonWebviewBinding
import com.caldatra.base.widget.greenWebView.AdBlocker
import com.caldatra.base.widget.greenWebView.MyWebView
import com.caldatra.base.widget.utils.LogUtils
import java.util.concurrent.ConcurrentHashMap

class CommonWebViewOnlyActivity :
    BaseVBActivity<ActivityCommonWebviewBinding>(R.layout.activity_common_webview) {

    /**
     * Filled from the launch intent in initData; either stays null when its extra is absent, and a
     * null url leaves the WebView without a page.
     */
    private var title: String? = null
    private var url: String? = null

    /**
     * Holds the page's pending file-input callback from onShowFileChooser until
     * handleFileChooserResult answers it; it is null whenever no chooser is waiting.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Tags the picker launch so onActivityResult can tell its result apart from any other.
     */
    private val requestCode = 23
    override fun initTitle() {
        binding.titleBar.titleText.visibility = View.VISIBLE
        binding.titleBar.titleText.text = title
    }


    override fun initData() {
        url = intent.getStringExtra("web_view_extra_url")
        LogUtils.i(TAG, "initData: $url")

        title = intent.getStringExtra("web_view_extra_title")
        LogUtils.i(TAG, "initData: $title")
    }

    /**
     * The extras must be read before the title is shown and the URL loaded, and AdBlocker is
     * initialised before the interceptor that queries it is installed.
     */
    override fun initView() {
        initData()
        initBackButton()
        initTitle()
        //初始化清理广告的适配器
        AdBlocker.init(this)
        if (url != null) {
            binding.webView.loadUrl(url!!)
        }
        initWebViewClients()
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun handleFileChooserResult(resultCode: Int, intent: Intent?) {
        // results stays null on cancel or when no intent came back, so the page receives null.
        // With multiple selection, clipData holds every URI, so three picked images give a
        // three-element array; a non-null dataString then replaces that with its single URI. An
        // empty clipData with no dataString yields an empty array rather than null.
        var results: Array<Uri?>? = null
        if (resultCode == Activity.RESULT_OK && intent != null) {
            val dataString: String? = intent.dataString
            val clipData: ClipData? = intent.clipData
            if (clipData != null) {
                results = arrayOfNulls(clipData.itemCount)
                for (i in 0 until clipData.itemCount) {
                    results[i] = clipData.getItemAt(i).uri
                }
            }
            if (dataString != null) {
                results = arrayOf<Uri?>(Uri.parse(dataString))
            }
        }
        // 把选择结果交给页面，取消时传 null
        filePathCallback?.onReceiveValue(results?.filterNotNull()?.toTypedArray())
        // Clearing the field means each callback is answered once; a later result under the same
        // request code is then skipped by the null check in onActivityResult.
        filePathCallback = null
    }

    private fun initWebViewClients() {
        binding.webView.webViewClient = object : WebViewClient() {
            // Maps each request URL to its ad verdict for the lifetime of this client, so
            // AdBlocker.isAd runs once per distinct URL. Requests are intercepted on several
            // threads at once, and entries are never removed, so a found key keeps its value.
            private val adCache = ConcurrentHashMap<String, Boolean>()
            override fun onLoadResource(view: WebView, url: String) {
                super.onLoadResource(view, url)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
            }

            override fun shouldInterceptRequest(
                view: WebView,
                requestUrl: String
            ): WebResourceResponse? {
                // 每个地址只判断一次是否为广告，结果缓存
                val ad: Boolean
                // The check and the put are separate steps, so two threads meeting a new URL
                // together may both call isAd, and the later put is the one kept.
                if (!adCache.containsKey(requestUrl)) {
                    ad = AdBlocker.isAd(requestUrl)
                    adCache[requestUrl] = ad
                } else {
                    ad = adCache.get(requestUrl)!!
                }
                // An ad gets the empty resource as its response; otherwise the base method's
                // result lets the WebView fetch the URL itself.
                return if (ad) AdBlocker.createEmptyResource() else super.shouldInterceptRequest(
                    view,
                    requestUrl
                )
            }

            override fun shouldOverrideUrlLoading(
                webView: WebView,
                s: String
            ): Boolean {
                try {
                    // A URL starting with any listed scheme goes to whichever app handles it
                    // through ACTION_VIEW, and returning true stops the WebView from loading it.
                    if (s.startsWith("weixin://") //微信
                        || s.startsWith("alipays://") //支付宝
                        || s.startsWith("mailto:") //邮件
                        || s.startsWith("tel:") //电话
                        || s.startsWith("baiduhaokan://") //百度视频
                        || s.startsWith("baiduboxapp://") //手机百度
                        || s.startsWith("tbopen://") //淘宝
                        || s.startsWith("youku://") //优酷视频
                        || s.startsWith("dianping://") //大众点评
                    ) {
                        val intent =
                            Intent(Intent.ACTION_VIEW, Uri.parse(s))
                        startActivity(intent) //启动全局的意图
                        return true
                    }
                } catch (ex: Exception) {
                    // If starting the other app throws, for example because no installed app
                    // handles the scheme, true is still returned, so the WebView does not load the
                    // URL either.
                    return true
                }

                // Every other URL is left to this same WebView (false), so a server redirect
                // replaces its entry in the history instead of adding one that back would repeat.
                return false
            }
        }
        binding.webView.setWebChromeClient(object : WebChromeClient() {
            override fun onHideCustomView() {
                super.onHideCustomView()
            }


            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }

            override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                super.onShowCustomView(view, callback)
            }

            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                // 文件上传
                this@CommonWebViewOnlyActivity.filePathCallback = filePathCallback
                // Returning true below commits this activity to answering the stored callback; the
                // chooser offers only openable image content, and its result comes back to
                // onActivityResult under requestCode.
                val i = Intent(Intent.ACTION_GET_CONTENT)
                i.addCategory(Intent.CATEGORY_OPENABLE)
                i.type = "image/*"
                startActivityForResult(
                    Intent.createChooser(i, "Image Chooser"),
                    requestCode
                )
                return true
            }
        })


        binding.webView.setOnSelectItemListener(object : MyWebView.onSelectItemListener {
            //单击图片
            override fun onImgSelected(type: Int, x: Int, y: Int, src: String) {
                // which in the dialog listener is the zero-based index into items, so case 2 is
                // the third entry, copying the image link.
                val items = arrayOf<CharSequence>("保存图片", "预览图片", "复制图片链接", "分享图片")

                AlertDialog.Builder(this@CommonWebViewOnlyActivity)
                    .setItems(items, DialogInterface.OnClickListener { di, which ->
                        di.dismiss()
                        when (which) {
                            2 -> Toast.makeText(
                                this@CommonWebViewOnlyActivity,
                                "复制图片链接点击了",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    })
                    .show()
            }

            //单击链接
            override fun onLinkSelected(type: Int, x: Int, y: Int, src: String) {
                val items = arrayOf<CharSequence>("复制链接地址", "新窗口打开")

                AlertDialog.Builder(this@CommonWebViewOnlyActivity)
                    .setItems(items, DialogInterface.OnClickListener { di, which ->
                        di.dismiss()
                        if (which == 1) {
                            Toast.makeText(
                                this@CommonWebViewOnlyActivity,
                                "新窗口打开点击了",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    })
                    .show()
            }
        })
    }

    fun clickAhead(view: View?) {
        //前进
        if (binding.webView.canGoForward()) binding.webView.goForward()
    }

    fun clickReload(view: View?) {
        binding.webView.reload()
    }

    fun clickReturn(view: View?) {
        //后退
        if (binding.webView.canGoBack()) binding.webView.goBack()
    }

    //停止加载网页
    fun clickStop(view: View?) {
        binding.webView.stopLoading()
    }

     fun handleRightButton(view: View?) {
    }
 /**
  * 处理WebView选择文件的返回结果
  */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results under other request codes, or arriving when no callback is pending, get only the
        // base class handling above.
        if (requestCode == this.requestCode && filePathCallback != null) {
            handleFileChooserResult(resultCode, data)
        }
    }

    override fun onBackPressed() {
        // Back first walks the WebView's history; only when no earlier page remains does the
        // activity close.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack() //返回上一个浏览的页面
        } else {
            finish()
            super.onBackPressed()
        }
    }
    // 屏幕切换时调用
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // This runs when the activity handles the rotation itself instead of being recreated. Each
        // branch clears the opposite flag before adding its own, so the two full-screen flags are
        // not left set together.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> { //切换竖屏时需要的动作
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN) // 设置非全屏
                window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN) //恢复
            }
            Configuration.ORIENTATION_LANDSCAPE -> { //切换横屏时需要的动作
                window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN) // 清除全屏
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN) // 设置全屏
            }
            else -> {
            }
        }
    }

    override fun onDestroy() {
        // The WebView is destroyed before the base class tears down the activity, while binding
        // still reaches it.
        binding.webView.destroy()
        super.onDestroy()
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        // Only the first event of a back press is handled here; auto-repeat events from a held key
        // go to the base class instead.
        if (keyCode == KeyEvent.KEYCODE_BACK
            && event.repeatCount == 0
        ) {
            onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    companion object {
        private val TAG = CommonWebViewOnlyActivity::class.java.simpleName

        /**
         * Writes the two extras under the keys initData reads; a null title leaves the title bar
         * text empty.
         */
        fun start(context: Context, title: String?, url: String) {
            val intent = Intent(context, CommonWebViewOnlyActivity::class.java)
            intent.putExtra("web_view_extra_title", title)
            intent.putExtra("web_view_extra_url", url)
            context.startActivity(intent)
        }
    }
}
