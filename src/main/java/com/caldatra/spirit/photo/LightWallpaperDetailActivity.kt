/*
 * Shows a paged, vertically scrolling wallpaper list for the category id passed in the intent, and
 * lets the user preview, set or save any item. initView wires up the list, the quality switch,
 * item clicks and load-more, and loadData fetches each page through ApiHolder, then either
 * replaces or appends the adapter's data. A tap first asks for write-storage permission. After
 * that, showWallpaperDialog picks the normal or HD URL from the stored "imageType" preference and
 * downloads a bitmap with Glide. Setting a wallpaper inserts the bitmap into MediaStore and hands
 * its URI to a chooser, while saving writes a PNG on a worker thread and starts a media scan.
 */
package com.caldatra.spirit.photo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.bean.wall.LightCategoryVerticalRes.VerticalBean
import com.caldatra.base.utils.FileUtil
import com.caldatra.base.utils.PermissionsUtils
import com.caldatra.base.utils.SPUtil
import com.caldatra.base.utils.ToastUitls
import com.caldatra.base.utils.Utils
import com.caldatra.base.widget.utils.LogUtils
import com.caldatra.spirit.R
import com.caldatra.spirit.adapter.LightWallVerticalListViewAdapter
import com.caldatra.spirit.databinding.ActivityWallpaperDetailBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import app.network.ApiHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import com.hjq.permissions.OnPermissionCallback as PermissionCallback
import com.scwang.smartrefresh.layout.api.RefreshLayout as PullRefreshLayout
import io.reactivex.Observer as RxObserver
import com.bumptech.glide.request.target.SimpleTarget as ImageTarget
import dialog.TipsDialog
import com.bumptech.glide.request.transition.Transition as ImageTransition

/**
 * [类功能说明]：轻系壁纸详情列表页
 */
class LightWallpaperDetailActivity :
    BaseVBActivity<ActivityWallpaperDetailBinding>(R.layout.activity_wallpaper_detail) {
    /**
     * Content URI of the latest MediaStore entry created by "set wallpaper". Before each new
     * insert the previous entry is deleted, and onDestroy deletes the last one. Delete failures
     * are swallowed, so only the newest URI is tracked.
     */
    var imageUri: Uri? = null
    override fun initView() {
        setupStatusBar()
        context = this
        // Must be assigned before loadData below, because the request sends wallId. It is null if
        // the caller did not put an "id" extra.
        wallId = intent.getStringExtra("id")
        binding.recyclerView.adapter = adapter
        // A cache this large keeps off-screen rows bound instead of recycling them, so scrolling
        // back never rebinds them, at the cost of memory.
        binding.recyclerView.setItemViewCacheSize(9999)
        // The first request uses page 1, which makes onNext replace the adapter's data rather than
        // append to it.
        loadData(page)
        // imageType 为 "0" 时使用默认画质，否则使用高清
        if (SPUtil.get("imageType", "") == "0") {
            binding.switchButton.text = "切换高清"
        } else {
            binding.switchButton.text = "切换默认"
        }
        // Flips the stored value between "0" and "1" and relabels the button by the same rule as
        // above. Any value other than "0" counts as HD, including the empty default, so the first
        // tap on a fresh install stores "0".
        binding.switchButton.setOnClickListener { v: View? ->
            if (SPUtil.get("imageType", "") == "0") {
                SPUtil.save("imageType", "1")
                binding.switchButton.text = "切换默认"
            } else {
                SPUtil.save("imageType", "0")
                binding.switchButton.text = "切换高清"
            }
            // Rebinds every row after the switch. Dialogs opened later read the preference again
            // in showWallpaperDialog, so they also follow the new setting.
            adapter.notifyDataSetChanged()
        }
        // Permission is requested on every tap. The dialog opens only when every requested
        // permission was granted.
        adapter.setOnItemClickListener { baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            PermissionsUtils.getWriteStorage(this@LightWallpaperDetailActivity)
                .request(object : PermissionCallback {
                    override fun onDenied(permissions: List<String>, never: Boolean) {
                        super.onDenied(permissions, never)
                        ToastUitls.showShortToast(
                            this@LightWallpaperDetailActivity,
                            "图片操作需要读写权限"
                        )
                    }

                    override fun onGranted(permissions: List<String>, all: Boolean) {
                        // A partial grant still arrives here with all set to false, and it is
                        // handled the same way as a denial.
                        if (!all) {
                            ToastUitls.showShortToast(
                                this@LightWallpaperDetailActivity,
                                "图片操作需要读写权限"
                            )
                            return
                        }
                        // The item is looked up by the position captured at click time. The cast
                        // assumes the adapter holds VerticalBean items.
                        val bean = adapter.getItem(position) as VerticalBean
                        showWallpaperDialog(bean)
                    }
                })
        }
        // Each load-more adds 10 before requesting, so the server receives 1, 11, 21 and so on.
        // The field is advanced before the call, and nothing rolls it back when the request fails.
        binding.refreshLayout.setOnLoadMoreListener { refreshLayout: PullRefreshLayout? ->
            page += 10
            loadData(page)
        }
    }

    /**
     * Builds and shows a preview dialog for one item, with a set-wallpaper button and a save
     * button. Quality is fixed when the dialog opens: "0" uses normalUrl and any other value uses
     * hdUrl. The two branches below differ only in which URL they load.
     */
    fun showWallpaperDialog(bean: VerticalBean) {
        val mDialog = MaterialAlertDialogBuilder(this@LightWallpaperDetailActivity).create()
        val contentView = View.inflate(this@LightWallpaperDetailActivity, R.layout.dialog_tp, null)
        mDialog.setView(contentView)
        mDialog.show()
        val imageView = contentView.findViewById<ImageView>(R.id.imageView)
        val button1: MaterialButton = contentView.findViewById(R.id.button1)
        val button2: MaterialButton = contentView.findViewById(R.id.button2)
        button1.text = "设置壁纸"
        button1.setBackgroundColor(resources.getColor(R.color.zts))
        button1.setTextColor(resources.getColor(R.color.white))
        button2.text = "保存图片"
        button2.setBackgroundColor(resources.getColor(R.color.zts))
        button2.setTextColor(resources.getColor(R.color.white))
        if (SPUtil.get("imageType", "") == "0") {
            // thumbnail(0.1F) first shows a copy at a tenth of the size while the full preview
            // loads, and IMMEDIATE puts this request ahead of lower-priority Glide loads.
            Glide.with(this@LightWallpaperDetailActivity).load(bean.normalUrl).thumbnail(0.1F).centerCrop()
                .priority(Priority.IMMEDIATE).into(imageView)
            // Closes the preview, shows the loading dialog, then downloads the full bitmap in a
            // request separate from the preview. On failure only the loading dialog is closed, and
            // no message is shown.
            button1.setOnClickListener {
                mDialog.dismiss()
                showLoadingDialog(this@LightWallpaperDetailActivity)
                Glide.with(this@LightWallpaperDetailActivity).asBitmap().load(bean.normalUrl)
                    .into(object : ImageTarget<Bitmap?>() {
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            dismissLoadingDialog()
                        }

                        override fun onResourceReady(bitmap: Bitmap, transition: ImageTransition<in Bitmap?>?) {
                            run {
                                try {
                                    // Removes the entry from the previous set. Exceptions are
                                    // ignored, so a URI that is already gone does not block the
                                    // new insert.
                                    if (imageUri != null) contentResolver.delete(
                                        imageUri!!,
                                        null,
                                        null
                                    )
                                } catch (e: Exception) {
                                }
                                // insertImage stores the bitmap as a new MediaStore image titled
                                // "wall" and returns its content URI as a string. The parsed URI
                                // is used both for the intent and for later cleanup.
                                imageUri = Uri.parse(
                                    MediaStore.Images.Media.insertImage(
                                        contentResolver, bitmap, "wall", null
                                    )
                                )
                                // ACTION_ATTACH_DATA inside a chooser lets the user pick which app
                                // receives the image. The "mimeType" extra repeats the type
                                // already set on the data.
                                val intent = Intent(Intent.ACTION_ATTACH_DATA)
                                intent.addCategory(Intent.CATEGORY_DEFAULT)
                                intent.setDataAndType(imageUri, "image/jpeg")
                                intent.putExtra("mimeType", "image/jpeg")
                                startActivity(Intent.createChooser(intent, "设置壁纸"))
                                dismissLoadingDialog()
                            }
                        }
                    })
            }
            // The save path downloads the same URL again as a bitmap and writes it to app storage
            // instead of MediaStore.
            button2.setOnClickListener { v1: View ->
                mDialog.dismiss()
                showLoadingDialog(this@LightWallpaperDetailActivity)
                // The try only covers starting the Glide request. Download failures arrive later
                // in onLoadFailed, which shows the same toast.
                try {
                    Glide.with(this@LightWallpaperDetailActivity).asBitmap().load(bean.normalUrl)
                        .into(object : ImageTarget<Bitmap?>() {
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                super.onLoadFailed(errorDrawable)
                                dismissLoadingDialog()
                                ToastUitls.showShortToast(context, "保存失败")
                            }

                            override fun onResourceReady(
                                bitmap: Bitmap,
                                transition: ImageTransition<in Bitmap?>?
                            ) {
                                // Glide calls onResourceReady on the main thread, so PNG encoding
                                // and file writing are moved to a new thread.
                                Thread {
                                    // The file name holds the date and time, for example
                                    // Image-2024-03-01-14-05-09.png.
                                    val savedFile = Utils.SaveImage(
                                        bitmap,
                                        FileUtil.getDirName(context) + "/壁纸/",
                                        "Image-" + SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(
                                            Date()
                                        ) + ".png"
                                    )
                                    // The scan registers the saved file so that galleries can list
                                    // it. Its callback receives the file's content URI, which is
                                    // then broadcast again.
                                    MediaScannerConnection.scanFile(
                                        this@LightWallpaperDetailActivity,
                                        arrayOf(savedFile), null
                                    ) { path: String?, uri: Uri? ->
                                        val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
                                        intent.data = uri
                                        sendBroadcast(intent)
                                        // The scan callback runs off the main thread, so the alert is posted to it.
                                        runOnUiThread {
                                        TipsDialog.create(v1.context as Activity)
                                            .setTitle("保存成功").setMessage("已保存到$savedFile")
                                            .setColor(resources.getColor(R.color.success))
                                            .show() }
                                    }
                                    // This runs as soon as the scan has been started, not when it
                                    // completes, so the loading dialog can close before the
                                    // success alert appears.
                                    dismissLoadingDialog()
                                }.start()
                            }
                        })
                } catch (e: Exception) {
                    dismissLoadingDialog()
                    ToastUitls.showShortToast(context, "保存失败")
                }
            }
        } else {
            // Same flow as the normal-quality branch above, but every load uses hdUrl.
            Glide.with(this@LightWallpaperDetailActivity).load(bean.hdUrl).thumbnail(0.1F).centerCrop()
                .priority(Priority.IMMEDIATE).into(imageView)
            // Like the normal-quality set action: dismiss the preview, show the loading dialog,
            // download, replace the previous MediaStore entry, then open the chooser.
            button1.setOnClickListener {
                mDialog.dismiss()
                showLoadingDialog(this@LightWallpaperDetailActivity)
                Glide.with(this@LightWallpaperDetailActivity).asBitmap().load(bean.hdUrl)
                    .into(object : ImageTarget<Bitmap?>() {
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            dismissLoadingDialog()
                        }

                        override fun onResourceReady(bitmap: Bitmap, transition: ImageTransition<in Bitmap?>?) {
                            run {
                                try {
                                    // Errors are ignored here too, so a missing previous entry
                                    // never stops the new wallpaper from being inserted.
                                    if (imageUri != null) contentResolver.delete(
                                        imageUri!!,
                                        null,
                                        null
                                    )
                                } catch (e: Exception) {
                                }
                                imageUri = Uri.parse(
                                    MediaStore.Images.Media.insertImage(
                                        contentResolver, bitmap, "wall", null
                                    )
                                )
                                val intent = Intent(Intent.ACTION_ATTACH_DATA)
                                intent.addCategory(Intent.CATEGORY_DEFAULT)
                                intent.setDataAndType(imageUri, "image/jpeg")
                                intent.putExtra("mimeType", "image/jpeg")
                                startActivity(Intent.createChooser(intent, "设置壁纸"))
                                dismissLoadingDialog()
                            }
                        }
                    })
            }
            // The HD save flow matches the normal one, with the same folder, naming, scan and
            // success alert.
            button2.setOnClickListener { v1: View ->
                mDialog.dismiss()
                showLoadingDialog(this@LightWallpaperDetailActivity)
                try {
                    Glide.with(this@LightWallpaperDetailActivity).asBitmap().load(bean.hdUrl)
                        .into(object : ImageTarget<Bitmap?>() {
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                super.onLoadFailed(errorDrawable)
                                dismissLoadingDialog()
                                ToastUitls.showShortToast(context, "保存失败")
                            }

                            override fun onResourceReady(
                                bitmap: Bitmap,
                                transition: ImageTransition<in Bitmap?>?
                            ) {
                                Thread {
                                    // Names have a resolution of one second, so two saves within
                                    // the same second produce the same file name.
                                    val savedFile = Utils.SaveImage(
                                        bitmap,
                                        FileUtil.getDirName(context) + "/壁纸/",
                                        "Image-" + SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(
                                            Date()
                                        ) + ".png"
                                    )
                                    MediaScannerConnection.scanFile(
                                        this@LightWallpaperDetailActivity,
                                        arrayOf(savedFile), null
                                    ) { path: String?, uri: Uri? ->
                                        val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
                                        intent.data = uri
                                        sendBroadcast(intent)
                                        // The scan callback runs off the main thread, so the alert is posted to it.
                                        runOnUiThread {
                                        TipsDialog.create(v1.context as Activity)
                                            .setTitle("保存成功").setMessage("已保存到$savedFile")
                                            .setColor(resources.getColor(R.color.success))
                                            .show() }
                                    }
                                    // As in the other branch, this closes the loading dialog
                                    // without waiting for the scan callback.
                                    dismissLoadingDialog()
                                }.start()
                            }
                        })
                } catch (e: Exception) {
                    dismissLoadingDialog()
                    ToastUitls.showShortToast(context, "保存失败")
                }
            }
        }
        // Width is applied after show() so that the window exists. Integer division happens first:
        // a 1080 px screen gives 1080 / 10 = 108, then 108 × 9 = 972, and a 1085 px screen also
        // gives 972.
        val lp: WindowManager.LayoutParams? = mDialog.window?.attributes
        lp?.width = resources.displayMetrics.widthPixels / 10 * 9
        mDialog.window?.attributes = lp
    }

    /**
     * Set to this in initView and null before that call. Toasts and FileUtil.getDirName read it.
     */
    var context: Context? = null
    var wallId: String? = null
    /**
     * Tag used by every LogUtils call in loadData.
     */
    private val TAG = LightWallpaperDetailActivity::class.java.simpleName
    private val adapter = LightWallVerticalListViewAdapter()
    /**
     * Holds the last value sent to the server. It starts at 1 and grows by 10 per load-more.
     */
    var page = 1
    /**
     * Requests one page on an io thread and delivers the raw JSON string on the main thread.
     * Inside the observer, page refers to this parameter, not the field, so each response is
     * handled with the value its own request was made with.
     */
    fun loadData(page: Int) {
        ApiHolder.serviceLocatorApi?.getVerticalList(wallId, page)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : RxObserver<String> {
                override fun onSubscribe(d: Disposable) {}
                // Only the loading dialog is closed here. The adapter keeps its data, and the
                // load-more footer is not finished on this path.
                override fun onError(e: Throwable) {
                    dismissLoadingDialog()
                }

                override fun onComplete() {
                    dismissLoadingDialog()
                }

                override fun onNext(next: String) {
                    // Any page other than 1 is a load-more request, so the footer is released as
                    // soon as a response arrives, before parsing.
                    if (page != 1) binding.refreshLayout.finishLoadMore(true)
                    LogUtils.d(TAG, "res res next$next")
                    try {
                        // The response is expected to be an object whose "res" object holds a
                        // "vertical" array. Gson returns nested values as its own map and list
                        // types, so each level is serialized again and reparsed with a concrete
                        // type. If "res" or "vertical" is missing, casting the null result throws,
                        // the catch handles it, and the list is left unchanged.
                        val map =
                            Gson().fromJson(next, object : TypeToken<HashMap<String?, Any?>?>() {}.type) as HashMap<String, Any>
                        val map1 =
                            Gson().fromJson(
                                Gson().toJson(map["res"]),
                                object : com.google.gson.reflect.TypeToken<HashMap<String?, Any?>?>() {}.type
                            ) as HashMap<String, Any>
                        val res = Gson().fromJson<List<VerticalBean>>(
                            Gson().toJson(map1["vertical"]),
                            object : com.google.gson.reflect.TypeToken<ArrayList<VerticalBean?>?>() {}.type
                        ) as ArrayList<VerticalBean>
                        // Page 1 replaces the whole list and any other value appends. For example,
                        // the first call shows items 1 to n, and a call with 11 adds its items
                        // below them.
                        if (page == 1) adapter.setNewInstance(
                            res
                        ) else adapter.addData(res)
                        LogUtils.d(TAG, "res res " + res.size)
                    } catch (e: Exception) {
                        LogUtils.d(TAG, "res res object" + e.message)
                        dismissLoadingDialog()
                    }
                }
            })
    }

    /**
     * Deletes the last MediaStore entry created for a wallpaper when the activity is destroyed.
     * Errors are ignored, for example when the entry is already gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            if (imageUri != null) contentResolver.delete(imageUri!!, null, null)
        } catch (e: Exception) {
        }
    }
}
