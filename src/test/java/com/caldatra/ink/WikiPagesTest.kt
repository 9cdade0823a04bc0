/*
 * Gathers every tool from SensorUtils' lists and checks that each one whose info names an .html
 * file exists in the assets, under wiki or other. It then taps one entry in each of the tool
 * index's two web lists and checks which web view activity starts, and with which asset URL.
 */
package com.caldatra.ink

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.caldatra.base.PassedChecks
import com.caldatra.base.activity.WikiFullWebViewActivity
import com.caldatra.base.activity.WikiWebViewActivity
import com.caldatra.base.utils.SensorUtils
import com.caldatra.ink.fragment.second.IndexFragmentIndex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web tools' pages the tool lists name are in the assets, and a tap opens one in the web view. */
@RunWith(RobolectricTestRunner::class)
class WikiPagesTest {
    @Before
    fun setUp() = PassedChecks.signApp()

    private fun start(): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        controller.get().verifyUtil = PassedChecks.AnsweringVerifyUtil()
        return controller.setup().get()
    }

    @Test
    fun everyPageTheListsNameIsInTheAssets() {
        // The started activity provides the AssetManager that reads the pages below.
        val activity = start()
        val utils = SensorUtils.getInstance()
        val all = listOf(utils.arrayList1, utils.arrayList2, utils.arrayList3, utils.arrayList4, utils.arrayList5,
            utils.arrayList6, utils.arrayList99, utils.wikiArrayList, utils.otherArrayList).flatten()
        val pages = all.filter { it.info.endsWith(".html") }
        // At least 29 pages are required, so a shortened or emptied list fails instead of passing
        // with nothing checked.
        assertTrue(pages.size >= 29)
        for (tool in pages) {
            // The setting field picks the folder: 1 means wiki and any other value means other.
            // For example, a tool with setting 1 and info a/index.html is read from
            // wiki/a/index.html.
            val folder = if (tool.setting == 1) "wiki" else "other"
            val text = activity.assets.open("$folder/${tool.info}").bufferedReader().readText()
            // Each page is only checked to look like HTML, by a script or body tag; the tool's
            // name is the failure message.
            assertTrue(tool.name, text.contains("<script") || text.contains("<body"))
        }
    }

    @Test
    fun tappingAWebToolOpensItsPage() {
        val activity = start()
        activity.binding.radioSecond.performClick()
        // Idling lets the second tab's fragment be created and its lists laid out before view
        // holders are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<IndexFragmentIndex>().single()
        fun tap(listId: Int, position: Int) {
            val list = fragment.requireView().findViewById<RecyclerView>(listId)
            list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.root_view).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The test treats an index in wikiArrayList as the adapter position in recyclerView7, and
        // an index in otherArrayList as the position in recyclerView8, which opens the full-screen
        // web view.
        val jieqi = SensorUtils.getInstance().wikiArrayList.indexOfFirst { it.name == "二十四节气" }
        tap(R.id.recyclerView7, jieqi)
        var started = shadowOf(activity).nextStartedActivity
        assertEquals(WikiWebViewActivity::class.java.name, started.component!!.className)
        assertEquals("file:///android_asset/wiki/ershisijieqi/index.html", started.getStringExtra("web_view_extra_url"))

        val fireworks = SensorUtils.getInstance().otherArrayList.indexOfFirst { it.name == "烟花模拟器" }
        tap(R.id.recyclerView8, fireworks)
        started = shadowOf(activity).nextStartedActivity
        assertEquals(WikiFullWebViewActivity::class.java.name, started.component!!.className)
        assertEquals("file:///android_asset/other/yanhuamoniqi/index.html", started.getStringExtra("web_view_extra_url"))
    }
}
