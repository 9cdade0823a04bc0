/*
 * Shows a text asset in an edit field under a title, both named by the launching intent's extras.
 * initView reads the extras into title and url, shows the title in the base layout's title view,
 * then loads the asset into content and puts that into etFeedBack. Because loadAssetText appends
 * to content, every call adds to what it already holds.
 */
package com.caldatra.spirit.app

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.caldatra.base.BaseVBActivity
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityCommonTextBinding
import java.io.BufferedReader
import java.io.InputStreamReader
import java.nio.charset.Charset

class CommonTextlActivity : BaseVBActivity<ActivityCommonTextBinding>(R.layout.activity_common_text) {
    private var url: String? = null
    private var charset = Charset.forName("UTF-8")
    var content = ""

    companion object {
        @JvmField
        val TAG: String = CommonTextlActivity::class.java.simpleName
        @JvmField
        val EXTRA_URL = "extra_url"
        @JvmField
        val EXTRA_TITLE = "extra_title"
    }


    override fun initTitle() {
        val tvName = findViewById<View>(com.caldatra.base.R.id.title_tv) as TextView
        tvName.visibility = View.VISIBLE
        tvName.text = title
    }

    override fun initData() {
        title = intent.getStringExtra(EXTRA_TITLE)
        url = intent.getStringExtra(EXTRA_URL)
    }

    override fun initView() {
        setupStatusBar()
        // Must run before initTitle and loadAssetText, which read the title and url set here.
        initData()
        initTitle()
        loadAssetText(url)
        binding.etFeedBack.setText(content)
    }

    // Appends every line of the asset file to content, without line breaks
    fun loadAssetText(url: String?) {
        try {
            // When EXTRA_URL is missing, url!! throws, the catch below prints the trace and
            // content stays empty, so the field shows nothing.
            val inputStream = resources.assets.open(url!!)
            var isr = InputStreamReader(inputStream)
            val br = BufferedReader(isr)
            br.use {
                while (true) {
                    // readLine gives null at end of stream, and return then leaves loadAssetText
                    // from inside use, which still closes the reader.
                    val s = br.readLine() ?: return
                    content += s
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the first down event of a press takes this path; repeats from a held key go to
        // super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.repeatCount == 0) {
            onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
