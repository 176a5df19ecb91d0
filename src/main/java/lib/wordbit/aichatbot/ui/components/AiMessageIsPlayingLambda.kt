/*
 * Reports whether this message is the one named in the TTS state, by comparing messageId with the
 * first element of the pair.
 */
package lib.wordbit.aichatbot.ui.components

import lib.wordbit.tts.TtsPlaybackState
import androidx.compose.runtime.State

internal class AiMessageIsPlayingLambda(
    private val messageId: String,
    private val ttsState: State<Pair<String, TtsPlaybackState>>
) : () -> Boolean {
    /**
     * Only the id is compared; the TtsPlaybackState in the pair is not read.
     */
    override fun invoke(): Boolean = ttsState.value.first == messageId
}
