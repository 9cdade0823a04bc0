/*
 * Lets the user pick an image, shows it fitted to the screen, and either reads pixel colors under
 * a draggable selector or pans and zooms the image. initView calls init, which measures the
 * screen, allocates the matrices and points, and sets up the multi-click detector; choose launches
 * the picker, and onActivityResult decodes the first chosen file, rotates it, shows it and fits it
 * with fitImageToView. onTouchEvent sends each touch to handlePickTouch or handleZoomTouch
 * according to isPicking, which suo toggles. The two handlers share displayMatrix: zooming writes
 * it, and picking inverts it to map the selector's screen position to bitmap pixels, which
 * updateColorInfo samples and shows through updateTextColors.
 */
package com.caldatra.spirit.picture

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PointF
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.utils.FileUtil
import com.caldatra.base.utils.ImageUtils
import com.caldatra.base.utils.MultiClick
import com.caldatra.base.utils.PermissionsUtils
import com.caldatra.base.utils.ToastUitls
import com.caldatra.base.utils.Utils
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityPictureColorBinding
import dialog.TipsDialog
import com.hjq.permissions.OnPermissionCallback as PermissionCallback
import java.util.Locale
import kotlin.math.sqrt

/**
 * ARouter path under which other screens can navigate to this activity.
 */
@Route(path = "/spirit/PictureColorActivity")
class PictureColorActivity : BaseVBActivity<ActivityPictureColorBinding>(R.layout.activity_picture_color) {

    /***********************************
     *  用于图像处理
     ***********************************/
    private var sourceBitmap: Bitmap? = null

    /***********************************
     *  用于编辑模式
     ***********************************/

    private lateinit var multiClickDetector: MultiClick//连续点击监听
    /**
     * Screen size and status bar height in pixels, set in init; the usable height is screenHeight
     * minus statusBarHeight for fitting and card placement.
     */
    private var screenHeight = 0f//屏幕的高度
    private var screenWidth = 0f//屏幕的宽度
    private var statusBarHeight = 0f//状态栏高度
    private var lastDistance = 0f //拖拽结束时两手指间距离
    /**
     * 0 means no gesture, 1 a one-finger drag and 2 a pinch; set on DOWN or POINTER_DOWN and reset
     * when any finger lifts.
     */
    private var touchMode = 0//当前手指的个数
    /**
     * Shared by fitImageToView, where it holds the fit factor, and the pinch, where it holds the
     * current-to-start distance ratio.
     */
    private var scale = 0f//图片缩放比率
    private var startDistance = 0f//拖拽开始时两手指的间距
    /**
     * Snapshot taken at gesture start; each MOVE rebuilds displayMatrix from it, so moves and
     * scales apply to the starting pose instead of building up per event.
     */
    private lateinit var savedMatrix: Matrix //手势开始时的Matrix
    private lateinit var displayMatrix: Matrix //当前的Matrix
    /**
     * Image view matrix captured right after a new bitmap is set; fitImageToView starts from it.
     */
    private lateinit var initialMatrix: Matrix
    private lateinit var midPoint: PointF//两手指的中间点
    private lateinit var startPoint: PointF//暂存手指point
    private lateinit var touchPoint: PointF
    /**
     * Selector position converted to bitmap pixel coordinates.
     */
    private lateinit var colorPoint: PointF//选色区域转换为对应图像坐标区域

    /***********************************
     *  用于取色模式
     ***********************************/
    private var blue = 0
    /**
     * Channels of the last sampled pixel, each 0..255.
     */
    private var alpha = 0
    private var red = 0
    private var green = 0

    private val requestCode = 101

    private val pickIntent = Intent(Intent.ACTION_GET_CONTENT)
    /**
     * True while touches move the color selector, false while they pan and zoom.
     */
    private var isPicking = true

    /**
     * 获取状态栏的高度
     */
    fun getStatusBarHeight(activity: Activity): Float {
        // Reads the internal status_bar_height resource id by reflection; if anything fails it
        // returns 0, and the layout math then treats the whole screen as usable.
        var statusBarHeight = 0
        try {
            val c = Class.forName("com.android.internal.R\$dimen")
            val obj = c.newInstance()
            val field = c.getField("status_bar_height")
            val x = field[obj].toString().toInt()
            statusBarHeight = activity.resources.getDimensionPixelSize(x)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return statusBarHeight.toFloat()
    }

    override fun initView() {
        setupStatusBar()
        initTitle()
        // Set here rather than at construction; choose must not run before initView.
        pickIntent.type = "image/*"
        // 允许多个文件
        pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        // init allocates the lateinit matrices and points, so it must run before any touch or
        // picker result reaches the handlers.
        init()
    }

    /**
     * 把 argb 值转化为十六进制格式
     */
    fun toHexColor(a: Int, r: Int, g: Int, b: Int): String {
        // Channels are handled from blue to alpha and each is prepended, giving AARRGGBB; e.g.
        // a=255, r=16, g=0, b=171 builds "ab", "00ab", "1000ab", then "ff1000ab".
        var hexColor = ""
        var sub: Int
        for (i in 0..3) {
            when (i) {
                0 -> sub = b
                1 -> sub = g
                2 -> sub = r
                3 -> sub = a
                else -> sub = 0
            }
            var s = Integer.toHexString(sub)
            // toHexString of 0..255 gives one or two digits, so this pads single digits to two.
            while (s.length % 2 != 0) {
                s = "0$s"
            }
            hexColor = s + hexColor
        }
        return hexColor
    }

    /**
     * 取色 并把取色区域移动到对应坐标
     */
    fun updateColorInfo(x: Int, y: Int, px: Int, py: Int) {
        // Puts the card 16dp right of and above the selector; e.g. x=900 on a 1080px-wide screen
        // with 16dp=48px gives 948, past the center, so the card moves to end 16dp left of the
        // point.
        var tempx = x
        var tempy = y
        tempx += Utils.dp2px(this, 16F)
        tempy -= Utils.dp2px(this, 16F)
        if (tempx > screenWidth / 2) {
            tempx -= binding.colorCard.width + Utils.dp2px(this, 32F)
        }
        // In the top half of the usable height the card drops below the point instead.
        if (tempy < (screenHeight - statusBarHeight) / 2) {
            tempy += binding.colorCard.height + Utils.dp2px(this, 32F)
        }
        // layout sets the card's bounds directly, with tempy as its bottom edge.
        binding.colorCard.layout(
            tempx, tempy - binding.colorCard.height,
            tempx + binding.colorCard.width, tempy
        )
        val bitmap: Bitmap? = sourceBitmap
        if (bitmap != null) {
            // Coordinates outside the bitmap clear the fields and show the out-of-range message
            // instead of calling getPixel.
            if (px >= 0 && px < bitmap.width && py >= 0 && py < bitmap.height) {
                val color = bitmap.getPixel(px, py)
                // 获取rgb值
                alpha = Color.alpha(color)
                red = Color.red(color)
                green = Color.green(color)
                blue = Color.blue(color)
                // Coordinates are shown 1-based.
                binding.tvX.text = "x=" + (px + 1).toString()
                binding.tvY.text = "y=" + (py + 1).toString()
                binding.tvAlpha.text = "A=" + Integer.toString(alpha)
                binding.tvRed.text = "R=" + Integer.toString(red)
                binding.tvGreen.text = "G=" + Integer.toString(green)
                binding.tvBlue.text = "B=" + Integer.toString(blue)
                binding.tvColor.text = "#" + toHexColor(alpha, red, green, blue).uppercase(Locale.getDefault())
                updateTextColors(red, green, blue)
            } else {
                binding.tvX.text = ""
                binding.tvY.text = ""
                binding.tvAlpha.text = ""
                binding.tvColor.text = "脱离图片范围"
                binding.tvGreen.text = ""
                binding.tvBlue.text = ""
                binding.tvRed.text = ""
            }
        }
    }


    /**
     * 处理取色操作
     */
    fun handlePickTouch(me: MotionEvent) {
        binding.selectView.visibility=View.VISIBLE
        when (me.action) {
            MotionEvent.ACTION_DOWN -> touchPoint[me.x] = me.y
            MotionEvent.ACTION_MOVE -> {
                // Moves the selector by the finger's change since the last event, so it follows a
                // relative drag rather than jumping under the finger.
                binding.selectView.postPosition(me.x - touchPoint.x, me.y - touchPoint.y)
                touchPoint[me.x] = me.y
            }
        }
        val m = FloatArray(9)
        displayMatrix.getValues(m)
        // Inverts displayMatrix: bitmap = (screen − translation) / scale. MSCALE_X serves both
        // axes because all scaling here uses equal factors; e.g. screen x 600, translation 60 and
        // scale 2 give bitmap x 270.
        colorPoint[(binding.selectView.get_x() - m[Matrix.MTRANS_X]) / m[Matrix.MSCALE_X]] =
            (binding.selectView.get_y() - m[Matrix.MTRANS_Y]) / m[Matrix.MSCALE_X]
        updateColorInfo(
            binding.selectView.get_x().toInt(),
            binding.selectView.get_y().toInt(), colorPoint.x.toInt(), colorPoint.y.toInt()
        )
    }

    /**
     * 处理缩放操作
     */
    fun handleZoomTouch(me: MotionEvent) {
        // Masking drops the pointer-index bits so POINTER_DOWN and POINTER_UP match.
        when (me.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                // Each first-finger touch is reported to the multi-click detector, whose callback
                // requests storage permission and refits the image.
                multiClickDetector.onMultiClick()
                touchMode = 1
                savedMatrix.set(binding.imageView.imageMatrix)
                startPoint[me.x] = me.y
            }

            // A pinch starts only with two fingers more than 10px apart, keeping startDistance
            // well away from zero before it is used as a divisor.
            MotionEvent.ACTION_POINTER_DOWN -> if (me.pointerCount == 2 && getFingerDistance(me) > 10f) {
                touchMode = 2
                savedMatrix.set(binding.imageView.imageMatrix)
                startDistance = getFingerDistance(me)
                midPoint[(me.getX(1) + me.getX(0)) / 2] = (me.getY(1) + me.getY(0)) / 2
            }

            MotionEvent.ACTION_MOVE -> if (touchMode == 1) {
                // Rebuilt from the snapshot and moved by the total finger travel since DOWN.
                displayMatrix.set(savedMatrix)
                displayMatrix.postTranslate(me.x - startPoint.x, me.y - startPoint.y)
            } else if (touchMode == 2 && me.pointerCount == 2) {
                lastDistance = getFingerDistance(me)
                if (lastDistance > 10f) {
                    // Ratio to the starting spread; e.g. 300px now against 200px at start gives
                    // 1.5.
                    scale = lastDistance / startDistance
                    displayMatrix.set(savedMatrix)
                    val m = FloatArray(9)
                    displayMatrix.getValues(m)
                    // m[0] is the horizontal scale at gesture start; below 0.25 while shrinking or
                    // above 4 while enlarging, the factor becomes 1 so the image stays put.
                    if (m[0] < 0.25f && scale < 1.0f || m[0] > 4.0f && scale > 1.0f) {
                        scale = 1.0f
                    }
                    // Scales about the finger midpoint, moved up by the status bar height.
                    displayMatrix.postScale(
                        scale, scale, midPoint.x,
                        midPoint.y - statusBarHeight
                    )
                }
            }

            // With touchMode 0 later MOVE events change nothing until a new DOWN.
            MotionEvent.ACTION_UP -> touchMode = 0

            MotionEvent.ACTION_POINTER_UP -> touchMode = 0
        }
        // Applied on every event, even ones that left the matrix unchanged.
        binding.imageView.imageMatrix = displayMatrix
    }

    /**
     * 调整边框
     */
    fun fitImageToView() {
        if (sourceBitmap != null) {
            val height = sourceBitmap!!.height.toFloat()
            val width = sourceBitmap!!.width.toFloat()
            val widthScale = screenWidth / width
            val heightScale = (screenHeight - statusBarHeight) / height
            // Compares aspect ratios: an image relatively wider than the usable screen fits its
            // width; e.g. 1000x500 against 1080x2260 gives 2.0 ≥ 0.48, so scale = 1.08.
            scale = if (width / height >= screenWidth / (screenHeight - statusBarHeight)) {
                //横向匹配
                widthScale
            } else {
                //纵向匹配
                heightScale
            }
            displayMatrix.set(initialMatrix)
            // Centers the image at natural size first, then scales about the screen center, so it
            // stays centered.
            displayMatrix.postTranslate(
                (screenWidth - width) / 2, (
                        screenHeight - statusBarHeight - height) / 2
            )
            displayMatrix.postScale(
                scale, scale, screenWidth / 2,
                (screenHeight - statusBarHeight) / 2
            )
            binding.imageView.imageMatrix = displayMatrix
        }
    }

    /**
     * 更新颜色信息
     * <p>
     * update color values, if light decide color to black
     */
    fun updateTextColors(i: Int, i1: Int, i2: Int) {
        // i, i1 and i2 are red, green and blue, weighted as Rec. 601 luma; e.g. yellow (255,255,0)
        // gives about 226 > 191, so the text turns black.
        val isLight = i2 * 0.114 + i1 * 0.587 + i * 0.299 > 191
        if (isLight) {
            binding.tvRed.setTextColor(Color.parseColor("#000000"))
            binding.tvX.setTextColor(Color.parseColor("#000000"))
            binding.tvY.setTextColor(Color.parseColor("#000000"))
            binding.tvAlpha.setTextColor(Color.parseColor("#000000"))
            binding.tvColor.setTextColor(Color.parseColor("#000000"))
            binding.tvGreen.setTextColor(Color.parseColor("#000000"))
            binding.tvBlue.setTextColor(Color.parseColor("#000000"))
            binding.colorCard.setStrokeColor(Color.parseColor("#000000"))
            binding.colorCard.setCardBackgroundColor(Color.rgb(i, i1, i2))
            // Selector lines take the same contrast color as the text.
            binding.selectView.setLineaColor(0, 0, 0)
        } else {
            binding.tvRed.setTextColor(Color.parseColor("#FFFFFF"))
            binding.tvX.setTextColor(Color.parseColor("#FFFFFF"))
            binding.tvY.setTextColor(Color.parseColor("#FFFFFF"))
            binding.tvAlpha.setTextColor(Color.parseColor("#FFFFFF"))
            binding.tvColor.setTextColor(Color.parseColor("#FFFFFF"))
            binding.tvGreen.setTextColor(Color.parseColor("#FFFFFF"))
            binding.tvBlue.setTextColor(Color.parseColor("#FFFFFF"))
            binding.colorCard.setStrokeColor(Color.parseColor("#FFFFFF"))
            binding.colorCard.setCardBackgroundColor(Color.rgb(i, i1, i2))
            binding.selectView.setLineaColor(255, 255, 255)
        }
    }

    /**
     * 选择图片
     */
    fun choose(view: View?) {
        startActivityForResult(pickIntent, requestCode)
    }

    /**
     * 复制 颜色数值
     */
    fun copy(view: View?) {
        // Copies whatever tvColor currently shows, which may be a status message rather than a
        // color.
        val cmb = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        cmb.setPrimaryClip(
            ClipData.newPlainText(
                "clipboard",
                binding.tvColor.text.toString()
            )
        )
        TipsDialog.create(this)
            .setTitle("复制成功")
            .setMessage("已将颜色值复制到剪切板")
            .setColor(0xFF4CAF50.toInt())
            .show()
    }

    /**
     * 初始化变量
     */
    fun init() {
        // Display size in pixels; adding to 0f converts it to Float.
        screenWidth = 0f + windowManager.defaultDisplay.width
        screenHeight = 0f + windowManager.defaultDisplay.height
        statusBarHeight = getStatusBarHeight(this)

        startPoint = PointF()
        midPoint = PointF()
        displayMatrix = Matrix()
        savedMatrix = Matrix()
        initialMatrix = Matrix()
        touchPoint = PointF()
        colorPoint = PointF()

        // Starting state: no image, selector hidden, title text shown.
        binding.selectView.visibility = View.GONE
        binding.imageView.setImageBitmap(null)
        binding.tvColor.text = "取色器"

        // When the detector's onClick fires, write-storage permission is requested and the image
        // is refit once it is granted.
        multiClickDetector = object : MultiClick() {
            override fun onClick() {
                PermissionsUtils.getWriteStorage(this@PictureColorActivity).request(object : PermissionCallback {
                    override fun onDenied(permissions: MutableList<String>, doNotAsk: Boolean) {
                        super.onDenied(permissions, doNotAsk)
                        ToastUitls.showShortToast(
                            this@PictureColorActivity,
                            "图片操作需要读写权限"
                        )
                    }

                    override fun onGranted(permissions: MutableList<String>, doNotAsk: Boolean) {
                        if (!doNotAsk) {
                            ToastUitls.showShortToast(
                                this@PictureColorActivity,
                                "图片操作需要读写权限"
                            )
                            return
                        }
                        fitImageToView()
                    }
                })
            }
        }
    }

    /**
     * 获取两手指之间的距离
     */
    fun getFingerDistance(me: MotionEvent): Float {
        // Reads pointers 0 and 1, so callers must ensure two fingers are down.
        val x = me.getX(0) - me.getX(1)
        val y = me.getY(0) - me.getY(1)
        return sqrt((x * x + y * y).toDouble()).toFloat()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        //当source=接收类型、resultcode=返回码时
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            // Several selections arrive in clipData, a single one in data; each URI becomes a file
            // path.
            val uris: MutableList<String?> = ArrayList()
            if (intent != null) {
                val clipData = intent.clipData
                if (clipData != null) {
                    // 当选择的图片不止一张时
                    for (i in 0 until clipData.itemCount) {
                        val clipDataItemAt = clipData.getItemAt(i)
                        val uri = clipDataItemAt.uri

                        uris.add(FileUtil.convertUriToFilePath(applicationContext, uri))
                    }
                } else {
                    // 只选择一张图片时
                    uris.add(FileUtil.convertUriToFilePath(applicationContext, intent.data))
                }
            }
            // Only the first path is used; an empty or null path shows a toast and stops.
            if (TextUtils.isEmpty(uris[0])) {
                ToastUitls.showShortToast(this, "图片无效")
                return
            }

            // Reads the file's rotation, decodes a reduced-size bitmap with a 1024x1024 request,
            // then rotates it upright.
            val degree = ImageUtils.getBitmapDegree(uris[0])
            val srcBitmap =
                FileUtil.decodeSampleBitmapFromPath(uris[0], 1024, 1024)
            sourceBitmap = ImageUtils.rotateBitmapByDegree(srcBitmap, degree)
            // Resetting the matrix before setting the bitmap gives initialMatrix a clean base for
            // fitImageToView.
            binding.imageView.imageMatrix = Matrix()
            binding.imageView.setImageBitmap(sourceBitmap)
            initialMatrix.set(binding.imageView.imageMatrix)
            fitImageToView()
            binding.tvColor.text = "请拖动取色器自动取色"
        }
    }

    /**
     * Always returns true so the activity keeps receiving MOVE and UP events for the gesture.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (sourceBitmap == null) {
            binding.tvColor.text = "请先点击下方按钮选择图片"
        } else {
            if (isPicking) {
                handlePickTouch(event)
            } else {
                handleZoomTouch(event)
            }
        }
        return true
    }

    /**
     * 在取色与缩放图片之间切换
     */
    fun suo(view: View?) {
        // Zoom mode hides the card and selector; returning to pick mode shows them again, and
        // tvMode names the mode the button switches to.
        if (isPicking){
            isPicking = false
            binding.colorCard.visibility=View.GONE
            binding.selectView.visibility=View.GONE
            binding.tvMode.text="取色"
        }else{
            isPicking = true
            binding.colorCard.visibility=View.VISIBLE
            binding.selectView.visibility=View.VISIBLE
            binding.tvMode.text="缩放图片"
        }
    }

    companion object
}
