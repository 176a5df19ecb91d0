/*
 * Exposes the activity's back presses as a flow: each collection registers a new BackCallback with
 * the dispatcher, and awaitClose removes it when collection ends.
 */
package lib.wordbit.aichat.ui

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

private fun ResponseGptFragment.backPressedFlow() = callbackFlow<Unit> {
    val callback = BackCallback(this)
    requireActivity().onBackPressedDispatcher.addCallback(callback)
    awaitClose { callback.remove() }
}
