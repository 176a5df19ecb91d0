/*
 * Rebuilds the activity's looping background music player from the audio file path stored under
 * "waddle_bgm". It then starts playback at reduced volume, but only when the BGM setting is on and
 * the activity is not paused. Any exception during setup is swallowed, so a bad path or a failed
 * player leaves the game running silently.
 */
package lib.wordbit.games.waddle

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import java.io.File
import lib.page.core.SharedPreferenceManager

class WaddleBgmStarter(private val activity: WaddleActivity) {
    suspend operator fun invoke() {
        try {
            val audioFile = SharedPreferenceManager.getString("waddle_bgm", null)
            // An unset preference gives null here, and File(null) throws before the old player is
            // released, so the current mediaPlayer is kept.
            val file = File(audioFile)
            // The previous player is released before it is replaced so its native resources are
            // not held by an unreachable player.
            activity.mediaPlayer?.release()
            activity.mediaPlayer = null

            activity.mediaPlayer =
                MediaPlayer.create(activity, Uri.fromFile(file)).apply {
                    setAudioAttributes(
                        AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build(),
                    )
                    isLooping = true
                }

            // Playback only starts when BGM is enabled and the player was set up without errors
            if (SharedPreferenceManager.getBoolean("BGM_ENABLED", true)
            ) {
                activity.mediaPlayer?.setVolume(0.3f, 0.3f)

                try {
                    // A newly created player is not playing, so in practice only the pause check
                    // decides whether start runs.
                    if (activity.mediaPlayer?.isPlaying != true) {
                        if (!activity.isPause()) {
                            activity.mediaPlayer?.start()
                        }
                    }
                } catch (e: Throwable) {
                }
            }
        } catch (e: Exception) {

        }
    }
}
