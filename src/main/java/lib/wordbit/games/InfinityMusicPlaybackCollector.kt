/*
 * Flow collector that drives the activity's two background music players from a playing flag. True
 * resumes only the player matching the current fever state, leaving the other as it is; false
 * pauses whichever of the two is playing.
 */
package lib.wordbit.games

import kotlinx.coroutines.flow.FlowCollector

/**
 * Resumes the normal or fever background music when `true` is emitted and pauses both players
 * when `false` is emitted.
 */
class InfinityMusicPlaybackCollector(private val activity: AlphaCrossInfinityActivity) :
    FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        updateMusicPlayback(value)
    }

    private suspend fun updateMusicPlayback(playing: Boolean) {
        // Any Throwable thrown by the player calls is caught and dropped, so emitting never fails
        // here.
        try {
            if (playing) {
                // A null player is skipped, and start runs only if that player is not already
                // playing.
                if (activity.isFever()) {
                    activity.feverPlayer?.let {
                        if (!it.isPlaying) {
                            activity.feverPlayer?.start()
                        }
                    }
                } else {
                    activity.mediaPlayer?.let {
                        if (!it.isPlaying) {
                            activity.mediaPlayer?.start()
                        }
                    }
                }
            } else {
                activity.mediaPlayer?.let {
                    if (it.isPlaying) {
                        activity.mediaPlayer?.pause()
                    }
                }
                activity.feverPlayer?.let {
                    if (it.isPlaying) {
                        activity.feverPlayer?.pause()
                    }
                }
            }
        } catch (e: Throwable) {
        }
    }
}
