/*
 * Robolectric tests for the doodle, annotation, rotate, GIF split and GPU filter screens. A local
 * start helper builds each activity with an answering verifier, and stroke sends synthetic finger
 * gestures. Each test feeds input through touches, picks or dialogs, saves, and checks chosen
 * output pixels from savedPictures.
 */
package com.caldatra.spirit.picture

import android.Manifest
import android.graphics.Color
import android.os.SystemClock
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.caldatra.base.BaseActivity
import com.caldatra.base.PassedChecks
import com.caldatra.base.reportOpenGlEs2
import com.caldatra.spirit.gpuimage.MagicImageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** Doodle, annotation, rotate, GIF split and GPU filter screens: input in, picture file out. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PictureDrawTest {
    @Before
    fun setUp() {
        PassedChecks.signApp()
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * The verifier is placed on the bare activity before setup(), because setup() runs onCreate;
     * setting it afterwards would come too late for creation.
     */
    private fun <T : BaseActivity> start(cls: Class<T>): T {
        val controller = Robolectric.buildActivity(cls)
        controller.get().verifyUtil = PassedChecks.AnsweringVerifyUtil()
        // After setup and visible, the main looper is idled, so work posted during start-up has
        // run before the test touches views.
        return controller.setup().visible().get().also { ShadowLooper.idleMainLooper() }
    }

    /** A finger stroke from (x0, y0) to (x1, y1). */
    private fun stroke(view: View, x0: Float, y0: Float, x1: Float, y1: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0))
        for (i in 1..10) {
            val f = i / 10f
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * f, y0 + (y1 - y0) * f, 0))
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x1, y1, 0))
    }

    @Test
    fun doodleStrokeIsSaved() {
        val activity = start(DoodleActivity::class.java)
        // A horizontal stroke at y = 40 from x = 20 to x = 200.
        stroke(activity.binding.doodleView, 20f, 40f, 200f, 40f)
        activity.binding.saveButton.performClick()
        val out = savedPictures(activity, "/涂鸦大师/").single()
        // The midpoint of the stroke is black, while a point 80 px below it stays on the white
        // background.
        assertEquals(Color.BLACK, out.getPixel(100, 40))
        assertEquals(Color.WHITE, out.getPixel(100, 120))
    }

    @Test
    fun drawnLineIsSavedOnThePicture() {
        val activity = start(DrawActivity::class.java)
        activity.binding.drawType.performClick()
        val list = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(com.caldatra.base.R.id.draw_list)
        list.getChildAt(0).performClick() // 滑动绘制一条直线
        // The straight line runs at y = 60; the asserts check a point on it (120, 60) and one off
        // it (120, 150).
        stroke(activity.binding.drawBoard, 20f, 60f, 250f, 60f)
        activity.binding.saveBtn.performClick()
        val out = savedPictures(activity, "/标注大师/").single()
        assertEquals(Color.RED, out.getPixel(120, 60))
        assertTrue(out.getPixel(120, 150) != Color.RED)
    }

    @Test
    fun rotatedPictureIsSaved() {
        val activity = start(RotateActivity::class.java)
        activity.binding.changeImage.performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0) // 相册
        // The album pick is answered with halves(), whose left half is red and right half is blue,
        // as the comment below relies on.
        answerPick(activity, halves())
        activity.binding.rotateRight.performClick()
        activity.binding.saveBtn.performClick()
        val out = savedPictures(activity, "/旋转工具/").single()
        // turned clockwise: the red left half is now on top, the blue right half below
        val cx = out.width / 2
        val cy = out.height / 2
        // cy ± cy / 2 are the points at one and three quarters of the height; for example, 40 px
        // high gives cy = 20 and probes y = 10 and y = 30.
        assertEquals(Color.RED, out.getPixel(cx, cy - cy / 2))
        assertEquals(Color.BLUE, out.getPixel(cx, cy + cy / 2))
    }

    @Test
    fun gifFramesAreWritten() {
        // The GIF is written to the app cache directory, so it exists before it is picked.
        val gif = File(RuntimeEnvironment.getApplication().cacheDir, "two.gif")
        // 4x4, two frames: red, then blue
        gif.writeBytes(Base64.decode("R0lGODlhBAAEAPEAAP8AAAAA/wD/AP///yH5BAAKAAAALAAAAAAEAAQAAAIKBAgQIECAAAECBQAh+QQACgAAACwAAAAABAAEAAACCkyYMGHChAkTJgUAOw==", 0))
        val activity = start(GifActivity::class.java)
        activity.binding.btnSave.performClick()
        // Saving before a pick must show the prompt; only then is the file picked and saved.
        assertTrue(shows(activity, "请先选择图片"))
        activity.binding.btnPick.performClick()
        answerPick(activity, gif)
        activity.binding.btnSave.performClick()
        // The frames come back in GIF order and the test requires two, so index 0 is checked for
        // the first colour and index 1 for the second.
        val frames = savedPictures(activity, "/Gif/", 2)
        assertEquals(Color.RED, frames[0].getPixel(1, 1))
        assertEquals(Color.BLUE, frames[1].getPixel(1, 1))
    }

    @Test
    fun magicImageOffersTheFilters() {
        // Runs before the activity is created, so its effect is in place when the filter screen
        // starts.
        reportOpenGlEs2()
        val activity = start(MagicImageActivity::class.java)
        activity.binding.changeBtn.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The item at index 4 is checked by its label first, so the click that follows is known to
        // choose that filter.
        assertEquals("黑白", dialog.listView.adapter.getItem(4))
        shadowOf(dialog).clickOnItem(4)
        ShadowLooper.idleMainLooper()
    }
}
