/*
 * Lets the user make a single-colour PNG. Two seek bars set the width and height, a colour picker
 * dialog sets the colour, and an ImageView previews a bitmap filled with that colour. The shared
 * state is pickedColor and previewBitmap: every size or colour change replaces previewBitmap with
 * a fresh bitmap sized from both bars and filled with pickedColor. The picker opens only after the
 * write-storage permission is granted. Saving runs on a worker thread, writes the preview's bitmap
 * to a file, has the media scanner index it, then reports back on the main thread.
 */
package com.caldatra.spirit.picture

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.media.MediaScannerConnection
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.utils.FileUtil
import com.caldatra.base.utils.PermissionsUtils
import com.caldatra.base.utils.ToastUitls
import com.caldatra.base.utils.Utils
import com.caldatra.base.widget.ColorPickerDialogBuilder
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityColorPictureBinding
import com.flask.colorpicker.ColorPickerView

import java.text.SimpleDateFormat
import java.util.Date

import com.hjq.permissions.OnPermissionCallback as PermissionCallback

import dialog.TipsDialog

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar

@Route(path = "/spirit/ColorPictureActivity")
class ColorPictureActivity : BaseVBActivity<ActivityColorPictureBinding>(R.layout.activity_color_picture) {
    /**
     * Starts as black and changes only when the picker's confirm button is pressed. Every rebuilt
     * preview is filled with it.
     */
    private var pickedColor = Color.BLACK
    /**
     * Replaced on every size or colour change, never resized in place. The ImageView always shows
     * the latest one.
     */
    private var previewBitmap: Bitmap? = null


    override fun initView() {
        initTitle()
        initBackButton()
        // The bars' current progress values are used as pixel sizes. createBitmap rejects a width
        // or height of zero, so both bars must stay above zero. ARGB_8888 uses 4 bytes per pixel:
        // 1080 × 1920 gives 2,073,600 pixels, about 8.3 MB.
        previewBitmap = Bitmap.createBitmap(
            binding.seekBarWidth.progress,
            binding.seekBarHeight.progress,
            Bitmap.Config.ARGB_8888
        )
        if (previewBitmap != null) {
            previewBitmap!!.eraseColor(pickedColor)
        }
        binding.imageView.setImageBitmap(previewBitmap)

        binding.btnPickColor.setOnClickListener {
            // A denial, or a grant that is not complete, shows a toast and opens nothing.
            PermissionsUtils.getWriteStorage(this@ColorPictureActivity)
                .request(object : PermissionCallback {
                    override fun onDenied(
                        permissionsDenied: List<String>,
                        isNeverAsk: Boolean
                    ) {
                        super.onDenied(permissionsDenied, isNeverAsk)
                        ToastUitls.showShortToast(this@ColorPictureActivity, "图片操作需要读写权限");
                    }

                    override fun onGranted(
                        permissionsGranted: List<String>,
                        isAllGranted: Boolean
                    ) {
                        if (!isAllGranted) {
                            ToastUitls.showShortToast(this@ColorPictureActivity, "图片操作需要读写权限");
                            return;
                        }
                        showColorPickerDialog()
                    }

                })
        }

        binding.seekBarWidth.setOnProgressChangeListener(object : DiscreteSeekBar.OnProgressChangeListener {
            override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {
            }

            // Both bars are read instead of the passed value, so the new bitmap matches the
            // current width and height together, whichever bar moved.
            override fun onProgressChanged(
                seekBar: DiscreteSeekBar, value: Int,
                fromUser: Boolean
            ) {
                // 按新的宽高重建纯色图
                previewBitmap = Bitmap.createBitmap(
                    binding.seekBarWidth.progress,
                    binding.seekBarHeight.progress,
                    Bitmap.Config.ARGB_8888
                )
                if (previewBitmap != null) {
                    previewBitmap!!.eraseColor(pickedColor)
                }
                binding.imageView.setImageBitmap(previewBitmap)
            }

        })

        binding.seekBarHeight.setOnProgressChangeListener(object : DiscreteSeekBar.OnProgressChangeListener {
            override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {
            }

            // Mirrors the width listener, so moving either bar triggers the same rebuild.
            override fun onProgressChanged(
                seekBar: DiscreteSeekBar, value: Int,
                fromUser: Boolean
            ) {
                // 按新的宽高重建纯色图
                previewBitmap = Bitmap.createBitmap(
                    binding.seekBarWidth.progress,
                    binding.seekBarHeight.progress,
                    Bitmap.Config.ARGB_8888
                )
                if (previewBitmap != null) {
                    previewBitmap!!.eraseColor(pickedColor)
                }
                binding.imageView.setImageBitmap(previewBitmap)
            }

        })

        binding.btnSave.setOnClickListener {
            try {
                showLoadingDialog(this@ColorPictureActivity)
                // The loading dialog is shown on the main thread before the worker starts. It is
                // closed from the scan callback once the file has been indexed.
                Thread { saveImageInBackground() }.start()
            } catch (e: Exception) {
            }
        }
    }

    private fun showColorPickerDialog() {
        // initialColor opens the dialog on the current colour. Only the confirm button changes
        // state, since the selection listener and cancel do nothing. Cancelling therefore keeps
        // the previous colour and preview.
        ColorPickerDialogBuilder
            .with(this)
            .setTitle("图片颜色")
            .initialColor(pickedColor)
            .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
            .density(12)
            .setOnColorSelectedListener { color -> }
            .setPositiveButton("确定") { dialog, selectedColor, allColors ->
                pickedColor = selectedColor
                // The card swatch and the preview are updated together, so both show the confirmed
                // colour.
                binding.cardColor.setCardBackgroundColor(selectedColor)
                previewBitmap = Bitmap.createBitmap(
                    binding.seekBarWidth.progress,
                    binding.seekBarHeight.progress,
                    Bitmap.Config.ARGB_8888
                )
                if (previewBitmap != null) {
                    previewBitmap!!.eraseColor(pickedColor)
                }
                binding.imageView.setImageBitmap(previewBitmap)
            }
            .setNegativeButton("取消") { dialog, which -> }
            .showColorEdit(true)
            .showAlphaSlider(false)
            .setColorEditTextColor(resources.getColor(R.color.editTextColor))
            .build()
            .show()
    }

    private fun saveImageInBackground() {
        // With no drawable there is nothing to save, and the method returns before writing any
        // file.
        if (binding.imageView.drawable == null) {
            return
        }
        // 保存图片
        val drawable = binding.imageView.drawable
        // The saved pixels are the preview bitmap, at its exact size. The name carries the date
        // and time: a save at 2024-03-01 14:05:09 becomes Image-2024-03-01-14-05-09.png in the 纯色图制作 folder.
        val mSaveBitmap: String = Utils.SaveImage(
            (drawable as BitmapDrawable).bitmap,
            FileUtil.getDirName(this@ColorPictureActivity) + "/纯色图制作/",
            "Image-" + SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(Date()) + ".png"
        )
        // Scanning the returned path makes the new file appear in media galleries. Passing null
        // MIME types lets the scanner infer the type from the .png extension.
        MediaScannerConnection.scanFile(
            this@ColorPictureActivity, arrayOf(mSaveBitmap), null
        ) { path, uri ->
            val mediaScanIntent =
                Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
            mediaScanIntent.data = uri
            this@ColorPictureActivity.sendBroadcast(mediaScanIntent)
            // The success dialog and the open-folder binding follow the loading dialog's close.
            // Each save rebinds the button to its own file path, so the button opens the newest
            // save.
            dismissLoadingDialog()
            // The scan callback runs off the main thread, so the alert and the button are posted to it.
            runOnUiThread {
            // 显示dialog
            TipsDialog.create(this@ColorPictureActivity)
                .setTitle("保存成功")
                .setMessage("已保存到$mSaveBitmap")
                .setColor(resources.getColor(R.color.success))
                .show()
            // 点击打开保存文件夹
            binding.btnOpenFolder.setOnClickListener { v: View? ->
                FileUtil.openFolder(
                    this@ColorPictureActivity,
                    mSaveBitmap
                )
            }
            }
        }
    }
}
