/*
 * Collects play and pause signals from a Boolean flow and applies them to the activity's normal
 * and fever media players, choosing between them by the activity's isFever flag.
 */
package lib.wordbit.games

import android.media.MediaPlayer
import kotlinx.coroutines.flow.FlowCollector

class MusicPlaybackCollector(private val activity: AlphaCrossActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        updateMusicPlayback(value)
    }

    /**
     * A true value starts only the fever player when isFever is set, or else only the normal
     * player, and only if that player exists and is idle. A false value pauses whichever of the
     * two players is playing.
     */
    private suspend fun updateMusicPlayback(isPlaying: Boolean) {
        // Any Throwable from the players, such as an illegal-state error, is caught and dropped,
        // so a failing player never stops the collection.
        try {
            if (isPlaying) {
                if (activity.isFever) {
                    if (activity.feverPlayer != null && activity.feverPlayer?.isPlaying == false) activity.feverPlayer?.start()
                } else {
                    if (activity.mediaPlayer != null && activity.mediaPlayer?.isPlaying == false) activity.mediaPlayer?.start()
                }
            } else {
                if (activity.mediaPlayer != null && activity.mediaPlayer?.isPlaying == true) activity.mediaPlayer?.pause()
                if (activity.feverPlayer != null && activity.feverPlayer?.isPlaying == true) activity.feverPlayer?.pause()
            }
        } catch (e: Throwable) {
        }
    }
}
