/*
 * Places an element between the parent's top and translatedRef's top, in the space that starts
 * after contentRef and ends at the parent end.
 */
package lib.wordbit.aichatbot.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class AiMessageConstraints3(
    private val translatedRef: ConstrainedLayoutReference,
    private val contentRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top)
            bottom.linkTo(translatedRef.top)
            start.linkTo(contentRef.end)
            end.linkTo(parent.end)
            horizontalBias = 0f
            // With preferredWrapContent, the element takes its content width but shrinks to fit
            // the gap, and bias 0 keeps it next to contentRef.
            width = Dimension.preferredWrapContent
        }
    }
}
