/*
 * Checks the avatar albums and the wallpaper categories against a local server whose base URL is
 * published as a system property. The server starts once, lazily, and every setUp touches it
 * before an activity reads the property. Lists are awaited with waitForRows, which takes a
 * supplier so a RecyclerView created later can still be found. The avatar test follows an album to
 * its picture page, checks a loaded picture's pixels, and saves it through a shadow media scanner
 * that calls back at once.
 */
package com.caldatra.spirit.photo

import android.Manifest
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.view.View
import android.view.ViewGroup
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caldatra.base.PassedChecks
import com.caldatra.base.start
import com.caldatra.base.waitFor
import com.caldatra.spirit.R
import com.caldatra.spirit.photo.personality.AvatarActivity
import com.caldatra.spirit.photo.personality.PagerDetailActivity
import com.caldatra.spirit.photo.personality.fragment.Avatar1Fragment
import localserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Avatars (tabs of albums scraped from pages of the local server, an album's pictures over HTTPS) and wallpaper categories. */
@RunWith(RobolectricTestRunner::class)
class PhotoMoreTest {
    companion object {
        /**
         * Held in the companion, so all tests in the class share one server. The property is set
         * only when the server first starts.
         */
        private val server by lazy {
            LocalServer.start(0).also { System.setProperty("caldatra.server", LocalServer.baseUrl(it)) }
        }
    }

    @Before
    fun setUp() {
        // Touching the lazy value starts the server before any screen reads the property.
        server
        // Lets requests to the server's HTTPS port succeed with its local certificate.
        LocalServer.trustLocalCertificate()
        PassedChecks.signApp()
    }

    private fun waitForRows(list: () -> RecyclerView?, count: Int) =
        waitFor("$count rows", 400) { list()?.adapter?.itemCount == count && list()!!.findViewHolderForAdapterPosition(0) != null }

    /**
     * Reads the txt1 label of the row at that position. The row must already be laid out.
     */
    private fun text(list: RecyclerView, position: Int) =
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.txt1).text.toString()

    /** A device's media scanner calls back off the main thread (Robolectric's never calls back). */
    @Implements(MediaScannerConnection::class)
    class CallingBackScanner {
        companion object {
            @JvmStatic @Implementation
            fun scanFile(context: Context, paths: Array<String>, types: Array<String>?, callback: MediaScannerConnection.OnScanCompletedListener?) =
                paths.forEach { callback?.onScanCompleted(it, null) }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picture's real pixels
    @Config(shadows = [CallingBackScanner::class])
    fun avatarTabsListAlbumsAndAnAlbumShowsItsPictures() {
        val activity = start(AvatarActivity::class.java)
        // Six tabs exist as soon as the activity starts, the first being "情侣".
        assertEquals(6, activity.binding.tabs.tabCount)
        assertEquals("情侣", activity.binding.tabs.getTabAt(0)!!.text)

        // Null until the first Avatar1Fragment and its binding exist, which is why a supplier is
        // passed instead of a view.
        val list = { activity.supportFragmentManager.fragments.filterIsInstance<Avatar1Fragment>().firstOrNull()?.binding?.rv }
        waitForRows(list, 6)
        assertEquals("情侣 1", text(list()!!, 0))

        list()!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.cardview1).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PagerDetailActivity::class.java.name, next.component!!.className)
        // The album's page URL is passed in the "url" extra.
        assertTrue(next.getStringExtra("url")!!.endsWith("/gexing/touxiang/qinglv/1.html"))

        val detail = start(PagerDetailActivity::class.java, next)
        waitForRows({ detail.recyclerView }, 8)
        // The first picture comes from the HTTPS port ("https:" + the page's "//localhost:<port>/img/..."), cropped to its card.
        val picture = detail.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.tp1)
        assertTrue((detail.datas[0]["img"] as String).startsWith("https://localhost:"))
        // The bitmap must reach the view's width, so the picture has been cropped to its card and
        // not just decoded.
        waitFor("first picture", 400) { (picture.drawable as? BitmapDrawable)?.bitmap?.width == picture.width }
        val bitmap = (picture.drawable as BitmapDrawable).bitmap
        assertEquals(picture.height, bitmap.height)
        // The expected colour is opaque, with RGB set to the low 24 bits of the file name's
        // String.hashCode, so only that picture's pixels match.
        assertEquals(0xFF000000.toInt() or ("touxiang-qinglv-1-0.png".hashCode() and 0xFFFFFF), bitmap.getPixel(bitmap.width / 2, bitmap.height / 2))

        // saved from the scanner's callback thread, the picture is announced on the screen
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        (picture.parent as View).performClick()
        ShadowLooper.idleMainLooper()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button2).performClick()
        val decor = detail.window.decorView as ViewGroup
        // The tip is looked for as the first child of the decor view's last child, which must read
        // "保存成功".
        waitFor("saved tip", 400) { ((decor.getChildAt(decor.childCount - 1) as? ViewGroup)?.getChildAt(0) as? TextView)?.text == "保存成功" }
    }

    @Test
    fun aCategoryOpensItsDetailListingItsWallpapers() {
        val activity = start(WallpaperCategoryActivity::class.java)
        val list = activity.binding.recyclerView
        waitForRows({ list }, 4)
        // Four categories load, the second being "动漫".
        assertEquals("动漫", text(list, 1))

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(WallpaperCategoryDetailActivity::class.java.name, next.component!!.className)
        // The second category's id, "c2", is passed in the "id" extra.
        assertEquals("c2", next.getStringExtra("id"))

        val detail = start(WallpaperCategoryDetailActivity::class.java, next)
        // The category detail lists 25 wallpapers, named after the category with a number.
        waitForRows({ detail.binding.recyclerView }, 25)
        assertEquals("动漫 1", text(detail.binding.recyclerView, 0))
    }

    @Test
    fun anUnknownCategoryClosesTheLoadingDialogAndListsNothing() {
        // The intent is built by hand with "c9", an id the list does not offer.
        val detail = start(WallpaperCategoryDetailActivity::class.java,
            Intent().setClassName("com.caldatra.ink", WallpaperCategoryDetailActivity::class.java.name).putExtra("id", "c9"))
        assertTrue(ShadowDialog.getShownDialogs().contains(detail.loadingDialog)) // shown (the answer may already have closed it)
        // The loading dialog must close even though the category yields nothing.
        waitFor("loading closed", 400) { !detail.loadingDialog.isShowing }
        // The adapter exists but holds no rows.
        assertEquals(0, detail.binding.recyclerView.adapter!!.itemCount)
    }
}
