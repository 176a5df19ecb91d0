/*
 * Wraps a completed response object, which is null when absent.
 */
package lib.wordbit.aichat.data.model

data class GptCompletedEvent(val response: GptCompletedResponse? = null)
