package lib.wordbit.aichatbot.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Centers an element vertically on the timer reference and lines it up horizontally at the start
 * of the parent.
 */
internal class AiMessageConstraints1(
    private val timerRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(timerRef.top)
            bottom.linkTo(timerRef.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // With both sides linked to the parent, bias 0 places it flush against the start edge.
            horizontalBias = 0f
        }
    }
}
