/*
 * Runs the action each time the activity reaches RESUMED, suspending the caller until the
 * activity's lifecycle is destroyed.
 */
package lib.wordbit.games

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

private suspend fun AlphaCrossReviewInfinityActivity.repeatCheckCorrect(action: () -> Unit) {
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {

        action()
    }
}
