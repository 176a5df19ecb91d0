/*
 * Sampling settings that default to temperature 1.0, top-p 1.0 and at most 2500 output tokens.
 */
package lib.wordbit.aichat.data.model

import com.google.gson.annotations.SerializedName

data class GenerationConfig(
    val temperature: Double = 1.0,
    @SerializedName("maxOutputTokens") val maxOutputTokens: Int = 2500,
    @SerializedName("topP") val topP: Double = 1.0
)
