/*
 * Shows one of two agreement texts read from raw resources, selected by the "title" intent extra,
 * which is also displayed as the screen title. initView sets up the title bar and then calls
 * initData, which loads the text. The back key is handled explicitly so that only its first press
 * acts.
 */
package com.caldatra.spirit.app

import android.view.KeyEvent
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityAgreeMentBinding
import java.io.InputStream
import java.nio.charset.Charset

@Route(path = "/spirit/AgreementActivity")
class AgreementActivity: BaseVBActivity<ActivityAgreeMentBinding>(R.layout.activity_agree_ment) {
    /**
     * Used to decode both raw files, so both must be UTF-8 text.
     */
    var encoding: Charset = Charset.forName("UTF-8")
    @JvmField
    var title : String? = null

    override fun initData() {
        // With no intent, nothing is loaded and the title bar keeps its layout text.
        val intent = intent ?: return
        title = intent.getStringExtra("title")
        // The privacy text is chosen only when the title contains the privacy-agreement string. A
        // null or any other title falls through to the user agreement.
        if (title != null && title?.contains("隐私协议") == true){
            binding.textView.text = readPrivacyAgreement()
        }else{
            binding.textView.text = readUserAgreement()
        }
        // A null title leaves the title view empty.
        binding.commonTitleBlack.titleTv.text = title
    }

    override fun initView() {
        initTitle()
        initData()
    }
    /**
     * Reads the whole raw resource into one byte array sized by available() and decodes it with
     * encoding. If an exception is thrown, it is printed and the method returns whatever text
     * held, which is an empty string if decoding never finished.
     */
    private fun readUserAgreement(): String {
        val stream: InputStream = this.resources.openRawResource(R.raw.user_agreement)
        var text = ""
        try {
            val lenght = stream.available()
            val bytes = ByteArray(lenght)
            stream.read(bytes)
            text = String(bytes, encoding)
            stream.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return text
    }



    /**
     * Same steps as readUserAgreement, but here openRawResource is inside the try, so a failure to
     * open the file is caught too and yields an empty string.
     */
    private fun readPrivacyAgreement(): String {
        var text = ""
        try {
            val stream: InputStream = this.resources.openRawResource(R.raw.privacy_agreement)
            val lenght = stream.available()
            val bytes = ByteArray(lenght)
            stream.read(bytes)

            text = String(bytes, encoding)
            stream.close()

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return text
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the first key-down of a held back key is consumed. Auto-repeat events, with
        // repeatCount greater than 0, and every other key go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        val TAG = AgreementActivity::class.java.simpleName
    }
}
