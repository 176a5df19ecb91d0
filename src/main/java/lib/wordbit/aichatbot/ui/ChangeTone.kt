/*
 * Records a new tone the same way: a differing tone is saved into the chat API settings and a
 * log-type chat entry with the given text is stored for the current situation.
 */
package lib.wordbit.aichatbot.ui

import lib.wordbit.aichatbot.data.database.AiChat
import lib.wordbit.aichatbot.data.database.ChatType
import org.orbitmvi.orbit.syntax.Syntax

class ChangeTone(
    private val tone: Int,
    private val model: AiChatViewModel,
    private val text: String,
) {
    suspend operator fun invoke(syntax: Syntax<AiChatState, AiChatSideEffect>) {
        // An unchanged tone returns early, so no repeated log entry is written.
        if (tone == syntax.state.chatApiSetting.tone) return
        model.chatSettingsPreferencesRepository.saveChatApiSetting(syntax.state.chatApiSetting.copy(tone = tone))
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
