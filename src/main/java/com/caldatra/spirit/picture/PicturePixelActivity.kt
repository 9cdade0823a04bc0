/*
 * Lets the user pick an image, previews it, and turns it into a pixel-block picture saved as a
 * PNG. onActivityResult loads the first picked file into sourceFile, sourceBitmap and the preview.
 * The save button asks for write-storage permission and then calls startRender, which saves the
 * current preview to a file named by the time and starts a PixelRenderThread that re-decodes
 * sourceFile, renders it and writes over that file. The thread posts the PNG bytes, or null on
 * failure, to renderHandler, which shows the result, saves it again and asks the media scanner to
 * index it.
 */
package com.caldatra.spirit.picture

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.media.MediaScannerConnection
import android.os.Handler
import android.os.Message
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.utils.FileUtil
import com.caldatra.base.utils.ImageUtils
import com.caldatra.base.utils.MediaScanner
import com.caldatra.base.utils.PermissionsUtils
import com.caldatra.base.utils.ToastUitls
import com.caldatra.base.utils.Utils
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityPicturePixelBinding
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import com.hjq.permissions.OnPermissionCallback as PermissionCallback
import dialog.TipsDialog

/**
 * ARouter opens this activity by this path, so callers do not need the class.
 */
@Route(path = "/spirit/PicturePixelActivity")
class PicturePixelActivity : BaseVBActivity<ActivityPicturePixelBinding>(R.layout.activity_picture_pixel) {

    /**
     * startRender checks only whether this is null, as a sign that an image was picked; the render
     * itself re-decodes from sourceFile.
     */
    private var sourceBitmap: Bitmap? = null

    /**
     * Each startRender replaces this with a new thread and does not stop one that is still
     * running.
     */
    private var renderThread: PixelRenderThread? = null

    private var sourceFile: File? = null

    private var mediaScanner: MediaScanner? = null

    private val backgroundColor = Color.BLACK

    /**
     * onActivityResult reacts only to results carrying this code.
     */
    val pickRequestCode = 101
    /**
     * Its type and multiple-selection extra are set in initView, before any click can launch it.
     */
    private val pickIntent = Intent(Intent.ACTION_GET_CONTENT)

    /**
     * The no-argument Handler binds to the looper of the creating thread, here the main thread, so
     * handleMessage may touch views.
     */
    @SuppressLint("HandlerLeak")
    private val renderHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // The render thread can finish after the activity has closed; the message is then
            // dropped instead of touching its views and dialogs.
            if (isFinishing || isDestroyed) return
            if (msg.what == 1) {
                // obj is null when renderToPng caught an exception.
                val data = msg.obj as? ByteArray
                if (data == null) {
                    dismissLoadingDialog()
                    ToastUitls.showShortToast(this@PicturePixelActivity, "转换失败")
                    return
                }
                // From here on the preview holds the rendered image, so the saveBitmapToFile calls
                // below save the result rather than the original.
                binding.previewImage.setImageBitmap(
                    BitmapFactory.decodeByteArray(
                        data,
                        0,
                        data.size
                    )
                )
                // Each saveBitmapToFile call writes the current preview again to a file named by
                // the date and time, so calls within the same second share one name.
                TipsDialog.create(this@PicturePixelActivity)
                    .setTitle("转换成功")
                    .setMessage("已保存到" + saveBitmapToFile().absolutePath)
                    .setColor(resources.getColor(R.color.success))
                    .show()
                dismissLoadingDialog()
                // The listener is attached here, so it is set again after each successful
                // conversion.
                binding.openFolderButton.setOnClickListener {
                    FileUtil.openFolder(
                        this@PicturePixelActivity,
                        FileUtil.getDirName(this@PicturePixelActivity) + "/图片像素化/"
                    )
                }
                // The scan and broadcast run after every conversion in the activity's lifetime.
                run {
                    val files = arrayOf(saveBitmapToFile().absolutePath)
                    MediaScannerConnection.scanFile(
                        this@PicturePixelActivity, files, null
                    ) { path, uri ->
                        mediaScanner = MediaScanner(this@PicturePixelActivity)
                        mediaScanner?.scanFile(saveBitmapToFile().absolutePath, "image/*")
                        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                        mediaScanIntent.data = uri
                        sendBroadcast(mediaScanIntent)
                    }
                }
            }
        }
    }

    override fun initView() {
        setupStatusBar()

        pickIntent.type = "image/*"
        // Several images may be chosen, but onActivityResult uses only the first.
        pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)


        binding.pickButton.setOnClickListener { view ->
            PermissionsUtils.getWriteStorage(this)
                .request(object : PermissionCallback {
                    override fun onDenied(permissions: MutableList<String>, granted: Boolean) {
                        super.onDenied(permissions, granted)
                        ToastUitls.showShortToast(this@PicturePixelActivity, "本操作需要读写权限")
                    }

                    // Proceeds only when the callback's flag is true; otherwise it shows the same
                    // toast as onDenied.
                    override fun onGranted(permissions: MutableList<String>, granted: Boolean) {
                        if (!granted) {
                            ToastUitls.showShortToast(this@PicturePixelActivity, "本操作需要读写权限")
                            return
                        }
                        startActivityForResult(pickIntent, pickRequestCode)
                    }
                })
        }
        binding.saveButton.setOnClickListener { view ->
            PermissionsUtils.getWriteStorage(this)
                .request(object : PermissionCallback {
                    override fun onDenied(permissions: MutableList<String>, granted: Boolean) {
                        super.onDenied(permissions, granted)
                        ToastUitls.showShortToast(this@PicturePixelActivity, "本操作需要读写权限")
                    }

                    override fun onGranted(permissions: MutableList<String>, granted: Boolean) {
                        if (!granted) {
                            ToastUitls.showShortToast(this@PicturePixelActivity, "本操作需要读写权限")
                            return
                        }
                        startRender()
                    }
                })
        }

    }


    /**
     * The loading dialog shown here is dismissed by renderHandler when the thread reports back.
     */
    private fun startRender() {
        if (sourceBitmap == null) {
            TipsDialog.create(this)
                .setTitle("温馨提示")
                .setMessage("请先选择图片")
                .setColor(resources.getColor(R.color.error))
                .show()
            return
        }
        showLoadingDialog(this)
        // The preview is written to disk first; this file becomes the thread's output path and is
        // overwritten with the rendered PNG.
        val file = saveBitmapToFile()
        // sourceFile is set in the same onActivityResult step as sourceBitmap, so after the check
        // above it is present; otherwise let yields null and nothing starts.
        renderThread = sourceFile?.let {
            PixelRenderThread(
                renderHandler,
                sourceFile!!,
                file,
                binding.fontSizeSeekBar.progress
            )
        }
        renderThread?.start()
    }


    /**
     * The preview must hold a BitmapDrawable, or the cast fails; the file name carries the current
     * time to the second.
     */
    private fun saveBitmapToFile(): File {
        val path = Utils.SaveImage(
            (binding.previewImage.drawable as BitmapDrawable).bitmap,
            FileUtil.getDirName(this) + "/图片像素化/",
            "Image-${SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(Date())}.png"
        )
        val file = File(path)
        return file
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == pickRequestCode && resultCode == RESULT_OK) {
            val result = ArrayList<String>()
            if (intent != null) {
                if (intent.clipData != null) {
                    // clipData carries the selection when several items come back; otherwise the
                    // single Uri is in intent.data.
                    for (i in 0 until intent.clipData!!.itemCount) {
                        val imgUri = intent.clipData!!.getItemAt(i).uri
                        val path =
                            FileUtil.convertUriToFilePath(applicationContext, imgUri);
                        result.add(path)
                    }
                } else {
                    result.add(FileUtil.convertUriToFilePath(applicationContext, intent.data))

                }
                binding.previewImage.visibility = View.VISIBLE
                sourceFile = File(result.get(0))
                val degree =
                    ImageUtils.getBitmapDegree(result.get(0))
                // The picked file is decoded with a 1024 by 1024 request and then rotated by the
                // degree read from the same path.
                sourceBitmap = FileUtil.decodeSampleBitmapFromPath(
                    result.get(0),
                    1024,
                    1024
                )
                sourceBitmap = ImageUtils.rotateBitmapByDegree(
                    sourceBitmap,
                    degree
                )
                binding.previewImage.setImageBitmap(sourceBitmap)
            }
        }
    }

    /**
     * Runs decoding, rendering and PNG encoding off the main thread and reports once through
     * handler with what set to 1.
     */
    private inner class PixelRenderThread(
        var handler: Handler,
        var inputFile: File,
        var outputFile: File,
        var fontSize: Int
    ) : Thread() {
        var text: String? = null
        var color: Int = 0

        // 0 renders the image as text, anything else as blocks
        private var renderMode = 1

        /**
         * Returns the same bytes it writes to outputFile, or null after an Exception; any other
         * Throwable is rethrown after the streams are closed, so run sends no message in that
         * case.
         */
        private fun renderToPng(
            file: File, outputFile: File?, text: String?, block: Int
        ): ByteArray? {
            val degree = ImageUtils.getBitmapDegree(file.absolutePath)
            val srcBitmap = ImageUtils.rotateBitmapByDegree(
                FileUtil.decodeSampleBitmapFromPath(
                    file.absolutePath, 1024, 1024
                ), degree
            )
            // renderMode starts at 1, so getBlockBitmap is the branch taken unless it is changed.
            val bitmap: Bitmap = if (renderMode == 0) {
                ImageUtils.getTextBitmap(srcBitmap, color, text, block)
            } else {
                ImageUtils.getBlockBitmap(srcBitmap, block)
            }

            var fos: FileOutputStream? = null
            var baos: ByteArrayOutputStream? = null
            return try {
                fos = FileOutputStream(outputFile)
                baos = ByteArrayOutputStream()
                // PNG is lossless, so the quality value of 100 does not affect the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
                val data = baos.toByteArray()
                fos.write(data, 0, data.size)
                fos.flush()
                // Each close has its own try, so a failing close of fos still lets baos be closed
                // and data be returned.
                try {
                    fos.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                try {
                    baos.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                data
            } catch (e: Exception) {
                e.printStackTrace()
                if (fos != null) {
                    try {
                        fos.close()
                    } catch (e2: IOException) {
                        e2.printStackTrace()
                    }
                }
                if (baos != null) {
                    try {
                        baos.close()
                    } catch (e3: IOException) {
                        e3.printStackTrace()
                    }
                }
                null
            } catch (th: Throwable) {
                if (fos != null) {
                    try {
                        fos.close()
                    } catch (e4: IOException) {
                        e4.printStackTrace()
                    }
                }
                if (baos != null) {
                    try {
                        baos.close()
                    } catch (e5: IOException) {
                        e5.printStackTrace()
                    }
                }
                throw th
            }
        }

        override fun run() {
            val data = renderToPng(inputFile, outputFile, text, fontSize)
            // obtainMessage sets what to 1 and obj to data, which renderHandler reads back.
            handler.sendMessage(handler.obtainMessage(1, data))
        }
    }
}
