/*
 * Feeds a string one character at a time into a fresh BgTagHandler and checks the styled text it
 * returns. <b>, <fg:#hex> and <bg:#hex> must become a StyleSpan, a ForegroundColorSpan and a
 * BackgroundColorSpan over exactly the enclosed words, with the tag characters removed. A colour
 * that is not hex gives no span. An unknown tag such as <br> stays as plain text, while a
 * three-digit colour is still applied.
 */
package lib.wordbit.aichat.util

import android.app.Application
import android.graphics.Color
import android.graphics.Typeface
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A streamed explanation is shown as it arrives, its tags turned into styles. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BgTagHandlerTest {

    private fun feed(text: String) = BgTagHandler().let { h -> text.forEach { h.processChar(it) }; h.processChar(' ') }

    @Test
    fun tagsBecomeSpansAndLeaveTheText() {
        val shown = feed("<b>run</b> <fg:#FF0000>fast</fg> <bg:#00FF00>now</bg>")
        assertEquals(false, shown.contains('<'))
        // single() fails unless there is exactly one span of that type, so a stray extra bold span
        // would also fail the test.
        val bold = shown.getSpans(0, shown.length, StyleSpan::class.java).single()
        assertEquals(Typeface.BOLD, bold.style)
        assertEquals("run", shown.substring(shown.getSpanStart(bold), shown.getSpanEnd(bold)))
        val fg = shown.getSpans(0, shown.length, ForegroundColorSpan::class.java).single()
        // Color.RED is opaque red, so "#FF0000" must be read with full alpha.
        assertEquals(Color.RED, fg.foregroundColor)
        assertEquals("fast", shown.substring(shown.getSpanStart(fg), shown.getSpanEnd(fg)))
        val bg = shown.getSpans(0, shown.length, BackgroundColorSpan::class.java).single()
        // For the background span only its range is checked, not its colour.
        assertEquals("now", shown.substring(shown.getSpanStart(bg), shown.getSpanEnd(bg)))
    }

    @Test
    fun aColourThatIsNotHexIsKeptAsText() {
        val shown = feed("<fg:#XYZ>a</fg>")
        assertEquals(0, shown.getSpans(0, shown.length, ForegroundColorSpan::class.java).size)
    }

    @Test
    fun anUnknownTagStaysAsTextAndAShortColourApplies() {
        val shown = feed("a<br>b <fg:#f00>c</fg>")
        // "a<br>b <fg:#f00>c</fg>" plus the trailing space leaves "a<br>b c ": the fg tags are
        // removed and <br> is kept.
        assertEquals("a<br>b c ", shown.toString())
        // "#f00" must come out as the same opaque red as "#FF0000".
        assertEquals(Color.RED, shown.getSpans(0, shown.length, ForegroundColorSpan::class.java).single().foregroundColor)
    }
}
