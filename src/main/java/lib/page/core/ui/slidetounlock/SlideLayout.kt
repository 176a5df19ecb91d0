/*
 * Drags the first child of a frame along a slider's path and reports the slide to listeners. A
 * touch down starts a slide only if the slider says it landed on the child. The start point, the
 * child's bounds and the frame's size are recorded for the slider and renderer to read back. Each
 * move clamps the progress, renders the child at the constrained point and notifies listeners. Up
 * or cancel then finishes the child or resets it.
 */
package lib.page.core.ui.slidetounlock

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import lib.page.core.ui.slidetounlock.renderers.TranslateRenderer
import lib.page.core.ui.slidetounlock.sliders.HorizontalSlider

/**
 * A frame whose first child is dragged along the slider's path. Letting go at full progress
 * finishes the slide; anything less puts the child back.
 */
open class SlideLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ISlidingData {

    var slider: ISlider = HorizontalSlider()
    var renderer: IRenderer = TranslateRenderer()

    /** Progress at or above this when the touch is released finishes the slide. */
    var threshold: Float = 1f

    /**
     * Both lists are copied before each notification, so a listener may add or remove listeners
     * while it is being called.
     */
    private val listeners = mutableListOf<ISlideChangeListener>()
    private val simpleListeners = mutableListOf<ISimpleSlideListener>()

    private var startX = 0
    private var startY = 0
    private val childStartRect = Rect()
    private val parentDimen = ISlidingData.Dimen()
    private var progress = 0f
    private var sliding = false

    val slideView: View?
        get() = if (childCount > 0) getChildAt(0) else null

    fun setSlideChangeListener(listener: ISlideChangeListener?) {
        listeners.clear()
        listener?.let { listeners.add(it) }
    }

    fun addSlideChangeListener(listener: ISlideChangeListener) {
        listeners.add(listener)
    }

    fun removeSlideChangeListener(listener: ISlideChangeListener) {
        listeners.remove(listener)
    }

    fun addSimpleSlideListener(listener: ISimpleSlideListener) {
        simpleListeners.add(listener)
    }

    override fun getStartX(): Int = startX
    override fun getStartY(): Int = startY
    override fun getChildStartRect(): Rect = childStartRect
    override fun getParentDimen(): ISlidingData.Dimen = parentDimen

    /**
     * onTouchEvent also writes progress directly, so a value set here is replaced on the next
     * move.
     */
    override fun setProgress(progress: Float) {
        this.progress = progress
    }

    fun getProgress(): Float = progress

    /** Puts the child back where it was laid out. */
    fun reset() {
        // The renderer is cancelled before it resets the child. Clearing sliding makes later moves
        // be ignored until a new down starts a slide.
        renderer.cancel()
        slideView?.let { renderer.reset(this, it) }
        sliding = false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Only a down that starts a slide is taken from the children. The rest of that gesture
        // reaches onTouchEvent with sliding already true.
        return ev.actionMasked == MotionEvent.ACTION_DOWN && startSlide(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val child = slideView ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            // A down already taken by onInterceptTouchEvent finds sliding true, so the slide is
            // not started twice.
            MotionEvent.ACTION_DOWN -> return sliding || startSlide(event)
            MotionEvent.ACTION_MOVE -> {
                if (!sliding) return false
                val x = event.x.toInt()
                val y = event.y.toInt()
                // Clamping keeps progress within 0..1 when the touch overshoots. For example, a
                // raw 1.3 becomes 1, which meets the default threshold.
                val p = slider.progress(this, x, y).coerceIn(0f, 1f)
                progress = p
                renderer.render(this, child, p, slider.constrain(this, p, x, y))
                listeners.toList().forEach { it.onSlideChanged(this, p) }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!sliding) return false
                sliding = false
                // A cancel never finishes the slide. An up finishes it only at the threshold: with
                // threshold 1, a release at 0.98 resets the child.
                val reached = event.actionMasked == MotionEvent.ACTION_UP && progress >= threshold
                if (reached) renderer.finish(this, child) else renderer.reset(this, child)
                listeners.toList().forEach {
                    it.onSlideFinished(this, reached)
                    it.onSlideDone(this, reached)
                }
                val state = if (reached) ISimpleSlideListener.SLIDE_STATE.STATE_FINISH
                else ISimpleSlideListener.SLIDE_STATE.STATE_CANCEL
                simpleListeners.toList().forEach { it.onSlideChange(state) }
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun startSlide(event: MotionEvent): Boolean {
        val child = slideView ?: return false
        startX = event.x.toInt()
        startY = event.y.toInt()
        childStartRect.set(child.left, child.top, child.right, child.bottom)
        parentDimen.width = width
        parentDimen.height = height
        // The start data is recorded before isInside is asked, because the slider reads that data
        // back through this view.
        if (!slider.isInside(this)) return false
        renderer.cancel()
        sliding = true
        progress = 0f
        listeners.toList().forEach { it.onSlideStart(this) }
        simpleListeners.toList().forEach { it.onSlideChange(ISimpleSlideListener.SLIDE_STATE.STATE_START) }
        return true
    }
}
