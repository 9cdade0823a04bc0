/*
 * Lets the user pick an image, lays a tiled text watermark over it, previews the result and saves
 * it as a PNG. Tapping the pick button asks for storage permission and then opens the system image
 * picker. onActivityResult decodes and rotates the first chosen image into sourceBitmap. Every
 * control (description field, format toggle, color dialog and three seek bars) runs the same
 * render block. That block reads the current state of all controls, builds a WatermarkConfig and
 * draws the watermark over sourceBitmap into ivImage. Saving writes whatever ivImage currently
 * shows, so the preview and the saved file always match.
 */
package com.caldatra.spirit.picture

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.media.MediaScannerConnection
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.utils.FileUtil
import com.caldatra.base.utils.ImageUtils
import com.caldatra.base.utils.PermissionsUtils
import com.caldatra.base.utils.ToastUitls
import com.caldatra.base.utils.Utils
import com.caldatra.base.widget.ColorPickerDialogBuilder
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityPictureWaterBinding
import com.flask.colorpicker.ColorPickerView
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import com.hjq.permissions.OnPermissionCallback as PermissionCallback
import watermark.WatermarkRequest
import watermarkconfig.WatermarkConfig
import dialog.TipsDialog
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar

/**
 * Registers the activity with ARouter under this path, so other modules can open it by the path
 * string.
 */
@Route(path = "/spirit/PictureWaterActivity")
class PictureWaterActivity :
    BaseVBActivity<ActivityPictureWaterBinding>(R.layout.activity_picture_water) {

    /**
     * Upright, decoded copy of the picked image, and null until a pick succeeds. Every render
     * starts from it, and rendering never reassigns it.
     */
    var sourceBitmap: Bitmap? = null
    /**
     * Last watermark settings built by the render block, replaced on each render.
     */
    private var watermark: WatermarkConfig? = null
    /**
     * Request code shared by the picker launch in requestPermissions and the check in
     * onActivityResult.
     */
    val requestCode = 101
    /**
     * Built when the activity is constructed, but its type and multi-select extra are only set in
     * initView. initView runs before the pick button can be tapped.
     */
    private val pickIntent = Intent(Intent.ACTION_GET_CONTENT)
    /**
     * Last composed watermark string. It is kept unchanged when no format button is checked.
     */
    private var text: String = ""
    /**
     * Text color for the watermark and the start color of the picker dialog. It keeps this value
     * until the user confirms a color.
     */
    private var color: Int = -1

    /**
     * Wires every control to the render block and the save button to saveWatermarkedImage.
     */
    override fun initView() {
        initData()
        // Restricts the picker to images and allows several to be selected. Only the first one is
        // used later.
        pickIntent.type = "image/*"
        pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        binding.btnPick.setOnClickListener {
            requestPermissions(); }
        // Render block: with an empty description it flags the field and shows the plain
        // sourceBitmap. Otherwise it rebuilds and draws the watermark. The same block is repeated
        // in each listener below and in onActivityResult.
        binding.tbFormat.addOnButtonCheckedListener { _, _, _ ->
            if (TextUtils.isEmpty(binding.txtImageDescription.text.toString())) {
                binding.tilImageDescription.error = "请输入水印内容"
                binding.tilImageDescription.isErrorEnabled = true
                binding.ivImage.setImageBitmap(sourceBitmap)
            } else {
                // The format toggle only adds trailing line breaks. For a description "Draft", b1
                // gives "Draft", b2 gives "Draft\n" and b3 gives "Draft\n\n". With none checked,
                // the previous text is reused.
                text = when (binding.tbFormat.checkedButtonId) {
                    R.id.b1 -> binding.txtImageDescription.text.toString()
                    R.id.b2 -> binding.txtImageDescription.text.toString() + "\n"
                    R.id.b3 -> binding.txtImageDescription.text.toString() + "\n\n"
                    else -> text
                }
                // Reads progress straight from all three seek bars, so every rebuild uses the full
                // current state and not just the control that fired.
                watermark = WatermarkConfig(text)
                    .setTextColor(color)
                    .setRotation(binding.dsbRotation.progress)
                    .setMargin(binding.dsbMargin.progress)
                    .setGap(binding.dsbGap.progress)

                // Draws a tiled watermark over sourceBitmap and shows it in ivImage. Because the
                // source is never the previous preview, watermarks don't pile up across renders.
                if (watermark != null) {
                    WatermarkRequest
                        .create(this@PictureWaterActivity, sourceBitmap).setTiled(true)
                        .loadConfig(watermark).build().showIn(binding.ivImage)
                }
            }

        }
        // Re-renders on every keystroke.
        binding.txtImageDescription.addTextChangedListener(object : TextWatcher {
            // Clears the error on each edit. onTextChanged sets it again if the field ends up
            // empty.
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                binding.tilImageDescription.isErrorEnabled = false
            }

            // Reads the field itself rather than s, so it uses the same source as the other render
            // blocks.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(binding.txtImageDescription.text.toString())) {
                    binding.tilImageDescription.error = "请输入水印内容"
                    binding.tilImageDescription.isErrorEnabled = true
                    binding.ivImage.setImageBitmap(sourceBitmap)
                } else {
                    text = when (binding.tbFormat.checkedButtonId) {
                        R.id.b1 -> binding.txtImageDescription.text.toString()
                        R.id.b2 -> binding.txtImageDescription.text.toString() + "\n"
                        R.id.b3 -> binding.txtImageDescription.text.toString() + "\n\n"
                        else -> text
                    }
                    watermark = WatermarkConfig(text)
                        .setTextColor(color)
                        .setRotation(binding.dsbRotation.progress)
                        .setMargin(binding.dsbMargin.progress)
                        .setGap(binding.dsbGap.progress)
                    if (watermark != null) {
                        WatermarkRequest
                            .create(this@PictureWaterActivity, sourceBitmap).setTiled(true)
                            .loadConfig(watermark).build().showIn(binding.ivImage)
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        // Color dialog with a flower wheel at density 12, hex editing shown and no alpha slider.
        // The selection listener and the cancel button do nothing, so only OK changes the color.
        binding.btnColor.setOnClickListener { v ->
            ColorPickerDialogBuilder
                .with(v.context)
                .setTitle("水印颜色")
                .initialColor(color)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener { selectedColor -> }
                .setPositiveButton("确定") { dialog, i, allColors ->
                    color = i
                    // i is the confirmed color. It is stored in color before the render block
                    // runs, so the new WatermarkConfig picks it up.
                    binding.cvColor.setCardBackgroundColor(i)
                    if (TextUtils.isEmpty(binding.txtImageDescription.text.toString())) {
                        binding.tilImageDescription.error = "请输入水印内容"
                        binding.tilImageDescription.isErrorEnabled = true
                        binding.ivImage.setImageBitmap(sourceBitmap)
                    } else {
                        text = when (binding.tbFormat.checkedButtonId) {
                            R.id.b1 -> binding.txtImageDescription.text.toString()
                            R.id.b2 -> binding.txtImageDescription.text.toString() + "\n"
                            R.id.b3 -> binding.txtImageDescription.text.toString() + "\n\n"
                            else -> text
                        }
                        watermark = WatermarkConfig(text)
                            .setTextColor(color)
                            .setRotation(binding.dsbRotation.progress)
                            .setMargin(binding.dsbMargin.progress)
                            .setGap(binding.dsbGap.progress)
                        if (watermark != null) {
                            WatermarkRequest
                                .create(this@PictureWaterActivity, sourceBitmap).setTiled(true)
                                .loadConfig(watermark).build().showIn(binding.ivImage)
                        }
                    }
                }
                .setNegativeButton("取消", DialogInterface.OnClickListener { dialog, which -> })
                .showColorEdit(true)
                .showAlphaSlider(false)
                .setColorEditTextColor(resources.getColor(R.color.editTextColor))
                .build()
                .show()
        }
        // Rotation bar. Any change, from the user or from code, re-renders.
        binding.dsbRotation.setOnProgressChangeListener(object :
            DiscreteSeekBar.OnProgressChangeListener {
            // value and fromUser are ignored, because the block reads progress from all three bars
            // itself.
            override fun onProgressChanged(seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean) {
                if (TextUtils.isEmpty(binding.txtImageDescription.text.toString())) {
                    binding.tilImageDescription.error = "请输入水印内容"
                    binding.tilImageDescription.isErrorEnabled = true
                    binding.ivImage.setImageBitmap(sourceBitmap)
                } else {
                    text = when (binding.tbFormat.checkedButtonId) {
                        R.id.b1 -> binding.txtImageDescription.text.toString()
                        R.id.b2 -> binding.txtImageDescription.text.toString() + "\n"
                        R.id.b3 -> binding.txtImageDescription.text.toString() + "\n\n"
                        else -> text
                    }
                    watermark = WatermarkConfig(text)
                        .setTextColor(color)
                        .setRotation(binding.dsbRotation.progress)
                        .setMargin(binding.dsbMargin.progress)
                        .setGap(binding.dsbGap.progress)
                    if (watermark != null) {
                        WatermarkRequest
                            .create(this@PictureWaterActivity, sourceBitmap).setTiled(true)
                            .loadConfig(watermark).build().showIn(binding.ivImage)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {
            }
        })
        // Margin bar, with the same re-render behavior as the rotation bar.
        binding.dsbMargin.setOnProgressChangeListener(object :
            DiscreteSeekBar.OnProgressChangeListener {
            // Same render block. The margin value comes from dsbMargin.progress inside it.
            override fun onProgressChanged(seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean) {
                if (TextUtils.isEmpty(binding.txtImageDescription.text.toString())) {
                    binding.tilImageDescription.error = "请输入水印内容"
                    binding.tilImageDescription.isErrorEnabled = true
                    binding.ivImage.setImageBitmap(sourceBitmap)
                } else {
                    text = when (binding.tbFormat.checkedButtonId) {
                        R.id.b1 -> binding.txtImageDescription.text.toString()
                        R.id.b2 -> binding.txtImageDescription.text.toString() + "\n"
                        R.id.b3 -> binding.txtImageDescription.text.toString() + "\n\n"
                        else -> text
                    }
                    watermark = WatermarkConfig(text)
                        .setTextColor(color)
                        .setRotation(binding.dsbRotation.progress)
                        .setMargin(binding.dsbMargin.progress)
                        .setGap(binding.dsbGap.progress)
                    if (watermark != null) {
                        WatermarkRequest
                            .create(this@PictureWaterActivity, sourceBitmap).setTiled(true)
                            .loadConfig(watermark).build().showIn(binding.ivImage)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {
            }
        })
        // Gap bar, with the same re-render behavior as the rotation bar.
        binding.dsbGap.setOnProgressChangeListener(object :
            DiscreteSeekBar.OnProgressChangeListener {
            // Same render block. The gap value comes from dsbGap.progress inside it.
            override fun onProgressChanged(seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean) {
                if (TextUtils.isEmpty(binding.txtImageDescription.text.toString())) {
                    binding.tilImageDescription.error = "请输入水印内容"
                    binding.tilImageDescription.isErrorEnabled = true
                    binding.ivImage.setImageBitmap(sourceBitmap)
                } else {
                    text = when (binding.tbFormat.checkedButtonId) {
                        R.id.b1 -> binding.txtImageDescription.text.toString()
                        R.id.b2 -> binding.txtImageDescription.text.toString() + "\n"
                        R.id.b3 -> binding.txtImageDescription.text.toString() + "\n\n"
                        else -> text
                    }
                    watermark = WatermarkConfig(text)
                        .setTextColor(color)
                        .setRotation(binding.dsbRotation.progress)
                        .setMargin(binding.dsbMargin.progress)
                        .setGap(binding.dsbGap.progress)
                    if (watermark != null) {
                        WatermarkRequest
                            .create(this@PictureWaterActivity, sourceBitmap).setTiled(true)
                            .loadConfig(watermark).build().showIn(binding.ivImage)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {
            }
        })

        // Saves whatever ivImage currently shows. If the description is empty, that is the
        // unmarked source image.
        binding.btnSave.setOnClickListener { saveWatermarkedImage() }
    }

    /**
     * Checks that a preview exists, then writes it on a new thread, has the media scanner index
     * the file, and reports the saved path in a dialog.
     */
    private fun saveWatermarkedImage() {
        // ivImage has no drawable until an image has been picked and shown.
        if (binding.ivImage.drawable == null) {
            ToastUitls.showShortToast(this@PictureWaterActivity, "请先选择图片")
        } else {
            val drawable = binding.ivImage.drawable
            // The cast expects a BitmapDrawable, which ImageView.setImageBitmap supplies.
            val bitmap = (drawable as BitmapDrawable).bitmap
            if (bitmap == null) {
                ToastUitls.showShortToast(this@PictureWaterActivity, "请先选择图片")
            } else {
                // The loading dialog stays up through the write and the media scan. It is
                // dismissed in the scan callback.
                showLoadingDialog(this@PictureWaterActivity)
                try {
                    // The disk write runs on a separate thread so the main thread isn't blocked.
                    Thread {
                        // The image is read again on the worker thread
                        if (binding.ivImage.drawable == null) return@Thread
                        val imageDrawable = binding.ivImage.drawable
                        // The file name uses the date and the time down to the millisecond. A
                        // save on 2024-03-01 at 14:05:09.123 gives
                        // "Image-2024-03-01-14-05-09-123.png".
                        val temp = Utils.SaveImage(
                            (imageDrawable as BitmapDrawable).bitmap, FileUtil.getDirName(this@PictureWaterActivity)
                                    + "/图片水印/",
                            "Image-" + SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS").format(Date()) + ".png"
                        )
                        // Asks the media scanner to index the new file, passing null MIME types.
                        // The callback receives the scanned path and its content URI.
                        MediaScannerConnection.scanFile(
                            this@PictureWaterActivity,
                            arrayOf(temp), null
                        ) { path, uri ->
                            val intent =
                                Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                            // The broadcast carries the URI returned by the scan, not the raw file
                            // path.
                            intent.data = uri
                            dismissLoadingDialog()
                            sendBroadcast(intent)
                            // The scan callback runs off the main thread, so the alert and the
                            // button are posted to it.
                            runOnUiThread {
                            TipsDialog.create(this@PictureWaterActivity)
                                .setTitle("保存成功")
                                .setMessage("已保存到" + temp)
                                .setColor(resources.getColor(R.color.success))
                                .show()
                            // This listener is only set after a save. Each later save replaces it,
                            // so the button always opens the most recent file's folder.
                            binding.btnCheckSaved.setOnClickListener {
                                FileUtil.openFolder(
                                    this@PictureWaterActivity,
                                    temp
                                )
                            }
                            }

                        }
                    }.start()

                } catch (e: java.lang.Exception) {

                }
            }
        }

    }

    /**
     * Handles the picker result: collects the chosen paths, loads the first one and renders it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // this.requestCode is the field, because the parameter of the same name shadows it.
        // Cancelled or unrelated results are ignored.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            val selectPaths: MutableList<String> = ArrayList()
            if (null != data) {
                // With multi-select, the picker returns items in clipData. A single pick may come
                // only in data.data.
                if (data.clipData != null) {
                    val count = data.clipData!!.itemCount
                    for (i in 0 until count) {
                        val imageUri = data.clipData!!.getItemAt(i).uri
                        selectPaths.add(
                            FileUtil.convertUriToFilePath(
                                applicationContext,
                                imageUri
                            )
                        )
                    }
                } else {
                    // Single-pick result, converted to a file path the same way as each clip item.
                    val imageUri = data.data
                    selectPaths.add(
                        FileUtil.convertUriToFilePath(
                            applicationContext,
                            imageUri
                        )
                    )
                }
                // The pick button is relabelled and made transparent before the path count is
                // checked, so even an empty result changes it.
                binding.btnPick.text = "重选图片"
                binding.btnPick.setBackgroundResource(R.color.transparent)
                // With no paths there is nothing to load, and the previous sourceBitmap and
                // preview stay as they were.
                if (selectPaths.size == 0) return
                binding.ivImage.visibility = View.VISIBLE
                // Only the first selection is used, however many were picked.
                val imagePath = selectPaths[0]
                // The rotation is read from the file at imagePath before decoding. The decoded
                // bitmap is then turned by that degree.
                val degree: Int = ImageUtils.getBitmapDegree(imagePath)
                // Passes 1024 by 1024 to FileUtil's decoder. The result then replaces any
                // previously picked image.
                sourceBitmap = FileUtil.decodeSampleBitmapFromPath(imagePath, 1024, 1024)
                sourceBitmap = ImageUtils.rotateBitmapByDegree(sourceBitmap, degree)
                // Same render block, so a new pick immediately shows the watermark if a
                // description is already entered.
                if (TextUtils.isEmpty(binding.txtImageDescription.text.toString())) {
                    binding.tilImageDescription.error = "请输入水印内容"
                    binding.tilImageDescription.isErrorEnabled = true
                    binding.ivImage.setImageBitmap(sourceBitmap)
                } else {
                    text = when (binding.tbFormat.checkedButtonId) {
                        R.id.b1 -> binding.txtImageDescription.text.toString()
                        R.id.b2 -> binding.txtImageDescription.text.toString() + "\n"
                        R.id.b3 -> binding.txtImageDescription.text.toString() + "\n\n"
                        else -> text
                    }
                    watermark = WatermarkConfig(text)
                        .setTextColor(color)
                        .setRotation(binding.dsbRotation.progress)
                        .setMargin(binding.dsbMargin.progress)
                        .setGap(binding.dsbGap.progress)
                    if (watermark != null) {
                        WatermarkRequest
                            .create(this@PictureWaterActivity, sourceBitmap).setTiled(true)
                            .loadConfig(watermark).build().showIn(binding.ivImage)
                    }
                }
            }
        }

    }

    /**
     * Opens the picker only after every requested storage permission is granted. Otherwise it
     * shows a toast.
     */
    private fun requestPermissions() {
        PermissionsUtils.getWriteStorage(this@PictureWaterActivity)
            .request(object : PermissionCallback {
                // Denial shows a toast, and the picker stays closed.
                override fun onDenied(failedPermissions: List<String>, quick: Boolean) {
                    super.onDenied(failedPermissions, quick)
                    ToastUitls.showShortToast(this@PictureWaterActivity, "图片操作需要读写权限")
                }

                override fun onGranted(successPermissions: List<String>, all: Boolean) {
                    // all is false when only some permissions were granted. That case is treated
                    // like a denial.
                    if (!all) {
                        ToastUitls.showShortToast(this@PictureWaterActivity, "图片操作需要读写权限")
                        return
                    }
                    // The result arrives in onActivityResult with the requestCode field as its
                    // request code.
                    startActivityForResult(pickIntent, requestCode)
                }
            })
    }


}
