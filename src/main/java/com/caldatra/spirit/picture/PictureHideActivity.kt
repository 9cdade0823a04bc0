/*
 * Lets the user pick two images, shows each in a preview, and combines them into a new bitmap with
 * BitmapPixelUtil.makeHideImage on a background thread while a progress bar updates. Each pick
 * first requests storage permission, then opens the system content picker. The result comes back
 * in onActivityResult, which decodes the chosen file, corrects its rotation and shows it in the
 * matching preview. The flags firstPicked and secondPicked are shared by the pick results and
 * startHiding: both must be true for the start button to appear and for a run to begin. A run
 * clears both flags until compositing ends. The result is saved as a PNG and passed to the media
 * scanner, and its folder appears as a clickable message.
 */
package com.caldatra.spirit.picture

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.media.MediaScannerConnection
import android.view.View
import androidx.core.widget.ContentLoadingProgressBar
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.utils.BitmapPixelUtil
import com.caldatra.base.utils.FileUtil
import com.caldatra.base.utils.ImageUtils
import com.caldatra.base.utils.PermissionsUtils
import com.caldatra.base.utils.ToastUitls
import com.caldatra.base.utils.Utils
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityPictureHideBinding
import com.hjq.permissions.OnPermissionCallback as PermissionCallback
import dialog.TipsDialog
import java.text.SimpleDateFormat
import java.util.Date

@Route(path = "/spirit/PictureHideActivity")
class PictureHideActivity : BaseVBActivity<ActivityPictureHideBinding>(R.layout.activity_picture_hide) {

    /**
     * True only after the first picked file has decoded into a bitmap; cleared during a run, so
     * tapping start again does nothing.
     */
    private var firstPicked = false
    private var secondPicked = false
    /**
     * Request codes that tell onActivityResult which preview the returned image belongs to.
     */
    val firstRequestCode = 101
    val secondRequestCode = 102
    /**
     * Shared by both pickers; its image type and multiple-selection extra are set only in
     * initView, so initView must run before either pick starts.
     */
    private val pickIntent = Intent(Intent.ACTION_GET_CONTENT)
    fun onFirstPickClick(view: View?) {
        // The picker opens only when every requested permission is granted; a partial grant or a
        // denial shows the same permission toast instead.
        PermissionsUtils.getWriteStorage(this).request(object : PermissionCallback {
            override fun onDenied(permissions: List<String>, neverAsk: Boolean) {
                super.onDenied(permissions, neverAsk)
                ToastUitls.showShortToast(this@PictureHideActivity, "图片操作需要读写权限")
            }

            override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                if (!allGranted) {
                    ToastUitls.showShortToast(this@PictureHideActivity, "图片操作需要读写权限")
                    return
                }
                startActivityForResult(pickIntent, firstRequestCode)
            }
        })
    }

    fun onSecondPickClick(view: View?) {
        PermissionsUtils.getWriteStorage(this).request(object : PermissionCallback {

            override fun onDenied(permissions: List<String>, neverAsk: Boolean) {
                super.onDenied(permissions, neverAsk)
                ToastUitls.showShortToast(this@PictureHideActivity, "图片操作需要读写权限")
            }
            override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                if (!allGranted) {
                    ToastUitls.showShortToast(this@PictureHideActivity, "图片操作需要读写权限")
                    return
                }
                startActivityForResult(pickIntent, secondRequestCode)
            }
        })
    }

    fun onStartClick(view: View?) {
        startHiding()
    }

    override fun initView() {
        setupStatusBar()
        initTitle()
        initBackButton()
        initFavoriteButton()
        pickIntent.type = "image/*"
        // With multiple selection allowed, the result may carry clipData with several items, but
        // onActivityResult uses only the first path.
        pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        binding.ivFirst.setOnClickListener { view: View ->
            onFirstPickClick(
                view
            )
        }

        binding.ivSecond.setOnClickListener { view: View ->
            onSecondPickClick(
                view
            )
        }

        binding.layoutConvert.setOnClickListener { view: View ->
            onStartClick(
                view
            )
        }
    }


    /**
     * Does nothing unless both images have been picked; otherwise it clears both flags before
     * starting the worker thread, so repeated taps during a run are ignored.
     */
    fun startHiding() {
        if (firstPicked && secondPicked) {
            showLoadingDialog(this)
            secondPicked = false
            firstPicked = secondPicked
            Thread {
                // The previews serve as the source images, so a missing drawable ends the worker
                // without producing anything.
                if (binding.previewFirst.getDrawable() == null) {
                    return@Thread
                }
                if (binding.previewSecond.getDrawable() == null) {
                    return@Thread
                }
                var bg : Bitmap =
                    (binding.previewFirst.drawable as BitmapDrawable).bitmap
                var under : Bitmap =
                    (binding.previewSecond.drawable as BitmapDrawable).bitmap
                // Matches the two sizes before combining. For example, at four bytes per pixel, a
                // 4000x3000 first image (48,000,000 bytes) against a 1000x1000 second image
                // (4,000,000 bytes) is scaled down to 1000x1000. If the first is not larger in
                // bytes but the dimensions differ, the second is scaled to the first's size
                // instead.
                if (bg.byteCount > under.byteCount) {
                    bg = BitmapPixelUtil.scaleBitmap(bg, under.width, under.height)
                } else if (bg.width != under.width || bg.height != under.height) {
                    under = BitmapPixelUtil.scaleBitmap(under, bg.width, bg.height)
                }
                // The callback's fraction becomes a whole percentage on the main thread, so 0.375
                // shows as 37.
                val final: Bitmap = BitmapPixelUtil.makeHideImage(bg, under) { progress -> // 更新进度条
                    runOnUiThread {
                        (findViewById<View>(R.id.progress_bar) as ContentLoadingProgressBar).progress =
                            (progress * 100).toInt()
                    }
                }
                // Saving starts from the main thread but runs on its own thread, so the flags
                // below are restored as soon as compositing ends, possibly before the file is
                // written.
                runOnUiThread {
                    Thread { // 保持图片到本地
                        // The file name is built from the current time to the second and goes into
                        // a fixed subfolder of the directory from FileUtil.getDirName.
                        val save = Utils.SaveImage(
                            final,
                            FileUtil.getDirName(this) + "/隐藏图/",
                            "Image-" + SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(
                                Date()
                            ) + ".png"
                        )
                        // 调用系统方法扫描单个文件成功或失败的回调
                        MediaScannerConnection.scanFile(
                            this,
                            arrayOf(save),
                            arrayOf("image/*")
                        ) { path, uri ->
                            val broadcastIntent =
                                Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                            // The URI returned by the scanner is broadcast again as a scan request
                            // for that file.
                            broadcastIntent.data = uri
                            this.sendBroadcast(broadcastIntent)
                            // The scan callback runs off the main thread, so the alert is posted to it.
                            runOnUiThread {
                            TipsDialog.create(this)
                                .setTitle("保存成功")
                                .setMessage("已保存到$save")
                                .setColor(resources.getColor(R.color.success))
                                .show() }
                        }

                        // 更新提示栏
                        dismissLoadingDialog()
                        runOnUiThread {
                            if (binding.textResult == null) {
                                return@runOnUiThread
                            }
                            val ok_msg =
                                FileUtil.getDirName(this) + "/隐藏图/"
                            // Shows the save folder as text; tapping it opens that folder through
                            // FileUtil.openFolder.
                            binding.textResult.visibility = View.VISIBLE
                            binding.textResult.text = "查看预览： " +
                                    "系统路径" + ok_msg
                            binding.textResult.setOnClickListener {
                                FileUtil.openFolder(
                                    this,
                                    ok_msg
                                )
                            }
                        }
                    }.start()
                    // 激活开始按钮
                    secondPicked = true
                    // Lets start run again with the same two previews without picking new images.
                    firstPicked = secondPicked
                }
            }.start()
        }
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Both branches do the same work for their own preview: collect paths from clipData or
        // from the single data URI, decode the first one, and stop with a toast if it cannot be
        // decoded.
        if (requestCode == firstRequestCode) {
            if (resultCode == RESULT_OK) {
                val path: MutableList<String> = ArrayList()
                if (intent != null) {
                    if (intent.clipData != null) {
                        for (i in 0 until intent.clipData!!.itemCount) {
                            val item = intent!!.clipData!!.getItemAt(i)
                            path.add(FileUtil.convertUriToFilePath(applicationContext, item.uri))
                        }
                    } else {
                        path.add(FileUtil.convertUriToFilePath(applicationContext, intent.data))
                    }
                }
                val decoded = BitmapFactory.decodeFile(
                    path[0]
                )
                if (decoded == null) {
                    ToastUitls.showShortToast(this, "图片读取失败")
                    return
                }
                // The flag is set once the image has decoded, before this preview is updated.
                firstPicked = true
                // The rotation angle is read from the file itself; the bitmap is then copied to a
                // mutable ARGB_8888 bitmap and rotated by that angle before it is shown.
                val degree = ImageUtils.getBitmapDegree(
                    path[0]
                )

                val bit =
                    ImageUtils.rotateBitmapByDegree(
                        decoded.copy(Bitmap.Config.ARGB_8888, true), degree
                    )
                binding.previewFirst.setImageBitmap(bit)
            }
        } else if (requestCode == secondRequestCode) {
            if (resultCode == RESULT_OK) {
                val path: MutableList<String> = ArrayList()
                if (intent != null) {
                    if (intent.clipData != null) {
                        for (i in 0 until intent.clipData!!.itemCount) {
                            val item = intent.clipData!!.getItemAt(i)
                            path.add(FileUtil.convertUriToFilePath(applicationContext, item.uri))
                        }
                    } else {
                        path.add(FileUtil.convertUriToFilePath(applicationContext, intent.data))
                    }
                }
                val decoded = BitmapFactory.decodeFile(
                    path[0]
                )
                if (decoded == null) {
                    ToastUitls.showShortToast(this, "图片读取失败")
                    return
                }
                // Marks the second image as ready only after its file decoded successfully.
                secondPicked = true
                val degree = ImageUtils.getBitmapDegree(
                    path[0]
                )

                val bit =
                    ImageUtils.rotateBitmapByDegree(
                        decoded.copy(Bitmap.Config.ARGB_8888, true), degree
                    )
                binding.previewSecond.setImageBitmap(bit)
            }
        }
        // Runs after every result, including cancelled picks, so the start button appears once
        // both flags are true.
        if (firstPicked && secondPicked) {
            binding.layoutConvert.visibility = View.VISIBLE
        }
    }
}
