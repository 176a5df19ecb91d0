package lib.wordbit.aichatbot.ui

import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

/**
 * Placement block that hands every placeable to the measurer to position.
 */
internal class ConstraintPlacementAction(
    private val measurer: Measurer,
    private val placeables: List<Placeable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(layoutScope: Placeable.PlacementScope) {
        measurer.performLayout(layoutScope, placeables)
    }
}
