/*
 * Lets the user load a picture, rotate and flip it in a custom view, and save what the view shows
 * as a PNG. On start it decodes "rotate.jpg" from local storage, or a bundled resource if that
 * fails, hands it to the view and binds a RotateHelper to that view. Every button goes through
 * onClick: rotating or flipping first disables the helper, and reset enables it again and
 * reapplies currentBitmap. Changing the image needs the storage permission, then a picker dialog,
 * then the gallery or camera, and onActivityResult decodes the result, stores it and puts it back
 * in the view.
 */
package com.caldatra.spirit.picture

import gesture.OnSingleScrollListener
import listener.OnRotateListener
import listener.OnScaleRatioChangeListener
import listener.OnSingleTapListener
import saving.SaveHooks
import com.caldatra.base.widget.utils.LogUtils as AppLogger
import common.OnDecodeListener
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import androidx.core.content.FileProvider
import dialog.TipsDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.utils.BitmapUtils
import com.caldatra.base.utils.FileUtil
import com.caldatra.base.utils.PermissionsUtils
import com.caldatra.base.utils.ToastUitls
import com.caldatra.base.utils.Utils
import com.caldatra.base.utils.crop.Crop
import com.caldatra.base.utils.crop.FileUtils
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityRotateBinding
import com.hjq.permissions.OnPermissionCallback as PermissionCallback
import rotate.RotateHelper
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The ARouter path lets other modules open this screen by its route string instead of by class.
 */
@Route(path = "/spirit/RotateActivity")
class RotateActivity :
    BaseVBActivity<ActivityRotateBinding>(R.layout.activity_rotate), View.OnClickListener,
    OnSingleScrollListener, OnDecodeListener, OnSingleTapListener, OnScaleRatioChangeListener,
    OnRotateListener {
    companion object {
        private val TAG = RotateActivity::class.java.simpleName
    }

    /**
     * The bitmap last given to the view; reset and onActivityResult reapply it and onDestroy
     * recycles it. It can be null after a failed decode in onActivityResult, and setBitmap then
     * receives null.
     */
    private var currentBitmap: Bitmap? = null
    private var rotateHelper: RotateHelper? = null
    /**
     * Set by launchTakePicture before the camera starts and read by onActivityResult for request
     * 100, so it must keep its value until that result arrives.
     */
    private var cameraImageUri: Uri? = null

    /**
     * loadBitmap must run before initRotate, which hands currentBitmap to the view. Click listeners
     * are attached last, once the helper exists.
     */
    override fun initView() {
        initTitle()
        initBackButton()
        loadBitmap()
        initRotate()
        initClicks()
    }

    /**
     * The saved "rotate.jpg" is tried first, so an image chosen in an earlier session comes back;
     * the mipmap resource is used only when that lookup returns null.
     */
    private fun loadBitmap() {
        currentBitmap = BitmapUtils.getBitmapFromLocal("rotate.jpg")
        if (currentBitmap == null) {
            currentBitmap = BitmapFactory.decodeResource(resources, R.mipmap.rotate_bg)
        }
    }

    private fun initRotate() {
        binding.rotateImage.setOnScaleRatioChangeListener(this)
        binding.rotateImage.setOnSingleScrollListener(this)
        binding.rotateImage.setOnSingleTapListener(this)
        binding.rotateImage.setOnDecodeListener(this)
        binding.rotateImage.setOnRotateListener(this)
        // The view's listeners are attached before the helper exists; the helper is then bound and
        // set up before the bitmap is set and rotation is enabled.
        rotateHelper = RotateHelper(this, binding.rotateImage)
        rotateHelper!!.bind(this)
        rotateHelper?.setup()
        binding.rotateImage.setBitmap(currentBitmap)
        rotateHelper?.setEnabled(true)
    }

    private fun initClicks() {
        binding.changeImage.setOnClickListener(this)
        binding.saveBtn.setOnClickListener(this)
        binding.horizontalLayout.setOnClickListener(this)
        binding.verticalLayout.setOnClickListener(this)
        binding.rotateRight.setOnClickListener(this)
        binding.rotateLeft.setOnClickListener(this)
        binding.resetBtn.setOnClickListener(this)
    }

    /**
     * The picker dialog opens only when every requested permission is granted; a denial or a
     * partial grant both show the same toast.
     */
    private fun requestWriteStoragePermission() {
        PermissionsUtils.getWriteStorage(this)
            .request(object : PermissionCallback {
                override fun onDenied(permissions: MutableList<String>, isReject: Boolean) {
                    super.onDenied(permissions, isReject)
                    ToastUitls.showShortToast(this@RotateActivity, "图片操作需要读写权限")
                }

                override fun onGranted(permissions: MutableList<String>, isAll: Boolean) {
                    if (isAll) {
                        showSelectDialog()
                    } else {
                        ToastUitls.showShortToast(this@RotateActivity, "图片操作需要读写权限")
                    }
                }
            })
    }

    private fun showSelectDialog() {
        val builder = AlertDialog.Builder(this)
        // The item index picks the source: 0 opens the gallery picker, 1 asks for camera
        // permission and then starts the camera, and 2 just closes the dialog.
        builder.setItems(com.caldatra.base.R.array.select_album) { di, which ->
            AppLogger.d(TAG, "which=$which")
            when (which) {
                0 -> Crop.pickImage(this)
                1 -> PermissionsUtils.getCameraStorage(this)
                    .request(object : PermissionCallback {
                        override fun onDenied(
                            permissions: MutableList<String>,
                            isReject: Boolean,
                        ) {
                            super.onDenied(permissions, isReject)
                            ToastUitls.showShortToast(this@RotateActivity, "拍照操作需要相机权限")
                        }

                        override fun onGranted(permissions: MutableList<String>, isAll: Boolean) {
                            if (isAll) {
                                launchTakePicture()
                            } else {
                                ToastUitls.showShortToast(this@RotateActivity, "拍照操作需要相机权限")
                            }
                        }
                    })

                2 -> di.dismiss()
            }
        }
        builder.create().show()
    }

    private fun saveRotatedImage() {
        showLoadingDialog(this)
        binding.rotateImage.invalidate()
        // The cache captures the view as drawn, with its rotation and flips. A copy of it is
        // saved, and only the file write runs off the UI thread.
        binding.rotateImage.setDrawingCacheEnabled(true) // 允许当前的View生成Cache
        // The copy is taken before the cache is turned off on the next line, because disabling the
        // drawing cache discards the cached bitmap, so the worker thread holds its own ARGB_8888
        // copy.
        val captured = binding.rotateImage.getDrawingCache()?.copy(Bitmap.Config.ARGB_8888, false)
        binding.rotateImage.setDrawingCacheEnabled(false)
        Thread(Runnable {
            // If the view produced no cache, the loading dialog is closed on the UI thread and the
            // worker thread ends without writing anything.
            val bitmap = captured ?: run {
                runOnUiThread { dismissLoadingDialog() }
                return@Runnable
            }
            // The name uses the time down to the second, so two saves within the same second get
            // the same file name.
            val savedFile = Utils.SaveImage(
                bitmap,
                FileUtil.getDirName(this) + "/旋转工具/",
                "Image-" + SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(Date()) + ".png"
            )
            // Scanning the new file makes it show up in the media store; the completion callback
            // also broadcasts the scanned URI.
            MediaScannerConnection.scanFile(
                this,
                arrayOf<String?>(savedFile),
                arrayOf<String?>("image/*"),
                object : MediaScannerConnection.OnScanCompletedListener {
                    override fun onScanCompleted(path: String?, uri: Uri?) {
                        val intent_media = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                        intent_media.data = uri
                        this@RotateActivity.sendBroadcast(intent_media)
                        // The scan callback may not run on the main thread, so the alert is
                        // posted to it.
                        runOnUiThread(Runnable {
                        TipsDialog.create(this@RotateActivity)
                            .setTitle("保存成功").setMessage("已保存到$savedFile")
                            .setColor(this@RotateActivity.resources.getColor(R.color.success))
                            .show()
                        dismissLoadingDialog()
                        SaveHooks.onSaved()
                            // Only the captured copy is recycled here; the bitmap held by the view
                            // and currentBitmap are left alone.
                            bitmap.recycle()
                            ToastUitls.showShortToast(this@RotateActivity, "保存成功")
                        })
                    }
                })
        }).start()
    }

    /**
     * Makes the picture folder if it is missing, names the file by the current time in
     * milliseconds, and passes a FileProvider URI as the camera's output so the photo is written
     * to that file.
     */
    private fun launchTakePicture() {
        AppLogger.d(TAG, "takePicture begin")

        val dirFile = File(FileUtils.NEWS_PICTURE)
        val action = "android.media.action.IMAGE_CAPTURE"

        if (!dirFile.exists()) {
            dirFile.mkdirs()
        }

        val file = File(FileUtils.NEWS_PICTURE + System.currentTimeMillis() + ".png")
        // The authority must match a FileProvider declared for this package, or getUriForFile
        // throws.
        val authority = this.packageName + ".file-provider"
        cameraImageUri = FileProvider.getUriForFile(this, authority, file)

        val intent = Intent(action)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)
        // Request code 100 is the one onActivityResult checks before reading cameraImageUri.
        startActivityForResult(intent, 100)

        AppLogger.d(TAG, "takePicture end")
    }

    /**
     * Each decode report just redraws the view; count is not used.
     */
    override fun onDecoded(count: Int) {
        binding.rotateImage.refresh()
    }

    override fun onScroll(
        e1: MotionEvent,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float,
    ): Boolean {
        // Returning false reports every single-finger scroll as not handled here.
        return false
    }

    override fun onSingleTap(x: Float, y: Float) {
    }

    override fun onScaleRatioChanged() {
    }

    /**
     * When the view itself reports a rotation, the helper is disabled, as on the rotate and flip
     * button paths.
     */
    override fun onRotate() {
        rotateHelper?.setEnabled(false)
    }

    /**
     * The isRecycled check stops a second recycle of a bitmap that is already recycled.
     */
    private fun recycleBitmap() {
        if (currentBitmap != null) {
            if (!currentBitmap!!.isRecycled) {
                currentBitmap?.recycle()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The view is cleared for every result, cancelled ones included; the lines at the end then
        // reset the helper and set currentBitmap again, so a cancelled pick shows the previous
        // image.
        binding.rotateImage.clear()
        var stream: InputStream? = null
        // 100 is the camera request started in launchTakePicture
        if (requestCode == 100 && resultCode == RESULT_OK) {
            try {
                val uri = cameraImageUri
                if (uri != null) {
                    stream = contentResolver.openInputStream(uri)
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
            // use closes the stream after decoding; if the stream never opened, bitmap and
            // currentBitmap both become null.
            val bitmap = stream?.use { BitmapFactory.decodeStream(it) }
            currentBitmap = bitmap
            if (bitmap != null) {
                // The view gets the result of startActionCrop with 1080, while the decoded bitmap
                // itself is written to "rotate.jpg", the file loadBitmap reads on the next launch.
                currentBitmap = BitmapUtils.startActionCrop(bitmap, 1080)
                BitmapUtils.saveBitmap("rotate.jpg", bitmap)
            }
        } else if (requestCode == 101 || requestCode == 102) {
            // For 101 and 102 the image is reloaded from "rotate.jpg" whatever the result code,
            // and the fallback is image_secondfloor, not the mipmap used by loadBitmap.
            val localCurrentBitmap = BitmapUtils.getBitmapFromLocal("rotate.jpg")
            currentBitmap = localCurrentBitmap
            if (localCurrentBitmap == null) {
                currentBitmap = BitmapFactory.decodeResource(resources, R.drawable.image_secondfloor)
            }
        } else if (requestCode == 9162 && resultCode == RESULT_OK) {
            // Here the image URI comes from the returned intent's data rather than cameraImageUri;
            // after that the same decode, crop and save steps as the camera branch are used.
            if (null != data && null != data.data) {
                try {
                    stream = contentResolver.openInputStream(data.data!!)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
                val bitmap = stream?.use { BitmapFactory.decodeStream(it) }
                currentBitmap = bitmap
                if (bitmap != null) {
                    currentBitmap = BitmapUtils.startActionCrop(bitmap, 1080)
                    BitmapUtils.saveBitmap("rotate.jpg", bitmap)
                }
            }
        }
        // The helper is enabled and reset before the new bitmap is set, the same order the reset
        // button uses.
        rotateHelper?.setEnabled(true)
        rotateHelper?.reset()
        binding.rotateImage.setBitmap(currentBitmap)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.change_image -> requestWriteStoragePermission()
            R.id.save_btn -> saveRotatedImage()
            // Both flip buttons share this branch; the view receives the clicked id and uses it to
            // choose the flip.
            R.id.horizontal_layout, R.id.vertical_layout -> {
                rotateHelper?.setEnabled(false)
                binding.rotateImage.flip(view.id)
            }

            R.id.rotate_right -> {
                rotateHelper?.setEnabled(false)
                rotateHelper?.rotateRight()
            }

            R.id.rotate_left -> {
                rotateHelper?.setEnabled(false)
                rotateHelper?.rotateLeft()
            }

            R.id.back_btn -> finish()
            // Reset enables the helper again after rotate or flip disabled it, and reapplies
            // currentBitmap so the view shows the unrotated image.
            R.id.reset_btn -> {
                rotateHelper?.setEnabled(true)
                rotateHelper?.reset()
                binding.rotateImage.setBitmap(currentBitmap)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The bitmap is recycled after super.onDestroy, once the screen is going away and the view
        // no longer needs it.
        recycleBitmap()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
