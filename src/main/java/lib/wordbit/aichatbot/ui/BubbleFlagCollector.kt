/*
 * Observes a Boolean state through snapshotFlow and passes each changed value to resetFlagOnTrue,
 * suspending until the collecting coroutine is cancelled.
 */
package lib.wordbit.aichatbot.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun collectBubbleFlag(state: State<Boolean>, flag: MutableState<Boolean>) = snapshotFlow {
    readBoolean(state)
}.distinctUntilChanged().collectLatest { value ->
    resetFlagOnTrue(value, flag)
}
