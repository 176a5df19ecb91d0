/*
 * Records an optional reasoning token count, which is null when no value is given.
 */
package lib.wordbit.aichat.data.model

data class GptOutputTokensDetails(val reasoning_tokens: Int? = null)
