/*
 * Pairs a role with an ordered list of typed content fragments.
 */
package lib.wordbit.aichat.data.model

data class GptInputMessage(
    val role: String,
    val content: List<GptInputContent>
)
