package lib.wordbit.aichatbot.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constraint helper placing the slot below [above], down to the parent bottom,
 * and between [leftNeighbor] and [rightNeighbor] horizontally.
 *
 * @property above Reference whose bottom bounds the slot's top.
 * @property leftNeighbor Reference whose end bounds the slot's start.
 * @property rightNeighbor Reference whose start bounds the slot's end.
 */
class InlineConstraints(
    private val above: ConstrainedLayoutReference,
    private val leftNeighbor: ConstrainedLayoutReference,
    private val rightNeighbor: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        applyRowConstraints(constrainAs)
    }

    /**
     * Applies vertical anchors, horizontal anchors between the neighbours,
     * bias 0, and preferred-wrap width.
     *
     * @param constrainAs Scope the constraints are applied to.
     */
    private fun applyRowConstraints(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(above.bottom)
        // The bottom links to the parent rather than to another reference, so this slot spans from
        // [above] down to the layout bottom.
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.start.linkTo(leftNeighbor.end)
        constrainAs.end.linkTo(rightNeighbor.start)
        // Bias 0 keeps a narrow slot against [leftNeighbor] instead of centring it in the gap
        // between the neighbours.
        constrainAs.horizontalBias = 0f
        // Preferred wrap uses the content width, shrunk by the constraints when the content would
        // overflow the gap.
        constrainAs.width = Dimension.preferredWrapContent
    }
}
