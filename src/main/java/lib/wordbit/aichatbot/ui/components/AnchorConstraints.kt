package lib.wordbit.aichatbot.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constraint helper pinning the slot to the parent top, above [below] and
 * before [after].
 *
 * @property below Reference whose top bounds the slot's bottom.
 * @property after Reference whose start bounds the slot's end.
 */
class AnchorConstraints(
    private val below: ConstrainedLayoutReference,
    private val after: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        applyAnchorConstraints(constrainAs)
    }

    /**
     * Applies top/bottom/end anchors, horizontal bias 0, and preferred-wrap width.
     *
     * @param constrainAs Scope the constraints are applied to.
     */
    private fun applyAnchorConstraints(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        // Top links to the parent and bottom to [below], so the slot is held in the band between
        // the parent top and [below].
        constrainAs.bottom.linkTo(below.top)
        // Only the end is linked horizontally, to the start of [after]; the start edge is left
        // unconstrained.
        constrainAs.end.linkTo(after.start)
        constrainAs.horizontalBias = 0f
        // Preferred wrap uses the content width but lets the constraints shrink it when the
        // content would overflow.
        constrainAs.width = Dimension.preferredWrapContent
    }
}
