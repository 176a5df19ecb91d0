/*
 * Chat request options: level and tone default to 1, saving content on.
 */
package lib.wordbit.aichatbot.data.preferences

data class ChatApiSetting(
    val level: Int = 1,
    val tone: Int = 1, // 말투
    val isSaveContent: Boolean = true,
)
