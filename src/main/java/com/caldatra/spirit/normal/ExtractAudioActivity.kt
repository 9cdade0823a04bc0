/*
 * Lets the user pick one or more videos, extracts the first one's audio track to an MP3 in
 * external storage and registers the result with the media store. initView wires the two buttons
 * and configures the shared pick intent. Picking first requests storage permission, then opens the
 * chooser, and onActivityResult writes the chosen path into videoInputPath. Extraction reads that
 * field, runs VideoProcessorUtils.splitAudioFile on a worker thread and reports success or failure
 * back on the main thread, with a loading dialog covering the wait.
 */
package com.caldatra.spirit.normal

import android.app.Activity
import android.content.Intent
import android.media.MediaScannerConnection
import android.text.TextUtils
import android.view.View
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import dialog.TipsDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.utils.FileUtil
import com.caldatra.base.utils.PermissionsUtils
import com.caldatra.base.utils.ToastUitls
import com.caldatra.base.utils.VideoProcessorUtils
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityExtractAudioBinding
import com.hjq.permissions.OnPermissionCallback as PermissionCallback
import java.text.SimpleDateFormat
import java.util.Date

/**
 * ARouter registers this activity under the path string, so other modules can open it by that path
 * instead of by class.
 */
@Route(path = "/spirit/ExtractAudioActivity")
class ExtractAudioActivity :
    BaseVBActivity<ActivityExtractAudioBinding>(R.layout.activity_extract_audio) {
    private val defaultPath: String = ""
    /**
     * This must match the check in onActivityResult; a chooser result carrying another code is
     * ignored.
     */
    private val requestCode = 0x65
    /**
     * One intent is kept for the activity's life; initView sets its type and extras, and every
     * pick launches the same instance.
     */
    private val pickIntent: Intent = Intent(Intent.ACTION_GET_CONTENT)

    override fun initView() {
        initTitle()
        setupStatusBar()
        initBackButton()
        // The MIME filter limits the chooser to videos, and EXTRA_ALLOW_MULTIPLE means the result
        // may arrive as clipData rather than data.
        pickIntent.type = "video/*"
        pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)

        binding.selectVideoBtn.setOnClickListener {
            onPickVideoClick(it)
        }

        binding.extractBtn.setOnClickListener {
            onExtractClick(it)
        }
    }

    private fun onPickVideoClick(view: View) {
        PermissionsUtils.getWriteStorage(this)
            .request(object :
                PermissionCallback {
                override fun onDenied(permissions: List<String>, never: Boolean) {
                    super.onDenied(permissions, never)
                    ToastUitls.showShortToast(this@ExtractAudioActivity, "操作需要读写权限")
                }

                // all is false when only some permissions were granted; the chooser opens only
                // when every requested permission was granted.
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    if (!all) {
                        // 没有获取到权限做特殊处理
                        ToastUitls.showShortToast(this@ExtractAudioActivity, "操作需要读写权限");
                        return
                    }
                    val selectIntent: Intent = pickIntent
                    startActivityForResult(selectIntent, requestCode)
                }
            })
    }

    private fun onExtractClick(view: View) {
        // The field is filled only through onActivityResult here, so while it is empty no video
        // has been chosen and a tip dialog ends the click.
        if (TextUtils.isEmpty(binding.videoInputPath.text.toString())) {

            TipsDialog.create(this)
                .setTitle("温馨提示").setMessage("请先选择视频")
                .setColor(resources.getColor(R.color.error))
                .show()

            return
        }


        showLoadingDialog(this)
        // The date and time go into the name, e.g. 2024-03-01 14:05:09 gives
        // "Audio-2024-03-01-14-05-09.mp3", so two extractions in the same second share one file name.
        val df = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss")
        val time = df.format(Date())
        // The folder sits under the external storage root, named after the app_name resource; an
        // app named Spirit gives "<root>/Spirit/<subfolder>/", created on first use.
        val filePath = "/" + resources.getString(R.string.app_name) + "/视频提取音频/"
        if (!FileUtil.isExistFile(FileUtil.getExternalStorageDir() + filePath))
            FileUtil.makeDir(FileUtil.getExternalStorageDir() + filePath)
        val fileName: String = "Audio-$time.mp3"


        val runnable = Runnable {
            try {
                // The input path is read when the worker runs, and the boolean result decides
                // between the scan path and the failure toast.
                val result = VideoProcessorUtils.splitAudioFile(
                    binding.videoInputPath.text.toString(),
                    FileUtil.getExternalStorageDir() + filePath + fileName
                )
                if (result) {
                    // The scan adds the new MP3 to the media store; its callback supplies the
                    // file's content uri, which is then broadcast again as
                    // ACTION_MEDIA_SCANNER_SCAN_FILE.
                    MediaScannerConnection.scanFile(
                        this,
                        arrayOf(FileUtil.getExternalStorageDir() + filePath + fileName),
                        null
                    ) { path, uri ->
                        val scanIntent =
                            Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                        scanIntent.data = uri
                        sendBroadcast(scanIntent)
                        // The scan answers on a binder thread; the alert needs the main thread.
                        runOnUiThread {
                        dismissLoadingDialog()
                        TipsDialog.create(this)
                            .setTitle("提取成功").setMessage("已保存到" + FileUtil.getExternalStorageDir() + filePath + fileName)
                            .setColor(resources.getColor(R.color.success))
                            .show()
                        }
                    }
                } else {
                    // A false result gets the same failure toast as an exception, so the loading
                    // dialog is closed on every outcome.
                    runOnUiThread {
                    dismissLoadingDialog()
                    ToastUitls.showShortToast(this, "保存失败")
                    }
                }
            } catch (e: Exception) {
                // Any exception thrown by the split or the scan call ends up here.
                runOnUiThread {
                dismissLoadingDialog()
                ToastUitls.showShortToast(this, "保存失败")
                }
            }
        }
        // The extraction runs off the main thread; the loading dialog shown earlier is closed by
        // the scan callback, a failed split or the catch block.
        Thread(runnable).start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            val path: MutableList<String> = mutableListOf()
            if (data != null) {
                // A multi-selection arrives in clipData, one uri per item, and a single pick
                // arrives in data.data; either way each uri becomes a file path through FileUtil.
                if (data.clipData != null) {
                    val count = data.clipData!!.itemCount
                    for (index in 0 until count) {
                        val videoUri = data.clipData!!.getItemAt(index).uri
                        path.add(
                            FileUtil.convertUriToFilePath(
                                applicationContext,
                                videoUri
                            )
                        )

                    }
                } else {
                    val videoUri = data.data
                    path.add(
                        FileUtil.convertUriToFilePath(
                            applicationContext,
                            videoUri
                        )
                    )

                }

                //处理Ui
                TransitionManager.beginDelayedTransition(binding.rootContainer, AutoTransition())
                // The delayed transition animates the container becoming visible instead of
                // letting it appear abruptly.
                binding.playerContainer.visibility = View.VISIBLE
                // Only the first picked video is shown and later extracted; any other paths in the
                // list are dropped.
                binding.videoInputPath.setText(path[0])
            }
        }
    }

}
