/*
 * Picks an image, decodes it whole and turns it by the angle ImageUtils.getBitmapDegree gives. It
 * re-encodes the image to JPEG whenever the seek bar moves. compress keeps the encoded bytes in
 * compressed, previews them decoded back and shows both sizes. save writes those same bytes.
 * Picking and saving both go through withStorage first.
 */
package com.caldatra.spirit.picture

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.text.format.Formatter
import android.view.View
import android.widget.SeekBar
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.utils.FileUtil
import com.caldatra.base.utils.ImageUtils
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityPictureCompressBinding
import dialog.TipsDialog
import java.io.ByteArrayOutputStream
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/** 图片压缩: the picked picture as JPEG at the quality of the seek bar, its size before and after, saved. */
@Route(path = "/spirit/PictureCompressActivity")
class PictureCompressActivity : BaseVBActivity<ActivityPictureCompressBinding>(R.layout.activity_picture_compress) {
    /**
     * Matched in onActivityResult; a result with any other code is ignored.
     */
    val requestCode = 101
    private val pickIntent = Intent(Intent.ACTION_GET_CONTENT)
    private var bitmap: Bitmap? = null
    private var originalSize = 0L
    private var compressed: ByteArray? = null

    override fun initView() {
        pickIntent.type = "image/*"
        binding.btnPick.setOnClickListener { withStorage { startActivityForResult(pickIntent, requestCode) } }
        binding.btnSave.setOnClickListener { withStorage { save() } }
        binding.sbQuality.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Every progress change re-encodes at once, whether it comes from the user or from
            // code.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = compress()
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // With no picture yet, this only writes the quality label and returns.
        compress()
    }

    /** Encodes the picture at the chosen quality and shows the result and both sizes. */
    private fun compress() {
        // The progress goes to Bitmap.compress as the JPEG quality, which takes values from 0 to
        // 100.
        val quality = binding.sbQuality.progress
        binding.tvQuality.text = "压缩质量：$quality"
        val source = bitmap ?: return
        val out = ByteArrayOutputStream()
        source.compress(Bitmap.CompressFormat.JPEG, quality, out)
        val bytes = out.toByteArray()
        compressed = bytes
        // The preview is decoded from the encoded bytes, so it shows the loss at this quality, not
        // the source bitmap.
        binding.ivPreview.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
        // The first size is the picked file's length on disk and the second is the JPEG byte
        // count, so the two can differ even at quality 100.
        binding.tvSize.text = "原图：${Formatter.formatFileSize(this, originalSize)}，压缩后：${Formatter.formatFileSize(this, bytes.size.toLong())}"
    }

    private fun save() {
        // Null until a picture has been encoded; in that case save only shows the tip.
        val bytes = compressed
        if (bytes == null) {
            TipsDialog.create(this).setTitle("温馨提示").setMessage("请先选择图片")
                .setColor(resources.getColor(R.color.error)).show()
            return
        }
        val dir = FileUtil.getDirName(this) + "/图片压缩/"
        File(dir).mkdirs()
        // The name carries the time down to the millisecond, so each save writes a new file.
        val file = File(dir, "Image-${SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS").format(Date())}.jpg")
        file.writeBytes(bytes)
        // Lets the media store index the file so that galleries can list it.
        MediaScannerConnection.scanFile(this, arrayOf(file.absolutePath), arrayOf("image/jpeg"), null)
        TipsDialog.create(this).setTitle("保存成功").setMessage("已保存到" + file.absolutePath)
            .setColor(resources.getColor(R.color.success)).show()
        binding.tvSavePath.visibility = View.VISIBLE
        binding.tvSavePath.text = "查看预览： 系统路径$dir"
        binding.tvSavePath.setOnClickListener { FileUtil.openFolder(this, dir) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode && resultCode == RESULT_OK && data != null) {
            val path = FileUtil.convertUriToFilePath(applicationContext, data.data)
            // Taken from the file on disk before decoding, for the size line.
            originalSize = File(path).length()
            // The whole picture, not a sample: compression keeps its size in pixels.
            bitmap = ImageUtils.rotateBitmapByDegree(BitmapFactory.decodeFile(path), ImageUtils.getBitmapDegree(path))
            // Re-encodes the new picture at the seek bar's current quality.
            compress()
        }
    }
}
