/*
 * Opens the exchange-rate, GitHub-address and daily-news screens through their router paths and
 * checks what each one displays. Requests go to an in-process HttpServer, because setUp points the
 * shared ApiHttpUtils base URL at it. Each test gets a fresh server, and tearDown stops it
 * afterwards. Text that depends on a server answer is awaited with waitFor. The empty-input toast
 * is read at once.
 */
package com.caldatra.spirit.network

import android.view.View
import app.network.ApiHttpUtils
import com.caldatra.base.PassedChecks
import com.caldatra.base.startRoute
import com.caldatra.base.waitFor
import com.caldatra.spirit.R
import com.caldatra.spirit.calculate.ExchangeRateConversionActivity
import com.caldatra.spirit.normal.DayNewsActivity
import com.caldatra.spirit.tools.GithubAddressMainActivity
import com.sun.net.httpserver.HttpServer
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.ZoneId

/** Exchange rate, GitHub address and daily news, opened by their routes, against the local replacement server. */
@RunWith(RobolectricTestRunner::class)
class InfoToolsTest {
    /**
     * Replaced in every setUp, so each test talks to its own server and port.
     */
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        PassedChecks.signApp()
        // Port 0 is passed in, and the real address is read back from the started server on the
        // next line, so the URL always matches the port in use.
        server = LocalServer.start(0)
        // ApiHttpUtils.baseUrl is global state. It must be reset before every test because
        // exchangeRateShowsNoResultForAPairWithoutARate redirects it to "missing/".
        ApiHttpUtils.baseUrl = LocalServer.baseUrl(server) + "api/"
    }

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun exchangeRateConvertsWithTheServersRate() {
        val activity = startRoute("/spirit/ExchangeRateConversionActivity", ExchangeRateConversionActivity::class.java)
        // Pressing the keypad keys 1, 0, 0 in that order enters the amount 100.
        listOf(R.id.btn_1, R.id.btn_0, R.id.btn_0).forEach { activity.findViewById<View>(it).performClick() }
        // The result depends on a rate fetched from the server, so the test waits for the text.
        // 100 USD at 7.10 yuan gives 710.00.
        waitFor("100 USD in CNY") { activity.binding.tvResult.text.toString() == "710.00" }
        activity.binding.spSelect2.setSelection(2, false) // 欧元: 7.10 / 7.75 yuan
        // 100 × 7.10 / 7.75 = 91.6129…, shown rounded to two decimals.
        waitFor("100 USD in EUR") { activity.binding.tvResult.text.toString() == "91.61" }
    }

    @Test
    fun exchangeRateShowsNoResultForAPairWithoutARate() {
        val activity = startRoute("/spirit/ExchangeRateConversionActivity", ExchangeRateConversionActivity::class.java)
        activity.findViewById<View>(R.id.btn_1).performClick()
        // A rate must load successfully first, so that the reset to "0" checked at the end is a
        // change the failure caused.
        waitFor("1 USD in CNY") { activity.binding.tvResult.text.toString() == "7.10" }
        // Requests made after this line go to a path prefix the local server does not serve under
        // "api/", so the next rate fetch fails.
        ApiHttpUtils.baseUrl = LocalServer.baseUrl(server) + "missing/"
        activity.binding.spSelect2.setSelection(2, false)
        waitFor("the failed request") { ShadowToast.getTextOfLatestToast() == "汇率获取失败" }
        // After the failed fetch the result field drops back to "0" instead of keeping the old
        // 7.10.
        assertEquals("0", activity.binding.tvResult.text.toString())
    }

    @Test
    fun githubAddressGivesTheHostsLine() {
        val activity = startRoute("/spirit/GithubAddressMainActivity", GithubAddressMainActivity::class.java)
        activity.binding.addressInput.setText("https://raw.githubusercontent.com/user/repo/main/README.md")
        activity.binding.resolveButton.performClick()
        waitFor("address") { activity.binding.resultText.text.isNotEmpty() }
        // The result is one hosts-file line: the address, a space, then the host name taken from
        // the URL.
        assertEquals("185.199.108.133 raw.githubusercontent.com", activity.binding.resultText.text.toString())
    }

    @Test
    fun githubAddressAsksForAnAddress() {
        val activity = startRoute("/spirit/GithubAddressMainActivity", GithubAddressMainActivity::class.java)
        activity.binding.resolveButton.performClick()
        // With the input left empty, the prompt toast already exists when the click returns, so no
        // waiting is needed.
        assertEquals("请输入Github地址", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun dayNewsShowsTheDaysNumberedNews() {
        val activity = startRoute("/spirit/DayNewsActivity", DayNewsActivity::class.java)
        waitFor("news") { activity.binding.newsText.text.isNotEmpty() }
        val lines = activity.binding.newsText.text.lines()
        // The header's first word must be today's date in the UTC+8 zone. The check therefore
        // compares against the clock when the test runs, not against a fixed date.
        assertEquals(LocalDate.now(ZoneId.of("GMT+08:00")).toString(), lines[0].substringBefore(" "))
        // The second line is skipped. Every line from the third on must start with a number and
        // "、", counting 1 to 6, so exactly six items must follow.
        assertEquals((1..6).map { "$it、" }, lines.drop(2).map { it.substringBefore("、") + "、" })
    }
}
