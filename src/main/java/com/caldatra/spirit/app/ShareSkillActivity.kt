/*
 * Displays one of two bundled raw text resources in the layout's text view, chosen by whether the
 * SharePojieUtils channel equals specialChannel. Each reader opens its raw resource and reads it
 * into a buffer sized by available(). It then decodes the buffer as UTF-8 and returns an empty
 * string if an exception occurs. Only the first press of the back key is handled here, so repeats
 * from a held key fall through to the default handling.
 */
package com.caldatra.spirit.app

import android.view.KeyEvent
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.utils.SharePojieUtils
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityAgreeMentBinding
import java.nio.charset.Charset

@Route(path = "/spirit/ShareSkillActivity")
class ShareSkillActivity :
    BaseVBActivity<ActivityAgreeMentBinding>(R.layout.activity_agree_ment) {

    var charset = Charset.forName("UTF-8")
    fun readDefaultSkills(): String {
        var textString: String = ""
        try {
            var `in` = resources.openRawResource(R.raw.share_skills_default)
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
        // The third argument makes the comparison ignore case, so channel values that differ only
        // in letter case pick the same file.
        if (SharePojieUtils.getInstance().channel.equals(
                SharePojieUtils.specialChannel,
                true
            )
        ) {
            binding.textView.setText(readDefaultSkills())
        } else  {
            binding.textView.setText(readCommonSkills())
        }
    }

    fun readCommonSkills(): String {
        var textString: String = ""
        try {
            var `in` = resources.openRawResource(R.raw.share_skills_common)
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
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // A repeatCount of 0 means only the initial press calls onBackPressed; auto-repeats go to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            this.onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        private val tag = OfficeNoticeActivity::class.java.simpleName
    }
}
