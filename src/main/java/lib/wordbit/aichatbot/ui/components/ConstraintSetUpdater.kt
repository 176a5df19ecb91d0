// Reaches ConstraintLayout's internal API, as its sibling AiMessageConstraintContent does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package lib.wordbit.aichatbot.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * Snapshots the scope's container object into a new RawConstraintSet each time it is invoked.
 * While either state is still null, the snapshot is written into both states directly. Once both
 * hold a set, later snapshots go to the channel instead.
 */
internal class ConstraintSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val constraintSetState: MutableState<RawConstraintSet?>,
    private val lastSetState: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val containerObjectCopy = scope.containerObject.clone()
        val latestSet = RawConstraintSet(containerObjectCopy)
        val lastSet: RawConstraintSet? = constraintSetState.value
        val lastSetCache: RawConstraintSet? = lastSetState.value
        if (lastSet != null && lastSetCache != null) {
            // trySend does not suspend; if the channel cannot take the element, the failure result
            // is ignored and this snapshot is dropped.
            channel.trySend(latestSet)
        } else {
            constraintSetState.value = latestSet
            lastSetState.value = constraintSetState.value
        }
    }
}
