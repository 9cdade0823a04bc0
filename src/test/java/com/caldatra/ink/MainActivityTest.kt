/*
 * Drives MainActivity under Robolectric. Each test signs the package, swaps in the answering
 * verifier before setup, then clicks the bottom radio buttons, a game in the game list or the
 * agreement dialog, or posts an event. It checks the resulting view state and the intents the
 * activity starts. Consent is stored through AgreeAppUtils, so a second start must not raise a new
 * agreement dialog.
 */
package com.caldatra.ink

import android.widget.TextView
import com.caldatra.base.PassedChecks
import com.caldatra.base.utils.AgreeAppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import android.view.View
import com.caldatra.base.event.EventUtils
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.Shadows.shadowOf
import com.caldatra.base.activity.GameFullWebViewActivity
import com.caldatra.ink.fragment.GameFragment

/** The app starts from LeanCloudApp and MainActivity, asks for consent once, and switches its tabs. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Before
    fun signApp() = PassedChecks.signApp()

    private fun start(): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        controller.get().verifyUtil = PassedChecks.AnsweringVerifyUtil()
        return controller.setup().get()
    }

    @Test
    fun startShowsTheMineTabAndSwitchesTabs() {
        val activity = start()
        assertFalse(activity.isFinishing)
        // The activity starts on the first tab, titled 我的工具箱; each radio click moves the ViewPager
        // to its page and changes the header title.
        assertEquals("我的工具箱", activity.binding.tabTitle.text)
        activity.binding.radioSecond.performClick()
        assertEquals(1, activity.binding.viewPager.currentItem)
        assertEquals("全部工具箱", activity.binding.tabTitle.text)
        activity.binding.radioThird.performClick()
        assertEquals(2, activity.binding.viewPager.currentItem)
        assertEquals("水墨导航站", activity.binding.tabTitle.text)
        activity.binding.radioMain.performClick()
        // After the main tab is left for another tab, the main tab's underline must be invisible.
        activity.binding.radioMine.performClick()
        assertEquals(View.INVISIBLE, activity.binding.radioMainLine.visibility)
    }

    @Test
    fun gameTabListsTheBundledGamesAndOpensOneInItsDirection() {
        val activity = start()
        activity.binding.radioMine.performClick() // page 3, 游戏
        // Idling lets the fragment for the selected page be created and its list laid out before
        // the fragment is looked up.
        ShadowLooper.idleMainLooper()
        val list = activity.supportFragmentManager.fragments.filterIsInstance<GameFragment>().single().binding.recyclerView
        assertEquals(24, list.adapter!!.itemCount)
        // Scrolling first makes a view holder exist for position 6, because
        // findViewHolderForAdapterPosition returns null for positions that are not laid out.
        list.scrollToPosition(6) // 躲避小球, a landscape game
        ShadowLooper.idleMainLooper()
        list.findViewHolderForAdapterPosition(6)!!.itemView.performClick()
        val game = shadowOf(activity).nextStartedActivity
        assertEquals(GameFullWebViewActivity::class.java.name, game.component!!.className)
        assertEquals("file:///android_asset/game/duobixiaoqiu/index.html", game.getStringExtra("web_view_extra_url"))
        // Direction 0 is the value expected for this landscape game; getting the -1 default would
        // mean the extra was missing.
        assertEquals(0, game.getIntExtra("web_view_extra_direction", -1))
    }

    @Test
    fun acceptingTheAgreementStoresConsent() {
        start()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<TextView>(com.caldatra.base.R.id.agree_btn).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(1, AgreeAppUtils.getInstance().agree)
        start()
        // On the second start, the latest dialog must be either absent or still the one already
        // answered, so no fresh consent prompt appears.
        assertTrue(ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog() === dialog)
    }

    @Test
    fun blackEventShowsTheOverlayUntilTheScreenReturns() {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        controller.get().verifyUtil = PassedChecks.AnsweringVerifyUtil()
        val activity = controller.setup().get()
        // Event value 0 keeps the overlay hidden and 1 shows it; pausing and resuming the activity
        // hides it again.
        EventUtils.refreshMainBlackEvent(0)
        assertEquals(View.GONE, activity.binding.blackGround.visibility)
        EventUtils.refreshMainBlackEvent(1)
        assertEquals(View.VISIBLE, activity.binding.blackGround.visibility)
        controller.pause().resume()
        assertEquals(View.GONE, activity.binding.blackGround.visibility)
    }
}
