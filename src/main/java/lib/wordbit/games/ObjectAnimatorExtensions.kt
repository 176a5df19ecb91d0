/*
 * Runs an ObjectAnimator inside a cold callbackFlow. Collecting attaches a listener and starts the
 * animation, which emits Unit when it ends. The listener is removed when the flow closes.
 */
package lib.wordbit.games

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

fun ObjectAnimator.startAnimationAndWait() = callbackFlow<Unit> {
    val animatorListenerAdapter = object : AnimatorListenerAdapter() {
        override fun onAnimationCancel(animation: Animator) {
            // Cancels the producer scope, so collection ends by cancellation rather than with an
            // emission.
            cancel()
        }

        override fun onAnimationEnd(animation: Animator) {
            // The flow stays open after this emission, so the collector must stop on its own, for
            // example with first().
            trySend(Unit)
        }
    }

    // The listener is attached before start so that an end reached during start is still seen.
    this@startAnimationAndWait.addListener(animatorListenerAdapter)
    this@startAnimationAndWait.start()

    awaitClose {
        this@startAnimationAndWait.removeListener(animatorListenerAdapter)
    }
}
