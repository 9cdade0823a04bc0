/*
 * Shows a notice read from a raw UTF-8 resource and animates a wave progress view toward a target
 * derived from how many tools the shared SensorUtils lists hold. initView starts the animation
 * with a message delayed by 100 ms. The handler then raises progress by 1 and reposts itself every
 * 10 ms until the target is reached, and then shows the completion text with the tool count and
 * percent. onDestroy removes pending messages and drops the handler so the loop stops.
 */
package com.caldatra.spirit.app

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.view.KeyEvent

import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.utils.SensorUtils
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityOfficalNoticeBinding

import java.nio.charset.Charset

@Route(path = "/spirit/OfficeNoticeActivity")
class OfficeNoticeActivity : BaseVBActivity<ActivityOfficalNoticeBinding>(R.layout.activity_offical_notice) {
    private var encoding = Charset.forName("UTF-8")
    private var handler: Handler? = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            val mProgress: Float = binding.waveProgressView.progress
            // Recounts the tools across all eight SensorUtils lists on every tick.
            val all =
                SensorUtils.getInstance().arrayList1.size + SensorUtils.getInstance().arrayList2.size +
                SensorUtils.getInstance().arrayList3.size + SensorUtils.getInstance().arrayList4.size +
                SensorUtils.getInstance().arrayList5.size + SensorUtils.getInstance().arrayList6.size+
                        SensorUtils.getInstance().wikiArrayList.size+SensorUtils.getInstance().otherArrayList.size
            // The target percent is all*100/150 in integer division. For example, 120 tools give
            // 80, so ticks run from 0 until progress reaches 80 and the text reports 80%.
            if (mProgress >= all*100/150) {
                binding.tvScanResult.text=   " 扫描完成！ "+"工具数："+(all)+"  完成"+mProgress.toInt()+"%"
            } else {
                binding.waveProgressView.progress = mProgress + 1
                binding.waveProgressView.text="${mProgress+1}%"
                sendEmptyMessageDelayed(0, 10)
            }
        }
    }

    override fun initView() {
        setupStatusBar()
        initTitle()
        binding.tvContent.text = loadNoticeText()
        binding.waveProgressView.progress = 0f
        handler?.sendEmptyMessageDelayed(0, 100)
        binding.tvStageOne.text = "第一阶段：集成100个小工具已经完成"
        binding.tvStageTwo.text = "第二阶段：集成150个小工具"
    }

    /**
     * Returns the resource text, or an empty string if reading throws.
     */
    fun loadNoticeText(): String {
        var string = ""
        try {
            val `is` = this.resources.openRawResource(R.raw.offical_notice)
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

    override fun onDestroy() {
        super.onDestroy()
        if (handler != null) {
            handler!!.removeMessages(0)
        }
        handler = null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the first back key event calls onBackPressed and is consumed, while repeats fall
        // through to the default handling.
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
