/*
 * Replaces the activity's normal music player with a looping one built from the file path stored
 * in preferences, and starts it when music is enabled and the activity is not paused; with no
 * stored path nothing changes.
 */
package lib.wordbit.games

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import java.io.File
import lib.page.core.SharedPreferenceManager

/** Creates and starts the looping normal background-music player. */
suspend fun startBackgroundMusic(activity: AlphaCrossInfinityActivity) {
    SharedPreferenceManager.getString("word_search_infinity_bgm", null)?.let { path ->
        try {
            val file = File(path)

            val uri = Uri.fromFile(file)
            // The old player is released first so it stops and frees its resources before the new
            // one is made.
            activity.mediaPlayer?.release() // 기존 플레이어 해제
            activity.mediaPlayer = null
            activity.mediaPlayer =
                MediaPlayer.create(activity, uri).apply {
                    setAudioAttributes(
                        AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build()
                    )
                    isLooping = true
                    // BGM_ENABLED defaults to true, so music plays unless turned off.
                    if (!SharedPreferenceManager.getBoolean("BGM_ENABLED", true)) {
                        // 음악이 OFF면 아무것도 안함
                    } else {
                        // 0.3 sets each channel to 30 percent of full volume.
                        setVolume(0.3f, 0.3f)
                        try {
                            if (!isPlaying && !activity.isPause()) {
                                // 음악 재생
                                start()
                            }
                        } catch (e: Throwable) {}
                    }
                }
        } catch (e: Exception) {}
    }
}
