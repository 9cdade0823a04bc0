/*
 * Encrypts text with a user key into a hex string and decrypts such hex back to text, with a
 * button to copy the result. Both action buttons check the input field first, then the key field,
 * and show an error on the first empty one. Text watchers clear that error as soon as the user
 * edits the field. Encryption goes text → GBK bytes → RC4Utils.RC4Base with the key →
 * RC4Utils.byteToHex. Decryption goes hex → RC4Utils.hexToByte → RC4Base with the same key → GBK
 * string. Both write to tvResult, which the copy button reads.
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
import com.caldatra.spirit.databinding.ActivityRc4Binding
import dialog.TipsDialog
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import crypto.RC4Utils

@Route(path = "/spirit/RC4Activity")
class RC4Activity : BaseVBActivity<ActivityRc4Binding>(R.layout.activity_rc4) {

    override fun initView() {
        initTitle()
        setupStatusBar()
        initBackButton()

        // If the input and key fields are both empty, only the input error is shown, because the
        // else-if stops at the first empty field.
        val encrypt = binding.btnEncrypt
        encrypt.setOnClickListener(View.OnClickListener { v: View ->
            if (TextUtils.isEmpty(binding.etInput.getText().toString())) {
                binding.tilInput.setError("请输入文本内容")
                binding.tilInput.setErrorEnabled(true)
            } else if (TextUtils.isEmpty(binding.etKey.getText().toString())) {
                binding.tilKey.setError("请输入密钥")
                binding.tilKey.setErrorEnabled(true)
            } else {
                // The result area is made visible before the cipher runs. If an exception is
                // thrown, the result area stays shown and tvResult keeps whatever text it held
                // before.
                binding.resultLayout.setVisibility(View.VISIBLE)
                try {
                    // GBK is passed here so that the bytes match the fixed GBK decoding in
                    // Rc4Cipher.decrypt. With another charset, non-ASCII text would not
                    // round-trip.
                    binding.tvResult.setText(
                        Rc4Cipher.encrypt(
                            binding.etInput.getText().toString(),
                            binding.etKey.getText().toString(),
                            "GBK"
                        )
                    )
                } catch (e: Exception) {
                }
            }
        })

        val decrypt = binding.btnDecrypt
        decrypt.setOnClickListener(View.OnClickListener { v: View ->
            if (TextUtils.isEmpty(binding.etInput.getText().toString())) {
                binding.tilInput.setError("请输入文本内容")
                binding.tilInput.setErrorEnabled(true)
            } else if (TextUtils.isEmpty(binding.etKey.getText().toString())) {
                binding.tilKey.setError("请输入密钥")
                binding.tilKey.setErrorEnabled(true)
            } else {
                binding.resultLayout.setVisibility(View.VISIBLE)
                try {
                    // The input is read as hex text. The same key string used for encryption must
                    // be entered to get the plain text back.
                    binding.tvResult.setText(
                        Rc4Cipher.decrypt(
                            binding.etInput.getText().toString(),
                            binding.etKey.getText().toString()
                        )
                    )
                } catch (e: Exception) {
                }
            }
        })

        val copyDecrypt = binding.btnCopy
        // The copied text is whatever tvResult shows, so copying before any run copies an empty or
        // earlier result.
        copyDecrypt.setOnClickListener(View.OnClickListener { v: View ->
            val clipboard: ClipboardManager? = v.context
                .getSystemService(CLIPBOARD_SERVICE) as ClipboardManager?
            val clip: ClipData = ClipData.newPlainText("clipboard", binding.tvResult.getText().toString())
            clipboard!!.setPrimaryClip(clip)

            TipsDialog.create(v.context as Activity)
                .setTitle("复制成功")
                .setMessage("已成功将内容复制到剪切板")
                .setColor(resources.getColor(R.color.success))
                .show()
        })

        val editText2 = binding.etInput
        // The error is cleared in beforeTextChanged, so any edit to the input hides the message
        // set by a button.
        editText2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                binding.tilInput.setErrorEnabled(false)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        val editText3 = binding.etKey
        // Same as the input watcher, but for the key field's error.
        editText3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                binding.tilKey.setErrorEnabled(false)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * RC4加解密
     */
    object Rc4Cipher {
        /**
         * RC4加密
         *
         * @param msg 消息（明文）
         * @param key 加密密钥
         * @param chartSet 指定字符集
         * @return 密文（十六进制字符串）
         */
        @Throws(UnsupportedEncodingException::class)
        fun encrypt(
            msg: String?,
            key: String?,
            chartSet: String?
        ): String? {
            // The activity always passes strings read from EditTexts, so this null branch is
            // reached only when other callers pass null.
            if (msg != null && key != null) {
                var enData: ByteArray? = encryptBytes(msg, key, chartSet)
                return RC4Utils.byteToHex(enData)
            } else {
                return null
            }
        }

        /**
         * RC4加密
         *
         * @param msg 消息（明文字符串）
         * @param key 加密密钥
         * @param chartSet 指定字符集，为空时使用UTF-8
         * @return 密文
         */
        @Throws(UnsupportedEncodingException::class)
        fun encryptBytes(msg: String?, key: String?, chartSet: String?): ByteArray? {
            if (msg != null && key != null) {
                var data: ByteArray
                // A null or empty charset name falls back to UTF-8. Any other name goes to
                // Charset.forName, which throws for an unknown or malformed name.
                if (chartSet == null || chartSet.isEmpty()) {
                    data = msg.toByteArray(Charsets.UTF_8)
                } else {
                    data = msg.toByteArray(Charset.forName(chartSet))
                }
                // Encryption and decryption both call RC4Base with the key string. The same call
                // undoes itself when it is given the same key.
                return RC4Utils.RC4Base(data, key)
            } else {
                return null
            }
        }

        /**
         * RC4解密
         *
         * @param msg 消息（十六进制密文字符串）
         * @param key 解密密钥
         * @return 明文字符串
         */
        @Throws(UnsupportedEncodingException::class)
        fun decrypt(msg: String?, key: String?): String? {
            if (msg != null && key != null) {
                // Decoding always uses GBK, whatever charset was given to encrypt. Text encrypted
                // as UTF-8 will therefore decode wrongly if it has non-ASCII characters.
                var de_data: ByteArray = RC4Utils.RC4Base(RC4Utils.hexToByte(msg), key)
                // gbk编码还原字符串
                return String(de_data, Charset.forName("gbk"))
            } else {
                return null
            }
        }
    }
}
