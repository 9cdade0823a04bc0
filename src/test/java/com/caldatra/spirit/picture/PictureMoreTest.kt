/*
 * Robolectric tests for the sketch, hidden picture, low poly, text picture, watermark, solid
 * colour and eyedropper screens. Most start a screen, pick either the default picture or one built
 * with pictureFile, and trigger the effect. Because several effects finish off the main thread,
 * the tests wait for the result view or poll savedPictures with tries = 200, and then take the
 * newest file with last(). Pixels are then probed at fixed points or counted over the whole
 * picture. The last test checks the prompt each screen gives when its input is missing.
 */
package com.caldatra.spirit.picture

import android.Manifest
import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.caldatra.base.PassedChecks
import com.caldatra.base.start
import com.caldatra.base.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import kotlin.math.abs

/** Sketch, hidden picture, low poly, text picture, watermark, solid colour and eyedropper on pictures the test makes. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PictureMoreTest {
    @Before
    fun setUp() {
        PassedChecks.signApp()
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @Test
    fun sketchTurnsFlatAreasWhiteAndKeepsEdgesDark() {
        val activity = start(PictureSketchActivity::class.java)
        // With no file given, pick uses its default picture; in that picture (5, 30) lies inside
        // the red area, as the greyscale and hidden-picture tests also assume.
        pick(activity, activity.binding.pickButton)
        // The image view holds a BitmapDrawable only once the sketch is ready, so the test waits
        // for that before saving.
        waitFor("the sketch", 400) { activity.binding.imageView.drawable is BitmapDrawable }
        activity.binding.saveButton.performClick()
        val out = savedPictures(activity, "/图片转素描/", tries = 200).last()
        assertEquals(Color.WHITE, out.getPixel(5, 30))
        // Near an edge the sketch stays dark, shown by a red channel below 200.
        assertTrue(Color.red(out.getPixel(21, 35)) < 200)
    }

    @Test
    fun hiddenPictureShowsTheFirstOnWhiteAndTheSecondOnBlack() {
        val activity = start(PictureHideActivity::class.java)
        pick(activity, activity.binding.ivFirst)
        pick(activity, activity.binding.ivSecond, pictureFile("white") { _, _ -> Color.WHITE })
        // The convert control must be visible once both pictures have been picked.
        assertEquals(View.VISIBLE, activity.binding.layoutConvert.visibility)
        activity.binding.layoutConvert.performClick()
        val px = savedPictures(activity, "/隐藏图/", tries = 200).last().getPixel(5, 30)
        // Alpha is scaled to 0..1; the two lines below blend the pixel over a white and over a
        // black background.
        val a = Color.alpha(px) / 255.0
        val onWhite = Color.red(px) * a + 255 * (1 - a)
        val onBlack = Color.red(px) * a
        // red's grey 0.299 lifted to 0.65 shows on white; white's grey pressed to 0.5 shows on black
        assertTrue("on white $onWhite", abs(onWhite - 0.6495 * 255) < 3)
        assertTrue("on black $onBlack", abs(onBlack - 0.5 * 255) < 3)
    }

    @Test
    fun lowPolyFillsTrianglesWithOneColourEach() {
        val activity = start(PictureLowPolyActivity::class.java)
        activity.binding.seekbarPc.progress = 30
        // Moving the slider writes PolyfunKey.pc straight away, before any picture is picked.
        assertEquals(30, com.caldatra.base.utils.lowpoly.PolyfunKey.pc)
        // Channels are x * 6 and y * 6, at most 234 for the 40-px picture the width check below
        // confirms.
        pick(activity, activity.binding.btnPickImages, pictureFile("gradient") { x, y -> Color.rgb(x * 6, y * 6, 128) })
        // The current bitmap is kept, so the wait can detect by identity (!==) when processing has
        // set a new one.
        val before = (activity.binding.ivFull.drawable as BitmapDrawable).bitmap
        activity.binding.btnProcess.performClick()
        waitFor("the low-poly picture", 400) { (activity.binding.ivFull.drawable as BitmapDrawable).bitmap !== before }
        activity.binding.btnSave.performClick()
        val out = savedPictures(activity, "/LowPoly图片/", tries = 200).last()
        assertEquals(40, out.width)
        val colours = HashSet<Int>()
        for (y in 0 until 40) for (x in 0 until 40) colours.add(out.getPixel(x, y))
        // Flat-filled triangles give far fewer colours than the 1600 pixels, and more than one
        // colour shows the picture was not filled flat.
        assertTrue("${colours.size} colours", colours.size in 2..150)
    }

    @Test
    fun textPictureDrawsCharactersOnTheBackground() {
        val activity = start(PictureTextActivity::class.java)
        pick(activity, activity.binding.fabPickImage)
        activity.binding.edContent.setText("AB")
        activity.binding.fabConvert.performClick()
        // The convert runs asynchronously, and the preview only becomes visible when it is done.
        waitFor("the text picture", 400) { activity.binding.ivPreviewDone.visibility == View.VISIBLE }
        val out = savedPictures(activity, "/图片文字化/", tries = 200).last()
        var black = 0
        var red = 0
        for (y in 0 until 40) for (x in 0 until 40) {
            val c = out.getPixel(x, y)
            // Over the 40×40 picture, pure-black pixels are counted as text background, and
            // reddish pixels are counted as traces of the picture.
            if (c == Color.BLACK) black++
            if (Color.red(c) > 100 && Color.blue(c) < 50) red++
        }
        assertTrue("black $black", black > 400)
        assertTrue("red $red", red > 0)
    }

    @Test
    fun watermarkTilesTheTextOverThePicture() {
        val activity = start(PictureWaterActivity::class.java)
        // The picture is 200 px of pure blue, so any pixel that is not blue comes from the
        // watermark.
        pick(activity, activity.binding.btnPick, pictureFile("blue", 200) { _, _ -> Color.BLUE })
        activity.binding.txtImageDescription.setText("WW")
        activity.binding.btnSave.performClick()
        val out = savedPictures(activity, "/图片水印/", tries = 200).last()
        var light = 0
        for (y in 0 until 200) for (x in 0 until 200) {
            if (out.getPixel(x, y) != Color.BLUE) light++
        }
        // white text drawn in several tiles
        assertTrue("text pixels $light", light > 200)
        // At least one fully white pixel must exist, meaning the text colour was drawn unblended
        // somewhere.
        assertTrue((0 until 200).any { x -> (0 until 200).any { y -> out.getPixel(x, y) == Color.WHITE } })
    }

    @Test
    fun solidColourPictureHasTheChosenSizeAndColour() {
        val activity = start(ColorPictureActivity::class.java)
        activity.binding.seekBarWidth.progress = 30
        activity.binding.btnPickColor.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // Searches the dialog's view tree depth-first and returns the first EditText, because the
        // colour field has no id the test uses.
        fun edit(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }
        // "#00FF00" is parsed as opaque green, which equals Color.GREEN.
        edit(dialog.window!!.decorView)!!.setText("#00FF00")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling applies the chosen colour before save is pressed.
        ShadowLooper.idleMainLooper()
        activity.binding.btnSave.performClick()
        val out = savedPictures(activity, "/纯色图制作/", tries = 200).last()
        assertEquals(30, out.width)
        // The width comes from the slider set above, and the height is the screen's own value.
        assertEquals(100, out.height)
        assertEquals(Color.GREEN, out.getPixel(15, 50))
    }

    @Test
    fun eyedropperReadsAndCopiesTheColourUnderTheSelector() {
        val activity = start(PictureColorActivity::class.java)
        pick(activity, activity.findViewById(com.caldatra.spirit.R.id.btn_choose), pictureFile("red") { _, _ -> Color.RED })
        ShadowLooper.idleMainLooper()
        // The touch goes straight to the activity's onTouchEvent; because the whole picture is
        // red, the point (0, 0) reads red.
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        // The colour text is ARGB hex including alpha, and the red channel is shown on its own.
        assertEquals("#FFFF0000", activity.binding.tvColor.text.toString())
        assertEquals("R=255", activity.binding.tvRed.text.toString())
        // Tapping the colour text copies that same string to the clipboard.
        activity.binding.tvColor.performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("#FFFF0000", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun missingInputIsAskedFor() {
        val text = start(PictureTextActivity::class.java)
        text.binding.fabConvert.performClick()
        // The text screen reports missing text as an error on the input layout, not as a dialog.
        assertEquals("请输入文字内容", text.binding.tilContent.error.toString())
        val lowPoly = start(PictureLowPolyActivity::class.java)
        lowPoly.binding.btnProcess.performClick()
        assertTrue(shows(lowPoly, "请先选择图片"))
        val eyedropper = start(PictureColorActivity::class.java)
        // The eyedropper, touched without a picture, writes its prompt into the colour text.
        eyedropper.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        assertEquals("请先点击下方按钮选择图片", eyedropper.binding.tvColor.text.toString())
    }
}
