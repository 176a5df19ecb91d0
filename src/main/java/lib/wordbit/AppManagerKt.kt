/*
 * Turns one-shot view callbacks (attach, next layout change, next pre-draw) into suspending calls.
 * Each function switches to the main dispatcher, registers a listener, and on the first callback
 * removes that listener and resumes. A cancellation handler also removes the listener, and the
 * isActive guard makes a callback that arrives after cancellation do nothing.
 */
package lib.wordbit

import android.view.View
import android.view.ViewTreeObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

suspend fun View.awaitAttached() {
    withContext(Dispatchers.Main.immediate) {
        // The attach callback only fires on a later attach, so an attached view returns at once
        // instead of waiting forever.
        if (isAttachedToWindow) return@withContext

        suspendCancellableCoroutine<Unit> { cont ->
            val listener = object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(attached: View) {
                    if (cont.isActive) {
                        attached.removeOnAttachStateChangeListener(this)
                        cont.resume(Unit)
                    }
                }
                override fun onViewDetachedFromWindow(v: View) {}
            }
            addOnAttachStateChangeListener(listener)
            cont.invokeOnCancellation {
                removeOnAttachStateChangeListener(listener)
            }
        }
    }
}

/**
 * Has no early return: it always waits for the next onLayoutChange, and stays suspended until
 * cancelled if no layout follows.
 */
suspend fun View.awaitNextLayoutChange() {
    withContext(Dispatchers.Main.immediate) {
        suspendCancellableCoroutine<Unit> { cont ->
            val listener = object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    if (cont.isActive) {
                        v.removeOnLayoutChangeListener(this)
                        cont.resume(Unit)
                    }
                }
            }
            addOnLayoutChangeListener(listener)
            cont.invokeOnCancellation {
                removeOnLayoutChangeListener(listener)
            }
        }
    }
}

suspend fun View.awaitPreDrawOnce() {
    withContext(Dispatchers.Main.immediate) {
        suspendCancellableCoroutine<Unit> { cont ->
            val vto = viewTreeObserver
            val listener = object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    if (cont.isActive) {
                        // Re-reads viewTreeObserver rather than using vto, since the view's
                        // observer can be replaced. Removing from an observer that is no longer
                        // alive throws, hence the isAlive check.
                        viewTreeObserver.let { if (it.isAlive) it.removeOnPreDrawListener(this) }
                        cont.resume(Unit)
                    }
                    return true // draw 계속 진행
                }
            }
            vto.addOnPreDrawListener(listener)
            cont.invokeOnCancellation {
                viewTreeObserver.let { if (it.isAlive) it.removeOnPreDrawListener(listener) }
            }
        }
    }
}
