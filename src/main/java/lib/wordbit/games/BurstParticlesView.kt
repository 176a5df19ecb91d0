/*
 * Spawns short-lived coloured particle bursts where the user touches, and passes every touch on to
 * another view. Touches add particles to a shared list. A background thread removes expired
 * particles and requests a redraw about every 16 ms. onDraw moves each particle outward along its
 * angle while fading it. The list is guarded by synchronized blocks because the UI thread and the
 * worker thread both change it. The worker starts at construction, ends on detach and is restarted
 * on reattach through the running flag.
 */
package lib.wordbit.games

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.JvmOverloads
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.random.Random
import kotlin.ranges.coerceAtLeast

import lib.wordbit.R

import android.util.AttributeSet

class BurstParticlesView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * One fragment of a burst: its origin, spawn time in ms, lifetime, direction in radians,
     * pre-scaled bitmap and tint.
     */
    data class Particle(
        val centerX: Float,
        val centerY: Float,
        val startTime: Long,
        val duration: Long,
        val angle: Float,
        val bitmap: Bitmap,
        val scale: Float,
        val colorFilter: ColorFilter
    )

    private var thread: Thread? = null
    private val particleBitmap: Bitmap? =
        ContextCompat.getDrawable(context, R.drawable.img_particle)?.toBitmap()

    private val particles = mutableListOf<Particle>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Distance in pixels a particle has travelled when its lifetime ends.
     */
    private val particleDistance = 200

    private val particleSize = 60


    /**
     * The worker loop reads this flag. Detaching clears it so the loop ends, and attaching
     * restarts the thread only if the flag was cleared.
     */
    private var running = true

    private fun getRandomColorFilter(): ColorFilter {
        val color = Color.argb(
            255,
            Random.nextInt(256),
            Random.nextInt(256),
            Random.nextInt(256)
        )
        // SRC_ATOP keeps the bitmap's alpha shape and replaces its colours with the random opaque
        // tint.
        return PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    fun spawnParticles(x: Float, y: Float) {
        val count = 5
        repeat(count) {
            val angle = Random.nextDouble(0.0, Math.PI * 2).toFloat()
            // Scale is 0.1 plus a random fraction of 0.6, so it lies in [0.1, 0.7). For example, a
            // random value of 0.5 gives 0.4.
            val scale: Float = 0.1f + (Random.nextFloat() * (particleSize / 100f))
            val colorFilter = getRandomColorFilter()
            val bitmap =
                particleBitmap?.let { Bitmap.createScaledBitmap(it, (it.width * scale).toInt(), (it.height * scale).toInt(), false) }
            synchronized(particles) {
                particles.add(
                    Particle(x, y, System.currentTimeMillis(), 1000, angle, bitmap ?: particleBitmap!!, scale, colorFilter)
                )
            }
        }
    }

    init {
        startThread()
    }

    fun startThread() {
        thread = Thread {
            try {
                while (running) {
                    synchronized(particles) {
                        val currentTime = System.currentTimeMillis()
                        val it = particles.iterator()
                        while (it.hasNext()) {
                            val particle = it.next()
                            // Particles whose 1000 ms lifetime has passed are removed, which keeps
                            // the list from growing with every touch.
                            if (currentTime - particle.startTime >= particle.duration) {
                                it.remove()
                            }
                        }
                    }
                    Thread.sleep(16)
                    postInvalidate()
                }
            } catch (e: InterruptedException) {
                // The interrupt from onDetachedFromWindow breaks the sleep; the interrupt flag is
                // restored and the thread ends.
                Thread.currentThread().interrupt()
            }
        }.apply { start() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        running = false
        thread?.interrupt()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!running) {
            running = true
            startThread()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        synchronized(particles) {
            val currentTime = System.currentTimeMillis()
            val it = particles.iterator()
            while (it.hasNext()) {
                val particle = it.next()
                val progress =
                    (currentTime - particle.startTime).toFloat() / particle.duration.toFloat()
                // Ease-out fade: alpha = 255·(1−progress)^2.5. At progress 0.5 this is about 45.
                // The clamp holds frames drawn after the lifetime at 0.
                val alpha = 255f * (1 - progress).coerceAtLeast(0f).pow(2.5f)
                paint.alpha = alpha.toInt()
                paint.colorFilter = particle.colorFilter
                // Distance grows linearly with elapsed time, so halfway through its lifetime a
                // particle is 100 px from its origin.
                val radius = progress * particleDistance
                val dx = cos(particle.angle)
                val dy = sin(particle.angle)
                val x = particle.centerX + dx * radius
                val y = particle.centerY + dy * radius
                val matrix = Matrix()
                // The bitmap's top-left corner is placed at the computed point.
                matrix.postTranslate(x, y)
                matrix.postScale(
                    1f,
                    1f,
                    x + particle.bitmap.width / 2.0f,
                    y + particle.bitmap.height / 2.0f
                )
                canvas.drawBitmap(particle.bitmap, matrix, paint)
            }
        }
    }


    /**
     * Held weakly so this view does not keep the forwarded-to view alive.
     */
    private var baseView: WeakReference<View?> = WeakReference(null)
    private val showParticles = AtomicBoolean(false)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Particles are added only on down and move events while enabled. The event still reaches
        // the base view in every case.
        if (showParticles.get()) {
            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    spawnParticles(event.x, event.y)
                }
            }
        }
        baseView.get()?.onTouchEvent(event)
        // Returning true keeps this view receiving the rest of each gesture.
        return true
    }

    fun setBaseView(baseView: View) {
        this.baseView = WeakReference(baseView)
    }

    fun setShowParticles(show: Boolean) {
        // Stores show if the flag currently holds its opposite; when it already equals show, the
        // compare fails and nothing changes.
        showParticles.compareAndSet(!show, show)
    }
}
