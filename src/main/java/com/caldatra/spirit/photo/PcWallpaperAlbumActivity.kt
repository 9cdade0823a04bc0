/*
 * Lists PC wallpaper albums and lets the user set one as the wallpaper or save it. initData
 * fetches pcAlbums, parses the response in three Gson passes and hands the album list to the
 * adapter. The passes read the top map, then its "res" map, then the "album" array. Tapping an
 * item opens a full-width dialog that previews the image. Set-wallpaper downloads the bitmap,
 * inserts it into MediaStore and offers an attach-data chooser, first trying to delete the image
 * it inserted last time, which wallpaperUri records. Save downloads the bitmap, writes it on a
 * background thread, has the media scanner index it and then shows a confirmation on the UI
 * thread.
 */
package com.caldatra.spirit.photo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.adapter.AlbumWallListViewAdapter
import com.caldatra.base.bean.wall.AlbumWallPagerRes.AlbumBean
import com.caldatra.base.utils.FileUtil
import com.caldatra.base.utils.Utils
import com.caldatra.base.widget.utils.LogUtils
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityWallpaperBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Date
import app.network.ApiHolder
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.SimpleTarget
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import dialog.TipsDialog

class PcWallpaperAlbumActivity : BaseVBActivity<ActivityWallpaperBinding>(R.layout.activity_wallpaper) {
    private val tag = PcWallpaperAlbumActivity::class.java.simpleName
    /**
     * The adapter is created once and refilled by setNewInstance when the album list arrives.
     */
    private val adapter = AlbumWallListViewAdapter()
    private var context: Context? = null

    override fun initData() {
        initTitle()
        initView()
        context = this
        binding.recyclerView.setItemViewCacheSize(9999)
        binding.recyclerView.adapter = adapter
        showLoadingDialog(this)
        ApiHolder.serviceLocatorApi?.pcAlbums
            ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : Observer<String> {
                override fun onNext(s: String) {
                    try {
                        // The first parse leaves nested objects as generic maps, so each level is
                        // serialized and parsed again. For example, {"res":{"album":[...]}}
                        // becomes dataMap, then res, then the typed list.
                        val dataMap: HashMap<String, Any> =
                            Gson().fromJson(s, object : TypeToken<HashMap<String?, Any?>?>() {}.type)
                        val res: HashMap<String, Any> =
                            Gson().fromJson(
                                Gson().toJson(dataMap["res"]),
                                object : TypeToken<HashMap<String?, Any?>?>() {}.type
                            )
                        // AlbumListTypeToken supplies the element type, which Gson cannot read
                        // from a plain List class.
                        val album: List<AlbumBean> = Gson().fromJson(
                            Gson().toJson(res["album"]),
                            AlbumListTypeToken().type
                        )
                        LogUtils.d(tag, "model model" + album.size)
                        adapter.setNewInstance(album)
                    } catch (e: Exception) {
                        // A malformed body only ends the loading dialog, and the list keeps its
                        // previous contents.
                        dismissLoadingDialog()
                    }
                }

                override fun onError(e: Throwable) {
                    dismissLoadingDialog()
                }

                override fun onComplete() {
                    dismissLoadingDialog()
                }

                override fun onSubscribe(d: Disposable) {
                }
            })

        adapter.setOnItemClickListener { baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val item = adapter.getItem(position)
            // Rows that have no item open nothing.
            if (item != null) {
                showWallpaperDialog(item)
            }
        }
    }

    private fun showWallpaperDialog(bean: AlbumBean) {
        // The builder only supplies the dialog. Its content comes from dialog_tp_hor, whose
        // button1 and button2 are relabelled and recoloured as the set-wallpaper and save actions.
        val dialog = MaterialAlertDialogBuilder(this).create()
        val view = View.inflate(this, R.layout.dialog_tp_hor, null)
        dialog.setView(view)
        dialog.show()
        val imageView = view.findViewById<ImageView>(R.id.imageView)
        val setButton = view.findViewById<MaterialButton>(R.id.button1)
        val saveButton = view.findViewById<MaterialButton>(R.id.button2)
        setButton.text = "设置壁纸"
        setButton.setBackgroundColor(resources.getColor(R.color.zts))
        setButton.setTextColor(resources.getColor(R.color.white))
        saveButton.text = "保存图片"
        saveButton.setBackgroundColor(resources.getColor(R.color.zts))
        saveButton.setTextColor(resources.getColor(R.color.white))

        // thumbnail(0.1f) first shows a render at a tenth of the size while the full image loads
        // at immediate priority.
        Glide.with(this)
            .load(bean.url)
            .thumbnail(0.1f)
            .centerCrop()
            .priority(Priority.IMMEDIATE)
            .into(imageView)

        val activity = this
        setButton.setOnClickListener { onSetWallpaperClick(dialog, activity, bean, it) }
        saveButton.setOnClickListener { onSaveImageClick(dialog, activity, bean, it) }
        // Stretches the dialog window to the full screen width in pixels.
        val lp = dialog.window?.attributes
        lp?.width = resources.displayMetrics.widthPixels
        dialog.window?.attributes = lp
    }

    /**
     * Holds the uri of the image that set-wallpaper inserted last. Each new request tries to
     * delete that image before inserting the next one.
     */
    private var wallpaperUri: Uri? = null

    private fun onSetWallpaperClick(
        dialog: AlertDialog,
        activity: PcWallpaperAlbumActivity,
        bean: AlbumBean,
        view: View
    ) {
        dialog.dismiss()
        // Glide decodes the full image as a Bitmap and delivers it to this target on the main
        // thread.
        Glide.with(activity).asBitmap().load(bean.url).into(object : SimpleTarget<Bitmap?>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                try {
                    // Failures to delete are swallowed, so a stale uri does not block the new
                    // insert.
                    if (wallpaperUri != null) activity.contentResolver.delete(wallpaperUri!!, null, null)
                } catch (e: Exception) {
                }
                // insertImage returns the new content uri as a string, or null on failure; on
                // null, nothing further happens.
                val inserted = MediaStore.Images.Media.insertImage(
                    activity.contentResolver,
                    resource, "wall", null
                ) ?: return
                wallpaperUri = Uri.parse(inserted)
                // ACTION_ATTACH_DATA with an image type lets the user pick an app, such as a
                // wallpaper picker, to receive the image.
                val intent = Intent(Intent.ACTION_ATTACH_DATA)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.setDataAndType(wallpaperUri, "image/jpeg")
                intent.putExtra("mimeType", "image/jpeg")
                activity.startActivity(Intent.createChooser(intent, "设置壁纸"))
            }
        })
    }

    // 保存图片
    private fun onSaveImageClick(dialog: AlertDialog, activity: PcWallpaperAlbumActivity, bean: AlbumBean, view: View) {
        dialog.dismiss()
        try {
            Glide.with(activity).asBitmap()
                .load(bean.url)
                .into(object : SimpleTarget<Bitmap?>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                        // The file write is moved off the main thread, where Glide delivers the
                        // bitmap.
                        Thread { saveBitmap(resource) }.start()
                    }

                    private fun saveBitmap(bitmap: Bitmap) {
                        // The path is the app directory name plus a 壁纸 folder. The file name uses
                        // a timestamp to the second, such as Image-yyyy-MM-dd-HH-mm-ss.png, so two
                        // saves within the same second get the same name. The value SaveImage
                        // returns is treated as the saved path.
                        val s = Utils.SaveImage(
                            bitmap,
                            FileUtil.getDirName(activity.context) + "/壁纸/",
                            "Image-" + SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(Date()) + ".png"
                        )
                        // The scanner indexes the file so galleries can see it. Its callback
                        // receives the scanned path and the resulting uri.
                        MediaScannerConnection.scanFile(
                            activity,
                            arrayOf(s), null
                        ) { path: String?, uri: Uri? -> notifySaved(activity, view, s, path, uri) }
                    }

                    // The message shows savedFile, the path from SaveImage, rather than the
                    // scanner's path s.
                    private fun notifySaved(
                        activity: PcWallpaperAlbumActivity,
                        view: View,
                        savedFile: String,
                        s: String?,
                        uri: Uri?
                    ) {
                        // Also sends the older scan-file broadcast with the uri the scanner
                        // returned.
                        val scannerIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                        scannerIntent.data = uri
                        activity.sendBroadcast(scannerIntent)
                        // The button was inflated with this activity, so its context casts to
                        // Activity.
                        // The scan callback runs off the main thread, so the alert is posted to it.
                        activity.runOnUiThread {
                        TipsDialog.create(view.context as Activity)
                            .setTitle("保存成功")
                            .setMessage("已保存到$savedFile")
                            .setColor(resources.getColor(R.color.success))
                            .show() }
                    }
                })
        } catch (e: Exception) {
        }
    }
}
