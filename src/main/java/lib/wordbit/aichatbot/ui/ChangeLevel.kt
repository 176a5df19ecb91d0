/*
 * Records a new chat level: when it differs from the current setting, the updated setting is saved
 * to preferences and a log-type chat entry carrying the given text is added for the current
 * situation.
 */
package lib.wordbit.aichatbot.ui

import lib.wordbit.aichatbot.data.database.AiChat
import lib.wordbit.aichatbot.data.database.ChatType
import org.orbitmvi.orbit.syntax.Syntax

class ChangeLevel(
    private val level: Int,
    private val model: AiChatViewModel,
    private val text: String,
) {
    suspend operator fun invoke(syntax: Syntax<AiChatState, AiChatSideEffect>) {
        // The same level means no save and no log entry.
        if (level == syntax.state.chatApiSetting.level) return
        model.chatSettingsPreferencesRepository.saveChatApiSetting(syntax.state.chatApiSetting.copy(level = level))
        model.repository.insertChat(
            AiChat(
                situationId = syntax.state.situation!!.id,
                userSideChat = "",
                aiSideChat = "",
                recommend = "",
                original = "",
                log = text,
                type = ChatType.Log,
            )
        )
    }
}
