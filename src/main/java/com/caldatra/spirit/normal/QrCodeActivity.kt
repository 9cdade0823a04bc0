/*
 * Takes text from an input field, trims characters up to and including space from both ends, and
 * shows a 600×600 QR code in a bottom sheet. The generate button goes through onClick, which hides
 * the keyboard before building the sheet. The sheet's two buttons share one bitmap. Save writes it
 * as a JPEG into the public Downloads folder. Share writes it to temp.jpg and offers it in a
 * chooser through a FileProvider Uri.
 */
package com.caldatra.spirit.normal

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.FileProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.utils.CodeUtils
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityQrcodeLayoutBinding
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date

// 二维码生成
@Route(path = "/spirit/QrCodeActivity")
class QrCodeActivity : BaseVBActivity<ActivityQrcodeLayoutBinding>(R.layout.activity_qrcode_layout), View.OnClickListener {

    /**
     * The generate button is wired to onClick, which acts only on generate_button.
     */
    override fun initView() {
        binding.generateButton.setOnClickListener(this)
        initTitle()
        setupStatusBar()
    }
    // 内容为保存在 Downloads 目录
    private fun saveBitmapToDownloads(bitmap: Bitmap) {
        // The file name is Date().toString() plus ".jpg", so saves made in different seconds get
        // different files.
        val name: String = Date().toString()
        val imageStorageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val filePath = "${imageStorageDirectory}${File.separator}${name}.jpg"

        var fos: FileOutputStream? = null
        val file:File = File(filePath)
        try {
            fos = FileOutputStream(file)
            // JPEG at quality 90. If writing throws, the trace is printed and a failure toast
            // is shown instead of the path.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
            fos.flush()
            fos.close()
        } catch (e: IOException) {
            e.printStackTrace()
            Toast.makeText(this, "保存失败", Toast.LENGTH_LONG).show()
            return
        }
        // Reached only when the write succeeded; shows the full path.
        Toast.makeText(this, "已经保存至："+filePath, Toast.LENGTH_LONG).show()
    }
    // 保存回调
    private fun onSaveClicked(activity: QrCodeActivity, bitmap: Bitmap, view: View) {
        // Delegates to the activity passed in, which the sheet's listener sets to this activity.
        activity.saveBitmapToDownloads(bitmap)
    }
    // 分享回调
    private fun onShareClicked(activity: QrCodeActivity, bitmap: Bitmap, view: View) {
        activity.shareBitmap(bitmap)
    }
    // 展示生成的的二维码
    private fun showQrCodeSheet() {
        // Empty content shows a snackbar and returns focus to the field without building anything.
        if (TextUtils.isEmpty(binding.contentEdit.text)) {
            Snackbar.make(binding.contentEdit, "内容不可为空", Snackbar.LENGTH_LONG).show()
            binding.contentEdit.requestFocus()
            return
        }
        val string = binding.contentEdit.text.toString()
        var startIndex = 0
        var removeBlankEnd = false
        var endIndex = string.length - 1

        // The trim runs in two phases. First startIndex moves past characters <= ' ', then
        // endIndex moves back past them. For "  ab ", startIndex stops at 2 and endIndex goes from
        // 4 to 3, giving "ab". If every character is blank, startIndex passes endIndex and the
        // result is empty.
        while (startIndex <= endIndex) {
            val worthlessBlank = if (removeBlankEnd) string[endIndex] <= ' ' else string[startIndex] <= ' '
            if (!removeBlankEnd) {
                if (!worthlessBlank) {
                    removeBlankEnd = true
                } else {
                    startIndex++
                }
            } else {
                if (!worthlessBlank) {
                    break
                }

                endIndex--
            }
        }

        val contents = string.subSequence(startIndex, endIndex + 1).toString()
        // Fixed at 600×600 pixels with no logo.
        val bitmap = CodeUtils.createImage(contents, 600, 600, null)
        val bottomSheetDialog = BottomSheetDialog(this)
        val inflate = layoutInflater.inflate(R.layout.dialog_bottom_sheet, null)
        val share = inflate.findViewById<Button>(R.id.dialog_bottom_btn_sheet_share)
        val save = inflate.findViewById<Button>(R.id.dialog_bottom_btn_sheet_save)
        val imageView = inflate.findViewById<ImageView>(R.id.dialog_bottomimg)

        // Glide loads the in-memory bitmap into the preview.
        Glide.with(this).load(bitmap).into(imageView)
        bottomSheetDialog.setContentView(inflate)
        // 对两个按钮调用的事件
        save.setOnClickListener {
            onSaveClicked(this@QrCodeActivity, bitmap, it)
        }

        share.setOnClickListener {
            onShareClicked(this@QrCodeActivity, bitmap, it)
        }

        bottomSheetDialog.show()
    }

    //分享二维码
    private fun shareBitmap(bitmap: Bitmap) {
        // The name never changes, so each share overwrites the previous temp.jpg at the root of
        // external storage.
        val file: File = File(Environment.getExternalStorageDirectory(), "temp.jpg")
        var bos: BufferedOutputStream?
        try {
            bos = BufferedOutputStream(FileOutputStream(file))
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
            bos.flush()
            bos.close()
        } catch (e: FileNotFoundException) {
            // On a write failure the stack trace is printed and nothing is shared.
            e.printStackTrace()
            return
        } catch (e: IOException) {
            e.printStackTrace()
            return
        }
        // The authority is packageName + ".file-provider". It must match the FileProvider declared
        // for this app, or getUriForFile throws.
        val uri: Uri = FileProvider.getUriForFile(this, packageName + ".file-provider", file)
        val intent = Intent()
        intent.action = (Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.type = ("image/*")
        startActivity(Intent.createChooser(intent, "分享二维码至"))
    }

    override fun onClick(v: View) {
        // Only generate_button is registered with this listener.
        if (v.id == R.id.generate_button) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // Hides the keyboard before the sheet appears.
            imm.hideSoftInputFromWindow(binding.contentEdit.windowToken, 0)
            showQrCodeSheet()
        }
    }
}
