/*
 * Starts web, rotation, conversion, game and permission screens at a 360x640 dp phone size. It
 * asserts that their key views are laid out with non-zero width and height. For screens with
 * launch helpers, the intent is captured by calling the helper from a plain Activity and reading
 * the next started intent. Routed screens go through startRoute, which also checks the ARouter
 * destination. The permission search is then taken through a keyboard show and hide to check that
 * its controls keep their room.
 */
package com.caldatra.spirit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.caldatra.base.PassedChecks
import com.caldatra.base.activity.GameFullWebViewActivity
import com.caldatra.base.activity.WikiWebViewActivity
import com.caldatra.base.start
import com.caldatra.base.startRoute
import com.caldatra.base.utils.SensorUtils
import com.caldatra.spirit.calculate.LengthConversionActivity
import com.caldatra.spirit.picture.RotateActivity
import com.caldatra.spirit.tools.PermissionListActivity
import com.caldatra.spirit.webview.NoAdWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDisplay

/** Pages and controls get room on a phone and show something. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class LayoutRoomTest {
    @Before
    fun signApp() = PassedChecks.signApp()

    /** The intent that [open] starts from a screen. */
    private fun opened(open: (Context) -> Unit): Intent {
        // A bare Activity is enough to receive the launch helper's startActivity, and it has no
        // start checks because it is not a BaseActivity.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        open(from)
        return shadowOf(from).nextStartedActivity
    }

    /**
     * A view that was never measured or laid out has zero width or height, so both must be
     * positive.
     */
    private fun assertRoom(vararg views: View) = views.forEach { assertTrue(it.width > 0 && it.height > 0) }

    @Test
    fun aWikiPageASiteRotationAndAConversionHaveTheirViewsOnScreen() {
        val wiki = start(WikiWebViewActivity::class.java, opened {
            WikiWebViewActivity.start(it, "节日倒数日", "file:///android_asset/wiki/daoshuri/index.html", 1)
        })
        assertRoom(wiki.binding.titleText, wiki.findViewById(R.id.right_btn))
        // Robolectric's WebView keeps no frame; its measured height is the room it was given
        assertTrue(wiki.binding.commonWebView.measuredHeight > 0)

        // The first site in webStoreArrayList supplies a real name, URL and direction for the
        // launch.
        val site = SensorUtils.getInstance().webStoreArrayList.first()
        val noAd = start(NoAdWebViewActivity::class.java, opened { NoAdWebViewActivity.launch(it, site.name, site.url, site.direction) })
        assertRoom(noAd.binding.commonWebView, noAd.binding.refresh, noAd.binding.backBtn)
        assertNotNull(noAd.binding.backBtn.drawable)

        val rotate = startRoute("/spirit/RotateActivity", RotateActivity::class.java).binding
        assertRoom(rotate.changeImage, rotate.saveBtn, rotate.horizontalLayout, rotate.verticalLayout,
            rotate.rotateRight, rotate.rotateLeft, rotate.resetBtn)

        val length = startRoute("/spirit/LengthConversionActivity", LengthConversionActivity::class.java).binding
        assertRoom(length.ivDel)
        assertNotNull(length.ivDel.drawable)
    }

    @Test
    fun theGamePageAndThePermissionSearchHaveTheirControls() {
        val game = start(GameFullWebViewActivity::class.java, opened {
            GameFullWebViewActivity.launch(it, "2048", "file:///android_asset/game/2048/index.html", 1)
        }).binding
        assertEquals("刷新", game.rightButton.text.toString())
        // The game's web view must be taller than the refresh button, so the page is not squeezed
        // out by the controls.
        assertTrue(game.webView.measuredHeight > game.rightButton.height)

        val permissions = start(PermissionListActivity::class.java)
        assertRoom(permissions.binding.ivSearch, permissions.binding.btnSearch)
        val window = permissions.window.decorView
        val display = shadowOf(ShadowDisplay.getDefaultDisplay())
        val height = window.height
        permissions.binding.ivSearch.performClick() // the field opens with the keyboard
        // Halving the display height and dispatching a global layout imitates the keyboard
        // opening; restoring the height imitates it closing.
        display.setHeight(height / 2)
        window.viewTreeObserver.dispatchOnGlobalLayout()
        display.setHeight(height) // the keyboard hides
        window.viewTreeObserver.dispatchOnGlobalLayout()
        // Once the keyboard hides, the search field must be GONE again, and after idling the
        // search icon and button must still have room.
        assertEquals(View.GONE, permissions.binding.etSearch.visibility)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertRoom(permissions.binding.ivSearch, permissions.binding.btnSearch)
    }
}
