/*
 * Lets the user pick a GIF and saves each of its frames as a PNG in a folder named after the time
 * of the save. The pick button asks for storage permission and then opens the system picker.
 * onActivityResult stores the chosen file's path in gifPath and shows it in etPicturePath. The
 * save button asks for permission again and then calls splitGif. splitGif decodes the frames in a
 * BackgroundTask, writes them and has each file scanned, and onPostExecute then shows a result
 * dialog and a link to the folder. The saveFailed local carries the outcome from the background
 * work to onPostExecute.
 */
package com.caldatra.spirit.picture

import android.content.Intent
import android.media.MediaScannerConnection
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.utils.BackgroundTask
import com.caldatra.base.utils.FileUtil
import com.caldatra.base.utils.PermissionsUtils
import com.caldatra.base.utils.ToastUitls
import com.caldatra.base.utils.Utils
import com.caldatra.base.utils.gif.GifSplitter
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityGifBinding
import dialog.TipsDialog
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import com.hjq.permissions.OnPermissionCallback as PermissionCallback

@Route(path = "/spirit/GifActivity")
class GifActivity : BaseVBActivity<ActivityGifBinding>(R.layout.activity_gif) {
    /**
     * onActivityResult compares against this code to recognise the picker's result;
     * PictureBlurActivity uses the same value, but each activity only receives results for the
     * requests it started.
     */
    val requestCode = 101
    /**
     * Built once and configured in initView, then reused on every tap of the pick button.
     */
    private val pickIntent = Intent(Intent.ACTION_GET_CONTENT)
    private var gifPath = ""
    override fun initView() {
        pickIntent.type = "image/gif"
        // The picker may return several files, but onActivityResult keeps only the first one.
        pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        binding.btnPick.setOnClickListener { view: View ->
            PermissionsUtils.getWriteStorage(this)
                .request(object : PermissionCallback {
                    override fun onGranted(
                        permissions: MutableList<String>,
                        isAll: Boolean
                    ) {
                        // isAll is true only when every requested permission was granted, so a
                        // partial grant ends in the toast instead of the picker.
                        if (isAll)
                            startActivityForResult(pickIntent, requestCode)
                        else
                            ToastUitls.showShortToast(this@GifActivity, "图片操作需要读写权限")
                    }

                    override fun onDenied(
                        permissions: MutableList<String>,
                        doNotAskAgain: Boolean
                    ) {
                        // The superclass handling runs first, then the same permission toast as a
                        // partial grant.
                        super.onDenied(permissions, doNotAskAgain)
                        ToastUitls.showShortToast(this@GifActivity, "图片操作需要读写权限")
                    }
                })
        }
        binding.btnSave.setOnClickListener { view: View ->
            PermissionsUtils.getWriteStorage(this)
                .request(object : PermissionCallback {
                    override fun onGranted(
                        permissions: MutableList<String>,
                        isAll: Boolean
                    ) {
                        if (isAll)
                            splitGif()
                        else
                            ToastUitls.showShortToast(this@GifActivity, "图片操作需要读写权限")
                    }

                    override fun onDenied(
                        permissions: MutableList<String>,
                        doNotAskAgain: Boolean
                    ) {
                        super.onDenied(permissions, doNotAskAgain)
                        ToastUitls.showShortToast(this@GifActivity, "图片操作需要读写权限")
                    }
                })
        }
    }

    /**
     * Save gif frames as images
     */
    private fun splitGif() {
        // The guard reads the path text field, while the decoding below reads gifPath, which only
        // onActivityResult sets.
        if (TextUtils.isEmpty(binding.etPicturePath.text.toString())) {
            TipsDialog.create(this).setTitle(
                "温馨提示"
            ).setMessage(
                "请先选择图片"
            ).setColor(
                resources.getColor(R.color.error)
            ).show()
            return
        }

        showLoadingDialog(this)
        // This is captured once, before the background work, so every frame and the success dialog
        // use the same folder. For example, "2024-03-01-14-05-09" gives ".../Gif/2024-03-01-14-05-09/".
        // Two saves in the same second share that folder.
        val currentTime = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(Date())
        // Set to true by the background work and read in onPostExecute to choose between the
        // failure dialog and the success dialog.
        var saveFailed = false

        object : BackgroundTask(this) {
            override fun doInBackground() {
                val splitter = GifSplitter()
                try {
                    // A missing or unreadable file throws an IOException here, so it ends in the
                    // catch below and saveFailed is set.
                    val inputStream = FileInputStream(gifPath)
                    // Frames come back as a list and are saved in list order, with the index
                    // becoming part of each file name.
                    val bitmaps = splitter.decoderGifToBitmaps(inputStream)
                    var i = 0
                    val size = bitmaps.size
                    while (i < size) {
                        // The file name is the GIF's own name followed by the frame index, so
                        // frame 3 of "cat.gif" becomes "cat.gif3.png".
                        val savedImagePath = Utils.SaveImage(
                            bitmaps[i],
                            FileUtil.getDirName(this@GifActivity) + "/Gif/" + currentTime + "/",
                            File(gifPath).name + i + ".png"
                        )
                        // Each saved frame is scanned on its own. The callback then broadcasts
                        // ACTION_MEDIA_SCANNER_SCAN_FILE with the URI returned by the scan.
                        MediaScannerConnection.scanFile(
                            this@GifActivity, arrayOf(savedImagePath), null
                        ) { path, uri ->
                            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                            intent.data = uri
                            sendBroadcast(intent)
                        }
                        ++i
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    // Frames written before the failure stay on disk; only the dialog changes.
                    saveFailed = true
                }

            }

            override fun onPostExecute() {
                // This path is built from the app_name string rather than from
                // FileUtil.getDirName. It is used both for the dialog text and for the folder
                // opened by the preview link.
                val path = "/" + resources.getString(R.string.app_name) + "/Gif/" + currentTime + "/"
                dismissLoadingDialog()
                if (saveFailed) {
                    TipsDialog.create(this@GifActivity).setTitle(
                        "温馨提示"
                    ).setMessage(
                        "保存失败"
                    ).setColor(
                        resources.getColor(R.color.error)
                    ).show()
                    // On failure the preview link is left unchanged.
                    return
                }
                TipsDialog.create(this@GifActivity).setTitle(
                    "保存成功"
                ).setMessage(
                    "已保存到$path"
                ).setColor(
                    resources.getColor(R.color.success)
                ).show()
                // The binding field is checked for null before the preview link is shown.
                if (binding.tvCompressedPath == null) return
                binding.tvCompressedPath.visibility = View.VISIBLE
                binding.tvCompressedPath.text =
                    "查看预览： " + "系统路径" + path
                // A tap opens the same path that the success dialog reported.
                binding.tvCompressedPath.setOnClickListener { view: View ->
                    FileUtil.openFolder(
                        this@GifActivity, path
                    )
                }
            }
        }.execute()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or a result from another request leaves gifPath and the text field
        // unchanged.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            val images: MutableList<String> = ArrayList()
            if (data != null) {

                // clipData is filled when the picker returns several items; otherwise the single
                // item arrives as data.data.
                if (data.clipData != null) {
                    val count = data.clipData!!.itemCount
                    for (i in 0 until count) {
                        images.add(
                            FileUtil.convertUriToFilePath(
                                this@GifActivity.applicationContext,
                                data.clipData!!.getItemAt(i).uri
                            )
                        )
                    }
                } else {
                    images.add(
                        FileUtil.convertUriToFilePath(
                            this@GifActivity.applicationContext,
                            data.data
                        )
                    )
                }
                // Only the first selected file is used, both as the decode source and as the path
                // shown to the user.
                gifPath = images[0]
                binding.layoutPreview.visibility = View.VISIBLE
                binding.etPicturePath.setText(images[0])
            }
        }
    }
}
