/*
 * Starts screens that are reached only by route or explicit intent, and checks their lists and the
 * pages they open. Server-provided lists are written straight into the preferences ShareAppUtils
 * reads, before the screen that shows them starts. Rows are tapped through their root view, and
 * the activity each tap starts is read from the screen's shadow. Bundled games, effects and text
 * pages are checked against the asset files they point to. The ARouter test resets a static
 * context so routing uses the current test's application.
 */
package com.caldatra.spirit.app

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.caldatra.base.BaseActivity
import com.caldatra.base.PassedChecks
import com.caldatra.base.activity.CommonWebViewOnlyActivity
import com.caldatra.base.activity.GameFullWebViewActivity
import com.caldatra.base.adapter.SceneListViewAdapter
import com.caldatra.base.model.AppEntity
import com.caldatra.base.model.GameEntity
import com.caldatra.base.start
import com.caldatra.base.utils.SensorUtils
import com.caldatra.base.utils.ShareAppUtils
import com.caldatra.base.utils.SharedWrapper
import com.caldatra.spirit.R
import com.caldatra.spirit.tools.WeatherCityActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Screens that nothing in the app opens: started by route or intent, they show their lists and pages. */
@RunWith(RobolectricTestRunner::class)
class AppScreensTest {
    /**
     * A getter rather than a stored value, so each call returns the application of the test now
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signApp() = PassedChecks.signApp()

    /** Stores [list] under [key] where ShareAppUtils reads the lists the server handed out. */
    private fun store(key: String, list: List<Any>) {
        ShareAppUtils() // reads from this test's app
        // The list is saved as an object under the key, in the same preferences file that
        // ShareAppUtils loads from.
        SharedWrapper.with(app, "ShareAppUtils").setObject(key, list)
    }

    /** Taps row [position] of [list] and gives the screen it started. */
    private fun tap(screen: BaseActivity, list: RecyclerView, position: Int): Intent {
        // The row must already be laid out, or the holder lookup returns null and the !! fails;
        // the click goes to root_view, where the row listens.
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.root_view).performClick()
        // Gives the intent of whichever activity the click started, or null if it started none.
        return shadowOf(screen).nextStartedActivity
    }

    /**
     * Reads only the children currently attached to the RecyclerView; a row without the given view
     * yields the string "null", because Kotlin's toString on a null value gives that text.
     */
    private fun texts(list: RecyclerView, id: Int) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id)?.text.toString() }

    @Test
    fun appStoreListsTheStoredAppsAndOpensTheDownload() {
        store("app_list", listOf(AppEntity("记事本", "1.2.0", "https://downloads.example/notes")))
        val screen = start(AppStoreActivity::class.java)
        val list = screen.binding.recyclerView
        // One stored app gives exactly one row, showing the stored name and version.
        assertEquals(listOf("记事本"), texts(list, R.id.name_tv))
        assertEquals("1.2.0", list.getChildAt(0).findViewById<TextView>(R.id.version_tv).text.toString())
        val opened = tap(screen, list, 0)
        // Tapping the row opens the plain web view screen with the stored download address as its
        // URL extra.
        assertEquals(CommonWebViewOnlyActivity::class.java.name, opened.component!!.className)
        assertEquals("https://downloads.example/notes", opened.getStringExtra("web_view_extra_url"))
        // a followed link or server redirect is left to the WebView, so back does not repeat it
        val web = start(CommonWebViewOnlyActivity::class.java, opened).binding.webView
        // Returning false hands the followed URL to the WebView itself, and the last loaded URL
        // stays the one the screen loaded on start.
        assertFalse(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://downloads.example/notes/1.2.0"))
        assertEquals("https://downloads.example/notes", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun appStoreWithNoStoredAppsShowsNoList() {
        store("app_list", emptyList())
        // An empty stored list leaves the RecyclerView with no adapter at all, not an adapter with
        // zero items.
        assertNull(start(AppStoreActivity::class.java).binding.recyclerView.adapter)
    }

    @Test
    fun gameListOpensFromItsRouteAndStartsAGame() {
        store("game_list", listOf(GameEntity(1, "接水果", "https://games.example/fruit", 0, 1)))
        // ARouter keeps the first test app's context in its statics: route from this test's app.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, app)
        // Any started activity can be the source of the route, and the weather city screen is used
        // here with no cities.
        val from = start(WeatherCityActivity::class.java)
        // the empty city weather page shows its title (the tests' signed package carries no labels)
        assertEquals(from.title.toString(), from.findViewById<TextView>(R.id.title_tv).text.toString())
        // The route path resolves to GameListActivity, and navigation from an activity shows up as
        // that activity's next started intent.
        ARouter.getInstance().build("/spirit/GameListActivity").navigation(from)
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(GameListActivity::class.java.name, intent.component!!.className)
        // The intent is started as the route produced it, so the list shown comes from the stored
        // game list.
        val screen = start(GameListActivity::class.java, intent)
        val list = screen.binding.recyclerView
        assertEquals(listOf("接水果"), texts(list, R.id.textView))
        val game = tap(screen, list, 0)
        assertEquals(GameFullWebViewActivity::class.java.name, game.component!!.className)
        // A tapped game opens full screen, with its stored address as the URL extra.
        assertEquals("https://games.example/fruit", game.getStringExtra("web_view_extra_url"))
    }

    @Test
    fun gamesOpenTheirBundledPages() {
        val screen = start(GameActivity::class.java)
        val games = SensorUtils.getInstance().gameArrayList
        // The bundled game list must fill all 24 rows.
        assertEquals(24, screen.binding.recyclerView.adapter!!.itemCount)
        // Each bundled game's page under assets/game must contain the game's own name, so no entry
        // points at a missing or wrong file.
        for (game in games) assertTrue(app.assets.open("game/" + game.url).reader().readText().contains(game.name))
        val opened = tap(screen, screen.binding.recyclerView, 1)
        assertEquals(GameFullWebViewActivity::class.java.name, opened.component!!.className)
        // Row 1 is checked against the 2048 page, so the order of the bundled list is part of what
        // this test pins.
        assertEquals("file:///android_asset/game/2048/index.html", opened.getStringExtra("web_view_extra_url"))
    }

    @Test
    fun effectsListTheScenesAndOpenTheirPages() {
        val screen = start(EffectActivity::class.java)
        val adapter = screen.binding.recyclerView.adapter as SceneListViewAdapter
        assertEquals(23, adapter.data.size)
        // The adapter counts one row more than its data, and that extra row is the footer.
        assertEquals(24, adapter.itemCount) // the scenes and the footer
        for (scene in adapter.data) {
            // Asset URLs are opened by removing the android_asset prefix, which leaves the path
            // inside the APK's assets.
            val page = app.assets.open(scene.effectUrl.removePrefix("file:///android_asset/")).reader().readText()
            assertTrue(page.contains(scene.effectName))
        }
        val opened = tap(screen, screen.binding.recyclerView, 0)
        // The first scene opens with its name as the page title and its bundled HTML as the URL.
        assertEquals("海洋", opened.getStringExtra("web_view_extra_title"))
        assertEquals("file:///android_asset/sea.html", opened.getStringExtra("web_view_extra_url"))
    }

    @Test
    fun textPageShowsTheAssetAndNothingForAMissingOne() {
        // Builds a text page from an asset path and a fixed title, and the title is checked to
        // reach the screen's title bar.
        fun page(url: String) = start(CommonTextlActivity::class.java, Intent(app, CommonTextlActivity::class.java)
            .putExtra(CommonTextlActivity.EXTRA_URL, url).putExtra(CommonTextlActivity.EXTRA_TITLE, "扫雷"))
        val shown = page("game/saolei/index.html")
        assertEquals("扫雷", shown.findViewById<TextView>(R.id.title_tv).text.toString())
        assertTrue(shown.binding.etFeedBack.text.toString().contains("<h1>扫雷</h1>"))
        // A path with no asset behind it leaves the text empty, and the screen still opens.
        assertEquals("", page("game/none.html").binding.etFeedBack.text.toString())
    }
}
