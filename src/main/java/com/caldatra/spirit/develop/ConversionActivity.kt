/*
 * Keeps four text fields for decimal, binary, octal and hexadecimal in step. The field that last
 * gained focus is the source, and each edit in it is passed through Conversion to fill the other
 * three. initView registers the activity as focus and text listener on all four fields,
 * onFocusChange records the source, and onTextChanged converts the text and writes it back. The
 * binary string x is the pivot from which octal, hexadecimal and, for non-decimal sources, decimal
 * are derived.
 */
package com.caldatra.spirit.develop

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.utils.Conversion
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityConversionBinding
import com.google.android.material.textfield.TextInputEditText

@Route(path = "/spirit/ConversionActivity")
class ConversionActivity : BaseVBActivity<ActivityConversionBinding>(R.layout.activity_conversion), View.OnFocusChangeListener,
    TextWatcher {

    /**
     * Set only by onFocusChange. While it is null, no branch in onTextChanged matches and all four
     * fields are set to empty text.
     */
    var focusedText: TextInputEditText? = null
    /**
     * Kept so that onTextChanged can detach and reattach the watcher on all four fields around its
     * own writes.
     */
    var editTexts: Array<TextInputEditText?>? = null

    override fun initView() {
        this@ConversionActivity.setupStatusBar()
        this@ConversionActivity.initTitle()
        this@ConversionActivity.initBackButton()
        editTexts = arrayOf<TextInputEditText?>(
            binding.editDecimal,
            binding.editBinary,
            binding.editOctal,
            binding.editHex
        ).also {
            for (et in it) {
                et?.onFocusChangeListener = this
                et?.addTextChangedListener(this)
            }
        }
    }

    override fun onFocusChange(v: View, focused: Boolean) {
        if (focused) {
            focusedText = findViewById(v.id)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        var x = ""
        var y = ""
        var z = ""
        var w = ""
        if (focusedText == binding.editDecimal) {
            y = s.toString()
            x = Conversion.z10_2(y)
            z = Conversion.z2_8(x)
            w = Conversion.z2_16(x)
        }
        if (focusedText == binding.editBinary) {
            x = s.toString()
            y = Conversion.z2_10(x)
            z = Conversion.z2_8(x)
            w = Conversion.z2_16(x)
        }
        if (focusedText == binding.editOctal) {
            z = s.toString()
            x = Conversion.z8_2(z)
            y = Conversion.z2_10(x)
            w = Conversion.z2_16(x)
        }
        if (focusedText == binding.editHex) {
            w = s.toString()
            x = Conversion.z16_2(w)
            y = Conversion.z2_10(x)
            z = Conversion.z2_8(x)
        }
        // Detached first because setText would otherwise call onTextChanged again for each field
        // and loop on its own output.
        editTexts?.forEach {
            it?.removeTextChangedListener(this)
        }
        // Keep at most 16 binary digits after the point
        val b = x.indexOf(".")
        // The check b > 0 skips text with no point (-1) and text that starts with one. For
        // example, a point at index 3 followed by 20 digits keeps substring(0, 20).
        if (b > 0) {
            val n = x.substring(b + 1, x.length)
            if (n.length > 16) {
                x = x.substring(0, b + 1 + 16)
            }
        }
        binding.editDecimal.setText(y)
        binding.editBinary.setText(x)
        binding.editOctal.setText(z)
        binding.editHex.setText(w)
        editTexts?.forEach {
            it?.addTextChangedListener(this)
        }
        // Rewriting the focused field moves its caret, so this restores it after the edited span,
        // clamped to the new length. For example, start 5 and count 1 on a 4-character result
        // gives 4.
        focusedText?.setSelection(
            minOf(start + count, focusedText?.length() ?: 0)
        )
    }

    override fun afterTextChanged(s: Editable) {
    }
}
