package lib.wordbit.aichatbot.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraint helper for [UserMessage] layout: pins top and bottom to the parent,
 * starts after [anchor] with a fixed gap, ends at the parent end.
 *
 * @property anchor Reference whose end the slot starts after.
 */
class UserMessageConstraints(
    private val anchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    /**
     * Constraints are applied in a fixed order on each call; the [anchor] reference must belong to
     * the same ConstraintLayout.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        applyUserMessageConstraints(constrainAs)
    }

    /**
     * Applies vertical parent links, horizontal placement after [anchor], bottom bias.
     *
     * @param constrainAs Scope the constraints are applied to.
     */
    private fun applyUserMessageConstraints(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        // The 10 dp margin is the only gap between the slot and [anchor]; the end has no margin.
        constrainAs.start.linkTo(anchor.end, margin = 10.dp)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // Top and bottom both link to the parent, so bias 1 pushes a slot shorter than the parent
        // to its bottom edge.
        constrainAs.verticalBias = 1f
    }
}
