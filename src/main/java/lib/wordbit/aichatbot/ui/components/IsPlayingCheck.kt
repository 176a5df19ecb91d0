package lib.wordbit.aichatbot.ui.components

import lib.wordbit.tts.TtsPlaybackState
import androidx.compose.runtime.State

/**
 * Predicate (no args, returns [Boolean]) telling whether the playback state's
 * id equals [itemId].
 *
 * @property itemId Id compared against the playback state.
 * @property state Source [TtsPlaybackState] Compose state.
 */
class IsPlayingCheck(
    private val itemId: String,
    private val state: State<TtsPlaybackState>,
) : () -> Boolean {
    override fun invoke(): Boolean {
        // The state is read on every call, so the result follows the current playback id rather
        // than one captured at construction.
        return state.value.playingKey == itemId
    }
}
