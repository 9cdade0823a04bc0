/*
 * Runs the device tool screens one by one under Robolectric: the screen colour test, the ID number
 * checker, and the battery, clock, permission list, protractor and sound meter screens. Each test
 * starts a screen through start and drives its views, or sends the system input it listens to: a
 * battery broadcast, a surface callback or a microphone amplitude. It then reads the views back.
 * Tests that need hardware first register a shadow camera, grant or deny permissions, or swap in a
 * recorder shadow through Config.
 */
package com.caldatra.spirit.tools

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.BatteryManager
import android.hardware.Camera
import android.view.SurfaceView
import android.view.View
import com.caldatra.base.PassedChecks
import com.caldatra.base.answerPermissionRequest
import com.caldatra.base.start
import com.caldatra.base.utils.SensorUtils
import com.caldatra.base.utils.crop.FileUtils
import com.caldatra.ink.utils.ToolUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Config
import android.media.MediaRecorder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/** Device tools: screen test, ID numbers, battery, clock, permission list, protractor, sound meter. */
@RunWith(RobolectricTestRunner::class)
class ToolsTest {
    @Before
    fun signApp() = PassedChecks.signApp()

    @Test
    fun screenTestStepsGreenBlueWhiteThenCloses() {
        val activity = start(ScreenActivity::class.java)
        val view = activity.binding.screenView
        val colours = ArrayList<Int>()
        repeat(3) {
            view.performClick()
            colours.add((view.background as ColorDrawable).color)
        }
        assertEquals(listOf(0xFF00FF01.toInt(), 0xFF0000FE.toInt(), Color.WHITE), colours)
        assertFalse(activity.isFinishing)
        view.performClick()
        assertTrue(activity.isFinishing)
    }

    /**
     * Starts a fresh checker, types the number and taps check; the caller reads the result views.
     */
    private fun analyse(number: String): IdCardCheckActivity {
        val activity = start(IdCardCheckActivity::class.java)
        activity.binding.idCardInput.setText(number)
        activity.binding.checkButton.performClick()
        return activity
    }

    @Test
    fun validIdNumberIsAnalysedAndCopied() {
        // An 18-character number ending in the check character X is valid. The result gives
        // region, the birth date from characters 7 to 14 (19491231), and ends with the sex; the
        // 17th digit, 2, is even, hence female. Copy puts the whole result text on the clipboard.
        val activity = analyse("11010519491231002X")
        assertEquals(View.VISIBLE, activity.binding.resultLayout.visibility)
        val text = activity.binding.resultText.text.toString()
        assertTrue(text, text.startsWith("校验结果：有效身份证号码\n所属地区：北京\n出生日期：1949年12月31日\n"))
        assertTrue(text, text.endsWith("性别：女"))
        activity.binding.copyButton.performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(text, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun wrongCheckDigitIsReported() {
        // The same digits with 1 in place of X fail only the check character.
        val activity = analyse("110105194912310021")
        assertEquals("身份证号码校验码错误", activity.binding.resultText.text.toString())
    }

    @Test
    fun emptyAndShortIdNumbersShowTheFieldError() {
        // Empty input and a 10-digit input each set an error on the input layout and keep the
        // result hidden.
        val activity = analyse("")
        assertEquals("请输入身份证号码", activity.binding.idCardInputLayout.error.toString())
        activity.binding.idCardInput.setText("1101051949")
        activity.binding.checkButton.performClick()
        assertEquals("请输入正确身份证号码", activity.binding.idCardInputLayout.error.toString())
        assertEquals(View.GONE, activity.binding.resultLayout.visibility)
    }

    @Test
    fun batteryBroadcastIsShown() {
        val activity = start(BatteryActivity::class.java)
        // The broadcast sends raw values: a temperature of 325 tenths of a degree becomes 32.5℃,
        // 4012 is shown in mV, and level 45 of scale 100 gives 45%.
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
            .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
            .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
            .putExtra(BatteryManager.EXTRA_VOLTAGE, 4012).putExtra(BatteryManager.EXTRA_TEMPERATURE, 325)
            .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"))
        ShadowLooper.idleMainLooper()
        val b = activity.binding
        assertEquals("45%", b.levelInfo.text.toString())
        assertEquals("45", b.batteryLevel.text.toString())
        assertEquals("4012mV", b.batteryVoltage.text.toString())
        assertEquals("32.5℃", b.batteryTemperature.text.toString())
        assertEquals("Li-ion", b.batteryTechnology.text.toString())
        assertEquals("正在充电", b.batteryStatus.text.toString())
        assertEquals("良好", b.batteryHealth.text.toString())
        assertEquals("USB充电", b.batteryChargeMethod.text.toString())
    }

    @Test
    fun clockShowsTodayAndTapInvertsColours() {
        val activity = start(ClockActivity::class.java)
        // The first tick comes from a timer thread. So the main looper is idled and polled up to
        // 50 times, 20 ms apart, until the date shows.
        for (i in 0 until 50) { // the clock's timer thread posts the first tick
            ShadowLooper.idleMainLooper()
            if (activity.binding.date.text.isNotEmpty()) break
            Thread.sleep(20)
        }
        assertEquals(SimpleDateFormat("yyyy年MM月dd日").format(Date()), activity.binding.date.text.toString())
        // HH:mm:ss is 8 characters.
        assertEquals(8, activity.binding.clockView.text.length) // HH:mm:ss
        activity.binding.main.performClick()
        assertTrue(activity.inverted)
    }

    @Test
    fun permissionListFiltersByName() {
        val sensors = SensorUtils.getInstance()
        // The permission lists live in a singleton filled by setList, so they are filled here if
        // empty. The activity reads the same lists.
        if (sensors.arrayList1.isEmpty()) ToolUtils.setList() // as the main screen does
        val all = sensors.arrayList1 + sensors.arrayList2 + sensors.arrayList3 + sensors.arrayList4 + sensors.arrayList5
        val activity = start(PermissionListActivity::class.java)
        val list = activity.binding.recyclerView
        assertEquals(all.size, list.adapter!!.itemCount)
        // Search keeps the items whose names contain the query. The range check proves the filter
        // both finds something and drops something, and clearing the query restores the full list.
        activity.binding.etSearch.setText("指南针")
        assertEquals(all.count { it.name.contains("指南针") }, list.adapter!!.itemCount)
        assertTrue(list.adapter!!.itemCount in 1 until all.size)
        activity.binding.etSearch.setText("")
        assertEquals(all.size, list.adapter!!.itemCount)
    }

    @Test
    fun protractorSwitchShowsTheCameraOnItsSurface() {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = start(ProtractorActivity::class.java)
        activity.binding.cameraSwitch.isChecked = true
        assertEquals(View.VISIBLE, activity.binding.previewSurface.visibility)
        // The surface-created callbacks are called by hand on the shadow's fake holder to act as
        // the surface appearing. Only then is the back camera, id 0, opened.
        val holder = shadowOf(activity.binding.previewSurface as SurfaceView).fakeSurfaceHolder
        holder.callbacks.forEach { it.surfaceCreated(holder) } // the surface appears
        assertEquals(0, ShadowCamera.getLastOpenedCameraId())
        activity.binding.actionButton.performClick()
        assertTrue(activity.isFinishing)
    }

    /** The microphone hears a sound of amplitude 1000 (Robolectric's recorder hears nothing). */
    @Implements(MediaRecorder::class)
    class HearingMediaRecorder : ShadowMediaRecorder() {
        /**
         * Every amplitude query returns 1000, so the meter always has a known loudness to show.
         */
        @Implementation
        protected fun getMaxAmplitude(): Int = 1000
    }

    @Test
    @Config(shadows = [HearingMediaRecorder::class])
    fun soundMeterShowsTheLoudnessOnceMicrophoneIsGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = start(SoundActivity::class.java)
        // With permissions granted, the screen starts recording into temp.amr under the sound
        // folder at once and shows no toast.
        assertTrue(File(FileUtils.SoundPath + "temp.amr").exists())
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        // Advancing the looper 100 ms runs the periodic reading. Amplitude 1000 shows 60 dB, which
        // matches 20 × log10(1000).
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertEquals("60 dB", activity.binding.discView.text)
    }

    @Test
    fun soundMeterWithoutMicrophoneSaysSo() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO)
        // With the microphone denied, the request is refused and a toast asks for the microphone
        // and storage permissions.
        answerPermissionRequest(start(SoundActivity::class.java), false)
        assertEquals("本操作需麦克风和读写权限", ShadowToast.getTextOfLatestToast())
    }
}
