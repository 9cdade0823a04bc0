/*
 * URL-encodes or URL-decodes text the user types, using UTF-8, and copies the result to the
 * clipboard. initView wires up the three buttons and a text watcher. The watcher turns off the
 * input error as soon as the text is about to change, so an empty-input or decode error goes away
 * once the user edits. Both conversions reject empty input with an error on the input layout, then
 * show the result panel before converting.
 */
package com.caldatra.spirit.develop

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityUtf8Binding
import dialog.TipsDialog
import java.net.URLDecoder
import java.net.URLEncoder

@Route(path = "/spirit/Utf8Activity")
class Utf8Activity : BaseVBActivity<ActivityUtf8Binding>(R.layout.activity_utf8) {

    /**
     * URLEncoder uses form encoding. Letters, digits and ".-*_" stay as they are, a space becomes
     * "+", and any other character becomes %XX escapes of its UTF-8 bytes. For example, "a b&"
     * becomes "a+b%26", and "中" becomes the three escapes "%E4%B8%AD".
     */
    private fun encodeUrl(view: View) {
        val text: String = binding.inputText.text.toString()
        if (TextUtils.isEmpty(text)) {
            binding.inputLayout.setError("请输入文本内容")
            binding.inputLayout.setErrorEnabled(true)
            return
        }

        // The result panel is made visible before the conversion runs, so it also shows when the
        // conversion throws.
        binding.resultLayout.setVisibility(View.VISIBLE)
        try {
            binding.outputText.setText(
                URLEncoder.encode(
                    binding.inputText.text.toString(),
                    "utf-8"
                )
            )
        } catch (e: Exception) {

        }
    }

    /**
     * This is the reverse of encodeUrl. For example, "a+b%26" decodes back to "a b&".
     */
    private fun decodeUrl(view: View?) {
        val text: String = binding.inputText.text.toString()
        if (TextUtils.isEmpty(text)) {
            binding.inputLayout.setError("请输入文本内容")
            binding.inputLayout.setErrorEnabled(true)
            return
        }
        binding.resultLayout.setVisibility(View.VISIBLE)
        try {
            // URLDecoder turns "+" into a space. It throws on a malformed escape such as "%zz" or
            // a trailing "%". The catch clears the output text and shows an error on the input.
            binding.outputText.setText(
                URLDecoder.decode(
                    binding.inputText.text.toString(),
                    "utf-8"
                )
            )
        } catch (e: Exception) {
            binding.outputText.setText("")
            binding.inputLayout.setError("解码失败，文本格式不正确")
            binding.inputLayout.setErrorEnabled(true)
        }
    }

    /**
     * Copies whatever outputText holds at the moment of the tap. That is the last conversion's
     * result, or empty text if no conversion has run yet.
     */
    private fun copyToClipboard(view: View) {
        val clipboard = view.context.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("clipboard", binding.outputText.text.toString())
        clipboard.setPrimaryClip(clip)

        // 显示复制成功的提示
        TipsDialog.create(view.context as Activity)
            .setTitle("复制成功")
            .setMessage("已成功将内容复制到剪切板")
            .setColor(resources.getColor(R.color.success))
            .show()
    }

    override fun initView() {
        setupStatusBar()
        initTitle()
        binding.inputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Clearing the error here, before the change is applied, lets the first keystroke
                // after a failed attempt remove the red error state.
                binding.inputLayout.setErrorEnabled(false)
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {}
        })
        binding.encodeButton.setOnClickListener { view -> encodeUrl(view) }
        binding.decodeButton.setOnClickListener { view -> decodeUrl(view) }
        binding.copyButton.setOnClickListener { view -> copyToClipboard(view) }
    }
}
