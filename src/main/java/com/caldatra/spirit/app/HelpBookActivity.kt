/*
 * Displays help text read from one of two raw UTF-8 resources, picked by the channel from
 * SharePojieUtils. A case-insensitive match with SharePojieUtils.specialChannel gives the default
 * help book, and any other channel gives the common one. The two loaders differ only in the
 * resource they read, and the first back key press simply navigates back.
 */
package com.caldatra.spirit.app

import android.view.KeyEvent

import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.utils.SharePojieUtils
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityAgreeMentBinding

import java.nio.charset.Charset

@Route(path = "/spirit/HelpBookActivity")
class HelpBookActivity : BaseVBActivity<ActivityAgreeMentBinding>(R.layout.activity_agree_ment) {
    private var encoding = Charset.forName("UTF-8")
    override fun initView() {
        setupStatusBar()
        initTitle()
            if(SharePojieUtils.getInstance().channel.equals(SharePojieUtils.specialChannel, true)){
                 binding.textView.text=loadDefaultHelpBook()
            }else{
                binding.textView.text=loadCommonHelpBook()
            }
    }

    /**
     * Reads the whole resource into a buffer sized by available() and decodes it as UTF-8. Any
     * exception is printed and an empty string is returned, which leaves the text view blank.
     */
    fun loadDefaultHelpBook(): String {
        var string = ""
        try {
            val `is` = this.resources.openRawResource(R.raw.help_book_default)
            val length = `is`.available()
            val buffer = ByteArray(length)
            `is`.read(buffer)
            string = String(buffer, encoding)
            `is`.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return string
    }

    fun loadCommonHelpBook(): String {
        var string = ""
        try {
            val `is` = this.resources.openRawResource(R.raw.help_book_common)
            val length = `is`.available()
            val buffer = ByteArray(length)
            `is`.read(buffer)
            string = String(buffer, encoding)
            `is`.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return string
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the first back key event triggers onBackPressed and is consumed, while
        // auto-repeated events go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
       companion object {
        private val TAG = OfficeNoticeActivity::class.java.simpleName
    }
}
