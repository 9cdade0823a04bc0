package com.caldatra.spirit.tools

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.utils.HttpUtil
import com.caldatra.base.utils.RegExUtils
import com.caldatra.base.utils.ToastUitls
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityHtmlGetMainBinding
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

@Route(path = "/spirit/HtmlGetMainActivity")
class HtmlGetMainActivity :
    BaseVBActivity<ActivityHtmlGetMainBinding>(R.layout.activity_html_get_main),
    View.OnClickListener {
    private var inputMethodManager: InputMethodManager? = null

    /**
     * Shows or hides the soft keyboard for the given field; while inputMethodManager is null
     * nothing happens, and hiding with a null field passes a null window token.
     */
    @SuppressLint("NewApi")
    fun setSoftInputVisible(flag: Boolean, active: EditText?) {
        if (flag) {
            if (inputMethodManager != null) {
                inputMethodManager!!.showSoftInput(active, 0)
            }
        } else {
            if (inputMethodManager != null) {
                inputMethodManager!!.hideSoftInputFromWindow(active?.windowToken, 0)
            }
        }
    }

    override fun initView() {
        setupStatusBar()
        initTitle()
        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
        binding!!.htmlGetGenerateBtn.setOnClickListener(this)
        binding!!.htmlGetClearInput.setOnClickListener(this)
        initBackButton()
    }

    fun fetchSource() {
        // The predicate trims every character up to and including the space, so control characters
        // at either end are dropped too.
        val url = binding!!.urlInput.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(url)) {
            ToastUitls.showShortToast(this, "请先输入网址")
            return
        }
        if (url.length < 8) {
            ToastUitls.showShortToast(this, "需要输入协议+网址")
            return
        }
        if (!RegExUtils.isNetworkVerify(url)) {
            ToastUitls.showShortToast(this, "网站地址不正确")
            return
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            HttpUtil.sendOkHttpRequest(url, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // Inside the anonymous Callback, this is the callback, so the activity is
                    // named explicitly.
                    runOnUiThread { showFetchError(this@HtmlGetMainActivity) }
                }

                @Throws(IOException::class)
                override fun onResponse(call: Call, response: Response) {
                    // A missing body is written as an empty file, so the code screen still opens
                    // and shows empty text.
                    val source = response.body?.string()
                    // A whole page can pass the binder's 1 MB limit for an intent, so the source
                    // goes through a cache file, written here off the main thread, and the intent
                    // carries only its path.
                    val file = File(cacheDir, "html_code.txt")
                    file.writeText(source ?: "")
                    runOnUiThread { openCodeActivity(this@HtmlGetMainActivity, file.path) }
                }
            })
        } else {
            ToastUitls.showShortToast(this, "网站地址不正确")
        }
    }

    private fun showFetchError(context: HtmlGetMainActivity) {
        ToastUitls.showShortToast(context, "出了点问题，无法获取源码+网址")
    }

    private fun openCodeActivity(context: HtmlGetMainActivity, codeFile: String) {
        val intent = Intent(context, HtmlCodeActivity::class.java)
        intent.putExtra("code_file", codeFile)
        context.startActivity(intent)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.html_get_generate_btn) {
            setSoftInputVisible(false, binding!!.urlInput)
            fetchSource()
        } else if (v.id == R.id.html_get_clear_input) {
            // Resetting to the prefix rather than to empty text leaves the user to type only the
            // host.
            binding!!.urlInput.setText("http://")
        }
    }
}
