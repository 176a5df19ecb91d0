/*
 * Builds the display list for a situation: one Situation entry followed by one entry per stored
 * chat, with Message chats becoming Chat entries and every other type a Log. Text fields are split
 * on ★ into sentence parts. For each entry id not yet in the chat history, default toggle triples
 * are added or removed according to the current settings and written to state with reduce.
 */
package lib.wordbit.aichatbot.ui

import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.first
import lib.page.core.util.CLog
import lib.wordbit.aichatbot.data.database.AiChat
import lib.wordbit.aichatbot.data.database.AiSituation
import lib.wordbit.aichatbot.data.database.ChatType
import lib.wordbit.aichatbot.data.ui.CommonChat
import lib.wordbit.aichatbot.data.ui.Sentence
import lib.wordbit.aichatbot.data.ui.SentenceSource
import lib.wordbit.aichatbot.data.ui.Toggleable
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun chatsFlow(
    model: AiChatViewModel,
    syntax: Syntax<AiChatState, AiChatSideEffect>,
    situation: AiSituation,
    list: List<AiChat>
): MutableList<CommonChat> {
    val settingsPreferencesRepository = model.chatSettingsPreferencesRepository
    // Reads one snapshot of the chat settings, and every default below uses these values for the
    // whole call.
    val chatSettings = settingsPreferencesRepository.chatSettingsFlow.first()
    // The question is split on ★ without trimming, and piece 0 is never used: pieces 1, 2 and 3
    // become original, pronunciation and translation, and a missing piece gives an empty string.
    val parts = situation.question.split("★")
    // This string serves both as the Situation entry id and as the toggle key, which is what lets
    // the history lookup below find it.
    val situationToggleableItem = "Situation-${situation.id}"
    val situationTranslationSourceItem = Triple(situationToggleableItem , Toggleable.Translation, SentenceSource.Ai)
    val situationRecommendSourceItem = Triple(situationToggleableItem , Toggleable.Recommendations, SentenceSource.Ai)

    CLog.e("chatSettings.alwaysShowTranslation : ${chatSettings.alwaysShowTranslation}")
    val toggleableElements : MutableSet<Triple<String,Toggleable,SentenceSource>> = syntax.state.toggleableElements.toMutableSet()
    // Default toggles are only applied to items not yet in the chat history
    syntax.state.chatHistory.firstOrNull { it.id == situationToggleableItem }?.let {

    }?: run {
        if (chatSettings.alwaysShowTranslation) {
            toggleableElements.add(situationTranslationSourceItem)
        }else{
            toggleableElements.remove(situationTranslationSourceItem)
        }

        if(chatSettings.alwaysShowRecommendations){
            toggleableElements.add(situationRecommendSourceItem)
        }else{
            toggleableElements.remove(situationRecommendSourceItem)

        }
    }
    // Publishes the situation's toggles before any chat is processed.
    syntax.reduce {
        state.copy(
            toggleableElements = toggleableElements.toPersistentList()
        )
    }



    val lastChatId = list.lastIndex
    val results = mutableListOf<CommonChat>()
    results.add(
        CommonChat.Situation(
            id = situationToggleableItem,
            original = situation,
            aiSentence = Sentence(
                pronunciation = parts.getOrNull(2) ?: "",
                original = parts.getOrNull(1) ?: "",
                translation = parts.getOrNull(3) ?: "",
                isShowPronunciation = chatSettings.alwaysShowPronunciation
            ),
        )
    )
    val chats: MutableList<CommonChat> = list.mapIndexed { index, aiChat ->
        val userSideChat = aiChat.userSideChat.split("★").map { it.trim() }.filter { it.isNotEmpty() }
        val aiSideChat = aiChat.aiSideChat.split("★").map { it.trim() }.filter { it.isNotEmpty() }
        val chatToggleableItem = "Chat-${aiChat.id}"

        val chatItemUserTranslationSourceItem = Triple(chatToggleableItem , Toggleable.Translation, SentenceSource.User)
        val chatItemAiTranslationSourceItem = Triple(chatToggleableItem , Toggleable.Translation, SentenceSource.Ai)
        val chatInfoSourceItem = Triple(chatToggleableItem , Toggleable.Info, SentenceSource.User)
        val chatRecommendSourceItem = Triple(chatToggleableItem , Toggleable.Recommendations, SentenceSource.Ai)

        // Re-read from state for each chat so the toggles written by the previous iteration's
        // reduce are kept.
        val toggleableElements : MutableSet<Triple<String,Toggleable,SentenceSource>> = syntax.state.toggleableElements.toMutableSet()
        syntax.state.chatHistory.firstOrNull { it.id == chatToggleableItem }?.let {
        }?:run{
            if (chatSettings.alwaysShowTranslation) {
                toggleableElements.add(chatItemUserTranslationSourceItem)
                toggleableElements.add(chatItemAiTranslationSourceItem)
            }else{
                toggleableElements.remove(chatItemUserTranslationSourceItem)
                toggleableElements.remove(chatItemAiTranslationSourceItem)
            }
            // Info defaults on only for the last chat: with three chats lastChatId is 2, so new
            // chats at index 0 and 1 have their info toggle removed.
            if (chatSettings.alwaysShowInfo && lastChatId == index) {
                toggleableElements.add(chatInfoSourceItem)
            }else{
                toggleableElements.remove(chatInfoSourceItem)
            }
            if(chatSettings.alwaysShowRecommendations){
                toggleableElements.add(chatRecommendSourceItem)
            }else{
                toggleableElements.remove(chatRecommendSourceItem)
            }
        }

        // One state update per chat, issued while mapping.
        syntax.reduce {
            state.copy(
                toggleableElements = toggleableElements.toPersistentList()
            )
        }

        // The user side carries a fourth piece, info, that the AI side lacks.
        if (aiChat.type == ChatType.Message) {
            CommonChat.Chat(
                id = chatToggleableItem,
                original = aiChat,
                aiSentence = Sentence(
                    original = aiSideChat.getOrNull(0) ?: "",
                    pronunciation = aiSideChat.getOrNull(1) ?: "",
                    translation = aiSideChat.getOrNull(2) ?: "",
                    isShowPronunciation = chatSettings.alwaysShowPronunciation
                ),
                userSentence = Sentence(
                    original = userSideChat.getOrNull(0) ?: "",
                    pronunciation = userSideChat.getOrNull(1) ?: "",
                    translation = userSideChat.getOrNull(2) ?: "",
                    info = userSideChat.getOrNull(3) ?: "",
                    isShowPronunciation = chatSettings.alwaysShowPronunciation
                )
            )
        } else {
            // Any non-Message type becomes a Log with no sentence parsing.
            CommonChat.Log(
                id = chatToggleableItem,
                original = aiChat,
                isShowRecommendations = chatSettings.alwaysShowRecommendations
            )
        }
    }.toMutableList()

    // The Situation entry stays first, ahead of all chats in list order.
    results.addAll(chats)
    return results
}
