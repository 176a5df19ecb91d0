/*
 * Rebuilds the activity's looping fever-mode music player from the file path stored under
 * "waddle_bgm_f". It sets the player's volume when BGM is enabled, but it never calls start
 * itself. Every exception is swallowed, so a failed setup leaves no fever music.
 */
package lib.wordbit.games.waddle

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import java.io.File
import lib.page.core.SharedPreferenceManager

class WaddleFeverBgmStarter(private val activity: WaddleActivity) {
    suspend operator fun invoke() {
        try {
            val pathImage = SharedPreferenceManager.getString("waddle_bgm_f", null)
            // An unset preference throws here, before release, so the existing feverPlayer is left
            // untouched.
            val file = File(pathImage)
            // The old player is released before it is replaced so its native resources are freed.
            activity.feverPlayer?.release()
            activity.feverPlayer = null
            activity.feverPlayer =
                MediaPlayer.create(activity, Uri.fromFile(file)).apply {
                    setAudioAttributes(
                        AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build(),
                    )
                    isLooping = true
                }
            if (SharedPreferenceManager.getBoolean("BGM_ENABLED", true)) {
                // With BGM disabled, this call is skipped and the player's volume is left as
                // created.
                activity.feverPlayer?.setVolume(0.3f, 0.3f)
            }
        } catch (e: Exception) {
        }
    }
}
