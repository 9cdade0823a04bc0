/*
 * Shows a dialog, styled as a bottom sheet, that records audio through RecordingService and
 * reports the outcome to a RecordingCallback. Each tap on the record button flips `recording`. The
 * first tap builds a file path from the "type" argument, starts the chronometer and starts the
 * service. The second tap stops both, passes the path to onRecordingFinished and dismisses the
 * dialog. The close button dismisses the dialog and calls onCancel only while recording. If the
 * view is destroyed mid-recording, onDestroyView deletes the partial file, stops the service and
 * clears `shown` so show can add the dialog again.
 */
package com.caldatra.spirit.sensor.changesound

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Chronometer
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.caldatra.spirit.R
import com.caldatra.spirit.widget.record.RecordingService
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.io.File

class RecordingDialogFragment : DialogFragment() {
    var rootView: View? = null

    // 是否正在录制
    var recording = false

    /**
     * Rebuilt on every toggle. Later stop calls use the latest instance, which is always set once
     * recording has started.
     */
    private var serviceIntent: Intent? = null
    var vRecord: FloatingActionButton? = null
    var vClose: ImageView? = null
    var vTime: Chronometer? = null
    /**
     * Path of the current recording. It is assigned when recording starts, handed to the listener
     * on stop, and deleted in onDestroyView if recording never finished.
     */
    var filePath = ""
    private var listener: RecordingCallback? = null
    /**
     * Set by show before the transaction commits and cleared in onDestroyView. It covers the gap
     * in which the add is pending and isVisible is still false.
     */
    private var shown = false

    interface RecordingCallback {
        fun onRecordingFinished(path: String)
        fun onCancel()
    }

    /**
     * A null listener is allowed; both callbacks are then skipped.
     */
    fun setListener(listener: RecordingCallback?) {
        this.listener = listener
    }

    /**
     * 显示录音对话框
     *
     * @param manager fragmentManager
     */
    fun show(manager: FragmentManager) {
        // Skips the add while the dialog is already shown or its add is pending, so it is not added twice.
        if (isVisible || shown) {
            return
        }
        shown = true
        // commitAllowingStateLoss lets show run even after the host saved its state, at the cost
        // that the add may not survive a state restore.
        manager.beginTransaction()
            .add(this, tag)
            .commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_dialog_recording, container, false)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The close path lands here: handleCloseClick leaves `recording` true, so the dismissal
        // discards the file and stops the service.
        if (recording) {
            val file = File(filePath)
            if (file.exists()) {
                file.delete()
            }
            requireActivity().stopService(serviceIntent)
        }
        rootView = null
        shown = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 录音按钮监听
        vRecord = rootView?.findViewById(R.id.record_audio_fab_record)
        // Clicks go through the companion helpers, which receive this fragment explicitly.
        vRecord?.setOnClickListener { v -> handleRecordClick(this, v) }
        // 关闭按钮监听
        vClose = rootView?.findViewById(R.id.record_audio_iv_close)
        // 录音计时
        vTime = rootView?.findViewById(R.id.record_audio_chronometer_time)
        vClose?.setOnClickListener { v -> handleCloseClick(this, v) }
    }

    /**
     * A true argument starts a recording and a false argument stops it. The stop branch reuses
     * filePath from the start branch.
     */
    private fun updateRecording(isRunning: Boolean) {
        serviceIntent = Intent(activity, RecordingService::class.java)
        if (isRunning) {
            // Falls back to 0 when there are no arguments or no "type" key. The same value names
            // the file and is sent to the service as "Type".
            val type = arguments?.getInt("type", 0) ?: 0
            filePath = createRecordFileFromFragment(this, type)
            serviceIntent!!.putExtra("FilePath", filePath)
            serviceIntent!!.putExtra("Type", type)

            vRecord?.setImageResource(R.drawable.base_recording_stop)
            showToastFromFragment(this, "开始录音...")
            // Resetting base to now makes the chronometer count up from 00:00.
            vTime?.base = SystemClock.elapsedRealtime()
            vTime?.start()
            requireActivity().startService(serviceIntent)
        } else {
            vRecord?.setImageResource(R.drawable.base_recording_start)
            vTime?.stop()
            // `recording` is already false at this point, so the onDestroyView triggered by the
            // dismiss below keeps the finished file.
            listener?.onRecordingFinished(filePath)
            showToastFromFragment(this, "录音结束...")
            activity?.stopService(serviceIntent)
            dismissAllowingStateLoss()
        }
    }

    companion object {
        /** 创建实例  */
        fun newInstance(type: Int): RecordingDialogFragment {
            val fragment = RecordingDialogFragment()
            val args = Bundle()
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }

        private fun handleRecordClick(fragment: RecordingDialogFragment, v: View?) {
            // The flag flips before the update so updateRecording receives the new state: false to
            // true starts recording, true to false stops it.
            fragment.recording = !fragment.recording
            fragment.updateRecording(fragment.recording)
        }

        private fun handleCloseClick(fragment: RecordingDialogFragment, v: View?) {
            if (fragment.recording) {
                showToastFromFragment(fragment, "录音取消...")
                if (fragment.listener != null) {
                    fragment.listener!!.onCancel()
                }
            }
            fragment.dismissAllowingStateLoss()
        }
    }
}
