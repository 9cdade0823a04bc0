/*
 * Lets the user pick an image, shows it as a greyscale preview and saves it as a PNG file. The
 * select button asks for storage permission and then launches the shared pickIntent.
 * onActivityResult decodes the first picked file, converts it to grey, rotates it and stores it in
 * bitmap. The save button checks the same permission and then writes that stored bitmap on a
 * background thread. The save step returns to the UI thread to show the result dialog and the
 * saved folder. initView must configure pickIntent before a pick can work.
 */
package com.caldatra.spirit.picture

import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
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
import com.caldatra.spirit.databinding.ActivityPictureGreyBinding
import dialog.TipsDialog
import com.hjq.permissions.OnPermissionCallback as PermissionCallback
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

@Route(path = "/spirit/PictureGreyActivity")
class PictureGreyActivity : BaseVBActivity<ActivityPictureGreyBinding>(R.layout.activity_picture_grey) {
    /**
     * Sent with the picker intent and checked in onActivityResult, so that only the picker's
     * result is handled.
     */
    val requestCode = 101
    /**
     * A single instance that initView configures; getPickIntent hands out this same object rather
     * than a new one.
     */
    private val pickIntent = Intent(Intent.ACTION_GET_CONTENT)
    /**
     * Holds the already greyscale and rotated image after a pick. It is null until then, and
     * convertAndSave refuses to save while it is null.
     */
    var bitmap: Bitmap? = null

    companion object {
        /**
         * Reads every pixel into a row-major array, so pixel (row i, column j) sits at width*i+j.
         * Each pixel is replaced by a weighted grey, and the result goes into a new ARGB_8888
         * bitmap, leaving img untouched. For example, opaque pure red gives 0.3*255 = 76.5, which
         * truncates to 76 (0x4C), so the pixel becomes 0xFF4C4C4C.
         */
        fun toGreyscale(img: Bitmap): Bitmap {
            val width: Int
            val height: Int
            height = img.height
            width = img.width
            val pixels = IntArray(width * height)
            img.getPixels(pixels, 0, width, 0, 0, width, height)
            var p: Int
            for (i in 0 until height) {
                for (j in 0 until width) {
                    p = pixels[width * i + j]
                    // Kotlin infix calls group left to right, so the mask is applied before the
                    // shift.
                    val red = (p and 0x00FF0000 shr 16).toFloat()
                    val green = (p and 0x0000FF00 shr 8).toFloat()
                    val blue = (p and 0x000000FF).toFloat()

                    // 灰度
                    val gray = (0.3 * red + 0.59 * green + 0.11 * blue).toInt()
                    // Alpha is forced to 0xFF, so any transparency in the source becomes opaque.
                    pixels[width * i + j] = ((0xFF shl 24) or (gray shl 16) or (gray shl 8) or gray)
                }
            }
            val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            result.setPixels(pixels, 0, width, 0, 0, width, height)
            return result
        }

        fun getPickIntent(activity: PictureGreyActivity): Intent {
            return activity.pickIntent
        }

        /**
         * The picker is launched only when every requested permission is granted. A partial grant
         * shows the same toast as a denial.
         */
        fun pickImage(activity: PictureGreyActivity, view: View) {
            PermissionsUtils.getWriteStorage(activity).request(object : PermissionCallback {
                override fun onDenied(permissions: List<String>, neverAsk: Boolean) {
                    super.onDenied(permissions, neverAsk)
                    ToastUitls.showShortToast(activity, "图片操作需要读写权限")
                }

                override fun onGranted(permissions: List<String>, all: Boolean) {
                    if (!all) {
                        ToastUitls.showShortToast(activity, "图片操作需要读写权限")
                        return
                    }
                    // The chosen image comes back through onActivityResult under this requestCode.
                    activity.startActivityForResult(getPickIntent(activity), activity.requestCode)
                }
            })
        }

        /**
         * Uses the same permission gate as pickImage and then hands off to convertAndSave.
         */
        fun saveImage(activity: PictureGreyActivity, view: View) {
            PermissionsUtils.getWriteStorage(activity).request(object : PermissionCallback {

                override fun onDenied(permissions: List<String>, neverAsk: Boolean) {
                    super.onDenied(permissions, neverAsk)
                    ToastUitls.showShortToast(activity, "图片操作需要读写权限")
                }

                override fun onGranted(permissions: List<String>, all: Boolean) {
                    if (!all) {
                        ToastUitls.showShortToast(activity, "图片操作需要读写权限")
                        return
                    }
                    runConvertAndSave(activity)
                }
            })
        }

        fun runConvertAndSave(activity: PictureGreyActivity) {
            activity.convertAndSave()
        }

        /**
         * Runs on the worker thread started by convertAndSave. It writes activity.bitmap, which is
         * already grey, into the app's folder. The file name is built from the current time down
         * to milliseconds, so saves made in quick succession get distinct names.
         */
        fun saveGreyImage(activity: PictureGreyActivity) {
            val dirPath: String = FileUtil.getDirName(activity) + "/图片转黑白/"
            // The name carries the date and the time of day down to the millisecond.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS")
            val stringBuilder = StringBuilder()
            stringBuilder.append("Image-").append(simpleDateFormat.format(Date())).append(".png")
            val filename = stringBuilder.toString()
            val result: String = Utils.SaveImage(activity.bitmap, dirPath, filename)
            val arrayOfString = arrayOf(result)
            val arrayOfString1 = arrayOf("image/*")

            // Registers the saved path with the media scanner as an image. The callback also
            // broadcasts the scanned uri so that galleries pick it up.
            MediaScannerConnection.scanFile(activity, arrayOfString, arrayOfString1) { path, uri ->
                val media = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                media.data = uri
                activity.sendBroadcast(media)

                // The scanFile callback may not run on the main thread, so the alert and the view
                // update are posted to it.
                activity.runOnUiThread {
                TipsDialog.create(activity).setTitle("保存成功").setMessage("已保存到" + result).setColor(
                    activity.getResources().getColor(
                        R.color.success,
                    ),
                ).show()
                // Closes the loading dialog opened by convertAndSave.
                activity.dismissLoadingDialog()
                showPreview(activity) }
            }
        }

        /**
         * Rebuilds the same folder path as saveGreyImage; the two must stay identical for the
         * shown path and the opened folder to match the saved file.
         */
        fun showPreview(activity: PictureGreyActivity) {
            val path: String =
                FileUtil.getDirName(activity) + "/图片转黑白/"
            activity.binding.tvSavePath.visibility = View.VISIBLE
            activity.binding.tvSavePath.text = "查看预览： 系统路径$path"
            activity.binding.tvSavePath.setOnClickListener { view ->
                openSavedFolder(
                    activity,
                    path,
                    view,
                )
            }
        }

        fun openSavedFolder(activity: PictureGreyActivity, path: String, view: View) {
            FileUtil.openFolder(activity, path)
        }
    }

    override fun initView() {
        initData()

        pickIntent.setType("image/*")
        pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)

        binding.btnSelect.setOnClickListener { view: View ->
            pickImage(this, view)
        }
        binding.btnSave.setOnClickListener { view: View ->
            saveImage(this, view)
        }
    }

    /**
     * Converts nothing itself, because the conversion already happened when the image was picked.
     * It only shows a hint when no image has been picked yet, or else shows the loading dialog and
     * saves off the main thread.
     */
    fun convertAndSave() {
        if (bitmap == null) {
            TipsDialog.create(this).setTitle("温馨提示").setMessage("请先选择图片")
                .setColor(resources.getColor(R.color.error)).show()
            return
        }

        showLoadingDialog(this)
        Thread(
            Runnable { saveGreyImage(this) },
        ).start()
    }

    /**
     * Acts only on the picker's own request code, a RESULT_OK result and non-null data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode) {
            if (resultCode == RESULT_OK) {
                val fileNames: MutableList<String> = ArrayList()
                if (data != null) {
                    // A multi-selection arrives in clipData, while a single pick arrives in
                    // data.data.
                    if (data.clipData != null) {
                        val cd: ClipData? = data.clipData
                        for (i in 0 until cd!!.itemCount) {
                            val item: ClipData.Item = cd.getItemAt(i)
                            val filePath = FileUtil.convertUriToFilePath(
                                applicationContext,
                                item.uri,
                            )
                            fileNames.add(filePath)
                        }
                    } else {
                        val filePath =
                            FileUtil.convertUriToFilePath(
                                applicationContext,
                                data.data,
                            )
                        fileNames.add(filePath)
                    }
                    // 设置图片预览
                    binding.ivPreview.visibility = View.VISIBLE
                    // Only the first picked file is used. Its rotation degree is read from the
                    // file before it is decoded.
                    val degree = ImageUtils.getBitmapDegree(fileNames[0])
                    val src: Bitmap = FileUtil.decodeSampleBitmapFromPath(fileNames[0], 1024, 1024)
                    // The bitmap is converted to grey before it is rotated; rotating moves pixels
                    // without changing their colours, so the order does not affect the result.
                    bitmap = toGreyscale(src)
                    bitmap = ImageUtils.rotateBitmapByDegree(bitmap, degree)
                    binding.ivPreview.setImageBitmap(bitmap)
                }
            }
        }
    }
}
