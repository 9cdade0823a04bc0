/*
 * Shows the bundled update notice text. initView sets up the title and status bar, then reads the
 * raw update_notice resource as UTF-8 into the content view.
 */
package com.caldatra.spirit.app

import android.view.KeyEvent
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityUpdateNoticeBinding
import java.nio.charset.Charset

@Route(path = "/spirit/UpdateNoticeActivity")
class UpdateNoticeActivity :
    BaseVBActivity<ActivityUpdateNoticeBinding>(R.layout.activity_update_notice) {
    var charset = Charset.forName("UTF-8")
    fun readUpdateNotice(): String {
        var textString: String = ""
        try {
            // The resource is read with a single read call into a buffer sized by available(). On
            // any exception the stack trace is printed and an empty string is returned, so the
            // view shows no text.
            var `in` = resources.openRawResource(R.raw.update_notice)
            val length: Int = `in`.available()
            val buffer = ByteArray(length)
            `in`.read(buffer)
            textString = String(buffer, charset)
            `in`.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return textString
    }

    override fun initView() {
        initTitle()
        setupStatusBar()
        binding.contentText.setText(readUpdateNotice())
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            this.onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        private val tag = UpdateNoticeActivity::class.java.simpleName
    }
}
