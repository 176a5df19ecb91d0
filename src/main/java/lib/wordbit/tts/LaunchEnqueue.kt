/*
 * Passes its arguments unchanged to TtsMediator.enqueueAndReturnJobForward and returns nothing.
 */
package lib.wordbit.tts

internal suspend fun launchEnqueue(text: String, queueMode: QueueMode, finalBlock: suspend () -> Unit) {
    TtsMediator.enqueueAndReturnJobForward(text, queueMode, finalBlock)
}
