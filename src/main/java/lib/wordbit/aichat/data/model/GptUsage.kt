/*
 * Input and output token counts with optional detail objects; every field may be null.
 */
package lib.wordbit.aichat.data.model

data class GptUsage(val input_tokens: Int? = null,
                    val input_tokens_details: GptInputTokensDetails? = null,
                    val output_tokens: Int? = null,
                    val output_tokens_details: GptOutputTokensDetails? = null)
