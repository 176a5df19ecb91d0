/*
 * Rebuilds the activity's fever music player from the stored fever track path, looping and at 0.3
 * volume when music is enabled, but does not start it; InfinityMusicPlaybackCollector starts it
 * when playback resumes in fever state.
 */
package lib.wordbit.games

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import java.io.File
import lib.page.core.SharedPreferenceManager

suspend fun startFeverMusic(activity: AlphaCrossInfinityActivity) {
    SharedPreferenceManager.getString("word_search_infinity_bgm_f", null)?.let { path ->
        try {
            val file = File(path)
            val uri = Uri.fromFile(file)
            // The old player is reset and released before being dropped, so only the new one stays
            // referenced.
            activity.feverPlayer?.reset() // 기존 플레이어 초기화
            activity.feverPlayer?.release()
            activity.feverPlayer = null
            activity.feverPlayer =
                MediaPlayer.create(activity, uri).apply {
                    setAudioAttributes(
                        AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build()
                    )
                    isLooping = true
                    if (!SharedPreferenceManager.getBoolean("BGM_ENABLED", true)) {
                        // 음악이 OFF면 아무것도 안함
                    } else {
                        setVolume(0.3f, 0.3f)
                    }
                }
        } catch (e: Exception) {}
    }
}
