/*
 * One streamed text fragment with its sequence number; either may be null.
 */
package lib.wordbit.aichat.data.model

data class GptTextDeltaEvent(
    val delta: String? = null,
    val sequence_number: Int? = null
)
