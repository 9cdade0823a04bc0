/*
 * Robolectric tests for the nine-grid cutter and the compressor, each opened through its route
 * with startRoute. Every test builds a picture file with pictureFile, feeds it to the screen with
 * pick, presses save and reads the output back from the app folder. The last test checks that save
 * without a picture shows the same prompt on both screens.
 */
package com.caldatra.spirit.picture

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.format.Formatter
import com.caldatra.base.PassedChecks
import com.caldatra.base.startRoute
import com.caldatra.base.utils.FileUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.io.File

/** Nine-grid cut and picture compression, opened by the routes their list entries name. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NineCompressTest {
    @Before
    fun setUp() {
        PassedChecks.signApp()
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @Test
    fun nineGridCutsTheCentredSquareIntoNinePieces() {
        // Each pixel encodes its own position: red is x * 4 and green is y * 8 (at most 236 and
        // 232 here), so a piece's top-left colour shows where it was cut from.
        val file = pictureFile("wide", 60, 30) { x, y -> Color.rgb(x * 4, y * 8, 0) }
        val activity = startRoute("/spirit/PictureNineActivity", PictureNineActivity::class.java)
        pick(activity, activity.binding.btnPick, file)
        activity.binding.btnSave.performClick()
        // The saved pieces are read back in order, and the test requires nine of them.
        val pieces = savedPictures(activity, "/九宫格切图/", 9)
        assertEquals(9, pieces.size)
        // the square is x 15..44; piece i starts at (15 + 10 * column, 10 * row)
        pieces.forEachIndexed { i, piece ->
            assertEquals(10, piece.width)
            assertEquals(10, piece.height)
            // Example: piece i = 4 is column 1, row 1, so its corner is (25, 10) and its colour is
            // rgb(100, 80, 0).
            assertEquals(Color.rgb((15 + i % 3 * 10) * 4, i / 3 * 10 * 8, 0), piece.getPixel(0, 0))
        }
    }

    @Test
    fun lowerQualityGivesASmallerJpeg() {
        // The modulo keeps every channel inside 0..255, and the busy pattern makes JPEG size
        // respond strongly to quality.
        val file = pictureFile("noise", 100) { x, y -> Color.rgb(x * 37 % 256, y * 53 % 256, x * y % 256) }
        val activity = startRoute("/spirit/PictureCompressActivity", PictureCompressActivity::class.java)
        pick(activity, activity.binding.btnPick, file)
        // Quality is set low before saving; the result is later compared with a re-encode at
        // quality 90.
        activity.binding.sbQuality.progress = 10
        activity.binding.btnSave.performClick()
        // single() fails when the folder holds no file or more than one, so this save must be the
        // only file there.
        val saved = File(FileUtil.getDirName(activity) + "/图片压缩/").listFiles()!!.single()
        fun size(bytes: Long) = Formatter.formatFileSize(activity, bytes)
        // The expected text is built with the same Formatter.formatFileSize call, so the size
        // units match the device locale.
        assertEquals("原图：${size(file.length())}，压缩后：${size(saved.length())}", activity.binding.tvSize.text.toString())
        // The reference is the same source decoded and re-encoded as JPEG at quality 90; the file
        // saved at quality 10 must be smaller.
        val at90 = ByteArrayOutputStream().also { BitmapFactory.decodeFile(file.path).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        assertTrue("${saved.length()} < ${at90.size()}", saved.length() < at90.size())
        // Compression changes only the quality; the width of 100 stays.
        assertEquals(100, BitmapFactory.decodeFile(saved.path).width)
    }

    @Test
    fun savingWithoutAPictureAsksForOne() {
        // Both screens are started without a picture, and pressing save must show the same prompt
        // on each.
        val nine = startRoute("/spirit/PictureNineActivity", PictureNineActivity::class.java)
        nine.binding.btnSave.performClick()
        assertTrue(shows(nine, "请先选择图片"))
        val compress = startRoute("/spirit/PictureCompressActivity", PictureCompressActivity::class.java)
        compress.binding.btnSave.performClick()
        assertTrue(shows(compress, "请先选择图片"))
    }
}
