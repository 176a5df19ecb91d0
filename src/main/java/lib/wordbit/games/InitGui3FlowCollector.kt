/*
 * Starts or pauses the activity's background music to match a playing flag.
 */
package lib.wordbit.games

import android.media.MediaPlayer

suspend fun updatePlayback(activity: AlphaCrossReviewInfinityActivity, playing: Boolean) {
    try {
        // When playing, only one player is started: the fever player in fever mode, otherwise the
        // normal one. A player that is already playing is left alone.
        if (playing) {
            if (activity.isFever) {
                val player = activity.feverPlayer
                if (player != null && !player.isPlaying) {
                    activity.feverPlayer?.start()
                }
            } else {
                val player = activity.mediaPlayer
                if (player != null && !player.isPlaying) {
                    activity.mediaPlayer?.start()
                }
            }
        } else {
            val player = activity.mediaPlayer
            if (player != null && player.isPlaying) {
                activity.mediaPlayer?.pause()
            }
            val feverPlayer = activity.feverPlayer
            if (feverPlayer != null && feverPlayer.isPlaying) {
                activity.feverPlayer?.pause()
            }
        }
    } catch (e: Throwable) {}
}
