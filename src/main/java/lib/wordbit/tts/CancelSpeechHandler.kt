/*
 * Stops any ongoing speech and clears the progress listener, each wrapped separately so one
 * throwing never skips the other.
 */
package lib.wordbit.tts

import android.speech.tts.TextToSpeech

internal class CancelSpeechHandler(private val speech: TextToSpeech) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        runCatching {
            if (speech.isSpeaking) {
                speech.stop()
            }
        }
        runCatching {
            speech.setOnUtteranceProgressListener(null)
        }
    }

}
