/*
 * Looks up an IP address through ApiHttpUtils and shows the reply, with a button that copies it to
 * the clipboard and confirms it in a TipsDialog. The activity passes itself both as the context
 * and as the IpInfoListener, so the reply comes back through getIpInfo. That method reveals the
 * result layout and sets its text. Input errors follow the same pattern as the other tool screens:
 * they are set on a failed click and cleared by the text watcher on the next edit.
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
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityIpSiteBinding
import app.network.ApiHttpUtils
import app.network.IpInfoListener
import dialog.TipsDialog

@Route(path = "/spirit/IpSiteActivity")
class IpSiteActivity : BaseVBActivity<ActivityIpSiteBinding>(R.layout.activity_ip_site), IpInfoListener {

    override fun initView() {
        initBackButton()
        setupStatusBar()
        initTitle()
        binding!!.ipInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                binding!!.ipInputLayout.isErrorEnabled = false
            }

            override fun afterTextChanged(p0: Editable?) {}
        })
        binding!!.queryButton.setOnClickListener { view: View? -> onQueryClick(view) }
        binding!!.copyButton.setOnClickListener { view: View -> onCopyClick(view) }
    }


    /**
     * Only emptiness is checked, and the text is not trimmed, so a string of spaces or a malformed
     * address is still sent to requestIpInfo.
     */
    private fun onQueryClick(view: View?) {
        if (TextUtils.isEmpty(binding!!.ipInput.text.toString())) {
            binding!!.ipInputLayout.error = "请输入IP地址"
            binding!!.ipInputLayout.isErrorEnabled = true
        } else {
            ApiHttpUtils.requestIpInfo(
                this,
                this,
                binding!!.ipInput.text.toString()
            )
        }
    }

    /**
     * Called by ApiHttpUtils with the lookup text; each call replaces the previous result.
     */
    override fun getIpInfo(ipSite: String?) {
        binding!!.resultLayout.visibility = View.VISIBLE
        binding!!.resultText.text = ipSite
    }

    /**
     * Copies the current result text, which is whatever getIpInfo last set.
     */
    private fun onCopyClick(v: View) {
        val clipboard = v
            .context
            .getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("clipboard", binding!!.resultText.text.toString())
        clipboard.setPrimaryClip(clipData)
        TipsDialog.create(v.context as Activity)
            .setTitle("复制成功").setMessage("已成功将内容复制到剪切板")
            .setColor(resources.getColor(R.color.success))
            .show()
    }
}
