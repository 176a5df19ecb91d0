/*
 * Collects a Boolean play state and starts or pauses the activity's media player to match.
 */
package lib.wordbit.games.waddle

import kotlinx.coroutines.flow.FlowCollector

class WaddleActivityOnCreate51(
    private val activity: WaddleActivity
) : FlowCollector<Boolean> {
    /**
     * Any exception from the player calls is caught and discarded; with a null player, neither
     * branch does anything.
     */
    override suspend fun emit(value: Boolean) { if (runCatching {
                val isPlaying = value
                if (isPlaying) {
                    if (activity.mediaPlayer?.isPlaying == false) {
                        activity.mediaPlayer?.start()
                    }
                } else {
                    if (activity.mediaPlayer?.isPlaying ?: false) {
                        activity.mediaPlayer?.pause()
                    }
                }
            }.isFailure) { /* ignore */ } }
}
