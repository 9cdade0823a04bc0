/*
 * Runs each network tool screen against a local HTTP server started on a free port for every test.
 * setUp starts the server and points both the caldatra.server property and ApiHttpUtils.baseUrl at
 * it before any screen starts; tearDown stops the server and clears the property. Each test types
 * input, clicks the action and polls with waitFor until the result view fills. It then compares
 * the shown text with what the local server answers.
 */
package com.caldatra.spirit

import android.graphics.drawable.BitmapDrawable
import android.os.Parcel
import android.widget.TextView
import app.network.ApiHttpUtils
import com.caldatra.base.PassedChecks
import com.caldatra.base.start
import com.caldatra.base.utils.ShareWeatherUtils
import com.caldatra.base.waitFor
import com.caldatra.spirit.develop.WebCodeActivity
import com.caldatra.spirit.normal.DayNewsPicActivity
import com.caldatra.spirit.normal.RubbishActivity
import com.caldatra.spirit.tools.HtmlCodeActivity
import com.caldatra.spirit.tools.HtmlGetMainActivity
import com.caldatra.spirit.tools.IpSiteActivity
import com.caldatra.spirit.tools.PhoneAttributionActivity
import com.caldatra.spirit.tools.WeatherActivity
import com.caldatra.spirit.webview.BaiduHotWebViewActivity
import com.sun.net.httpserver.HttpServer
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The network tools against the local replacement server (LocalServer.start(0), reached through caldatra.server). */
@RunWith(RobolectricTestRunner::class)
class NetworkToolsTest {
    /**
     * There is one server per test, and port 0 lets the system choose a free port. The
     * concatenations below, such as "api/" and "web/hello", assume that base ends in a slash.
     */
    private lateinit var server: HttpServer
    private lateinit var base: String

    @Before
    fun setUp() {
        PassedChecks.signApp()
        server = LocalServer.start(0)
        base = LocalServer.baseUrl(server)
        // The property is set before each screen starts, so screens that read it see this test's
        // port.
        System.setProperty("caldatra.server", base)
        ApiHttpUtils.baseUrl = base + "api/" // the client may have been set up by an earlier test with another port
    }

    @After
    fun tearDown() {
        // stop(0) ends the server at once, without waiting for exchanges still in progress.
        server.stop(0)
        System.clearProperty("caldatra.server")
    }

    @Test
    fun rubbishShowsCategoryOfTypedItem() {
        val activity = start(RubbishActivity::class.java)
        activity.binding.etRubbish.setText("电池")
        activity.binding.searchButton.performClick()
        // The request completes off the click, so the result is polled rather than read right
        // away. The expected text starts with the category followed by two line breaks.
        waitFor("category") { activity.binding.resultText.text.isNotEmpty() }
        assertTrue(activity.binding.resultText.text.startsWith("有害垃圾\n\n"))
    }

    @Test
    fun rubbishUnknownItemShowsServerMessage() {
        val activity = start(RubbishActivity::class.java)
        activity.binding.etRubbish.setText("石头")
        activity.binding.searchButton.performClick()
        waitFor("answer") { activity.binding.resultText.text.isNotEmpty() }
        // For an unknown item, the server's message is shown followed by four line breaks.
        assertEquals("未找到“石头”的分类\n\n\n\n", activity.binding.resultText.text.toString())
    }

    @Test
    fun ipSiteShowsPlaceOfTypedIp() {
        val activity = start(IpSiteActivity::class.java)
        activity.binding.ipInput.setText("114.114.114.114")
        activity.binding.queryButton.performClick()
        waitFor("place") { activity.binding.resultText.text.isNotEmpty() }
        assertEquals("中国 江苏 南京 电信", activity.binding.resultText.text.toString())
    }

    @Test
    fun phoneAttributionShowsRegionAndCarrier() {
        val activity = start(PhoneAttributionActivity::class.java)
        activity.binding.etPhone.setText("13920001234")
        activity.binding.btnQuery.performClick()
        waitFor("answer") { activity.binding.tvResult.text.isNotEmpty() }
        assertEquals("13920001234\n广东 广州\n中国移动", activity.binding.tvResult.text.toString())
    }

    @Test
    fun phoneAttributionRejectsMalformedNumber() {
        val activity = start(PhoneAttributionActivity::class.java)
        activity.binding.etPhone.setText("12345")
        activity.binding.btnQuery.performClick()
        // A five-digit number is refused with a toast right after the click, so the toast is
        // checked without waiting.
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun weatherShowsCityValues() {
        // Clearing todayWeather first keeps a value left by an earlier test from filling the
        // screen without a request.
        ShareWeatherUtils.getInstance().todayWeather = null
        val activity = start(WeatherActivity::class.java)
        val place = activity.findViewById<TextView>(R.id.placeTv)
        waitFor("weather") { place.text.isNotEmpty() }
        assertEquals("北京市", place.text.toString())
        assertEquals("气温: 3°C", activity.findViewById<TextView>(R.id.temperatureTv).text.toString())
        assertEquals("风向：西北  风力：≤3级", activity.findViewById<TextView>(R.id.windTv).text.toString())
    }

    @Test
    fun webCodeShowsPageSource() {
        val activity = start(WebCodeActivity::class.java)
        activity.binding.urlInput.setText(base + "web/hello")
        activity.binding.actionButton.performClick()
        waitFor("source") { activity.binding.resultText.text.isNotEmpty() }
        assertTrue(activity.binding.resultText.text.contains("<h1>Hello</h1>"))
        assertEquals("复制", activity.binding.actionButton.text.toString())
    }

    @Test
    fun htmlGetOpensSourceScreen() {
        val activity = start(HtmlGetMainActivity::class.java)
        activity.binding.urlInput.setText(base + "web/tools")
        activity.binding.htmlGetGenerateBtn.performClick()
        val app = shadowOf(activity)
        // peekNextStartedActivity leaves the intent in place, so nextStartedActivity can still
        // take it for the source screen.
        waitFor("source screen") { app.peekNextStartedActivity() != null }
        val code = start(HtmlCodeActivity::class.java, app.nextStartedActivity)
        assertTrue(code.binding.codeText.text.contains("<li>指南针</li>"))
    }

    @Test
    fun htmlGetHandsALargePageOnUnderTheBinderLimit() {
        // The page is 600,007 characters long (3 + 600,000 + 4). A Parcel writes strings at two
        // bytes per character, so the page alone would take about 1.2 MB in an intent.
        val page = "<p>" + "a".repeat(600_000) + "</p>"
        server.createContext("/large") { ex ->
            ex.sendResponseHeaders(200, page.length.toLong())
            ex.responseBody.use { it.write(page.toByteArray()) }
        }
        val activity = start(HtmlGetMainActivity::class.java)
        activity.binding.urlInput.setText(base + "large")
        activity.binding.htmlGetGenerateBtn.performClick()
        val app = shadowOf(activity)
        waitFor("source screen") { app.peekNextStartedActivity() != null }
        val parcel = Parcel.obtain()
        app.peekNextStartedActivity().writeToParcel(parcel, 0)
        // The intent must parcel to under 1,000,000 bytes, yet the source screen below must still
        // show the whole page.
        assertTrue(parcel.dataSize() < 1_000_000)
        parcel.recycle()
        val code = start(HtmlCodeActivity::class.java, app.nextStartedActivity)
        assertEquals(page, code.binding.codeText.text.toString())
    }

    @Test
    fun dayNewsPictureIsShown() {
        val activity = start(DayNewsPicActivity::class.java)
        // The test passes once the image view holds a BitmapDrawable of the server's picture;
        // otherwise waitFor fails after its tries.
        waitFor("picture") { activity.binding.imageView.drawable is BitmapDrawable }
    }

    @Test
    fun baiduHotListLoadsFromServer() {
        val activity = start(BaiduHotWebViewActivity::class.java)
        val web = activity.binding.commonWebView.view as android.webkit.WebView
        // Only the URL the WebView was told to load is checked, since Robolectric's WebView
        // renders no page.
        assertEquals(base + "board", shadowOf(web).lastLoadedUrl)
    }
}
