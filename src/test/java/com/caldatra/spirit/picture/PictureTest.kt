/*
 * Robolectric tests for the greyscale, pixelate and blur screens, plus the storage-permission
 * flow. Each effect test picks the default picture, saves, and probes output pixels whose source
 * colours are known: red at (5, 30), blue at (35, 5), and the red and blue areas meeting near (20,
 * 35). The permission test denies storage first, then answers the request both ways.
 */
package com.caldatra.spirit.picture

import android.Manifest
import android.content.Intent
import android.graphics.Color
import com.caldatra.base.PassedChecks
import com.caldatra.base.answerPermissionRequest
import com.caldatra.base.start
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The picture tools take a picked picture, show the effect and save it as PNG under the app's folder. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PictureTest {
    /**
     * One array is used both to grant storage in setUp and to deny it again in the permission
     * test.
     */
    private val storage = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @Before
    fun setUp() {
        PassedChecks.signApp()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*storage)
    }

    @Test
    fun greyscaleSavesAGreyPicture() {
        val activity = start(PictureGreyActivity::class.java)
        pick(activity, activity.binding.btnSelect)
        activity.binding.btnSave.performClick()
        val out = savedPictures(activity, "/图片转黑白/").first()
        val red = out.getPixel(5, 30)
        assertEquals(Color.red(red), Color.green(red))
        assertEquals(Color.green(red), Color.blue(red))
        // A pure red pixel gives grey 0.3 * 255 = 76.5, truncated to 76; blue at (35, 5) gives
        // 0.11 * 255 = 28.05, truncated to 28.
        assertEquals((0.3 * 255).toInt(), Color.red(red))
        assertEquals((0.11 * 255).toInt(), Color.red(out.getPixel(35, 5)))
    }

    @Test
    fun pixelateSavesBlocksOfOneColour() {
        val activity = start(PicturePixelActivity::class.java)
        // The block size is set before the pick, so the very first render already uses it.
        activity.binding.fontSizeSeekBar.progress = 10
        pick(activity, activity.binding.pickButton)
        activity.binding.saveButton.performClick()
        val out = savedPictures(activity, "/图片像素化/").first()
        ShadowLooper.idleMainLooper()
        // the block 0..9 x 0..9 mixes red and the green diagonal into one colour
        val block = out.getPixel(0, 0)
        // (0, 0), (9, 9) and (5, 2) all lie in the first 10×10 block and must share its colour.
        assertEquals(block, out.getPixel(9, 9))
        assertEquals(block, out.getPixel(5, 2))
        assertNotEquals(Color.RED, block)
        // A block lying wholly in the blue area averages to pure blue.
        assertEquals(Color.BLUE, out.getPixel(35, 5))
    }

    @Test
    fun blurMixesColoursAtTheEdge() {
        val activity = start(PictureBlurActivity::class.java)
        activity.binding.sbRadius.progress = 3
        pick(activity, activity.binding.btnPick)
        activity.binding.btnSave.performClick()
        val out = savedPictures(activity, "/毛玻璃图片/").first()
        val edge = out.getPixel(20, 35)
        // Strictly between 0 and 255 in both red and blue means the pixel at the border mixes the
        // two sides.
        assertTrue(Color.red(edge) in 1..254 && Color.blue(edge) in 1..254)
        // (5, 30) is farther from the border than the radius of 3, so it stays pure red.
        assertEquals(Color.RED, out.getPixel(5, 30))
    }

    @Test
    fun pickingWithoutStorageAsksAndroidAndAnswers() {
        // Denying here overrides the grant made in setUp, for this test only.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(*storage)
        val activity = start(PictureGreyActivity::class.java)
        val answer = { granted: Boolean ->
            activity.binding.btnSelect.performClick()
            answerPermissionRequest(activity, granted)
        }
        // A refusal must show the toast and must not start the picker.
        answer(false)
        assertEquals("图片操作需要读写权限", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(activity).nextStartedActivityForResult)
        answer(true)
        // After a grant, the picker intent asks for content with GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun savingWithNoPictureAsksForOne() {
        // Each of the three screens, asked to save before a picture is picked, must show the same
        // prompt.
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
