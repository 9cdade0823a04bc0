/*
 * Lets the user pick a photo, type some text, choose a background color, and turn the photo into a
 * text-based image on a background thread. Picking goes through a storage permission request and
 * ACTION_GET_CONTENT, and onActivityResult decodes the first chosen image into bitmap and
 * sourceFile. Converting checks the text and the permission, saves the shown image to a new file,
 * then starts TextImageThread. That thread re-reads sourceFile, renders, writes the PNG and posts
 * the bytes to handler as message 1. The handler runs on the main thread: it shows the result,
 * saves it again, triggers media scans and reveals a link to the output folder.
 */
package com.caldatra.spirit.picture

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.utils.FileUtil
import com.caldatra.base.utils.ImageUtils
import com.caldatra.base.utils.MediaScanner
import com.caldatra.base.utils.PermissionsUtils
import com.caldatra.base.utils.ToastUitls
import com.caldatra.base.utils.Utils
import com.caldatra.base.widget.ColorPickerDialogBuilder
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityPictureTextBinding
import com.flask.colorpicker.ColorPickerView
import com.hjq.permissions.OnPermissionCallback as PermissionCallback
import dialog.TipsDialog
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

/**
 * Registered under this ARouter path so other modules can open the screen by that string.
 */
@Route(path = "/spirit/PictureTextActivity")
class PictureTextActivity :
    BaseVBActivity<ActivityPictureTextBinding>(R.layout.activity_picture_text) {

    /**
     * Preview of the picked image, decoded with 1024x1024 sample bounds and EXIF-rotated.
     * startConvert only checks it for null, because the thread decodes sourceFile itself.
     */
    var bitmap: Bitmap? = null

    /**
     * Request code sent with the picker intent; onActivityResult ignores results that carry any
     * other code.
     */
    val requestCode = 101
    /**
     * Holds the latest conversion thread. Each convert replaces it, and nothing here stops an
     * earlier thread that is still running.
     */
    var task: TextImageThread? = null
    /**
     * Path of the first picked image. The thread re-reads the pixels from this file, so it must be
     * set before converting.
     */
    var sourceFile: File? = null
    private val pickIntent = Intent(Intent.ACTION_GET_CONTENT)
    /**
     * Background color passed to the renderer; it stays black until the user confirms another
     * color in the picker.
     */
    private var backColor = Color.BLACK
    private var scanner: MediaScanner? = null

    @SuppressLint("HandlerLeak")
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // A conversion can finish after the user has left the screen; touching views or
            // showing dialogs is then skipped.
            if (isFinishing || isDestroyed) return
            if (msg.what == 1) {
                // Message 1 carries the PNG bytes, or null when there was no input file or
                // rendering failed.
                val convertImage = msg.obj as? ByteArray
                if (convertImage == null) {
                    dismissLoadingDialog()
                    TipsDialog.create(this@PictureTextActivity)
                        .setTitle("转换失败").setMessage("图片转换失败")
                        .setColor(resources.getColor(R.color.error))
                        .show()
                    return
                }
                val imageBitmap = BitmapFactory.decodeByteArray(
                    convertImage, 0, convertImage.size
                )
                binding.ivTarget.setImageBitmap(imageBitmap)
                // saveOutputImage here writes the freshly displayed result to another timestamped
                // file, and the dialog reports that file's path.
                TipsDialog.create(this@PictureTextActivity)
                    .setTitle("转换成功").setMessage("已保存到" + saveOutputImage().absolutePath)
                    .setColor(resources.getColor(R.color.success))
                    .show()
                dismissLoadingDialog()

                // This scan runs after every conversion in the activity's lifetime.
                run {
                    // saveOutputImage is called yet again, so the scanned path belongs to a
                    // further copy of the rendered image.
                    val fileList = arrayOf(
                        saveOutputImage().absolutePath
                    )
                    MediaScannerConnection.scanFile(
                        this@PictureTextActivity, fileList, null
                    ) { path, uri ->
                        notifyMediaScanned(
                            path, uri
                        )
                    }
                }
                // The handler already runs on the main thread, so runOnUiThread runs this block at
                // once.
                runOnUiThread {
                    showPreviewLink()
                }
            }
        }
    }

    override fun initView() {
        initTitle()
        initBackButton()
        // Accepts any image type. EXTRA_ALLOW_MULTIPLE lets the picker return several images, but
        // only the first is used.
        pickIntent.setType("image/*")
        pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        binding.fabPickImage.setOnClickListener { onPickImageClick(it) }
        binding.fabConvert.setOnClickListener { onConvertClick(it) }
        binding.fabColor.setOnClickListener { onColorClick(it) }
        binding.edContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
                // Clears the empty-text error set by onConvertClick as soon as the user edits the
                // field.
                binding.tilContent.isErrorEnabled = false
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    private fun onPickImageClick(view: View) {
        PermissionsUtils.getWriteStorage(this@PictureTextActivity).request(object :
            PermissionCallback {
            override fun onGranted(permissions: List<String>, isGranted: Boolean) {
                // When isGranted is false the request came back without a full grant, so a toast
                // is shown instead of opening the picker.
                if (isGranted) {
                    startActivityForResult(pickIntent, requestCode)
                } else {
                    ToastUitls.showShortToast(
                        this@PictureTextActivity, "图片操作需要读写权限"
                    )
                }
            }

            override fun onDenied(
                permissions: List<String>,
                isAlwaysDenied: Boolean
            ) {
                super.onDenied(permissions, isAlwaysDenied)
                ToastUitls.showShortToast(
                    this@PictureTextActivity, "图片操作需要读写权限"
                )
            }
        })
    }

    private fun onConvertClick(view: View) {
        // Empty text is rejected before asking for permission; startConvert repeats this check
        // after the grant.
        if (TextUtils.isEmpty(binding.edContent.text)) {
            binding.tilContent.error = "请输入文字内容"
            binding.tilContent.isErrorEnabled = true
            return
        }

        PermissionsUtils.getWriteStorage(this@PictureTextActivity).request(object :
            PermissionCallback {
            override fun onGranted(permissions: List<String>, isGranted: Boolean) {
                if (isGranted) {
                    startConvert()
                } else {
                    ToastUitls.showShortToast(
                        this@PictureTextActivity, "图片操作需要读写权限"
                    )
                }
            }

            override fun onDenied(
                permissions: List<String>,
                isAlwaysDenied: Boolean
            ) {
                super.onDenied(permissions, isAlwaysDenied)
                ToastUitls.showShortToast(
                    this@PictureTextActivity, "图片操作需要读写权限"
                )
            }
        })
    }

    private fun onColorClick(v: View) {
        val colorPickerDialogBuilder = ColorPickerDialogBuilder.with(v.context).setTitle("背景颜色")
            .initialColor(backColor).wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
            .density(12).setOnColorSelectedListener { onColorChanged(it) }
            .setPositiveButton("确定") { dialog, selectedColor, allColors ->
                onColorConfirm(
                    dialog,
                    selectedColor,
                    allColors
                )
            }.setNegativeButton("取消") { dialog, which -> onColorCancel(dialog, which) }
            .showColorEdit(true).showAlphaSlider(false)
            .setColorEditTextColor(resources.getColor(R.color.editTextColor))
        colorPickerDialogBuilder.build().show()
    }

    private fun onColorChanged(color: Int) {

    }


    private fun onColorCancel(dialog: DialogInterface, which: Int) {
    }


    private fun onColorConfirm(dialog: DialogInterface, selectedColor: Int, allColors: Array<Int>) {
        // Applies only to the next conversion and the card preview; a result already shown keeps
        // the color it was rendered with.
        backColor = selectedColor
        binding.card.setCardBackgroundColor(selectedColor)
    }

    // Saves the image currently shown into a new timestamped file on every call
    private fun saveOutputImage(): File {
        // Reads whatever bitmap the image view holds: the picked photo before conversion, and the
        // rendered result after it.
        val drawable = binding.ivTarget.getDrawable() as BitmapDrawable
        val bitmap = drawable.bitmap
        // The file name has one-second resolution, for example Image-…-14-05-09.png, so two calls
        // within the same second build the same name.
        val path = Utils.SaveImage(
            bitmap, FileUtil.getDirName(
                this@PictureTextActivity
            ) + "/图片文字化/",
            "Image-" + SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(
                Date(System.currentTimeMillis())
            ) + ".png"
        )
        return File(path)
    }

    private fun startConvert() {
        // bitmap is set only in onActivityResult, so this tip appears until an image has been
        // picked.
        if (bitmap == null) {
            TipsDialog.create(this@PictureTextActivity)
                .setTitle("温馨提示").setMessage("请先选择图片")
                .setColor(resources.getColor(R.color.error))
                .show()
            return
        }
        if (TextUtils.isEmpty(binding.edContent.text)) {
            return
        }

        // The loading dialog stays up until the handler receives message 1, which dismisses it on
        // both success and failure.
        showLoadingDialog(this@PictureTextActivity)
        // Creates the output file now from the displayed image; the thread then truncates it and
        // writes the rendered PNG over it.
        val outputFile = saveOutputImage()
        // The text and the seek bar progress are captured here, so edits made while rendering do
        // not affect this run.
        task = sourceFile?.let {
            TextImageThread(
                handler = handler,
                inputFile = it,
                outputFile = outputFile,
                backColor = backColor,
                text = binding.edContent.text.toString(),
                fontSize = binding.sdFontSize.progress
            )
        }
        task!!.start()

    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            val paths: MutableList<String> = ArrayList()
            data?.run {
                // clipData is filled when several items come back; otherwise the single Uri
                // arrives in data.
                if (clipData != null) {
                    val count = clipData!!.itemCount
                    for (i in 0 until count) {
                        val imageUri = clipData!!.getItemAt(i).uri
                        paths.add(FileUtil.convertUriToFilePath(applicationContext, imageUri))
                    }
                } else {
                    paths.add(FileUtil.convertUriToFilePath(applicationContext, this.data))
                }
                binding.ivTarget.visibility = View.VISIBLE
                // Only the first selection is kept, both as sourceFile and as the preview.
                sourceFile = File(paths[0])
                // The EXIF rotation is read from the file and applied after a sampled decode
                // bounded by 1024x1024.
                val degree = ImageUtils.getBitmapDegree(paths[0])
                val bitmap1 = FileUtil.decodeSampleBitmapFromPath(paths[0], 1024, 1024)
                bitmap = ImageUtils.rotateBitmapByDegree(bitmap1, degree)
                binding.ivTarget.setImageBitmap(bitmap)
            }
        }
    }

    inner class TextImageThread(
        private val handler: Handler,
        private val inputFile: File?,
        private val outputFile: File,
        private val backColor: Int,
        private val text: String,
        private val fontSize: Int
    ) : Thread() {
        /**
         * 0 selects getTextBitmap with the background color and text; any other value selects
         * getBlockBitmap, which uses only fontSize.
         */
        private var style = 0

        /**
         * Close errors are printed and swallowed, so they never replace the returned bytes or the
         * null result.
         */
        private fun closeQuietly(closeable: Closeable?) {
            try {
                closeable?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        fun renderImage(
            inputFile: File,
            outputFile: File,
            text: String,
            fontSize: Int
        ): ByteArray? {
            var os: FileOutputStream? = null
            var baos: ByteArrayOutputStream? = null
            // Decoded again from the file, off the UI thread, with the same bounds and rotation as
            // the preview, so the render matches what was shown.
            var bitmap: Bitmap =
                FileUtil.decodeSampleBitmapFromPath(inputFile.absolutePath, 1024, 1024)
            val degree = ImageUtils.getBitmapDegree(inputFile.absolutePath)
            bitmap = ImageUtils.rotateBitmapByDegree(bitmap, degree)
            val output: Bitmap
            output = if (style == 0) {
                ImageUtils.getTextBitmap(bitmap, backColor, text, fontSize)
            } else {
                ImageUtils.getBlockBitmap(bitmap, fontSize)
            }
            try {
                os = FileOutputStream(outputFile)
                baos = ByteArrayOutputStream()
                // PNG is lossless and ignores the quality value. The same byte array is written to
                // outputFile and also returned for display.
                output.compress(Bitmap.CompressFormat.PNG, 100, baos)
                val bytes = baos.toByteArray() //这里返回图片字节流
                os.write(bytes, 0, bytes.size)
                os.flush()
                return bytes
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                closeQuietly(os)
                closeQuietly(baos)
            }
            return null
        }

        override fun run() {
            var bytes: ByteArray? = null
            if (inputFile != null) {
                bytes = renderImage(inputFile, outputFile, text, fontSize)
            }
            // Posts message 1 whether or not rendering produced bytes, so the handler can dismiss
            // the loading dialog in either case.
            handler.sendMessage(handler.obtainMessage(1, bytes))
        }

    }

    private fun notifyMediaScanned(path: String?, uri: Uri?) {
        // A new MediaScanner replaces any earlier one, and it is handed the path of yet another
        // copy made by saveOutputImage.
        scanner = MediaScanner(this)
        scanner?.scanFile(saveOutputImage().absolutePath, "image/*")
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        // Broadcasts the content Uri that MediaScannerConnection reported for the file scanned in
        // the handler.
        mediaScanIntent.data = uri
        sendBroadcast(mediaScanIntent)
    }

    private fun openFolder(path: String?) {
        FileUtil.openFolder(this@PictureTextActivity, path)
    }


    private fun showPreviewLink() {

        // The view is nullable in the binding; when it is absent, no link is shown.
        binding.ivPreviewDone?.run {
            val destBase = FileUtil.getDirName(
                this@PictureTextActivity
            ) + "/图片文字化/"
            visibility = View.VISIBLE
            // The label and the click both point at the output folder, not at a single file.
            text = "查看预览： 系统路径" + destBase

            setOnClickListener {
                openFolder(destBase)
            }
        }
    }
}
