/*
 * Carries the request contents, with the system instruction and generation settings left null
 * unless supplied.
 */
package lib.wordbit.aichat.data.model

data class GeminiRequestModel(
    val contents: List<GeminiContent>,
    val systemInstruction: GeminiContent? = null,
    val generationConfig: GenerationConfig? = null
)
