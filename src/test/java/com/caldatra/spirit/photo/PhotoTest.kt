/*
 * Robolectric tests that drive the wallpaper screens against a local server, checking lists,
 * dialogs, saved files and outgoing intents. The server starts lazily once per test class, and its
 * base URL goes into the system property "caldatra.server" the first time the property is read.
 * setUp reads it before any activity exists, so every screen sees the URL. Each test starts a
 * screen and polls with waitFor until the RecyclerView reports the expected item count and the
 * needed row is bound. It then taps a row, idles the main looper so the dialog exists, and presses
 * a dialog button. The result is checked as a non-empty PNG in the wallpaper folder or as the
 * started intent.
 */
package com.caldatra.spirit.photo

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caldatra.base.PassedChecks
import com.caldatra.base.start
import com.caldatra.base.utils.FileUtil
import com.caldatra.base.waitFor
import com.caldatra.spirit.R
import com.google.android.material.button.MaterialButton
import localserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.io.ByteArrayOutputStream
import java.io.File

/** Wallpapers come from the local replacement server: categories, a category's pictures, save and set-as-wallpaper. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoTest {
    companion object {
        /**
         * Port 0 lets the OS choose a free port, so the real address is known only through
         * LocalServer.baseUrl(it); setting the property inside also ties it to that same start.
         */
        private val server by lazy {
            LocalServer.start(0).also { System.setProperty("caldatra.server", LocalServer.baseUrl(it)) }
        }
    }

    @Before
    fun setUp() {
        // Reading the lazy property here is what starts the server and sets the property; without
        // it the first activity would start with the property unset.
        server
        PassedChecks.signApp()
        // Storage permissions are granted up front, so the tests never have to answer a runtime
        // prompt before saving or sharing.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Opens the category detail screen through an explicit intent whose "id" extra names the
     * category to load, for example "c1" or the unknown "nope".
     */
    private fun detail(id: String): LightWallpaperDetailActivity = start(
        LightWallpaperDetailActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), LightWallpaperDetailActivity::class.java).putExtra("id", id)
    )

    /**
     * The !! fails when the row at that position is not laid out yet, so every caller first waits
     * until findViewHolderForAdapterPosition returns non-null for that position.
     */
    private fun row(list: RecyclerView, position: Int) =
        list.findViewHolderForAdapterPosition(position)!!.itemView

    /** The dialog of the first wallpaper, opened by tapping it. */
    private fun openFirst(activity: LightWallpaperDetailActivity) {
        val list = activity.binding.recyclerView
        // Both conditions are needed: the adapter can already count items before the RecyclerView
        // has bound a holder for position 0.
        waitFor("wallpapers", 400) { (list.adapter?.itemCount ?: 0) > 0 && list.findViewHolderForAdapterPosition(0) != null }
        row(list, 0).performClick()
        // Running the pending main-thread work lets the dialog raised by the click become the
        // latest dialog before callers fetch it.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun categoriesShowAndATapOpensThatCategory() {
        val activity = start(LightWallpaperActivity::class.java)
        val list = activity.binding.recyclerView
        // Exactly four categories must arrive, and row 1 must be bound because the next lines read
        // its title and tap its card.
        waitFor("categories", 400) { list.adapter?.itemCount == 4 && list.findViewHolderForAdapterPosition(1) != null }
        assertEquals("动漫", row(list, 1).findViewById<TextView>(R.id.txt1).text.toString())

        // The tap goes to the card view inside row 1, not to the row itself.
        row(list, 1).findViewById<android.view.View>(R.id.cardview1).performClick()
        // nextStartedActivity removes the intent from the shadow's queue, so it is read once and
        // kept in next.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LightWallpaperDetailActivity::class.java.name, next.component!!.className)
        // Row 1, the second category, must launch the detail screen with id "c2".
        assertEquals("c2", next.getStringExtra("id"))
    }

    @Test
    fun saveWritesThePictureIntoTheWallpaperFolder() {
        val activity = detail("c1")
        // the first request asks from skip=1: items 1..10 of the category
        waitFor("first page", 400) { activity.binding.recyclerView.adapter?.itemCount == 10 }
        // Checks the layout itself: the switch button received a non-zero height, and the list is
        // a direct child of the refresh layout.
        assertTrue(activity.binding.switchButton.height > 0 && activity.binding.recyclerView.parent === activity.binding.refreshLayout)
        openFirst(activity)
        val dialog = ShadowDialog.getLatestDialog()
        // In the wallpaper dialog, button2 is the save action; button1 is set-as-wallpaper in the
        // test further down.
        dialog.findViewById<MaterialButton>(R.id.button2).performClick()

        val dir = File(FileUtil.getDirName(activity) + "/壁纸/")
        // listFiles returns null while the folder does not exist yet, and "== true" treats that as
        // "not yet" rather than throwing.
        waitFor("saved png", 400) { dir.listFiles()?.any { it.name.endsWith(".png") && it.length() > 0 } == true }
    }

    /** The device's media store, which set-as-wallpaper inserts the picture into (its bytes go to a stream the test holds). */
    class MediaStoreProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every insert answers with the given URI plus id 1, so inserting into
         * EXTERNAL_CONTENT_URI yields exactly the URI the test wires an output stream to.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, 1)
        /**
         * query returns no cursor, while update and delete each report one affected row.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<out String>?) = 1
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 1
        override fun getType(uri: Uri) = "image/jpeg"
    }

    @Test
    fun setAsWallpaperHandsThePictureToTheChooser() {
        // Registers the fake provider under the media store authority, so the screen's inserts
        // reach MediaStoreProvider.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        val stored = ByteArrayOutputStream()
        val app = RuntimeEnvironment.getApplication()
        // Whatever the screen writes to the content URI with id 1 lands in stored, which lets the
        // test see that picture bytes were written.
        shadowOf(app.contentResolver)
            .registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), stored)
        val activity = detail("c3")
        openFirst(activity)
        ShadowDialog.getLatestDialog().findViewById<MaterialButton>(R.id.button1).performClick()

        var started: Intent? = null
        // The predicate keeps the intent it pops, because a second call to nextStartedActivity
        // would return the next one or null.
        waitFor("chooser", 400) { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, started!!.action)
        // The String-only getParcelableExtra is deprecated from API 33 onward, hence the
        // suppression.
        @Suppress("DEPRECATION")
        val attach = started!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.action)
        assertEquals("image/jpeg", attach.type)
        // The attached URI must equal the one MediaStoreProvider.insert produced: the media URI
        // with id 1.
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), attach.data)
        // A non-empty stream shows the picture was written to the media store entry before the
        // chooser was started.
        assertTrue(stored.size() > 0)
    }

    @Test
    fun verticalWallpapersShowWithTheirTagsAndSave() {
        val activity = start(WallpaperVerticalActivity::class.java)
        val list = activity.binding.recyclerView
        // The vertical list must hold 30 entries, and row 1 must be bound before its tag text is
        // read.
        waitFor("vertical list", 400) { list.adapter?.itemCount == 30 && list.findViewHolderForAdapterPosition(1) != null }
        // The tag is shown in square brackets around the category name.
        assertEquals("[动漫]", row(list, 1).findViewById<TextView>(R.id.txt1).text.toString())

        row(list, 1).performClick()
        ShadowLooper.idleMainLooper()
        // A non-zero height shows the preview image in the dialog was laid out with content.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<ImageView>(R.id.imageView).height > 0)
        ShadowDialog.getLatestDialog().findViewById<MaterialButton>(R.id.button2).performClick()
        val dir = File(FileUtil.getDirName(activity) + "/壁纸/")
        waitFor("saved png", 400) { dir.listFiles()?.any { it.name.endsWith(".png") && it.length() > 0 } == true }
    }

    @Test
    fun pcAlbumsShowAndSave() {
        val activity = start(PcWallpaperAlbumActivity::class.java)
        val list = activity.binding.recyclerView
        // Position 3 is the last of the four albums, so the test waits for that row to be bound.
        waitFor("albums", 400) { list.adapter?.itemCount == 4 && list.findViewHolderForAdapterPosition(3) != null }
        assertEquals("萌宠", row(list, 3).findViewById<TextView>(R.id.txt1).text.toString())

        row(list, 3).performClick()
        ShadowLooper.idleMainLooper()
        ShadowDialog.getLatestDialog().findViewById<MaterialButton>(R.id.button2).performClick()
        val dir = File(FileUtil.getDirName(activity) + "/壁纸/")
        waitFor("saved png", 400) { dir.listFiles()?.any { it.name.endsWith(".png") && it.length() > 0 } == true }
    }

    @Test
    fun unknownCategoryEndsLoadingWithAnEmptyList() {
        val activity = detail("nope")
        // loadingDialog may be null; "!= true" counts both a dismissed dialog and a dialog that
        // was never made as closed.
        waitFor("loading closed", 400) { activity.loadingDialog?.isShowing != true }
        // The pause and the looper idle let any late callback post to and run on the main thread
        // before the count is checked.
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        // Passes only when an adapter exists and is empty: a null adapter would make the actual
        // value null and fail against 0.
        assertEquals(0, activity.binding.recyclerView.adapter?.itemCount)
        // An unknown id leaves the screen open rather than closing it.
        assertFalse(activity.isFinishing)
    }
}
