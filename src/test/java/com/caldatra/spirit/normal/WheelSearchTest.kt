/*
 * Checks the lucky wheel, the site search and the home page's tab switch. The wheel test enters
 * names through the parameters dialog, spins, and lets four seconds of virtual time pass until the
 * end listener reports the drawn index. The search screen is reached through an ARouter path from
 * MainActivity and started with the intent that was queued. The home page fragment is added to
 * MainActivity with commitNow so its binding exists before clicks.
 */
package com.caldatra.spirit.normal

import android.os.Looper
import android.widget.EditText
import com.alibaba.android.arouter.launcher.ARouter
import com.caldatra.base.PassedChecks
import com.caldatra.base.start
import com.caldatra.base.viewpager.FragmentViewPagerAdapter
import com.caldatra.ink.MainActivity
import com.caldatra.ink.SearchWebActivity
import com.caldatra.ink.adapter.WebStoreListViewAdapter
import com.caldatra.ink.fragment.main.HomePageFragment
import com.caldatra.ink.fragment.second.IndexFragmentIndex
import com.caldatra.spirit.R
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The lucky wheel draws a name from the list typed in, the site search finds sites by name, the home page switches tabs. */
@RunWith(RobolectricTestRunner::class)
class WheelSearchTest {
    @Before
    fun signApp() = PassedChecks.signApp()

    @Test
    fun wheelTurnsToTheDrawnName() {
        val wheel = start(LuckyWheelActivity::class.java)
        wheel.binding.paramsButton.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<android.view.View>(R.id.button2).performClick()
        // Confirming with no input sets the error on the layout instead of closing the dialog.
        assertEquals("请输入参数内容", dialog.findViewById<TextInputLayout>(R.id.textInputLayout).error)
        // Names are separated by spaces, giving three sectors of 120° each.
        dialog.findViewById<EditText>(R.id.textInputEditText).setText("甲 乙 丙")
        dialog.findViewById<android.view.View>(R.id.button2).performClick()

        var drawn = -1
        // The listener receives the drawn index when the spin animation ends.
        wheel.binding.luckyWheel.setAnimationEndListener { drawn = it }
        wheel.binding.spinButton.performClick()
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        assertTrue(drawn in 0..2)
        // the drawn name's sector (120° each, clockwise from the top) stops under the pointer
        assertEquals(0f, ((drawn + 0.5f) * 120 + wheel.binding.nameList.rotation) % 360, 0.01f)
        // the list is kept for the next start
        assertEquals(listOf("甲", "乙", "丙"), start(LuckyWheelActivity::class.java).binding.nameList.names)
    }

    @Test
    fun siteSearchByRoute() {
        val main = start(MainActivity::class.java)
        // ARouter starts the activity from main. The queued intent is then used to build
        // SearchWebActivity.
        ARouter.getInstance().build("/moduleApp/SearchWebActivity").navigation(main)
        val search = start(SearchWebActivity::class.java, shadowOf(main).nextStartedActivity)
        val sites = search.binding.resultList.adapter as WebStoreListViewAdapter
        // Filtering runs as the text changes, so the adapter data is checked right after setText.
        search.binding.searchInput.setText("PDF")
        assertEquals(listOf("PDF工具"), sites.data.map { it.name })
        search.binding.searchInput.setText("没有这个网站")
        // A query matching no site name leaves the list empty.
        assertEquals(0, sites.data.size)
    }

    @Test
    fun homePageSwitchesToAllTools() {
        val main = start(MainActivity::class.java)
        val home = HomePageFragment()
        // commitNow attaches the fragment at once, so its binding can be clicked on the next line.
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        home.binding.type2.performClick()
        // The page change and the fragment's resume are finished on the main looper before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, home.binding.viewPager.currentItem)
        val page = (home.binding.viewPager.adapter as FragmentViewPagerAdapter).getItem(1)
        assertTrue(page is IndexFragmentIndex && page.isResumed)
        // The selected tab's text takes the gery_90_bg colour.
        assertEquals(main.getColor(R.color.gery_90_bg), home.binding.type2.currentTextColor)
    }
}
