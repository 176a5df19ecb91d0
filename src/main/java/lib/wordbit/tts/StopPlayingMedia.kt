/*
 * Stops the given player, but only while it is playing.
 */
package lib.wordbit.tts

import android.media.MediaPlayer

internal class StopPlayingMedia(private val player: MediaPlayer) {
    fun stopIfPlaying() {
        if (player.isPlaying) {
            player.stop()
        }
    }
}
