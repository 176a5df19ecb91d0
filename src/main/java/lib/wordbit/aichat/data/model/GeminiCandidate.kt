package lib.wordbit.aichat.data.model

/**
 * One streamed Gemini answer; content is null when the chunk carries no text.
 */
data class GeminiCandidate(val content: GeminiContent? = null)
