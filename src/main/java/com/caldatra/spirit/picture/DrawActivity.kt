/*
 * Hosts a drawing screen: a background bitmap is loaded onto the drawing board, shapes are drawn
 * over it through DrawHelper, and the result can be saved as a PNG. initView loads the last stored
 * "draw.jpg" (or a bundled image), wires the board's gesture callbacks to this activity and
 * enables drawing. The change-image button leads through the write permission, an album/camera
 * choice and, for the camera, a second permission, to onActivityResult, which decodes the image,
 * stores it and resets the board. The bitmap field is the state shared by loading, reset, save and
 * release.
 */
package com.caldatra.spirit.picture

import config.DrawConfig

import gesture.OnSingleScrollListener

import listener.OnScaleRatioChangeListener
import listener.OnSingleTapListener

import loading.LoadingHelper

import com.caldatra.base.widget.utils.LogUtils as LogUtil
import common.OnDecodeListener

import app.listener.ValueCallback2

import app.menu.IconItem

import com.hjq.permissions.OnPermissionCallback as PermissionCallback

import dialog.TipsDialog

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaScannerConnection
import android.net.Uri
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View

import androidx.core.content.FileProvider

import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.utils.FileUtil
import com.caldatra.base.utils.PermissionsUtils
import com.caldatra.base.utils.ToastUitls
import com.caldatra.base.utils.Utils
import com.caldatra.base.utils.crop.Crop
import com.caldatra.base.utils.crop.FileUtils
import com.caldatra.base.widget.ColorPickerDialogBuilder
import com.caldatra.base.widget.view.DrawListDialog
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityDrawBinding
import com.flask.colorpicker.ColorPickerView

import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import com.caldatra.base.utils.BitmapUtils as BitmapStore
import draw.DrawHelper

/**
 * Registers the activity with ARouter under this path so it can be opened by route instead of by
 * class.
 */
@Route(path = "/spirit/DrawActivity")
class DrawActivity : BaseVBActivity<ActivityDrawBinding>(R.layout.activity_draw), View.OnClickListener,
    OnSingleScrollListener, OnDecodeListener, OnSingleTapListener, OnScaleRatioChangeListener, ValueCallback2 {

    companion object {
        /**
         * Log tag used by every LogUtil call in this class.
         */
        val TAG: String = DrawActivity::class.java.simpleName
    }

    /**
     * Current background: reset puts it back on the board, onActivityResult replaces it with a
     * picked or captured image, and saveDrawing replaces it with the saved snapshot.
     */
    var bitmap: Bitmap? = null
    var drawHelper: DrawHelper? = null

    /**
     * Kept as a field because the camera writes to this Uri and onActivityResult reads it back
     * under request code 100.
     */
    private var cameraImageUri: Uri? = null

    /**
     * Created on first use and then reused, so the item list is built only once.
     */
    private var drawListDialog: DrawListDialog? = null

    private var context: Context? = null
    /**
     * Starts as black and changes only when the color dialog is confirmed; it seeds the picker's
     * initial color.
     */
    private var penColor: Int = Color.BLACK
    /**
     * Filled once inside showDrawTypeDialog; item ids 1 to 5 are the values onValue later
     * receives.
     */
    private val drawItems: MutableList<IconItem> = ArrayList<IconItem>()
    override fun initView() {
        initTitle()
        initBackButton()
        context = this
        // Prefers the image saved by an earlier pick or capture; the bundled rotate_bg resource is
        // used when none is stored.
        bitmap = BitmapStore.getBitmapFromLocal("draw.jpg") ?: BitmapFactory.decodeResource(
            this.resources,
            R.mipmap.rotate_bg
        )
        // The board reports scale, scroll, tap and decode events back to this activity through the
        // interfaces it implements.
        binding.drawBoard.setOnScaleRatioChangeListener(this)
        binding.drawBoard.setOnSingleScrollListener(this)
        binding.drawBoard.setOnSingleTapListener(this)
        binding.drawBoard.setOnDecodeListener(this)
        // The helper is bound to the same board, and its canvas and paint are prepared before the
        // board is given the bitmap.
        drawHelper = DrawHelper(this, binding.drawBoard)
        drawHelper?.setCallback(this)
        drawHelper?.initCanvas()
        drawHelper?.initPaint()
        binding.drawBoard.setBitmap(bitmap)
        drawHelper?.setDrawEnabled(true)

        // Every button goes to onClick, which dispatches on the view id.
        binding.resetBtn.setOnClickListener(this)
        binding.titleBar.backBtn.setOnClickListener(this)
        binding.saveBtn.setOnClickListener(this)
        binding.drawColor.setOnClickListener(this)
        binding.changeImage.setOnClickListener(this)
        binding.drawType.setOnClickListener(this)
    }

    /**
     * Hides the hint overlay once the board finishes decoding, unless hints are enabled in
     * DrawConfig; count is not used.
     */
    override fun onDecoded(count: Int) {
        if (!DrawConfig.hintEnabled) {
            binding.hintView.visibility = View.GONE
        }
    }

    /**
     * A single tap turns drawing off; only reset or a new image from onActivityResult turns it
     * back on.
     */
    override fun onSingleTap(x: Float, y: Float) {
        drawHelper?.setDrawEnabled(false)
    }

    override fun onScaleRatioChanged() {}

    override fun onScroll(
        e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float
    ): Boolean {
        // Scrolls are reported as not handled here and change no state.
        return false
    }

    /**
     * Builds the five shape entries only when the dialog does not exist yet, then reattaches this
     * activity as the selection listener before each show.
     */
    fun showDrawTypeDialog() {
        if (drawListDialog == null) {
            drawItems.add(
                IconItem(
                    1,
                    com.caldatra.base.R.drawable.ic_baseline_brush_24,
                    "滑动绘制一条直线",
                    "单击选中支持编辑修改"
                )
            )
            drawItems.add(
                IconItem(
                    2,
                    com.caldatra.base.R.drawable.ic_baseline_signal_cellular_null_24,
                    "直线+单独一个点",
                    "单击选中支持编辑修改"
                )
            )
            drawItems.add(
                IconItem(
                    3,
                    com.caldatra.base.R.drawable.ic_baseline_check_box_outline_blank_24,
                    "滑动绘制对角线",
                    "单击选中支持编辑修改"
                )
            )
            drawItems.add(
                IconItem(
                    4,
                    com.caldatra.base.R.drawable.ic_baseline_panorama_fish_eye_24,
                    "滑动绘制对角线",
                    "单击选中支持编辑修改"
                )
            )
            drawItems.add(
                IconItem(
                    5,
                    com.caldatra.base.R.drawable.ic_baseline_format_shapes_24,
                    "点击任意位置",
                    "单击选中支持编辑修改"
                )
            )
            drawListDialog = DrawListDialog(context, drawItems)
        }
        drawListDialog?.setOnSelectDrawListener(this)
        drawListDialog?.show()
    }

    /**
     * Maps the chosen item id to a DrawConfig status; for example, choosing the third entry gives
     * 3 and so STATUS_RECT, and any id outside 1 to 5 falls back to STATUS_DEFAULT.
     */
    override fun onValue(value: Int) {
        when (value) {
            1 -> {
                setPhotoStatus(DrawConfig.STATUS_LINE)
            }
            2 -> {
                setPhotoStatus(DrawConfig.STATUS_TRIANGLE)
            }
            3 -> {
                setPhotoStatus(DrawConfig.STATUS_RECT)
            }
            4 -> {
                setPhotoStatus(DrawConfig.STATUS_CIRCLE)
            }
            5 -> {
                setPhotoStatus(DrawConfig.STATUS_TEXT)
            }
            else -> {
                setPhotoStatus(DrawConfig.STATUS_DEFAULT)
            }
        }
    }

    /**
     * 检查写入权限
     */
    fun checkWriteStoragePermission() {
        // First step of changing the image: only a granted write permission opens the album/camera
        // choice.
        PermissionsUtils.getWriteStorage(this)
            .request(object : PermissionCallback {
                override fun onDenied(permissions: MutableList<String>, isDenied: Boolean) {
                    super.onDenied(permissions, isDenied)
                    ToastUitls.showShortToast(this@DrawActivity, "图片操作需要读写权限")
                }

                override fun onGranted(permissions: MutableList<String>, isGranted: Boolean) {
                    // A partial grant still counts as a refusal here, so the choice dialog opens
                    // only when every requested permission is granted.
                    if (!isGranted) {
                        ToastUitls.showShortToast(this@DrawActivity, "图片操作需要读写权限")
                        return
                    }
                    showAlbumDialog()
                }
            })
    }


    /**
     * Recycles and drops the current background; called from onDestroy, after which the field
     * stays null.
     */
    fun releaseBitmap() {
        if (bitmap != null) {
            bitmap!!.recycle()
        }
        if (bitmap != null) {
            bitmap = null
        }
    }


    fun showAlbumDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setItems(
            com.caldatra.base.R.array.select_album
        ) { dialog, which ->
            LogUtil.d(TAG, "which=$which")
            // which is the index of the tapped entry in the select_album array: 0 opens the
            // picker, 1 requests camera permission, 2 closes the dialog.
            when (which) {
                0 -> {
                    //相册
                    Crop.pickImage(this@DrawActivity)
                }
                1 -> {
                    //拍照
                    PermissionsUtils.getCameraStorage(this@DrawActivity).request(object :
                        PermissionCallback {
                        override fun onDenied(permissions: MutableList<String>, isDenied: Boolean) {
                            super.onDenied(permissions, isDenied)
                            ToastUitls.showShortToast(this@DrawActivity, "拍照操作需要相机权限")
                        }

                        override fun onGranted(permissions: MutableList<String>, isGranted: Boolean) {
                            if (!isGranted) {
                                ToastUitls.showShortToast(this@DrawActivity, "拍照操作需要相机权限")
                                return
                            }
                            // The camera is started only after this second permission request
                            // succeeds.
                            takePicture()
                        }
                    })
                }
                2 -> {
                    //取消
                    dialog.dismiss()
                }
            }
        }
        builder.create().show()
    }


    /**
     * 选择画笔颜色
     */
    fun showColorPicker() {
        // Live color changes are ignored; only the confirm button applies the color, and the
        // cancel button changes nothing.
        ColorPickerDialogBuilder
            .with(this)
            .setTitle("画笔颜色")
            .initialColor(penColor)
            .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
            .density(12)
            .setOnColorSelectedListener { selectedColor -> }
            .setPositiveButton("确定") { dialog, selectedColor, allColors ->
                penColor = selectedColor
                // One selection colors both strokes and text, so shapes and text drawn afterwards
                // share it.
                drawHelper?.setPaintColor(selectedColor)
                drawHelper?.setTextColor(selectedColor)
            }
            .setNegativeButton("取消") { dialog, which -> }
            .showColorEdit(true)
            .showAlphaSlider(false)
            .setColorEditTextColor(this.resources.getColor(com.caldatra.spirit.R.color.editTextColor))
            .build()
            .show()
    }

    /**
     * Shows the loading dialog, takes a snapshot of the board on the UI thread, then writes the
     * file and runs the media scan on a worker thread.
     */
    fun saveDrawing() {
        showLoadingDialog(this)
        //通知 重新绘制  VIEW
        binding.drawBoard.invalidate()
        //获取  将要绘制 的bitmap
        binding.drawBoard.setDrawingCacheEnabled(true)
        // The immutable ARGB_8888 copy, drawings included, becomes the new background, so a later
        // reset restores the saved picture rather than the image picked before.
        bitmap = binding.drawBoard.getDrawingCache()?.copy(Bitmap.Config.ARGB_8888, false)
        Thread {

            // The worker reads the snapshot once into a local so a later change to the field
            // cannot affect this save.
            val drawingBitmap = bitmap
            // If no drawing cache was produced, the thread closes the loading dialog without saving.
            if (drawingBitmap == null) {
                runOnUiThread { dismissLoadingDialog() }
                return@Thread
            }
            // The file goes into a fixed subfolder under the app's directory, named with a
            // timestamp to the second.
            val saveImagePath = Utils.SaveImage(
                drawingBitmap,
                FileUtil.getDirName(context) + "/标注大师/",
                "Image-" + SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(Date()) + ".png"
            )
            // Scanning the new file makes it visible in the media library; the resulting Uri is
            // also broadcast with ACTION_MEDIA_SCANNER_SCAN_FILE.
            MediaScannerConnection.scanFile(
                context, arrayOf(saveImagePath), arrayOf("image/*")
            ) { path, uri ->
                val intent = Intent()
                intent.action = Intent.ACTION_MEDIA_SCANNER_SCAN_FILE
                intent.data = uri
                sendBroadcast(intent)
                // The alert, the hiding of the loading views and the toast are posted
                // to the UI thread, because the scan callback arrives on another thread.
                runOnUiThread {
                TipsDialog.create(this@DrawActivity).setTitle("保存成功").setMessage("已保存到$saveImagePath")
                    .setColor(resources.getColor(R.color.success)).show()
                dismissLoadingDialog()
                LoadingHelper.hide()
                    binding.drawBoard.setDrawingCacheEnabled(false)
                    ToastUitls.showShortToast(context, "保存成功")
                }
            }
        }.start()
    }

    /**
     * 设置当前的绘制类型
     *
     * @param status 绘制类型
     */
    fun setPhotoStatus(status: Int) {
        // The status is stored in the shared DrawConfig object rather than on the helper, so
        // whatever reads currentStatus sees the latest choice.
        DrawConfig.currentStatus = status
        LogUtil.d(TAG, "setPhotoStatus status" + DrawConfig.currentStatus)
    }


    /**
     * Builds a unique file path from the picture folder plus the current time in milliseconds,
     * exposes it through FileProvider and launches the camera with request code 100.
     */
    fun takePicture() {
        LogUtil.d(TAG, "takePicture begin")
        val picturePath: StringBuilder = StringBuilder()
        picturePath.append(FileUtils.NEWS_PICTURE)
        val futureStudioIconFile = File(picturePath.toString())
        // The folder is created first so the camera app has somewhere to write the file.
        if (!futureStudioIconFile.exists()) {
            futureStudioIconFile.mkdirs()
        }

        picturePath.append(System.currentTimeMillis()).append(".png")
        val cameraFile = File(picturePath.toString())
        // The authority is the package name plus ".file-provider"; FileProvider throws if no
        // provider with that authority covers the path.
        cameraImageUri = FileProvider.getUriForFile(
            this, packageName + ".file-provider", cameraFile
        )

        val cameraIntent = Intent("android.media.action.IMAGE_CAPTURE")
        // The read grant on the output Uri goes to the camera app together with the intent.
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        cameraIntent.addCategory(Intent.CATEGORY_DEFAULT)
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri) //用户指定路径
        startActivityForResult(cameraIntent, 100)
        LogUtil.d(TAG, "takePicture end")
    }

    /**
     * Whatever the request and result, existing drawings are cleared first and the board is reset
     * and reloaded at the end; a cancelled capture or pick therefore keeps the old background but
     * loses the drawings.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        binding.drawBoard.clearDrawings()
        //拍照后的回调
        var imageStream: InputStream? = null
        // Only a successful capture is decoded; a null Uri or a failed open leaves the stream
        // null, and decodeStream then returns null.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            try {
                imageStream =
                    if (cameraImageUri == null) null else getContentResolver().openInputStream(
                        cameraImageUri!!
                    )
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
            val decoded = BitmapFactory.decodeStream(imageStream)
            imageStream?.close()
            bitmap = decoded
            if (decoded != null) {
                val imageStore = BitmapStore
                // The board gets a copy scaled against 1080, while the unscaled decode is what
                // gets stored as "draw.jpg". If decoding fails, bitmap stays null.
                bitmap = imageStore.startActionCrop(decoded, 1080)
                // Storing the image under "draw.jpg" is what lets initView and request codes 101
                // and 102 load it again later.
                imageStore.saveBitmap("draw.jpg", decoded)
            }

        } else if (requestCode == 101 || requestCode == 102) {
            // Request codes 101 and 102 reread "draw.jpg" without checking resultCode. When
            // nothing is stored, they fall back to image_secondfloor.
            bitmap = BitmapStore.getBitmapFromLocal("draw.jpg")
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(
                    this.resources,
                    com.caldatra.spirit.R.drawable.image_secondfloor
                )
            }
        } else if (requestCode == 9162 && resultCode == Activity.RESULT_OK && data != null && data.data != null) {
            //相册选择图片后的回调
            try {
                // The album result carries the chosen image's Uri in data.data, which the
                // condition above has already checked for null.
                imageStream = getContentResolver().openInputStream(data.data!!)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
            val decoded = BitmapFactory.decodeStream(imageStream)
            imageStream?.close()
            bitmap = decoded

            if (decoded != null) {
                val imageStore = BitmapStore
                bitmap = imageStore.startActionCrop(decoded, 1080)
                imageStore.saveBitmap("draw.jpg", decoded)
            }
        }
        // Drawing is switched back on because a single tap may have disabled it before the image
        // change.
        drawHelper?.setDrawEnabled(true)
        drawHelper?.reset()
        binding.drawBoard.setBitmap(bitmap)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.change_image -> {
                checkWriteStoragePermission()
            }
            // Reset re-enables drawing, clears the helper's state and reloads the current
            // background, which after a save is the saved snapshot.
            R.id.reset_btn -> {
                drawHelper?.setDrawEnabled(true)
                drawHelper?.reset()
                binding.drawBoard.setBitmap(bitmap)
            }
            R.id.draw_type -> {
                showDrawTypeDialog()
            }
            R.id.save_btn -> {
                saveDrawing()
            }
            R.id.back_btn -> {
                finish()
            }
            R.id.draw_color -> {
                //选择颜色， 设置颜色
                showColorPicker()
            }
        }
    }

    /**
     * The bitmap is released only after the base class finishes its own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        releaseBitmap()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
