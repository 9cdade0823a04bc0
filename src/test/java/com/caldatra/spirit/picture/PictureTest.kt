package com.caldatra.spirit.picture

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.caldatra.base.BaseActivity
import com.caldatra.base.PassedChecks
import com.caldatra.base.answerPermissionRequest
import com.caldatra.base.utils.FileUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The picture tools take a picked picture, show the effect and save it as PNG under the app's folder. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PictureTest {
    private val storage = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @Before
    fun setUp() {
        PassedChecks.signApp()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*storage)
    }

    private fun <T : BaseActivity> start(cls: Class<T>): T {
        val controller = Robolectric.buildActivity(cls)
        controller.get().verifyUtil = PassedChecks.AnsweringVerifyUtil()
        return controller.setup().get().also { ShadowLooper.idleMainLooper() }
    }

    /** A 40x40 PNG: left half red, right half blue, with a green diagonal. */
    private fun picture(): File {
        val bmp = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)
        for (y in 0 until 40) for (x in 0 until 40) {
            bmp.setPixel(x, y, if (x == y) Color.GREEN else if (x < 20) Color.RED else Color.BLUE)
        }
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "picked.png")
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** Taps the pick button and answers the system picker with the test's picture. */
    private fun pick(activity: Activity, button: View) {
        button.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture())))
    }

    /** Waits for the PNG the save thread writes into the tool's folder and decodes it. */
    private fun saved(activity: Activity, folder: String): Bitmap {
        val dir = File(FileUtil.getDirName(activity) + folder)
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            val png = dir.listFiles()?.firstOrNull { it.length() > 0 }
            if (png != null) {
                Thread.sleep(100)
                ShadowLooper.idleMainLooper()
                return png.inputStream().use { BitmapFactory.decodeStream(it) }
            }
            Thread.sleep(50)
        }
        throw AssertionError("nothing saved in $dir")
    }

    @Test
    fun greyscaleSavesAGreyPicture() {
        val activity = start(PictureGreyActivity::class.java)
        pick(activity, activity.binding.btnSelect)
        activity.binding.btnSave.performClick()
        val out = saved(activity, "/图片转黑白/")
        val red = out.getPixel(5, 30)
        assertEquals(Color.red(red), Color.green(red))
        assertEquals(Color.green(red), Color.blue(red))
        assertEquals((0.3 * 255).toInt(), Color.red(red))
        assertEquals((0.11 * 255).toInt(), Color.red(out.getPixel(35, 5)))
    }

    @Test
    fun pixelateSavesBlocksOfOneColour() {
        val activity = start(PicturePixelActivity::class.java)
        activity.binding.fontSizeSeekBar.progress = 10
        pick(activity, activity.binding.pickButton)
        activity.binding.saveButton.performClick()
        val out = saved(activity, "/图片像素化/")
        ShadowLooper.idleMainLooper()
        // the block 0..9 x 0..9 mixes red and the green diagonal into one colour
        val block = out.getPixel(0, 0)
        assertEquals(block, out.getPixel(9, 9))
        assertEquals(block, out.getPixel(5, 2))
        assertNotEquals(Color.RED, block)
        assertEquals(Color.BLUE, out.getPixel(35, 5))
    }

    @Test
    fun blurMixesColoursAtTheEdge() {
        val activity = start(PictureBlurActivity::class.java)
        activity.binding.sbRadius.progress = 3
        pick(activity, activity.binding.btnPick)
        activity.binding.btnSave.performClick()
        val out = saved(activity, "/毛玻璃图片/")
        val edge = out.getPixel(20, 35)
        assertTrue(Color.red(edge) in 1..254 && Color.blue(edge) in 1..254)
        assertEquals(Color.RED, out.getPixel(5, 30))
    }

    @Test
    fun pickingWithoutStorageAsksAndroidAndAnswers() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(*storage)
        val activity = start(PictureGreyActivity::class.java)
        val answer = { granted: Boolean ->
            activity.binding.btnSelect.performClick()
            answerPermissionRequest(activity, granted)
        }
        answer(false)
        assertEquals("图片操作需要读写权限", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(activity).nextStartedActivityForResult)
        answer(true)
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).nextStartedActivityForResult.intent.action)
    }

    private fun shows(activity: Activity, text: String): Boolean {
        fun find(v: View): Boolean = (v is TextView && v.text.toString() == text) ||
            (v is ViewGroup && (0 until v.childCount).any { find(v.getChildAt(it)) })
        return find(activity.window.decorView)
    }

    @Test
    fun savingWithNoPictureAsksForOne() {
        val grey = start(PictureGreyActivity::class.java)
        grey.binding.btnSave.performClick()
        assertTrue(shows(grey, "请先选择图片"))
        val pixel = start(PicturePixelActivity::class.java)
        pixel.binding.saveButton.performClick()
        assertTrue(shows(pixel, "请先选择图片"))
        val blur = start(PictureBlurActivity::class.java)
        blur.binding.btnSave.performClick()
        assertTrue(shows(blur, "请先选择图片"))
    }
}
