/*
 * Converts the typed text between UTF-8 and Base64, in either direction. Both buttons share the
 * empty-text check in input(), which flags the field and does nothing further.
 */
package com.caldatra.spirit.fragment.tanscoding

import android.util.Base64
import com.caldatra.base.BaseVBFragment
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.TranscodingFragmentBase64Binding

/** Base64 tab: encodes the text (UTF-8) or decodes Base64 text back to it. */
class BASE64Fragment : BaseVBFragment<TranscodingFragmentBase64Binding>(R.layout.transcoding_fragment_base64) {
    override fun initListener() {
        binding.btnEncode.setOnClickListener {
            val text = input() ?: return@setOnClickListener
            // NO_WRAP keeps the encoded result on a single line.
            binding.tvResult.text = Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        }
        binding.btnDecode.setOnClickListener {
            val text = input() ?: return@setOnClickListener
            binding.tvResult.text = try {
                // Text that is not valid Base64 makes decode throw IllegalArgumentException, and
                // the message below is shown in its place.
                String(Base64.decode(text, Base64.DEFAULT), Charsets.UTF_8)
            } catch (e: IllegalArgumentException) {
                "不是有效的Base64文本"
            }
        }
    }

    private fun input(): String? {
        val text = binding.etInput.text.toString()
        if (text.isEmpty()) {
            binding.etInput.error = "请输入文本内容"
            return null
        }
        return text
    }
}
