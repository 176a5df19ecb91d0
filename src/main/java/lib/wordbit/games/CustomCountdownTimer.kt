/*
 * Counts seconds down on the main thread with a runnable posted to a main-looper Handler. The
 * runnable decrements remainingSeconds, reposts itself after delayMillis and reports the new value
 * through onTick, until the count reaches zero and onFinished runs. start arms the countdown once
 * until reset is called. pause and resume remove and repost the runnable, while addTime and
 * setTime change the count, capped at maxTotalTimeInSeconds, and by default restart ticking.
 */
package lib.wordbit.games

import android.os.Handler
import android.os.Looper
import kotlin.math.min

class CustomCountdownTimer(
    private val maxTotalTimeInSeconds: Int = 100, // Maximum time in seconds
    delayMillis:Long = 1000,
    private val onTick: (Int) -> Unit,
    onFinished: () -> Unit
) {
    @Volatile
    private var remainingSeconds: Int =0
    @Volatile
    private var totalSeconds: Int =0

    @Volatile
    private var paused: Boolean = false

    @Volatile
    private var started: Boolean = false

    private val handler = Handler(Looper.getMainLooper())

    private val tickRunnable = object : Runnable {
        override fun run() {
            if (!paused) {
                // Posting runs this at once, so the first decrement happens immediately: start(10)
                // reports 9 right away, then 8 after delayMillis, down to 1, and zero goes to
                // onFinished with no tick.
                remainingSeconds--
                if (remainingSeconds > 0) {
                    handler.postDelayed(this, delayMillis)
                    onTick(remainingSeconds)
                } else {
                    onFinished()
                    handler.removeCallbacks(this)
                }
            }
        }
    }

    fun addTime(amount: Int, shouldTickImmediately: Boolean = false, shouldStartImmediately: Boolean = true) {
        // Example: with 90 left, adding 20 under a maximum of 100 gives 100.
        remainingSeconds = min(remainingSeconds + amount, maxTotalTimeInSeconds) // Add time, ensuring it doesn't exceed max
        if (shouldTickImmediately) {
            onTick(remainingSeconds)
        }
        if (shouldStartImmediately) {
            // Pause then resume always reposts the runnable, whether or not it was paused, which
            // costs one immediate second: with 3 left, addTime(5) gives 8, and then 7 is ticked at
            // once.
            pause()
            resume()
        }
    }

    /** Sets the time left to [amount] (up to the maximum), then as [addTime]. */
    fun setTime(amount: Int, shouldTickImmediately: Boolean = false, shouldStartImmediately: Boolean = true) {
        remainingSeconds = 0
        addTime(amount, shouldTickImmediately, shouldStartImmediately)
    }

    fun stopTicking(){
        // paused stays false here, so resume will not restart ticking; addTime or setTime with
        // restart, or reset followed by start, will.
        handler.removeCallbacks(tickRunnable)
    }

    fun pause() {
        if (!paused) {
            paused = true
            handler.removeCallbacks(tickRunnable)
        }
    }

    fun resume() {
        if (paused) {
            paused = false
            synchronized(handler) {
                handler.removeCallbacks(tickRunnable)
                handler.post(tickRunnable)
            }
        }
    }

    fun start(totalTime: Int? = null) {
        // A second start is ignored until reset. A null totalTime keeps whatever remainingSeconds
        // already holds.
        if (!started) {
            totalTime?.let {
                totalSeconds = min(it, maxTotalTimeInSeconds)
                remainingSeconds  = totalSeconds
            }
            handler.removeCallbacks(tickRunnable)
            handler.post(tickRunnable)
        }
        started = true
    }

    fun reset() {
        if (started) {
            handler.removeCallbacks(tickRunnable)
            // The count is restored to the last start value, but nothing is posted until start is
            // called again.
            remainingSeconds = totalSeconds
        }
        paused = false
        started = false
    }
}
