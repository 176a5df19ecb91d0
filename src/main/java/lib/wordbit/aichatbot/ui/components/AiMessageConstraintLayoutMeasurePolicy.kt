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
 * Measure policy that lets the measurer solve the inline-DSL constraint set against all the
 * children. It then reports the solved size and places the children with
 * AiMessageConstraintLayoutPlacement.
 */
class AiMessageConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequester: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Reading both states lets a content change or a remeasure request trigger a new measure
        return contentTracker.run {
            this.value
            // This returns the layout's size within the incoming constraints. The same measurer
            // later places the children, so measuring must come before placement.
            val size = measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                optimizationLevel,
            )
            // When this is the same state that AiMessageConstraintLayoutToggle flips, each toggle
            // reruns this measure.
            remeasureRequester.value
            layout(size.width, size.height, placementBlock = AiMessageConstraintLayoutPlacement(measurer, measurables))
        }
    }
}
