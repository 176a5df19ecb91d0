/*
 * Turns TextToSpeech progress callbacks for one utterance id into completion of a suspended
 * caller: done resumes it, errors fail it, and stop cancels it. Callbacks for other ids, or after
 * the continuation has finished, are ignored, and each terminal callback first clears the engine's
 * progress listener.
 */
package lib.wordbit.tts

import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import lib.wordbit.tts.TtsMediator.NativeTtsPlayer.TextToSpeechUtteranceProgressException

internal class SpeakAndWaitListener(private val expectedId: String, private val continuation: CancellableContinuation<Unit>, private val speech: TextToSpeech) : UtteranceProgressListener() {

    /**
     * Start needs no action; the caller keeps waiting until a terminal callback arrives.
     */
    override fun onStart(utteranceId: String?) {}

    override fun onDone(utteranceId: String?) {
        // The isActive check keeps the continuation from being completed more than once, even if
        // several terminal callbacks arrive for this id.
        if (expectedId == utteranceId && continuation.isActive) {
            speech.setOnUtteranceProgressListener(null)
            continuation.resume(Unit)
        }
    }

    /**
     * This error callback carries no code, so it always fails with ErrorUnknownException.
     */
    override fun onError(utteranceId: String?) {
        if (expectedId == utteranceId && continuation.isActive) {
            speech.setOnUtteranceProgressListener(null)
            continuation.resumeWithException(TextToSpeechUtteranceProgressException.ErrorUnknownException())
        }
    }

    /**
     * A stop, interrupted or not, cancels the waiting caller instead of failing it, so the caller
     * sees a CancellationException.
     */
    override fun onStop(utteranceId: String?, interrupted: Boolean) {
        if (expectedId == utteranceId && continuation.isActive) {
            speech.setOnUtteranceProgressListener(null)
            continuation.cancel()
        }
    }

    override fun onError(utteranceId: String?, errorCode: Int) {
        if (expectedId == utteranceId && continuation.isActive) {
            speech.setOnUtteranceProgressListener(null)
            continuation.resumeWithException(
                when (errorCode) {
                    TextToSpeech.ERROR -> TextToSpeechUtteranceProgressException.ErrorException()
                    TextToSpeech.ERROR_SYNTHESIS -> TextToSpeechUtteranceProgressException.ErrorSynthesisException()
                    TextToSpeech.ERROR_SERVICE -> TextToSpeechUtteranceProgressException.ErrorServiceException()
                    TextToSpeech.ERROR_OUTPUT -> TextToSpeechUtteranceProgressException.ErrorOutputException()
                    TextToSpeech.ERROR_NETWORK -> TextToSpeechUtteranceProgressException.ErrorNetworkException()
                    TextToSpeech.ERROR_NETWORK_TIMEOUT -> TextToSpeechUtteranceProgressException.ErrorNetworkTimeoutException()
                    TextToSpeech.ERROR_INVALID_REQUEST -> TextToSpeechUtteranceProgressException.ErrorInvalidRequestException()
                    TextToSpeech.ERROR_NOT_INSTALLED_YET -> TextToSpeechUtteranceProgressException.ErrorNotInstalledYetException()
                    else -> TextToSpeechUtteranceProgressException.ErrorUnknownException()
                }
            )
        }
    }

}
