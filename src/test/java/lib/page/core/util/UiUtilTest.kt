/*
 * Numbers ten meanings, m1 to m10, and checks that the ninth and tenth lines carry circled
 * numbers. The multi-line form keeps one meaning per line, while the one-line form separates them
 * with two spaces.
 */
package lib.page.core.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Meanings are numbered line by line. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UiUtilTest {

    @Test
    fun aTenthMeaningIsNumberedToo() {
        // Builds "m1\nm2…\nm10", one meaning per line.
        val meanings = (1..10).joinToString("\n") { "m$it" }
        assertEquals("⑨ m9\n⑩ m10", UiUtil.getNumberingText(meanings).lines().takeLast(2).joinToString("\n"))
        assertTrue(UiUtil.getNumberingText1ine(meanings).endsWith("⑨ m9  ⑩ m10"))
    }
}
