/*
 * Checks the torch and SOS strobe, the car volume screen, the camera-based mirror, plumb,
 * protractor and lamp screens, and the recording dialog. Each runs against Robolectric shadows of
 * the camera, camera2, audio and sensor services. Two camera registries are used. addCamera
 * registers camera2 devices with a flash, which the torch screen reads, while addLegacyCameras
 * registers old-API cameras 0 (back) and 1 (front), which the mirror, plumb and lamp screens open.
 * Volume tests set the music stream before the screen starts, so its first reading is known.
 * Permissions are granted or denied before a screen starts, and requests are refused through
 * answerPermissionRequest.
 */
package com.caldatra.spirit.sensor

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.hardware.Camera
import android.hardware.Sensor
import android.hardware.SensorManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.view.View
import android.widget.Button
import android.widget.SeekBar
import androidx.fragment.app.FragmentActivity
import com.caldatra.base.PassedChecks
import com.caldatra.base.answerPermissionRequest
import com.caldatra.base.start
import com.caldatra.base.utils.TorchUtils
import com.caldatra.spirit.R
import com.caldatra.spirit.car.ChangeVoiceActivity
import com.caldatra.spirit.sensor.changesound.RecordingDialogFragment
import com.caldatra.spirit.widget.record.RecordingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast

/** Torch, car volume, camera screens (mirror, plumb, protractor, lamp) and the recording dialog. */
@RunWith(RobolectricTestRunner::class)
class DeviceToolsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val cameras get() = app.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    private val audio get() = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    @Before
    fun setUp() {
        PassedChecks.signApp()
        // The torch flag is static and outlives a single test, so it is reset to off before each
        // one. Otherwise a test that left the torch on would start the next test with the flag
        // already set.
        TorchUtils.IS_TORCH_ON = false
    }

    private fun addCamera(id: String, facing: Int) {
        // Each camera2 device gets a lens direction and reports an available flash unit, which the
        // torch code can look for.
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, facing)
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        shadowOf(cameras).addCamera(id, characteristics)
    }

    @Test
    fun torchButtonSwitchesTheBackFlash() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true)
        addCamera("0", CameraCharacteristics.LENS_FACING_BACK)
        val activity = start(FlashLightActivity::class.java)
        // Only a back camera is registered, so the front-flash switch stays invisible.
        assertEquals(View.INVISIBLE, activity.binding.switchFront.visibility) // no front flash

        // Turning the torch on disables the SOS switch, and turning it off enables it again.
        activity.binding.btnSwitch.performClick()
        assertTrue(shadowOf(cameras).getTorchMode("0"))
        assertFalse(activity.binding.switchSos.isEnabled)

        activity.binding.btnSwitch.performClick()
        assertFalse(shadowOf(cameras).getTorchMode("0"))
        assertTrue(activity.binding.switchSos.isEnabled)
    }

    @Test
    fun sosStartsFromTheDialogAndStopsWhenUnchecked() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true)
        addCamera("0", CameraCharacteristics.LENS_FACING_BACK)
        val activity = start(FlashLightActivity::class.java)
        // Checking SOS opens a dialog. The strobe frequency bar is set to 9 before start is
        // tapped; the dialog then closes and the plain torch button stays disabled until SOS is
        // unchecked.
        activity.binding.switchSos.isChecked = true
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<SeekBar>(R.id.strobe_hz).progress = 9
        dialog.findViewById<Button>(R.id.strobe_start).performClick()
        assertFalse(activity.binding.btnSwitch.isEnabled)
        assertFalse(dialog.isShowing)

        activity.binding.switchSos.isChecked = false
        assertTrue(activity.binding.btnSwitch.isEnabled)
    }

    @Test
    fun withoutFlashTheScreenLightsAtFullBrightness() {
        // Without the flash feature, the torch button is hidden and the window brightness is set
        // to 1, full. A toast says the phone has no flash and switches to screen-light mode.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, false)
        val activity = start(FlashLightActivity::class.java)
        assertEquals(View.INVISIBLE, activity.binding.btnSwitch.visibility)
        assertEquals(1f, activity.window.attributes.screenBrightness)
        assertEquals("你的手机没有闪光灯!\n  启用屏幕手电模式!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun carVolumeButtonsStepTheMediaVolume() {
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        val activity = start(ChangeVoiceActivity::class.java)
        assertEquals("当前媒体播放音量：5", activity.binding.volumeTv.text.toString())
        activity.binding.addBtn.performClick()
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertEquals("当前媒体播放音量：6", activity.binding.volumeTv.text.toString())
        // Starting from 5, one add and two reduces step the volume 5 → 6 → 5 → 4. Each value is
        // shown on the label and set on the music stream.
        activity.binding.reduceBtn.performClick()
        activity.binding.reduceBtn.performClick()
        assertEquals("当前媒体播放音量：4", activity.binding.volumeTv.text.toString())
    }

    @Test
    fun carVolumeStopsAtTheMaximumWithAToast() {
        // At the stream maximum, a further add leaves the volume unchanged and shows the toast
        // that the volume is already at its highest.
        val max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0)
        val activity = start(ChangeVoiceActivity::class.java)
        activity.binding.addBtn.performClick()
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertEquals("当前媒体播放音量已经最大", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun hardwareVolumeChangeIsShown() {
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0)
        val activity = start(ChangeVoiceActivity::class.java)
        // The volume is changed without the screen's involvement, then the platform's
        // volume-changed broadcast for the music stream is sent. Idling the looper delivers it,
        // and the label must show the new level 8 rather than the 3 read at start.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 8, 0)
        app.sendBroadcast(Intent("android.media.VOLUME_CHANGED_ACTION")
            .putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", AudioManager.STREAM_MUSIC))
        ShadowLooper.idleMainLooper()
        assertEquals("当前媒体播放音量：8", activity.binding.volumeTv.text.toString())
    }

    private fun addLegacyCameras() {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
    }

    @Test
    fun mirrorShowsTheFrontCameraOnceCameraIsGranted() {
        addLegacyCameras()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        start(MirrorActivity::class.java)
        // The mirror opens camera 1, the front one.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId())
    }

    @Test
    fun mirrorWithoutCameraPermissionSaysSo() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        // With the camera denied, the screen's permission request is refused and a toast says the
        // camera permission is needed.
        answerPermissionRequest(start(MirrorActivity::class.java), false)
        assertEquals("本操作需要相机权限", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun plumbPointerTurnsWithTiltAndCameraToggles() {
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        shadowOf(sensors).addSensor(accelerometer)
        addLegacyCameras()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = start(PlumbActivity::class.java)
        // The pointer has no animation until a reading arrives.
        assertNull(activity.binding.plumbPointer.animation)
        // A reading of -9.8 on y, gravity along the screen's y axis, starts a pointer animation.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
            .setValues(floatArrayOf(0f, -9.8f, 0f)).setTimestamp(1L).build())
        assertNotNull(activity.binding.plumbPointer.animation)

        // The camera button toggles the preview. The first tap shows it and opens camera 0, the
        // back one; the second tap hides it.
        activity.binding.cameraBtn.performClick()
        assertEquals(View.VISIBLE, activity.binding.cameraView.visibility)
        assertEquals(0, ShadowCamera.getLastOpenedCameraId())
        activity.binding.cameraBtn.performClick()
        assertEquals(View.INVISIBLE, activity.binding.cameraView.visibility)
    }

    @Test
    fun protractorCameraNeedsPermission() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        val activity = start(ProtractorSecondActivity::class.java)
        // The camera button asks for the permission. Refusing it shows a toast and leaves the
        // preview invisible.
        activity.binding.cameraBtn.performClick()
        answerPermissionRequest(activity, false)
        assertEquals("本操作需要相机权限", ShadowToast.getTextOfLatestToast())
        assertEquals(View.INVISIBLE, activity.binding.cameraView.visibility)
    }

    @Test
    fun lampImageSwitchesTheTorchOffAndOn() {
        addLegacyCameras()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = start(LampLightActivity::class.java)
        // The lamp opens the back camera as soon as it starts, since the permission is already
        // granted.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId())
        // The looper is idled after each tap so posted work runs before the drawable is read. One
        // tap gives a solid colour drawable, and the next clears the drawable.
        activity.binding!!.lightImage.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(0xFF212121.toInt(), (activity.binding!!.lightImage.drawable as ColorDrawable).color)
        activity.binding!!.lightImage.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(null, activity.binding!!.lightImage.drawable)
    }

    @Test
    fun recordingDialogRecordsToAFileAndReportsIt() {
        // The dialog is hosted by a plain FragmentActivity so it is exercised apart from any tool
        // screen.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = RecordingDialogFragment.newInstance(0)
        var finished: String? = null
        dialog.setListener(object : RecordingDialogFragment.RecordingCallback {
            override fun onRecordingFinished(path: String) { finished = path }
            override fun onCancel() {}
        })
        dialog.show(host.supportFragmentManager)
        ShadowLooper.idleMainLooper()
        // The first tap starts RecordingService with an .m4a output path in its FilePath extra and
        // toasts that recording has begun. The second tap stops the service and passes the same
        // path to onRecordingFinished.
        dialog.vRecord!!.performClick()
        val started = shadowOf(app).nextStartedService
        assertEquals(RecordingService::class.java.name, started.component!!.className)
        val path = started.getStringExtra("FilePath")!!
        assertTrue(path, path.endsWith(".m4a"))
        assertEquals("开始录音...", ShadowToast.getTextOfLatestToast())

        dialog.vRecord!!.performClick()
        assertEquals(path, finished)
        assertEquals(RecordingService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }
}
