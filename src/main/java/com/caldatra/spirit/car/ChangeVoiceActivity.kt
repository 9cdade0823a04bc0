/*
 * Shows the device's media volume and lets two buttons step it up or down by one through
 * VolumeUtil, refusing to go above the maximum or below zero. VolumeChangeHelper is registered in
 * initView and reports outside changes through onVolumeUp and onVolumeDownToMin, which re-read the
 * volume into the label. onDestroy unregisters it.
 */
package com.caldatra.spirit.car

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.utils.ToastUitls
import com.caldatra.base.utils.VolumeChangeHelper
import com.caldatra.base.utils.VolumeUtil
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityChangeVolumeLayoutBinding

@Route(path = "/spirit/ChangeVoiceActivity")
class ChangeVoiceActivity:
    BaseVBActivity<ActivityChangeVolumeLayoutBinding>(R.layout.activity_change_volume_layout),
    View.OnClickListener, VolumeChangeHelper.VolumeChangeListener {

    private var volumeUtil:VolumeUtil? = null

    //声音大小
    private var currentVolume:Int = 0

    private var volumeChangeHelper: VolumeChangeHelper? = null

    override fun initView() {
        initTitle()
        initData()

        //音量变化监听
        volumeChangeHelper = VolumeChangeHelper(this);
        volumeChangeHelper?.registerVolumeChangeListener(this)

        volumeUtil = VolumeUtil(this)

        binding.addBtn.setOnClickListener(this)
        binding.reduceBtn.setOnClickListener(this)

        volumeUtil?.let {
            // Seeds the field and the label with the volume at start-up.
            it.getMediaVolume().also { currentVolume = it }
        }

        binding.volumeTv.text = "当前媒体播放音量：" + currentVolume
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.addBtn -> volumeUtil?.let { it ->
                currentVolume = it.getMediaVolume() + 1
                if (currentVolume > it.getMediaMaxVolume()) {
                    ToastUitls.showShortToast(this,"当前媒体播放音量已经最大")
                    // Returns from onClick without setting the volume, and currentVolume keeps the
                    // out-of-range value until the next read.
                    return
                }
                it.setMediaVolume(currentVolume)
                ("当前媒体播放音量：" + it.getMediaVolume()).also { binding.volumeTv.text = it }

            }
            R.id.reduceBtn -> volumeUtil?.let {
                currentVolume = it.getMediaVolume() - 1
                if (currentVolume < 0) {
                    ToastUitls.showShortToast(this,"当前媒体播放音量已经最小")
                    return
                }
                it.setMediaVolume(currentVolume)
                ("当前媒体播放音量：" + it.getMediaVolume()).also { binding.volumeTv.text = it }

            }
        }
    }

    /**
     * Both callbacks only resync the field and the label from VolumeUtil.
     */
    override fun onVolumeDownToMin() {
        volumeUtil?.let {
            currentVolume = it.getMediaVolume()
            ("当前媒体播放音量：" + it.getMediaVolume()).also { binding.volumeTv.text = it }
        }
    }

    override fun onVolumeUp() {
        volumeUtil?.let {
            currentVolume = it.getMediaVolume()
            ("当前媒体播放音量：" + it.getMediaVolume()).also { binding.volumeTv.text = it }
        }
    }

    override fun onDestroy() {
        // Stops the volume callbacks before the activity is torn down.
        volumeChangeHelper?.unregisterReceiver()
        super.onDestroy()
    }

}
