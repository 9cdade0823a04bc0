/*
 * Plays a tone through the speaker from a static AudioTrack that loops without end, toggled by the
 * one button. start builds one second of 16-bit mono samples, writes them all before play and
 * loops over the whole buffer. stop releases the track and sets it to null, which is how the
 * button tells the two states apart.
 */
package com.caldatra.spirit.sensor

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivitySoundCleanBinding
import kotlin.math.PI
import kotlin.math.sin

/**
 * 声波除尘：扬声器循环播放低频声波，直到点击停止
 */
@Route(path = "/spirit/SoundCleanActivity")
class SoundCleanActivity : BaseVBActivity<ActivitySoundCleanBinding>(R.layout.activity_sound_clean) {
    private var track: AudioTrack? = null

    override fun initView() {
        initTitle()
        initBackButton()
        setupStatusBar()
        binding.cleanBtn.setOnClickListener { if (track == null) start() else stop() }
    }

    /** Loops one second of the tone (a whole number of its periods), 16-bit mono. */
    @Suppress("DEPRECATION")
    private fun start() {
        // Two bytes per sample: 44100 samples give 88200 bytes, which is also the size of the
        // static buffer.
        val samples = ByteArray(RATE * 2)
        for (i in 0 until RATE) {
            val value = (Short.MAX_VALUE * sin(2 * PI * TONE * i / RATE)).toInt()
            // Low byte first, then high byte, since 16-bit PCM here is little-endian.
            samples[2 * i] = value.toByte()
            samples[2 * i + 1] = (value shr 8).toByte()
        }
        track = AudioTrack(AudioManager.STREAM_MUSIC, RATE, AudioFormat.CHANNEL_OUT_MONO,
            AudioFormat.ENCODING_PCM_16BIT, samples.size, AudioTrack.MODE_STATIC).apply {
            write(samples, 0, samples.size)
            // Loops frames 0 to RATE, the whole buffer, with a count of -1 for no end.
            setLoopPoints(0, RATE, -1)
            play()
        }
        binding.cleanBtn.setText(R.string.cam_sound_clean_stop)
    }

    private fun stop() {
        track?.stop()
        track?.release()
        track = null
        binding.cleanBtn.setText(R.string.cam_sound_clean_start)
    }

    /**
     * Leaving the screen always silences the tone.
     */
    override fun onPause() {
        super.onPause()
        stop()
    }

    companion object {
        const val RATE = 44100
        /** Hz: low enough to shake dust and water out of the speaker grille. */
        const val TONE = 165
    }
}
