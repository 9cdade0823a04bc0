/*
 * Lets the user pick an image, shows it blurred with the radius set on a seek bar, and saves the
 * blurred result as a PNG. onActivityResult decodes the first picked file, rotates it and keeps it
 * in the bitmap field as the unblurred source. It then renders the file through
 * ImageLoader2.loadTransformed at the current seek bar progress. Releasing the seek bar renders
 * the source again at the new radius. Saving checks that bitmap is set, shows a loading dialog and
 * writes the drawable currently shown in binding.img on a worker thread. So the file holds the
 * blurred render, not the source. The media scan callback posts the success dialog, the closing of
 * the loading dialog and the preview link back to the UI thread.
 */
package com.caldatra.spirit.picture

import android.annotation.SuppressLint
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
import com.caldatra.base.widget.utils.LogUtils
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityPictureBlurBinding
import dialog.TipsDialog
import app.image.ImageLoader2
import java.text.SimpleDateFormat
import java.util.Date
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar
import com.hjq.permissions.OnPermissionCallback as PermissionCallback

@Route(path = "/spirit/PictureBlurActivity")
class PictureBlurActivity : BaseVBActivity<ActivityPictureBlurBinding>(R.layout.activity_picture_blur) {
    /**
     * Matched in onActivityResult to recognise the picker's result for this activity.
     */
    val requestCode = 101
    private val pickIntent = Intent(Intent.ACTION_GET_CONTENT)
    /**
     * The unblurred, rotated source; it stays null until an image is picked. Both saving and
     * re-rendering treat null as nothing picked yet.
     */
    private var bitmap: Bitmap? = null
    @SuppressLint("CheckResult")
    override fun initView() {
        // Any image type is accepted, unlike the GIF-only picker in GifActivity.
        pickIntent.type = "image/*"
        pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        binding.btnPick.setOnClickListener { view: View ->
            PermissionsUtils.getWriteStorage(this)
                .request(object : PermissionCallback {
                    override fun onGranted(
                        permissions: MutableList<String>,
                        isAll: Boolean
                    ) {
                        if (isAll)
                            // isAll is true only when every requested permission was granted, so a
                            // partial grant shows the toast instead.
                            startActivityForResult(pickIntent, requestCode)
                        else
                            ToastUitls.showShortToast(this@PictureBlurActivity, "图片操作需要读写权限")
                    }

                    override fun onDenied(
                        permissions: MutableList<String>,
                        doNotAskAgain: Boolean
                    ) {
                        super.onDenied(permissions, doNotAskAgain)
                        ToastUitls.showShortToast(this@PictureBlurActivity, "图片操作需要读写权限")
                    }
                })
        }
        binding.btnSave.setOnClickListener { view: View ->
            PermissionsUtils.getWriteStorage(this)
                .request(
                    object : PermissionCallback {
                        override fun onGranted(
                            permissions: MutableList<String>,
                            isAll: Boolean
                        ) {
                            if (isAll)
                                // Runs only after storage permission is fully granted, because
                                // saving writes to external storage.
                                saveBlurredImage()
                            else
                                ToastUitls.showShortToast(this@PictureBlurActivity, "图片操作需要读写权限")
                        }

                        override fun onDenied(
                            permissions: MutableList<String>,
                            doNotAskAgain: Boolean
                        ) {
                            super.onDenied(permissions, doNotAskAgain)
                            ToastUitls.showShortToast(this@PictureBlurActivity, "图片操作需要读写权限")
                        }
                    })
        }

        // Only onStopTrackingTouch renders. onProgressChanged and onStartTrackingTouch do nothing, so progress changes
        // alone do not redraw the image.
        binding.sbRadius.setOnProgressChangeListener(object : DiscreteSeekBar.OnProgressChangeListener {
            override fun onProgressChanged(
                seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean
            ) {
                }

            override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {
                }

            // re-applies the blur with the chosen radius
            override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {
                LogUtils.d(TAG, "radius seekBar" + binding.sbRadius.progress)
                val radius = binding.sbRadius.progress
                // Moving the seek bar before an image is picked only logs the radius.
                val input = bitmap ?: return
                // Each render starts from the untouched source bitmap, so blurs do not stack when
                // the radius changes several times.
                ImageLoader2.loadTransformed(this@PictureBlurActivity, binding.img, input, radius)
                }
        })
    }

    /**
     * Save blurred image
     */
    private fun saveBlurredImage() {
        // Checks the source field, not the view, so the dialog appears only when no image has been
        // picked in this activity.
        if (bitmap == null) {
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
        // The file write and the media scan run off the UI thread. The loading dialog is closed
        // later from saveImageToFile on whichever path it takes.
        Thread { saveImageToFile() }.start()
    }

    /**
     * 保存毛玻璃图片到文件
     */
    private fun saveImageToFile() {
        // This method runs on the worker thread, so closing the dialog has to be posted to the UI
        // thread.
        if (binding.img.drawable == null) {
            runOnUiThread { dismissLoadingDialog() }
            return
        }
        // Reads what the view currently shows, that is the blurred render, rather than the source
        // kept in the bitmap field.
        val drawable = binding.img.drawable as BitmapDrawable
        val bitmap = drawable.bitmap
        // The name comes from the date and time. For example, "Image-2024-03-01-14-05-09.png".
        // Two saves in the same second get the same name.
        val timeStamp = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(Date())
        // Saved in the "毛玻璃图片" subfolder of FileUtil.getDirName, the same folder that
        // showPreviewLink later opens.
        val savedImagePath = Utils.SaveImage(
            bitmap,
            FileUtil.getDirName(this) + "/毛玻璃图片/",
            "Image-$timeStamp.png"
        )
        // call media scanner for the saved image
        MediaScannerConnection.scanFile(this, arrayOf(savedImagePath), arrayOf("image/*"))
        { path, uri ->
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            // The scanner's URI is passed on in an ACTION_MEDIA_SCANNER_SCAN_FILE broadcast.
            intent.data = uri
            sendBroadcast(intent)
            // The scan callback runs off the main thread, so the alert and the views are posted to it.
            runOnUiThread {
            TipsDialog.create(this).setTitle(
                "保存成功"
            ).setMessage(
                "已保存到$savedImagePath"
            ).setColor(
                resources.getColor(R.color.success)
            ).show()
            // The loading dialog closes only once the scan callback has run, so it stays up until
            // the scan reports back.
            dismissLoadingDialog()
            showPreviewLink() }
        }
    }

    private fun showPreviewLink() {
        // The binding field is checked for null before the link is shown.
        if (binding.tvCompressedPath == null) return
        // Points at the folder rather than the saved file, so the link opens the whole folder.
        val previewPath: String = FileUtil.getDirName(this@PictureBlurActivity) + "/毛玻璃图片/"
        binding.tvCompressedPath.visibility = View.VISIBLE
        binding.tvCompressedPath.text =
            "查看预览： " + "系统路径$previewPath"
        binding.tvCompressedPath.setOnClickListener { view: View ->
            onPreviewClick(
                this@PictureBlurActivity,
                previewPath,
                view
            )
        }
    }

    /**
     * Opens the given folder; the tapped view is passed in but not read.
     */
    private fun onPreviewClick(
        context: PictureBlurActivity, path: String, view: View
    ) {
        FileUtil.openFolder(context, path)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick leaves the current source bitmap and preview unchanged.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            val images: MutableList<String> = ArrayList()
            if (data != null) {
                // Several selected items arrive in clipData; a single item arrives as data.data.
                if (data.clipData != null) {
                    val count = data.clipData!!.itemCount
                    for (i in 0 until count) {
                        images.add(
                            FileUtil.convertUriToFilePath(
                                this@PictureBlurActivity.applicationContext,
                                data.clipData!!.getItemAt(i).uri
                            )
                        )
                    }
                } else {
                    images.add(
                        FileUtil.convertUriToFilePath(
                            this@PictureBlurActivity.applicationContext,
                            data.data
                        )
                    )
                }
                binding.img.visibility = View.VISIBLE
                // Only the first selected file is used; this reads its rotation angle in degrees.
                val degree: Int = ImageUtils.getBitmapDegree(images[0])
                // Decoded through FileUtil.decodeSampleBitmapFromPath with 1024 by 1024 as
                // arguments, then rotated by the angle read above.
                val b = FileUtil.decodeSampleBitmapFromPath(images[0], 1024, 1024)
                bitmap = ImageUtils.rotateBitmapByDegree(b, degree)
                // The new image is rendered at the radius already on the seek bar, so the user
                // does not have to move it again.
                val progress = binding.sbRadius.progress
                bitmap?.let {
                    ImageLoader2.loadTransformed(this@PictureBlurActivity, binding.img, it, progress)
                }

            }
        }
    }

    companion object {
        /**
         * Log tag for the radius message written when the seek bar is released.
         */
        private val TAG = PictureBlurActivity::class.java.simpleName
    }

}
