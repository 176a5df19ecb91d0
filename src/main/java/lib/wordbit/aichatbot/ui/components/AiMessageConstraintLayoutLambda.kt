// Reaches ConstraintLayout's internal API, as its sibling AiMessageConstraintContent does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package lib.wordbit.aichatbot.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * Captures the scope's current constraints as a RawConstraintSet, then either stores it in both
 * states or queues it on the channel.
 */
class AiMessageConstraintLayoutLambda(
    private val scope: ConstraintLayoutScope,
    private val constraintSetState: MutableState<RawConstraintSet?>,
    private val constraintSetToMerge: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        // Each call wraps a clone of the scope's container object, so every call builds a new set.
        val set = RawConstraintSet(scope.containerObject.clone())
        // Once both states hold a set, further updates go through the channel
        if (constraintSetState.value != null && constraintSetToMerge.value != null) {
            // trySend does not suspend; if the channel cannot accept the set, it is dropped and
            // the failed result is ignored.
            channel.trySend(set)
            return
        }
        // If either state is null, for example on the first call, both states are set to this same
        // set; a second call then finds both filled and sends its set.
        constraintSetState.value = set
        constraintSetToMerge.value = constraintSetState.value
    }
}
