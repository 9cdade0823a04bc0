/*
 * Hashes the typed text, read as UTF-8, with the algorithm passed to the constructor. The result
 * is shown as lower-case hex. Empty text flags the field and computes nothing.
 */
package com.caldatra.spirit.fragment.tanscoding

import com.caldatra.base.BaseVBFragment
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.TranscodingFragmentMd5Binding
import java.security.MessageDigest

/** A digest tab: the algorithm's hash of the text (UTF-8) as lower-case hex. */
open class DigestFragment(private val algorithm: String) :
    BaseVBFragment<TranscodingFragmentMd5Binding>(R.layout.transcoding_fragment_md5) {
    override fun initListener() {
        binding.btnEncode.setOnClickListener {
            val text = binding.etInput.text.toString()
            if (text.isEmpty()) {
                binding.etInput.error = "请输入文本内容"
                return@setOnClickListener
            }
            // "%02x" prints each byte as two hex digits, and negative bytes are printed unsigned:
            // a byte of -1 becomes "ff".
            binding.tvResult.text = MessageDigest.getInstance(algorithm).digest(text.toByteArray(Charsets.UTF_8))
                .joinToString("") { "%02x".format(it) }
        }
    }
}

/**
 * MD5 and SHA-1 use the same layout and differ only in the algorithm name.
 */
class MD5Fragment : DigestFragment("MD5")

class SHA1Fragment : DigestFragment("SHA-1")
