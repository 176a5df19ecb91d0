// Reaches ConstraintLayout's internal API, as its sibling AiMessageConstraintContent does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package lib.wordbit.aichatbot.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ProposeDialogConstraintSetUpdater(
    val scope: ConstraintLayoutScope,
    val initialRef: MutableState<RawConstraintSet?>,
    val currentRef: MutableState<RawConstraintSet?>,
    val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        // The cloned container becomes the new set's own copy rather than the scope's live object.
        val newConstraintSet = RawConstraintSet(scope.containerObject.clone())
        // The first set is stored directly; later ones are sent through the channel
        if (initialRef.value == null || currentRef.value == null) {
            initialRef.value = newConstraintSet
            currentRef.value = initialRef.value
        } else {
            // trySend never suspends; a set the channel cannot take is dropped.
            channel.trySend(newConstraintSet)
        }
    }
}
