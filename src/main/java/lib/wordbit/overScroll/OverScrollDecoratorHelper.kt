package lib.wordbit.overScroll

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.ScrollView

/**
 * Vertical over-scroll with a bounce for a scroll view: dragged past its top or bottom, the view
 * follows the finger at a third of the distance, and on release it springs back. The state
 * listeners hear every change (idle, dragged at the start or end side, bouncing back).
 */
class OverScrollDecoratorHelper {

    fun setUpOverScroll(scrollView: ScrollView): IOverScrollDecor = VerticalBounceDecor(object : IOverScrollDecoratorAdapter {
        override val isInAbsoluteStart: Boolean get() = !scrollView.canScrollVertically(-1)
        override val isInAbsoluteEnd: Boolean get() = !scrollView.canScrollVertically(1)
        override val view: View get() = scrollView
    })

    private class VerticalBounceDecor(private val adapter: IOverScrollDecoratorAdapter) : IOverScrollDecor, View.OnTouchListener {
        private val listeners = mutableListOf<IOverScrollStateListener>()
        private var state = IOverScrollState.STATE_IDLE
        private var lastY = 0f
        private var offset = 0f
        private var bounceAnimator: ValueAnimator? = null

        init {
            adapter.view?.setOnTouchListener(this)
        }

        override fun addStateListener(listener: IOverScrollStateListener?, pos: Int) {
            if (listener != null) listeners.add(pos.coerceIn(0, listeners.size), listener)
        }

        private fun moveTo(newState: IOverScrollState) {
            if (newState == state) return
            val old = state
            state = newState
            listeners.toList().forEach { it.onOverScrollStateChanged(this, old, newState) }
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    lastY = event.y
                    return false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dy = event.y - lastY
                    lastY = event.y
                    if (state == IOverScrollState.STATE_BOUNCE_BACK) {
                        bounceAnimator?.removeAllListeners()
                        bounceAnimator?.cancel()
                        bounceAnimator = null
                        offset = v.translationY
                        moveTo(
                            when {
                                offset > 0f -> IOverScrollState.STATE_DRAG_START_SIDE
                                offset < 0f -> IOverScrollState.STATE_DRAG_END_SIDE
                                else -> IOverScrollState.STATE_IDLE
                            }
                        )
                    }
                    if (state == IOverScrollState.STATE_IDLE) {
                        when {
                            dy > 0 && adapter.isInAbsoluteStart -> moveTo(IOverScrollState.STATE_DRAG_START_SIDE)
                            dy < 0 && adapter.isInAbsoluteEnd -> moveTo(IOverScrollState.STATE_DRAG_END_SIDE)
                            else -> return false
                        }
                    }
                    offset += dy / RESISTANCE
                    // Dragging back past the rest position ends the over-scroll.
                    if ((state == IOverScrollState.STATE_DRAG_START_SIDE && offset <= 0f) ||
                        (state == IOverScrollState.STATE_DRAG_END_SIDE && offset >= 0f)) {
                        offset = 0f
                        v.translationY = 0f
                        moveTo(IOverScrollState.STATE_IDLE)
                        return false
                    }
                    v.translationY = offset
                    return true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (state == IOverScrollState.STATE_DRAG_START_SIDE || state == IOverScrollState.STATE_DRAG_END_SIDE) {
                        moveTo(IOverScrollState.STATE_BOUNCE_BACK)
                        bounceAnimator = ValueAnimator.ofFloat(offset, 0f).apply {
                            duration = BOUNCE_MS
                            addUpdateListener { v.translationY = it.animatedValue as Float }
                            doOnEnd { offset = 0f; moveTo(IOverScrollState.STATE_IDLE) }
                            start()
                        }
                        return true
                    }
                }
            }
            return false
        }

        private fun ValueAnimator.doOnEnd(block: () -> Unit) {
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) = block()
            })
        }
    }

    companion object {
        private const val RESISTANCE = 3f
        private const val BOUNCE_MS = 300L
    }
}
