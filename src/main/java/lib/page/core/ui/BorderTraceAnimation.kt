/*
 * Compose state for a border trace. Each non-null trigger bumps a step counter, and each new step
 * restarts a coroutine. That coroutine hides the trace, waits out the start delay and shows it.
 * When animate is true, it then cycles the progress through the keyframes before fading out and
 * marking the trace finished.
 */
package lib.page.core.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import kotlinx.coroutines.delay

@Composable
fun BorderTraceAnimation(
  trigger: Any?,
  startDelayMillis: Int,
  traceKeyframesDuration: Int,
  steps: Int,
  animate: Boolean,
) {
  // The effects below are keyed on this value, so they also run once on first composition with
  // step 0.
  var traceStep by remember { mutableStateOf(0) }
  var visible by remember { mutableStateOf(false) }
  var traceFinished by remember { mutableStateOf(false) }
  var traceAlpha by remember { mutableFloatStateOf(1f) }
  var traceProgress by remember { mutableFloatStateOf(0f) }

  // Every non-null trigger advances the step counter
  LaunchedEffect(trigger) {
    if (trigger != null) {
      traceStep++
    }
  }

  if (animate) {
    // A new traceStep cancels the running loop, and the trace starts over from hidden.
    LaunchedEffect(traceStep) {
      visible = false
      traceFinished = false
      traceAlpha = 1f
      traceProgress = 0f
      if (startDelayMillis > 0) {
        delay(startDelayMillis.toLong())
      }
      visible = true

      // This is the total run time: 1000 ms keyframes with 3 steps give 3000 ms.
      val periodTime = traceKeyframesDuration.toLong() * steps
      val startTime = System.currentTimeMillis()
      while (true) {
        val currentTime = System.currentTimeMillis() - startTime
        if (currentTime >= periodTime) break
        val fraction = currentTime.toFloat() / periodTime
        // The clamp keeps the index at or below steps - 1.
        val adjustStep = (steps * fraction).toInt().coerceAtMost(steps - 1)
        // This is the position within the current keyframe: at 2500 ms with 1000 ms keyframes it
        // is 0.5.
        traceProgress = currentTime.toFloat() % traceKeyframesDuration / traceKeyframesDuration
        // Fade out over the last 20% of the final step
        traceAlpha = if (adjustStep >= steps - 1 && traceProgress >= 0.8f) 1f - (traceProgress - 0.8f) / 0.2f else 1f

        // The loop waits 16 ms between updates, about one frame at 60 Hz.
        delay(16)
      }

      traceFinished = true
      traceAlpha = 0f
    }
  } else {
    // Without animation the trace only becomes visible after the delay, with no progress or fade.
    LaunchedEffect(traceStep) {
      visible = false
      traceFinished = false
      traceAlpha = 1f
      if (startDelayMillis > 0) {
        delay(startDelayMillis.toLong())
      }
      visible = true
    }
  }
}
