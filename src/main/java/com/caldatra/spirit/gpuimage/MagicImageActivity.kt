/*
 * Displays a bitmap through GPUImage on a GLSurfaceView, lets the user apply and adjust filters,
 * swap in a new image from the album or camera, and save the filtered result. initView creates
 * gpuImage and loads the cached "gpuimage.jpg" or a drawable fallback, and onClick routes to the
 * filter dialog, the permission-gated picker or the save path. New images come back through
 * onActivityResult, which releases the old bitmap, decodes, crops, caches and displays the
 * replacement. Saving runs on a worker thread and returns to the UI thread to finish. The bitmap
 * field is shared by all these paths, and gpuImage is force-unwrapped everywhere after initView.
 */
package com.caldatra.spirit.gpuimage

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.opengl.GLSurfaceView
import android.provider.MediaStore
import android.view.View

import androidx.core.content.FileProvider

import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.R as BaseR
import com.caldatra.base.utils.FileUtil
import com.caldatra.base.utils.PermissionsUtils
import com.caldatra.base.utils.ToastUitls
import com.caldatra.base.utils.Utils
import com.caldatra.base.utils.crop.Crop
import com.caldatra.base.utils.crop.FileUtils
import com.caldatra.base.widget.utils.LogUtils
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityGpuImageBinding

import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date

import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.util.GPUImageFilterTools

import com.hjq.permissions.OnPermissionCallback as PermissionCallback

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

import com.caldatra.base.utils.BitmapUtils

import dialog.TipsDialog

@Route(path = "/spirit/MagicImageActivity")
class MagicImageActivity : BaseVBActivity<ActivityGpuImageBinding>(R.layout.activity_gpu_image), View.OnClickListener {

    /**
     * Current filter; setFilter compares its class against a newly chosen one to skip redundant
     * swaps.
     */
    private var filter: GPUImageFilter? = null
    private var gpuImage: GPUImage? = null
    /**
     * Rebuilt by setFilter for each new filter, and null until one is chosen, so onAdjust does
     * nothing before that.
     */
    private var filterAdjuster: GPUImageFilterTools.FilterAdjuster? = null
    private var context: Context? = null
    /**
     * Read and replaced by initView, onActivityResult and the save thread, and recycled by
     * onSaveComplete.
     */
    private var bitmap: Bitmap? = null
    /**
     * Set by takePicture and read back in onActivityResult under request code 100 to open the
     * captured file.
     */
    private var photoUri: Uri? = null
    private var surfaceView: GLSurfaceView? = null
    private val filterTools: GPUImageFilterTools = GPUImageFilterTools()

    /**
     * Runs on a worker thread started by startSaveImage. The name carries the date and the
     * time to the second, so two saves within the same second get the same file name.
     */
    private fun saveImage() {
        val fileName = "Image-" + SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(Date()) + ".png"
        val image = gpuImage ?: return
        // Replaces the field with the filtered copy, which onSaveComplete later recycles.
        bitmap = image.getBitmapWithFilterApplied()
        val filePath: String = Utils.SaveImage(bitmap, FileUtil.getDirName(context) + "/魔法滤镜/", fileName)
        // The broadcast is sent from the scan callback, and every UI step is posted to the main
        // thread.
        MediaScannerConnection.scanFile(context, arrayOf(filePath), arrayOf("image/*")) { path, uri -> //扫描完成
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = uri
            sendBroadcast(intent)

            runOnUiThread {
            TipsDialog.create(this)
                .setTitle("保存成功")
                .setMessage("已保存到" + filePath)
                .setColor(resources.getColor(R.color.success))
                .show()
            dismissLoadingDialog()
            onSaveComplete() }
        }
    }

    /**
     * Leaves bitmap null, so the next onActivityResult skips its recycle step.
     */
    private fun onSaveComplete() {
        if (bitmap != null) {
            bitmap?.recycle()
            if (bitmap != null) {
                bitmap = null
            }
        }
        ToastUitls.showShortToast(context, "保存成功")
    }

    override fun initView() {
        initTitle()
        initBackButton()
        binding.changeBtn.setOnClickListener(this)
        binding.saveBtn.setOnClickListener(this)
        dismissLoadingDialog()
        context = this
        gpuImage = GPUImage(this)
        // Prefers the image that onActivityResult cached earlier, and falls back to the bundled
        // drawable when none is found.
        bitmap = BitmapUtils.getBitmapFromLocal("gpuimage.jpg")
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.image_secondfloor)
        }
        surfaceView = findViewById<View>(R.id.surfaceView) as GLSurfaceView
        // The surface is attached first, and the image is set on it afterwards.
        gpuImage?.setGLSurfaceView(surfaceView)
        gpuImage?.setImage(bitmap)
        binding.changeImage.setOnClickListener(this)
    }

    private fun requestWriteStoragePermission() {
        //申请权限
        PermissionsUtils.getWriteStorage(this).request(object : PermissionCallback {
            override fun onDenied(permissionsGranted: MutableList<String>, isAlwaysDenied: Boolean) {
                super.onDenied(permissionsGranted, isAlwaysDenied)
                ToastUitls.showShortToast(this@MagicImageActivity, "图片操作需要读写权限");
            }

            override fun onGranted(
                permissionsGranted: MutableList<String>,
                allGarnted: Boolean
            ) {
                // Only a full grant opens the picker; a partial grant shows the same toast as a
                // denial.
                if (!allGarnted) {
                    ToastUitls.showShortToast(this@MagicImageActivity, "图片操作需要读写权限")
                } else {
                    showAlbumDialog()
                }
            }
        })
    }

    private fun showAlbumDialog() {
        val dialog = AlertDialog.Builder(this)
        dialog.setItems(
            BaseR.array.select_album
        ) { dialog, which ->
            run {
                LogUtils.d(TAG, "which=$which")
                // Indices follow the order of select_album: 0 album, 1 camera, 2 cancel.
                when (which) {
                    // 从相册中选择图像
                    0 -> {
                        // onActivityResult reads a picked image from data.data under request code
                        // 9162.
                        Crop.pickImage(this)
                    }
                    // 从相机中选择图像
                    1 -> {
                        // The camera is opened only after this second permission is fully granted.
                        PermissionsUtils.getCamera(this).request(object :
                            PermissionCallback {
                            override fun onDenied(
                                permissionsGranted: List<String>,
                                isAlwaysDenied: Boolean
                            ) {
                                super.onDenied(permissionsGranted, isAlwaysDenied)
                                ToastUitls.showShortToast(this@MagicImageActivity, "本操作需要相机权限");
                            }

                            override fun onGranted(
                                permissionsGranted: List<String>,
                                allGranted: Boolean
                            ) {
                                if (!allGranted) {
                                    ToastUitls.showShortToast(this@MagicImageActivity, "本操作需要相机权限");
                                } else {
                                    takePicture();
                                }
                            }
                        })
                    }
                    // 取消操作
                    2 -> {
                        dialog.dismiss()
                    }
                }
            }
        }
        dialog.show()
    }

    private fun startSaveImage() {
        System.currentTimeMillis()
        showLoadingDialog(this)
        // Rendering the filtered bitmap and writing the file run off the UI thread; saveImage
        // hands its closing steps back to the UI thread.
        Thread(Runnable { saveImage() }).start()
    }

    private fun setFilter(filter: GPUImageFilter?) {
        // A null or same-class filter is ignored once one is set, so picking the same filter type
        // twice keeps the existing instance and its adjusted value; while none is set, any
        // argument, even null, is accepted.
        if (this.filter != null && (filter == null || this.filter!!.javaClass == filter.javaClass)) {
            return
        }
        this.filter = filter
        gpuImage!!.setFilter(this.filter)
        // A new adjuster is made so that later onAdjust calls act on the filter just installed.
        filterAdjuster = GPUImageFilterTools.FilterAdjuster(this.filter)
    }

    private fun takePicture() {
        LogUtils.d(TAG, "takePicture begin")
        val folderPath = FileUtils.NEWS_PICTURE
        val file = File(folderPath)
        if (!file.exists()) {
            file.mkdirs()
        }
        // The millisecond timestamp gives each capture its own file in NEWS_PICTURE.
        val cameraFile = File(folderPath + System.currentTimeMillis() + ".png")
        // The authority must match a FileProvider declared under packageName + ".file-provider",
        // or getUriForFile throws.
        photoUri = FileProvider.getUriForFile(
            this,
            packageName + ".file-provider",
            cameraFile
        )
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        // Request code 100 is the one onActivityResult checks to read photoUri back.
        startActivityForResult(intent, 100)
        LogUtils.d(TAG, "takePicture end")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Codes 101 and 102 go on to reload whatever the result; others stop unless RESULT_OK. For
        // example, a cancelled camera capture (100, RESULT_CANCELED) returns here and keeps the
        // current image.
        if (resultCode != RESULT_OK && requestCode != 101 && requestCode != 102) {
            return
        }
        // Runs for every result that goes on to load an image, so the previous bitmap is
        // recycled before any replacement is decoded.
        if (bitmap != null) {
            // The image is cleared from gpuImage first, and only then is the bitmap recycled.
            gpuImage!!.deleteImage()
            bitmap!!.recycle()
            bitmap = null
        }
        var stream: InputStream? = null;
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (null != photoUri) {
                var bt: Bitmap? = null
                try {
                    stream = contentResolver.openInputStream(photoUri!!)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace();
                    ToastUitls.showShortToast(context, "图片读取失败")
                }
                // If opening failed, stream is still null here.
                bt = BitmapFactory.decodeStream(stream)
                bitmap = bt
                if (bt != null) {
                    bitmap =
                        BitmapUtils.startActionCrop(bt, 1080)
                    BitmapUtils.saveBitmap("gpuimage.jpg", bt)
                }
            }
        } else if (requestCode == 101 || requestCode == 102) {
            // Reloads the cache written by an earlier capture or pick, with the same drawable
            // fallback as initView.
            bitmap = BitmapUtils.getBitmapFromLocal("gpuimage.jpg");
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(resources, R.drawable.image_secondfloor);
            }
        } else if (requestCode == 9162 && resultCode == RESULT_OK && data != null && data.data != null) {
            var newPhoto: Bitmap? = null
            try {
                // Same decode, crop and cache steps as the camera branch, reading from the URI the
                // picker returned.
                stream = contentResolver.openInputStream(data.data!!)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                ToastUitls.showShortToast(context, "图片读取失败")
            }
            newPhoto = BitmapFactory.decodeStream(stream)
            bitmap = newPhoto
            if (newPhoto != null) {
                bitmap =
                    BitmapUtils.startActionCrop(newPhoto, 1080)
                BitmapUtils.saveBitmap("gpuimage.jpg", newPhoto)
            }
        }
        // One close serves whichever branch opened a stream.
        stream?.close()
        // If nothing decoded, the cache and then the drawable are tried, so gpuImage always gets a
        // bitmap to show.
        if (bitmap == null) {
            bitmap = BitmapUtils.getBitmapFromLocal("gpuimage.jpg")
                ?: BitmapFactory.decodeResource(resources, R.drawable.image_secondfloor)
        }
        gpuImage!!.setImage(bitmap)
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {
        when (v.id) {
            R.id.change_btn -> filterTools.showDialog(
                this,
                object : GPUImageFilterTools.OnFilterChosenListener {
                    // Each slider change goes to the current adjuster, and then a render is
                    // requested so the surface redraws.
                    override fun onAdjust(value: Int) {
                        filterAdjuster?.adjust(value)
                        gpuImage!!.requestRender()
                    }

                    override fun onFilterChosen(filter: GPUImageFilter) {
                        setFilter(filter)
                        gpuImage!!.requestRender()
                    }
                }, 1
            )

            R.id.change_image -> {
                // Write permission comes first; the album/camera dialog opens only once it is
                // fully granted.
                requestWriteStoragePermission()
            }
            R.id.save_btn -> {
                startSaveImage()
            }
        }
    }

    /**
     * Clears the image from gpuImage and cleans up filterTools before the base class runs its own
     * teardown.
     */
    override fun onDestroy() {
        if (gpuImage != null) {
            gpuImage!!.deleteImage()
            gpuImage = null
        }
        filterTools.cleanup()
        super.onDestroy()
    }

    companion object {
        /**
         * Log tag for the takePicture and picker-selection messages.
         */
        private val TAG: String = MagicImageActivity::class.java.simpleName
    }
}
