/*
 * Checks the plain QR code generator, both rulers' calibration and the countdown. The QR bitmap is
 * read from the bottom-sheet dialog once it is set, then decoded with ZXing. Each ruler test opens
 * the calibration dialog, types a value through calibrate, and compares the stored config and
 * on-screen measures before and after. The countdown advances the main looper's virtual clock
 * instead of sleeping.
 */
package com.caldatra.spirit.normal

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.caldatra.base.start
import com.caldatra.base.utils.AppConfig2Utils
import com.caldatra.base.utils.AppConfigUtils
import com.caldatra.base.PassedChecks
import com.caldatra.spirit.R
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Everyday tools: QR codes read back as the typed text; rulers take a typed calibration;
 * the countdown ticks once a second. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NormalTest {
    @Before
    fun signApp() = PassedChecks.signApp()

    /**
     * ZXing reads the ARGB pixels through a luminance source and a hybrid binarizer. When no QR
     * code is found, the decode call throws instead of returning.
     */
    private fun decode(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    /**
     * The image is set asynchronously. Each round, up to 50 rounds of 20 ms, runs pending
     * main-thread work, then checks whether the drawable holds a bitmap yet.
     */
    private fun shownImage(view: ImageView): Bitmap {
        for (i in 0 until 50) {
            ShadowLooper.idleMainLooper()
            val d = view.drawable
            if (d is BitmapDrawable) return d.bitmap
            Thread.sleep(20)
        }
        throw AssertionError("no picture shown")
    }

    @Test
    fun qrCodeOfTypedTextDecodesBackTrimmed() {
        val activity = start(QrCodeActivity::class.java)
        // Leading spaces and the trailing newline are trimmed before encoding, as the decoded text
        // below shows.
        activity.binding.contentEdit.setText("  二维码 hello 42\n")
        activity.binding.generateButton.performClick()
        ShadowLooper.idleMainLooper()
        val sheet = ShadowDialog.getLatestDialog()
        val image = sheet.findViewById<ImageView>(R.id.dialog_bottomimg)
        val bitmap = shownImage(image)
        assertEquals("二维码 hello 42", decode(bitmap))
    }

    @Test
    fun qrCodeWithEmptyTextShowsNoSheet() {
        val activity = start(QrCodeActivity::class.java)
        activity.binding.contentEdit.setText("")
        activity.binding.generateButton.performClick()
        ShadowLooper.idleMainLooper()
        assertNull(ShadowDialog.getLatestDialog())
        // Empty text shows no sheet and returns focus to the input.
        assertEquals(true, activity.binding.contentEdit.hasFocus())
    }

    /** Types [value] into the open calibration dialog and presses its sure button. */
    private fun calibrate(value: String) {
        // The latest dialog must be the calibration dialog opened just before.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.ruler_edit).setText(value)
        dialog.findViewById<Button>(R.id.sure_btn).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun rulerTakesTypedCalibrationAndRejectsEmptyEntry() {
        val ruler = start(RulerActivity::class.java)
        val before = ruler.binding.sizeText.text.toString()
        assertTrue(before, before.startsWith("屏幕信息宽："))
        ruler.binding.rulerButton.performClick()
        ShadowLooper.idleMainLooper()
        calibrate("")
        // An empty entry leaves the dialog open with an error on the field, and the stored factor
        // stays at its default of 1.0.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertNotNull(ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.ruler_edit).error)
        assertEquals(1.0f, AppConfigUtils.getInstance().rulerConfig)
        calibrate("20")
        // The typed value is stored divided by 10: 20 gives 2.0, and 5 gives 0.5 for the second
        // ruler.
        assertEquals(2.0f, AppConfigUtils.getInstance().rulerConfig)
        // Every number in the size text is parsed, and the first two are compared. With a factor
        // of 2.0, both must halve; for example, 6.2 becomes 3.1.
        val cm = Regex("[0-9.]+").findAll(before).map { it.value.toDouble() }.toList()
        val after = Regex("[0-9.]+").findAll(ruler.binding.sizeText.text).map { it.value.toDouble() }.toList()
        assertEquals(cm[0] / 2, after[0], 0.01)
        assertEquals(cm[1] / 2, after[1], 0.01)

        val second = start(RulerSecondActivity::class.java)
        // Read before calibration. A factor of 0.5 must double pixels per millimetre.
        val mm = second.binding.rulerView.pxPerMm()
        second.binding.rulerButton.performClick()
        ShadowLooper.idleMainLooper()
        calibrate("5")
        // The second ruler keeps its own factor in AppConfig2Utils, apart from the first ruler's.
        assertEquals(0.5f, AppConfig2Utils.getInstance().rulerConfig)
        assertEquals(mm * 2, second.binding.rulerView.pxPerMm(), 0.001f)
    }

    @Test
    fun countDownTicksToZero() {
        val screen = start(CountDownActivity::class.java)
        // The starting count must lie between 1 and 30 seconds.
        val shown = screen.binding.countText.text.toString().toInt()
        assertTrue("$shown", shown in 1..30)
        // Running 31 seconds of virtual time covers any starting count. The count ends at 0, and
        // the progress fraction at 1.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS)
        assertEquals("0", screen.binding.countText.text.toString())
        assertEquals(1f, screen.binding.countDownView.fraction, 0.01f)
    }
}
