/*
 * Picks an image, decodes a sampled copy turned by ImageUtils.getBitmapDegree and previews it.
 * Saving cuts that copy into nine squares on a background thread and writes them to a new folder.
 * The UI is touched again only inside runOnUiThread, after all nine files are written and scanned.
 */
package com.caldatra.spirit.picture

import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.utils.FileUtil
import com.caldatra.base.utils.ImageUtils
import com.caldatra.base.utils.Utils
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityPictureNineBinding
import dialog.TipsDialog
import java.text.SimpleDateFormat
import java.util.Date

/** 九宫格切图: cuts the largest centred square of a picture into 3×3 pieces, saved as 1.png … 9.png. */
@Route(path = "/spirit/PictureNineActivity")
class PictureNineActivity : BaseVBActivity<ActivityPictureNineBinding>(R.layout.activity_picture_nine) {
    val requestCode = 101
    private val pickIntent = Intent(Intent.ACTION_GET_CONTENT)
    private var bitmap: Bitmap? = null

    override fun initView() {
        pickIntent.type = "image/*"
        binding.btnPick.setOnClickListener { withStorage { startActivityForResult(pickIntent, requestCode) } }
        // Both saving and picking wait for the storage grant from withStorage.
        binding.btnSave.setOnClickListener { withStorage { cutAndSave() } }
    }

    private fun cutAndSave() {
        val source = bitmap
        if (source == null) {
            TipsDialog.create(this).setTitle("温馨提示").setMessage("请先选择图片")
                .setColor(resources.getColor(R.color.error)).show()
            return
        }
        // Shown on the main thread before the worker starts, and dismissed on the main thread when
        // it ends.
        showLoadingDialog(this)
        Thread {
            // Each save gets its own folder, named by the date and time, down to the millisecond.
            val dir = FileUtil.getDirName(this) + "/九宫格切图/" + SimpleDateFormat("yyyy-MM-dd_HH-mm-ss-SSS").format(Date()) + "/"
            // Worked example: a 1000×800 picture gives side 800, left 100, top 0 and piece 266.
            // The pieces cover 798×798, so the last 2 columns and rows of the square are left out.
            val side = minOf(source.width, source.height)
            val left = (source.width - side) / 2
            val top = (source.height - side) / 2
            val piece = side / 3
            // Row-major order: i % 3 is the column and i / 3 the row, so i = 5 is row 1, column 2,
            // saved as 6.png.
            val paths = Array(9) { i ->
                val cut = Bitmap.createBitmap(source, left + i % 3 * piece, top + i / 3 * piece, piece, piece)
                Utils.SaveImage(cut, dir, "${i + 1}.png")
            }
            // The paths returned by Utils.SaveImage are scanned so the pieces show up in
            // galleries.
            MediaScannerConnection.scanFile(this, paths, null, null)
            runOnUiThread {
                TipsDialog.create(this).setTitle("保存成功").setMessage("已保存到$dir")
                    .setColor(resources.getColor(R.color.success)).show()
                dismissLoadingDialog()
                binding.tvSavePath.visibility = View.VISIBLE
                binding.tvSavePath.text = "查看预览： 系统路径$dir"
                binding.tvSavePath.setOnClickListener { FileUtil.openFolder(this, dir) }
            }
        }.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode && resultCode == RESULT_OK && data != null) {
            val path = FileUtil.convertUriToFilePath(applicationContext, data.data)
            val degree = ImageUtils.getBitmapDegree(path)
            // The pieces are cut from this sampled copy, so their size depends on the 1024 bounds
            // given here, not on the file's full size.
            bitmap = ImageUtils.rotateBitmapByDegree(FileUtil.decodeSampleBitmapFromPath(path, 1024, 1024), degree)
            binding.ivPreview.setImageBitmap(bitmap)
        }
    }
}
