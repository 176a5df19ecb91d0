/*
 * Places a composable between the parent's top (60 dp down) and 19 dp above the given dialog,
 * spanning the full width.
 */
package lib.wordbit.aichatbot.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ProposeDialogTopConstraint(private val dialogRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        with(constraints) {
            top.linkTo(parent.top, margin = 60.dp)
            bottom.linkTo(dialogRef.top, margin = 19.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // fillToConstraints stretches the height to fill the gap between those two vertical
            // anchors.
            height = Dimension.fillToConstraints
        }
    }
}
