/*
 * Fits an element into the band between contentRef's bottom and TTSRef's top, horizontally between
 * translatedBoxRef's end and the parent's end.
 */
package lib.wordbit.aichatbot.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class AiMessageConstraints6(
    private val contentRef: ConstrainedLayoutReference,
    private val TTSRef: ConstrainedLayoutReference,
    private val translatedBoxRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(contentRef.bottom)
            bottom.linkTo(TTSRef.top)
            start.linkTo(translatedBoxRef.end)
            end.linkTo(parent.end)
            horizontalBias = 0f
            // The element wraps its content but never grows past the gap, and bias 0 keeps it
            // against translatedBoxRef instead of centering it.
            width = Dimension.preferredWrapContent
        }
    }
}
