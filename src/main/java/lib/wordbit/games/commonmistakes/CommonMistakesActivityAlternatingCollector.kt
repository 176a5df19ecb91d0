/*
 * Collects each emitted list of animation views by playing all of them, then pausing, so a
 * repeating flow yields timed rounds of animation.
 */
package lib.wordbit.games.commonmistakes

import com.airbnb.lottie.LottieAnimationView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal object CommonMistakesActivityAlternatingCollector : FlowCollector<List<LottieAnimationView>> {
    override suspend fun emit(value: List<LottieAnimationView>) {
        emitWithDelay(value)
    }

    // Plays the animations, then pauses before the next round.
    private suspend fun emitWithDelay(list: List<LottieAnimationView>) {
        withContext(Dispatchers.Default) {
            playAllAnimations(list)
        }
        // Starts only after withContext returns, once playback finishes.
        delay(3000L)
    }
}
