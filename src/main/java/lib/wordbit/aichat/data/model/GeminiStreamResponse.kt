/*
 * Holds streamed response candidates; the list stays null when none are given.
 */
package lib.wordbit.aichat.data.model

data class GeminiStreamResponse(val candidates: List<GeminiCandidate>? = null)
