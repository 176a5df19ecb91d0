/*
 * Runs TagsHandler.removeTags and applyTags on short marked-up strings, then checks the text and
 * spans they produce.
 */
package lib.wordbit.utils

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The content markup is dropped for plain text and turned into spans for styled text. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TagsHandlerTest {

    @Test
    fun plainTextDropsTheTagsAndBreaksLines() {
        // Tags leave their inner text in place; only <br> leaves a character behind, a newline.
        assertEquals("apple 사과\npie", TagsHandler.removeTags("<b>apple</b> <fg:#FF0000>사과</fg><br>pie"))
        // A null input gives an empty string instead of throwing.
        assertEquals("", TagsHandler.removeTags(null))
    }

    @Test
    fun styledTextMarksTheTaggedRuns() {
        val text = TagsHandler.applyTags("<b>apple</b> is <fg:#FF0000>사과</fg>") as Spanned
        assertEquals("apple is 사과", text.toString())
        val bold = text.getSpans(0, text.length, StyleSpan::class.java).single { it.style == Typeface.BOLD }
        // The bold span covers apple, offsets 0 to 5, and ends before the space. The tags
        // themselves take no room in the result.
        assertEquals(0 to 5, text.getSpanStart(bold) to text.getSpanEnd(bold))
        val red = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
        // #FF0000 is read as opaque red, so it equals Color.RED, 0xFFFF0000, with full alpha
        // added.
        assertEquals(Color.RED, red.foregroundColor)
        assertEquals("사과", text.subSequence(text.getSpanStart(red), text.getSpanEnd(red)).toString())
    }
}
