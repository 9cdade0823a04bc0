/*
 * Runs a full-screen camera preview with a switch that shows or hides the preview, a themed exit
 * button, and a favorite toggle that adds or removes the current tool's entry in the saved tool
 * list. startPreview is called after camera permission is granted, on every resume, and when the
 * switch is turned on. If the surface already exists it opens the camera at once. Otherwise it
 * registers this activity as the surface callback, and surfaceCreated opens the camera later.
 * surfaceReady is the flag shared by these paths, and the camera is released on pause, on
 * switch-off and on destroy.
 */
package com.caldatra.spirit.tools

import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.view.OrientationEventListener
import android.view.SurfaceHolder
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBNoSensorActivity
import com.caldatra.base.event.EventUtils
import com.caldatra.base.model.SensorEntity
import com.caldatra.base.utils.ColorChangeUtils
import com.caldatra.base.utils.PermissionsUtils
import com.caldatra.base.utils.SensorUtils
import com.caldatra.base.utils.ShareMyToolUtils
import com.caldatra.base.utils.ToastUitls
import com.caldatra.base.utils.camera.CameraManager
import com.caldatra.base.utils.ShareThemeUtils
import com.caldatra.base.widget.color.ColorImageView
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityProtractorBinding
import com.blankj.utilcode.util.LogUtils
import com.hjq.permissions.OnPermissionCallback as PermissionCallback
import java.io.IOException
import com.caldatra.base.R as BaseR

@Route(path = "/spirit/ProtractorActivity")
class ProtractorActivity : BaseVBNoSensorActivity<ActivityProtractorBinding>(R.layout.activity_protractor),
    SurfaceHolder.Callback,
    CompoundButton.OnCheckedChangeListener {
    /**
     * Coarse orientation bucket written by the orientation listener: 0 for raw angles from 45 up
     * to 224 degrees, 1 otherwise.
     */
    private var orientation = 0
    /**
     * True between surfaceCreated and surfaceDestroyed; decides whether startPreview can open the
     * camera directly or must wait for the surface callback.
     */
    private var surfaceReady = false
    private var orientationListener: OrientationEventListener? = null
    /**
     * Mirrors the favorite icon; set from isFavorited at start and flipped by the icon's click
     * handler.
     */
    var favorited = false
    private val tag = ProtractorActivity::class.java.simpleName

    /**
     * Appends the current tool's entry to the stored list and writes the list back, without
     * checking for an equal entry already present; if the stored list is null, null is written
     * back.
     */
    fun saveTool() {
        var sensorEntities: MutableList<SensorEntity>? = ShareMyToolUtils.getInstance()?.myTools
        val mSensorEntity = SensorUtils.getInstance().sensorEntity
        if (sensorEntities != null) {
            sensorEntities.add(mSensorEntity)
        }
        ShareMyToolUtils.getInstance()?.myTools = sensorEntities
    }

    /**
     * Matches the current tool against each stored entry by name or by route, both compared
     * ignoring case; a null or empty list gives false.
     */
    fun isFavorited(): Boolean {
        var sensorEntities: MutableList<SensorEntity>? = ShareMyToolUtils.getInstance()?.myTools
        val mSensorEntity = SensorUtils.getInstance().sensorEntity

        var sensorEntity: SensorEntity? = null
        if (sensorEntities != null) {
            for (i in sensorEntities.indices) {
                if (mSensorEntity.name.equals(
                        sensorEntities.get(i).name,
                        true
                    ) || mSensorEntity.aroute.equals(
                        sensorEntities.get(i).aroute,
                        true
                    )
                ) {
                    // Only whether this variable is non-null matters, so any single match makes
                    // the result true.
                    sensorEntity = mSensorEntity
                }
            }
        }
        return sensorEntity != null
    }

    /**
     * Removes the stored entry matching the current tool by name or route (case-insensitive) and
     * writes the list back; returns without any change if the current tool has no route.
     */
    fun removeTool() {
        var sensorEntities: MutableList<SensorEntity>? = ShareMyToolUtils.getInstance()?.myTools
        val mSensorEntity = SensorUtils.getInstance().sensorEntity
        if (mSensorEntity.aroute == null) {
            return
        }
        var rm: SensorEntity? = null
        if (sensorEntities != null) {
            for (i in sensorEntities.indices) {
                if (mSensorEntity.name.equals(sensorEntities.get(i).name, true) ||
                    mSensorEntity.aroute.equals(
                        sensorEntities.get(i).aroute,
                        true
                    )
                ) {
                    // When several entries match, the last one in list order is kept here, and
                    // only that one entry is removed.
                    rm = sensorEntities.get(i)
                }
            }
            if (rm != null) {
                sensorEntities.remove(rm)
            }
            ShareMyToolUtils.getInstance()?.myTools = sensorEntities
        }
    }

    /**
     * On click, the icon's drawable name decides the action: "favorite" means saved, so a click
     * removes the tool; any other name means unsaved, so a click saves it.
     */
    fun initFavorite() {
        favorited = isFavorited()
        val colorImageView = findViewById<ColorImageView>(R.id.right_btn)
        colorImageView.resume(true)
        colorImageView.visibility = View.VISIBLE
        if (favorited) {
            colorImageView.setColorDrawable("favorite")
        } else {
            colorImageView.setColorDrawable("favorite_border")
        }
        colorImageView.setOnClickListener {
            if (colorImageView.getColorDrawable() == "favorite") {
                colorImageView.setColorDrawable("favorite_border")
                favorited = false
                removeTool()
            } else {
                favorited = true
                colorImageView.setColorDrawable("favorite")
                saveTool()
            }
        }
    }

    /**
     * The window goes full-screen before camera permission is requested. The callback starts the
     * preview only when every requested permission was granted; a denial or a partial grant only
     * shows a toast.
     */
    override fun initData() {
        setupFullScreen()
        PermissionsUtils.getCamera(this).request(object : PermissionCallback {
            override fun onDenied(
                permissions: MutableList<String>,
                doNotAskAgain: Boolean
            ) {
                super.onDenied(permissions, doNotAskAgain)
                ToastUitls.showShortToast(
                    this@ProtractorActivity,
                    "本操作需要相机权限"
                )
            }

            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                if (!all) {
                    ToastUitls.showShortToast(
                        this@ProtractorActivity,
                        "本操作需要相机权限"
                    )
                    return
                }
                startPreview()
            }
        })

        // Initialises the camera manager with the application context; surfaceReady starts false,
        // so the first startPreview waits for the surface callback.
        CameraManager.init(this.getApplication())
        surfaceReady = false

        // Switch changes are handled by this activity's onCheckedChanged.
        binding.cameraSwitch.setOnCheckedChangeListener(this)

        binding.actionButton.setOnClickListener {
            exitActivity()
        }
        applyThemeColor()

        // Example: angles 90 and 180 fall in the two listed ranges and give 0, while 10 or 300
        // give 1; the -1 reported for an unknown angle also gives 1.
        orientationListener = object : OrientationEventListener(this) {
            override fun onOrientationChanged(orientation: Int) {
                this@ProtractorActivity.orientation =
                    if (45 <= orientation && orientation < 135 || 135 <= orientation && orientation < 225)
                        0
                    else
                        1
                LogUtils.d(
                    tag,
                    "onOrientationChanged mOrientation  ${this@ProtractorActivity.orientation}"
                )
            }
        }
        orientationListener?.enable()

        EventUtils.refreshMainBlackEvent(1)

        initFavorite()
    }

    /**
     * Makes the status bar transparent and drawn over by the layout. The second systemUiVisibility
     * assignment replaces the first, so the final flags are LIGHT_STATUS_BAR and
     * LAYOUT_FULLSCREEN, without LAYOUT_STABLE.
     */
    override fun setupStatusBar() {
        val window = this.window
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // finally change the color
        window.statusBarColor = Color.TRANSPARENT;
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
    }

    /**
     * Hides the status bar and lets the layout extend under it. On Android P and later the window
     * also extends into display cutouts on the short edges; the attributes are assigned back so
     * the window applies the change.
     */
    private fun setupFullScreen() {
        val window = window ?: return
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.decorView.apply {
            systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    )
        }
        val lp = window.attributes
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        window.attributes = lp
    }

    /**
     * Closes the camera before finishing; used by the exit button and by onDestroy.
     */
    private fun exitActivity() {
        releaseCamera()
        finish()
    }

    /**
     * Open failures are logged and shown to the user as a short message.
     */
    private fun openCamera(surfaceHolder: SurfaceHolder) {
        try {
            CameraManager.get()?.openDriver(surfaceHolder)
        } catch (ioe: IOException) {
            LogUtils.e(tag, "openCamera failed", ioe)
            ToastUitls.showShortToast(this, "相机打开失败")
        } catch (re: RuntimeException) {
            LogUtils.e(tag, "openCamera failed", re)
            ToastUitls.showShortToast(this, "相机打开失败")
        }
    }

    /**
     * Text is white except under the White theme, where it turns black to stay visible on the
     * white background; any colour not listed falls back to the light blue background.
     */
    private fun applyThemeColor() {
        val colorEnum = ShareThemeUtils.getIconColor(this)
        binding.actionButton.setTextColor(resources.getColor(BaseR.color.svg_white))
        if (colorEnum == ColorChangeUtils.Blue) {
            binding.actionButton.setBackgroundResource(BaseR.drawable.corners_add_all_5_bg_blue)
        } else if (colorEnum == ColorChangeUtils.Orange) {
            binding.actionButton.setBackgroundResource(BaseR.drawable.corners_add_all_5_bg_orange)
        } else if (colorEnum == ColorChangeUtils.White) {
            binding.actionButton.setBackgroundResource(BaseR.drawable.corners_add_all_5_bg_white)
            binding.actionButton.setTextColor(resources.getColor(BaseR.color.svg_black))
        } else if (colorEnum == ColorChangeUtils.Gold) {
            binding.actionButton.setBackgroundResource(BaseR.drawable.corners_add_all_5_bg_gold)
        } else if (colorEnum == ColorChangeUtils.Red) {
            binding.actionButton.setBackgroundResource(BaseR.drawable.corners_add_all_5_bg_red)
        } else if (colorEnum == ColorChangeUtils.Green) {
            binding.actionButton.setBackgroundResource(BaseR.drawable.corners_add_all_5_bg_green)
        } else {
            binding.actionButton.setBackgroundResource(BaseR.drawable.corners_add_all_5_bg_light_blue)

        }
    }

    /**
     * Opens the camera now if the surface exists; otherwise surfaceCreated opens it once the
     * surface appears.
     */
    private fun startPreview() {
        val surfaceHolder: SurfaceHolder = binding.previewSurface.holder
        if (surfaceReady) {
            openCamera(surfaceHolder)
        } else {
            surfaceHolder.addCallback(this)
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        }
    }

    /**
     * Stops the preview before closing the driver; does nothing if the camera manager returns no
     * instance.
     */
    private fun releaseCamera() {
        CameraManager.get()?.stopPreview()
        CameraManager.get()?.closeDriver()
    }

    /**
     * Turning on shows the surface and goes through startPreview, which waits for surfaceCreated
     * if the surface was destroyed while hidden.
     */
    override fun onCheckedChanged(compoundButton: CompoundButton, checked: Boolean) {
        if (checked) {
            binding.previewSurface.visibility = View.VISIBLE
            startPreview()
        } else {
            binding.previewSurface.visibility = View.GONE
            releaseCamera()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        val orientation = newConfig.orientation
        super.onConfigurationChanged(newConfig)
    }

    /**
     * The orientation listener is disabled first so it stops delivering angles, then the camera is
     * released.
     */
    public override fun onDestroy() {
        orientationListener?.disable()
        orientationListener = null
        exitActivity()
        super.onDestroy()
    }

    /**
     * Releases the camera whenever the screen leaves the foreground; onResume reopens it through
     * startPreview.
     */
    public override fun onPause() {
        super.onPause()
        releaseCamera()
    }

    /**
     * Starts the preview on every resume, including the first, whether or not the permission
     * callback has run yet.
     */
    public override fun onResume() {
        super.onResume()
        EventUtils.refreshMainBlackEvent(1)

        startPreview()
    }

    /**
     * The flag guard means the camera opens once per surface lifetime, even if this callback runs
     * again before surfaceDestroyed.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        if (!surfaceReady) {
            surfaceReady = true
            openCamera(holder)
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

    }

    /**
     * Clearing the flag makes the next startPreview wait for a new surfaceCreated instead of
     * opening on a surface that is gone.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surfaceReady = false
    }
}
