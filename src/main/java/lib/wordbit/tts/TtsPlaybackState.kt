package lib.wordbit.tts

import androidx.compose.runtime.Immutable

/**
 * Immutable snapshot of the TTS playback state.
 *
 * @property playingKey Identifier of the text currently being played, or null when idle.
 * @property isPlaying Whether speech is currently in progress.
 */
@Immutable
data class TtsPlaybackState(
    val playingKey: String? = null,
    val isPlaying: Boolean = false,
)
