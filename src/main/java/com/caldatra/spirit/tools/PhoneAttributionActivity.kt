/*
 * Looks up where a mobile number is registered and lets the user copy the answer. The query button
 * validates the typed number and hands it to ApiHttpUtils with this activity as the
 * PhoneInfoListener, and onPhoneInfo later fills and reveals the result panel. The copy button
 * puts the result text on the clipboard and confirms with a dialog. Both click handlers sit in the
 * companion object and reach the views through the activity passed in.
 */
package com.caldatra.spirit.tools

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.bean.PhoneBean
import com.caldatra.base.utils.RegExUtils
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityPhoneAttributionBinding
import app.network.ApiHttpUtils
import app.network.PhoneInfoListener
import com.caldatra.base.utils.ToastUitls
import dialog.TipsDialog

class PhoneAttributionActivity : BaseVBActivity<ActivityPhoneAttributionBinding>(R.layout.activity_phone_attribution), PhoneInfoListener{

    companion object{
        /**
         * Copies whatever tvResult shows, line breaks included, as plain text, then confirms with
         * a success dialog.
         */
        fun onCopyClick(act: PhoneAttributionActivity,v: View) {
            // 获取剪贴板管理器
            val clipboard = v.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // 获取需要复制的内容
            val clip = ClipData.newPlainText("clipboard", act.binding.tvResult.text.toString())
            // 将数据设置到剪贴板
            clipboard.setPrimaryClip(clip)
            TipsDialog.create(v.context as Activity)
                .setTitle("复制成功")
                .setMessage("已成功将内容复制到剪切板")
                .setColor(act.resources.getColor(R.color.success))
                .show()
        }

        fun onQueryClick(act:PhoneAttributionActivity,view: View) {
            // An empty field shows an error on the input layout, while a non-empty number that
            // fails RegExUtils.isPhone only gets a toast, and neither case sends a request.
            if (TextUtils.isEmpty(act.binding.etPhone.text.toString())) {
                //设置错误提示
                act.binding.tilPhone.error = "请输入手机号"
                act.binding.tilPhone.isErrorEnabled = true
            }
            else{
                val mobile = act.binding.etPhone.text.toString()
                if (RegExUtils.isPhone(mobile)) {
                    ApiHttpUtils.requestPhoneInfo(act,mobile)
                }
                else{
                    //设置错误提示
                    ToastUitls.showShortToast(act,"请输入正确手机号")
                }
            }
        }
    }


    /**
     * PhoneInfoListener callback: shows the answer in the result panel.
     */
    override fun onPhoneInfo(bean: PhoneBean) {
        // The panel reads as three lines: the number, then province and city, then carrier.
        binding.tvResult.text = bean.mobile + "\n" + bean.province + " " + bean.city + "\n" + bean.carrier

        binding.layoutResult.visibility = View.VISIBLE
    }

    override fun initView() {
        setupStatusBar()
        initTitle()
        initBackButton()

        binding.etPhone.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Any edit clears the error set by onQueryClick.
                binding.tilPhone.isErrorEnabled = false
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {

            }

        })

        binding.btnQuery.setOnClickListener {
            onQueryClick(this@PhoneAttributionActivity,it)
        }

        binding.btnCopy.setOnClickListener {
            onCopyClick(this@PhoneAttributionActivity,it)
        }
    }

}
