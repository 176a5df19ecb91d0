/*
 * Request body for a streamed model call; annotated fields map camelCase properties to snake_case
 * JSON keys.
 */
package lib.wordbit.aichat.data.model

import com.google.gson.annotations.SerializedName

/**
 * Unless overridden, streaming is on and output is capped at 2500 tokens.
 */
data class GptRequestModel(
    val model: String,
    val input: List<GptInputMessage>,
    val stream: Boolean = true,
    val temperature: Double? = null,
    @SerializedName("max_output_tokens") val maxOutputTokens: Int = 2500,
    @SerializedName("top_p") val topP: Double? = null,
    val reasoning: GptReasoning? = null,
    @SerializedName("previous_response_id") val previousResponseId: String? = null,
    val executionMode: Int? = null
)
