// Reaches ConstraintLayout's internal API, as its sibling AiMessageConstraintContent does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package lib.wordbit.aichatbot.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

/**
 * Wraps the measurer's layout pass as a function value, so it can go where a
 * (Placeable.PlacementScope) -> Unit block is expected.
 */
internal class ConstraintPlacementAction(
    private val measurer: Measurer,
    private val placeables: List<Measurable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(layoutScope: Placeable.PlacementScope) {
        // performLayout needs the measurer as receiver, hence the with block.
        with(measurer) { layoutScope.performLayout(placeables) }
    }
}
