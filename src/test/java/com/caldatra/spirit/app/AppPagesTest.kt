/*
 * Opens the app's static text pages and the theme screen, and checks what each one shows after
 * creation. The agreement page picks its text from an optional title extra, so a small helper
 * builds the intent with or without that extra. The other text pages are only checked for the
 * opening words of their raw text. The office notice is additionally run forward in time to finish
 * its scan. The theme test taps options, reads the stored preferences back and reopens the screen
 * to see that the choice is kept.
 */
package com.caldatra.spirit.app

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import com.caldatra.base.PassedChecks
import com.caldatra.base.start
import com.caldatra.base.utils.ShareThemeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The app's text pages show their raw texts; the theme screen stores the chosen colour and background. */
@RunWith(RobolectricTestRunner::class)
class AppPagesTest {
    @Before
    fun signApp() = PassedChecks.signApp()

    /**
     * The title extra is put only for a non-null title, so a null argument tests the page with no
     * extra at all.
     */
    private fun agreement(title: String?): AgreementActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), AgreementActivity::class.java)
        if (title != null) intent.putExtra("title", title)
        return start(AgreementActivity::class.java, intent)
    }

    @Test
    fun agreementShowsPrivacyOrUserTextByTitle() {
        // The privacy title must choose the privacy text and also appear in the black title bar.
        val privacy = agreement("隐私协议")
        assertTrue(privacy.binding.textView.text.startsWith("隐私协议"))
        assertEquals("隐私协议", privacy.binding.commonTitleBlack.titleTv.text.toString())
        assertTrue(agreement("用户协议").binding.textView.text.startsWith("用户协议"))
    }

    @Test
    fun agreementWithoutTitleFallsBackToUserAgreement() {
        // With no title extra the page falls back to the user agreement text, and the title bar
        // stays empty rather than showing a default.
        val page = agreement(null)
        assertTrue(page.binding.textView.text.startsWith("用户协议"))
        assertEquals("", page.binding.commonTitleBlack.titleTv.text.toString())
    }

    @Test
    fun textPagesShowTheirRawTexts() {
        assertTrue(start(FeedBackActivity::class.java).binding.etFeedBack.text.toString().startsWith("意见反馈"))
        assertTrue(start(HelpBookActivity::class.java).binding.textView.text.startsWith("帮助手册"))
        assertTrue(start(ShareSkillActivity::class.java).binding.textView.text.startsWith("分享技巧"))
        assertTrue(start(UpdateNoticeActivity::class.java).binding.contentText.text.startsWith("更新说明"))
        val notice = start(OfficeNoticeActivity::class.java)
        assertTrue(notice.binding.tvContent.text.startsWith("官方公告"))
        // Sixty seconds of main-looper time are run so that delayed posts on the notice page
        // complete before the scan result text is read.
        ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.SECONDS)
        assertTrue(notice.binding.tvScanResult.text.contains("扫描完成"))
        val about = start(AboutUsActivity::class.java)
        // The version line begins with the app name and a space, and the version that follows is
        // not pinned.
        assertTrue(about.binding.versionTv.text.startsWith("水墨工具箱 "))
        assertEquals("关于我们", about.binding.commonTitleCollect.titleTv.text.toString())
    }

    @Test
    fun themeChoiceIsStoredAndKeptOnReopen() {
        val screen = start(ThemeSettingActivity::class.java)
        // The third theme option must store the icon colour name "red" and paint the title
        // background and the icon filter with one and the same colour value.
        screen.binding.themeOption3.performClick()
        assertEquals("red", ShareThemeUtils.getIconColor(screen))
        assertEquals(0xFFF44336.toInt(), (screen.binding.toolbar.toolbarTitle.background as GradientDrawable).color!!.defaultColor)
        assertEquals(PorterDuffColorFilter(0xFFF44336.toInt(), PorterDuff.Mode.SRC_ATOP), screen.binding.iconView.colorFilter)
        // The toolbar icon must still have a drawable after the colour change.
        assertTrue(screen.binding.toolbar.toolbarIcon.drawable != null)
        // The tenth option picks a background, which is stored as index 2 under the background key
        // and shown as a white ColorDrawable.
        screen.binding.themeOption10.performClick()
        val prefs = screen.getSharedPreferences(ShareThemeUtils.theme, Context.MODE_PRIVATE)
        assertEquals(2, prefs.getInt(ShareThemeUtils.key_background, -1))
        assertEquals(Color.WHITE, (screen.binding.backgroundView.background as ColorDrawable).color)
        // A fresh instance reads the stored colour back, so the choice survives a reopen and is
        // not held only in the first screen.
        val reopened = start(ThemeSettingActivity::class.java)
        assertEquals("red", ShareThemeUtils.getIconColor(reopened))
    }
}
