/*
 * Shows a list of vertical wallpapers fetched from the network and, on a tap, a full-screen dialog
 * to set the picked image as wallpaper or save it to storage. initView starts the request, unpacks
 * the JSON reply through several Gson round trips into the list the adapter shows, and sends item
 * taps to showSetOrSaveDialog. A stored "imageType" preference, flipped by the header button,
 * decides whether the dialog uses a bean's default URL or its HD URL. Setting a wallpaper inserts
 * the bitmap into MediaStore and hands its Uri to a chooser, while saving writes a PNG on a worker
 * thread and has the media scanner index it.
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
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import dialog.TipsDialog
import network.ApiClient
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.adapter.WallpaperVerticalListViewAdapter
import com.caldatra.base.bean.wall.WallpagerVerticalRes
import com.caldatra.base.utils.FileUtil
import com.caldatra.base.utils.SPUtil
import com.caldatra.base.utils.ToastUitls
import com.caldatra.base.utils.Utils
import com.caldatra.base.widget.utils.LogUtils
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityVerticalWallpaperBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

/**
 * Wallpaper Vertical Activity
 *
 * Lists vertical wallpapers and lets the user set one as wallpaper or save it to the device.
 */
@Route(path = "/spirit/WallpaperVerticalActivity")
class WallpaperVerticalActivity : BaseVBActivity<ActivityVerticalWallpaperBinding>(R.layout.activity_vertical_wallpaper) {

    /**
     * Row adapter for the recycler view: onNext replaces its rows, and the click listener reads
     * its items back by position.
     */
    private val adapter = WallpaperVerticalListViewAdapter()
    /**
     * Log tag, the class's simple name, used by the parse-trace logs in onNext.
     */
    private val tag = WallpaperVerticalActivity::class.java.simpleName
    /**
     * Set to this activity in initView and read by the save paths for the target directory and by
     * the failure toasts, so it is null until initView has run.
     */
    private var context: Context? = null

    public override fun initView() {
        setupStatusBar()
        initTitle()
        context = this;
        binding.recyclerView.setItemViewCacheSize(9999)
        binding.recyclerView.adapter = adapter

        // Shown before the request starts. onComplete, onError or the catch in onNext dismisses
        // it, depending on how the request ends.
        showLoadingDialog(this@WallpaperVerticalActivity);
        // The request runs on the IO scheduler and its callbacks come back on the main thread,
        // which lets onNext update the adapter directly.
        ApiClient.service?.getVerticalWallpaper()?.subscribeOn(Schedulers.io())?.observeOn(
            AndroidSchedulers.mainThread()
        )?.subscribe(object : Observer<String> {
            override fun onSubscribe(d: Disposable) {

            }

            // The reply is expected to look like {"res": {"vertical": [ ... ]}}. It is first read
            // as a generic map, then model["res"] is written back to JSON and re-read as a map of
            // bean lists, and noCase["vertical"] is re-read the same way into the list handed to
            // the adapter. If "vertical" is absent, the last parse yields null, assigning it to
            // the non-null list throws, and the catch closes the loading dialog.
            override fun onNext(resultModel: String) {
                try {
                    var model: HashMap<String, Any?> =
                        Gson().fromJson(resultModel, object : TypeToken<HashMap<String, Any?>>() {}.type);
                    LogUtils.d(tag, "model model${model}");
                    // Parsed from the same res node as noCase; its only use is the log line below.
                    var res: WallpagerVerticalRes = Gson().fromJson(
                        Gson().toJson(model["res"]),
                        object : TypeToken<WallpagerVerticalRes?>() {}.type
                    );
                    var noCase: HashMap<String, List<WallpagerVerticalRes.VerticalBean>> = Gson().fromJson(
                        Gson().toJson(model["res"]),
                        object : TypeToken<HashMap<String, List<WallpagerVerticalRes.VerticalBean>>>() {}.type
                    );
                    LogUtils.d(tag, "model model xx${noCase}  ${res}");
                    var list: ArrayList<WallpagerVerticalRes.VerticalBean> =
                        Gson().fromJson(
                            Gson().toJson(noCase["vertical"]),
                            object : TypeToken<ArrayList<WallpagerVerticalRes.VerticalBean>>() {}.type
                        )
                    LogUtils.d(tag, "model model${list.size}");
                    adapter.setList(list)
                } catch (E: Exception) {
                    // Any parse failure skips setList, so the adapter keeps whatever rows it
                    // already had.
                    dismissLoadingDialog()
                }
            }

            // Network or stream failures only close the loading dialog and show no message.
            override fun onError(e: Throwable) {
                dismissLoadingDialog()
            }

            // onNext does not close the loading dialog after a successful parse, so this callback
            // closes it once the list has been set.
            override fun onComplete() {
                dismissLoadingDialog()
            }
        })


        // Taps look the bean up by adapter position i and open the set/save dialog for it.
        adapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            var bean: WallpagerVerticalRes.VerticalBean =
                adapter.getItem(i);
            showSetOrSaveDialog(bean)
        }


        // "0" means the default images are shown, so the button offers switching to HD
        if (SPUtil.get("imageType","") == "0"){
            binding.imageTypeButton.setText("切换高清")
        }else{
            binding.imageTypeButton.setText("切换默认")
        }

        // Flips the stored type between "0" and "1". Any stored value other than "0", including
        // none, leads the first tap to store "0". For example, with "1" stored, a tap saves "0"
        // and the label switches back to the HD offer.
        binding.imageTypeButton.setOnClickListener {
            if (SPUtil.get("imageType","") == "0"){
                SPUtil.save("imageType","1");
                binding.imageTypeButton.setText("切换默认")
            }else{
                SPUtil.save("imageType","0");
                binding.imageTypeButton.setText("切换高清")
            }
            // Rebinds all rows after the setting changes. The dialog reads the setting afresh each
            // time it opens, so only the list needs refreshing here.
            adapter.notifyDataSetChanged();
        }

    }
    /**
     * Builds a dialog sized to the display, previews the bean's image and binds two buttons:
     * button1 sets the image as wallpaper and button2 saves it. The preference is read once when
     * the dialog opens, so the preview and both buttons use the same URL for the dialog's whole
     * life. The two branches differ only in using the default URL or the HD URL.
     */
    fun showSetOrSaveDialog(bean: WallpagerVerticalRes.VerticalBean) {
        val dialogBuilder = MaterialAlertDialogBuilder(this);
        val dialog: AlertDialog = dialogBuilder.create()

        val dialogView: View = View.inflate(this, R.layout.dialog_tp_hor, null)
        val dialogialogBuilderWindow = dialog.window
        val dialogWindowLp = dialogialogBuilderWindow?.attributes
        // The window is given the display's full pixel width and height before the view is
        // attached and shown.
        val width = this.resources.displayMetrics.widthPixels
        dialogWindowLp?.width = width
        dialogWindowLp?.height = this.resources.displayMetrics.heightPixels
        dialogialogBuilderWindow?.attributes = dialogWindowLp;

        dialog.setView(dialogView)
        dialog.show()
        // The views are looked up on the inflated dialog_tp_hor layout, which must contain
        // imageView, button1 and button2.
        val imageView: ImageView = dialogView.findViewById(R.id.imageView)
        val button1: MaterialButton = dialogView.findViewById(R.id.button1);
        val button2: MaterialButton = dialogView.findViewById(R.id.button2);

        button1.setText("设置壁纸")
        button1.setBackgroundColor(resources.getColor(R.color.zts))
        button1.setTextColor(resources.getColor(R.color.white))
        button2.setText("保存图片")
        button2.setBackgroundColor(resources.getColor(R.color.zts))
        button2.setTextColor(resources.getColor(R.color.white))
        // "0" loads the default image, anything else the HD one
        if (SPUtil.get("imageType","") == "0"){
            // The preview first loads a thumbnail at one tenth of the full size, at immediate
            // priority, so the dialog fills quickly.
            Glide.with(this).load(bean.getDefaultUrl())
                .thumbnail(0.1f).centerCrop().priority(Priority.IMMEDIATE).into(imageView);

            // Set-wallpaper flow: close the dialog, show the loading dialog, then fetch the full
            // bitmap. Each Glide outcome below closes the loading dialog.
            button1.setOnClickListener {
                dialog.dismiss();
                showLoadingDialog(this@WallpaperVerticalActivity);
                Glide.with(this@WallpaperVerticalActivity)
                    .asBitmap()
                    .load(bean.getDefaultUrl())
                    .into(object : SimpleTarget<Bitmap?>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap?>?
                        ) {
                            // Deletes the image inserted by the previous set, so repeated sets
                            // replace that entry rather than add to it. A failed delete is ignored
                            // and the new insert goes ahead.
                            try {
                                if (wallpaperUri != null) {
                                    contentResolver.delete(wallpaperUri!!, null, null)
                                }
                            } catch (E: Exception) {
                            }
                            // insertImage stores the bitmap in the MediaStore image collection and
                            // returns its content URL as a string, or null on failure. The string
                            // is parsed into the Uri that the chooser intent needs.
                            wallpaperUri = MediaStore.Images.Media.insertImage(
                                contentResolver,
                                resource,
                                "wall",
                                null
                            )?.let { Uri.parse(it) }
                            // Without an inserted image there is nothing to hand to other apps, so
                            // the flow stops after closing the loading dialog.
                            if (wallpaperUri == null) {
                                dismissLoadingDialog()
                                return
                            }
                            // ACTION_ATTACH_DATA with an image type asks other apps to use the
                            // image, and the chooser lets the user pick which app receives it.
                            val wallpaperIntent =
                                Intent(Intent.ACTION_ATTACH_DATA)
                            wallpaperIntent.addCategory(Intent.CATEGORY_DEFAULT)
                            wallpaperIntent.setDataAndType(
                                wallpaperUri,
                                "image/jpeg"
                            )
                            wallpaperIntent.putExtra(
                                "mimeType",
                                "image/jpeg"
                            )
                            startActivity(
                                Intent.createChooser(
                                    wallpaperIntent,
                                    "设置壁纸"
                                )
                            )
                            // The loading dialog closes as soon as the chooser starts, not when
                            // the user finishes in it.
                            dismissLoadingDialog()
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            dismissLoadingDialog()
                        }

                        // Glide calls this when the request is cleared before it finishes, so the
                        // loading dialog is closed on that path too.
                        override fun onLoadCleared(placeholder: Drawable?) {
                            super.onLoadCleared(placeholder)
                            dismissLoadingDialog()
                        }

                    })
            }
            // Save flow. v1 is the clicked button, and its context later hosts the success dialog.
            button2.setOnClickListener { v1 ->
                dialog.dismiss();
                showLoadingDialog(this@WallpaperVerticalActivity);
                // The try only catches exceptions thrown while starting the Glide request.
                // Failures during loading arrive in onLoadFailed instead.
                try{
                    Glide.with(this@WallpaperVerticalActivity)
                        .asBitmap()
                        .load(bean.getDefaultUrl())
                        .into(object : SimpleTarget<Bitmap?>() {
                            override fun onResourceReady(
                                bitmap: Bitmap,
                                transition: Transition<in Bitmap?>?
                            ) {
                                // The file is written on a new thread because Glide calls
                                // onResourceReady on the main thread.
                                Thread {
                                    // The file name carries the date and the time down to the
                                    // millisecond.
                                    val savedFilepath: String = Utils.SaveImage(
                                        bitmap,  FileUtil.getDirName(context)+ "/壁纸/",
                                        "Image-" + SimpleDateFormat(
                                            "yyyy-MM-dd-HH-mm-ss-SSS"
                                        ).format(Date()) + ".png"
                                    )

                                    // The scan makes the new file visible to gallery apps. Its
                                    // callback sends the broadcast and then posts the success
                                    // dialog.
                                    MediaScannerConnection.scanFile(
                                        this@WallpaperVerticalActivity,
                                        arrayOf(savedFilepath),
                                        null
                                    ) { path, uri ->
                                        val intent =
                                            Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                                        // The broadcast carries the content Uri that the scanner
                                        // returned for the saved file.
                                        intent.data = uri
                                        sendBroadcast(intent)
                                        // The success dialog is built on the activity that owns
                                        // the clicked button.
                                        // The scan callback runs off the main thread, so the alert is posted to it.
                                        runOnUiThread {
                                        TipsDialog.create(
                                            v1.context as Activity).setTitle("保存成功").setMessage("已保存到${savedFilepath}")
                                            .setColor(this@WallpaperVerticalActivity.resources.getColor(R.color.success))
                                            .show() }

                                    }
                                    dismissLoadingDialog()
                                }.start()
                            }

                            // A download failure shows a short failure toast and closes the
                            // loading dialog.
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                ToastUitls.showShortToast(context, "保存失败")
                                dismissLoadingDialog()
                            }
                        })
                }catch (e:java.lang.Exception){
                    ToastUitls.showShortToast(context, "保存失败")
                    dismissLoadingDialog()
                }
            }
        }else{
            // HD branch: the same preview and flows as above, with getHdUrl() in place of
            // getDefaultUrl().
            Glide.with(this).load(bean.getHdUrl())
                .thumbnail(0.1f).centerCrop().priority(Priority.IMMEDIATE).into(imageView);

            // Set-wallpaper flow for the HD image, with the same steps and dismissal points as in
            // the default branch.
            button1.setOnClickListener {
                dialog.dismiss();
                showLoadingDialog(this@WallpaperVerticalActivity);
                Glide.with(this@WallpaperVerticalActivity)
                    .asBitmap()
                    .load(bean.getHdUrl())
                    .into(object : SimpleTarget<Bitmap?>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap?>?
                        ) {
                            // Same replace-then-insert step as the default branch, sharing the
                            // single wallpaperUri field. A set in one mode therefore deletes the
                            // image inserted by a set in the other mode.
                            try {
                                if (wallpaperUri != null) {
                                    contentResolver.delete(wallpaperUri!!, null, null)
                                }
                            } catch (E: Exception) {
                            }
                            wallpaperUri = MediaStore.Images.Media.insertImage(
                                contentResolver,
                                resource,
                                "wall",
                                null
                            )?.let { Uri.parse(it) }
                            // A null result from insertImage leaves wallpaperUri null, so the next
                            // set has nothing to delete.
                            if (wallpaperUri == null) {
                                dismissLoadingDialog()
                                return
                            }
                            val wallpaperIntent =
                                Intent(Intent.ACTION_ATTACH_DATA)
                            wallpaperIntent.addCategory(Intent.CATEGORY_DEFAULT)
                            wallpaperIntent.setDataAndType(
                                wallpaperUri,
                                "image/jpeg"
                            )
                            wallpaperIntent.putExtra(
                                "mimeType",
                                "image/jpeg"
                            )
                            startActivity(
                                Intent.createChooser(
                                    wallpaperIntent,
                                    "设置壁纸"
                                )
                            )
                            dismissLoadingDialog()
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            dismissLoadingDialog()
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            super.onLoadCleared(placeholder)
                            dismissLoadingDialog()
                        }

                    })
            }
            // Save flow for the HD image. The file name pattern and target folder match the
            // default branch, so both kinds land in the same 壁纸 folder under
            // FileUtil.getDirName(context).
            button2.setOnClickListener { v1 ->
                dialog.dismiss();
                showLoadingDialog(this@WallpaperVerticalActivity);
                try{
                    Glide.with(this@WallpaperVerticalActivity)
                        .asBitmap()
                        .load(bean.getHdUrl())
                        .into(object : SimpleTarget<Bitmap?>() {
                            override fun onResourceReady(
                                bitmap: Bitmap,
                                transition: Transition<in Bitmap?>?
                            ) {
                                // Runs off the main thread for the same reason as in the default
                                // branch.
                                Thread {
                                    val savedFilepath: String = Utils.SaveImage(
                                        bitmap,  FileUtil.getDirName(context)+ "/壁纸/",
                                        "Image-" + SimpleDateFormat(
                                            "yyyy-MM-dd-HH-mm-ss-SSS"
                                        ).format(Date()) + ".png"
                                    )

                                    // As in the default branch, the scanner callback broadcasts
                                    // the file's Uri and then posts the success dialog on the main
                                    // thread.
                                    MediaScannerConnection.scanFile(
                                        this@WallpaperVerticalActivity,
                                        arrayOf(savedFilepath),
                                        null
                                    ) { path, uri ->
                                        val intent =
                                            Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                                        intent.data = uri
                                        sendBroadcast(intent)
                                        // The scan callback runs off the main thread, so the alert is posted to it.
                                        runOnUiThread {
                                        TipsDialog.create(
                                            v1.context as Activity).setTitle("保存成功").setMessage("已保存到${savedFilepath}")
                                            .setColor(this@WallpaperVerticalActivity.resources.getColor(R.color.success))
                                            .show() }

                                    }
                                    dismissLoadingDialog()
                                }.start()
                            }

                            // An HD download failure is reported with the same toast as a
                            // default-image failure.
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                ToastUitls.showShortToast(context, "保存失败")
                                dismissLoadingDialog()
                            }
                        })
                }catch (e:java.lang.Exception){
                    // Reached only when starting the request throws; the toast and dismissal match
                    // onLoadFailed.
                    ToastUitls.showShortToast(context, "保存失败")
                    dismissLoadingDialog()
                }
            }
        }

    }
    /**
     * Content Uri of the last image this activity inserted into MediaStore for setting as
     * wallpaper. Both branches share it and each set replaces it. It is null until the first
     * successful insert and again after a failed one.
     */
    private var wallpaperUri: Uri? = null
}
