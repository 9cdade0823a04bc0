/*
 * Lets the user pick an image, start a LoadingThread behind a loading dialog, and save whatever
 * ivFull shows as a timestamped PNG. Each of the three buttons first requests storage write
 * permission and goes on only when every requested permission is granted. A picker result decodes
 * the first chosen image (1024 by 1024 requested size, then rotated by its stored degree) into the
 * bitmap field and clears imageUsed. processImage and saveImage both stop with a hint while bitmap
 * is null, and processImage starts work only once per pick. Saving runs on a background thread,
 * then media-scans the file and reports back on the UI thread.
 */
package com.caldatra.spirit.picture

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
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
import com.caldatra.base.utils.lowpoly.PolyfunKey
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityPictureLowpolyBinding
import dialog.TipsDialog
import com.hjq.permissions.OnPermissionCallback as PermissionCallback
import task.LoadingThread
import java.text.SimpleDateFormat
import java.util.Date

@Route(path = "/spirit/PictureLowPolyActivity")
class PictureLowPolyActivity : BaseVBActivity<ActivityPictureLowpolyBinding>(R.layout.activity_picture_lowpoly) {
    /**
     * Assigned in initView and later read by the save thread to build the target folder path.
     */
    private lateinit var context: Context

    override fun initView() {
        initTitle()
        initData()
        context = this
        // Resets the shared PolyfunKey.pc to 1200 on every initView so an earlier value does not
        // carry over; the seekbar listener overwrites it once the user drags.
        PolyfunKey.pc = 1200
        pickIntent.type = "image/*"
        // Lets the picker return several images through clipData, though onActivityResult keeps
        // only the first.
        pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        binding.btnPickImages.setOnClickListener {
            // All three buttons follow the same permission flow and differ only in the action they
            // run on full grant.
            PermissionsUtils.getWriteStorage(this).request(object : PermissionCallback {
                override fun onDenied(permissions: List<String>, never: Boolean) {
                    super.onDenied(permissions, never)
                    ToastUitls.showShortToast(this@PictureLowPolyActivity, "图片操作需要读写权限")
                }

                override fun onGranted(permissions: List<String>, all: Boolean) {
                    // A partial grant (all == false) is treated like a denial: the toast shows and
                    // nothing is started.
                    if (!all) {
                        ToastUitls.showShortToast(this@PictureLowPolyActivity, "图片操作需要读写权限")
                        return
                    }
                    startActivityForResult(pickIntent, requestCode)
                }
            })
        }
        binding.btnProcess.setOnClickListener {
            PermissionsUtils.getWriteStorage(this).request(object : PermissionCallback {
                override fun onDenied(permissions: List<String>, never: Boolean) {
                    super.onDenied(permissions, never)
                    ToastUitls.showShortToast(this@PictureLowPolyActivity, "图片操作需要读写权限")
                }

                override fun onGranted(permissions: List<String>, all: Boolean) {
                    if (!all) {
                        ToastUitls.showShortToast(this@PictureLowPolyActivity, "图片操作需要读写权限")
                        return
                    }
                    processImage()
                }
            })
        }
        binding.btnSave.setOnClickListener {
            PermissionsUtils.getWriteStorage(this).request(object : PermissionCallback {
                override fun onDenied(permissions: List<String>, never: Boolean) {
                    super.onDenied(permissions, never)
                    ToastUitls.showShortToast(this@PictureLowPolyActivity, "图片操作需要读写权限")
                }

                override fun onGranted(permissions: List<String>, all: Boolean) {
                    if (!all) {
                        ToastUitls.showShortToast(this@PictureLowPolyActivity, "图片操作需要读写权限")
                        return
                    }
                    saveImage()
                }
            })
        }
        // From here on, every seekbar change is written straight into PolyfunKey.pc.
        binding.seekbarPc.setOnProgressChangeListener(PcSeekBarListener())
    }

    /**
     * Compared in onActivityResult to recognise the result of the picker launched above.
     */
    val requestCode = 101
    private val pickIntent = Intent(Intent.ACTION_GET_CONTENT)
    private var bitmap: Bitmap? = null
    /**
     * True once processImage has been called for the current bitmap; only a new pick sets it back
     * to false.
     */
    private var imageUsed = false

    fun processImage() {
        if (bitmap == null) {
            TipsDialog.create(this)
                .setTitle("温馨提示")
                .setMessage("请先选择图片")
                .setColor(Color.parseColor("#F44336"))
                .show()
            return
        }
        // A second press after the same pick shows a hint instead of starting another
        // LoadingThread.
        if (imageUsed) {
            TipsDialog.create(this)
                .setTitle("温馨提示")
                .setMessage("请重新选择图片")
                .setColor(Color.parseColor("#4caf50"))
                .show()
        } else {
            showLoadingDialog(this)
            // The dismiss action is handed to LoadingThread with this activity, so the loading
            // dialog stays until that runnable is run.
            val runnable = Runnable { dismissLoadingDialog() }
            val lt = LoadingThread(this, runnable)
            lt.start()
        }
        // Set in both branches, so after the first press every later press only shows the hint
        // until a new image is picked.
        imageUsed = true
    }

    @SuppressLint("SetTextI18n")
    fun saveImage() {
        if (bitmap == null) {
            TipsDialog.create(this)
                .setTitle("温馨提示")
                .setMessage("请先选择或者生成图片")
                .setColor(resources.getColor(R.color.error))
                .show()
            return
        }
        // 显示加载对话框
        showLoadingDialog(this)
        // 开启一个线程保存图片
        @SuppressLint("SimpleDateFormat")
        val runnable = Runnable {
            // Saves the drawable currently in ivFull, not the bitmap field; anything other than a
            // BitmapDrawable there makes the cast throw.
            val drawable = binding.ivFull.drawable
            val savedFile = Utils.SaveImage(
                (drawable as BitmapDrawable).bitmap,
                FileUtil.getDirName(context) + "/LowPoly图片/",
                "Image-" + SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(Date()) + ".png"
            )
            // Scanning makes the new file known to the media store; the callback receives the
            // resulting uri.
            MediaScannerConnection.scanFile(
                this, arrayOf(savedFile), arrayOf("image/*")
            ) { s, uri ->
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                intent.data = uri
                // Also broadcasts a scan request with that uri before closing the loading dialog.
                sendBroadcast(intent)
                dismissLoadingDialog()
                // The scan callback can arrive off the main thread, so the alert and the view
                // changes are posted to it.
                runOnUiThread {
                TipsDialog.create(this)
                    .setTitle("保存成功")
                    .setMessage("已保存到$savedFile")
                    .setColor(resources.getColor(R.color.success))
                    .show()
                    // Leaves only the posted block, after the success dialog has already been
                    // shown.
                    if (binding.btnPreview == null) return@runOnUiThread
                    val relativePath = FileUtil.getDirName(context) + "/LowPoly图片/"
                    binding.btnPreview.visibility = View.VISIBLE
                    // Shows the same folder the file was written to, and the click opens that
                    // folder.
                    binding.btnPreview.text = "查看预览： 系统路径$relativePath"
                    binding.btnPreview.setOnClickListener {
                        FileUtil.openFolder(this, relativePath)
                    }
                }
            }
        }
        Thread(runnable).start()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or any other request code leaves bitmap and imageUsed unchanged.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            val imageUris = ArrayList<String>()
            if (data != null) {
                // clipData is set when several images were chosen; otherwise the single image
                // comes in data.data.
                if (data.clipData != null) {
                    // 选中了多张图片
                    val count = data.clipData!!.itemCount
                    for (i in 0 until count) {
                        val imageUri = data.clipData!!.getItemAt(i).uri
                        val filePath = FileUtil.convertUriToFilePath(applicationContext, imageUri)
                        imageUris.add(filePath)
                    }
                } else {
                    // 只选中了一张图片
                    val imageUri = data.data
                    val filePath = FileUtil.convertUriToFilePath(applicationContext, imageUri)
                    imageUris.add(filePath)
                }
                binding.ivFull.visibility = View.VISIBLE
                // Only the first path is used; its rotation degree is read from the file and
                // applied after downsampling.
                val degree = ImageUtils.getBitmapDegree(imageUris[0])
                bitmap = FileUtil.decodeSampleBitmapFromPath(imageUris[0], 1024, 1024)
                bitmap = ImageUtils.rotateBitmapByDegree(bitmap, degree)
                binding.ivFull.setImageBitmap(bitmap)
                // Clears the flag so processImage will run again for the newly loaded picture.
                imageUsed = false
            }
        }
    }
}
