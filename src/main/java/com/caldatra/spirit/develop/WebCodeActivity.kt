/*
 * Downloads the raw source of a web page from an address the user enters and shows it as text;
 * after that, the same button copies the source. fetchPage checks the address, shows a loading
 * dialog and sends the request through HttpUtil with an OkHttp Callback. OkHttp calls back on a
 * background thread, so each callback switches to the UI thread before it dismisses the dialog or
 * touches views. copyHelper is created in initView and used only by the copy listener installed
 * after a successful fetch.
 */
package com.caldatra.spirit.develop

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.utils.CopyLinkTextHelper
import com.caldatra.base.utils.HttpUtil
import com.caldatra.base.utils.RegExUtils
import com.caldatra.base.utils.ToastUitls
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityWebCodeBinding
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

@Route(path = "/spirit/WebCodeActivity")
class WebCodeActivity : BaseVBActivity<ActivityWebCodeBinding>(R.layout.activity_web_code) {
    private var copyHelper: CopyLinkTextHelper? = null

    private fun fetchPage(v: View) {
        val url = binding.urlInput.text.toString() //获取网站地址并判断
        if (TextUtils.isEmpty(url)) {
            ToastUitls.showShortToast(this, "请输入网址")
            binding.urlInputLayout.error = "请输入网址"
            binding.urlInputLayout.isErrorEnabled = true
            return
        } else if (!RegExUtils.isNetworkVerify(url)) {
            ToastUitls.showShortToast(this, "网站地址不正确")
            return
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            //发送请求
        } else {
            ToastUitls.showShortToast(this, "网站地址不正确")
            return
        }

        showLoadingDialog(this)
        HttpUtil.sendOkHttpRequest(url, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    dismissLoadingDialog()
                    ToastUitls.showShortToast(this@WebCodeActivity, "请求失败：" + e.message)
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read here, on OkHttp's background thread, because string() does
                // blocking I/O and an OkHttp body can be consumed only once. Only the resulting
                // String is handed to the UI thread.
                var sources: String? = null
                if (response.body != null) {
                    sources = response.body!!.string()
                }
                runOnUiThread {
                    dismissLoadingDialog()
                    if (sources != null && sources.length > 0) {
                        // After a non-empty response, the fetch listener is replaced, so from then
                        // on taps copy the fetched source instead of sending another request.
                        binding.actionButton.setOnClickListener {
                            copyHelper?.CopyText(
                                sources
                            )
                        }
                        binding.actionButton.setText("复制")
                    }

                    //如果有什么错误就跳过
                    try {
                        // Starting the transition before setText animates the container's layout
                        // change as the result text appears or grows.
                        TransitionManager.beginDelayedTransition(
                            binding.container,
                            AutoTransition()
                        )
                        // When sources is null, TextView shows empty text.
                        binding.resultText.setText(sources)

                    } catch (e: Exception) {

                    }
                }
            }
        })
    }

    override fun initView() {
        setupStatusBar()
        initTitle()
        // The helper is created before any listener that calls it can run, since a copy listener
        // is only installed after a response arrives.
        copyHelper = CopyLinkTextHelper.getInstance(this)
        binding.urlInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // This clears the field error at the first edit after an empty-address attempt.
                binding.urlInputLayout.isErrorEnabled = false
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {}
        })
        binding.actionButton.setOnClickListener { v -> fetchPage(v) }
    }
}
