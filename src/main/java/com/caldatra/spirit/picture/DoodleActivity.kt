/*
 * Provides a drawing screen whose buttons change the pen type, colour and stroke width of the
 * doodle view, undo or clear it, or save it as a PNG. Each choice dialog is built on first use,
 * kept in a field and shown again on later clicks. Saving first requests storage permission, then
 * writes the bitmap through the companion's saveBitmap, which calls notifySaved to register the
 * file with the media scanner and show a tips dialog.
 */
package com.caldatra.spirit.picture

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.utils.FileUtil
import com.caldatra.base.utils.PermissionsUtils
import com.caldatra.base.utils.ToastUitls
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityDoodleBinding
import java.io.File
import java.io.FileOutputStream
import com.hjq.permissions.OnPermissionCallback
import dialog.TipsDialog

@Route(path = "/spirit/DoodleActivity")
class DoodleActivity : BaseVBActivity<ActivityDoodleBinding>(R.layout.activity_doodle), View.OnClickListener {

    /**
     * Null until the first colour click, then kept, so all later clicks reshow this same dialog
     * instead of building a new one.
     */
    var colorDialog: AlertDialog? = null

    var strokeDialog: AlertDialog? = null

    var typeDialog: AlertDialog? = null

    override fun initView() {
        initTitle()
        initBackButton()
        // Width 3 matches the stroke dialog's preselected first item, which also sets 3, so the
        // dialog's initial choice agrees with the actual pen.
        binding.doodleView.setPaintStroke(3)
        binding.typeButton.setOnClickListener(this)
        binding.colorButton.setOnClickListener(this)
        binding.strokeButton.setOnClickListener(this)
        binding.backButton.setOnClickListener(this)
        binding.resetButton.setOnClickListener(this)
        binding.saveButton.setOnClickListener(this)
    }

    /**
     * 显示选择画笔类型对话框
     */
    private fun showTypeDialog() {
        if (typeDialog == null) {
            // The label order is the index passed unchanged to setPaintType, so reordering the
            // labels changes which type each row selects.
            typeDialog = AlertDialog.Builder(this)
                    .setTitle(R.string.text_paint_type)
                    .setSingleChoiceItems(
                            arrayOf(
                                    "路径", "直线"
                                    , "矩形", "圆形"
                                    , "实心矩形", "实心圆"
                            ), 0
                    ) { dialog, which ->
                        binding.doodleView.setPaintType(which)
                        // Dismissing on the first tap makes each single-choice pick close the
                        // dialog with no confirm button.
                        dialog.dismiss()
                    }.create()

        }
        typeDialog?.show()
    }

    /**
     * 显示选择画笔颜色对话框
     */
    private fun showColorDialog() {
        if (colorDialog == null) {
            colorDialog = AlertDialog.Builder(this)
                    .setTitle(R.string.text_paint_color)
                    .setSingleChoiceItems(
                            arrayOf(
                                    "黑色", "红色", "橙色",
                                    "黄色", "绿色", "青色", "蓝色", "紫色"
                            ), 0
                    ) { dialog, which ->
                        when (which) {
                            // Each row index maps to one hex string; an index outside 0 to 7
                            // matches no branch and leaves the colour unchanged.
                            0 -> binding.doodleView.setPaintColor("#000000") // 黑色
                            1 -> binding.doodleView.setPaintColor("#FF0000") // 红色
                            2 -> binding.doodleView.setPaintColor("#FF6100") // 橙色
                            3 -> binding.doodleView.setPaintColor("#FFFF00") // 黄色
                            4 -> binding.doodleView.setPaintColor("#00FF00") // 绿色
                            5 -> binding.doodleView.setPaintColor("#00FFFF") // 青色
                            6 -> binding.doodleView.setPaintColor("#0000FF") // 蓝色
                            7 -> binding.doodleView.setPaintColor("#A020F0") // 紫色
                        }
                        dialog.dismiss()
                    }.create()
        }
        colorDialog?.show()
    }

    /**
     * 保存涂鸦内容到 png 文件
     */
    @SuppressLint("CheckResult")
    private fun saveDoodle() {
        // The bitmap is read and written only inside the grant callback, so nothing is saved until
        // the permission request answers.
        PermissionsUtils.getWriteStorage(this).request(object : OnPermissionCallback {
            override fun onGranted(permissions: List<String>, all: Boolean) {
                // A partial grant, where all is false, is handled like a denial and shows the same
                // permission toast.
                if (!all) {
                    ToastUitls.showShortToast(this@DoodleActivity, "本操作需要读写权限")
                    return
                }
                val bitmap = binding.doodleView.doodleBitmap
                // On success the user sees both this toast and the tips dialog that notifySaved
                // opens.
                if (saveBitmap(this@DoodleActivity, bitmap)) showToast("保存成功") else showToast(
                    "保存失败"
                )
            }

            override fun onDenied(permissions: List<String>, never: Boolean) {
                super.onDenied(permissions, never)
                ToastUitls.showShortToast(this@DoodleActivity, "本操作需要读写权限")
            }
        })

    }

    /**
     * 显示画笔宽度对话框
     */
    private fun showStrokeDialog() {
        if (strokeDialog == null) {
            strokeDialog = AlertDialog.Builder(this)
                    .setTitle(R.string.text_paint_stroke_width)
                    .setSingleChoiceItems(arrayOf("细", "中", "粗"), 0
                    ) { dialog, which ->
                        when (which) {
                            // Thin, medium and thick map to widths 3, 6 and 9, in the same order
                            // as the labels.
                            0 -> binding.doodleView.setPaintStroke(3)
                            1 -> binding.doodleView.setPaintStroke(6)
                            2 -> binding.doodleView.setPaintStroke(9)
                        }
                        dialog.dismiss()
                    }.create()
        }
        strokeDialog?.show()
    }

    override fun onClick(v: View) {
        // Only clicks from Button views are dispatched; any other view type, or an unknown id,
        // does nothing.
        if (v is Button) {
            when (v.id) {
                R.id.type_button -> showTypeDialog()
                R.id.color_button -> showColorDialog()
                R.id.stroke_button -> showStrokeDialog()
                R.id.back_button -> binding.doodleView.back()
                R.id.reset_button -> binding.doodleView.reset()
                R.id.save_button -> saveDoodle()
                else -> {
                }
            }
        }
    }

    private fun showToast(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    /**
     * bitmap 保存器
     */
    companion object {
        /**
         * 保存 bitmap 到 png 文件
         *
         * @param context 上下文
         * @param bitmap  图片
         * @return 保存是否成功
         */
        fun saveBitmap(context: Context, bitmap: Bitmap): Boolean {
            // The file name is the current time in milliseconds, so a value of 1234 gives a file
            // named 1234.png inside the app's doodle folder; two saves in the same millisecond use
            // the same path.
            val path = FileUtil.getDirName(context) + "/涂鸦大师/" + System.currentTimeMillis() + ".png"
            if (!File(path).exists()) {
                val file = File(path).parentFile
                // Creates the folder and any missing parents before the stream opens, since
                // FileOutputStream fails if the directory is absent.
                file.mkdirs()
            }
            try {
                // use closes the stream even when compress or flush throws; PNG is lossless, so
                // the quality value 100 has no effect.
                FileOutputStream(path).use { fileOutputStream ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                    fileOutputStream.flush()
                }
            } catch (e: Exception) {
                // Any exception makes the method return false before notifySaved runs, so no scan
                // broadcast or success dialog happens after a failed write.
                e.printStackTrace()
                return false
            }
            notifySaved(context, File(path))
            return true
        }

        /**
         * 通知系统保存了一个图片文件
         *
         * @param context 上下文
         * @param file    被保存的文件
         */
        fun notifySaved(context: Context, file: File) {
            // Asks the media scanner to index the new file so gallery apps can list it.
            context.sendBroadcast(
                    Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE
                            , Uri.fromFile(file)
                    )
            )
            // The context must be an Activity; any other context makes this cast throw
            // ClassCastException after the broadcast has already been sent.
            val activity = context as Activity
            TipsDialog.create(activity).setTitle(
                    "保存成功"
            ).setMessage(
                    "已保存到" + file.absoluteFile
            ).setColor(
                    activity.resources.getColor(R.color.success)
            ).show()
        }
    }
}
