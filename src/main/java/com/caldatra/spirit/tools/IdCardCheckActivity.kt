/*
 * Checks the length of an ID number typed by the user and shows the text that IDACheck's analysis
 * returns. A copy button puts that text on the clipboard and confirms it in a TipsDialog. A failed
 * check turns on the input layout's error, and the text watcher turns it off as soon as the text
 * begins to change, so an error lasts only until the next edit. The result layout is made visible
 * only after a check passes, and stays visible afterwards.
 */
package com.caldatra.spirit.tools

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.utils.idcard.IDACheck
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityIdCardCheckBinding
import dialog.TipsDialog

@Route(path = "/spirit/IdCardCheckActivity")
class IdCardCheckActivity :
    BaseVBActivity<ActivityIdCardCheckBinding>(R.layout.activity_id_card_check) {


    override fun initView() {
        initBackButton()
        setupStatusBar()
        initTitle()
        binding.idCardInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Clearing the error before each change means a stale message never sits under text it
            // no longer describes.
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                binding.idCardInputLayout.isErrorEnabled = false
            }

            override fun afterTextChanged(p0: Editable?) {}
        })
        binding.checkButton.setOnClickListener { view: View -> onAnalyzeClick(view) }
        binding.copyButton.setOnClickListener { view: View -> onCopyClick(view) }
    }

    /**
     * Only emptiness and length are checked here; for example 17 or 19 characters get the second
     * error, while any 18 characters, whatever they are, go to IDACheck.
     */
    private fun onAnalyzeClick(view: View) {
        if (TextUtils.isEmpty(binding.idCardInput.text)) {
            binding.idCardInputLayout.error = "请输入身份证号码"
            binding.idCardInputLayout.isErrorEnabled = true
        } else if (binding.idCardInput.text?.length != 18) {
            binding.idCardInputLayout.error = "请输入正确身份证号码"
            binding.idCardInputLayout.isErrorEnabled = true
        } else {
            binding.resultLayout.visibility = View.VISIBLE
            val iDA = IDACheck.getInstance()
                .analysis(this, binding.idCardInput.text.toString())
            binding.resultText.text = iDA
        }
    }

    /**
     * Copies whatever resultText currently holds, whether or not an analysis has run.
     */
    private fun onCopyClick(v: View) {
        val clipboard = v.context
            .getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("clipboard", binding.resultText.text.toString())
        clipboard.setPrimaryClip(clipData)
        TipsDialog.create(v.context as Activity)
            .setTitle("复制成功").setMessage("已成功将内容复制到剪切板")
            .setColor(resources.getColor(R.color.success))
            .show()
    }
}
