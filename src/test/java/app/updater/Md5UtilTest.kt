/*
 * Checks that Md5Util.md5 gives a lower-case hex digest, and an empty string for empty or null
 * input.
 */
package app.updater

import org.junit.Assert.assertEquals
import org.junit.Test

class Md5UtilTest {
    @Test
    fun digestIsLowerCaseHexAndEmptyInputGivesEmpty() {
        assertEquals("5d41402abc4b2a76b9719d911017c592", Md5Util.md5("hello"))
        assertEquals("", Md5Util.md5(""))
        assertEquals("", Md5Util.md5(null))
    }
}
