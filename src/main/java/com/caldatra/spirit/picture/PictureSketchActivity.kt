/*
 * Lets the user pick images, shows the first one cropped, and saves the picture shown on screen as
 * a PNG in an app folder. Both buttons first ask for write-storage permission through
 * PermissionsUtils, and they go on only when every requested permission is granted. The picker
 * result arrives in onActivityResult, which fills selectedBitmap and has Glide draw it into
 * imageView with CropTransformation. Saving checks that selectedBitmap is set, then writes
 * imageView's bitmap on a background thread. After that it asks the media scanner to index the
 * file and shows a success dialog and a preview link to the folder.
 */
package com.caldatra.spirit.picture

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.media.MediaScannerConnection
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.utils.FileUtil
import com.caldatra.base.utils.ImageUtils
import com.caldatra.base.utils.PermissionsUtils
import com.caldatra.base.utils.ToastUitls
import com.caldatra.base.utils.Utils
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityPictureSketchBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.text.SimpleDateFormat
import java.util.Date
import com.hjq.permissions.OnPermissionCallback as PermissionCallback
import imagetransform.CropTransformation
import dialog.TipsDialog

@Route(path = "/spirit/PictureSketchActivity")
class PictureSketchActivity :
    BaseVBActivity<ActivityPictureSketchBinding>(R.layout.activity_picture_sketch) {
    /**
     * Set only in onActivityResult. trySaveSketch uses it just to tell whether a picture has been
     * picked; the bytes it saves come from the ImageView.
     */
    private var selectedBitmap: Bitmap? = null
    /**
     * Links the chooser started in onPickImageClick to the check in onActivityResult; a result
     * with any other code is ignored.
     */
    val pickRequestCode = 0x65

    /**
     * Built once with the activity. initView adds the image MIME filter and multiple selection
     * before any click can launch it.
     */
    private val pickIntent = Intent(Intent.ACTION_GET_CONTENT)

    override fun initView() {
        pickIntent.type = "image/*"
        pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        doForListen()
    }

    private fun doForListen() {
        binding.pickButton.setOnClickListener {
            onPickImageClick()
        }
        binding.saveButton.setOnClickListener { onSaveButtonClick() }
    }

    private fun onSaveButtonClick() {
        PermissionsUtils.getWriteStorage(this).request(object : PermissionCallback {
            override fun onGranted(permissions: List<String?>, all: Boolean) {
                // If the user grants only some of the permissions, all is false and the operation
                // stops with the same toast as a denial.
                if (!all) {
                    ToastUitls.showShortToast(this@PictureSketchActivity, "本操作需要读写权限")
                    return
                }
                trySaveSketch()
            }

            override fun onDenied(permissions: List<String?>, never: Boolean) {
                super.onDenied(permissions, never)
                ToastUitls.showShortToast(this@PictureSketchActivity, "本操作需要读写权限")
            }
        })
    }

    private fun onPickImageClick() {
        PermissionsUtils.getWriteStorage(this).request(object : PermissionCallback {
            override fun onGranted(permissions: List<String?>, all: Boolean) {
                if (!all) {
                    ToastUitls.showShortToast(this@PictureSketchActivity, "本操作需要读写权限")
                    return
                }
                // The result comes back through onActivityResult with pickRequestCode.
                startActivityForResult(pickIntent, pickRequestCode)
            }

            override fun onDenied(permissions: List<String?>, never: Boolean) {
                super.onDenied(permissions, never)
                ToastUitls.showShortToast(this@PictureSketchActivity, "本操作需要读写权限")
            }
        })
    }

    private fun trySaveSketch() {
        if (selectedBitmap == null) {
            TipsDialog
                .create(this)
                .setTitle("温馨提示")
                .setMessage("请先选择图片")
                .setColor(resources.getColor(R.color.error))
                .show()
        } else {
            showLoadingDialog(this)
            // The file is written off the main thread. The loading dialog stays up until the scan
            // callback in saveImageToFile dismisses it.
            Thread {
                saveImageToFile()
            }.start()
        }
    }

    private fun saveImageToFile() {
        // Takes the bitmap Glide put into the view, so the saved file is the cropped picture, not
        // selectedBitmap.
        val drawable = binding.imageView.drawable as BitmapDrawable
        val path: String = FileUtil.getDirName(this) + "/图片转素描/"
        // The name carries the date and the time down to the millisecond, e.g.
        // Image-2024-01-31-14-05-09-123.png.
        val fileName = "Image-" + SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS").format(Date()) + ".png"
        // The path Utils.SaveImage returns is what gets scanned and shown in the success message.
        val savedFile: String = Utils.SaveImage(drawable.bitmap, path, fileName)
        //通知相册
        MediaScannerConnection.scanFile(
            this,
            arrayOf<String>(savedFile),
            null
        ) { path, uri ->
            //发送广播
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = uri
            sendBroadcast(intent)
            //关闭加载动画
            dismissLoadingDialog()
            // The scan callback runs off the main thread, so the alert is posted to it.
            runOnUiThread {
            TipsDialog.create(this)
                .setTitle("保存成功")
                .setMessage("已保存到" + savedFile)
                .setColor(resources.getColor(R.color.success))
                .show() }
        }
        // Posted as soon as the scan starts, without waiting for its callback, so the preview link
        // can appear before the success dialog.
        runOnUiThread { showPreview() }
    }

    private fun showPreview() {
        // The ?. skips the preview when the binding has no previewText view.
        binding.previewText?.let { text ->
            val path: String = FileUtil.getDirName(this) + "/图片转素描/"
            text.visibility = View.VISIBLE
            text.text = "查看预览： 系统路径" + path
            // Opens the same folder that saveImageToFile writes into.
            text.setOnClickListener { FileUtil.openFolder(this, path) }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == pickRequestCode && resultCode == RESULT_OK) {
            val paths = mutableListOf<String>()
            // The check sits after paths is created, so a missing result intent just ends the
            // handler.
            if (data == null) return
            data.run {
                // When the user picks several images they arrive in clipData; a single pick comes
                // only through data.data.
                if (clipData != null) {
                    for (i in 0 until clipData!!.itemCount) {
                        val item = clipData!!.getItemAt(i)
                        paths.add(FileUtil.convertUriToFilePath(applicationContext, item.uri))
                    }
                } else {
                    paths.add(FileUtil.convertUriToFilePath(applicationContext, data.data))
                }
                binding.imageView.visibility = View.VISIBLE
                // The rotation angle is read from the first path only, and the same angle is
                // applied to the decoded bitmap next.
                val drgree = ImageUtils.getBitmapDegree(paths[0])
                // Only the first picked image is decoded and rotated upright
                selectedBitmap = FileUtil.decodeSampleBitmapFromPath(paths[0], 1024, 1024)
                selectedBitmap = ImageUtils.rotateBitmapByDegree(selectedBitmap, drgree)
                Glide.with(this@PictureSketchActivity).asBitmap().load(selectedBitmap)
                    .apply(
                        RequestOptions.bitmapTransform(
                            CropTransformation()
                        )
                    )
                    .into(binding.imageView)
            }
        }
    }
}
