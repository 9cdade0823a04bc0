/*
 * Runs the developer tool screens: Base64, URL encoding, RC4, two Morse screens, number bases and
 * a tabbed hashing screen. A local start helper installs an answering verify util before setup, so
 * the check runs against it during creation. Each test types input, clicks a button and reads the
 * result view, the error text or the clipboard. Round trips feed an encoded result back in and
 * expect the original text.
 */
package com.caldatra.spirit.develop

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.caldatra.base.BaseActivity
import com.caldatra.base.PassedChecks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Developer tools compute their results from what is typed; an empty entry shows the screen's message. */
@RunWith(RobolectricTestRunner::class)
class DevelopTest {
    @Before
    fun signApp() = PassedChecks.signApp()

    /**
     * The verify util is set on the built but uncreated activity, so setup's lifecycle calls
     * already use it.
     */
    private fun <T : BaseActivity> start(type: Class<T>): T {
        val controller = Robolectric.buildActivity(type)
        controller.get().verifyUtil = PassedChecks.AnsweringVerifyUtil()
        return controller.setup().get()
    }

    /**
     * Reads the first item of the app clipboard's primary clip, and the !! fails if nothing was
     * copied.
     */
    private fun clipboard() = (RuntimeEnvironment.getApplication()
        .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun base64EncodesDecodesAndCopies() {
        val a = start(Base64Activity::class.java)
        a.binding.inputEdit.setText("hello")
        a.binding.btnEncode.performClick()
        assertEquals(View.VISIBLE, a.binding.resultLayout.visibility)
        // "hello" in standard Base64 is "aGVsbG8=", and trimming allows surrounding whitespace in
        // the shown result.
        assertEquals("aGVsbG8=", a.binding.resultText.text.toString().trim())
        a.binding.inputEdit.setText("aGVsbG8=")
        a.binding.btnDecode.performClick()
        assertEquals("hello", a.binding.resultText.text.toString())
        a.binding.btnCopy.performClick()
        // Copy puts the current result on the clipboard, here the decoded text.
        assertEquals("hello", clipboard())
    }

    @Test
    fun emptyEntriesShowTheMessage() {
        val b = start(Base64Activity::class.java)
        b.binding.btnEncode.performClick()
        // An empty input sets the error on the input layout and leaves the result area hidden.
        assertEquals("请输入文本内容", b.binding.inputLayout.error)
        assertEquals(View.GONE, b.binding.resultLayout.visibility)
        val u = start(Utf8Activity::class.java)
        u.binding.encodeButton.performClick()
        assertEquals("请输入文本内容", u.binding.inputLayout.error)
        val r = start(RC4Activity::class.java)
        r.binding.etInput.setText("abc")
        r.binding.btnEncrypt.performClick()
        // With text but no key, RC4 refuses and puts the message on the key field.
        assertEquals("请输入密钥", r.binding.tilKey.error)
        val m = start(MorseCodeActivity2::class.java)
        m.binding.btnEncrypt.performClick()
        assertEquals("请输入文本内容", m.binding.tilInput.error)
    }

    @Test
    fun utf8EncodesAndDecodesUrls() {
        val a = start(Utf8Activity::class.java)
        a.binding.inputText.setText("a b中")
        a.binding.encodeButton.performClick()
        // Form URL encoding turns the space into "+" and 中 into its three UTF-8 bytes, %E4%B8%AD.
        assertEquals("a+b%E4%B8%AD", a.binding.outputText.text.toString())
        a.binding.inputText.setText("a+b%E4%B8%AD")
        a.binding.decodeButton.performClick()
        assertEquals("a b中", a.binding.outputText.text.toString())
    }

    @Test
    fun rc4EncryptsToHexAndBack() {
        val a = start(RC4Activity::class.java)
        // RC4 test vector: key "Key", plaintext "Plaintext".
        a.binding.etInput.setText("Plaintext")
        a.binding.etKey.setText("Key")
        a.binding.btnEncrypt.performClick()
        // The cipher bytes are shown as lowercase hex, and feeding that hex back with the same key
        // decrypts it.
        assertEquals("bbf316e8d940af0ad3", a.binding.tvResult.text.toString())
        a.binding.etInput.setText("bbf316e8d940af0ad3")
        a.binding.btnDecrypt.performClick()
        assertEquals("Plaintext", a.binding.tvResult.text.toString())
    }

    @Test
    fun morseScreensEncodeAndDecode() {
        val a = start(MorseCodeActivity::class.java)
        a.binding.morseCodeEditUp.setText("SOS")
        a.binding.morseCodeEncodeBtn.performClick()
        // Each letter's code is followed by one space, including the last one.
        assertEquals("... --- ... ", a.binding.morseCodeEditDown.text.toString())
        a.binding.morseCodeEditDown.setText(".... .. ")
        a.binding.morseCodeDecodeBtn.performClick()
        // Decoding gives lower-case letters, so ".... .. " reads as "hi".
        assertEquals("hi", a.binding.morseCodeEditUp.text.toString())
        val b = start(MorseCodeActivity2::class.java)
        b.binding.etInput.setText("sos")
        b.binding.btnEncrypt.performClick()
        val code = b.binding.tvResult.text.toString()
        // The second Morse screen's spacing is not pinned, only that dots and dashes appear, and
        // the message shows the actual code if the check fails.
        assertTrue(code, code.contains("...") && code.contains("---"))
        b.binding.etInput.setText(code)
        b.binding.btnDecrypt.performClick()
        // The round trip is compared upper-cased, so the case the screen decodes to does not
        // matter.
        assertEquals("SOS", b.binding.tvResult.text.toString().uppercase())
    }

    @Test
    fun conversionFillsTheOtherBases() {
        val a = start(ConversionActivity::class.java)
        // Each field is focused before it is edited, and the other three bases are expected to
        // follow the focused one.
        a.binding.editDecimal.requestFocus()
        a.binding.editDecimal.setText("255")
        assertEquals("11111111", a.binding.editBinary.text.toString())
        assertEquals("377", a.binding.editOctal.text.toString())
        // 255 gives binary 11111111, octal 377 and hex FF.
        assertEquals("FF", a.binding.editHex.text.toString())
        a.binding.editHex.requestFocus()
        a.binding.editHex.setText("A.8")
        // Hex A.8 is 10 + 8/16 = 10.5, so fractional digits convert as well.
        assertEquals("10.5", a.binding.editDecimal.text.toString())
        a.binding.editHex.setText("")
        // Clearing the focused field clears the others instead of showing a zero.
        assertEquals("", a.binding.editDecimal.text.toString())
        // binary fractions are cut to 16 digits, and the caret stays inside the shorter text
        a.binding.editBinary.requestFocus()
        a.binding.editBinary.setText("0." + "1".repeat(17))
        assertEquals("0." + "1".repeat(16), a.binding.editBinary.text.toString())
    }

    @Test
    fun transcodingTabsHashAndEncode() {
        val a = start(TranscodingActivity::class.java)
        assertEquals(3, a.binding.tabLayout.tabCount)
        assertEquals("MD5", a.binding.tabLayout.getTabAt(1)!!.text)
        ShadowLooper.idleMainLooper()
        // Idling lets the pager attach its fragments, and each fragment is then found by type,
        // where single() requires exactly one instance.
        val base64 = a.supportFragmentManager.fragments.filterIsInstance<com.caldatra.spirit.fragment.tanscoding.BASE64Fragment>().single()
        base64.binding.etInput.setText("hello")
        base64.binding.btnEncode.performClick()
        assertEquals("aGVsbG8=", base64.binding.tvResult.text.toString())
        base64.binding.etInput.setText("")
        base64.binding.btnEncode.performClick()
        // An empty input is refused with the error on the fragment's own input field.
        assertEquals("请输入文本内容", base64.binding.etInput.error)
        val md5 = a.supportFragmentManager.fragments.filterIsInstance<com.caldatra.spirit.fragment.tanscoding.MD5Fragment>().single()
        md5.binding.etInput.setText("hello")
        md5.binding.btnEncode.performClick()
        // The known digests of "hello" in MD5 and SHA-1, shown as lowercase hex.
        assertEquals("5d41402abc4b2a76b9719d911017c592", md5.binding.tvResult.text.toString())
        val sha1 = a.supportFragmentManager.fragments.filterIsInstance<com.caldatra.spirit.fragment.tanscoding.SHA1Fragment>().single()
        sha1.binding.etInput.setText("hello")
        sha1.binding.btnEncode.performClick()
        assertEquals("aaf4c61ddcc5e8a2dabede0f3b482cd9aea9434d", sha1.binding.tvResult.text.toString())
        // After all tabs have been used, the screen must still be open.
        assertFalse(a.isFinishing)
    }
}
