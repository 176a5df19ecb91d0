package lib.wordbit.aichatbot.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constraint helper placing the slot between [above] and [below] vertically
 * and between [leftNeighbor] and [rightNeighbor] horizontally.
 *
 * @property above Reference whose bottom bounds the slot's top.
 * @property below Reference whose top bounds the slot's bottom.
 * @property leftNeighbor Reference whose end bounds the slot's start.
 * @property rightNeighbor Reference whose start bounds the slot's end.
 */
class BubbleConstraints(
    private val above: ConstrainedLayoutReference,
    private val below: ConstrainedLayoutReference,
    private val leftNeighbor: ConstrainedLayoutReference,
    private val rightNeighbor: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        applyStackConstraints(constrainAs)
    }

    /**
     * Applies vertical and horizontal anchors, bias 0, and preferred-wrap width.
     *
     * @param constrainAs Scope the constraints are applied to.
     */
    private fun applyStackConstraints(constrainAs: ConstrainScope) {
        // Both vertical edges link to other references, so the slot sits between the bottom of
        // [above] and the top of [below].
        constrainAs.top.linkTo(above.bottom)
        constrainAs.bottom.linkTo(below.top)
        constrainAs.start.linkTo(leftNeighbor.end)
        constrainAs.end.linkTo(rightNeighbor.start)
        // Bias 0 places the slot against [leftNeighbor] when it is narrower than the gap between
        // the neighbours, instead of centring it.
        constrainAs.horizontalBias = 0f
        // Preferred wrap takes the content width but lets the constraints shrink it, so wide
        // content stays between the neighbours.
        constrainAs.width = Dimension.preferredWrapContent
    }
}
