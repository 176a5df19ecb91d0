// Reaches ConstraintLayout's internal API, as its sibling AiMessageConstraintContent does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package lib.wordbit.aichatbot.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetCapture(
    private val scope: ConstraintLayoutScope,
    private val beginState: MutableState<RawConstraintSet?>,
    private val endState: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        // Captures a copy of the container's current constraints as a new set.
        val set = RawConstraintSet(scope.containerObject.clone())
        // The first capture seeds both states; later ones are queued on the channel.
        if (beginState.value != null && endState.value != null) {
            // trySend never suspends; if the channel cannot accept the set, it is dropped.
            channel.trySend(set)
        } else {
            beginState.value = set
            // Both states hold the same instance, so begin and end start out identical.
            endState.value = beginState.value
        }
    }
}
