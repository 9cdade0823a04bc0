package com.caldatra.spirit.tools

import android.view.View
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.utils.ClipboardUtil
import com.caldatra.base.utils.ToastUitls
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityHtmlGetCodeBinding
import java.io.File

class HtmlCodeActivity :
    BaseVBActivity<ActivityHtmlGetCodeBinding>(R.layout.activity_html_get_code),
    View.OnClickListener {
    private var sourceCode: String? = null
    override fun initView() {
        setupStatusBar()
        // The "code_file" extra from HtmlGetMainActivity names the cache file that holds the
        // source, empty when the response had no body; the text view then shows nothing.
        sourceCode = intent.getStringExtra("code_file")?.let { File(it).readText() }
        binding!!.codeText.text = sourceCode
        binding!!.htmlGetCodeCopyFab.setOnClickListener(this)
        initBackButton()
        initTitle()
    }

    override fun onClick(v: View) {
        if (v.id == R.id.html_get_code_copy_fab) {
            // Copies the source as received from the intent, not the text view's content.
            ClipboardUtil.copyToClipboard(this, sourceCode)
            ToastUitls.showShortToast(this, "源码已经复制到剪贴板")
        }
    }
}
