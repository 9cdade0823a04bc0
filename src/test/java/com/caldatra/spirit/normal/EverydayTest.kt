/*
 * Checks three tools end to end: the QR code generator with a logo, the LED banner, and audio
 * extraction from a video. The QR test pushes a real image through the picker result and the UCrop
 * activity, then decodes the preview bitmap with ZXing. The LED test takes each started intent and
 * starts the next screen with it. The audio test seeds ShadowMediaExtractor with one video track
 * and one audio track for a path. It then polls the output folder for a file whose bytes equal the
 * audio track.
 */
package com.caldatra.spirit.normal

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.media.MediaFormat
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.caldatra.base.BaseActivity
import com.caldatra.base.PassedChecks
import com.caldatra.spirit.R
import com.caldatra.spirit.tools.Led1Activity
import com.caldatra.spirit.tools.Led2Activity
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.yalantis.ucrop.UCropActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource
import java.io.File

/**
 * A Material Components theme, for screens that must be given one before creation.
 */
private val MaterialTheme = com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar

/** Everyday tools: a QR code with a cropped logo reads back as its text; the LED banner shows the
 * typed text; the audio track of a picked video is copied out. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EverydayTest {
    @Before
    fun signApp() = PassedChecks.signApp()

    /**
     * A theme of 0 leaves the manifest's theme in place. Otherwise setTheme runs on the unstarted
     * activity, so it takes effect before any view is inflated.
     */
    private fun <T : BaseActivity> start(cls: Class<T>, intent: Intent? = null, theme: Int = 0): T {
        val controller = Robolectric.buildActivity(cls, intent)
        controller.get().verifyUtil = PassedChecks.AnsweringVerifyUtil()
        if (theme != 0) controller.get().setTheme(theme)
        return controller.setup().get().also { ShadowLooper.idleMainLooper() }
    }

    private fun grantStorage() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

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
     * Recursively checks every view under the window's decor view for a TextView whose text equals
     * the argument exactly.
     */
    private fun shows(activity: Activity, text: String): Boolean {
        fun find(v: View): Boolean = (v is TextView && v.text.toString() == text) ||
                (v is ViewGroup && (0 until v.childCount).any { find(v.getChildAt(it)) })
        return find(activity.window.decorView)
    }

    @Test
    fun qrCodeWithCroppedLogoDecodesBackToItsText() {
        grantStorage()
        val app = RuntimeEnvironment.getApplication()
        // A 300×200 solid red PNG in the cache directory serves as the logo, so it can be spotted
        // at the centre of the generated code.
        val png = File(app.cacheDir, "logo.png")
        png.outputStream().use {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // As the manifest is to declare it: the preview is a Material dialog.
        val screen = start(QRCodeActivityWithLogo::class.java, theme = MaterialTheme)
        val shadow = shadowOf(screen)
        screen.binding.pickImageButton.performClick()
        // The pick button starts an activity for a result. Answering it with the PNG's file URI
        // makes the screen start a crop request next.
        val pick = shadow.nextStartedActivityForResult
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        val crop = shadow.nextStartedActivityForResult
        // The real UCropActivity runs with the crop intent. Its own result is then passed back to
        // the screen.
        val cropper = shadowOf(Robolectric.buildActivity(UCropActivity::class.java, crop.intent).setup().get())
        // If the crop fails, the result extras become the assertion message, showing the cropper's
        // reason.
        assertEquals(cropper.resultIntent.extras.toString(), Activity.RESULT_OK, cropper.resultCode)
        shadow.receiveResult(crop.intent, cropper.resultCode, cropper.resultIntent)
        // The cropped logo keeps the picked file's name in the label.
        assertEquals("logo.png", screen.binding.selectedFileText.text.toString())

        screen.binding.inputText.setText("https://example.org/二维码?logo=1")
        screen.binding.generateButton.performClick()
        ShadowLooper.idleMainLooper()
        val image = ShadowDialog.getLatestDialog().findViewById<ImageView>(R.id.imageView)
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        val middle = bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
        // The centre pixel must be strongly red with little green, so the logo sits in the middle
        // of the code. The hex value is printed when it fails.
        assertTrue(Integer.toHexString(middle), Color.red(middle) > 200 && Color.green(middle) < 60)
        // The text containing Chinese and a query string must survive encoding and the overlaid
        // logo.
        assertEquals("https://example.org/二维码?logo=1", decode(bitmap))
    }

    @Test
    fun qrCodeWithEmptyTextShowsTheErrorAndNoPreview() {
        val screen = start(QRCodeActivityWithLogo::class.java)
        screen.binding.generateButton.performClick()
        ShadowLooper.idleMainLooper()
        // Empty input puts the error on the TextInputLayout, and no preview dialog is shown.
        assertEquals("请输入二维码内容", screen.binding.inputLayout.error.toString())
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun ledTextIsPassedToTheScrollingAndTheStaticBanner() {
        val screen = start(LedScreenActivity::class.java)
        screen.binding.contentEdit.setText("欢迎光临")
        screen.binding.startButton.performClick()
        val scrolling = shadowOf(screen).nextStartedActivity
        // In the default mode, start opens the scrolling banner, Led1Activity.
        assertEquals(Led1Activity::class.java.name, scrolling.component!!.className)
        // The typed text arrives in the banner's view through the started intent.
        assertEquals("欢迎光临", start(Led1Activity::class.java, scrolling).binding.ledView.content)

        screen.binding.staticModeButton.performClick()
        screen.binding.startButton.performClick()
        val still = shadowOf(screen).nextStartedActivity
        // After the static mode button is pressed, start opens Led2Activity instead. It shows the
        // same text in white.
        val led2 = start(Led2Activity::class.java, still)
        assertEquals("欢迎光临", led2.binding.tvLed.text.toString())
        assertEquals(Color.WHITE, led2.binding.tvLed.currentTextColor)
    }

    @Test
    fun ledWithEmptyTextShowsTheErrorAndStartsNothing() {
        val screen = start(LedScreenActivity::class.java)
        screen.binding.startButton.performClick()
        assertEquals("请输入文本内容", screen.binding.contentLayout.error.toString())
        // Empty text sets the layout error, and no intent is queued.
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun audioTrackOfThePickedVideoIsCopiedOut() {
        grantStorage()
        // Only the path matters. ShadowMediaExtractor serves the tracks registered under this data
        // source, so no file is written there.
        val video = File(RuntimeEnvironment.getApplication().cacheDir, "clip.mp4").path
        // The audio bytes count 0 to 63, so any change or reordering during copying fails the byte
        // comparison.
        val audio = ByteArray(64) { it.toByte() }
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video),
            MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 320, 240), ByteArray(32) { 7 })
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video),
            MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 2), audio)
        val screen = start(ExtractAudioActivity::class.java)
        screen.binding.extractBtn.performClick()
        // Extracting before a video is chosen shows the "select a video first" prompt somewhere in
        // the window.
        assertTrue(shows(screen, "请先选择视频"))

        val shadow = shadowOf(screen)
        screen.binding.selectVideoBtn.performClick()
        val pick = shadow.nextStartedActivityForResult
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(video))))
        // The picked file URI is shown as a plain file path.
        assertEquals(video, screen.binding.videoInputPath.text.toString())
        screen.binding.extractBtn.performClick()
        // The output folder is the app name plus "视频提取音频" under external storage.
        val folder = File(Environment.getExternalStorageDirectory(), screen.getString(R.string.app_name) + "/视频提取音频")
        var out: File? = null
        // The file appears asynchronously, so the loop checks about 100 times, 20 ms apart. It
        // waits for a file exactly as long as the audio track, which leaves out partial files and
        // other files.
        for (i in 0 until 100) {
            out = folder.listFiles()?.firstOrNull { it.length() == audio.size.toLong() }
            if (out != null) break
            Thread.sleep(20)
        }
        // The name must be "Audio-", four digits, five hyphenated two-digit groups and ".mp3".
        assertTrue(out!!.name, out.name.matches(Regex("Audio-\\d{4}(-\\d\\d){5}\\.mp3")))
        // The audio track's bytes are written out unchanged, with the video track's bytes left
        // out.
        assertArrayEquals(audio, out.readBytes())
    }
}
