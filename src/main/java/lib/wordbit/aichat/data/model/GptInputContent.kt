/*
 * One typed text fragment, with both type and text required and non-null.
 */
package lib.wordbit.aichat.data.model

data class GptInputContent(
    val type: String,
    val text: String
)
