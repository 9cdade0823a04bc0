/*
 * Records from the microphone into a temp file and every 100 ms turns the recorder's maximum
 * amplitude into a decibel value that redraws a dial view. Recording starts on every resume, and
 * again on permission grant while resumed. Pause and destroy delete the recording and stop
 * polling. Polling is a handler message that reschedules itself, so removing that message is what
 * stops it.
 */
package com.caldatra.spirit.tools

import android.os.Handler
import android.os.Message
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.utils.FileUtil
import com.caldatra.base.utils.PermissionsUtils
import com.caldatra.base.utils.ToastUitls
import com.caldatra.base.utils.crop.FileUtils
import com.caldatra.base.utils.sound.SoundMediaRecorder
import com.caldatra.base.utils.sound.World
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivitySoundBinding
import com.hjq.permissions.OnPermissionCallback as PermissionCallback
import java.io.File
import kotlin.math.log10

@Route(path = "/spirit/SoundActivity")
class SoundActivity : BaseVBActivity<ActivitySoundBinding>(R.layout.activity_sound) {
    companion object {
        const val MEDIA_RECORODER_START = 0x1001
    }

    /**
     * 录音器
     */
    private var recorder: SoundMediaRecorder? = null

    /**
     * Last amplitude read, starting at 10000; it keeps its previous value when there is no
     * recorder.
     */
    var maxAmplitude = 10000f

    /**
     * Created on the activity's thread, so polling and dial updates run there.
     */
    private val pollHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // If a poll message is already queued, this run exits without rescheduling, so only
            // one polling chain exists at a time.
            if (hasMessages(MEDIA_RECORODER_START)) {
                return
            }
            if (recorder != null) {
                maxAmplitude = recorder!!.maxAmplitude.toFloat()
            }

            // Zero is excluded because log10(0) is negative infinity. Example: an amplitude of
            // 10000 gives 20 × 4 = 80, and 1000 gives 60.
            if (maxAmplitude > 0 && maxAmplitude < 1000000) {
                World.setDbCount(20 * log10(maxAmplitude.toDouble()).toFloat())
                binding.discView?.updateDisc()
            }
            sendEmptyMessageDelayed(MEDIA_RECORODER_START, 100)
        }
    }

    private fun startPolling() {
        pollHandler.sendEmptyMessageDelayed(MEDIA_RECORODER_START, 100)
    }

    override fun initData() {
        this.recorder = SoundMediaRecorder()
        initView()
        PermissionsUtils.getRecordAudioStorage(this).request(object : PermissionCallback {
            override fun onDenied(
                permissions: MutableList<String>,
                doNotAskAgain: Boolean
            ) {
                super.onDenied(permissions, doNotAskAgain)
                ToastUitls.showShortToast(
                    this@SoundActivity,
                    "本操作需麦克风和读写权限"
                )
            }

            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                if (!all) {
                    ToastUitls.showShortToast(
                        this@SoundActivity,
                        "本操作需麦克风和读写权限"
                    )
                    return
                }
                // If not yet resumed, the following onResume creates the temp file and starts recording.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    // When already resumed, onResume has already tried to record, so the old
                    // recorder and polling are cleared before recording again into a fresh temp
                    // file.
                    recorder?.delete()
                    pollHandler.removeMessages(MEDIA_RECORODER_START)
                    startRecording(FileUtil.createNewFiles(FileUtils.SoundPath + "temp.amr"))
                }
            }
        })
    }

    /**
     * A false start result and a thrown exception both end in the same toast; polling starts only
     * after a successful start.
     */
    private fun startRecording(file: File) {
        try {
            recorder?.setMyRecAudioFile(file)
            if (recorder?.startRecorder() == true) {
                startPolling()
            } else {
                Toast.makeText(this, "启动麦克风失败", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "启动麦克风失败", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroy() {
        pollHandler.removeMessages(MEDIA_RECORODER_START)
        recorder?.delete()
        super.onDestroy()
    }

    /**
     * Deletes the recording and stops polling while the screen is in the background; onResume
     * starts a new recording.
     */
    override fun onPause() {
        super.onPause()
        recorder?.delete()
        pollHandler.removeMessages(MEDIA_RECORODER_START)
    }

    override fun onResume() {
        super.onResume()
        // Creates the temp file under the sound path and starts recording even before permission
        // is granted; the permission callback restarts recording if the grant arrives while
        // resumed.
        val file = FileUtil.createNewFiles(FileUtils.SoundPath + "temp.amr")
        StringBuilder().append("file =").append(file.getAbsolutePath())
        startRecording(file)
    }
}
