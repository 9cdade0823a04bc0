package com.caldatra.ink

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.caldatra.base.BaseActivity
import com.caldatra.base.PassedChecks
import com.caldatra.base.reportOpenGlEs2
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream

/**
 * Not a test: the try that scripts/run-app.sh runs. It starts the app from LeanCloudApp and
 * MainActivity (the start checks satisfied by this try's own set-up, as in the tests), optionally
 * opens a route ("/spirit/BMICalculateActivity") or an activity class given as -Dapp.open, and
 * writes target/app-run/screen.png and the visible texts to target/app-run/texts.txt.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppRun {
    private fun <T : Activity> start(cls: Class<T>, intent: Intent?): Activity {
        val controller = if (intent == null) Robolectric.buildActivity(cls) else Robolectric.buildActivity(cls, intent)
        (controller.get() as? BaseActivity)?.verifyUtil = PassedChecks.AnsweringVerifyUtil()
        return controller.setup().get()
    }

    private fun activityOf(context: Context): Context =
        if (context is ContextWrapper && context !is Activity) activityOf(context.baseContext) else context

    private fun texts(view: View, out: MutableList<String>) {
        if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
    }

    @Test
    fun run() {
        // The app's servers are the local replacement, on a free port, before the app starts.
        System.setProperty("caldatra.server", localserver.LocalServer.baseUrl(localserver.LocalServer.start(0)))
        localserver.LocalServer.trustLocalCertificate() // the pictures the local server gives over HTTPS
        PassedChecks.signApp()
        reportOpenGlEs2() // the GPU filter screen asks for it
        val main = start(MainActivity::class.java, null)
        var shown = main
        val open = System.getProperty("app.open").orEmpty()
        if (open.isNotEmpty()) {
            val intent = if (open.startsWith("/")) {
                ARouter.getInstance().build(open).navigation(main)
                shadowOf(main).nextStartedActivity ?: error("no screen opened for $open")
            } else Intent(main, Class.forName(open))
            shown = start(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
        }
        shadowOf(Looper.getMainLooper()).idle()
        val dir = File("target/app-run").apply { mkdirs() }
        val decor = shown.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val lines = mutableListOf<String>()
        texts(decor, lines)
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && activityOf(it.context) === shown }?.window?.decorView?.let { dialog ->
            dialog.draw(Canvas(bitmap))
            lines += "-- dialog --"
            texts(dialog, lines)
        }
        FileOutputStream(File(dir, "screen.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(dir, "texts.txt").writeText(lines.joinToString("\n", postfix = "\n"))
        println("app-run: ${shown.javaClass.name}, ${File(dir, "screen.png")}, ${lines.size} texts in ${File(dir, "texts.txt")}")
    }
}
