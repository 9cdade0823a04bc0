/*
 * Searches a typed item name and shows the returned result in a card. Editing clears the input
 * error, and emptying the field fades the card out. The search button either flags an empty field,
 * or opens a loading dialog and calls ApiHttpUtils.requestBaike with this activity. The reply
 * arrives in onBaike, which fades the card in with the text and closes the loading dialog.
 */
package com.caldatra.spirit.normal

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityRubbishBinding
import app.network.ApiHttpUtils
import app.network.BaikeListener

@Route(path = "/spirit/RubbishActivity")
class RubbishActivity : BaseVBActivity<ActivityRubbishBinding>(R.layout.activity_rubbish), BaikeListener {
    override fun initView() {
        setupStatusBar()
        initBackButton()
        initTitle()

        binding?.etRubbish?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(  s: CharSequence, start: Int,  count: Int,  after: Int ) {
                // Any keystroke removes the error that an empty search set, so the message
                // disappears as soon as the user types.
                binding?.tilRubbish?.isErrorEnabled = false
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(binding?.etRubbish?.text)) {
                    //开始渐变
                    val transition = AutoTransition()
                    // The delayed transition has to start before the visibility change, otherwise
                    // the card vanishes instantly instead of animating out.
                    TransitionManager.beginDelayedTransition(binding!!.container, transition)
                    binding?.resultCard?.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        binding?.searchButton?.setOnClickListener { v ->
            if (TextUtils.isEmpty(binding?.etRubbish?.text)) {
                binding?.tilRubbish?.run {
                    error = "请输入垃圾名称"
                    isErrorEnabled = true
                }
            }else{
                // Inside this lambda this is the activity, given for both arguments; the loading
                // dialog opened here is dismissed in onBaike.
                showLoadingDialog(this)
                ApiHttpUtils.requestBaike(this,this,binding?.etRubbish?.text.toString());
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBaike(type: String, list: String) {
        // Any exception while showing the result is swallowed, and finally still closes the
        // loading dialog opened by the search button.
        try {
            //开始渐变
            val transition = AutoTransition()
            TransitionManager.beginDelayedTransition(binding!!.container, transition)
            binding?.resultCard?.visibility = View.VISIBLE
            // Example: type "A" and list "B" show as A, a blank line, B, then two trailing line
            // breaks.
            binding?.resultText?.text = type + "\n\n" + list + "\n\n"
        }catch (e:Exception){
        }finally {
            dismissLoadingDialog()
        }
    }
}
