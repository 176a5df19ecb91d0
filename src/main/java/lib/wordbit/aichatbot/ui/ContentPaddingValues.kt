/*
 * Turns the bottom sheet's offset state into Dp and feeds each changed value to
 * PaddingValuesCollector, which is where the padding state is produced.
 */
package lib.wordbit.aichatbot.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.flow.distinctUntilChanged

internal fun SubcomposeMeasureScope.toDpValue(bottomSheetOffset: MutableState<Float>): Dp {
    // Whatever float readFloat returns from the state is converted to Dp using the measure scope's
    // density.
    return readFloat(bottomSheetOffset).toDp()
}

internal suspend fun ProduceStateScope<PaddingValues>.collectContentPaddingValues(
    scope: SubcomposeMeasureScope,
    bottomSheetOffset: MutableState<Float>,
    uiState: AiChatState,
    screenHeight: Int
) {
    // snapshotFlow re-emits whenever the state read inside it changes, and distinctUntilChanged
    // drops repeated Dp values. Collection suspends until the producing coroutine is cancelled.
    snapshotFlow { scope.toDpValue(bottomSheetOffset) }
        .distinctUntilChanged()
        .collect(PaddingValuesCollector(this, uiState, scope, screenHeight))
}
