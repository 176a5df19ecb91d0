/*
 * Fills the view with a vertical gradient whose top color animates over a fixed dark base. start()
 * shows the view and, on the context's lifecycleScope, fades the top from black to the first cycle
 * color, then loops through the cycle colors for 1200 ms each. Every frame replaces the paint's
 * shader and requests a redraw, which onDraw paints. The running flag makes repeated start() or
 * stop() calls no-ops.
 */
package lib.wordbit.games

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import androidx.core.graphics.ColorUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class FeverView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    private var running = false
    private val durationMs = 1200L
    private val cycleColors = listOf("#007463","#005780","#001A80","#490081","#7D0077").map { Color.parseColor(it) }
    /**
     * All five entries are equal, so the gradient's bottom never changes.
     */
    private val baseColors  = listOf("#12172F","#12172F","#12172F","#12172F","#12172F").map { Color.parseColor(it) }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private var animationJob: Job? = null

    init {
        // Hidden until start(); stop() later uses GONE instead.
        visibility = INVISIBLE
    }

    private fun animateColors() {
        // When the context is not a LifecycleOwner, no coroutine runs and the shader is never set.
        animationJob = (context as? LifecycleOwner)?.lifecycleScope?.launch {
            var phase = 0
            while (isActive) {
                // Step indices wrap: at phase 4 the blend runs from index 4 back to index 0.
                val fromColor = cycleColors[phase % cycleColors.size]
                val baseColor = baseColors[phase % baseColors.size]
                val toColor = cycleColors[(phase + 1) % cycleColors.size]
                val startTime = System.currentTimeMillis()

                while (System.currentTimeMillis() - startTime < durationMs) {
                    // Elapsed time over 1200 ms, in [0, 1); e.g. 600 ms gives 0.5, an even mix.
                    val progress = ((System.currentTimeMillis() - startTime).toFloat() / durationMs)
                    val blendedTopColor = androidx.core.graphics.ColorUtils.blendARGB(fromColor, toColor, progress)

                    // Rebuilt each frame from the current height, so a resize is followed on the
                    // next frame.
                    paint.shader = LinearGradient(
                        0f, 0f, 0f, height.toFloat(),
                        blendedTopColor,
                        baseColor,
                        Shader.TileMode.CLAMP
                    )
                    postInvalidate()
                    // About 60 frames per second; this suspension is also where cancel() stops the
                    // loop.
                    delay(16)
                }

                // Wrapping keeps phase within 0..4.
                phase = (phase + 1) % cycleColors.size
            }
        }
    }

    private fun preFadeInFirstColor() {
        // Kept in animationJob so that stop() also cancels a fade-in still in progress
        animationJob = (context as? LifecycleOwner)?.lifecycleScope?.launch {
            val fromColor = Color.parseColor("#000000")
            val toColor = cycleColors[0]
            val baseColor = baseColors[0]
            val startTime = System.currentTimeMillis()

            while (System.currentTimeMillis() - startTime < durationMs) {
                val progress = ((System.currentTimeMillis() - startTime).toFloat() / durationMs)
                val blendedTopColor = androidx.core.graphics.ColorUtils.blendARGB(fromColor, toColor, progress)

                paint.shader = LinearGradient(
                    0f, 0f, 0f, height.toFloat(),
                    blendedTopColor,
                    baseColor,
                    Shader.TileMode.CLAMP
                )
                postInvalidate()
                delay(16)
            }

            // Replaces animationJob with the looping job, so stop() after the fade cancels the
            // cycle.
            animateColors()
        }
    }

    fun start() {
        if (running) return
        running = true
        visibility = VISIBLE
        preFadeInFirstColor()
    }

    fun stop() {
        if (!running) return
        running = false
        animationJob?.cancel()
        visibility = GONE
    }

    fun setStart(start: Boolean) {
        // Changes only the flag: after true, start() returns early; after false, stop() does.
        running = start
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }
}
