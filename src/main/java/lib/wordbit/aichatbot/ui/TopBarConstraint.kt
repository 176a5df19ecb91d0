/*
 * Constraint block for a top bar that spans the parent horizontally. Vertically it sits between a
 * 44dp top margin and the top of the referenced bar.
 */
package lib.wordbit.aichatbot.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TopBarConstraint(
    private val coreNeededBarReference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        applyConstraints(scope)
    }

    private fun applyConstraints(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top, 44.dp)
            bottom.linkTo(coreNeededBarReference.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // Stretches width to the start and end links.
            width = Dimension.fillToConstraints
            // Wraps its content height but may shrink to fit between the two vertical links.
            height = Dimension.preferredWrapContent
        }
    }
}
