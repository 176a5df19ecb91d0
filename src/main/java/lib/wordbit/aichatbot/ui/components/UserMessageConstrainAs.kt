/*
 * Constraint block that centres an element vertically on the given reference by linking both its
 * top and bottom there. It pins the element to the parent's start, and a horizontal bias of 0
 * keeps it against that edge.
 */
package lib.wordbit.aichatbot.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class UserMessageConstrainAs(
    private val reference: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(reference.top)
        constrainScope.bottom.linkTo(reference.bottom)
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.horizontalBias = 0.0f
    }
}
