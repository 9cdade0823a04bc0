/*
 * Records a clip through RecordingDialogFragment and plays it back with a chosen pitch and speed.
 * The recording dialog only opens once requestRecord's permissions are all granted. The finished
 * clip's path goes into recordPath, which every voice button reads through play. Only one
 * MediaPlayer is held at a time: play and onPause release the old one.
 */
package com.caldatra.spirit.sensor.changesound

import android.media.MediaPlayer
import android.media.PlaybackParams
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.utils.PermissionsUtils
import com.caldatra.base.utils.ToastUitls
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityChangeVoiceLayoutBinding
import com.hjq.permissions.OnPermissionCallback as PermissionCallback
import java.io.File

/**
 * 魔法变声器：录一段音，再以所选声音（音调和语速）播放
 */
@Route(path = "/spirit/FmodSoundActivity")
class FmodSoundActivity : BaseVBActivity<ActivityChangeVoiceLayoutBinding>(R.layout.activity_change_voice_layout) {
    /**
     * Null until a recording finishes; while null, play only shows a toast.
     */
    private var recordPath: String? = null
    private var player: MediaPlayer? = null

    override fun initView() {
        initTitle()
        initBackButton()
        setupStatusBar()
        binding.recordBtn.setOnClickListener { requestRecord() }
        // each voice: pitch to speed
        val voices = mapOf(binding.voiceNormal to (1f to 1f), binding.voiceGirl to (1.8f to 1f),
            binding.voiceUncle to (0.7f to 1f), binding.voiceFunny to (1.5f to 1.5f), binding.voiceHorror to (0.5f to 0.8f))
        // Each button captures its own pair, so a tap replays the latest recording with that
        // voice; for example, voiceFunny plays at pitch 1.5 and speed 1.5.
        for ((button, voice) in voices) button.setOnClickListener { play(voice.first, voice.second) }
    }

    private fun requestRecord() = PermissionsUtils.getRecordAudioStorage(this).request(object : PermissionCallback {
        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
            super.onDenied(permissions, never)
            ToastUitls.showShortToast(this@FmodSoundActivity, "本操作需麦克风和读写权限")
        }

        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
            // A partial grant (all is false) is treated like a denial, so no dialog is shown.
            if (!all) {
                ToastUitls.showShortToast(this@FmodSoundActivity, "本操作需麦克风和读写权限")
                return
            }
            val dialog = RecordingDialogFragment.newInstance(0)
            dialog.setListener(object : RecordingDialogFragment.RecordingCallback {
                override fun onRecordingFinished(path: String) {
                    recordPath = path
                    binding.recordTv.text = File(path).name
                }

                override fun onCancel() {}
            })
            dialog.show(supportFragmentManager)
        }
    })

    private fun play(pitch: Float, speed: Float) {
        val path = recordPath
        if (path == null) {
            ToastUitls.showShortToast(this, "请先录音")
            return
        }
        // Releasing first frees the previous player before a new one replaces it in the field.
        player?.release()
        player = MediaPlayer().apply {
            setDataSource(path)
            // prepare() is synchronous, so the player is ready before the playback parameters are
            // set and start is called.
            prepare()
            playbackParams = PlaybackParams().setPitch(pitch).setSpeed(speed)
            start()
        }
    }

    override fun onPause() {
        super.onPause()
        // Nulling the field after release keeps play from releasing the same player again.
        player?.release()
        player = null
    }
}
