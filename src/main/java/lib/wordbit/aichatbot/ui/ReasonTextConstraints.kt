/*
 * Pins a constrained element 14dp below the anchor and 8dp above the parent's bottom, inset 34dp
 * on each side.
 */
package lib.wordbit.aichatbot.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ReasonTextConstraints(private val anchor: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom, margin = 8.dp)
        scope.top.linkTo(anchor.bottom, margin = 14.dp)
        scope.start.linkTo(scope.parent.start, margin = 34.dp)
        scope.end.linkTo(scope.parent.end, margin = 34.dp)
        // fillToConstraints makes the width span exactly the gap between the two 34dp margins,
        // while the height wraps its content.
        scope.width = Dimension.fillToConstraints
        scope.height = Dimension.wrapContent
    }
}
