package com.caldatra.spirit.picture

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.caldatra.base.utils.FileUtil
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File

/* What the picture tools' tests share: pictures they make, the answer to the system picker, the saved PNGs. */

/** A size x height PNG (square unless height is given) in the app's cache, coloured by colour(x, y). */
fun pictureFile(name: String, size: Int = 40, height: Int = size, colour: (Int, Int) -> Int): File {
    val bmp = Bitmap.createBitmap(size, height, Bitmap.Config.ARGB_8888)
    for (y in 0 until height) for (x in 0 until size) bmp.setPixel(x, y, colour(x, y))
    val file = File(RuntimeEnvironment.getApplication().cacheDir, "$name.png")
    file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file
}

/** 40x40: left half red, right half blue, with a green diagonal. */
fun halves() = pictureFile("halves") { x, y -> if (x == y) Color.GREEN else if (x < 20) Color.RED else Color.BLUE }

/** Answers the system picker that the activity just started with file. */
fun answerPick(activity: Activity, file: File) {
    val request = shadowOf(activity).nextStartedActivityForResult
    assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
    shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    ShadowLooper.idleMainLooper()
}

/** Taps the pick button and answers the system picker with file. */
fun pick(activity: Activity, button: View, file: File = halves()) {
    button.performClick()
    answerPick(activity, file)
}

/** Waits (tries x 50 ms) for count PNGs that the save thread writes into the tool's folder or its sub-folders;
 * decoded in name order. */
fun savedPictures(activity: Activity, folder: String, count: Int = 1, tries: Int = 100): List<Bitmap> {
    val dir = File(FileUtil.getDirName(activity) + folder)
    for (i in 0 until tries) {
        ShadowLooper.idleMainLooper()
        if (dir.walk().count { it.isFile && it.length() > 0 } >= count) {
            Thread.sleep(200)
            ShadowLooper.idleMainLooper()
            val pngs = dir.walk().filter { it.isFile && it.length() > 0 }.sortedBy { it.name }.toList()
            return pngs.map { f -> f.inputStream().use { BitmapFactory.decodeStream(it) } }
        }
        Thread.sleep(50)
    }
    throw AssertionError("nothing saved in $dir")
}

/** Whether a text view on the screen shows text. */
fun shows(activity: Activity, text: String): Boolean {
    fun find(v: View): Boolean = (v is TextView && v.text.toString() == text) ||
        (v is ViewGroup && (0 until v.childCount).any { find(v.getChildAt(it)) })
    return find(activity.window.decorView)
}
