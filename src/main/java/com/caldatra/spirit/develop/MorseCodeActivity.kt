/*
 * Converts between plain text in the upper field and Morse code in the lower field, using the
 * Char-to-String table ContrastList.MORSE_CODE_MAP_LIST, and lets the user copy or clear either
 * field. initView wires six buttons to onClick, which hides the keyboard before encoding or
 * decoding, copies non-empty text to the clipboard, or empties a field. Encoding and decoding each
 * read one field and overwrite the other, so a round trip returns lowercased text without the
 * characters the table lacks.
 */
package com.caldatra.spirit.develop

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.utils.ContrastList
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.MorseCodeMainActivityBinding
import java.util.Locale

/**
 * 摩斯密码
 */
@Route(path = "/spirit/MorseCodeActivity")
open class MorseCodeActivity : BaseVBActivity<MorseCodeMainActivityBinding>(R.layout.morse_code_main_activity), View.OnClickListener {

    /**
     * Looked up once in initView. While it is null, toggleSoftInput leaves the keyboard alone.
     */
    var inputMethodManager: InputMethodManager? = null

    override fun initView() {
        this@MorseCodeActivity.setupStatusBar()
        this.inputMethodManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        this@MorseCodeActivity.initTitle()
        this@MorseCodeActivity.initBackButton()
        this.binding.morseCodeEncodeBtn.setOnClickListener(this)
        this.binding.morseCodeDecodeBtn.setOnClickListener(this)
        this.binding.morseCodeCopyUp.setOnClickListener(this)
        this.binding.morseCodeCopyDown.setOnClickListener(this)
        this.binding.morseCodeClearUp.setOnClickListener(this)
        this.binding.morseCodeClearDown.setOnClickListener(this)
    }

    /**
     * 编码
     */
    fun encodeText() {
        // The text is uppercased with the default locale before lookup, and characters with no key
        // in the table are dropped. Each code is followed by one space, so two known letters give
        // two codes and a trailing space.
        val text = binding.morseCodeEditUp.text.toString().uppercase(Locale.getDefault())
        val morseMap = ContrastList.MORSE_CODE_MAP_LIST
        val fullCode = StringBuffer()
        for (c in text.toCharArray()) {
            if (morseMap.containsKey(c)) {
                fullCode.append(morseMap[c])
                fullCode.append(" ")
            }
        }
        this.binding.morseCodeEditDown.setText(fullCode.toString())
    }

    /**
     * 解码
     */
    fun decodeMorse() {
        val morseText = binding.morseCodeEditDown.text.toString()
        // The text is split on every single space, so a doubled or trailing space yields an empty
        // token. Any token that matches no table value is skipped.
        val morse = morseText.split(" ".toRegex()).toTypedArray()
        val morseMap = ContrastList.MORSE_CODE_MAP_LIST
        val finalStr = StringBuffer()
        for (anA in morse) {
            if (morseMap.containsValue(anA)) {
                // Scans every entry instead of stopping at the first match, so if two keys share
                // the same code, both are appended, lowercased.
                for ((key, value) in morseMap) {
                    if (anA == value) {
                        finalStr.append(key.toString().lowercase(Locale.getDefault()))
                    }
                }
            }
        }
        this.binding.morseCodeEditUp.setText(finalStr.toString())
    }

    fun copyToClipboard(text: String) {
        val manager = this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Replaces the current primary clip with the text under the label "result".
        val clipData = ClipData.newPlainText("result", text)
        manager.setPrimaryClip(clipData)
    }

    @SuppressLint("NewApi")
    fun toggleSoftInput(isShow: Boolean, et: EditText?) {
        // Showing passes flags 0. Hiding uses the given field's window token, which is null when
        // et is null.
        if (isShow) {
            inputMethodManager?.showSoftInput(et, 0)
        } else {
            if (inputMethodManager != null) {
                inputMethodManager?.hideSoftInputFromWindow(et?.windowToken, 0)
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.morse_code_encode_btn -> {
                this.toggleSoftInput(false, binding.morseCodeEditUp)
                this.encodeText()
            }
            R.id.morse_code_decode_btn -> {
                this.toggleSoftInput(false, binding.morseCodeEditDown)
                this.decodeMorse()
            }
            R.id.morse_code_copy_up -> {
                // An empty field is not copied, so the clipboard keeps its previous content.
                if (!TextUtils.isEmpty(binding.morseCodeEditUp.text)) {
                    this.copyToClipboard(binding.morseCodeEditUp.text.toString())
                }
            }
            R.id.morse_code_copy_down -> {
                if (!TextUtils.isEmpty(binding.morseCodeEditDown.text)) {
                    this.copyToClipboard(binding.morseCodeEditDown.text.toString())
                }
            }
            R.id.morse_code_clear_up -> {
                binding.morseCodeEditUp.setText("")
            }
            R.id.morse_code_clear_down -> {
                binding.morseCodeEditDown.setText("")
            }
        }
    }
}
