/*
 * Collects top insets in Dp and writes list padding into the produced state, with the top taken
 * from the flow and the bottom chosen by the current situation type.
 */
package lib.wordbit.aichatbot.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.FlowCollector
import lib.wordbit.aichatbot.data.database.SituationType

class PaddingValuesCollector(
    val scope: ProduceStateScope<PaddingValues>,
    val state: AiChatState,
    val measureScope: SubcomposeMeasureScope,
    val presetBottomPx: Int
) : FlowCollector<Dp> {
    override suspend fun emit(value: Dp) {
        // The type is read on each emit; for Preset, pixels are converted with the measure
        // density, e.g. 96px at density 2 gives 48dp.
        val bottomDp = when (state.situation?.type) {
            SituationType.Normal, null -> 0.dp
            SituationType.Preset -> measureScope.run { presetBottomPx.toDp() }
        }
        scope.value = PaddingValues(
            top = value,
            bottom = bottomDp
        )
    }
}
