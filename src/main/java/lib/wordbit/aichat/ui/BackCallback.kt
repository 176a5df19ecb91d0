/*
 * Forwards each back press as Unit to a producer channel; trySend does not suspend and drops the
 * press if the channel is full or closed.
 */
package lib.wordbit.aichat.ui

import androidx.activity.OnBackPressedCallback

import kotlinx.coroutines.channels.ProducerScope

internal class BackCallback(private val scope: ProducerScope<Unit>): OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        scope.trySend(Unit)
    }
}
