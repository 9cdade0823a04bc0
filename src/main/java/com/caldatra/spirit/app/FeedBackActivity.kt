/*
 * Shows feedback text read from one of two raw resources, chosen by the channel held in
 * SharePojieUtils. initView compares that channel with specialChannel, ignoring case. A match
 * loads feed_back_default, and any other channel loads feed_back_common. Both readers decode the
 * bytes as UTF-8 and return an empty string if the read fails.
 */
package com.caldatra.spirit.app

import android.view.KeyEvent
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.utils.SharePojieUtils
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityFeedBackBinding
import java.nio.charset.Charset

@Route(path = "/spirit/FeedBackActivity")
class FeedBackActivity : BaseVBActivity<ActivityFeedBackBinding>(R.layout.activity_feed_back) {
    private var ENCODING = Charset.forName("UTF-8")

    companion object {
        @JvmField
        val TAG: String = FeedBackActivity::class.java.simpleName
    }

    fun readDefaultFeedBack(): String {
        var rs = ""
        try {
            val inputStream = resources.openRawResource(R.raw.feed_back_default)
            // The buffer is sized from available(), and a single read fills it.
            var content = ByteArray(inputStream.available())
            inputStream.read(content)
            rs = String(content, ENCODING)
            inputStream.close()
        } catch (e: Exception) {
            // If opening or reading fails, rs is still "", so the field gets empty text.
            e.printStackTrace()
        }
        return rs
    }

    fun readCommonFeedBack(): String {
        var rs = ""
        try {
            val inputStream = resources.openRawResource(R.raw.feed_back_common)
            var content = ByteArray(inputStream.available())
            inputStream.read(content)
            rs = String(content, ENCODING)
            inputStream.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return rs
    }

    override fun initView() {
        setupStatusBar()
        initTitle()
        // The third argument makes the comparison ignore case, so a channel that differs from
        // specialChannel only in letter case also takes the default text.
        if (SharePojieUtils.getInstance().channel.equals(SharePojieUtils.specialChannel, true)) {
            binding.etFeedBack.setText(readDefaultFeedBack())
        } else {
            binding.etFeedBack.setText(readCommonFeedBack())
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // As in CommonTextlActivity, only the first back press goes to onBackPressed, and key
        // repeats fall through to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.repeatCount == 0) {
            onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
