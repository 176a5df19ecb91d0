// Reaches ConstraintLayout's internal API, as its sibling AiMessageConstraintContent does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package lib.wordbit.aichatbot.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

/**
 * Measures and places children through a ConstraintLayout measurer. It reads the content tracker
 * state, lets the measurer solve the constraint set against the incoming constraints, and reads
 * the remeasure requester state. It then sizes this layout to the result and places the children
 * in the layout block.
 */
internal class ConstraintMeasurePolicy(
    private val contentTracker: MutableState<*>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<*>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Read the states so that changes to them trigger a remeasure
        contentTracker.value
        // The returned size is the solved container size, and its width and height become this
        // layout's own dimensions below; optimizationLevel is handed straight to the measurer.
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
        )
        remeasureRequesterState.value
        return layout(size.width, size.height) {
            // Placement uses the positions from the performMeasure call just above on this same
            // measurer, so measuring must happen before this block runs.
            with(measurer) { performLayout(measurables) }
        }
    }
}
