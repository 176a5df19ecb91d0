/*
 * Holds a completed response's id and usage, both nullable and defaulting to null.
 */
package lib.wordbit.aichat.data.model

data class GptCompletedResponse(val id: String? = null, val usage: GptUsage? = null)
