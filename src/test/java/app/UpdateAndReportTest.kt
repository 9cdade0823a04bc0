/*
 * Runs the SDK's update check, crash report, ANR report and bottom web view under Robolectric
 * against a local HTTP server. setUp starts the server, points the caldatra.server property at it,
 * installs a capturing default exception handler, supplies manifest keys, shortens the ANR timeout
 * and clears the SDK's static start flags before starting the SDK again. tearDown restores each
 * global it changed. waitFor drives the main looper while the server answers on its own threads,
 * so asynchronous results can be awaited.
 */
package app

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.crash.CrashReporter
import app.monitor.ActivityTracker
import app.monitor.SdkRegister
import app.updater.SdkInitializer
import com.caldatra.base.PassedChecks
import com.caldatra.base.R
import com.caldatra.base.activity.BottomWebViewActivity
import com.caldatra.base.activity.CommonWebViewOnlyActivity
import com.caldatra.base.utils.IgnoreUpdateAppUtils
import com.caldatra.base.widget.dialogue.IgnoreUpdateDialogue
import com.caldatra.base.widget.view.PgyerUpdateDialog
import com.caldatra.ink.MainActivity
import com.sun.net.httpserver.HttpServer
import localserver.LocalServer
import localserver.ReportRoutes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The SDK's update check, crash and ANR reports against the local server; the bottom web view. */
@RunWith(RobolectricTestRunner::class)
class UpdateAndReportTest {
    private lateinit var server: HttpServer
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Captured when the test object is created, before setUp replaces it, so tearDown can restore
     * it.
     */
    private val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
    /**
     * Collects throwables the SDK hands on, so tests can check what reaches the runtime handler.
     */
    private val handedOn = mutableListOf<Throwable>()

    @Before
    fun setUp() {
        PassedChecks.signApp()
        // The SDK's frame monitor (BlockDetector) posts a frame callback from every frame; with Robolectric's
        // Choreographer unpaused each vsync request advances the clock, so idling the main looper never ends.
        ShadowChoreographer.setPaused(true)
        // Port 0 lets the system choose a free port; baseUrl gives the address actually used.
        server = LocalServer.start(0)
        // Set before the SDK starts, so its requests go to the local server.
        System.setProperty("caldatra.server", LocalServer.baseUrl(server))
        // The runtime's own handler, which the SDK's crash handler hands the crash on to.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> handedOn.add(e) }
        // The SDK's keys as the manifest's meta-data gives them; the app's start of the SDK runs again with them.
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        info.applicationInfo.metaData = Bundle().apply {
            putString("PGYER_API_KEY", "local-api-key")
            putString("PGYER_FRONTJS_KEY", "local-token")
        }
        // Kept short so the 2500 ms block in the ANR test exceeds it; tearDown restores 5000.
        SdkRegister.anrTimeoutMs = 1000
        // Static start flags and the tracker are cleared, so init runs fully in every test.
        SdkInitializer.sdkStarted = false
        SdkInitializer.initialized = false
        ActivityTracker.instance = null
        SdkInitializer.InitBuilder().setContext(app).init()
        // Clears any version ignored by an earlier test, which would otherwise hide the update
        // dialog.
        IgnoreUpdateAppUtils.getInstance().version = ""
    }

    @After
    fun tearDown() {
        // Stops the watchdog thread started in setUp, so it does not outlive the test.
        SdkRegister.anrWatchdog?.interrupt()
        SdkRegister.anrTimeoutMs = 5000
        Thread.setDefaultUncaughtExceptionHandler(previousHandler)
        System.clearProperty("caldatra.server")
        server.stop(0)
    }

    private fun setInstalledVersion(name: String) {
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = name
    }

    /**
     * Each try idles the main looper, then sleeps 25 ms, so the default of 200 tries waits about 5
     * s; a false result means a timeout.
     */
    private fun waitFor(tries: Int = 200, condition: () -> Boolean): Boolean {
        repeat(tries) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(25)
        }
        return false
    }

    private fun startMain(): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        // Set before setup(), so the activity's creation already uses it.
        controller.get().verifyUtil = PassedChecks.AnsweringVerifyUtil()
        return controller.setup().get()
    }

    /**
     * Dialogs stay in the shown list after closing, so only one still showing counts.
     */
    private fun updateDialog() = ShadowDialog.getShownDialogs().filterIsInstance<PgyerUpdateDialog>().firstOrNull { it.isShowing }

    /**
     * Picks reports by their message code; the tests use 769 for crashes and 770 for ANRs.
     */
    private fun reports(message: Int) = ReportRoutes.reports().filter { it.contains("\"message\":$message") }

    @Test
    fun newerVersionShowsTheUpdateDialogAndDecliningOffersToIgnoreIt() {
        setInstalledVersion("1.0")
        startMain()
        assertTrue(waitFor { updateDialog() != null })
        val dialog = updateDialog()!!
        // The update offered by the local server is version 2.0, both here and in the download
        // link below.
        assertTrue(dialog.findViewById<TextView>(R.id.dialog_content).text.contains("2.0"))
        dialog.findViewById<View>(R.id.dialog_cancel).performClick()
        val ignore = ShadowDialog.getShownDialogs().filterIsInstance<IgnoreUpdateDialogue>().single()
        ignore.findViewById<View>(R.id.dialog_sure).performClick()
        assertEquals("2.0", IgnoreUpdateAppUtils.getInstance().version)

        // The ignored version is not offered again.
        ShadowDialog.reset()
        startMain()
        // A condition that is never true, so this just runs the looper for about 1.5 s, giving a
        // dialog time to appear.
        waitFor(60) { false }
        assertNull(updateDialog())
    }

    @Test
    fun acceptingTheUpdateOpensItsDownloadLink() {
        setInstalledVersion("1.0")
        val activity = startMain()
        assertTrue(waitFor { updateDialog() != null })
        updateDialog()!!.findViewById<View>(R.id.dialog_sure).performClick()
        // Accepting starts the web view activity instead of downloading directly.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(CommonWebViewOnlyActivity::class.java.name, started.component!!.className)
        assertTrue(started.getStringExtra("web_view_extra_url")!!.endsWith("/download/2.0.apk"))
    }

    @Test
    fun sameVersionShowsNoUpdateDialog() {
        setInstalledVersion("2.0")
        startMain()
        waitFor(60) { false }
        assertNull(updateDialog())
    }

    @Test
    fun uncaughtExceptionIsWrittenAsAReportAndSent() {
        val crash = IllegalStateException("tool failed")
        val exit = SecurityException("exit")
        // Turns the handler's process exit into an exception, so the test survives; the empty
        // checkPermission allows the manager to be removed afterwards.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) = throw exit
        })
        try {
            // Calls the installed handler directly, as an uncaught crash would.
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)
        } catch (e: SecurityException) {
            assertTrue(e === exit)
        } finally {
            System.setSecurityManager(null)
        }
        // The crash reaches the runtime's handler exactly once.
        assertEquals(listOf<Throwable>(crash), handedOn)
        // Exactly one crash file is written before anything is sent.
        val written = File(app.filesDir, "pgyer_crash").listFiles()!!.single()
        assertTrue(written.readText().contains("tool failed"))

        // The next start sends the reports left behind.
        CrashReporter.getInstance().autoSend()
        // Sending deletes the file once the server has the report.
        assertTrue(waitFor { reports(769).any { it.contains("tool failed") } })
        assertFalse(written.exists())
    }

    @Test
    fun blockedMainThreadIsReportedAsAnAnr() {
        // Blocks the thread running the test, which is Robolectric's main thread, for longer than
        // the 1000 ms timeout.
        Thread.sleep(2500)
        assertTrue(waitFor { reports(770).isNotEmpty() })
        assertTrue(reports(770).first().contains("Application Not Responding"))
    }

    @Test
    fun bottomWebViewOpensItsUrlUnderItsTitle() {
        val url = LocalServer.baseUrl(server) + "app/2.0"
        val intent = Intent(app, BottomWebViewActivity::class.java)
            .putExtra("web_view_extra_url", url).putExtra("web_view_extra_title", "更新说明")
        val controller = Robolectric.buildActivity(BottomWebViewActivity::class.java, intent)
        controller.get().verifyUtil = PassedChecks.AnsweringVerifyUtil()
        val activity = controller.setup().get()
        // The shadow records the URL handed to the web view, so no page has to load.
        assertEquals(url, shadowOf(activity.binding.commonWebView).lastLoadedUrl)
        assertEquals("更新说明", activity.binding.titleBar.titleText.text.toString())
        assertNotNull(activity.binding.progressBar)
    }
}
