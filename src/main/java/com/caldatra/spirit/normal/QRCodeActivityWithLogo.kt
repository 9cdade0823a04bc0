/*
 * Lets the user type text, pick colours and an optional square logo, preview the resulting QR code
 * in a dialog and save it as a PNG. A logo takes three steps: pickLogoImage asks for storage
 * permission and launches the picker, onActivityResult sends the first chosen file to UCrop at a
 * 1:1 ratio, and the crop result is decoded into both originalLogoBitmap and logoBitmap.
 * showQrPreviewDialog reads the text, the size seek bar, the two colour strings and logoBitmap.
 * Its save button hands the shown bitmap to a worker thread, which writes the file and requests a
 * media scan.
 */
package com.caldatra.spirit.normal

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import dialog.TipsDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.utils.CodeCreator
import com.caldatra.base.utils.FileUtil
import com.caldatra.base.utils.PermissionsUtils
import com.caldatra.base.utils.ToastUitls
import com.caldatra.base.utils.Utils
import com.caldatra.base.widget.ColorPickerDialogBuilder
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityQrCodeWithLogoBinding
import com.flask.colorpicker.ColorPickerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.yalantis.ucrop.UCrop
import com.hjq.permissions.OnPermissionCallback as PermissionCallback
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

// 带Logo的二维码生成
@Route(path = "/spirit/QRCodeActivityWithLogo")
class QRCodeActivityWithLogo : BaseVBActivity<ActivityQrCodeWithLogoBinding>(R.layout.activity_qr_code_with_logo) {

    /**
     * Logo drawn into the QR code on preview; null gives a plain code. clearLogo nulls it while
     * originalLogoBitmap survives, so restoreOriginalLogo can bring it back.
     */
    private var logoBitmap: Bitmap? = null

    /**
     * Set only from a successful crop result and never cleared in this class, so it holds the last
     * cropped logo.
     */
    private var originalLogoBitmap: Bitmap? = null

    /**
     * Kept as a colour string because Color.parseColor reads it as the picker's start colour and
     * createQRCode receives it; the picker's positive button rewrites it.
     */
    private var foregroundColor: String = "#FF000000"

    private var backgroundColor: String = "#FFFFFFFF"

    /**
     * Request code for the gallery picker; onActivityResult tests it to tell the picker result
     * from the UCrop result, which arrives with UCrop.REQUEST_CROP.
     */
    val pickImageRequestCode: Int = 101
    // 清除已选的Logo
    private fun clearLogo() {
        // Hides the logo row but keeps originalLogoBitmap for a later restore.
        binding.logoLayout.visibility = View.GONE
        logoBitmap = null
    }

    // 选择LOGO图片
    private fun pickLogoImage() {
        // The picker is started only from onGranted; a denial just shows a toast.
        PermissionsUtils.getWriteStorage(this).request(object : PermissionCallback {
            override fun onDenied(permissions: MutableList<String>, flag: Boolean) {
                super.onDenied(permissions, flag)
                ToastUitls.showShortToast(this@QRCodeActivityWithLogo, "图片操作需要读写权限")
            }
            override fun onGranted(permissions: MutableList<String>, flag: Boolean) {
                // When flag is false the same toast appears and the picker is not opened.
                if (!flag) {
                    ToastUitls.showShortToast(this@QRCodeActivityWithLogo, "图片操作需要读写权限")
                    return
                } else {
                    // 选择图片
                    startActivityForResult(pickImageIntent, pickImageRequestCode)
                }
            }
        })
    }

    /**
     * Initialised when the activity is constructed, so it already exists when the permission
     * callback uses it. Multiple selection is allowed, but onActivityResult crops only the first
     * file.
     */
    private val pickImageIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
        type = "image/*"
        putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
    }

    // 前景颜色组件
    private fun showForegroundColorPicker(v: View) {
        // Opens with the current foreground colour, with the alpha slider hidden and the hex edit
        // box shown. Only the positive button stores a colour; the live-selection and cancel
        // handlers do nothing, so cancelling keeps the old value.
        ColorPickerDialogBuilder
            .with(v.context)
            .setTitle("前景颜色")
            .initialColor(Color.parseColor(foregroundColor))
            .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
            .density(12)
            .setOnColorSelectedListener { selectedColor ->
                onForegroundColorSelected(selectedColor)
            }
            .setPositiveButton("确定") { dialog, selectedColor, allColors ->
                onForegroundColorPicked(dialog, selectedColor, allColors)

            }.setNegativeButton("取消") { dialog, which ->
                onForegroundColorCancelled(dialog, which)
            }.showColorEdit(true).showAlphaSlider(false).setColorEditTextColor(resources.getColor(R.color.editTextColor)).build().show()

    }

    // 预览
    private fun showQrPreviewDialog(view: View) {
        // Empty text shows an error on the input layout instead of a dialog; the text watcher
        // clears it on the next edit.
        if (TextUtils.isEmpty(binding.inputText.text.toString())) {
            binding.inputLayout.error = "请输入二维码内容"
            binding.inputLayout.isErrorEnabled = true
        } else {
            val alertDialog = MaterialAlertDialogBuilder(this@QRCodeActivityWithLogo).create()
            val dialogView = View.inflate(this@QRCodeActivityWithLogo, R.layout.dialog_tp_with_logo, null)
            alertDialog.setView(dialogView)
            // The dialog is shown before its views are filled; its window width is set afterwards.
            alertDialog.show()
            //对弹出的布局进行处理
            val iv = dialogView.findViewById<ImageView>(R.id.imageView)
            val cancelBtn = dialogView.findViewById<View>(R.id.button1) as MaterialButton
            val saveBtn = dialogView.findViewById<View>(R.id.button2) as MaterialButton
            cancelBtn.text = "取消"
            cancelBtn.setBackgroundColor(this@QRCodeActivityWithLogo.resources.getColor(R.color.itemBackColor))
            saveBtn.text = "保存"
            saveBtn.setBackgroundColor(this@QRCodeActivityWithLogo.resources.getColor(R.color.zts))
            var bitmap: Bitmap? = null
            if (this@QRCodeActivityWithLogo.logoBitmap == null)
                // The seek bar's progress is used directly as both width and height in pixels, so
                // the code is square. Without a logo, createQRCode gets logo = null; otherwise it
                // gets the current logoBitmap.
                bitmap = CodeCreator.createQRCode(
                    content = binding.inputText.text.toString(),
                    widthPix = binding.sizeSeekBar.progress,
                    heightPix = binding.sizeSeekBar.progress,
                    foregroundColor = foregroundColor,
                    backgroundColor = backgroundColor,
                    logo = null
                )
            else bitmap = CodeCreator.createQRCode(
                content = binding.inputText.text.toString(),
                widthPix = binding.sizeSeekBar.progress,
                heightPix = binding.sizeSeekBar.progress,
                foregroundColor = foregroundColor,
                backgroundColor = backgroundColor,
                logo = this@QRCodeActivityWithLogo.logoBitmap
            )
            //为图片控件赋值
            iv.setImageBitmap(bitmap)
            // 分别为两个按钮注册监听时间
            cancelBtn.setOnClickListener { View -> alertDialog.dismiss() }
            // Save dismisses the dialog first; a worker thread then reads the bitmap back from
            // iv's drawable.
            saveBtn.setOnClickListener { v -> saveQrInBackground(alertDialog, iv, v) }
            //获取对话框窗口
            val wm = alertDialog.window
            //获取窗口布局属性
            var layoutParams: WindowManager.LayoutParams? = wm?.getAttributes()
            //将布局属性对象赋给布局对象
            if (layoutParams != null) {
                // Division happens before multiplication: for 1080 px, 1080 / 10 * 9 = 972, and
                // 1085 px also gives 972.
                layoutParams.width = this.resources.displayMetrics.widthPixels / 10 * 9
            }
            wm?.setAttributes(layoutParams)
        }
    }

    // 后台保存
    private fun saveQrInBackground(alertDialog: AlertDialog, iv: ImageView, view: View) {
        // Dismissing does not clear iv, so the worker can still read its drawable.
        alertDialog.dismiss()
        try {
            // The try covers only creating and starting the thread; the file writing and scan
            // request inside the runnable run outside it.
            val thread = Thread(Runnable {
                saveQrImage(iv, view)
            })
            thread.start()
        } catch (_: Exception) {

        }
    }

    // 保存二维码图片
    private fun saveQrImage(iv: ImageView, view: View) {
        // Nothing is saved if the image view has no drawable.
        if (iv.drawable == null) {
            return
        }
        // Relies on the drawable being a BitmapDrawable, as setImageBitmap produces.
        val bitmap = (iv.drawable as BitmapDrawable).bitmap
        // The name holds the date and time, e.g. "Image-2024-01-31-14-05-09.png".
        val savedFilePath1 = Utils.SaveImage(bitmap, FileUtil.getDirName(this) + "/二维码生成/", "Image-" + SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(Date()) + ".png")
        // Scanning the saved path makes it visible to the gallery; the callback receives that path
        // and the content Uri the scanner assigned.
        MediaScannerConnection.scanFile(view.context as Activity, arrayOf(savedFilePath1), null) { s, uri ->
            onMediaScanned(view, savedFilePath1, s, uri)
        }

    }

    // 扫描完成后通知图库并提示保存成功
    private fun onMediaScanned(view: View, savedFilePath1: String, s: String, uri: Uri?) {
        val intent1 = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        // Broadcasts the scanner's Uri, which may be null, rather than the file path.
        intent1.data = uri
        (view.context as Activity).sendBroadcast(intent1)
        // The scan answers on a binder thread; the alert needs the main thread.
        runOnUiThread { TipsDialog.create(view.context as Activity).setTitle("保存成功").setMessage("已保存到${savedFilePath1}").setColor(this@QRCodeActivityWithLogo.resources.getColor(R.color.success)).show() }
    }
    // 背景颜色选择
    private fun showBackgroundColorPicker(v: View) {
        // Same setup as the foreground picker, starting from backgroundColor and changing it only
        // on the positive button.
        ColorPickerDialogBuilder
            .with(v.context)
            .setTitle("背景颜色")
            .initialColor(Color.parseColor(backgroundColor))
            .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
            .density(12)
            .setOnColorSelectedListener { selectedColor ->
                onBackgroundColorSelected(selectedColor)
            }
            .setPositiveButton("确定") { dialog, selectedColor, allColors ->
                onBackgroundColorPicked(dialog, selectedColor, allColors)
            }.setNegativeButton("取消") { dialog, which ->
                onBackgroundColorCancelled(dialog, which)

            }.showColorEdit(true).showAlphaSlider(false).setColorEditTextColor(resources.getColor(R.color.editTextColor)).build().show()
    }

    //region Color Picker Dialog Handle functions
    fun onBackgroundColorSelected(selectedColor: Int) {

    }

    fun onForegroundColorSelected(selectedColor: Int) {

    }


    fun onForegroundColorPicked(dialog: DialogInterface, selectedColor: Int, allColors: Array<Int>?) {

        // Integer.toHexString gives the ARGB bits: opaque red, -65536, becomes "ffff0000", so the
        // field holds "#ffff0000", which Color.parseColor reads back as AARRGGBB.
        foregroundColor = "#" + Integer.toHexString(selectedColor)
        try {
            // The swatch card shows the chosen colour; any exception from updating it is ignored,
            // and the field has already changed.
            binding.foregroundCard.setCardBackgroundColor(selectedColor)
        } catch (_: Exception) {

        }
    }

    fun onBackgroundColorPicked(dialog: DialogInterface, selectedColor: Int, allColors: Array<Int>?) {
        // Same conversion as the foreground colour; for example, opaque white, -1, gives
        // "#ffffffff".
        backgroundColor = "#" + Integer.toHexString(selectedColor)
        try {
            binding.backgroundCard.setCardBackgroundColor(selectedColor)
        } catch (_: Exception) {
        }
    }


    fun onBackgroundColorCancelled(dialog: DialogInterface, selectedColor: Int){

    }

    fun onForegroundColorCancelled(dialog: DialogInterface, selectedColor: Int){
    }



    // 恢复原始的Logo
    private fun restoreOriginalLogo() {
        binding.logoLayout.visibility = View.VISIBLE
        // Shows the row even if no crop has ever succeeded, in which case logoBitmap stays null.
        logoBitmap = originalLogoBitmap
    }

    /**
     * Sets the title and status bar, then binds every button. All further work happens in these
     * listeners and in onActivityResult.
     */
    override fun initView() {
        initTitle()
        setupStatusBar()
        binding.pickImageButton.setOnClickListener {
            pickLogoImage()
        }
        binding.clearButton.setOnClickListener {
            clearLogo()
        }
        binding.restoreButton.setOnClickListener {
            restoreOriginalLogo()
        }
        // 背景颜色
        binding.backgroundColorButton.setOnClickListener {
            showBackgroundColorPicker(it)
        }
        // 前景颜色
        binding.foregroundColorButton.setOnClickListener{
            showForegroundColorPicker(it)
        }
        binding.inputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Any edit removes the "enter content" error set by showQrPreviewDialog.
                binding.inputLayout.isErrorEnabled = false
            }
            override fun afterTextChanged(s: Editable?) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // 预览
        binding.generateButton.setOnClickListener {
            showQrPreviewDialog(it)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Crop result: the output file is decoded with 1024 × 1024 as the requested size and
        // becomes both the current and the restorable logo. This branch leaves the logo row's
        // visibility unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            if (data != null) {
                val resultUri = UCrop.getOutput(data)
                originalLogoBitmap = FileUtil.decodeSampleBitmapFromPath(resultUri?.getPath(), 1024, 1024)
                logoBitmap = originalLogoBitmap
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data!!)
        }

        // Picker result: several picks arrive in clipData and a single one in data; each Uri is
        // turned into a file path.
        if (requestCode == pickImageRequestCode && resultCode == Activity.RESULT_OK) {
            val filesFromUri: MutableList<String?> = ArrayList<String?>()
            if (data != null) {
                if (data.clipData != null) {
                    for (i in 0..<data.clipData!!.itemCount) {
                        val uri: Uri? = data.getClipData()!!.getItemAt(i).getUri()
                        val path = FileUtil.convertUriToFilePath(this@QRCodeActivityWithLogo.applicationContext, uri)
                        filesFromUri.add(path)
                    }
                } else {
                    val uri: Uri? = data.getData()
                    val path = FileUtil.convertUriToFilePath(this@QRCodeActivityWithLogo.applicationContext, uri)
                    filesFromUri.add(path)
                }

            }
            // 选择图片后立即裁剪
            Utils.startUCrop(this, filesFromUri.get(0), 1.0f, 1.0f);
            // Shows the name of the first picked file, the same one just sent to UCrop at a 1:1
            // ratio. Its crop result comes back later through the REQUEST_CROP branch above.
            binding.selectedFileText.text = File(filesFromUri[0]).name
        }
    }

}
