package lib.wordbit.aichat.data.model

/**
 * One Gemini message: a role ("user", "model") and its text parts.
 */
data class GeminiContent(val role: String? = null, val parts: List<GeminiPart> = emptyList())

data class GeminiPart(val text: String? = null)
