/*
 * Bridges a ValueAnimator's callbacks into one suspending call: it starts the animator, forwards
 * every frame to the given update lambda, and returns when the animation ends.
 */
package lib.wordbit.aichat.ui

import android.animation.Animator
import android.animation.ValueAnimator
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Starts the animator and suspends until it ends; cancelling the animation cancels the coroutine.
 */
@OptIn(InternalCoroutinesApi::class)
suspend fun ValueAnimator.ensureAnimationFinished(update: (ValueAnimator) -> Unit) {
    // Listeners are added before start(), so the start callback is seen; the per-frame update
    // listener is attached only once the animation has started.
    suspendCancellableCoroutine<Unit> { cont ->
        val updateListener = ValueAnimator.AnimatorUpdateListener { update(it) }
        val listener = object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                if (p0 is ValueAnimator) {
                    addUpdateListener(updateListener)
                }
            }

            override fun onAnimationEnd(p0: Animator) {
                removeUpdateListener(updateListener)
                removeListener(this)
                // Resume only if the continuation is still active
                cont.tryResume(Unit)?.let { cont.completeResume(it) }
            }

            override fun onAnimationCancel(p0: Animator) {
                // Cancelling the continuation runs the invokeOnCancellation block below, which
                // detaches both listeners; any end callback after this resumes nothing, because
                // tryResume returns null for a cancelled continuation.
                cont.cancel()
            }

            override fun onAnimationRepeat(p0: Animator) {}
        }
        addListener(listener)
        start()
        cont.invokeOnCancellation {
            removeUpdateListener(updateListener)
            removeListener(listener)
        }
    }
}
