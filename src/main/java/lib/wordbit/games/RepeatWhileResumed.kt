/*
 * Runs the action each time the activity reaches RESUMED, suspending until the lifecycle is
 * destroyed.
 */
package lib.wordbit.games

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

private suspend fun AlphaCrossInfinityActivity.repeatWhileResumed(action: () -> Unit) {
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        action.invoke()
    }
}
