/*
 * Puts an element below contentRef, down to the parent's bottom, in the space from timerRef's end
 * to the parent's end.
 */
package lib.wordbit.aichatbot.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class AiMessageConstraints9(
    private val contentRef: ConstrainedLayoutReference,
    private val timerRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(contentRef.bottom)
            bottom.linkTo(parent.bottom)
            start.linkTo(timerRef.end)
            end.linkTo(parent.end)
            horizontalBias = 0f
            // Width wraps its content up to the space that is available, and bias 0 keeps the
            // element next to timerRef.
            width = Dimension.preferredWrapContent
        }
    }
}
