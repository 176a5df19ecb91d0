/*
 * Speaks one text through the shared TTSManager, passed as a single-element array.
 */
package lib.wordbit.delivery.matching

import lib.wordbit.tts.TTSManager

suspend fun playTTSWithCoroutine(text: String) {
    TTSManager.getInstance().speak(arrayOf(text))
}
