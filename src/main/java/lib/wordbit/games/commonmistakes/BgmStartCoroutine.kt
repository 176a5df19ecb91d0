/*
 * Builds a looping background-music player from a file path stored under mistake_bgm and puts it
 * in the activity's mediaPlayer field, replacing any player already there. Playback starts only
 * when BGM_ENABLED is true (default true); any exception during setup ends the call without being
 * rethrown.
 */
package lib.wordbit.games.commonmistakes

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import java.io.File
import lib.page.core.SharedPreferenceManager

class BgmStartCoroutine(
    private val activity: CommonMistakesActivity
) {
    operator fun invoke() {
        try {
            val bgm = File(SharedPreferenceManager.getString("mistake_bgm", null))
            // The old player is released and cleared before the new one is created, so the
            // activity never holds two.
            activity.mediaPlayer?.release()
            activity.mediaPlayer = null
            val player = MediaPlayer.create(activity, Uri.fromFile(bgm))
            player.setAudioAttributes(
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
            )
            player.isLooping = true
            activity.mediaPlayer = player
            // When music is disabled the new player is still stored but not started.
            if (SharedPreferenceManager.getBoolean("BGM_ENABLED", true)) {
                activity.mediaPlayer?.setVolume(0.3f, 0.3f)
                runCatching {
                    if (activity.mediaPlayer?.isPlaying == false) {
                        activity.mediaPlayer?.start()
                    }
                }.getOrElse { e -> }
            }
        } catch (e: Exception) {
        }

    }
}
