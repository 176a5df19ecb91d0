/*
 * Pins a composable to the parent's bottom edge with a 53 dp margin, centred horizontally between
 * the parent's start and end.
 */
package lib.wordbit.aichatbot.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ProposeDialogBottomConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        with(constraints) {
            bottom.linkTo(parent.bottom, margin = 53.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
