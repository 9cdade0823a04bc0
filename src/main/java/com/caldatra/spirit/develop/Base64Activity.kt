/*
 * Encodes or decodes the text typed into the input field as Base64 with the URL-safe alphabet and
 * UTF-8, shows the result in a result area, and copies that result to the clipboard on request.
 * Both conversion buttons share one rule: empty input puts an error on the input layout instead of
 * converting. Any error is cleared the moment the user edits the field again, through the text
 * watcher.
 */
package com.caldatra.spirit.develop

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Base64
import android.view.View
import dialog.TipsDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityBase64Binding
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

@Route(path = "/spirit/Base64Activity")
class Base64Activity : BaseVBActivity<ActivityBase64Binding>(R.layout.activity_base64) {
    override fun initView() {
        setupStatusBar();
        initTitle()
        initBackButton()
        // Only beforeTextChanged does work: the first keystroke after an empty-input or
        // failed-decode error removes that error from the layout.
        binding.inputEdit.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // 编辑框内容改变之前的回调---取消错误展示
                binding.inputLayout.isErrorEnabled = false;
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        // 解码按钮的点击事件
        binding.btnDecode.setOnClickListener { v: View ->
            if (TextUtils.isEmpty(binding.inputEdit.text.toString())) {
                // The result area is left as it was, so an earlier result stays visible next to
                // the error.
                binding.inputLayout.error = "请输入文本内容"
                binding.inputLayout.isErrorEnabled = true
            } else {
                // The area is made visible before decoding, so the catch branch below has to hide
                // it again.
                binding.resultLayout.visibility = View.VISIBLE
                try {
                    // If decoding throws, the result is cleared and an error is shown on the input.
                    binding.resultText.text = decodeBase64(binding.inputEdit.text.toString())
                } catch (e: Exception) {
                    binding.resultText.text = ""
                    binding.resultLayout.visibility = View.GONE
                    binding.inputLayout.error = "解码失败，请输入有效的Base64文本"
                    binding.inputLayout.isErrorEnabled = true
                }
            }
        }

        // 加密按钮的点击事件
        binding.btnEncode.setOnClickListener { v: View ->
            if (TextUtils.isEmpty(binding.inputEdit.text.toString())) {
                binding.inputLayout.error = "请输入文本内容"
                binding.inputLayout.isErrorEnabled = true
            } else {
                // The encode path makes the result area visible and fills it with the encoded
                // text.
                binding.resultLayout.visibility = View.VISIBLE
                try {
                    binding.resultText.text = encodeBase64(binding.inputEdit.text.toString())
                } catch (e: Exception) { }

            }
        }
        // 复制按钮的点击事件
        binding.btnCopy.setOnClickListener { v: View ->
            val clipboard = v.context.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // Copies whatever the result view currently holds, which is empty text if nothing has
            // been converted yet.
            val clip = ClipData.newPlainText("clipboard", binding.resultText.text.toString())
            clipboard.setPrimaryClip(clip)
            // The cast needs the button's context to be an Activity.
            TipsDialog.create(v.context as Activity)
                .setTitle("复制成功")
                .setMessage("已成功将内容复制到剪切板")
                .setColor(resources.getColor(R.color.success)).show()
        }
    }
    /**
     * Base64解码
     *
     * @param content 待解码的字符串
     * @return 解码后的字符串
     */
    fun decodeBase64(content: String?): String {
        val charset = Charset.forName("UTF-8")
        // URL_SAFE expects '-' and '_' where the standard alphabet has '+' and '/'. Input that is
        // not valid Base64 makes decode throw IllegalArgumentException, which reaches the click
        // handler's catch.
        val bytes = Base64.decode(content, Base64.URL_SAFE)
        var result = ""
        try {
            // With a Charset argument, byte sequences that are not valid UTF-8 become replacement
            // characters rather than failing.
            result = String(bytes, charset)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Base64加密
     *
     * @param content 待加密的字符串
     * @return 加密后的字符串
     */
    fun encodeBase64(content: String?): String? {
        var result: String? = ""
        val charset = Charset.forName("UTF-8")
        try {
            val bytes = content!!.toByteArray(charset)
            // Without NO_WRAP or NO_PADDING, the output keeps '=' padding and ends with a newline.
            // For example, "hi" gives "aGk=" followed by a line break.
            result = Base64.encodeToString(bytes, Base64.URL_SAFE)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return result
    }
}
