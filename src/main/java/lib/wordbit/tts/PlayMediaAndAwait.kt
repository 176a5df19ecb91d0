/*
 * Sets the player's data source, then suspends in TtsMediator.MediaPlayerTtsPlayer.awaitPlayback
 * until that call returns.
 */
package lib.wordbit.tts

import android.media.MediaPlayer

internal class PlayMediaAndAwait(
    private val player: MediaPlayer,
    private val source: String
) {
    suspend fun play() {
        player.setDataSource(source)
        TtsMediator.MediaPlayerTtsPlayer.awaitPlayback(player)
    }
}
